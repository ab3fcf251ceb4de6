package net.dallefen.dtp;

/**
 * Provides one shared WinInDesign instance, fixed to a single COM ProgID, through getInstance.
 */
public class WinInDesignCS5_5 extends WinInDesign
{

    private static final WinInDesignCS5_5 INSTANCE = new WinInDesignCS5_5();

    private WinInDesignCS5_5()
    {
        super("InDesign.Application.CS5.5");
    }

    public static WinInDesignCS5_5 getInstance()
    {
        return INSTANCE;
    }
}
