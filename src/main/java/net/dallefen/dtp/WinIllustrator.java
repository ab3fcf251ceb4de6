/*
 * Runs a script through cscript by creating the COM object for progId and calling its
 * DoJavaScriptFile with the script path. Subclasses fix the ProgID.
 */
package net.dallefen.dtp;

/**
 * WindowsのIllustrator：COMオブジェクトのDoJavaScriptFile でスクリプトを実行する
 */
public class WinIllustrator implements Illustrator
{

    private final String progId;

    /**
     * @param progId COMオブジェクトのProgID
     */
    protected WinIllustrator(String progId)
    {
        this.progId = progId;
    }

    @Override
    public String doScript(String jsx) throws JsxScriptException
    {
        return JsxRunner.runWin(progId, "DoJavaScriptFile(\"%s\")", jsx);
    }
}
