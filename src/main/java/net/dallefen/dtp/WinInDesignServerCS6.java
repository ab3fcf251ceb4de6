package net.dallefen.dtp;

/**
 * Provides one shared WinInDesign instance, fixed to a single COM ProgID, through getInstance; its
 * constructor is private.
 */
public class WinInDesignServerCS6 extends WinInDesign
{

    private static final WinInDesignServerCS6 INSTANCE = new WinInDesignServerCS6();

    private WinInDesignServerCS6()
    {
        super("InDesignServer.Application.CS6");
    }

    public static WinInDesignServerCS6 getInstance()
    {
        return INSTANCE;
    }
}
