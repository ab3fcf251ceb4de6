package net.dallefen.dtp;

/**
 * Provides one shared WinIllustrator instance, fixed to a single COM ProgID, through getInstance;
 * its constructor is private.
 */
public class WinIllustratorCS2 extends WinIllustrator
{

    private static final WinIllustratorCS2 INSTANCE = new WinIllustratorCS2();

    private WinIllustratorCS2()
    {
        super("Illustrator.Application.CS2");
    }

    public static WinIllustratorCS2 getInstance()
    {
        return INSTANCE;
    }
}
