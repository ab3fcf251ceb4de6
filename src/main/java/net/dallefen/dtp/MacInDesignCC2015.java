package net.dallefen.dtp;

/**
 * Provides one shared MacInDesign instance, fixed to a single AppleScript application name,
 * through getInstance.
 */
public class MacInDesignCC2015 extends MacInDesign
{

    private static final MacInDesignCC2015 INSTANCE = new MacInDesignCC2015();

    private MacInDesignCC2015()
    {
        super("Adobe InDesign CC 2015");
    }

    public static MacInDesignCC2015 getInstance()
    {
        return INSTANCE;
    }
}
