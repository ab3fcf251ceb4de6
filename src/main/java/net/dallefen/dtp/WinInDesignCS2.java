package net.dallefen.dtp;

/**
 * Provides one shared WinInDesign instance, fixed to a single COM ProgID, through getInstance.
 */
public class WinInDesignCS2 extends WinInDesign
{

    private static final WinInDesignCS2 INSTANCE = new WinInDesignCS2();

    private WinInDesignCS2()
    {
        super("InDesign.Application.CS2");
    }

    public static WinInDesignCS2 getInstance()
    {
        return INSTANCE;
    }
}
