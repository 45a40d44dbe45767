/*
 * Serializable holder for expense-related text fields and one int counter, exposed through plain
 * getters and setters.
 */
package net.norretia.me.sfasonsrep;

import java.io.Serializable;

public class ExpensesBean implements Serializable {
	
	/**
	 * A fixed serialVersionUID keeps streams written by other builds readable as long as the
	 * fields stay compatible.
	 */
	private static final long serialVersionUID = -5435670920302756945L;
		private String Total;
		private String spareparts;
		private String pttaken;
	    private String ptname;
	    private String ptid;
	    private String val1;
	    /**
	     * Defaults to 0; every other field stays null until set.
	     */
	    private int val2 = 0;
	    
	    public String getVal1() {
			return val1;
		}
		public void setVal1(String val1) {
			this.val1 = val1;
		}
	    public int getVal2() {
			return val2;
		}
		public void setVal2(int val2) {
			this.val2 = val2;
		}
	    public String getTotal() {
			return Total;
		}
		public void setTotal(String Total) {
			this.Total = Total;
		}
	    
	    public void setptname(String ptname) {
			this.ptname = ptname;
	    }
	    public String getPtname() {
				return ptname;
	    }
	    
	    /**
	     * setptid and setPtid both write ptid, just as setpttaken and setPttaken both write
	     * pttaken, so either spelling works.
	     */
	    public void setptid(String ptid) {
	    	this.ptid  = ptid;
	    }
	    public String getPtid() {
	    	return ptid;
	    }
	    public void setPtid(String ptid) {
	    	this.ptid  = ptid;
	    }
	    public void setSpareparts(String spareparts) {
	    	this.spareparts = spareparts;
	    }
	    public String getSpareparts() {
	    	return spareparts;
	    }
	    public void setpttaken(String pttaken) {
	    	this.pttaken  = pttaken;
	    }
	    public String getPttaken() {
	    	return pttaken;
	    }
	    
	    public void setPttaken(String pttaken) {
	    	this.pttaken  = pttaken;
	    }
	}
