/*
 * One matching rule of an overflow definition: a type and name, a few flags and values, and an
 * ordered list of OrderInfo steps. The JSON mapper reads and writes its public fields directly.
 * copy gives an independent duplicate, which OverflowDef.copy then renames.
 */
package net.dallefen.textoverflow;

import java.util.ArrayList;
import java.util.List;

public class MatchItem
{

    public String type = "";
    public String name = "";
    public boolean sync = false;
    public String line = "none";
    public String lineValue = "";
    public List<OrderInfo> order = new ArrayList<>();
    public String limitOver = "none";
    public String limitOverValue1 = "";
    public String limitOverValue2 = "";
    
    /**
     * Strings are immutable and can be shared, but each OrderInfo is mutable, so the loop creates
     * new ones. Editing a step in the copy leaves the original untouched.
     */
    public MatchItem copy()
    {
        final MatchItem cItem = new MatchItem();
        cItem.type = type;
        cItem.name = name;
        cItem.sync = sync;
        cItem.lineValue = lineValue;
        cItem.line = line;
        
        for(OrderInfo orderInfo : order)
        {
            final OrderInfo od = new OrderInfo();
            od.method = orderInfo.method;
            od.limit = orderInfo.limit;
            od.skip = orderInfo.skip;
            cItem.order.add(od);
        }
        
        cItem.limitOver = limitOver;
        cItem.limitOverValue1 = limitOverValue1;
        cItem.limitOverValue2 = limitOverValue2;
        return cItem;
    }
}
