package net.dallefen.dtp;

/**
 * Provides one shared WinInDesign instance, fixed to a single COM ProgID, through getInstance.
 */
public class WinInDesignCC2018 extends WinInDesign
{

    private static final WinInDesignCC2018 INSTANCE = new WinInDesignCC2018();

    private WinInDesignCC2018()
    {
        super("InDesign.Application.CC.2018");
    }

    public static WinInDesignCC2018 getInstance()
    {
        return INSTANCE;
    }
}
