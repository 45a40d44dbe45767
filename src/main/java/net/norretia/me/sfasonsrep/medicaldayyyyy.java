package net.norretia.me.sfasonsrep;

/**
 * Row of the availability-day list: day label, price, image resource and the check state in box.
 */
public class medicaldayyyyy {
    String name;
    int price;
    int image;
    boolean box;

    medicaldayyyyy(String name, int price, int image, boolean box) {
        this.name = name;
        this.price = price;
        this.image = image;
        this.box = box;
    }
}
