package net.dallefen.dtp;

/**
 * Provides one shared MacInDesign instance, fixed to one AppleScript application name, through
 * getInstance.
 */
public class MacInDesignCS3 extends MacInDesign
{

    private static final MacInDesignCS3 INSTANCE = new MacInDesignCS3();

    private MacInDesignCS3()
    {
        super("Adobe InDesign CS3");
    }

    public static MacInDesignCS3 getInstance()
    {
        return INSTANCE;
    }
}
