/*
 * Runs a script through osascript by telling the named application to "do script" on the script's
 * POSIX file path, with language javascript. The protected constructor lets subclasses fix the
 * name.
 */
package net.dallefen.dtp;

/**
 * Mac（Windows以外）のInDesign：osascript でスクリプトを実行する
 */
public class MacInDesign implements InDesign
{

    private final String application;

    /**
     * @param application AppleScript でのアプリケーション名
     */
    protected MacInDesign(String application)
    {
        this.application = application;
    }

    @Override
    public String doScript(String jsx) throws JsxScriptException
    {
        return JsxRunner.runMac(application, "do script (POSIX file \"%s\") language javascript", jsx);
    }
}
