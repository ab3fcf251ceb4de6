package net.dallefen.dtp;

/**
 * Provides one shared WinInDesign instance, fixed to a single COM ProgID, through getInstance.
 */
public class WinInDesignCC2024 extends WinInDesign
{

    private static final WinInDesignCC2024 INSTANCE = new WinInDesignCC2024();

    private WinInDesignCC2024()
    {
        super("InDesign.Application.2024");
    }

    public static WinInDesignCC2024 getInstance()
    {
        return INSTANCE;
    }
}
