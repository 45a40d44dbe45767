package net.norretia.me.sfasonsrep;

/**
 * Row of a checkable list: a name, a price shown beside it and the check state in box.
 */
public class adddistrictProduct {
    String name;
    String price;
    boolean box;
}
