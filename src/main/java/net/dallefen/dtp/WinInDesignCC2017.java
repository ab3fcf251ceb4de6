package net.dallefen.dtp;

/**
 * Provides one shared WinInDesign instance, fixed to a single COM ProgID, through getInstance.
 */
public class WinInDesignCC2017 extends WinInDesign
{

    private static final WinInDesignCC2017 INSTANCE = new WinInDesignCC2017();

    private WinInDesignCC2017()
    {
        super("InDesign.Application.CC.2017");
    }

    public static WinInDesignCC2017 getInstance()
    {
        return INSTANCE;
    }
}
