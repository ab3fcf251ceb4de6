/*
 * Thrown when a script ran but ended in error; the message carries its stderr text.
 */
package net.dallefen.dtp;

/**
 * スクリプトは実行されたが、エラーで終わったときの例外
 */
public class JsxErrorException extends JsxScriptException
{

    public JsxErrorException(String message)
    {
        super(message);
    }
}
