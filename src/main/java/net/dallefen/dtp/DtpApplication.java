package net.dallefen.dtp;

/**
 * JSXスクリプトを実行するDTPアプリケーション
 */
public interface DtpApplication
{

    /**
     * スクリプトを実行する
     *
     * @param jsx スクリプト
     * @return スクリプトの最後の式の値
     * @throws JsxScriptException 実行できなかったとき、またはエラーで終わったとき（JsxErrorException）
     */
    String doScript(String jsx) throws JsxScriptException;
}
