/*
 * Program entry point that chooses between the Swing window and command-line actions based on the
 * first argument. With no arguments it builds the main frame on the event dispatch thread, runs
 * the launch check, and shows the frame with restored session state. Otherwise it dispatches to
 * the install, registration or unregistration entry points, or runs a JSON job after the launch
 * check. IniData reads the session storage and the version constant, and LaunchChecker reads the
 * version constant.
 */
package net.dallefen.textoverflow;

import java.awt.Component;
import java.awt.EventQueue;
import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;

import net.dallefen.dtp.JsxScriptException;

import org.jdesktop.application.SessionStorage;

public class App
{

    /**
     * Package-private so that IniData can keep its settings file in this storage's directory.
     */
    final static SessionStorage SESSION_STOREGE = new SessionStorage("LinkCube", "TextOverflow");
    final static String LATEST_INDESIGN_VERSION = "InDesign2024";

    /**
     * Session state is restored before the component is made visible, so it appears with its saved
     * state. A restore IOException is only logged, and the component is shown either way.
     */
    public static void show(Component root)
    {
        try
        {
            SESSION_STOREGE.restore(root);
        }
        catch (IOException ex)
        {
            Logger.getLogger(App.class.getName()).log(Level.SEVERE, null, ex);
        }
        root.setVisible(true);
    }

    public static void main(String[] args)
    {
        try
        {
            // If the system look and feel cannot be set, the exception is ignored and Swing keeps
            // its default look and feel.
            UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
        }
        catch (ClassNotFoundException | InstantiationException | IllegalAccessException | UnsupportedLookAndFeelException e)
        {
        }

        if (args.length == 0)
        {
            // The frame is built and shown on the event dispatch thread. The launch check runs
            // before show, so a failed check exits before the window ever appears.
            EventQueue.invokeLater(new Runnable()
            {

                @Override
                public void run()
                {
                    MainJFrame mainFrame = new MainJFrame();
                    new LaunchChecker().check(mainFrame);
                    show(mainFrame);
                }
            });
        }
        else
        {
            // Only the first argument selects the action, compared after lowercasing, so
            // "-INSTALL" and "JOB.JSON" match as well.
            String arg0 = args[0].toLowerCase();
            if (arg0.equals("-install"))
            {
                Install.main(new String[]
                {
                });
            }
            else if (arg0.equals("-regist"))
            {
                Regist.main(new String[]
                {
                });
            }
            else if (arg0.equals("-unregist"))
            {
                Unregist.main(new String[]
                {
                });
            }
            else if (arg0.endsWith(".json"))
            {
                // Passing null gives the check's dialogs no parent and an empty title. The full
                // original args, not the lowercased copy, go to TextOverflow.main, and its script
                // or IO failures print only their message.
                new LaunchChecker().check(null);
                try
                {
                    TextOverflow.main(args);
                }
                catch (JsxScriptException | IOException ex)
                {
                    System.out.println(ex.getMessage());
                }
            }
            else
            {
                // Reached by any other first argument, for example "-help" or "job.txt".
                System.out.println("TextOverflowの引数が無効です");
            }
        }
    }
}
