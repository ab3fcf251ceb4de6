package net.dallefen.dtp;

/**
 * Provides one shared WinInDesign instance, fixed to a single COM ProgID, through getInstance.
 */
public class WinInDesignCS6 extends WinInDesign
{

    private static final WinInDesignCS6 INSTANCE = new WinInDesignCS6();

    private WinInDesignCS6()
    {
        super("InDesign.Application.CS6");
    }

    public static WinInDesignCS6 getInstance()
    {
        return INSTANCE;
    }
}
