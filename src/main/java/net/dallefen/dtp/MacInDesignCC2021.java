package net.dallefen.dtp;

/**
 * Provides one shared MacInDesign instance, fixed to a single AppleScript application name,
 * through getInstance.
 */
public class MacInDesignCC2021 extends MacInDesign
{

    private static final MacInDesignCC2021 INSTANCE = new MacInDesignCC2021();

    private MacInDesignCC2021()
    {
        super("Adobe InDesign 2021");
    }

    public static MacInDesignCC2021 getInstance()
    {
        return INSTANCE;
    }
}
