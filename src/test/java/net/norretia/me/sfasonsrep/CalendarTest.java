/*
 * Drives the rep's tour-plan calendar (expensepage) through Robolectric against the stub server,
 * and checks what each day cell shows and what a tap on it does. Each test logs rep 11 in through
 * home(), opens the calendar from a drawer item with drawer() and calendar(), then uses cell() to
 * flip the month arrows until the wanted day is on screen. Expectations are counted in days from
 * TODAY, so they assume seeded plan rows at those offsets. last() and server.select() read back
 * what the screens sent or stored. emptyPlanSaysSo empties the shared tourplan rows and restores
 * them in a finally block, so later tests still find them.
 */
package net.norretia.me.sfasonsrep;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import stubserver.StubServer;

public class CalendarTest extends AppTest {
    /**
     * Taken once when the class loads, so every test in a run counts its day offsets from the same
     * date.
     */
    static final LocalDate TODAY = LocalDate.now();

    /** Logs the rep in and opens the home, which stores the server's date (storecurdate). */
    static MainActivity home() throws InterruptedException {
        MainActivity home = AppTest.home();
        // Polls until the key is present, so callers continue only after the home has saved the
        // server's date.
        waitFor(() -> home.getSharedPreferences("storecurdate", 0).contains("currentdatefromserver"));
        return home;
    }

    /** Taps a drawer item of the home; returns what it starts. */
    static Intent drawer(MainActivity home, int item) throws Exception {
        ((NavigationView) home.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(item, 0);
        return started(home);
    }

    static Intent started(Activity a) throws Exception {
        // A one-element array lets the polling lambda keep the intent it found, since a lambda
        // cannot assign a local variable.
        Intent[] next = new Intent[1];
        // Retries until something has been started; the assignment inside the condition keeps the
        // first non-null result.
        waitFor(() -> (next[0] = nextStarted(a)) != null);
        return next[0];
    }

    static expensepage calendar(Intent intent) throws Exception {
        // setup() runs create, start and resume, and the wait below returns only once the grid has
        // an adapter, which cell() reads from.
        expensepage page = Robolectric.buildActivity(expensepage.class, intent).setup().get();
        GridView grid = page.findViewById(R.id.calendar);
        waitFor(() -> grid.getAdapter() != null);
        return page;
    }

    /** The grid cell of a day, after moving the calendar to its month with the arrows. */
    static Button cell(expensepage page, LocalDate day) {
        TextView month = page.findViewById(R.id.currentMonth);
        // towards is the sign of the target month compared with the month in the heading: below
        // zero taps the previous arrow, above zero the next, and zero ends the loop. For example,
        // with October shown and a target in December, it taps next twice. The heading must parse
        // as an English "MMMM yyyy" month, or parse throws.
        int towards;
        while ((towards = YearMonth.from(day).compareTo(YearMonth.parse(month.getText(), DateTimeFormatter.ofPattern("MMMM yyyy", Locale.ENGLISH)))) != 0) {
            page.findViewById(towards < 0 ? R.id.prevMonth : R.id.nextMonth).performClick();
        }
        GridView grid = page.findViewById(R.id.calendar);
        // Cells are matched by their tag, the ISO day as LocalDate.toString() gives it, not by
        // their text, which also carries the call figure. Each getView call builds a fresh cell,
        // because no view is passed in to reuse.
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            Button b = grid.getAdapter().getView(i, null, grid).findViewById(R.id.calendar_day_gridcell);
            if (day.toString().equals(b.getTag())) return b;
        }
        throw new AssertionError(day + " is not in the grid");
    }

    static StubServer.Call last(String endpoint) {
        List<StubServer.Call> calls = server.calls(endpoint);
        // Takes the most recent call, so the endpoint must have been called at least once.
        return calls.get(calls.size() - 1);
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    @Test
    public void tourPlanShowsEachDaysCallsAndWorkType() throws Exception {
        MainActivity home = home();
        // The first tap stores the managers and opens today's schedule; the second opens the calendar.
        assertEquals(viewschedulle.class.getName(), drawer(home, R.id.tourplan).getComponent().getClassName());
        expensepage page = calendar(drawer(home, R.id.tourplan));
        // The calendar is requested for rep 11, the rep these tests log in as.
        assertEquals("11", last("expensescalendarview_new.php").params.get("rep_id"));
        // Each row holds a day offset from TODAY, the figure on the cell's second line, and the
        // background drawable for that day's work type. Today itself is not among them.
        Object[][] days = {{-3, "1", R.drawable.exstation}, {-2, "2", R.drawable.local}, {-1, "2", R.drawable.roundfreeedit},
                {1, "0", R.drawable.meeting}, {2, "0", R.drawable.leavereport}, {3, "0", R.drawable.otehrs}, {4, "0", R.drawable.prworks}};
        for (Object[] d : days) {
            LocalDate day = TODAY.plusDays((Integer) d[0]);
            Button b = cell(page, day);
            // A planned cell reads the two-digit day, a newline and the figure, so the 7th with
            // figure 2 must read "07\n2".
            assertEquals(String.format("%02d\n%s", day.getDayOfMonth(), d[1]), b.getText().toString());
            assertEquals(d[2], shadowOf(b.getBackground()).getCreatedFromResId());
        }
        // Forty days ahead has no plan, so its cell holds only the two-digit day. Because cell()
        // flipped the heading forward to reach it, the heading now names that day's month.
        LocalDate free = TODAY.plusDays(40);
        assertEquals(String.format("%02d", free.getDayOfMonth()), cell(page, free).getText().toString());
        assertEquals(free.format(DateTimeFormatter.ofPattern("MMMM yyyy", Locale.ENGLISH)), text(page.getWindow().getDecorView(), R.id.currentMonth));
    }

    @Test
    public void emptyPlanSaysSo() throws Exception {
        // Copies the rows before clearing, because clear() empties the live list that rows()
        // returns. The finally block puts them back for the tests that follow.
        List<Map<String, String>> plan = new ArrayList<>(server.rows("tourplan"));
        server.rows("tourplan").clear();
        try {
            expensepage page = calendar(drawer(home(), R.id.Leave));
            assertEquals("NO DATA AVAILBLE TO DISPLAY", toast());
            // With no plan, even the day that otherwise shows leave is a bare two-digit day.
            assertEquals(String.format("%02d", TODAY.plusDays(2).getDayOfMonth()), cell(page, TODAY.plusDays(2)).getText().toString());
        } finally {
            server.rows("tourplan").addAll(plan);
        }
    }

    @Test
    public void headingShowsTheMonthDayByDay() throws Exception {
        expensepage page = calendar(drawer(home(), R.id.Leave));
        LocalDate day = TODAY.minusDays(2);
        cell(page, day);
        // Tapping the heading asks for the whole month shown, which cell() has just set to the
        // month of the chosen day.
        page.findViewById(R.id.currentMonth).performClick();
        ListView list = page.findViewById(R.id.listview);
        waitFor(() -> list.getAdapter() != null);
        // wp_date is the year and month joined by a dash, not a full day.
        assertEquals(YearMonth.from(day).toString(), last("dailyreportcals_new.php").params.get("wp_date"));
        // Expects one row per distinct day on which rep 11 has orders in that month. The trailing
        // dash in the prefix makes the year-month match only days of that month, and distinct()
        // folds several orders on one day into one row.
        long worked = server.select("orders", "repid", "11").stream().map(o -> o.get("cdate"))
                .filter(d -> d.startsWith(YearMonth.from(day) + "-")).distinct().count();
        assertEquals(worked, list.getAdapter().getCount());
        // Rows are found by their heading, "Date : " followed by the ISO day, not by their
        // position.
        View row = row(list, "Date : " + day);
        assertEquals("Distributor name : Chennai Pharma Distributors\nBeat name : Parrys - Broadway", text(row, R.id.txtItemName));
        assertEquals("Total Calls : 2\nOrder count : 2", text(row, R.id.idval));
        assertEquals("Total pob value : 1816.00", text(row, R.id.totalamo));
    }

    static View row(ListView list, String heading) {
        ListAdapter a = list.getAdapter();
        for (int i = 0; i < a.getCount(); i++) {
            View row = a.getView(i, null, list);
            if (heading.equals(text(row, R.id.txtItemName0))) return row;
        }
        throw new AssertionError(heading + " is not listed");
    }

    @Test
    public void pastDayShowsItsReport() throws Exception {
        expensepage page = calendar(drawer(home(), R.id.Leave));
        // A past cell asks for that single day's report, posted to dailyreportcals.php rather than
        // to the month endpoint above.
        cell(page, TODAY.minusDays(2)).performClick();
        ListView list = page.findViewById(R.id.listview);
        waitFor(() -> list.getAdapter() != null);
        assertEquals(TODAY.minusDays(2).toString(), last("dailyreportcals.php").params.get("wp_date"));
        assertEquals(3, list.getAdapter().getCount());
        View row = row(list, "Customer : Dr. Ramesh Kumar");
        assertEquals("Distributor name : Chennai Pharma Distributors\nBeat name : Parrys - Broadway", text(row, R.id.txtItemName));
        assertEquals("Product name : Amlocard 5 Tablet", text(row, R.id.idval));
        assertEquals("Total pob value : 336.00", text(row, R.id.totalamo));
    }

    @Test
    public void pastDayWithoutReportSaysSo() throws Exception {
        expensepage page = calendar(drawer(home(), R.id.Leave));
        LocalDate day = TODAY.minusDays(6);
        while (!server.select("orders", Map.of("repid", "11", "cdate", day.toString())).isEmpty()) day = day.minusDays(1);
        cell(page, day).performClick();
        // The expected text has two spaces before "has", and the wait needs an exact match.
        waitFor(() -> "No Report  has been found...".equals(toast()));
        // The report list stays hidden rather than showing an empty report.
        assertEquals(View.GONE, page.findViewById(R.id.listview).getVisibility());
    }

    @Test
    public void plannedDayOpensItsBeatPlanUnlessItIsOff() throws Exception {
        expensepage page = calendar(drawer(home(), R.id.Leave));
        // Tomorrow is planned as a meeting, so its tap opens the beat plan and saves that day
        // under callplannerdate.
        cell(page, TODAY.plusDays(1)).performClick();
        assertEquals(viewbeatwisedistributor.class.getName(), nextStarted(page).getComponent().getClassName());
        assertEquals(TODAY.plusDays(1).toString(), page.getSharedPreferences("callplannerdate", 0).getString("date", ""));
        // Two days ahead shows leave, and a tap on it is refused.
        cell(page, TODAY.plusDays(2)).performClick();
        assertEquals("SORRY NO WORKING ON THIS DAY", toast());
        // Thirty-six days ahead is one past the 35-day limit that the toast names.
        cell(page, TODAY.plusDays(36)).performClick();
        assertEquals("Tour plan cannot be done more then 35 days....", toast());
        // Neither refused tap started a screen.
        assertNull(nextStarted(page));
    }

    @Test
    public void freeDayTakesAWorkTypeThatTheGridReadsBack() throws Exception {
        expensepage page = calendar(drawer(home(), R.id.Leave));
        GridView grid = page.findViewById(R.id.calendar);
        // Keeps the current adapter so the wait below can tell when the grid has been rebuilt
        // after the save.
        ListAdapter before = grid.getAdapter();
        cell(page, TODAY).performClick();
        // The first dialog offers work types; choosing leave opens a second dialog that asks for a
        // reason.
        ShadowDialog.getLatestDialog().findViewById(R.id.leave).performClick();
        Dialog reason = ShadowDialog.getLatestDialog();
        ((EditText) reason.findViewById(R.id.textvitg)).setText("Medical checkup");
        // Closing the reason dialog sends the leave. The grid gets a new adapter when it reloads,
        // and only then can the new background be read.
        reason.findViewById(R.id.close).performClick();
        waitFor(() -> grid.getAdapter() != before);
        assertEquals("Applied successfully..", toast());
        // The saved row is found by its date and must carry the rep, the work type and the typed
        // reason.
        Map<String, String> saved = server.select("tourplan", "leaveapplieddate", TODAY.toString()).get(0);
        assertEquals(List.of("11", "leave", "Medical checkup"), List.of(saved.get("repid"), saved.get("expenses"), saved.get("reason")));
        assertEquals(R.drawable.leavereport, shadowOf(cell(page, TODAY).getBackground()).getCreatedFromResId());
        // Leave starts no screen, unlike the working day below.
        assertNull(nextStarted(page));

        // Five days ahead lies outside the offsets checked above, so its tap opens the work-type
        // dialog too.
        cell(page, TODAY.plusDays(5)).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.local).performClick();
        // Waits with started() rather than reading nextStarted() once, since this screen may start
        // only after a delay.
        assertEquals(viewbeatwisedistributor.class.getName(), started(page).getComponent().getClassName());
        assertEquals("local", last("checkingaddleaveleave.php").params.get("expenses"));
        assertEquals("1", page.getSharedPreferences("workonoff", 0).getString("workid", ""));
    }
}
