package net.norretia.me.sfasonsrep;

/**
 * Cell of a list grouped by category; cells sort by category, and a header cell marks the start
 * of each group.
 */
public class sectionListCell implements Comparable<sectionListCell> {
    private String category;
    private Object item;
    private boolean isSectionHeader;

    public sectionListCell(String category, Object item) {
        this.category = category;
        this.item = item;
    }

    public String getCategory() {
        return category;
    }

    public void setToSectionHeader() {
        isSectionHeader = true;
    }

    @Override
    public int compareTo(sectionListCell other) {
        return this.category.compareTo(other.category);
    }
}
