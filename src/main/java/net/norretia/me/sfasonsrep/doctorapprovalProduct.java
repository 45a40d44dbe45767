/*
 * Plain data holder for one doctor entry, with package-level fields filled once by its
 * constructor.
 */
package net.norretia.me.sfasonsrep;

public class doctorapprovalProduct {

        String name;
        String price;
         String hname;
        String mobileno;
         String reportid;
         String repname;
         String docaddress;
         String specialist;
         String doctorid;
        int image;
        boolean box;
        /**
         * Copies each of the eleven arguments into the field of the same name in order; no value
         * is checked or changed.
         */
        doctorapprovalProduct(String name,String price, String hname, String mobileno, String reportid, String repname, String docaddress, String specialist, String doctorid, int image, boolean box)
        {
                this.name=name;
                this.price=price;
            this.hname=hname;
            this.mobileno=mobileno;
            this.reportid=reportid;
            this.repname= repname;
            this.docaddress=docaddress;
            this.specialist=specialist;
            this.doctorid=doctorid;
            this.image=image;
            this.box=box;



        }
}
