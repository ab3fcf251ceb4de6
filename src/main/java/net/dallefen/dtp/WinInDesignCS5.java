package net.dallefen.dtp;

/**
 * Provides one shared WinInDesign instance, fixed to a single COM ProgID, through getInstance.
 */
public class WinInDesignCS5 extends WinInDesign
{

    private static final WinInDesignCS5 INSTANCE = new WinInDesignCS5();

    private WinInDesignCS5()
    {
        super("InDesign.Application.CS5");
    }

    public static WinInDesignCS5 getInstance()
    {
        return INSTANCE;
    }
}
