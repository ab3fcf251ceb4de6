package net.dallefen.textoverflow;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import net.dallefen.dtp.DtpApplicationFactory;
import net.dallefen.dtp.InDesign;
import net.dallefen.dtp.JsxScriptException;

/**
 * Runs an overflow definition on InDesign's active document. main is the batch run of a
 * definition file on the InDesign version of the saved settings; the main window calls run.
 */
public class TextOverflow
{

    public static void main(String[] args) throws JsxScriptException, IOException
    {
        // args[0] is the definition file's path. With no argument, this throws
        // ArrayIndexOutOfBoundsException.
        OverflowDef def = OverflowDef.create(new File(args[0]));
        InDesign indesign = DtpApplicationFactory.createInDesign(IniData.load().getIndesignVersion());
        System.out.println(run(indesign, def));
    }

    /**
     * 定義をJSONのままスクリプトに埋め込み、InDesignのアクティブドキュメントに実行する
     *
     * @return スクリプトの報告
     */
    static String run(InDesign indesign, OverflowDef def) throws JsxScriptException, IOException
    {
        // The JSON becomes a JavaScript literal assigned to def ahead of the script text, so the
        // script can refer to def.
        return indesign.doScript("var def = " + OverflowDef.mapper.writeValueAsString(def) + ";\n" + readScript("TextOverflow.jsx"));
    }

    /**
     * resources フォルダのスクリプト（UTF-8）を読む
     */
    static String readScript(String name) throws IOException
    {
        // The name is resolved against this class's package, under resources.
        try (InputStream in = TextOverflow.class.getResourceAsStream("resources/" + name))
        {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
