package net.dallefen.dtp;

/**
 * Provides one shared WinInDesign instance, fixed to a single COM ProgID, through getInstance.
 */
public class WinInDesignCS3 extends WinInDesign
{

    private static final WinInDesignCS3 INSTANCE = new WinInDesignCS3();

    private WinInDesignCS3()
    {
        super("InDesign.Application.CS3");
    }

    public static WinInDesignCS3 getInstance()
    {
        return INSTANCE;
    }
}
