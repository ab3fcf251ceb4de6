package net.dallefen.dtp;

/**
 * Provides one shared MacInDesign instance, fixed to one AppleScript application name, through
 * getInstance.
 */
public class MacInDesignCS6 extends MacInDesign
{

    private static final MacInDesignCS6 INSTANCE = new MacInDesignCS6();

    private MacInDesignCS6()
    {
        super("Adobe InDesign CS6");
    }

    public static MacInDesignCS6 getInstance()
    {
        return INSTANCE;
    }
}
