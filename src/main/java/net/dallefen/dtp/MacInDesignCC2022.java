package net.dallefen.dtp;

/**
 * Provides one shared MacInDesign instance, fixed to a single AppleScript application name,
 * through getInstance.
 */
public class MacInDesignCC2022 extends MacInDesign
{

    private static final MacInDesignCC2022 INSTANCE = new MacInDesignCC2022();

    private MacInDesignCC2022()
    {
        super("Adobe InDesign 2022");
    }

    public static MacInDesignCC2022 getInstance()
    {
        return INSTANCE;
    }
}
