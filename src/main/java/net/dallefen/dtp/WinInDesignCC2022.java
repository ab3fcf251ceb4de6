package net.dallefen.dtp;

/**
 * Provides one shared WinInDesign instance, fixed to a single COM ProgID, through getInstance.
 */
public class WinInDesignCC2022 extends WinInDesign
{

    private static final WinInDesignCC2022 INSTANCE = new WinInDesignCC2022();

    private WinInDesignCC2022()
    {
        super("InDesign.Application.2022");
    }

    public static WinInDesignCC2022 getInstance()
    {
        return INSTANCE;
    }
}
