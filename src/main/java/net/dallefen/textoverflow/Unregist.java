package net.dallefen.textoverflow;

import java.util.prefs.BackingStoreException;

import javax.swing.JOptionPane;

import net.dallefen.auth.AuthenticationImpl;

/**
 * Runs the "-unregist" option: removes the stored key. It always ends the JVM, whatever the
 * outcome.
 */
public class Unregist
{

    public static void main(String[] args)
    {
        AuthenticationImpl auth = new AuthenticationImpl(App.class);

        try
        {
            // Only the key is removed. The ID and install date stay, so the trial does not
            // restart.
            auth.unregist();
            JOptionPane.showMessageDialog(null, "ライセンス認証を解除しました", "ライセンス認証の解除", JOptionPane.INFORMATION_MESSAGE);
        }
        catch (SecurityException | BackingStoreException ex)
        {
            JOptionPane.showMessageDialog(null, "ライセンス認証を解除できませんでした。管理者として実行してください", "ライセンス認証の解除", JOptionPane.WARNING_MESSAGE);
        }
        finally
        {
            // This also runs after a failure, so every path ends the JVM.
            System.exit(0);
        }
    }
}
