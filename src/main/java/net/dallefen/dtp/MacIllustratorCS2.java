package net.dallefen.dtp;

/**
 * Provides one shared MacIllustrator instance, fixed to a single AppleScript application name,
 * through getInstance.
 */
public class MacIllustratorCS2 extends MacIllustrator
{

    private static final MacIllustratorCS2 INSTANCE = new MacIllustratorCS2();

    private MacIllustratorCS2()
    {
        super("Adobe Illustrator CS2");
    }

    public static MacIllustratorCS2 getInstance()
    {
        return INSTANCE;
    }
}
