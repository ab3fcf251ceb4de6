/*
 * Opens MainJFrame on the event dispatch thread with a fresh install record and no saved settings
 * files. One test adds a rule through DefJDialog, runs it on the document and checks the report,
 * the narrowed paragraph and the rule table. The other picks a version, ticks jCheckBoxAll and
 * opens a definition file, closes the frame, and checks that a new frame shows all three again.
 * Buttons are pressed with invokeLater because some of them open modal windows that the test
 * thread must then find and answer.
 */
package net.dallefen.textoverflow;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.EventQueue;
import java.awt.event.WindowEvent;
import java.io.File;
import java.nio.file.Files;

import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class MainJFrameTest
{

    private MainJFrame frame;

    @BeforeEach
    void open() throws Exception
    {
        // A fresh install record places each test inside the trial period.
        TestSupport.install();
        clean();
        start();
    }

    @AfterEach
    void close() throws Exception
    {
        TestSupport.onEdt(frame::dispose);
        // The empty task lets the window-closed handling queued by dispose write its files before
        // clean deletes them.
        TestSupport.onEdt(() -> { });
        clean();
    }

    /**
     * ほかのテストが残した、またはこのテストが閉じるときに書いた設定と初期値を消す
     */
    private static void clean()
    {
        new File(App.SESSION_STOREGE.getDirectory(), "iniData.json").delete();
        new File(App.SESSION_STOREGE.getDirectory(), "defaultItem.json").delete();
    }

    private void start() throws Exception
    {
        TestSupport.onEdt(() ->
        {
            frame = new MainJFrame();
            frame.setVisible(true);
        });
    }

    /**
     * ボタンを押す。モーダルな画面を開くボタンもあるので、押し終わりは待たない
     */
    private void click(String button)
    {
        EventQueue.invokeLater(() -> TestSupport.<AbstractButton>find(frame, button).doClick());
    }

    private String row(int i)
    {
        JTable table = TestSupport.find(frame, "jTableDef");
        // Column 0 shows the rule type as display text and column 1 shows the style name.
        return table.getValueAt(i, 0) + " " + table.getValueAt(i, 1);
    }

    @Test
    void addedRuleFitsTheActiveDocument() throws Exception
    {
        // 12 ptの40文字は幅50 mmの枠で4行（72 pt）になり、高さ20 mmに収まらない
        TestSupport.writeDocument(TestSupport.document(
                "{\"contents\":\"" + "あ".repeat(40) + "\",\"appliedParagraphStyle\":\"本文\",\"leading\":18}"));
        click("jButtonAdd");
        DefJDialog dialog = TestSupport.waitFor(DefJDialog.class, w -> true);
        TestSupport.onEdt(() ->
        {
            TestSupport.<JTextField>find(dialog, "jTextFieldName").setText("本文");
            // Only the name is filled in, so the dialog's default step row does the narrowing.
            TestSupport.<AbstractButton>find(dialog, "jButtonOK").doClick();
        });
        click("jButtonRun");
        // From 100 in steps of 5, 90 % still gives 4 lines (72 pt), while 85 % gives 408 pt of
        // text, which fits 3 lines of 18 pt (54 pt) in the 56.7 pt frame.
        assertEquals("1 段落を調整しました。0 段落は収まりませんでした。", TestSupport.answerMessage());
        assertEquals(85, TestSupport.readDocument().get(0).get("textFrames").get(0).get("paragraphs").get(0)
                .get("horizontalScale").asDouble());
        TestSupport.onEdt(() -> assertEquals("段落スタイル 本文", row(0)));
    }

    @Test
    void settingsWrittenOnClosingComeBack() throws Exception
    {
        OverflowDef def = new OverflowDef();
        MatchItem item = new MatchItem();
        item.type = "character-style";
        item.name = "強調";
        def.matchItems.add(item);
        // save returns the file it wrote, which the chooser selects later.
        File file = def.save(Files.createTempFile("def", ".json").toFile());

        TestSupport.onEdt(() ->
        {
            TestSupport.<JComboBox<?>>find(frame, "jComboBoxVersion").setSelectedItem("InDesignCS6");
            TestSupport.<JCheckBox>find(frame, "jCheckBoxAll").doClick();
        });
        click("jButtonOpen");
        // The chooser window is told apart from other dialogs by the JFileChooser inside it.
        JDialog chooserDialog = TestSupport.waitFor(JDialog.class,
                w -> TestSupport.find(w, JFileChooser.class, c -> true) != null);
        TestSupport.onEdt(() ->
        {
            JFileChooser chooser = TestSupport.find(chooserDialog, "jFileChooserDef");
            chooser.setSelectedFile(file);
            // approveSelection ends the chooser as Open would; the rule row read back later shows
            // that the frame loaded the file.
            chooser.approveSelection();
        });
        TestSupport.onEdt(() -> frame.dispatchEvent(new WindowEvent(frame, WindowEvent.WINDOW_CLOSING)));
        // 閉じたあとの windowClosed の処理（設定の保存）を待つ
        TestSupport.onEdt(() -> { });

        // A new frame must read back what the closed one saved.
        start();
        TestSupport.onEdt(() ->
        {
            assertEquals("InDesignCS6", TestSupport.<JComboBox<?>>find(frame, "jComboBoxVersion").getSelectedItem());
            assertTrue(TestSupport.<JCheckBox>find(frame, "jCheckBoxAll").isSelected());
            assertEquals(file.getPath(), TestSupport.<JTextField>find(frame, "jTextFieldDefFile").getText());
            assertEquals("文字スタイル 強調", row(0));
            JTable table = TestSupport.find(frame, "jTableDef");
            // The reloaded table still draws its cells with GrayTableCellRenderer.
            assertTrue(table.getDefaultRenderer(Object.class) instanceof GrayTableCellRenderer);
        });
    }
}
