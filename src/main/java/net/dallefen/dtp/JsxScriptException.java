/*
 * Checked exception for a script that could not be run; JsxErrorException extends it for a script
 * that ended in error.
 */
package net.dallefen.dtp;

/**
 * スクリプトを実行できなかったときの例外
 */
public class JsxScriptException extends Exception
{

    public JsxScriptException(String message)
    {
        super(message);
    }

    public JsxScriptException(String message, Throwable cause)
    {
        super(message, cause);
    }
}
