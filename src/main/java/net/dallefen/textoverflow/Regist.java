/*
 * Looks up the installed registration ID and shows the key-entry dialog with it. The entered key
 * is checked and stored against App.LATEST_INDESIGN_VERSION, and each outcome is reported in a
 * message box.
 */
package net.dallefen.textoverflow;

import java.util.prefs.BackingStoreException;

import javax.swing.JOptionPane;

import net.dallefen.auth.AuthJDialog;
import net.dallefen.auth.AuthenticationImpl;

/**
 * Runs the "-regist" option: shows the registration ID and stores a valid key. It always ends the
 * JVM, whatever the outcome.
 */
public class Regist
{

    public static void main(String[] args)
    {
        // The record is keyed to App's package, so it is the same node that install wrote under
        // that class.
        AuthenticationImpl auth = new AuthenticationImpl(App.class);

        try
        {
            String id = auth.getId();
            if (id == null)
            {
                JOptionPane.showMessageDialog(null, "インストールをダブルクリックしてください", "ライセンス認証", JOptionPane.WARNING_MESSAGE);
                // Returning still runs the finally block, so the JVM exits here too.
                return;
            }
            AuthJDialog dialog = new AuthJDialog(null, true);
            dialog.setId(id);
            dialog.setTrialDays(30, "TextOverflow", id);
            dialog.setLocationRelativeTo(null);
            dialog.setVisible(true);
            // null means the dialog was cancelled or closed.
            String key = dialog.getKey();
            if (key == null)
            {
                return;
            }
            // regist checks the key against this version string, so a key issued for a different
            // version is rejected.
            if (auth.regist(key, App.LATEST_INDESIGN_VERSION))
            {
                JOptionPane.showMessageDialog(null, "ライセンス認証が完了しました", "ライセンス認証", JOptionPane.INFORMATION_MESSAGE);
            }
            else
            {
                JOptionPane.showMessageDialog(null, "認証キーが正しくありません", "ライセンス認証", JOptionPane.WARNING_MESSAGE);
            }
        }
        catch (SecurityException | BackingStoreException ex)
        {
            // Writing the system preferences node can fail with either of these exceptions when
            // rights are insufficient.
            JOptionPane.showMessageDialog(null, "ライセンス認証できませんでした。管理者として実行してください", "ライセンス認証", JOptionPane.WARNING_MESSAGE);
        }
        finally
        {
            System.exit(0);
        }
    }
}
