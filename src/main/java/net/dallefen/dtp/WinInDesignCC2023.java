package net.dallefen.dtp;

/**
 * Provides one shared WinInDesign instance, fixed to a single COM ProgID, through getInstance.
 */
public class WinInDesignCC2023 extends WinInDesign
{

    private static final WinInDesignCC2023 INSTANCE = new WinInDesignCC2023();

    private WinInDesignCC2023()
    {
        super("InDesign.Application.2023");
    }

    public static WinInDesignCC2023 getInstance()
    {
        return INSTANCE;
    }
}
