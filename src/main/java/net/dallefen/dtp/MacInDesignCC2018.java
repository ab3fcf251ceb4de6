package net.dallefen.dtp;

/**
 * Provides one shared MacInDesign instance, fixed to a single AppleScript application name,
 * through getInstance.
 */
public class MacInDesignCC2018 extends MacInDesign
{

    private static final MacInDesignCC2018 INSTANCE = new MacInDesignCC2018();

    private MacInDesignCC2018()
    {
        super("Adobe InDesign CC 2018");
    }

    public static MacInDesignCC2018 getInstance()
    {
        return INSTANCE;
    }
}
