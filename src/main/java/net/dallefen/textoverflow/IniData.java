/*
 * Settings bean holding the chosen InDesign version, a definition file path, an overflow-all flag
 * and two OverflowDef values, allDef and def. load reads it from iniData.json in the session
 * storage directory, using the JSON mapper it shares with OverflowDef, and save writes it back.
 * The getter and setter pairs therefore define the JSON property names, and changing them changes
 * the file format.
 */
package net.dallefen.textoverflow;

import java.io.File;
import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

public class IniData
{

    /**
     * The mapper builds the object through the no-argument constructor before applying the file's
     * properties. A settings file without this property therefore loads with
     * App.LATEST_INDESIGN_VERSION.
     */
    private String indesignVersion = App.LATEST_INDESIGN_VERSION;
    private String defFilePath;
    private boolean overflowAll;
    private OverflowDef allDef;
    private OverflowDef def;

    /**
     * Builds the same defaults as OverflowDef.createAllDef: a single item of type "all" whose only
     * step uses "hscale", "60%" and "5". def starts with no rules.
     */
    public IniData()
    {
        overflowAll = false;
        allDef = new OverflowDef();
        MatchItem item = new MatchItem();
        item.type = "all";
        item.name = "";
        OrderInfo od = new OrderInfo();
        od.method = "hscale";
        od.limit = "60%";
        od.skip = "5";
        item.order.add(od);
        allDef.matchItems.add(item);
        def = new OverflowDef();
    }

    /**
     * @return the defFilePath
     */
    public String getDefFilePath()
    {
        return defFilePath;
    }

    /**
     * @param defFilePath the defFilePath to set
     */
    public void setDefFilePath(String defFilePath)
    {
        this.defFilePath = defFilePath;
    }

    /**
     * @return the indesignVersion
     */
    public String getIndesignVersion()
    {
        return indesignVersion;
    }

    /**
     * @param indesignVersion the indesignVersion to set
     */
    public void setIndesignVersion(String indesignVersion)
    {
        this.indesignVersion = indesignVersion;
    }

    /**
     * @return the overflowAll
     */
    public boolean isOverflowAll()
    {
        return overflowAll;
    }

    /**
     * @param overflowAll the overflowAll to set
     */
    public void setOverflowAll(boolean overflowAll)
    {
        this.overflowAll = overflowAll;
    }

    /**
     * @return the allDef
     */
    public OverflowDef getAllDef()
    {
        return allDef;
    }

    /**
     * @param allDef the allDef to set
     */
    public void setAllDef(OverflowDef allDef)
    {
        this.allDef = allDef;
    }

    /**
     * @return the def
     */
    public OverflowDef getDef()
    {
        return def;
    }

    /**
     * @param def the def to set
     */
    public void setDef(OverflowDef def)
    {
        this.def = def;
    }

    /**
     * 設定ファイル（App.SESSION_STOREGE のフォルダにある iniData.json）
     */
    private static File iniFile()
    {
        return new File(App.SESSION_STOREGE.getDirectory(), "iniData.json");
    }

    /**
     * 保存された設定を読む
     *
     * @return 保存された設定。無いか読めないときは初期値
     */
    static IniData load()
    {
        File file = iniFile();
        if (file.exists())
        {
            try
            {
                // A read or parse failure is logged and falls through to the defaults below, so a
                // damaged file does not stop loading.
                return OverflowDef.mapper.readValue(file, IniData.class);
            }
            catch (IOException ex)
            {
                Logger.getLogger(IniData.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
        return new IniData();
    }

    /**
     * 設定を保存する
     */
    void save() throws IOException
    {
        File file = iniFile();
        // The session directory may not exist yet, so it is created first. A write failure
        // propagates to the caller as IOException.
        file.getParentFile().mkdirs();
        OverflowDef.mapper.writeValue(file, this);
    }
}
