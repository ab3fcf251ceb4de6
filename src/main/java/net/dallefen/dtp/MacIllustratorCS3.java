package net.dallefen.dtp;

/**
 * Provides one shared MacIllustrator instance, fixed to a single AppleScript application name,
 * through getInstance.
 */
public class MacIllustratorCS3 extends MacIllustrator
{

    private static final MacIllustratorCS3 INSTANCE = new MacIllustratorCS3();

    private MacIllustratorCS3()
    {
        super("Adobe Illustrator CS3");
    }

    public static MacIllustratorCS3 getInstance()
    {
        return INSTANCE;
    }
}
