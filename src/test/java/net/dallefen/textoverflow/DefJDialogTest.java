/*
 * Drives DefJDialog through its named components on the event dispatch thread. Each test opens the
 * dialog over a fresh frame for a paragraph-style rule, then fills fields, combo boxes and the
 * step table, and presses buttons. It checks the rule the dialog returns, the message boxes it
 * shows, the saved default, the normalised cells, and a mouse drag that reorders the steps.
 * Buttons that show a message box are pressed with invokeLater, so the test thread stays free to
 * answer the box while the event thread waits on it.
 */
package net.dallefen.textoverflow;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.EventQueue;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.event.InputEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class DefJDialogTest
{

    /**
     * Rules that already exist, handed to the dialog. The duplicate test adds to this list after
     * the dialog has opened and still gets the duplicate message, so the dialog reads the list
     * when OK is pressed.
     */
    private final List<MatchItem> items = new ArrayList<>();
    private JFrame owner;
    private DefJDialog dialog;
    private JTable table;

    @BeforeEach
    void open() throws Exception
    {
        TestSupport.onEdt(() ->
        {
            owner = new JFrame();
            dialog = new DefJDialog(owner, false);
            MatchItem item = new MatchItem();
            item.type = "paragraph-style";
            dialog.setOverflowData(items, item, "InDesign2024");
            dialog.setVisible(true);
            // The step table starts with one row, 変形, as the drag test's final order shows.
            table = TestSupport.find(dialog, "jTableProcess");
        });
    }

    @AfterEach
    void close() throws Exception
    {
        // Disposing the owner also disposes the dialog it owns.
        TestSupport.onEdt(owner::dispose);
    }

    private void set(String name, String text)
    {
        TestSupport.<JTextField>find(dialog, name).setText(text);
    }

    private void select(String name, int index)
    {
        TestSupport.<JComboBox<?>>find(dialog, name).setSelectedIndex(index);
    }

    /**
     * ボタンを押し、出たメッセージボックスの文を返す
     */
    private String clickAndAnswer(String button) throws Exception
    {
        // invokeLater, not invokeAndWait: the message box holds the click open until answerMessage
        // closes it from this thread.
        EventQueue.invokeLater(() -> TestSupport.<AbstractButton>find(dialog, button).doClick());
        return TestSupport.answerMessage();
    }

    @Test
    void okReturnsTheRuleFilledIn() throws Exception
    {
        TestSupport.onEdt(() ->
        {
            set("jTextFieldName", "本文");
            select("jComboBoxProcessType", 2);
            set("jTextFieldProcessParam", "3");
            TestSupport.<AbstractButton>find(dialog, "jButtonAdd").doClick();
            // Row 1 was added by jButtonAdd; naming it サイズ gives it limit 6Q and step 1, which the
            // second order entry keeps.
            table.setValueAt("サイズ", 1, 0);
            // 限度を入力中のまま OK を押す
            table.editCellAt(0, 1);
            ((JTextField) table.getEditorComponent()).setText("50");
            select("jComboBoxLimitProcess", 3);
            set("jTextFieldCharLength", "2");
            set("jTextFieldLineLength", "1");
            // The 50 is still in the cell editor, so OK must commit it; the 50% limit of the first
            // step shows that it did.
            TestSupport.<AbstractButton>find(dialog, "jButtonOK").doClick();
        });
        assertTrue(dialog.isOkPressed());
        MatchItem item = dialog.getMatchItem();
        // Type combo index 2 gives count, with the param field as its value; limit combo index 3
        // with the two length fields gives textframe 2 1.
        assertEquals("paragraph-style 本文 count 3", item.type + " " + item.name + " " + item.line + " " + item.lineValue);
        assertEquals("hscale 50% 5", item.order.get(0).method + " " + item.order.get(0).limit + " " + item.order.get(0).skip);
        assertEquals("size 6Q 1", item.order.get(1).method + " " + item.order.get(1).limit + " " + item.order.get(1).skip);
        assertEquals("textframe 2 1", item.limitOver + " " + item.limitOverValue1 + " " + item.limitOverValue2);
    }

    @Test
    void setDefaultWritesTheCellBeingEdited() throws Exception
    {
        TestSupport.onEdt(() ->
        {
            table.editCellAt(0, 1);
            ((JTextField) table.getEditorComponent()).setText("50");
        });
        // As with OK, the cell being edited is saved as the default, which is read back from
        // defaultItem.json in the session folder.
        assertEquals("現在の設定値を初期値にしました", clickAndAnswer("jButtonSetDefault"));
        File file = new File(App.SESSION_STOREGE.getDirectory(), "defaultItem.json");
        MatchItem saved = OverflowDef.mapper.readValue(file, MatchItem.class);
        file.delete();
        assertEquals("50%", saved.order.get(0).limit);
    }

    @Test
    void okRefusesIncompleteOrDuplicateRules() throws Exception
    {
        // Each press fixes only the next problem, so the messages show the order of the checks:
        // name, line value, limit style, limit script, duplicate name, then at least one step.
        // None of them sets isOkPressed.
        assertEquals("段落または文字スタイルを指定してください", clickAndAnswer("jButtonOK"));
        TestSupport.onEdt(() ->
        {
            set("jTextFieldName", "本文");
            select("jComboBoxProcessType", 1);
        });
        assertEquals("行長または行以下の値を指定してください", clickAndAnswer("jButtonOK"));
        TestSupport.onEdt(() ->
        {
            set("jTextFieldProcessParam", "40");
            select("jComboBoxLimitProcess", 2);
        });
        assertEquals("処理限度後の段落または文字スタイルを指定してください", clickAndAnswer("jButtonOK"));
        TestSupport.onEdt(() -> select("jComboBoxLimitProcess", 4));
        assertEquals("処理限度後のスクリプトファイルを指定してください", clickAndAnswer("jButtonOK"));
        MatchItem other = new MatchItem();
        other.type = "paragraph-style";
        other.name = "本文";
        items.add(other);
        TestSupport.onEdt(() -> set("jTextFieldScript", "/tmp/fix.jsx"));
        assertEquals("スタイル名の設定が既に存在しています。別のスタイル名を設定してください", clickAndAnswer("jButtonOK"));
        TestSupport.onEdt(() -> ((ValidatableTableModel) table.getModel()).removeAll());
        assertEquals("処理方法を１つ以上追加してください", clickAndAnswer("jButtonOK"));
        assertFalse(dialog.isOkPressed());
    }

    @Test
    void stepTableNormalisesWhatIsTyped() throws Exception
    {
        List<String> got = new ArrayList<>();
        TestSupport.onEdt(() ->
        {
            Function<String, String> limit = typed ->
            {
                table.setValueAt(typed, 0, 1);
                return (String) table.getValueAt(0, 1);
            };
            // Choosing サイズ resets the limit and step to 6Q and 1.
            table.setValueAt("サイズ", 0, 0);
            got.add(table.getValueAt(0, 1) + " " + table.getValueAt(0, 2));
            // Size limits take one written form per unit (12 PT becomes 12pt), a bare number gets
            // Q, and unreadable text falls back to 6Q.
            got.add(limit.apply("12 PT") + " " + limit.apply("8") + " " + limit.apply("abc"));
            table.setValueAt("行送り", 0, 0);
            got.add((String) table.getValueAt(0, 1));
            // For leading, 3h becomes 3H, a bare number gets mm (4.5 becomes 4.5mm), and a unit
            // with no number becomes 5 of that unit (xpt becomes 5pt).
            got.add(limit.apply("4pt") + " " + limit.apply("3h") + " " + limit.apply("4.5") + " " + limit.apply("xpt"));
            table.setValueAt("変形", 0, 0);
            // For scale, 70pt becomes 70% and an unreadable - becomes 60%.
            got.add(limit.apply("70pt") + " " + limit.apply("-"));
            // Steps lose ASCII and full-width spaces, and an unreadable step becomes 5.
            table.setValueAt(" 2\u3000", 0, 2);
            got.add((String) table.getValueAt(0, 2));
            table.setValueAt("x", 0, 2);
            got.add((String) table.getValueAt(0, 2));
        });
        assertEquals(List.of("6Q 1", "12pt 8Q 6Q", "5mm", "4pt 3H 4.5mm 5pt", "70% 60%", "2", "5"), got);
    }

    @Test
    void styleListOfTheDocumentFillsTheName() throws Exception
    {
        TestSupport.writeDocument(TestSupport.document("{\"contents\":\"あ\"}"));
        EventQueue.invokeLater(() -> TestSupport.<AbstractButton>find(dialog, "jButtonRefName").doClick());
        // jButtonRefName opens RefNamesJDialog, filled from the document just written; its
        // paragraph list holds that document's three paragraph styles.
        RefNamesJDialog list = TestSupport.waitFor(RefNamesJDialog.class, w -> true);
        TestSupport.onEdt(() ->
        {
            JList<String> paraList = TestSupport.find(list, "jListPara");
            assertEquals(3, paraList.getModel().getSize());
            TestSupport.<JList<String>>find(list, "jListChar").setSelectedValue("強調", false);
            TestSupport.<AbstractButton>find(list, "jButtonOK").doClick();
        });
        // An empty task waits until the events queued by the list's OK have run, so the combo and
        // field hold the chosen style.
        TestSupport.onEdt(() -> { });
        // A pick from the character list selects type index 1 and copies the style name.
        assertEquals(1, TestSupport.<JComboBox<?>>find(dialog, "jComboBoxType").getSelectedIndex());
        assertEquals("強調", TestSupport.<JTextField>find(dialog, "jTextFieldName").getText());
    }

    @Test
    void dragMovesTheRowToTheDropPlace() throws Exception
    {
        Point[] at = new Point[2];
        TestSupport.onEdt(() ->
        {
            ValidatableTableModel model = (ValidatableTableModel) table.getModel();
            // Together with the initial 変形 row, the table now holds 変形, サイズ, 行送り.
            model.addRow(new String[]{"サイズ", "6Q", "1"});
            model.addRow(new String[]{"行送り", "5mm", "1"});
            Rectangle first = table.getCellRect(0, 1, true);
            Rectangle last = table.getCellRect(2, 1, true);
            Point origin = table.getLocationOnScreen();
            at[0] = new Point(origin.x + first.x + 10, origin.y + first.y + first.height / 2);
            // The drop point is two pixels above the bottom edge of the last row, so the dragged
            // row lands after it.
            at[1] = new Point(origin.x + last.x + 10, origin.y + last.y + last.height - 2);
        });
        Robot robot = new Robot();
        robot.setAutoDelay(30);
        // A click selects the row, then a press on it drags it below the last row.
        robot.mouseMove(at[0].x, at[0].y);
        robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
        robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
        robot.delay(300);
        robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
        // Moving in 2-pixel steps gives the table a run of drag events rather than a single jump.
        for (int y = at[0].y; y <= at[1].y; y += 2)
        {
            robot.mouseMove(at[0].x, y);
        }
        robot.mouseMove(at[1].x, at[1].y);
        robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
        robot.waitForIdle();
        List<Object> methods = new ArrayList<>();
        TestSupport.onEdt(() ->
        {
            for (int i = 0; i < table.getRowCount(); i++)
            {
                methods.add(table.getValueAt(i, 0));
            }
        });
        // The first row moved to the end and the other two kept their order.
        assertEquals(List.of("サイズ", "行送り", "変形"), methods);
    }
}
