package net.dallefen.dtp;

/**
 * Provides one shared WinInDesign instance, fixed to a single COM ProgID, through getInstance.
 */
public class WinInDesignCC2019 extends WinInDesign
{

    private static final WinInDesignCC2019 INSTANCE = new WinInDesignCC2019();

    private WinInDesignCC2019()
    {
        super("InDesign.Application.CC.2019");
    }

    public static WinInDesignCC2019 getInstance()
    {
        return INSTANCE;
    }
}
