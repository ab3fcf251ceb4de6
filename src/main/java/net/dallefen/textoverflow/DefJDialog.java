/*
 * Edits one text-overflow match rule in a modal dialog. setOverflowData loads a MatchItem and the
 * list of sibling rules into the controls, and the user then edits the target style, a line
 * condition, an ordered table of processing steps and the action taken once the limit is reached.
 * OK checks the input and builds a new MatchItem, which isOkPressed and getMatchItem then expose.
 * A table listener rewrites each edited limit or step cell into a number plus a unit. The current
 * inputs can also be saved as a JSON default, and every dispose of the dialog saves its window
 * state to the session storage.
 */
package net.dallefen.textoverflow;

import java.awt.Frame;
import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.BorderFactory;
import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.filechooser.FileNameExtensionFilter;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

import net.dallefen.dtp.JsxScriptException;

public class DefJDialog extends JDialog {

  /**
   * initComponents must run before init, because init changes the chooser, the table model and the
   * column editor that initComponents creates. With modal set to true, showing the dialog blocks
   * its caller until dispose, so the caller can read isOkPressed and getMatchItem afterwards.
   */
  public DefJDialog(Frame parent, boolean modal) {
    super(parent, modal);
    initComponents();
    init();
  }

  /**
   * Adds a script file filter, swaps in the validating table model, installs the drag transfer
   * handler and a combo-box editor for the method column, and attaches the listener that
   * normalizes edited cells.
   */
  private void init() {

    // ファイルチューザー
    FileNameExtensionFilter jsFilter = new FileNameExtensionFilter("JavaScriptファイル", "jsx", "js", "jsxbin");
    // The filter is both added and selected, so the chooser opens showing only files ending in
    // jsx, js or jsxbin.
    jFileChooserScr.addChoosableFileFilter(jsFilter);
    jFileChooserScr.setFileFilter(jsFilter);

    // 検証付きテーブルモデルに置き換え
    ValidatableTableModel model = new ValidatableTableModel((DefaultTableModel) jTableProcess.getModel());
    // The wrapper is built around the String-typed DefaultTableModel from initComponents and is
    // installed before the listener below is attached. The listener, the Add and Delete handlers
    // and setMatchData all cast getModel() to ValidatableTableModel, which holds only after this
    // line.
    jTableProcess.setModel(model);
    // The handler is set alongside drag being enabled and the INSERT_ROWS drop mode set in
    // initComponents. Row order matters, because OK and makeDefaultItem copy the rows into
    // item.order from top to bottom.
    jTableProcess.setTransferHandler(new TableRowTransferHandler2());

    // 0列目のカラムに処理方法設定の選択用コンボボックスをエディタにする
    TableColumnModel columnModel = jTableProcess.getColumnModel();
    // The three labels offered here are the exact strings that the listener, setMatchData,
    // makeDefaultItem and the OK handler switch on. Any other value falls to the 変形 / hscale
    // default in each of them.
    TableColumn column1 = columnModel.getColumn(0);
    JComboBox<String> cb1 = new JComboBox<>();
    cb1.addItem("変形");
    cb1.addItem("サイズ");
    cb1.addItem("行送り");
    cb1.setBorder(BorderFactory.createEmptyBorder());
    column1.setCellEditor(new DefaultCellEditor(cb1));

    // Reacts to cell edits by rewriting the edited row. A change of method resets that row's
    // limit, and a change of limit or step is reduced to a number with the unit that suits the
    // row's method.
    jTableProcess.getModel().addTableModelListener(new TableModelListener() {
      @Override
      public void tableChanged(TableModelEvent e) {
        // Only UPDATE events are handled. Rows added through addRow arrive as INSERT events and
        // keep the values they were given, so setMatchData and the Add button must pass values
        // already in normal form.
        if (e.getType() == TableModelEvent.UPDATE) {
          int row = e.getFirstRow();
          int col = e.getColumn();
          ValidatableTableModel model = (ValidatableTableModel) jTableProcess.getModel();
          // The String cast relies on every column being declared String in initComponents and on
          // every write in this class storing a String.
          String value = (String) model.getValueAt(row, col);
          // 処理方法の変更
          if (col == 0) {
            // A new method resets the limit to that method's default: サイズ gets 6Q and step 1, 行送り
            // gets 5mm, and anything else gets 60%. For the last two the step cell keeps its old
            // value.
            switch (value) {
              case "サイズ":
                // If the model reports these writes as UPDATE events, they come back through the
                // column 1 and column 2 branches. The defaults are already in the form those
                // branches produce, so re-normalizing "6Q" gives "6Q" again: there is no pt in the
                // text, the unit is Q and the number found is 6.
                model.setValueAt("6Q", row, 1);
                model.setValueAt("1", row, 2);
                break;
              case "行送り":
                model.setValueAt("5mm", row, 1);
                break;
              default:
                model.setValueAt("60%", row, 1);
            }
          } else if (col == 1) {
            // 処理限度
            value = value.replaceAll("[ \u3000]", "");
            // numPatt yields the first signed decimal in the text; for example "12.5pt" gives
            // "12.5" and "-3Q" gives "-3".
            Matcher matcher = numPatt.matcher(value);
            String unit = "";
            // The unit to append depends on the method in column 0 of the same row, not on the
            // cell being edited.
            String value0 = (String) model.getValueAt(row, 0);
            switch (value0) {
              case "サイズ":
                // For size, pt is chosen when the text contains pt in any letter case, and Q
                // otherwise. So "10PT" becomes "10pt" and "10" becomes "10Q".
                if (value.toLowerCase().contains("pt")) {
                  unit = "pt";
                } else {
                  unit = "Q";
                }
                if (matcher.find()) {
                  model.setValueAt(matcher.group() + unit, row, col);
                } else {
                  // When no number is found the default 6 is kept with the detected unit, so "pt"
                  // on its own becomes "6pt" and an empty cell becomes "6Q".
                  model.setValueAt("6" + unit, row, col);
                }
                break;
              case "行送り":
                // For leading, pt is tested first, then H in any case, then mm as the fallback. So
                // "8pt" gives "8pt", "20h" gives "20H" and "5" gives "5mm".
                if (value.toLowerCase().contains("pt")) {
                  unit = "pt";
                } else if (value.toUpperCase().contains("H")) {
                  unit = "H";
                } else {
                  unit = "mm";
                }
                if (matcher.find()) {
                  model.setValueAt(matcher.group() + unit, row, col);
                } else {
                  // A missing number falls back to 5 with the detected unit, so "H" becomes "5H".
                  model.setValueAt("5" + unit, row, col);
                }
                break;
              default:
                // For the scale method any unit text is dropped and % is appended, so "70 %"
                // becomes "70%" and "abc" becomes "60%".
                if (matcher.find()) {
                  model.setValueAt(matcher.group() + "%", row, col);
                } else {
                  model.setValueAt("60%", row, col);
                }
            }
          } else {
            // 刻み値
            value = value.replaceAll("[ \u3000]", "");
            // The step column keeps only the number, with no unit, so "10%" becomes "10" and an
            // empty cell becomes "5".
            Matcher matcher = numPatt.matcher(value);
            if (matcher.find()) {
              model.setValueAt(matcher.group(), row, col);
            } else {
              model.setValueAt("5", row, col);
            }
          }
        }
      }
    });

  }

  /**
   * 一括設定用に、スタイル指定と行条件、初期値ボタンを非表示にする
   *
   * @param sw 非表示にする:<code>true</code>
   */
  void setAllOverflowView(boolean sw) {

    // Hiding these controls changes how OK behaves. A hidden name field skips the empty-name
    // check, a hidden type combo makes OK store type "all", and a hidden line-value field skips
    // the line-value check.
    jButtonRefName.setVisible(!sw);
    jComboBoxType.setVisible(!sw);
    jTextFieldName.setVisible(!sw);

    jCheckBoxUniform.setVisible(!sw);
    jTextFieldProcessParam.setVisible(!sw);
    jComboBoxProcessType.setVisible(!sw);

    // In the hidden mode the default-saving button is hidden too, so makeDefaultItem cannot run
    // from a bulk setting.
    jButtonSetDefault.setVisible(!sw);
  }

  /**
   * Must be called before the dialog is shown, because the OK handler loops over items for its
   * duplicate check and compares each entry with item by identity. okPressed is reset here, so a
   * reused dialog does not report an OK from an earlier session.
   */
  void setOverflowData(List<MatchItem> items, MatchItem item, String indesignVer) {
    this.items = items;
    this.matchItem = item;
    this.okPressed = false;
    this.indesignVer = indesignVer;
    setMatchData(item);
  }

  /**
   * Copies a MatchItem into the controls, turning English keys into the Japanese labels the
   * controls show. A switch on a null String throws NullPointerException, so type, line and
   * limitOver must be non-null, and so must limitOverValue1 when limitOver is style.
   */
  private void setMatchData(MatchItem mItem) {
    // スタイルタイプ
    switch (mItem.type) {
      case "paragraph-style":
        jComboBoxType.setSelectedItem("段落スタイル");
        break;
      case "character-style":
        jComboBoxType.setSelectedItem("文字スタイル");
        break;
    }

    // スタイル名
    jTextFieldName.setText(mItem.name);
    // すべて適用
    jCheckBoxUniform.setSelected(mItem.sync);
    // 行長
    jTextFieldProcessParam.setText(mItem.lineValue);
    // 行条件
    switch (mItem.line) {
      case "length":
        jComboBoxProcessType.setSelectedIndex(1);
        break;
      case "count":
        jComboBoxProcessType.setSelectedIndex(2);
        break;
      default:
        jComboBoxProcessType.setSelectedIndex(0);
    }
    // 順序
    ValidatableTableModel model = (ValidatableTableModel) jTableProcess.getModel();
    model.removeAll();
    // An empty order still produces one row, with the same values as the Add button. The table
    // therefore never opens empty, which matters because OK rejects a table with no rows.
    if (mItem.order.isEmpty()) {
      model.addRow(new String[]{"変形", "60%", "5"});
    } else {
      // Each saved step is mapped back to its label. Any method other than size and leading,
      // hscale included, shows as 変形. The limit and skip strings are inserted exactly as stored,
      // since inserts are not normalized.
      for (OrderInfo odr : mItem.order) {
        switch (odr.method) {
          case "size":
            model.addRow(new String[]{"サイズ", odr.limit, odr.skip});
            break;
          case "leading":
            model.addRow(new String[]{"行送り", odr.limit, odr.skip});
            break;
          default:
            model.addRow(new String[]{"変形", odr.limit, odr.skip});
        }
      }
    }

    // 処理限度の後処理
    switch (mItem.limitOver) {
      case "color":
        jComboBoxLimitProcess.setSelectedIndex(1);
        break;
      case "style":
        jComboBoxLimitProcess.setSelectedIndex(2);
        // There is no default case here either, so an unrecognized style kind leaves
        // jComboBoxStyle as it was, while the style name is still copied.
        switch (mItem.limitOverValue1) {
          case "paragraph-style":
            jComboBoxStyle.setSelectedItem("段落スタイル");
            break;
          case "character-style":
            jComboBoxStyle.setSelectedItem("文字スタイル");
            break;
        }
        jTextFieldStyle.setText(mItem.limitOverValue2);
        break;
      case "textframe":
        jComboBoxLimitProcess.setSelectedIndex(3);
        // For textframe, value 1 fills the character-length field and value 2 the line-length
        // field, which is the same pairing OK uses when writing them back.
        jTextFieldCharLength.setText(mItem.limitOverValue1);
        jTextFieldLineLength.setText(mItem.limitOverValue2);
        break;
      case "script":
        jComboBoxLimitProcess.setSelectedIndex(4);
        jTextFieldScript.setText(mItem.limitOverValue1);
        break;
      default:
        jComboBoxLimitProcess.setSelectedIndex(0);
    }
  }

  /**
   * OKが押されているか
   *
   * @return OKが押されているときtrue
   */
  public boolean isOkPressed() {
    // Holds true only after the OK handler has passed every check since the last setOverflowData
    // call. Cancel and the close box leave it false.
    return okPressed;
  }

  /**
   * マッチ設定
   *
   * @return マッチ設定
   */
  public MatchItem getMatchItem() {
    // Before OK this is the object given to setOverflowData. After OK it is the newly built
    // MatchItem, and the object passed in is not modified by this class.
    return matchItem;
  }

  /**
   * デフォルト設定
   *
   * @return 現在の入力内容から作った初期値用の設定（スタイル名は空）
   */
  private MatchItem makeDefaultItem() {
    // Builds the same structure the OK handler builds, but with no validation, an empty name and a
    // type always taken from the combo, so never "all". Index 0 of the type combo means
    // paragraph-style and index 1 means character-style.
    String[] tys = {"paragraph-style", "character-style"};
    MatchItem item = new MatchItem();
    // タイプ
    item.type = tys[jComboBoxType.getSelectedIndex()];
    // スタイル名
    item.name = "";
    // すべて適用
    item.sync = jCheckBoxUniform.isSelected();
    // 行条件値
    item.lineValue = jTextFieldProcessParam.getText();
    // 行条件
    String[] types = {"none", "length", "count"};
    // The index lookup relies on the line-condition combo listing exactly three items in the order
    // none, length, count.
    item.line = types[jComboBoxProcessType.getSelectedIndex()];
    // 順序
    TableModel model = jTableProcess.getModel();
    // Rows are read from top to bottom, so the table's visual order becomes the list order. Values
    // are whatever the cells hold after the listener's normalization.
    for (int i = 0; i < model.getRowCount(); i++) {
      String v0 = (String) model.getValueAt(i, 0);
      String v1 = (String) model.getValueAt(i, 1);
      String v2 = (String) model.getValueAt(i, 2);
      // 識別文字を英字に変換
      OrderInfo od = new OrderInfo();
      // Each label is turned back into its stored key, and any unrecognized label becomes hscale.
      switch (v0) {
        case "サイズ":
          od.method = "size";
          break;
        case "行送り":
          od.method = "leading";
          break;
        default:
          od.method = "hscale";
          break;
      }
      // 処理限度
      od.limit = v1;
      // 刻み
      od.skip = v2;
      item.order.add(od);
    }

    // 処理限度後処理
    String[] ovTypes = {"none", "color", "style", "textframe", "script"};
    // The ovTypes order must match the five items of jComboBoxLimitProcess. For example, index 3,
    // テキストフレームを広げる, becomes textframe.
    item.limitOver = ovTypes[jComboBoxLimitProcess.getSelectedIndex()];
    // 処理限度値
    switch (item.limitOver) {
      case "style":
        if (jComboBoxStyle.getSelectedIndex() == 0) {
          item.limitOverValue1 = "paragraph-style";
        } else {
          item.limitOverValue1 = "character-style";
        }
        item.limitOverValue2 = jTextFieldStyle.getText();
        break;
      case "textframe":
        item.limitOverValue1 = jTextFieldCharLength.getText();
        item.limitOverValue2 = jTextFieldLineLength.getText();
        break;
      case "script":
        item.limitOverValue1 = jTextFieldScript.getText();
        break;
    }

    return item;
  }

    /**
     * This method is called from within the constructor to initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is always
     * regenerated by the Form Editor.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // Every control the handlers use is created here, before any of them is configured, so
        // none are null once the constructor returns.
        jFileChooserScr = new javax.swing.JFileChooser();
        jButtonRefName = new javax.swing.JButton();
        jComboBoxType = new javax.swing.JComboBox<>();
        jTextFieldName = new javax.swing.JTextField();
        jTabbedPane1 = new javax.swing.JTabbedPane();
        jPanel1 = new javax.swing.JPanel();
        jCheckBoxUniform = new javax.swing.JCheckBox();
        jTextFieldProcessParam = new javax.swing.JTextField();
        jComboBoxProcessType = new javax.swing.JComboBox<>();
        jScrollPane1 = new javax.swing.JScrollPane();
        jTableProcess = new javax.swing.JTable();
        jButtonAdd = new javax.swing.JButton();
        jButtonDel = new javax.swing.JButton();
        jPanel2 = new javax.swing.JPanel();
        jLabel1 = new javax.swing.JLabel();
        jComboBoxLimitProcess = new javax.swing.JComboBox<>();
        jPanelStyle = new javax.swing.JPanel();
        jButtonRefStyle = new javax.swing.JButton();
        jComboBoxStyle = new javax.swing.JComboBox<>();
        jTextFieldStyle = new javax.swing.JTextField();
        jPanelFrameExtend = new javax.swing.JPanel();
        jLabelCharLength = new javax.swing.JLabel();
        jTextFieldCharLength = new javax.swing.JTextField();
        jLabelLineLength = new javax.swing.JLabel();
        jTextFieldLineLength = new javax.swing.JTextField();
        jPanelScript = new javax.swing.JPanel();
        jButtonRefScript = new javax.swing.JButton();
        jTextFieldScript = new javax.swing.JTextField();
        jButtonCancel = new javax.swing.JButton();
        jButtonOK = new javax.swing.JButton();
        jButtonSetDefault = new javax.swing.JButton();

        jFileChooserScr.setName("jFileChooserScr"); // NOI18N

        // DISPOSE_ON_CLOSE makes the close box dispose the dialog. That fires windowClosed and so
        // formWindowClosed, the same as OK and Cancel do.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        // All visible texts come from this bundle. A missing key throws MissingResourceException
        // while the dialog is being built.
        java.util.ResourceBundle bundle = java.util.ResourceBundle.getBundle("net/dallefen/textoverflow/resources/DefJDialog"); // NOI18N
        setTitle(bundle.getString("DefForm.title")); // NOI18N
        setName("DefForm"); // NOI18N
        // The listener hooks windowClosed rather than windowClosing, so the session save runs
        // after every dispose, not only when the user clicks the close box.
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosed(java.awt.event.WindowEvent evt) {
                formWindowClosed(evt);
            }
        });

        jButtonRefName.setText(bundle.getString("jButtonRefName.text")); // NOI18N
        jButtonRefName.setName("jButtonRefName"); // NOI18N
        jButtonRefName.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonRefNameActionPerformed(evt);
            }
        });

        // This item order fixes index 0 as paragraph style and index 1 as character style, which
        // the tys arrays depend on.
        jComboBoxType.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "段落スタイル", "文字スタイル" }));
        jComboBoxType.setName("jComboBoxType"); // NOI18N

        jTextFieldName.setText(bundle.getString("jTextFieldName.text")); // NOI18N
        jTextFieldName.setName("jTextFieldName"); // NOI18N

        jTabbedPane1.setName("jTabbedPane1"); // NOI18N

        jPanel1.setName("jPanel1"); // NOI18N

        jCheckBoxUniform.setText(bundle.getString("jCheckBoxUniform.text")); // NOI18N
        jCheckBoxUniform.setName("jCheckBoxUniform"); // NOI18N

        jTextFieldProcessParam.setText(bundle.getString("jTextFieldProcessParam.text")); // NOI18N
        // The field starts disabled to match the combo's initial index 0. The item listener runs
        // only when the selection changes, so nothing else would disable it at start.
        jTextFieldProcessParam.setEnabled(false);
        jTextFieldProcessParam.setName("jTextFieldProcessParam"); // NOI18N

        // The item order gives the indices the types arrays map to none, length and count.
        jComboBoxProcessType.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "文字が入るまで処理をする", "mm以下の行長にする", "行以下にする" }));
        jComboBoxProcessType.setName("jComboBoxProcessType"); // NOI18N
        jComboBoxProcessType.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                jComboBoxProcessTypeItemStateChanged(evt);
            }
        });

        jScrollPane1.setName("jScrollPane1"); // NOI18N

        // The table starts with no rows and three String columns. The anonymous subclass reports
        // String as the class of each column, which the String casts in this class rely on.
        jTableProcess.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {

            },
            new String [] {
                "処理方法", "限度", "刻み値"
            }
        ) {
            Class[] types = new Class [] {
                java.lang.String.class, java.lang.String.class, java.lang.String.class
            };

            public Class getColumnClass(int columnIndex) {
                return types [columnIndex];
            }
        });
        // Row dragging with INSERT_ROWS drop mode pairs with the transfer handler installed in
        // init.
        jTableProcess.setDragEnabled(true);
        jTableProcess.setDropMode(javax.swing.DropMode.INSERT_ROWS);
        jTableProcess.setName("jTableProcess"); // NOI18N
        // Columns cannot be reordered, so view columns 0, 1 and 2 stay the model's method, limit
        // and step columns, which init's column editor and the listener assume.
        jTableProcess.getTableHeader().setReorderingAllowed(false);
        jScrollPane1.setViewportView(jTableProcess);
        // The literal column names above are replaced here by titles from the bundle.
        if (jTableProcess.getColumnModel().getColumnCount() > 0) {
            jTableProcess.getColumnModel().getColumn(0).setHeaderValue(bundle.getString("jTableProcess.columnModel.title0")); // NOI18N
            jTableProcess.getColumnModel().getColumn(1).setHeaderValue(bundle.getString("jTableProcess.columnModel.title1")); // NOI18N
            jTableProcess.getColumnModel().getColumn(2).setHeaderValue(bundle.getString("jTableProcess.columnModel.title2")); // NOI18N
        }

        jButtonAdd.setText(bundle.getString("jButtonAdd.text")); // NOI18N
        jButtonAdd.setName("jButtonAdd"); // NOI18N
        jButtonAdd.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonAddActionPerformed(evt);
            }
        });

        jButtonDel.setText(bundle.getString("jButtonDel.text")); // NOI18N
        jButtonDel.setName("jButtonDel"); // NOI18N
        jButtonDel.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonDelActionPerformed(evt);
            }
        });

        // The first tab places the uniform check box, then the line value field with its condition
        // combo, and then the step table with the Add and Delete buttons stacked on its right.
        javax.swing.GroupLayout jPanel1Layout = new javax.swing.GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(jCheckBoxUniform)
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addComponent(jTextFieldProcessParam, javax.swing.GroupLayout.PREFERRED_SIZE, 100, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jComboBoxProcessType, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                    .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
                        .addComponent(jScrollPane1, javax.swing.GroupLayout.DEFAULT_SIZE, 520, Short.MAX_VALUE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                            .addComponent(jButtonAdd)
                            .addComponent(jButtonDel))))
                .addContainerGap())
        );

        // The Add and Delete buttons are given the same width.
        jPanel1Layout.linkSize(javax.swing.SwingConstants.HORIZONTAL, new java.awt.Component[] {jButtonAdd, jButtonDel});

        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jCheckBoxUniform)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jTextFieldProcessParam, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(jComboBoxProcessType, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addComponent(jButtonAdd)
                        .addGap(18, 18, 18)
                        .addComponent(jButtonDel))
                    .addComponent(jScrollPane1, javax.swing.GroupLayout.DEFAULT_SIZE, 522, Short.MAX_VALUE))
                .addContainerGap())
        );

        jTabbedPane1.addTab(bundle.getString("jPanel1.TabConstraints.tabTitle"), jPanel1); // NOI18N

        jPanel2.setName("jPanel2"); // NOI18N

        jLabel1.setText(bundle.getString("jLabel1.text")); // NOI18N
        jLabel1.setName("jLabel1"); // NOI18N

        // The five items, in order, correspond to none, color, style, textframe and script in the
        // ovTypes arrays.
        jComboBoxLimitProcess.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "なし", "文字を赤くする", "スタイルを変更する", "テキストフレームを広げる", "ユーザースクリプトを実行する" }));
        jComboBoxLimitProcess.setName("jComboBoxLimitProcess"); // NOI18N
        jComboBoxLimitProcess.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                jComboBoxLimitProcessItemStateChanged(evt);
            }
        });

        jPanelStyle.setBorder(javax.swing.BorderFactory.createTitledBorder(bundle.getString("jPanelStyle.border.title"))); // NOI18N
        // The style panel and its controls start disabled to match the initial index 0. The frame
        // and script panels below are set the same way.
        jPanelStyle.setEnabled(false);
        jPanelStyle.setName("jPanelStyle"); // NOI18N

        jButtonRefStyle.setText(bundle.getString("jButtonRefStyle.text")); // NOI18N
        jButtonRefStyle.setEnabled(false);
        jButtonRefStyle.setName("jButtonRefStyle"); // NOI18N
        jButtonRefStyle.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonRefStyleActionPerformed(evt);
            }
        });

        jComboBoxStyle.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "段落スタイル", "文字スタイル" }));
        jComboBoxStyle.setEnabled(false);
        jComboBoxStyle.setName("jComboBoxStyle"); // NOI18N

        jTextFieldStyle.setText(bundle.getString("jTextFieldStyle.text")); // NOI18N
        jTextFieldStyle.setEnabled(false);
        jTextFieldStyle.setName("jTextFieldStyle"); // NOI18N

        javax.swing.GroupLayout jPanelStyleLayout = new javax.swing.GroupLayout(jPanelStyle);
        jPanelStyle.setLayout(jPanelStyleLayout);
        jPanelStyleLayout.setHorizontalGroup(
            jPanelStyleLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanelStyleLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jButtonRefStyle)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jComboBoxStyle, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jTextFieldStyle, javax.swing.GroupLayout.DEFAULT_SIZE, 378, Short.MAX_VALUE)
                .addContainerGap())
        );
        jPanelStyleLayout.setVerticalGroup(
            jPanelStyleLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanelStyleLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanelStyleLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jButtonRefStyle)
                    .addComponent(jComboBoxStyle, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(jTextFieldStyle, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        jPanelFrameExtend.setBorder(javax.swing.BorderFactory.createTitledBorder(bundle.getString("jPanelFrameExtend.border.title"))); // NOI18N
        jPanelFrameExtend.setEnabled(false);
        jPanelFrameExtend.setName("jPanelFrameExtend"); // NOI18N

        jLabelCharLength.setText(bundle.getString("jLabelCharLength.text")); // NOI18N
        jLabelCharLength.setEnabled(false);
        jLabelCharLength.setName("jLabelCharLength"); // NOI18N

        jTextFieldCharLength.setText(bundle.getString("jTextFieldCharLength.text")); // NOI18N
        jTextFieldCharLength.setEnabled(false);
        jTextFieldCharLength.setName("jTextFieldCharLength"); // NOI18N

        jLabelLineLength.setText(bundle.getString("jLabelLineLength.text")); // NOI18N
        jLabelLineLength.setEnabled(false);
        jLabelLineLength.setName("jLabelLineLength"); // NOI18N

        jTextFieldLineLength.setText(bundle.getString("jTextFieldLineLength.text")); // NOI18N
        jTextFieldLineLength.setEnabled(false);
        jTextFieldLineLength.setName("jTextFieldLineLength"); // NOI18N

        javax.swing.GroupLayout jPanelFrameExtendLayout = new javax.swing.GroupLayout(jPanelFrameExtend);
        jPanelFrameExtend.setLayout(jPanelFrameExtendLayout);
        jPanelFrameExtendLayout.setHorizontalGroup(
            jPanelFrameExtendLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanelFrameExtendLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanelFrameExtendLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(jPanelFrameExtendLayout.createSequentialGroup()
                        .addComponent(jLabelCharLength)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jTextFieldCharLength, javax.swing.GroupLayout.DEFAULT_SIZE, 409, Short.MAX_VALUE))
                    .addGroup(jPanelFrameExtendLayout.createSequentialGroup()
                        .addComponent(jLabelLineLength)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jTextFieldLineLength, javax.swing.GroupLayout.DEFAULT_SIZE, 409, Short.MAX_VALUE)))
                .addContainerGap())
        );

        jPanelFrameExtendLayout.linkSize(javax.swing.SwingConstants.HORIZONTAL, new java.awt.Component[] {jLabelCharLength, jLabelLineLength});

        jPanelFrameExtendLayout.setVerticalGroup(
            jPanelFrameExtendLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanelFrameExtendLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanelFrameExtendLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabelCharLength)
                    .addComponent(jTextFieldCharLength, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanelFrameExtendLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabelLineLength)
                    .addComponent(jTextFieldLineLength, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        jPanelScript.setBorder(javax.swing.BorderFactory.createTitledBorder(bundle.getString("jPanelScript.border.title"))); // NOI18N
        jPanelScript.setEnabled(false);
        jPanelScript.setName("jPanelScript"); // NOI18N

        jButtonRefScript.setText(bundle.getString("jButtonRefScript.text")); // NOI18N
        jButtonRefScript.setEnabled(false);
        jButtonRefScript.setName("jButtonRefScript"); // NOI18N
        jButtonRefScript.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonRefScriptActionPerformed(evt);
            }
        });

        jTextFieldScript.setText(bundle.getString("jTextFieldScript.text")); // NOI18N
        jTextFieldScript.setEnabled(false);
        jTextFieldScript.setName("jTextFieldScript"); // NOI18N

        javax.swing.GroupLayout jPanelScriptLayout = new javax.swing.GroupLayout(jPanelScript);
        jPanelScript.setLayout(jPanelScriptLayout);
        jPanelScriptLayout.setHorizontalGroup(
            jPanelScriptLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanelScriptLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jButtonRefScript)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jTextFieldScript, javax.swing.GroupLayout.DEFAULT_SIZE, 484, Short.MAX_VALUE)
                .addContainerGap())
        );
        jPanelScriptLayout.setVerticalGroup(
            jPanelScriptLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanelScriptLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanelScriptLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jButtonRefScript)
                    .addComponent(jTextFieldScript, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // The second tab shows the action combo with the style, frame-extension and script panels
        // stacked beneath it. Only one of the panels is enabled at a time.
        javax.swing.GroupLayout jPanel2Layout = new javax.swing.GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        jPanel2Layout.setHorizontalGroup(
            jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, jPanel2Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                    .addComponent(jPanelScript, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jPanelFrameExtend, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jPanelStyle, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addGroup(jPanel2Layout.createSequentialGroup()
                        .addComponent(jLabel1)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jComboBoxLimitProcess, 0, 503, Short.MAX_VALUE)))
                .addContainerGap())
        );
        jPanel2Layout.setVerticalGroup(
            jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel1)
                    .addComponent(jComboBoxLimitProcess, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jPanelStyle, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jPanelFrameExtend, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jPanelScript, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(291, Short.MAX_VALUE))
        );

        jTabbedPane1.addTab(bundle.getString("jPanel2.TabConstraints.tabTitle"), jPanel2); // NOI18N

        jButtonCancel.setText(bundle.getString("jButtonCancel.text")); // NOI18N
        jButtonCancel.setName("jButtonCancel"); // NOI18N
        jButtonCancel.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonCancelActionPerformed(evt);
            }
        });

        jButtonOK.setText(bundle.getString("jButtonOK.text")); // NOI18N
        jButtonOK.setName("jButtonOK"); // NOI18N
        jButtonOK.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonOKActionPerformed(evt);
            }
        });

        jButtonSetDefault.setText(bundle.getString("jButtonSetDefault.text")); // NOI18N
        jButtonSetDefault.setName("jButtonSetDefault"); // NOI18N
        jButtonSetDefault.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonSetDefaultActionPerformed(evt);
            }
        });

        // The content pane has the style picker row at the top, the tabbed pane in the middle, and
        // the default, OK and Cancel buttons along the bottom.
        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                    .addComponent(jTabbedPane1, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, 619, Short.MAX_VALUE)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(jButtonRefName)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jComboBoxType, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jTextFieldName, javax.swing.GroupLayout.DEFAULT_SIZE, 443, Short.MAX_VALUE))
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(jButtonSetDefault)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, 227, Short.MAX_VALUE)
                        .addComponent(jButtonOK)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jButtonCancel)))
                .addContainerGap())
        );

        // OK and Cancel share one width.
        layout.linkSize(javax.swing.SwingConstants.HORIZONTAL, new java.awt.Component[] {jButtonCancel, jButtonOK});

        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jButtonRefName)
                    .addComponent(jComboBoxType, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(jTextFieldName, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jTabbedPane1, javax.swing.GroupLayout.DEFAULT_SIZE, 631, Short.MAX_VALUE)
                .addGap(18, 18, 18)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jButtonCancel)
                    .addComponent(jButtonOK)
                    .addComponent(jButtonSetDefault))
                .addContainerGap())
        );

        // Sizes the dialog to the preferred sizes of the layout.
        pack();
    }// </editor-fold>//GEN-END:initComponents

    private void jButtonRefNameActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButtonRefNameActionPerformed
      // The style list dialog is created on first use and then reused, both here and by the
      // style-reference button.
      if (refNamesDlg == null) {
        refNamesDlg = new RefNamesJDialog(this, true);
        refNamesDlg.setLocationRelativeTo(this);
      }
      try {
        // The list is refilled for indesignVer on every click. An IOException or
        // JsxScriptException goes to the error message below and leaves the fields as they were.
        refNamesDlg.setListValue(indesignVer);
        refNamesDlg.setMultiSelect(false);
        App.show(refNamesDlg);
        // 段落スタイル
        List<String> paraList = refNamesDlg.getSelectedParaList();
        // The selections are read right after App.show returns. A paragraph style takes
        // precedence, and only its first entry is used.
        if (!paraList.isEmpty()) {
          jComboBoxType.setSelectedIndex(0);
          jTextFieldName.setText(paraList.get(0));
          return;
        }
        // 文字スタイル
        List<String> charList = refNamesDlg.getSelectedCharList();
        // If neither list has a selection, the type and name fields keep their values.
        if (!charList.isEmpty()) {
          jComboBoxType.setSelectedIndex(1);
          jTextFieldName.setText(charList.get(0));
        }
      } catch (IOException | JsxScriptException ex) {
        JOptionPane.showMessageDialog(this, "スタイル一覧の取得に失敗しました", getTitle(), JOptionPane.ERROR_MESSAGE);
      }

    }//GEN-LAST:event_jButtonRefNameActionPerformed

    private void jComboBoxProcessTypeItemStateChanged(java.awt.event.ItemEvent evt) {//GEN-FIRST:event_jComboBoxProcessTypeItemStateChanged
      // Index 0 needs no value, so the field is disabled. Indices 1 and 2 need a length or a
      // count, and OK checks it only while the field is enabled.
      int idx = jComboBoxProcessType.getSelectedIndex();
      // 行長・行数の指定時だけ値を入力可能にする
      jTextFieldProcessParam.setEnabled((0 < idx));
    }//GEN-LAST:event_jComboBoxProcessTypeItemStateChanged

    private void jButtonAddActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButtonAddActionPerformed
      ValidatableTableModel model = (ValidatableTableModel) jTableProcess.getModel();
      // The new row uses the same defaults as setMatchData's fallback row. It arrives as an
      // insert, so it does not pass through the listener.
      model.addRow(new String[]{"変形", "60%", "5"});
    }//GEN-LAST:event_jButtonAddActionPerformed

    private void jButtonDelActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButtonDelActionPerformed
      // removeEditor discards any cell edit in progress instead of committing it, so no editor is
      // left pointing at a row that is about to move or vanish.
      jTableProcess.removeEditor();
      int[] selectedRows = jTableProcess.getSelectedRows();
      if (selectedRows.length == 0) {
        return;
      }
      ValidatableTableModel model = (ValidatableTableModel) jTableProcess.getModel();
      // Rows are removed from the highest index down, so each removal leaves the lower indices
      // still valid. With rows 1 and 3 selected, row 3 goes first and row 1 second, whereas going
      // upward would shift old row 3 to index 2.
      for (int i = selectedRows.length - 1; -1 < i; i--) {
        int idx = selectedRows[i];
        model.removeRow(idx);
      }
    }//GEN-LAST:event_jButtonDelActionPerformed

    private void jComboBoxLimitProcessItemStateChanged(java.awt.event.ItemEvent evt) {//GEN-FIRST:event_jComboBoxLimitProcessItemStateChanged
      // Index 2 enables the style group, 3 the frame-extension group and 4 the script group.
      // Indices 0 and 1 disable all three groups, since they need no extra input.
      int idx = jComboBoxLimitProcess.getSelectedIndex();
      // 段落/文字スタイル
      jPanelStyle.setEnabled(idx == 2);
      jButtonRefStyle.setEnabled(idx == 2);
      jComboBoxStyle.setEnabled(idx == 2);
      jTextFieldStyle.setEnabled(idx == 2);
      // 拡張枠
      jPanelFrameExtend.setEnabled(idx == 3);
      jLabelCharLength.setEnabled(idx == 3);
      jTextFieldCharLength.setEnabled(idx == 3);
      jLabelLineLength.setEnabled(idx == 3);
      jTextFieldLineLength.setEnabled(idx == 3);
      // スクリプト
      jPanelScript.setEnabled(idx == 4);
      jButtonRefScript.setEnabled(idx == 4);
      jTextFieldScript.setEnabled(idx == 4);
    }//GEN-LAST:event_jComboBoxLimitProcessItemStateChanged

    private void jButtonRefStyleActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButtonRefStyleActionPerformed
      // Uses the same shared dialog and selection logic as the name picker, but writes to the
      // style kind combo and the style name field of the limit action.
      if (refNamesDlg == null) {
        refNamesDlg = new RefNamesJDialog(this, true);
        refNamesDlg.setLocationRelativeTo(this);
      }
      try {
        refNamesDlg.setListValue(indesignVer);
        refNamesDlg.setMultiSelect(false);
        App.show(refNamesDlg);
        // 段落スタイル
        List<String> paraList = refNamesDlg.getSelectedParaList();
        if (!paraList.isEmpty()) {
          jComboBoxStyle.setSelectedIndex(0);
          jTextFieldStyle.setText(paraList.get(0));
          return;
        }
        // 文字スタイル
        List<String> charList = refNamesDlg.getSelectedCharList();
        // With no selection in either list, the style fields are left as they were.
        if (charList.isEmpty()) {
          return;
        }
        jComboBoxStyle.setSelectedIndex(1);
        jTextFieldStyle.setText(charList.get(0));
      } catch (IOException | JsxScriptException ex) {
        JOptionPane.showMessageDialog(this, "スタイル一覧の取得に失敗しました", getTitle(), JOptionPane.ERROR_MESSAGE);
      }
    }//GEN-LAST:event_jButtonRefStyleActionPerformed

    private void jButtonRefScriptActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButtonRefScriptActionPerformed
      String scrPath = jTextFieldScript.getText();
      // An existing path is preselected, so the chooser opens on that file.
      if (!scrPath.equals("")) {
        File scrFile = new File(scrPath);
        jFileChooserScr.setSelectedFile(scrFile);
      }
      // Cancelling the chooser, or an error in it, leaves the script field unchanged.
      if (jFileChooserScr.showOpenDialog(this) != JFileChooser.APPROVE_OPTION) {
        return;
      }
      File selectedFile = jFileChooserScr.getSelectedFile();
      // The field stores the chosen file's path as the chooser gives it.
      jTextFieldScript.setText(selectedFile.getPath());
    }//GEN-LAST:event_jButtonRefScriptActionPerformed

    private void jButtonSetDefaultActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButtonSetDefaultActionPerformed
      // 編集中のセルを確定
      if (jTableProcess.isEditing()) {
        // Commits the edit in progress into the model, and so through the listener's
        // normalization, before makeDefaultItem reads the table.
        jTableProcess.getCellEditor().stopCellEditing();
      }
      File iniFolder = App.SESSION_STOREGE.getDirectory();
      if (!iniFolder.exists()) {
        // The session directory is created when missing, so the JSON file has a folder to go into.
        iniFolder.mkdirs();
      }
      MatchItem defaultItem = makeDefaultItem();
      try {
        // The default is written with OverflowDef's shared mapper as defaultItem.json in the
        // session directory. Any IOException is reported in a message box.
        OverflowDef.mapper.writeValue(new File(iniFolder, "defaultItem.json"), defaultItem);
        JOptionPane.showMessageDialog(this, "現在の設定値を初期値にしました", getTitle(), JOptionPane.INFORMATION_MESSAGE);
      } catch (IOException ex) {
        JOptionPane.showMessageDialog(this, "初期値の保存に失敗しました", getTitle(), JOptionPane.ERROR_MESSAGE);
      }
    }//GEN-LAST:event_jButtonSetDefaultActionPerformed

    private void jButtonOKActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButtonOKActionPerformed
      // 編集中のセルを確定
      if (jTableProcess.isEditing()) {
        // Commits the cell being edited, so the table check and the copied order include it. The
        // checks below then run in order, and each failing check shows a warning and returns with
        // the dialog still open.
        jTableProcess.getCellEditor().stopCellEditing();
      }
      // スタイル名
      if (jTextFieldName.isVisible() && jTextFieldName.getText().equals("")) {
        // This check runs only while the name field is visible, so the bulk view set by
        // setAllOverflowView passes with an empty name.
        JOptionPane.showMessageDialog(this, "段落または文字スタイルを指定してください", getTitle(), JOptionPane.WARNING_MESSAGE);
        return;
      }

      // 行長・行数の指定時、値が指定されているか
      if (jTextFieldProcessParam.getText().equals("") && jTextFieldProcessParam.isEnabled() && jTextFieldProcessParam.isVisible()) {
        // A value is required only when the field is enabled and visible, which means condition
        // index 1 or 2 outside bulk mode.
        JOptionPane.showMessageDialog(this, "行長または行以下の値を指定してください", getTitle(), JOptionPane.WARNING_MESSAGE);
        return;
      }

      // 処理方法
      if (jTableProcess.getRowCount() == 0) {
        // At least one processing step is required.
        JOptionPane.showMessageDialog(this, "処理方法を１つ以上追加してください", getTitle(), JOptionPane.WARNING_MESSAGE);
        return;
      }

      int idx = jComboBoxLimitProcess.getSelectedIndex();
      // スタイル後処理
      if (idx == 2) {
        // 段落/文字スタイル
        if (jTextFieldStyle.getText().equals("")) {
          // The style action needs a style name. The style kind always has a value, because the
          // combo has no empty item.
          JOptionPane.showMessageDialog(this, "処理限度後の段落または文字スタイルを指定してください", getTitle(), JOptionPane.WARNING_MESSAGE);
          return;
        }
      } else if (idx == 3) {
        // 拡張枠は入力チェックなし
      } else if (idx == 4) {
        // スクリプト
        if (jTextFieldScript.getText().equals("")) {
          // The script action needs a path. Only emptiness is checked here, not whether the file
          // exists.
          JOptionPane.showMessageDialog(this, "処理限度後のスクリプトファイルを指定してください", getTitle(), JOptionPane.WARNING_MESSAGE);
          return;
        }
      }

      // マッチングデータのstyle重複チェック
      String[] tys = {"paragraph-style", "character-style"};
      // The type key comes from the combo index, as in makeDefaultItem.
      String ty = tys[jComboBoxType.getSelectedIndex()];
      String nm = jTextFieldName.getText();
      // Any other entry with the same type and name blocks saving. The entry being edited is
      // skipped by identity, so saving a rule under its own unchanged name passes. For example, if
      // another rule already holds paragraph-style 見出し, choosing that pair here is refused.
      for (MatchItem item : items) {
        if (item != matchItem) {
          if (item.type.equals(ty) && item.name.equals(nm)) {
            JOptionPane.showMessageDialog(this, "スタイル名の設定が既に存在しています。別のスタイル名を設定してください", getTitle(), JOptionPane.WARNING_MESSAGE);
            return;
          }
        }
      }

      // 適用オプション
      MatchItem item = new MatchItem();
      // タイプ
      if (jComboBoxType.isVisible()) {
        // A hidden type combo marks the bulk view, and in that case the rule is saved with type
        // "all" instead of the selected kind.
        item.type = ty;
      } else {
        // 一括設定時
        item.type = "all";
      }
      // スタイル名
      item.name = nm;
      // すべて適用
      item.sync = jCheckBoxUniform.isSelected();
      // 行条件値
      item.lineValue = jTextFieldProcessParam.getText();
      // 行条件
      String[] types = {"none", "length", "count"};
      // Same three-item index mapping as in makeDefaultItem: none, length, count.
      item.line = types[jComboBoxProcessType.getSelectedIndex()];
      // 順序
      item.order.clear();
      // Rows are copied from top to bottom, so the order shown in the table, including any
      // reordering by drag, becomes the processing order.
      TableModel model = jTableProcess.getModel();
      for (int i = 0; i < model.getRowCount(); i++) {
        String v0 = (String) model.getValueAt(i, 0);
        String v1 = (String) model.getValueAt(i, 1);
        String v2 = (String) model.getValueAt(i, 2);
        // 識別文字を英字に変換
        OrderInfo od = new OrderInfo();
        // Same label-to-key mapping as makeDefaultItem, with hscale for 変形 and any other label.
        switch (v0) {
          case "サイズ":
            od.method = "size";
            break;
          case "行送り":
            od.method = "leading";
            break;
          default:
            od.method = "hscale";
            break;
        }
        // 処理限度
        od.limit = v1;
        // 刻み
        od.skip = v2;
        item.order.add(od);
      }

      // 処理限度後処理
      String[] ovTypes = {"none", "color", "style", "textframe", "script"};
      // Same five-item index mapping as in makeDefaultItem.
      item.limitOver = ovTypes[jComboBoxLimitProcess.getSelectedIndex()];
      // 処理限度値
      switch (item.limitOver) {
        case "style":
          if (jComboBoxStyle.getSelectedIndex() == 0) {
            item.limitOverValue1 = "paragraph-style";
          } else {
            item.limitOverValue1 = "character-style";
          }
          item.limitOverValue2 = jTextFieldStyle.getText();
          break;
        case "textframe":
          // Both frame fields are copied as typed, because this action has no input check.
          item.limitOverValue1 = jTextFieldCharLength.getText();
          item.limitOverValue2 = jTextFieldLineLength.getText();
          break;
        case "script":
          item.limitOverValue1 = jTextFieldScript.getText();
          break;
      }

      // The edited rule is replaced by a new object rather than changed in place. okPressed is set
      // before dispose so that it is already true when the caller resumes.
      this.matchItem = item;
      this.okPressed = true;
      // dispose fires windowClosed, which saves the window state through formWindowClosed.
      dispose();
    }//GEN-LAST:event_jButtonOKActionPerformed

    private void jButtonCancelActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButtonCancelActionPerformed

      // Cancel leaves okPressed false and matchItem as given, but the dispose still triggers the
      // session save.
      dispose();
    }//GEN-LAST:event_jButtonCancelActionPerformed

    private void formWindowClosed(java.awt.event.WindowEvent evt) {//GEN-FIRST:event_formWindowClosed

      try {
        // Stores this dialog's state in the app session storage. A failure is only logged and does
        // not stop the dialog from closing.
        App.SESSION_STOREGE.save(this);
      } catch (IOException ex) {
        Logger.getLogger(DefJDialog.class.getName()).log(Level.SEVERE, null, ex);
      }
    }//GEN-LAST:event_formWindowClosed

  /**
   * @param args the command line arguments
   */
  public static void main(String args[]) {
    /* Set the Nimbus look and feel */
    //<editor-fold defaultstate="collapsed" desc=" Look and feel setting code (optional) ">
    /* If Nimbus is not available, stay with the default look and feel. */
    try {
      // Switches to the Nimbus look and feel when it is installed. Otherwise the default look and
      // feel stays, and exceptions are only logged.
      for (javax.swing.UIManager.LookAndFeelInfo info : javax.swing.UIManager.getInstalledLookAndFeels()) {
        if ("Nimbus".equals(info.getName())) {
          javax.swing.UIManager.setLookAndFeel(info.getClassName());
          break;
        }
      }
    } catch (ClassNotFoundException ex) {
      java.util.logging.Logger.getLogger(DefJDialog.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
    } catch (InstantiationException ex) {
      java.util.logging.Logger.getLogger(DefJDialog.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
    } catch (IllegalAccessException ex) {
      java.util.logging.Logger.getLogger(DefJDialog.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
    } catch (javax.swing.UnsupportedLookAndFeelException ex) {
      java.util.logging.Logger.getLogger(DefJDialog.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
    }
    //</editor-fold>


    /* Create and display the dialog */
    java.awt.EventQueue.invokeLater(new Runnable() {
      public void run() {
        // A standalone launch gives the dialog a new, never-shown JFrame as owner. setOverflowData
        // is not called here.
        DefJDialog dialog = new DefJDialog(new JFrame(), true);
        dialog.addWindowListener(new java.awt.event.WindowAdapter() {
          @Override
          public void windowClosing(java.awt.event.WindowEvent e) {
            // Exits the JVM when the user closes this standalone dialog.
            System.exit(0);
          }
        });
        dialog.setVisible(true);
      }
    });
  }

  // 数値部分を取り出す正規表現パターン
  private final Pattern numPatt = Pattern.compile("([+-]?(0|[1-9]+\\d*)(\\.\\d+)?)");
  // InDesignバージョン名
  private String indesignVer;

  // Variables declaration - do not modify//GEN-BEGIN:variables
  private javax.swing.JButton jButtonAdd;
  private javax.swing.JButton jButtonCancel;
  private javax.swing.JButton jButtonDel;
  private javax.swing.JButton jButtonOK;
  private javax.swing.JButton jButtonRefName;
  private javax.swing.JButton jButtonRefScript;
  private javax.swing.JButton jButtonRefStyle;
  private javax.swing.JButton jButtonSetDefault;
  private javax.swing.JCheckBox jCheckBoxUniform;
  private javax.swing.JComboBox jComboBoxLimitProcess;
  private javax.swing.JComboBox jComboBoxProcessType;
  private javax.swing.JComboBox jComboBoxStyle;
  private javax.swing.JComboBox jComboBoxType;
  private javax.swing.JFileChooser jFileChooserScr;
  private javax.swing.JLabel jLabel1;
  private javax.swing.JLabel jLabelCharLength;
  private javax.swing.JLabel jLabelLineLength;
  private javax.swing.JPanel jPanel1;
  private javax.swing.JPanel jPanel2;
  private javax.swing.JPanel jPanelFrameExtend;
  private javax.swing.JPanel jPanelScript;
  private javax.swing.JPanel jPanelStyle;
  private javax.swing.JScrollPane jScrollPane1;
  private javax.swing.JTabbedPane jTabbedPane1;
  private javax.swing.JTable jTableProcess;
  private javax.swing.JTextField jTextFieldCharLength;
  private javax.swing.JTextField jTextFieldLineLength;
  private javax.swing.JTextField jTextFieldName;
  private javax.swing.JTextField jTextFieldProcessParam;
  private javax.swing.JTextField jTextFieldScript;
  private javax.swing.JTextField jTextFieldStyle;
  // End of variables declaration//GEN-END:variables

  private List<MatchItem> items;
  /**
   * matchItem holds the rule passed in until OK replaces it with the newly built one. items, in
   * the field above, is the full rule list that the duplicate check scans.
   */
  private MatchItem matchItem;
  /**
   * Set to false by setOverflowData and to true only at the end of a successful OK.
   */
  private boolean okPressed;
  /**
   * Created lazily by the first style-reference click and then reused by both style pickers.
   */
  private RefNamesJDialog refNamesDlg;
}
