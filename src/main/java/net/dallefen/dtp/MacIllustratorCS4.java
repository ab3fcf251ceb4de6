package net.dallefen.dtp;

/**
 * Provides one shared MacIllustrator instance, fixed to a single AppleScript application name,
 * through getInstance.
 */
public class MacIllustratorCS4 extends MacIllustrator
{

    private static final MacIllustratorCS4 INSTANCE = new MacIllustratorCS4();

    private MacIllustratorCS4()
    {
        super("Adobe Illustrator CS4");
    }

    public static MacIllustratorCS4 getInstance()
    {
        return INSTANCE;
    }
}
