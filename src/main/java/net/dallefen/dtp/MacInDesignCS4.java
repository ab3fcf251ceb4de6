package net.dallefen.dtp;

/**
 * Provides one shared MacInDesign instance, fixed to one AppleScript application name, through
 * getInstance.
 */
public class MacInDesignCS4 extends MacInDesign
{

    private static final MacInDesignCS4 INSTANCE = new MacInDesignCS4();

    private MacInDesignCS4()
    {
        super("Adobe InDesign CS4");
    }

    public static MacInDesignCS4 getInstance()
    {
        return INSTANCE;
    }
}
