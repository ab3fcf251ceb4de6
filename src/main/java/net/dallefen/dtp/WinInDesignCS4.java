package net.dallefen.dtp;

/**
 * Provides one shared WinInDesign instance, fixed to a single COM ProgID, through getInstance.
 */
public class WinInDesignCS4 extends WinInDesign
{

    private static final WinInDesignCS4 INSTANCE = new WinInDesignCS4();

    private WinInDesignCS4()
    {
        super("InDesign.Application.CS4");
    }

    public static WinInDesignCS4 getInstance()
    {
        return INSTANCE;
    }
}
