package net.dallefen.dtp;

/**
 * Provides one shared WinIllustrator instance, fixed to a single COM ProgID, through getInstance;
 * its constructor is private.
 */
public class WinIllustratorCS5 extends WinIllustrator
{

    private static final WinIllustratorCS5 INSTANCE = new WinIllustratorCS5();

    private WinIllustratorCS5()
    {
        super("Illustrator.Application.CS5");
    }

    public static WinIllustratorCS5 getInstance()
    {
        return INSTANCE;
    }
}
