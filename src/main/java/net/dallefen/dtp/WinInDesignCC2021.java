package net.dallefen.dtp;

/**
 * Provides one shared WinInDesign instance, fixed to a single COM ProgID, through getInstance.
 */
public class WinInDesignCC2021 extends WinInDesign
{

    private static final WinInDesignCC2021 INSTANCE = new WinInDesignCC2021();

    private WinInDesignCC2021()
    {
        super("InDesign.Application.2021");
    }

    public static WinInDesignCC2021 getInstance()
    {
        return INSTANCE;
    }
}
