/*
 * Holds one list row: seven strings, an image resource id and the box flag, which
 * doctorapprovalListAdapter's checkbox listener updates.
 */
package net.norretia.me.sfasonsrep;

/**
 * Product Class
 */
public class managerdoctorapprovalProduct
{
    String name, price,hname,mobileno,repname,docaddress,specialist;
    int image;
    boolean box;

    managerdoctorapprovalProduct(String pname, String pprice,String phename,String pmobileno,String prepname, String paddress,String alist,int pimage, boolean pbox) {
        name = pname;
        price = pprice;
        hname = phename;
        mobileno = pmobileno;
        repname = prepname;
        docaddress = paddress;
        specialist = alist;
        image = pimage;
        box = pbox;
    }
}
