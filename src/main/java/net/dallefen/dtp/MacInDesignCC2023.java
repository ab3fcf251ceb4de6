package net.dallefen.dtp;

/**
 * Provides one shared MacInDesign instance, fixed to a single AppleScript application name,
 * through getInstance.
 */
public class MacInDesignCC2023 extends MacInDesign
{

    private static final MacInDesignCC2023 INSTANCE = new MacInDesignCC2023();

    private MacInDesignCC2023()
    {
        super("Adobe InDesign 2023");
    }

    public static MacInDesignCC2023 getInstance()
    {
        return INSTANCE;
    }
}
