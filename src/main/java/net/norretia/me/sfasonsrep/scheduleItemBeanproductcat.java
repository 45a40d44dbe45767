/*
 * Holds one selectable row with the same shape as scheduleItemBean: five text slots and a
 * selection flag. Setters store values unchanged, so unset slots stay null and isSelected is false
 * until setSelected(true) is called.
 */
package net.norretia.me.sfasonsrep;

public class scheduleItemBeanproductcat
{
    public String ItemName,ItemName1,ItemName2;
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

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    /**
     * Unlike the first three slots, itemName3 and itemName4 are private and reachable only through
     * their accessors.
     */
    private String itemName3;

    public void setItemName3(String itemName3) {
        this.itemName3 = itemName3;
    }

    public String getItemName3() {
        return itemName3;
    }
    private String itemName4;

    public void setItemName4(String itemName4) {
        this.itemName4 = itemName4;
    }

    public String getItemName4() {
        return itemName4;
    }
}
