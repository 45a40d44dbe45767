/*
 * Holds up to five text values and a selection flag for one list row; nothing checks or defaults
 * them, so unset slots read as null.
 */
package net.norretia.me.sfasonsrep;

/**
 * Five string slots and a selection flag, all public, so the setters are not the only way these
 * values change.
 */
public class pincodeItemBean
{
    /**
     * The capitalised field names are public and are the same values the getters return, so code
     * may read or write them directly.
     */
    public String ItemName,ItemName1,ItemName2,ItemName3,ItemName4;
    public boolean isSelected;

    public String getItemName()
    {
        return ItemName;
    }

    public String getItemName1()
    {
        return ItemName1;
    }

    public String getItemName2()
    {
        return ItemName2;
    }

    public String getItemName3()
    {
        return ItemName3;
    }

    public String getItemName4()
    {
        return ItemName4;
    }

    public void setItemName(String ItemName)
    {
        this.ItemName = ItemName;
    }

    public void setItemName1(String ItemName1)
    {
        this.ItemName1 = ItemName1;
    }

    public void setItemName2(String ItemName2)
    {
        this.ItemName2 = ItemName2;
    }

    public void setItemName3(String ItemName3)
    {
        this.ItemName3 = ItemName3;
    }

    public void setItemName4(String ItemName4)
    {
        this.ItemName4 = ItemName4;
    }

    /**
     * The field and this getter share the name isSelected, which Java allows because fields and
     * methods are separate namespaces.
     */
    public boolean isSelected()
    {
        return isSelected;
    }

    public void setSelected(boolean isSelected)
    {
        this.isSelected = isSelected;
    }
}
