/*
 * Entry point behind the "-install" argument. It asks the authentication object built for App to
 * install, reports whether it installed or found an existing installation, and ends the JVM.
 */
package net.dallefen.textoverflow;

import java.util.prefs.BackingStoreException;

import javax.swing.JOptionPane;

import net.dallefen.auth.AuthenticationImpl;

public class Install
{

    public static void main(String[] args)
    {
        AuthenticationImpl auth = new AuthenticationImpl(App.class);

        try
        {
            // true means a new install and false means one already exists. A SecurityException or
            // BackingStoreException is reported as needing administrator rights.
            if (auth.install("to-"))
            {
                JOptionPane.showMessageDialog(null, "インストールが正常に終了しました", "インストール", JOptionPane.INFORMATION_MESSAGE);
            }
            else
            {
                JOptionPane.showMessageDialog(null, "既にインストール済みです", "インストール", JOptionPane.INFORMATION_MESSAGE);
            }
        }
        catch (SecurityException | BackingStoreException ex)
        {
            JOptionPane.showMessageDialog(null, "インストールできませんでした。管理者として実行してください", "インストール", JOptionPane.WARNING_MESSAGE);
        }
        finally
        {
            // Runs on every path, including unexpected runtime exceptions, so the process always
            // exits with status 0 once the dialog is closed.
            System.exit(0);
        }
    }
}
