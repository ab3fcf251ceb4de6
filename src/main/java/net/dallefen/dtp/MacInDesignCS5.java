package net.dallefen.dtp;

/**
 * Provides one shared MacInDesign instance, fixed to one AppleScript application name, through
 * getInstance.
 */
public class MacInDesignCS5 extends MacInDesign
{

    private static final MacInDesignCS5 INSTANCE = new MacInDesignCS5();

    private MacInDesignCS5()
    {
        super("Adobe InDesign CS5");
    }

    public static MacInDesignCS5 getInstance()
    {
        return INSTANCE;
    }
}
