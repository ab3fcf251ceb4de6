/*
 * Stand-in for org.jdesktop.application.SessionStorage of the Swing Application Framework, which
 * Maven Central does not serve in the form this program calls (a constructor with the vendor and
 * application ids, and getDirectory). Written from its callers: it keeps a window's bounds in a
 * per-user folder named from the two ids.
 */
package org.jdesktop.application;

import java.awt.Component;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

/**
 * ウィンドウの位置と大きさを、利用者ごとのフォルダに保存・復元する
 */
public class SessionStorage
{

    private final File directory;

    public SessionStorage(String vendorId, String applicationId)
    {
        directory = new File(new File(System.getProperty("user.home"), "." + vendorId), applicationId);
    }

    /**
     * @return 設定を置くフォルダ（まだ無いこともある）
     */
    public File getDirectory()
    {
        return directory;
    }

    /**
     * コンポーネントの位置と大きさを、コンポーネント名のファイルに保存する
     */
    public void save(Component root) throws IOException
    {
        Properties bounds = new Properties();
        bounds.setProperty("x", String.valueOf(root.getX()));
        bounds.setProperty("y", String.valueOf(root.getY()));
        bounds.setProperty("width", String.valueOf(root.getWidth()));
        bounds.setProperty("height", String.valueOf(root.getHeight()));
        File file = sessionFile(root);
        if (!directory.isDirectory() && !directory.mkdirs())
        {
            throw new IOException("フォルダを作成できません: " + directory);
        }
        try (OutputStream out = new FileOutputStream(file))
        {
            bounds.store(out, null);
        }
    }

    /**
     * 保存された位置と大きさを戻す。保存されていなければ何もしない
     */
    public void restore(Component root) throws IOException
    {
        File file = sessionFile(root);
        if (!file.exists())
        {
            return;
        }
        Properties bounds = new Properties();
        try (InputStream in = new FileInputStream(file))
        {
            bounds.load(in);
            root.setBounds(Integer.parseInt(bounds.getProperty("x")), Integer.parseInt(bounds.getProperty("y")),
                    Integer.parseInt(bounds.getProperty("width")), Integer.parseInt(bounds.getProperty("height")));
        }
        catch (NumberFormatException ex)
        {
            throw new IOException("不正なセッションファイル: " + file, ex);
        }
    }

    private File sessionFile(Component root) throws IOException
    {
        if (root.getName() == null)
        {
            throw new IOException("コンポーネントに名前がありません");
        }
        return new File(directory, root.getName() + ".session.properties");
    }
}
