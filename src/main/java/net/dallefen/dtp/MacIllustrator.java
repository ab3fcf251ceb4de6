/*
 * Runs a script through osascript by telling the named application to "do javascript" on the
 * script's POSIX file path. The protected constructor lets subclasses fix the application name.
 */
package net.dallefen.dtp;

/**
 * Mac（Windows以外）のIllustrator：osascript でスクリプトを実行する
 */
public class MacIllustrator implements Illustrator
{

    private final String application;

    /**
     * @param application AppleScript でのアプリケーション名
     */
    protected MacIllustrator(String application)
    {
        this.application = application;
    }

    @Override
    public String doScript(String jsx) throws JsxScriptException
    {
        return JsxRunner.runMac(application, "do javascript (POSIX file \"%s\")", jsx);
    }
}
