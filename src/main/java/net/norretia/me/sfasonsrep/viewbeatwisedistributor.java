package net.norretia.me.sfasonsrep;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

/**
 * Distributor pick for the day being planned (prefs "callplannerdate"/date): lists the rep's
 * distributors, writes the tapped one to prefs "selectdustrributordd" (disid) and opens BeatSelected
 * for its beats.
 */
public class viewbeatwisedistributor extends listmydistributor {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        addScreen = null;
        super.onCreate(savedInstanceState);
        heading.setText("SELECT DISTRIBUTOR FOR " + getApplicationContext().getSharedPreferences("callplannerdate", 0).getString("date", ""));
    }

    @Override
    void picked(scheduleItemBean bean) {
        SharedPreferences.Editor editor = getApplicationContext().getSharedPreferences("selectdustrributordd", Context.MODE_PRIVATE).edit();
        editor.putString("disid", bean.getItemName2());
        editor.commit();

        startActivity(new Intent(viewbeatwisedistributor.this, BeatSelected.class));
    }
}
