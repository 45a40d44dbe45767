package net.norretia.me.sfasonsrep;

import android.os.Bundle;

/**
 * Distributor picker of the booking screens: lists the rep's distributors, writes the tapped one
 * to prefs "fffff" (disid, disname) and closes.
 */
public class listmydistributorprimary extends listmydistributor {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        pickPrefs = "fffff";
        addScreen = null;
        super.onCreate(savedInstanceState);
    }
}
