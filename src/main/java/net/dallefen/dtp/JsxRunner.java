/*
 * Runs a script inside a desktop application by writing it to a temporary file and launching the
 * operating system's scripting host. runMac builds a one-line AppleScript for osascript, and
 * runWin writes a VBScript wrapper for cscript. Both pass the file path into a command template
 * supplied by the caller, then share run. run reads stdout, turns a nonzero exit into
 * JsxErrorException carrying stderr, and drops one trailing newline. Temporary files are deleted
 * in finally blocks whether the run succeeds or throws.
 */
package net.dallefen.dtp;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * スクリプトを一時ファイルに書き出し、osascript（Mac）または cscript（Windows）でアプリケーションに実行させる
 */
final class JsxRunner
{

    private JsxRunner()
    {
    }

    /**
     * Mac: osascript で「tell application "NAME" to 命令」を実行する
     *
     * @param application アプリケーション名
     * @param command スクリプトファイルのパスを %s で受け取る AppleScript の命令
     * @param jsx スクリプト
     * @return スクリプトの最後の式の値
     */
    static String runMac(String application, String command, String jsx) throws JsxScriptException
    {
        // The file is written before the try, so if write throws there is no file to delete.
        File jsxFile = write(jsx, ".jsx", StandardCharsets.UTF_8);
        try
        {
            return run(StandardCharsets.UTF_8, "osascript", "-e",
                    "tell application \"" + application + "\" to " + String.format(command, jsxFile.getAbsolutePath()));
        }
        finally
        {
            jsxFile.delete();
        }
    }

    /**
     * Windows: COMオブジェクトを作ってスクリプトファイルを実行させるVBScriptを、cscript で実行する
     *
     * @param progId COMオブジェクトのProgID
     * @param call スクリプトファイルのパスを %s で受け取る、COMオブジェクト app のメソッド呼び出し
     * @param jsx スクリプト
     * @return スクリプトの最後の式の値
     */
    static String runWin(String progId, String call, String jsx) throws JsxScriptException
    {
        File jsxFile = write(jsx, ".jsx", StandardCharsets.UTF_8);
        // On Error Resume Next lets the script test Err.Number itself. A failed CreateObject skips
        // the call, and any error is written to stderr with exit code 1, which run turns into
        // JsxErrorException.
        String vbs = "On Error Resume Next\r\n"
                + "Set app = CreateObject(\"" + progId + "\")\r\n"
                + "If Err.Number = 0 Then result = app." + String.format(call, jsxFile.getAbsolutePath().replace('\\', '/')) + "\r\n"
                + "If Err.Number <> 0 Then\r\n"
                + "  WScript.StdErr.Write Err.Description\r\n"
                + "  WScript.Quit 1\r\n"
                + "End If\r\n"
                + "WScript.StdOut.Write result\r\n";
        // This stays null until the file is written, so finally deletes it only if it exists.
        File vbsFile = null;
        try
        {
            // cscript は UTF-16 のスクリプトを読み、//U で UTF-16 を出力する
            vbsFile = write(vbs, ".vbs", StandardCharsets.UTF_16LE);
            // Output is decoded as UTF-16LE to match the //U flag.
            return run(StandardCharsets.UTF_16LE, "cscript", "//NoLogo", "//U", vbsFile.getAbsolutePath());
        }
        finally
        {
            jsxFile.delete();
            if (vbsFile != null)
            {
                vbsFile.delete();
            }
        }
    }

    /**
     * BOM付きで一時ファイルに書き出す
     */
    private static File write(String text, String suffix, Charset charset) throws JsxScriptException
    {
        try
        {
            File file = File.createTempFile("dtp", suffix);
            // The BOM is encoded in the given charset: EF BB BF for UTF-8, FF FE for UTF-16LE.
            Files.writeString(file.toPath(), "\uFEFF" + text, charset);
            return file;
        }
        catch (IOException ex)
        {
            throw new JsxScriptException("スクリプトファイルを作成できません", ex);
        }
    }

    /**
     * stdout is read to the end before waitFor, so the child cannot stall on a full pipe. stderr
     * goes to a temporary file, so no second reader thread is needed.
     */
    private static String run(Charset charset, String... command) throws JsxScriptException
    {
        File errFile = null;
        try
        {
            errFile = File.createTempFile("dtp", ".err");
            Process process = new ProcessBuilder(command).redirectError(errFile).start();
            String out = new String(process.getInputStream().readAllBytes(), charset);
            if (process.waitFor() != 0)
            {
                // The exception message is the process's stderr, trimmed.
                throw new JsxErrorException(new String(Files.readAllBytes(errFile.toPath()), charset).trim());
            }
            // osascript は値の後に改行を付ける
            return out.endsWith("\n") ? out.substring(0, out.length() - 1) : out;
        }
        catch (IOException ex)
        {
            // This covers failing to start the program, for example when it is not on the PATH, as
            // well as failing to create or read the temporary file.
            throw new JsxScriptException(command[0] + " を実行できません: " + ex.getMessage(), ex);
        }
        catch (InterruptedException ex)
        {
            // The interrupt flag is restored so that callers further up can still see it.
            Thread.currentThread().interrupt();
            throw new JsxScriptException(command[0] + " の実行が中断されました", ex);
        }
        finally
        {
            if (errFile != null)
            {
                errFile.delete();
            }
        }
    }
}
