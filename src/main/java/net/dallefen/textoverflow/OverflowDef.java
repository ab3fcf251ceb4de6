/*
 * Overflow definition document made of a list of MatchItem rules plus two top-level values,
 * written to and read from JSON by a shared mapper. contains and get search the rules, and copy
 * duplicates a rule under a name not yet used for its type. IniData also uses the static mapper
 * for its settings file.
 */
package net.dallefen.textoverflow;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class OverflowDef
{

    /**
     * An anonymous subclass with an instance initializer turns on indented output once. This
     * single instance serves every save and load here and in IniData.
     */
    static final ObjectMapper mapper = new ObjectMapper()
    {
        {
            enable(SerializationFeature.INDENT_OUTPUT);
        }
    };
    public String linkCubeJsonType = "Overflow";
    public boolean flgReturn = false;
    public List<MatchItem> matchItems = new ArrayList<>();

    public OverflowDef()
    {
    }

    /**
     * Scans the list linearly, and a rule counts as found only when both its type and its name are
     * equal.
     */
    public boolean contains(String type, String name)
    {
        for (MatchItem matchItem : matchItems)
        {
            if (matchItem.type.equals(type) && matchItem.name.equals(name))
            {
                return true;
            }
        }
        return false;
    }

    /**
     * Unlike contains, this ignores type. It returns the first rule with the name in list order,
     * or null when no rule has it.
     */
    public MatchItem get(String name)
    {
        for (MatchItem matchItem : matchItems)
        {
            if (matchItem.name.equals(name))
            {
                return matchItem;
            }
        }
        return null;
    }

    /**
     * The copy is not added to matchItems, so the caller must add it. Its name is checked only
     * against rules already in the list.
     */
    public MatchItem copy(MatchItem item)
    {
        MatchItem cItem = item.copy();
        cItem.name = makeCopyName(cItem.type, cItem.name);
        return cItem;
    }
    
    /**
     * Returns the same file it was given, which lets callers chain on it.
     */
    public File save(File jsonFile) throws IOException
    {
        mapper.writeValue(jsonFile, this);
        return jsonFile;
    }

    public static OverflowDef create(File jsonFile) throws IOException
    {
        return mapper.readValue(jsonFile, OverflowDef.class);
    }
    
    /**
     * Builds the same default rule as the IniData constructor, as a fresh object on each call.
     */
    public static OverflowDef createAllDef()
    {
        OverflowDef def = new OverflowDef();
        MatchItem item = new MatchItem();
        item.type = "all";
        OrderInfo od = new OrderInfo();
        od.method = "hscale";
        od.limit = "60%";
        od.skip = "5";
        item.order.add(od);
        def.matchItems.add(item);
        return def;
    }
    
    /**
     * For name "A" the first candidate is "A のコピー". If a rule of the same type already has that
     * name, the loop tries "A のコピー2", then "A のコピー3", and stops at the first unused one. Rules of
     * other types are not counted.
     */
    private String makeCopyName(String type, String name)
    {
        String cn = name + " のコピー";
        int cnt = 1;
        String cntStr = "";
        // Numbered suffixes start at 2
        while (contains(type, cn + cntStr))
        {
            cntStr = String.valueOf(++cnt);
        }
        return cn + cntStr;
    }
}
