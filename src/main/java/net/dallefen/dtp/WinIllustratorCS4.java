package net.dallefen.dtp;

/**
 * Provides one shared WinIllustrator instance, fixed to a single COM ProgID, through getInstance;
 * its constructor is private.
 */
public class WinIllustratorCS4 extends WinIllustrator
{

    private static final WinIllustratorCS4 INSTANCE = new WinIllustratorCS4();

    private WinIllustratorCS4()
    {
        super("Illustrator.Application.CS4");
    }

    public static WinIllustratorCS4 getInstance()
    {
        return INSTANCE;
    }
}
