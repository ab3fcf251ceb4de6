package net.dallefen.textoverflow;

import java.util.List;

/**
 * Paragraph and character style names. Both lists stay null until they are set, so check for null
 * before use.
 */
public class RefNames
{

    private List<String> paraStyles;
    private List<String> charStyles;

    public RefNames()
    {
    }

    /**
     * @return the charStyles
     */
    public List<String> getCharStyles()
    {
        return charStyles;
    }

    /**
     * @param charStyles the charStyles to set
     */
    public void setCharStyles(List<String> charStyles)
    {
        this.charStyles = charStyles;
    }

    /**
     * @return the paraStyles
     */
    public List<String> getParaStyles()
    {
        return paraStyles;
    }

    /**
     * @param paraStyles the paraStyles to set
     */
    public void setParaStyles(List<String> paraStyles)
    {
        this.paraStyles = paraStyles;
    }
}
