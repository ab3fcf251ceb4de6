/*
 * Runs App.main on a saved definition file against a written JSON document, capturing what it
 * prints, then reads the changed paragraphs and frames back. Rules are built from triples of
 * method, limit and step. The tests check how far a rule steps its values, which line condition it
 * honours, the action taken once a limit is reached, sync across paragraphs, and the error printed
 * when there is no document.
 */
package net.dallefen.textoverflow;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.fasterxml.jackson.databind.JsonNode;

/**
 * The batch run (App with a definition file) on the InDesign stand-in. Every frame is 50 mm wide
 * and 20 mm (56.7 pt) high.
 */
class TextOverflowTest
{

    @BeforeAll
    static void install() throws Exception
    {
        // One install record serves every test of the class.
        TestSupport.install();
    }

    /**
     * A frame holding one paragraph of n characters.
     */
    private static String frame(String style, int n, double size, double leading)
    {
        // Bounds 10,10,30,60 make each frame 20 mm high and 50 mm (about 141.7 pt) wide.
        return "{\"geometricBounds\":[10,10,30,60],\"paragraphs\":[{\"contents\":\"" + "あ".repeat(n)
                + "\",\"appliedParagraphStyle\":\"" + style + "\",\"pointSize\":" + size + ",\"leading\":" + leading + "}]}";
    }

    /**
     * A rule for a paragraph style; order holds method, limit and step, three at a time.
     */
    private static MatchItem rule(String style, String limitOver, String... order)
    {
        MatchItem item = new MatchItem();
        item.type = "paragraph-style";
        item.name = style;
        item.limitOver = limitOver;
        // order must hold a multiple of three entries; one or two left over throw
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < order.length; i += 3)
        {
            OrderInfo od = new OrderInfo();
            od.method = order[i];
            od.limit = order[i + 1];
            od.skip = order[i + 2];
            item.order.add(od);
        }
        return item;
    }

    /**
     * Writes the document and the definition file, runs App on the file and returns what it printed.
     */
    private static String run(String frames, MatchItem... items) throws Exception
    {
        TestSupport.writeDocument(frames == null ? null
                : "[{\"paragraphStyles\":[\"[基本段落]\",\"A\",\"B\",\"C\",\"D\",\"注意\"],\"textFrames\":[" + frames + "]}]");
        OverflowDef def = new OverflowDef();
        def.matchItems.addAll(java.util.List.of(items));
        File defFile = def.save(Files.createTempFile("def", ".json").toFile());
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // App prints its report to System.out, which is swapped for a UTF-8 buffer and restored in
        // finally even if main throws.
        System.setOut(new PrintStream(printed, true, "UTF-8"));
        try
        {
            App.main(new String[]{defFile.getPath()});
        }
        finally
        {
            System.setOut(out);
        }
        return printed.toString("UTF-8").trim();
    }

    private static JsonNode paragraph(int frame) throws Exception
    {
        return TestSupport.readDocument().get(0).get("textFrames").get(frame).get("paragraphs").get(0);
    }

    @Test
    void definitionFileNarrowsTheOverflowingParagraph() throws Exception
    {
        // 40 characters of 12 pt take 4 lines of 18 pt (72 pt) until the scale is 85 %.
        String report = run(frame("A", 40, 12, 18) + "," + frame("B", 40, 12, 18), rule("A", "none", "hscale", "60%", "5"));
        assertEquals("1 段落を調整しました。0 段落は収まりませんでした。", report);
        // At 90 % the text is 432 pt, 3.05 frame widths, so 4 lines; at 85 % it is 408 pt, 2.88
        // widths, so 3 lines of 18 pt (54 pt) within 56.7 pt.
        assertEquals(85, paragraph(0).get("horizontalScale").asDouble());
        // B has no rule and stays at 100.
        assertEquals(100, paragraph(1).get("horizontalScale").asDouble());
    }

    @Test
    void lineConditionsDecideWhenAParagraphFits() throws Exception
    {
        MatchItem length = rule("A", "none", "hscale", "50%", "5");
        // length keeps narrowing until the text is at most 30 mm: 75 % gives 90 pt (31.8 mm) and
        // 70 % gives 84 pt.
        length.line = "length";
        length.lineValue = "30";
        MatchItem count = rule("B", "none", "hscale", "60%", "5", "size", "8pt", "1");
        count.line = "count";
        // count needs at most 2 lines: the scale stops at its 60 % limit with 288 pt (3 lines),
        // then size drops by 1 pt to 11, where 264 pt fits in 2 lines.
        count.lineValue = "2";
        run(frame("A", 10, 12, 18) + "," + frame("B", 40, 12, 18), length, count);
        // 10 x 12 pt x 70 % = 29.6 mm; at 60 % 40 characters still take 3 lines, at 11 pt two.
        assertEquals(70, paragraph(0).get("horizontalScale").asDouble());
        assertEquals("60.0 11.0", paragraph(1).get("horizontalScale").asDouble() + " " + paragraph(1).get("pointSize").asDouble());
    }

    @Test
    void sizeAndLeadingStepInTheUnitOfTheirLimit() throws Exception
    {
        run(frame("A", 40, 12, 18) + "," + frame("B", 40, 12, 18) + "," + frame("C", 40, 12, 18),
                rule("A", "none", "size", "6Q", "1"), rule("B", "none", "leading", "15H", "1"), rule("C", "none", "leading", "3mm", "1"));
        // 12 pt = 16.93 Q down to 14.93 Q; 18 pt = 25.4 H down to 19.4 H; 6.35 mm down to 4.35 mm.
        assertEquals(14.933 * 0.25 * 72 / 25.4, paragraph(0).get("pointSize").asDouble(), 0.01);
        assertEquals(19.4 * 0.25 * 72 / 25.4, paragraph(1).get("leading").asDouble(), 0.01);
        // For C, four lines fit 56.7 pt only when leading is at most 14.17 pt (5 mm): 5.35 mm
        // gives 60.7 pt and 4.35 mm gives 49.3 pt.
        assertEquals(4.35 * 72 / 25.4, paragraph(2).get("leading").asDouble(), 0.01);
    }

    @Test
    void afterTheLimitEachActionIsTaken() throws Exception
    {
        Path script = Files.createTempFile("fix", ".jsx");
        Files.writeString(script, "app.selection[0].pointSize = 6;");
        MatchItem style = rule("B", "style", "hscale", "95%", "5");
        style.limitOverValue1 = "paragraph-style";
        style.limitOverValue2 = "注意";
        MatchItem frame = rule("C", "textframe", "hscale", "95%", "5");
        // For textframe, value1 is the characters to add across and value2 the lines to add down.
        frame.limitOverValue1 = "5";
        frame.limitOverValue2 = "2";
        MatchItem user = rule("D", "script", "hscale", "95%", "5");
        user.limitOverValue1 = script.toString();
        String report = run(frame("A", 40, 12, 18) + "," + frame("B", 40, 12, 18) + "," + frame("C", 40, 12, 18) + ","
                + frame("D", 40, 12, 18), rule("A", "color", "hscale", "95%", "5"), style, frame, user);
        // At 95 % the text is 456 pt, 3.2 widths, so 4 lines still overflow and each rule's action
        // runs.
        assertEquals("赤", paragraph(0).get("fillColor").asText());
        assertEquals("注意", paragraph(1).get("appliedParagraphStyle").asText());
        // 2 lines of 18 pt = 12.7 mm; 5 characters of 12 pt at 95 % = 20.11 mm.
        JsonNode bounds = TestSupport.readDocument().get(0).get("textFrames").get(2).get("geometricBounds");
        // The 12.7 mm and 20.11 mm are added to the bottom of 30 and the right of 60.
        assertEquals("42.7 80.11", String.format("%.1f %.2f", bounds.get(2).asDouble(), bounds.get(3).asDouble()));
        // The script sets pointSize on app.selection[0], and the paragraph of D ends up at 6.
        assertEquals(6, paragraph(3).get("pointSize").asDouble());
        assertEquals("4 段落を調整しました。2 段落は収まりませんでした。", report);
    }

    @Test
    void syncGivesEveryMatchedParagraphTheSmallestValues() throws Exception
    {
        MatchItem item = rule("A", "none", "hscale", "60%", "5");
        item.sync = true;
        run(frame("A", 40, 12, 18) + "," + frame("A", 5, 12, 18), item);
        // Sync gives the 5-character paragraph, which already fits at 100 %, the 85 % that the
        // long one needed.
        assertEquals(85, paragraph(1).get("horizontalScale").asDouble());
    }

    @Test
    void withNoDocumentOpenInDesignsErrorIsPrinted() throws Exception
    {
        // With no document file, the error text from the script side is printed in place of a
        // report.
        assertEquals("No documents are open.", run(null, rule("A", "none", "hscale", "60%", "5")));
    }
}
