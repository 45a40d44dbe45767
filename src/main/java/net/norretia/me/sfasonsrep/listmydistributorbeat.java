package net.norretia.me.sfasonsrep;

import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Beat picker: lists the beats of the distributor in prefs "passbeatwissdis" (disidbeatt), writes
 * the tapped one to prefs "passbeat" (disid, disname) and closes. "ADD BEAT" opens Addbeat, which
 * comes back here after a beat is added.
 */
public class listmydistributorbeat extends listmydistributor {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        what = "BEAT";
        pickPrefs = "passbeat";
        addScreen = Addbeat.class;
        super.onCreate(savedInstanceState);
    }

    @Override
    String listUrl(String repid) {
        String disid = getApplicationContext().getSharedPreferences("passbeatwissdis", 0).getString("disidbeatt", "0");
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        return getResources().getString(R.string.FEPREPORT) + "view_beat_list5.php?rep_id=" + repid + "&datee=" + today + "&dis=" + disid;
    }

    @Override
    void fill(scheduleItemBean itemBean, JSONObject c) throws JSONException {
        itemBean.setItemName(c.getString("name"));
        itemBean.setItemName1("");
    }
}
