/*
 * Robolectric tests of the screen opened from the home's POB chart. open selects a chart entry on
 * the home and builds Expend from the intent the home then started; both tests go through it. The
 * first checks the grouped user list, then picks a month and expects exactly one more user request
 * and a new adapter. The second empties the stub server's client_users rows, expects the
 * empty-result toast and a hidden list, and puts the rows back in finally.
 */
package net.norretia.me.sfasonsrep;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import com.github.mikephil.charting.data.Entry;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PobValueTest extends AppTest {

    /** Taps the home's month slice of the POB chart and opens the screen it starts. */
    static Expend open() throws Exception {
        MainActivity home = CalendarTest.home();
        // The entry, with dataset index 0, goes straight to the home's chart listener and the last
        // argument is null, so no touch on the chart is simulated.
        home.onValueSelected(new Entry(21500f, 0), 0, null);
        // nextStarted(home) supplies the intent the home started, so Expend gets the same extras
        // it would get in the app.
        return Robolectric.buildActivity(Expend.class, nextStarted(home)).setup().get();
    }

    @Test
    public void usersAreGroupedWithTheirTotalAndTheMonthPickerReloads() throws Exception {
        Expend screen = open();
        ExpandableListView list = screen.findViewById(R.id.lvExp);
        // The adapter appears only after the user load, so the test waits for it before reading
        // any groups.
        waitFor(() -> list.getExpandableListAdapter() != null);
        assertEquals("2", screen.getSharedPreferences("monthexspss", 0).getString("status", ""));
        assertEquals("Total Register : 43", CalendarTest.text(screen.getWindow().getDecorView(), R.id.cname));
        ExpandableListAdapter a = list.getExpandableListAdapter();
        assertEquals(List.of("DOCTORS", "CHEMISTS", "DISTRIBUTORS"), List.of(a.getGroup(0), a.getGroup(1), a.getGroup(2)));
        assertEquals(2, a.getChildrenCount(0));
        // Child 1 of group 0 is inflated with no convertView; its label joins the place and the
        // count with a colon.
        assertEquals("Coimbatore:7", CalendarTest.text(a.getChildView(0, 1, true, null, list), R.id.lblListItem));

        // Counting the calls first lets the later check prove exactly one reload, whatever the
        // opening already fetched.
        int loads = server.calls("view_users_for_client.php").size();
        screen.findViewById(R.id.cda).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based, so month 2 is March, which is why the button then
        // reads Mar 2025.
        shadowOf(picker).getOnDateSetListenerCallback().onDateSet(picker.getDatePicker(), 2025, 2, 7);
        assertEquals("Mar 2025", CalendarTest.text(screen.getWindow().getDecorView(), R.id.cda));
        // The reload is detected by a new adapter instance, not by a change in content.
        waitFor(() -> list.getExpandableListAdapter() != a);
        assertEquals(loads + 1, server.calls("view_users_for_client.php").size());
        assertEquals(3, list.getExpandableListAdapter().getGroupCount());
    }

    @Test
    public void noUsersSaysSo() throws Exception {
        // The rows are copied before clear, because clear empties the very list that finally must
        // refill.
        List<Map<String, String>> users = new ArrayList<>(server.rows("client_users"));
        server.rows("client_users").clear();
        try {
            Expend screen = open();
            waitFor(() -> "No details has been found...".equals(toast()));
            assertEquals(View.INVISIBLE, screen.findViewById(R.id.lvExp).getVisibility());
        } finally {
            server.rows("client_users").addAll(users);
        }
    }
}
