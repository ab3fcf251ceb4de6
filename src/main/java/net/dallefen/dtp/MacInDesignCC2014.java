package net.dallefen.dtp;

/**
 * Provides one shared MacInDesign instance, fixed to a single AppleScript application name,
 * through getInstance.
 */
public class MacInDesignCC2014 extends MacInDesign
{

    private static final MacInDesignCC2014 INSTANCE = new MacInDesignCC2014();

    private MacInDesignCC2014()
    {
        super("Adobe InDesign CC 2014");
    }

    public static MacInDesignCC2014 getInstance()
    {
        return INSTANCE;
    }
}
