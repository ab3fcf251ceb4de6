package net.dallefen.dtp;

/**
 * Provides one shared MacInDesign instance, fixed to a single AppleScript application name,
 * through getInstance.
 */
public class MacInDesignCC2017 extends MacInDesign
{

    private static final MacInDesignCC2017 INSTANCE = new MacInDesignCC2017();

    private MacInDesignCC2017()
    {
        super("Adobe InDesign CC 2017");
    }

    public static MacInDesignCC2017 getInstance()
    {
        return INSTANCE;
    }
}
