package net.dallefen.dtp;

/**
 * Provides one shared MacInDesign instance, fixed to a single AppleScript application name,
 * through getInstance.
 */
public class MacInDesignCC2020 extends MacInDesign
{

    private static final MacInDesignCC2020 INSTANCE = new MacInDesignCC2020();

    private MacInDesignCC2020()
    {
        super("Adobe InDesign 2020");
    }

    public static MacInDesignCC2020 getInstance()
    {
        return INSTANCE;
    }
}
