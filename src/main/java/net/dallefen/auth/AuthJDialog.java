/*
 * Shows a license authentication dialog with a message area listing the application steps, a
 * read-only registration ID field with a copy button, a key field with a paste button, a button
 * that opens a license page in the browser, and authenticate and cancel buttons. The caller fills
 * it through setId and setTrialDays before showing it, then reads the result through getKey once
 * the dialog has been disposed. Authenticate stores the typed key and disposes the dialog, but
 * refuses an empty field. Cancel sets the key to null and disposes. The key field is the only
 * state shared between the button handlers and the caller.
 */
package net.dallefen.auth;

import java.awt.Component;
import java.awt.Desktop;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.io.IOException;
import java.net.URI;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.TransferHandler;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;
import javax.swing.WindowConstants;
import javax.swing.text.Keymap;

/**
 * ライセンス認証用ダイアログ
 *
 */
public class AuthJDialog extends javax.swing.JDialog {
    private JButton jButtonAuth;
    private JButton jButtonCancel;
    private JButton jButtonClipCopy;
    private JButton jButtonPaste;
    private JButton jButtonURLLink;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JScrollPane jScrollPane1;
    private JTextArea jTextAreaMsg;
    private JTextField jTextFieldId;
    private JTextField jTextFieldKey;

    /**
     * Result read by getKey. It is null before any authenticate press and after cancel. Otherwise
     * it holds the key-field text from the last authenticate press. Closing the window with its
     * close box disposes the dialog without touching it.
     */
    private String key;

    /**
     * Creates new form AuthJDialog
     *
     * @param parent
     * @param modal
     */
    public AuthJDialog(Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
        // os.name is upper-cased so that names such as "Mac OS X" match the "MAC" prefix. Only on
        // such systems is Command-C bound to copy in the message area.
        if (System.getProperty("os.name").toUpperCase().startsWith("MAC")) {
            // MacOS用のキーストローク設定（ctrl→command）
            Keymap km = jTextAreaMsg.getKeymap();
            KeyStroke ks = KeyStroke.getKeyStroke(KeyEvent.VK_C, InputEvent.META_DOWN_MASK);
            // The binding goes into the message area's keymap, so Command-C copies the selected
            // message text to the system clipboard through the standard copy action.
            km.addActionForKeyStroke(ks, TransferHandler.getCopyAction());
        }
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">
    private void initComponents() {

        // Every component is created first, because the listeners and the layout below refer to
        // them.
        jButtonCancel = new JButton();
        jButtonAuth = new JButton();
        jLabel1 = new JLabel();
        jTextFieldId = new JTextField();
        jLabel2 = new JLabel();
        jTextFieldKey = new JTextField();
        jScrollPane1 = new JScrollPane();
        jTextAreaMsg = new JTextArea();
        jButtonClipCopy = new JButton();
        jButtonPaste = new JButton();
        jButtonURLLink = new JButton();

        // The close box ends the dialog like a button but leaves key unchanged, so the caller sees
        // whatever it already held.
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("ライセンス認証");

        jButtonCancel.setText("キャンセル");
        jButtonCancel.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonCancelActionPerformed(evt);
            }
        });

        jButtonAuth.setText("認証する");
        jButtonAuth.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonAuthActionPerformed(evt);
            }
        });

        jLabel1.setText("登録ID：");

        // The ID can't be typed over. Only setId changes it, and the user can only take it out
        // with the copy button.
        jTextFieldId.setEditable(false);

        jLabel2.setText("認証キー：");

        jTextAreaMsg.setColumns(20);
        jTextAreaMsg.setFont(new Font("Monospaced", Font.PLAIN, 18));
        jTextAreaMsg.setRows(5);
        // Placeholder text with product and ID markers. setTrialDays replaces the whole text, so
        // this version is seen only when that method is never called, as in main.
        jTextAreaMsg.setText("ご利用頂ありがとうございます。\n30日間の試用期間後、ご利用頂くには以下の手順が必要です。\n\n●手順１：下記の内容に、会社名、氏名、メールアドレス、請求書送付方法を記載の上、\ninfo@vendor.exampleへメール送信するか\n「ライセンス認証お申込み」ボタンからお申し込みください。\n\n＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝\n製品名：<製品名>\n登録ID：<登録ID>\n会社名（個人の方は個人と記入）：\n氏名：\nメールアドレス：\n請求書送付方法：メール　または　郵送\n＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝\n\n●手順２：返信メールに記載された認証キーを入力します。\n●手順３：認証するボタンをクリックします。\n");
        jScrollPane1.setViewportView(jTextAreaMsg);

        jButtonClipCopy.setText("クリップボードへコピー");
        jButtonClipCopy.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonClipCopyActionPerformed(evt);
            }
        });

        jButtonPaste.setText("クリップボードからペースト");
        jButtonPaste.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonPasteActionPerformed(evt);
            }
        });
        jButtonURLLink.setText("ライセンス認証お申込み");
        jButtonURLLink.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonURLLinkActionPerformed(evt);
            }
        });

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // The message area and the link button stretch across the full width from 994 px. Each of
        // the two rows holds a label, a field stretching from 756 px and a clipboard button.
        // Authenticate and cancel sit right-aligned.
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(layout.createSequentialGroup()
                                .addContainerGap()
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                        .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 994, Short.MAX_VALUE)
                                        .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                                                .addComponent(jButtonAuth)
                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                .addComponent(jButtonCancel))
                                        .addComponent(jButtonURLLink, GroupLayout.DEFAULT_SIZE, 994, Short.MAX_VALUE)
                                        .addGroup(layout.createSequentialGroup()
                                                .addComponent(jLabel1)
                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                .addComponent(jTextFieldId, GroupLayout.DEFAULT_SIZE, 756, Short.MAX_VALUE)
                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                .addComponent(jButtonClipCopy))
                                        .addGroup(layout.createSequentialGroup()
                                                .addComponent(jLabel2)
                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                .addComponent(jTextFieldKey, GroupLayout.DEFAULT_SIZE, 756, Short.MAX_VALUE)
                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                .addComponent(jButtonPaste)))
                                .addContainerGap())
        );

        // linkSize gives each pair the width of its wider member, so the fields line up under
        // equal labels and paired buttons match.
        layout.linkSize(SwingConstants.HORIZONTAL, new Component[]{jButtonAuth, jButtonCancel});

        layout.linkSize(SwingConstants.HORIZONTAL, new Component[]{jLabel1, jLabel2});

        layout.linkSize(SwingConstants.HORIZONTAL, new Component[]{jButtonClipCopy, jButtonPaste});

        // The message area is fixed at 510 px high. The gap of 43 before the bottom buttons can
        // grow, so extra height pushes authenticate and cancel to the bottom edge.
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                                .addContainerGap()
                                .addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, 510, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(jButtonURLLink)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                        .addComponent(jLabel1)
                                        .addComponent(jTextFieldId, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(jButtonClipCopy))
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                        .addComponent(jLabel2)
                                        .addComponent(jTextFieldKey, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(jButtonPaste))
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 43, Short.MAX_VALUE)
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                        .addComponent(jButtonCancel)
                                        .addComponent(jButtonAuth))
                                .addContainerGap())
        );

        // Sizes the dialog to the preferred sizes the two layout groups produce.
        pack();
    }// </editor-fold>

    private void jButtonClipCopyActionPerformed(ActionEvent evt) {
        Clipboard clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();

        StringSelection selection = new StringSelection(jTextFieldId.getText());
        // The StringSelection is both the contents and the owner, and its lostOwnership does
        // nothing, so losing the clipboard to another program needs no handling.
        clipboard.setContents(selection, selection);
    }

    private void jButtonAuthActionPerformed(ActionEvent evt) {
        // The key is stored before the check, so pressing with an empty field leaves key as ""
        // while the dialog stays open. The text is not trimmed, so a key made only of spaces
        // passes.
        key = jTextFieldKey.getText();
        if (key.equals("")) {
            JOptionPane.showMessageDialog(this, "認証キーを入力してください", this.getTitle(), JOptionPane.WARNING_MESSAGE);
            return;
        }
        // Disposing returns control from the caller's modal setVisible call, after which getKey
        // gives this value.
        this.dispose();
    }

    private void jButtonCancelActionPerformed(java.awt.event.ActionEvent evt) {
        // null marks cancellation and overwrites any "" left by an earlier empty authenticate
        // press.
        this.key = null;
        this.dispose();
    }

    private void jButtonPasteActionPerformed(java.awt.event.ActionEvent evt) {
        Clipboard clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
        try {
            // getData throws UnsupportedFlavorException when the clipboard holds no text, such as
            // an image. The key field then keeps its previous text. The cast holds because
            // stringFlavor delivers a String.
            String data = (String) clipboard.getData(DataFlavor.stringFlavor);
            jTextFieldKey.setText(data);
        } catch (UnsupportedFlavorException | IOException e) {
            // 失敗なら何もしない
        }
    }

    private void jButtonURLLinkActionPerformed(java.awt.event.ActionEvent evt) {
        try {
            // Opens the license page in the default browser. If launching it throws IOException, a
            // warning appears instead and the dialog stays open.
            Desktop.getDesktop().browse(URI.create("https://vendor.example/license"));
        } catch (IOException ex) {
            JOptionPane.showMessageDialog(this, "URLリンク先をブラウザで表示できませんでした", this.getTitle(), JOptionPane.WARNING_MESSAGE);
        }
    }

    // 登録IDを設定する
    public void setId(String id) {
        // Fills the read-only ID field that the copy button puts on the clipboard. It does not
        // touch the message text, which gets the ID only from setTrialDays.
        jTextFieldId.setText(id);
    }

    // 認証キーを取得する
    public String getKey() {
        // Meaningful once the dialog has been disposed, as the key field describes.
        return key;
    }

    /**
     * Rebuilds the whole message from the given days, product name and ID. For example, trialDays
     * 14, pName "P" and id "A1" give the lines "14日間の試用期間後…", "製品名：P" and "登録ID：A1". A null pName
     * or id appears as "null" through string concatenation. Call it with the same id passed to
     * setId so that the field and the message agree.
     */
    public void setTrialDays(int trialDays, String pName, String id) {
        String tx = "ご利用頂きありがとうございます。\n"
                + trialDays + "日間の試用期間後、ご利用頂くには以下の手順が必要です。\n\n"
                + "●手順１：下記の内容に、会社名、氏名、メールアドレス、請求書送付方法を記載の上、\n"
                + "contact@vendor.exampleへメール送信するか\n「ライセンス認証お申込み」ボタンからお申し込みください。\n\n"
                + "＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝\n"
                + "製品名：" + pName + "\n"
                + "登録ID：" + id
                + "\n会社名（個人の方は個人と記入）：\n"
                + "氏名：\n"
                + "メールアドレス：\n"
                + "請求書送付方法：メール　または　郵送\n"
                + "＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝\n"
                + "\n●手順２：返信メールに記載された認証キーを入力します。\n"
                + "●手順３：認証するボタンをクリックします。\n";
        jTextAreaMsg.setText(tx);
    }

    /*
     * @param args the command line arguments
     */
    public static void main(String[] args) {
        // Set the Nimbus look and feel
        // <editor-fold defaultstate="collapsed" desc=" Look and feel setting code (optional) ">
        /* If Nimbus is not available, stay with the default look and feel. */
        try {
            // Takes the first installed look and feel named Nimbus. If there is none, the loop
            // ends and the default stays.
            for (UIManager.LookAndFeelInfo info : UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            // Each failure is logged at SEVERE with no message, and the dialog is still shown
            // under the default look and feel.
            Logger.getLogger(AuthJDialog.class.getName()).log(Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            Logger.getLogger(AuthJDialog.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            Logger.getLogger(AuthJDialog.class.getName()).log(Level.SEVERE, null, ex);
        } catch (UnsupportedLookAndFeelException ex) {
            Logger.getLogger(AuthJDialog.class.getName()).log(Level.SEVERE, null, ex);
        }
        //</editor-fold>

        /* Create and display the dialog */
        EventQueue.invokeLater(new Runnable() {

            public void run() {
                // Demo run with no parent, modal, and without setId or setTrialDays, so the ID
                // field is empty and the message shows its placeholders. It is created on the
                // event dispatch thread through invokeLater.
                AuthJDialog dialog = new AuthJDialog(null, true);
                dialog.setVisible(true);
            }
        });
    }
}
