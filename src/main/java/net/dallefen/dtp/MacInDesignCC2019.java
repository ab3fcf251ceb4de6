package net.dallefen.dtp;

/**
 * Provides one shared MacInDesign instance, fixed to a single AppleScript application name,
 * through getInstance.
 */
public class MacInDesignCC2019 extends MacInDesign
{

    private static final MacInDesignCC2019 INSTANCE = new MacInDesignCC2019();

    private MacInDesignCC2019()
    {
        super("Adobe InDesign CC 2019");
    }

    public static MacInDesignCC2019 getInstance()
    {
        return INSTANCE;
    }
}
