/*
 * Runs a script through cscript by creating the COM object for progId and calling DoScript with a
 * one-line $.evalFile of the script path. Doubled quotes escape the inner quotes in the VBScript
 * string.
 */
package net.dallefen.dtp;

/**
 * WindowsのInDesign：COMオブジェクトのDoScript（JavaScript） でスクリプトを実行する
 */
public class WinInDesign implements InDesign
{

    private final String progId;

    /**
     * @param progId COMオブジェクトのProgID
     */
    protected WinInDesign(String progId)
    {
        this.progId = progId;
    }

    @Override
    public String doScript(String jsx) throws JsxScriptException
    {
        return JsxRunner.runWin(progId, "DoScript(\"$.evalFile(new File(\"\"%s\"\"))\", 1246973031)", jsx);
    }
}
