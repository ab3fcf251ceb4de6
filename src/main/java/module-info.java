/**
 * Declares the module that exports net.dallefen.util and needs java.desktop for its AWT and Swing
 * use.
 */
module net.dallefen.util {
    requires java.desktop;
    exports net.dallefen.util;
}
