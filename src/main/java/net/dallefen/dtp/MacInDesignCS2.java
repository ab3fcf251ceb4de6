package net.dallefen.dtp;

/**
 * Provides one shared MacInDesign instance, fixed to one AppleScript application name, through
 * getInstance.
 */
public class MacInDesignCS2 extends MacInDesign
{

    private static final MacInDesignCS2 INSTANCE = new MacInDesignCS2();

    private MacInDesignCS2()
    {
        super("Adobe InDesign CS2");
    }

    public static MacInDesignCS2 getInstance()
    {
        return INSTANCE;
    }
}
