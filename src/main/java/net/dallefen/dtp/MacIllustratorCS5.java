package net.dallefen.dtp;

/**
 * Provides one shared MacIllustrator instance, fixed to a single AppleScript application name,
 * through getInstance.
 */
public class MacIllustratorCS5 extends MacIllustrator
{

    private static final MacIllustratorCS5 INSTANCE = new MacIllustratorCS5();

    private MacIllustratorCS5()
    {
        super("Adobe Illustrator CS5");
    }

    public static MacIllustratorCS5 getInstance()
    {
        return INSTANCE;
    }
}
