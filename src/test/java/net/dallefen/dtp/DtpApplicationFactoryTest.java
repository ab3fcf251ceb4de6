/*
 * Runs scripts through DtpApplicationFactory against the JSON document file named by the
 * INDESIGN_DOCUMENT environment variable: a script reads the line count and overflow of the active
 * document, a thrown error comes back as JsxErrorException carrying its text, a plain script
 * returns its last value as text, and main writes a document with text frames.
 */
package net.dallefen.dtp;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;

class DtpApplicationFactoryTest
{

    /**
     * Path.of rejects null, so the class fails to load when INDESIGN_DOCUMENT is unset.
     */
    private static final Path DOCUMENT = Path.of(System.getenv("INDESIGN_DOCUMENT"));

    @Test
    void scriptRunsOnTheActiveDocumentAndReturnsItsValue() throws Exception
    {
        // 40 characters of 12 pt in a 50 mm wide frame: ceil(40 x 12 pt / 141.7 pt) = 4 lines.
        Files.writeString(DOCUMENT, "[{\"name\":\"a.indd\",\"textFrames\":[{\"geometricBounds\":[10,10,30,60],"
                + "\"paragraphs\":[{\"contents\":\"" + "あ".repeat(40) + "\",\"pointSize\":12,\"leading\":18}]}]}]");
        DtpApplication indesign = DtpApplicationFactory.createDtp("InDesign2024");
        // Four lines of 18 pt leading take 72 pt, more than the 20 mm (56.7 pt) frame height, so
        // overflows is true.
        assertEquals("4 true", indesign.doScript("var s = app.activeDocument.stories[0];\n"
                + "s.paragraphs[0].lines.length + ' ' + s.overflows;"));
    }

    @Test
    void scriptErrorComesBackWithItsText() throws Exception
    {
        JsxErrorException ex = assertThrows(JsxErrorException.class,
                () -> DtpApplicationFactory.createInDesign("InDesignCC2019").doScript("throw new Error('テスト用のエラー');"));
        assertTrue(ex.getMessage().contains("テスト用のエラー"), ex.getMessage());
    }

    @Test
    void illustratorScriptReturnsItsValue() throws Exception
    {
        assertEquals("0-2-4", DtpApplicationFactory.createDtp("IllustratorCS5").doScript(
                "var a = []; for (var i = 0; i < 3; i++) { a.push(i * 2); } a.join('-');"));
    }

    @Test
    void mainAddsADocument() throws Exception
    {
        // Deleting first makes the check below prove that main itself wrote the file.
        Files.deleteIfExists(DOCUMENT);
        DtpApplicationFactory.main(new String[0]);
        assertTrue(Files.readString(DOCUMENT).contains("textFrames"));
    }
}
