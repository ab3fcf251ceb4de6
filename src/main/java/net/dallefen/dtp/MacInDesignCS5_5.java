package net.dallefen.dtp;

/**
 * Provides one shared MacInDesign instance, fixed to a single AppleScript application name,
 * through getInstance.
 */
public class MacInDesignCS5_5 extends MacInDesign
{

    private static final MacInDesignCS5_5 INSTANCE = new MacInDesignCS5_5();

    private MacInDesignCS5_5()
    {
        super("Adobe InDesign CS5.5");
    }

    public static MacInDesignCS5_5 getInstance()
    {
        return INSTANCE;
    }
}
