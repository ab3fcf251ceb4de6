/*
 * Runs the trial and license check before the tool does any work. It shows a warning and exits the
 * JVM when the result is NG or NEED_INSTALL, or when a SecurityException is thrown; any other
 * result returns normally and the caller continues. App calls it before showing the main window
 * and before a JSON run.
 */
package net.dallefen.textoverflow;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

import net.dallefen.auth.AuthenticationImpl;

public class LaunchChecker
{

    public LaunchChecker()
    {
    }

    public void check(JFrame frame)
    {
        // With a null frame, as on the JSON command-line path, the dialogs have no parent and an
        // empty title.
        String title = "";
        if (frame != null)
        {
            title = frame.getTitle();
        }
        AuthenticationImpl auth = new AuthenticationImpl(this.getClass());

        try
        {
            // The first argument 30 matches the 30-day trial period named in the NG message. The
            // latest-version constant is passed along with it.
            AuthenticationImpl.Auth check = auth.check(30, App.LATEST_INDESIGN_VERSION);
            if (check == AuthenticationImpl.Auth.NG)
            {
                JOptionPane.showMessageDialog(frame,
                        "ご利用頂きありがとうございます。\n"
                        + "30日間の試用期間が終了したか、認証キーが正しくありません。\n"
                        + "引き続きご利用頂くには、ライセンス認証をダブルクリックしてください。",
                        title,
                        JOptionPane.WARNING_MESSAGE);
                // The modal dialog blocks until it is closed, and only then does the process exit
                // with status 0.
                System.exit(0);
            }
            else if (check == AuthenticationImpl.Auth.NEED_INSTALL)
            {
                JOptionPane.showMessageDialog(frame, "インストールをダブルクリックしてください", title, JOptionPane.WARNING_MESSAGE);
                System.exit(0);
            }
        }
        catch (SecurityException ex)
        {
            JOptionPane.showMessageDialog(frame, "インストールをダブルクリックしてください", title, JOptionPane.WARNING_MESSAGE);
            System.exit(0);
        }
    }

}
