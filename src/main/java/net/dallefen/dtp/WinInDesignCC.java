package net.dallefen.dtp;

/**
 * Provides one shared WinInDesign instance, fixed to one COM ProgID, through getInstance.
 */
public class WinInDesignCC extends WinInDesign
{

    private static final WinInDesignCC INSTANCE = new WinInDesignCC();

    private WinInDesignCC()
    {
        super("InDesign.Application.CC");
    }

    public static WinInDesignCC getInstance()
    {
        return INSTANCE;
    }
}
