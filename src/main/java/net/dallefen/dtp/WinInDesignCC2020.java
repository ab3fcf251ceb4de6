package net.dallefen.dtp;

/**
 * Provides one shared WinInDesign instance, fixed to a single COM ProgID, through getInstance.
 */
public class WinInDesignCC2020 extends WinInDesign
{

    private static final WinInDesignCC2020 INSTANCE = new WinInDesignCC2020();

    private WinInDesignCC2020()
    {
        super("InDesign.Application.2020");
    }

    public static WinInDesignCC2020 getInstance()
    {
        return INSTANCE;
    }
}
