/*
 * Shared steps for the UI and batch tests: resetting the licence record, writing and reading the
 * JSON document file named by INDESIGN_DOCUMENT, searching component trees and showing windows,
 * and answering message boxes. Searches and waits run on the calling thread, so callers that touch
 * components wrap them in onEdt, while answerMessage closes its box through the event dispatch
 * thread.
 */
package net.dallefen.textoverflow;

import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Window;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.function.Predicate;
import java.util.prefs.Preferences;

import javax.swing.JOptionPane;

import com.fasterxml.jackson.databind.JsonNode;

import net.dallefen.auth.AuthenticationImpl;

/**
 * テスト用の手助け：ライセンスの試用開始、スタンドインの文書ファイル、画面部品の検索、メッセージボックスへの応答
 */
final class TestSupport
{

    /**
     * InDesignのスタンドインが読み書きする文書ファイル（pom.xml が INDESIGN_DOCUMENT に設定する）
     */
    static final Path DOCUMENT = Path.of(System.getenv("INDESIGN_DOCUMENT"));

    private TestSupport()
    {
    }

    /**
     * インストール記録を作り直し、試用期間内にする
     */
    static void install() throws Exception
    {
        // Clearing the node first makes install create a new record, since a second install keeps
        // the first one.
        Preferences.systemNodeForPackage(App.class).clear();
        new AuthenticationImpl(App.class).install("to-");
    }

    /**
     * 文書ファイルを書く。null なら消す（開いている文書なし）
     */
    static void writeDocument(String json) throws Exception
    {
        Files.deleteIfExists(DOCUMENT);
        if (json != null)
        {
            Files.writeString(DOCUMENT, json);
        }
    }

    static JsonNode readDocument() throws Exception
    {
        // Parses the file with the program's own Jackson mapper, so tests read exactly what a run
        // wrote.
        return OverflowDef.mapper.readTree(DOCUMENT.toFile());
    }

    /**
     * 1段落だけの文書。枠は幅50mm・高さ20mm
     */
    static String document(String paragraphJson)
    {
        // Bounds are top, left, bottom and right, so 10 to 30 down and 10 to 60 across make the
        // frame 20 by 50. The three paragraph styles and two character styles are what the style
        // list dialog offers.
        return "[{\"name\":\"test.indd\",\"paragraphStyles\":[\"[基本段落]\",\"本文\",\"注意\"],"
                + "\"characterStyles\":[\"[なし]\",\"強調\"],\"colors\":[\"Black\"],"
                + "\"textFrames\":[{\"geometricBounds\":[10,10,30,60],\"paragraphs\":[" + paragraphJson + "]}]}]";
    }

    static <T extends Component> T find(Container root, Class<T> type, Predicate<Component> test)
    {
        // Searches depth-first in component order, testing a container before its children; the
        // first match wins, and null means none.
        for (Component c : root.getComponents())
        {
            if (type.isInstance(c) && test.test(c))
            {
                return type.cast(c);
            }
            if (c instanceof Container)
            {
                T found = find((Container) c, type, test);
                if (found != null)
                {
                    return found;
                }
            }
        }
        return null;
    }

    static <T extends Component> T find(Container root, String name)
    {
        @SuppressWarnings("unchecked")
        T found = (T) find(root, Component.class, c -> name.equals(c.getName()));
        if (found == null)
        {
            throw new AssertionError(name + " が見つからない");
        }
        return found;
    }

    /**
     * 条件に合うウィンドウが表示されるまで待つ
     */
    static <T extends Window> T waitFor(Class<T> type, Predicate<Window> test) throws InterruptedException
    {
        // 200 tries 50 ms apart give a window about 10 seconds to appear.
        for (int i = 0; i < 200; i++)
        {
            for (Window w : Window.getWindows())
            {
                if (type.isInstance(w) && w.isShowing() && test.test(w))
                {
                    return type.cast(w);
                }
            }
            Thread.sleep(50);
        }
        throw new AssertionError(type.getSimpleName() + " が表示されない");
    }

    /**
     * 表示されたメッセージボックスを閉じ、その文を返す
     */
    static String answerMessage() throws Exception
    {
        Window dialog = waitFor(Window.class, w -> find(w, JOptionPane.class, c -> true) != null);
        JOptionPane pane = find(dialog, JOptionPane.class, c -> true);
        // Setting the value on the event thread closes the box and ends its modal wait; the
        // message is read from the same pane afterwards.
        EventQueue.invokeAndWait(() -> pane.setValue(JOptionPane.OK_OPTION));
        return String.valueOf(pane.getMessage());
    }

    /**
     * イベントディスパッチスレッドで実行し、終わるのを待つ
     */
    static void onEdt(Runnable r) throws Exception
    {
        EventQueue.invokeAndWait(r);
    }
}
