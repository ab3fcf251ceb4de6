package net.dallefen.dtp;

/**
 * Provides one shared WinInDesign instance, fixed to a single COM ProgID, through getInstance.
 */
public class WinInDesignCC2014 extends WinInDesign
{

    private static final WinInDesignCC2014 INSTANCE = new WinInDesignCC2014();

    private WinInDesignCC2014()
    {
        super("InDesign.Application.CC.2014");
    }

    public static WinInDesignCC2014 getInstance()
    {
        return INSTANCE;
    }
}
