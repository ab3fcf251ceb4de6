package net.dallefen.dtp;

/**
 * Provides one shared WinInDesign instance, fixed to a single COM ProgID, through getInstance.
 */
public class WinInDesignCC2015 extends WinInDesign
{

    private static final WinInDesignCC2015 INSTANCE = new WinInDesignCC2015();

    private WinInDesignCC2015()
    {
        super("InDesign.Application.CC.2015");
    }

    public static WinInDesignCC2015 getInstance()
    {
        return INSTANCE;
    }
}
