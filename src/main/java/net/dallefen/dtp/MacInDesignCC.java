package net.dallefen.dtp;

/**
 * Provides one shared MacInDesign instance, fixed to one AppleScript application name, through
 * getInstance.
 */
public class MacInDesignCC extends MacInDesign
{

    private static final MacInDesignCC INSTANCE = new MacInDesignCC();

    private MacInDesignCC()
    {
        super("Adobe InDesign CC");
    }

    public static MacInDesignCC getInstance()
    {
        return INSTANCE;
    }
}
