/*
 * One step of a rule, with defaults "hscale", "60%" and "5" that match the default all-type rule.
 */
package net.dallefen.textoverflow;

public class OrderInfo
{

    public String method = "hscale";
    public String limit = "60%";
    public String skip = "5";
}
