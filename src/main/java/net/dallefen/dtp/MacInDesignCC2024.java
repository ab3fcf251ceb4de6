package net.dallefen.dtp;

/**
 * Provides one shared MacInDesign instance, fixed to a single AppleScript application name,
 * through getInstance.
 */
public class MacInDesignCC2024 extends MacInDesign
{

    private static final MacInDesignCC2024 INSTANCE = new MacInDesignCC2024();

    private MacInDesignCC2024()
    {
        super("Adobe InDesign 2024");
    }

    public static MacInDesignCC2024 getInstance()
    {
        return INSTANCE;
    }
}
