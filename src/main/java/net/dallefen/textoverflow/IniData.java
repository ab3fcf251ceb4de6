package net.dallefen.textoverflow;

/**
 * Holds persisted user settings: the target InDesign version, the definition file path, and the
 * two overflow definitions.
 */
public class IniData
{

    /**
     * Defaults to the same version as App.LATEST_INDESIGN_VERSION; both must change together.
     */
    private String indesignVersion = "InDesign2024";
    private String defFilePath;
    private boolean overflowAll;
    private OverflowDef allDef;
    private OverflowDef def;

    /**
     * allDef starts as a single "all" match with one horizontal-scale step (limit 60%, skip 5),
     * the same as OverflowDef.createAllDef except that name is set explicitly. def starts empty.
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
}
