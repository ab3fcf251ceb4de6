package net.dallefen.dtp;

/**
 * Provides one shared WinIllustrator instance, fixed to a single COM ProgID, through getInstance;
 * its constructor is private.
 */
public class WinIllustratorCS3 extends WinIllustrator
{

    private static final WinIllustratorCS3 INSTANCE = new WinIllustratorCS3();

    private WinIllustratorCS3()
    {
        super("Illustrator.Application.CS3");
    }

    public static WinIllustratorCS3 getInstance()
    {
        return INSTANCE;
    }
}
