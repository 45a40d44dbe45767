/*
 * Robolectric tests that drive the schedule screen and the screens it opens, checked against the
 * stub server, shared preferences and local SQLite tables. Static helpers open screens the way the
 * app does: from the home drawer, or from the intent another screen started. Other helpers read
 * list rows by inflating them through the adapter, and preferences such as the logcheck id, disid
 * and callplannerdate are committed before an activity is built. Results are read as toasts and
 * started activities, preference values, and the parameters of the last stub-server call or the
 * server's rows. Helpers chain: schedule feeds lastReportsOfSureshBabu, which feeds
 * productsOfTheNovemberTenthReport, and beats seeds managers through repWithManagers.
 */
package net.norretia.me.sfasonsrep;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.design.widget.NavigationView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.util.List;
import java.util.Map;

import stubserver.StubServer;

/** The day's schedule and the screens it leads to: visits, reports, missed calls, pincodes, beat plans, distributor orders. */
public class ScheduleTest extends AppTest {

    /** Taps a drawer item of the home. */
    static void drawer(MainActivity home, int item) {
        // The home's selection listener is called directly with the menu item, so the drawer is
        // never opened.
        home.onNavigationItemSelected(((NavigationView) home.findViewById(R.id.nav_view)).getMenu().findItem(item));
    }

    /** Waits until the screen starts one of class c and opens that one from its intent. */
    static <T extends Activity> T opened(Activity from, Class<T> c) throws InterruptedException {
        // A one-element array holds the match because the lambda can only capture effectively
        // final locals.
        Intent[] found = new Intent[1];
        waitFor(() -> {
            // Each check takes the next started intent; an intent for another class is not kept,
            // and the loop asks again until one for c turns up.
            Intent i = nextStarted(from);
            if (i != null && i.getComponent().getClassName().equals(c.getName())) found[0] = i;
            return found[0] != null;
        });
        // The activity is built from the intent that was found, so the extras the previous screen
        // put in reach the new one.
        return Robolectric.buildActivity(c, found[0]).setup().get();
    }

    /** The home's tour plan, the first time (no managers stored): today's schedule, loaded. */
    static viewschedulle schedule() throws InterruptedException {
        MainActivity home = home();
        drawer(home, R.id.tourplan);
        viewschedulle s = opened(home, viewschedulle.class);
        // Returns only once the list has at least one row, so callers can look rows up right away.
        waitFor(() -> count(s.findViewById(R.id.lvMain)) > 0);
        return s;
    }

    static int count(View list) {
        // A missing adapter counts as zero rows, so wait conditions can call count before the
        // screen has loaded.
        return ((ListView) list).getAdapter() == null ? 0 : ((ListView) list).getAdapter().getCount();
    }

    static View row(View list, int i) {
        // Inflates row i with no convertView, so each call returns a new view.
        return ((ListView) list).getAdapter().getView(i, null, (ListView) list);
    }

    /** The row of the list whose label (id) contains the text. */
    static View row(View list, int id, String text) {
        // Rows are scanned in order and the first label containing the text wins, so the text must
        // be unique in the list; the match is inflated again to return it.
        for (int i = 0; i < count(list); i++) {
            if (text(row(list, i), id).contains(text)) return row(list, i);
        }
        // When no row matches, the test fails naming the searched text rather than getting null.
        throw new AssertionError("no row " + text);
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    /** As on a device, the booking form's search field holds the focus (its quantity dialogs hide the keyboard from it). */
    static void focus(Activity form) {
        // The shadow sets the current focus directly; no focus event runs on the field.
        shadowOf(form).setCurrentFocus(form.findViewById(R.id.addstockistedit));
    }

    static SharedPreferences prefs(String name) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, 0);
    }

    static Map<String, String> lastCall(String endpoint) {
        List<StubServer.Call> calls = server.calls(endpoint);
        // Only the newest call's parameters are returned; if the endpoint was never called,
        // calls.get(-1) throws IndexOutOfBoundsException.
        return calls.get(calls.size() - 1).params;
    }

    static String started(Activity a) {
        // The screen must already have started an activity; a null intent here would throw a
        // NullPointerException.
        return nextStarted(a).getComponent().getClassName();
    }

    /** The rep's managers as the home stores them, and the rep's id as the login stores it. */
    static void repWithManagers() {
        // The rep id 11 stored here is the one the pincode fetch sends as pid.
        prefs("logcheck").edit().putString("id", "11").commit();
        for (String name : new String[]{"Ravi Shankar", "Latha Menon"}) {
            ContentValues v = new ContentValues();
            v.put("managername", name);
            // The manager id follows the first letter: Ravi Shankar gets 31 and Latha Menon 32.
            // The beat test expects mid 32 after spinner position 1.
            v.put("managerid", name.startsWith("R") ? "31" : "32");
            // Each insert opens a new helper on managersynclitetable, giving two manager rows.
            new managersynclocalsqlite(RuntimeEnvironment.getApplication()).getWritableDatabase().insert("managersynclitetable", null, v);
        }
    }

    @Test
    public void tourPlanListsTodaysCallsSearchesAndOpensCalendarAndAddCustomer() throws Exception {
        viewschedulle s = schedule();
        View list = s.findViewById(R.id.lvMain);
        View suresh = row(list, R.id.tvDescr, "Dr. Suresh Babu");
        // The label joins the customer type, the name and the pincode in brackets.
        assertEquals("DOCTOR-Dr. Suresh Babu(600001)", text(suresh, R.id.tvDescr));
        assertEquals("BOOK NOW", text(suresh, R.id.repname));
        // Only the order-amount prefix is checked, not the amount itself.
        assertTrue(text(suresh, R.id.hospitalname).contains("\n Order Amount : "));
        assertEquals("Visited", text(row(list, R.id.tvDescr, "Sri Balaji Medicals"), R.id.repname));
        // Every row is checked, so a call planned for tomorrow is proved absent from today's list.
        for (int i = 0; i < count(list); i++) assertNotEquals("tomorrow's call", "CHEMIST-Life Care Pharmacy(600017)", text(row(list, i), R.id.tvDescr));

        ((EditText) s.findViewById(R.id.EditText01)).setText("kavitha");
        // The search filters in place: kavitha leaves one row, and that row's favourite icon is
        // hidden.
        assertEquals(1, count(list));
        assertEquals(View.INVISIBLE, row(list, 0).findViewById(R.id.favic).getVisibility());

        s.findViewById(R.id.fab).performClick();
        // started takes the intent the click just started, so each check has to follow its own
        // click.
        assertEquals(expensepage.class.getName(), started(s));
        s.findViewById(R.id.fab1).performClick();
        assertEquals(addnewdoctorrr.class.getName(), started(s));
        // The empty pinname shows the add-customer path cleared the key; the default x would mean
        // it was never written.
        assertEquals("", prefs("pincodesea").getString("pinname", "x"));
    }

    @Test
    public void noOrderVisitSendsThePickedReasonAndReturnsHome() throws Exception {
        viewschedulle s = schedule();
        View list = s.findViewById(R.id.lvMain);
        // A call already marked Visited refuses the no-order flow with a toast.
        row(list, R.id.tvDescr, "Sri Balaji Medicals").findViewById(R.id.drunavailable).performClick();
        assertEquals("Already Visited", toast());

        row(list, R.id.tvDescr, "Dr. Kavitha Raman").findViewById(R.id.drunavailable).performClick();
        Dialog noorder = ShadowDialog.getLatestDialog();
        // Tapping the reason field opens a second dialog with the reasons. The outer dialog stays
        // in noorder, while getLatestDialog now returns the reason list.
        noorder.findViewById(R.id.edtSearch1).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.multilistview1) != null);
        // Picking reason row 1 writes Shop closed into the field. The request then carries code 2,
        // and the orders row keeps the text.
        row(ShadowDialog.getLatestDialog().findViewById(R.id.multilistview1), 1).performClick();
        assertEquals("Shop closed", text(noorder, R.id.edtSearch1));
        noorder.findViewById(R.id.ok).performClick();
        waitFor(() -> "Retailer visited successfully".equals(toast()));
        assertEquals(MainActivity.class.getName(), started(s));

        // The request carries schedule 702 and customer 402. The server then marks that schedule
        // attended and stores a NO ORDER order with the reason text.
        Map<String, String> sent = lastCall("insertprescvaluenewxylocall.php");
        assertEquals("702", sent.get("wp_id"));
        assertEquals("402", sent.get("dr_id"));
        assertEquals("0", sent.get("drunavailable"));
        assertEquals("2", sent.get("drunavailablereason"));
        assertEquals("1", server.select("schedule", "id", "702").get(0).get("attendancestatus"));
        assertEquals("Shop closed", server.select("orders", Map.of("doctor_id", "402", "status", "NO ORDER")).get(0).get("drunavailablereason"));
    }

    @Test
    public void bookNowHandsTheRowsCustomerToBooking() throws Exception {
        // slidedocid 402 is stored first, yet booking receives 401, the tapped row's customer.
        prefs("storingforslide").edit().putString("slidedocid", "402").commit();
        viewschedulle s = schedule();
        row(s.findViewById(R.id.lvMain), R.id.tvDescr, "Dr. Suresh Babu").findViewById(R.id.repname).performClick();
        assertEquals(pobbookingclientnew.class.getName(), started(s));
        // confmap passes the booking screen schedule id 701, customer 401 and drunav 1.
        assertEquals("701", prefs("confmap").getString("finalid", ""));
        assertEquals("401", prefs("confmap").getString("finaldoctorid", ""));
        assertEquals("1", prefs("confmap").getString("drunav", ""));
        // disid in fffff is cleared; the default x would show the key was never written.
        assertEquals("", prefs("fffff").getString("disid", "x"));
        SharedPreferences details = prefs("pobbookingdetails");
        assertEquals("401", details.getString("drid", ""));
        // For this doctor row, drid and cheid both hold 401.
        assertEquals("401", details.getString("cheid", ""));
        assertEquals("DOCTOR-Dr. Suresh Babu(600001)", details.getString("drname", ""));
        assertEquals("1", details.getString("fav", ""));
    }

    @Test
    public void pendingReportOfAVisitedCallIsSent() throws Exception {
        viewschedulle s = schedule();
        View pending = row(s.findViewById(R.id.lvMain), R.id.tvDescr, "Sri Balaji Medicals").findViewById(R.id.reportpending);
        // The pending-report control is visible on the visited call, Sri Balaji Medicals.
        assertEquals(View.VISIBLE, pending.getVisibility());
        pending.performClick();
        reportfornowclass report = opened(s, reportfornowclass.class);
        assertEquals("CHEMIST-Sri Balaji Medicals(600001)", text(report, R.id.heading));
        report.findViewById(R.id.send).performClick();
        // An empty report is refused with a toast. The test then types a report and sends again.
        assertEquals("Type your report to continue", toast());

        ((EditText) report.findViewById(R.id.report)).setText("Wants a display stand");
        report.findViewById(R.id.send).performClick();
        waitFor(() -> "Report sent successfully".equals(toast()));
        assertEquals(MainActivity.class.getName(), started(report));
        // The report uses the same insert endpoint as a no-order visit, with customer 404. The
        // server marks schedule 703 reported and stores the text in order 5004.
        assertEquals("404", lastCall("insertprescvaluenewxylocall.php").get("dr_id"));
        assertEquals("1", server.select("schedule", "id", "703").get(0).get("reportstatus"));
        assertEquals("Wants a display stand", server.select("orders", "id", "5004").get(0).get("drunavailablereason"));
    }

    /** Dr. Suresh Babu's last reports, opened from the schedule, once they are listed. */
    static managerdoctorapprovalMainActivity lastReportsOfSureshBabu() throws InterruptedException {
        viewschedulle s = schedule();
        row(s.findViewById(R.id.lvMain), R.id.tvDescr, "Dr. Suresh Babu").findViewById(R.id.lastreport).performClick();
        managerdoctorapprovalMainActivity reports = opened(s, managerdoctorapprovalMainActivity.class);
        // Waits for at least one report row, so callers can look rows up by date right away.
        waitFor(() -> count(reports.findViewById(R.id.lvMain)) > 0);
        return reports;
    }

    /** The products of the 2026-11-10 report, to reorder from distributor 501, once both lines are listed. */
    static reportamountqty productsOfTheNovemberTenthReport(managerdoctorapprovalMainActivity reports) throws InterruptedException {
        // The distributor is committed before the tap, so the products screen starts with 501
        // already chosen.
        prefs("selectdustrributordd").edit().putString("disid", "501").commit();
        // Rows are matched on their date label, which holds the date, a newline, then the time.
        row(reports.findViewById(R.id.lvMain), R.id.specilist, "2026-11-10\n10:15:00").findViewById(R.id.specilist).performClick();
        reportamountqty products = opened(reports, reportamountqty.class);
        waitFor(() -> count(products.findViewById(R.id.list22)) == 2);
        return products;
    }

    @Test
    public void lastReportListsVisitsAndTheReportedProductsToReorder() throws Exception {
        managerdoctorapprovalMainActivity reports = lastReportsOfSureshBabu();
        View list = reports.findViewById(R.id.lvMain);
        assertEquals("SHOP:DOCTOR-Dr. Suresh Babu(600001)", text(reports, R.id.commentheading));
        // The review text of the 2026-11-24 visit is shown in docaddress.
        assertEquals("Doctor not available review.", text(row(list, R.id.specilist, "2026-11-24\n11:05:00"), R.id.docaddress));

        reportamountqty products = productsOfTheNovemberTenthReport(reports);
        ListView lines = products.findViewById(R.id.list22);
        assertEquals("Amlocard 5 Tablet", text(row(lines, 0), R.id.txt_fName));
        // This test gives the form a focused field; the next test leaves it without one.
        focus(products);
        lines.performItemClick(row(lines, 0), 0, 0);
        Dialog qty = ShadowDialog.getLatestDialog();
        ((EditText) qty.findViewById(R.id.qty)).setText("12");
        qty.findViewById(R.id.ok).performClick();
        products.findViewById(R.id.send).performClick();
        // Send finishes the form, and the order goes on through the preferences checked below.
        assertTrue(products.isFinishing());
        // finalbookingpaymet keeps parallel comma-separated lists in line order: ids 101,102,
        // quantities 12,5 and prices 33.60,94.40. saveto joins quantities and names with @.
        assertEquals("101,102", prefs("finalbookingpaymet").getString("productid", ""));
        assertEquals("12,5", prefs("finalbookingpaymet").getString("qty", ""));
        assertEquals("33.60,94.40", prefs("finalbookingpaymet").getString("mrp", ""));
        assertEquals("12@5", prefs("saveto").getString("sqtyy", ""));
        assertEquals("Amlocard 5 Tablet@Atorcard 10 Tablet", prefs("saveto").getString("sprooo", ""));
    }

    @Test
    public void reportedProductsTakeASecondQuantityDialogWithoutAFocusedField() throws Exception {
        managerdoctorapprovalMainActivity reports = lastReportsOfSureshBabu();
        reportamountqty products = productsOfTheNovemberTenthReport(reports);
        ListView lines = products.findViewById(R.id.list22);
        // No focus call here, so the quantity dialogs run without a focused field.
        lines.performItemClick(row(lines, 0), 0, 0);
        Dialog qty = ShadowDialog.getLatestDialog();
        ((EditText) qty.findViewById(R.id.qty)).setText("12");
        qty.findViewById(R.id.ok).performClick();
        // ok closes the first dialog, and a later click on another line must still open a new one.
        assertFalse(qty.isShowing());
        lines.performItemClick(row(lines, 1), 1, 1);
        Dialog second = ShadowDialog.getLatestDialog();
        assertTrue(second.isShowing());
        second.findViewById(R.id.close).performClick();
        assertFalse(second.isShowing());
        assertEquals("12", text(row(lines, 0), R.id.mrp));
    }

    @Test
    public void customerWithoutVisitsHasNoReportNorProducts() throws Exception {
        prefs("logcheck").edit().putString("id", "11").commit();
        // recentreport names customer 403, who has no visits for rep 11, so both screens find
        // nothing.
        prefs("recentreport").edit().putString("recentdoctorid", "403").putString("recentdocname", "Dr. Anand Iyer").commit();
        // Only the toast is checked for the report screen, so the controller is not kept.
        Robolectric.buildActivity(managerdoctorapprovalMainActivity.class).setup();
        waitFor(() -> "No recent report...".equals(toast()));
        reportamountqty products = Robolectric.buildActivity(reportamountqty.class).setup().get();
        waitFor(() -> "No Report has been found...".equals(toast()));
        // The products screen finishes itself after the empty result.
        assertTrue(products.isFinishing());
    }

    @Test
    public void missedCallsArePlannedForTheDayByPincode() throws Exception {
        viewschedulle s = schedule();
        s.findViewById(R.id.vnotvisitedds).performClick();
        displayareaa areas = opened(s, displayareaa.class);
        View pins = areas.findViewById(R.id.listview);
        waitFor(() -> count(pins) == 3);
        // The pincode fetch sends rep id 11 as pid.
        assertEquals("11", lastCall("overalldrplacewith.php").get("pid"));
        // Counting the fetches before refresh lets the wait require exactly one more.
        int fetched = server.calls("overalldrplacewith.php").size();
        areas.findViewById(R.id.refresh).performClick();
        // The refresh counts as done only when the new fetch is seen, the latest dialog has closed
        // and the list again holds 3 pincodes, so the reload does not pile up rows.
        waitFor(() -> server.calls("overalldrplacewith.php").size() == fetched + 1 && !ShadowDialog.getLatestDialog().isShowing()
                && count(pins) == 3);

        // Ticking pincode 641001 opens the customers of that pincode.
        row(pins, R.id.txtItemName0, "641001").findViewById(R.id.imgvCheck).performClick();
        schedulingmisseddrsfortheday pick = opened(areas, schedulingmisseddrsfortheday.class);
        View customers = pick.findViewById(R.id.listview);
        assertEquals(1, count(customers));
        assertTrue(text(row(customers, 0), R.id.txtItemName).startsWith("DR:Dr. Anand Iyer(641001-Coimbatore)"));
        pick.findViewById(R.id.btnDone).performClick();
        // Done with nothing ticked is refused with a toast.
        assertEquals("Please select your schedule to continue", toast());

        row(customers, 0).findViewById(R.id.imgvCheck).performClick();
        pick.findViewById(R.id.btnDone).performClick();
        // ok in the confirmation dialog sends the plan.
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        waitFor(() -> "Appointment scheduled successfully...".equals(toast()));
        assertEquals(MainActivity.class.getName(), started(pick));
        // The plan is sent with today's ISO date, and the stored schedule row has day 0, the value
        // also stored below for a beat planned today; the beat planned for tomorrow gets day 1.
        assertEquals(LocalDate.now().toString(), lastCall("currentappointmentinsertfordrforloopppp.php").get("wp_date"));
        assertEquals("0", server.select("schedule", Map.of("doctor_id", "403", "repid", "11")).get(0).get("day"));
    }

    @Test
    public void areasTurnedWhileLoadingAreListedOnce() throws Exception {
        prefs("logcheck").edit().putString("id", "11").commit();
        // The screen is turned before its load ends; 3 pincodes afterwards, as without a turn,
        // show the rows were not added twice.
        displayareaa areas = CustomerTest.rotatedWhileLoading(displayareaa.class);
        assertEquals(3, count(areas.findViewById(R.id.listview)));
    }

    @Test
    public void repWithoutCustomersHasNoAreasNorDistributors() throws Exception {
        // Rep 99 has no customers on the stub server, so both screens end on an empty result.
        prefs("logcheck").edit().putString("id", "99").commit();
        displayareaa areas = Robolectric.buildActivity(displayareaa.class).setup().get();
        waitFor(() -> "No data has been found...".equals(toast()));
        assertTrue(areas.isFinishing());
        distrubutorlist distributors = Robolectric.buildActivity(distrubutorlist.class).setup().get();
        // For the distributors, only the finish is checked, not a toast.
        waitFor(distributors::isFinishing);
    }

    /** The beat screen of distributor 501 on the given day, for a rep with managers, once its two beats are listed. */
    static BeatSelected beats(LocalDate day) throws InterruptedException {
        repWithManagers();
        // LocalDate.toString gives the ISO yyyy-MM-dd form the screen reads.
        prefs("callplannerdate").edit().putString("date", day.toString()).commit();
        prefs("selectdustrributordd").edit().putString("disid", "501").commit();
        BeatSelected beats = Robolectric.buildActivity(BeatSelected.class).setup().get();
        // Returns only once both of distributor 501's beats are listed.
        waitFor(() -> count(beats.findViewById(R.id.listview)) == 2);
        return beats;
    }

    /** Done, joint work picked and then declined, and Done again confirmed with the dialog as it now opens. */
    static void declineJointWorkAndConfirm(Activity beats) {
        beats.findViewById(R.id.btnDone).performClick();
        // Choosing joint work opens another dialog, and its close declines joint work.
        ShadowDialog.getLatestDialog().findViewById(R.id.joint).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.close).performClick();
        // Done is pressed again because the first confirmation is gone; the dialog it now opens is
        // confirmed with ok.
        beats.findViewById(R.id.btnDone).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
    }

    @Test
    public void beatPlanForADayWithAManager() throws Exception {
        repWithManagers();
        // A date of tomorrow, so the stored plan has day 1.
        String tomorrow = LocalDate.now().plusDays(1).toString();
        prefs("callplannerdate").edit().putString("date", tomorrow).commit();
        viewbeatwisedistributor distributors = Robolectric.buildActivity(viewbeatwisedistributor.class).setup().get();
        ListView list = distributors.findViewById(R.id.listview);
        waitFor(() -> count(list) == 2);
        // The click stores distributor 501 in selectdustrributordd before BeatSelected opens.
        list.performItemClick(row(list, 0), 0, 0);
        assertEquals("501", prefs("selectdustrributordd").getString("disid", ""));
        BeatSelected beats = opened(distributors, BeatSelected.class);
        View rows = beats.findViewById(R.id.listview);
        waitFor(() -> count(rows) == 2);
        View broadway = row(rows, R.id.txtItemName, "Parrys - Broadway");
        // For tomorrow, Broadway is unassigned, so its tick box shows.
        assertEquals(View.VISIBLE, broadway.findViewById(R.id.imgvCheck).getVisibility());
        broadway.findViewById(R.id.imgvCheck).performClick();
        beats.findViewById(R.id.btnDone).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.joint).performClick();
        ((android.widget.Spinner) confirm.findViewById(R.id.spinner1)).setSelection(1);
        // With spinner position 1 the request sends mid 32, Latha Menon's id from repWithManagers.
        confirm.findViewById(R.id.ok).performClick();
        waitFor(() -> "Beat added successfully...".equals(toast()));
        assertEquals(MainActivity.class.getName(), started(beats));
        assertEquals("32", lastCall("insertfordoctorforloop_beat.php").get("mid"));
        // Exactly one plan row exists for beat 601, day 1 and manager 32.
        assertEquals(1, server.select("beat_plans", Map.of("beatid", "601", "day", "1", "mid", "32")).size());
    }

    @Test
    public void removeIconOfAnAssignedBeatRemovesItsPlan() throws Exception {
        BeatSelected beats = beats(LocalDate.now());
        View rows = beats.findViewById(R.id.listview);
        // txtItemName2 is the remove control, shown on the beat already assigned today.
        View assigned = row(rows, R.id.txtItemName, "T. Nagar - Pondy Bazaar").findViewById(R.id.txtItemName2);
        assertEquals(View.VISIBLE, assigned.getVisibility());
        assigned.performClick();
        // The toast text begins with a space, and the match includes it.
        waitFor(() -> " doctor removed successfully...".equals(toast()));
        // The delete request carries 602 under repid.
        assertEquals("602", lastCall("deleteassignmanagertp.php").get("repid"));
        // After the removal the list reloads with both beats, and the removed one shows its tick
        // box again.
        waitFor(() -> count(rows) == 2 && row(rows, R.id.txtItemName, "T. Nagar - Pondy Bazaar").findViewById(R.id.imgvCheck).getVisibility() == View.VISIBLE);
    }

    @Test
    public void todaysBeatPlanOfTheDistributorPicked() throws Exception {
        repWithManagers();
        // This screen reads selectdustrributordd1, not selectdustrributordd, so distributor 502 is
        // stored under that key.
        prefs("selectdustrributordd1").edit().putString("disid", "502").commit();
        BeatSelectedvisc beats = Robolectric.buildActivity(BeatSelectedvisc.class).setup().get();
        View rows = beats.findViewById(R.id.listview);
        waitFor(() -> count(rows) == 1);
        beats.findViewById(R.id.btnDone).performClick();
        // Done with no row ticked is refused with a toast.
        assertEquals("Please select your persons to continue", toast());
        row(rows, 0).findViewById(R.id.imgvCheck).performClick();
        beats.findViewById(R.id.btnDone).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        waitFor(beats::isFinishing);
        assertEquals(MainActivity.class.getName(), started(beats));
        // Without joint work the plan is stored with mid 0, and day 0 for today.
        assertEquals(1, server.select("beat_plans", Map.of("beatid", "603", "day", "0", "mid", "0")).size());
    }

    @Test
    public void beatScreensNeedManagers() throws Exception {
        prefs("logcheck").edit().putString("id", "11").commit();
        prefs("selectdustrributordd").edit().putString("disid", "501").commit();
        prefs("callplannerdate").edit().putString("date", LocalDate.now().toString()).commit();
        BeatSelected beats = Robolectric.buildActivity(BeatSelected.class).setup().get();
        assertEquals("Please add managers before visiting", toast());
        assertTrue(beats.isFinishing());
    }

    @Test
    public void distributorAndBeatListsAreShownAgainAfterARotationWithASearchTyped() throws Exception {
        repWithManagers();
        prefs("selectdustrributordd1").edit().putString("disid", "502").commit();
        // Both screens go through the same steps in turn, each with its own controller.
        for (Class<? extends Activity> screen : List.of(distrubutorlist.class, BeatSelectedvisc.class)) {
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen).setup();
            View loaded = controller.get().findViewById(R.id.listview);
            waitFor(() -> count(loaded) > 0);
            // The search text survives the turn, and the new instance's list fills again.
            Activity turned = turnedWithASearchTyped(controller, "chennai");
            assertEquals("chennai", text(turned, R.id.edtSearch));
            View list = turned.findViewById(R.id.listview);
            waitFor(() -> count(list) > 0);
        }
    }

    @Test
    public void distributorOrderFromTheHomeIsBooked() throws Exception {
        MainActivity home = home();
        drawer(home, R.id.poder);
        distrubutorlist distributors = opened(home, distrubutorlist.class);
        View list = distributors.findViewById(R.id.listview);
        waitFor(() -> count(list) == 2);
        row(list, R.id.txtItemName, "Chennai Pharma Distributors").findViewById(R.id.txtItemName).performClick();
        // Tapping the name stores distributor 501 under DISIDDD before booking opens.
        assertEquals("501", prefs("DISIDDD").getString("disid", ""));
        pobbookingclientprimary booking = opened(distributors, pobbookingclientprimary.class);
        ListView lines = booking.findViewById(R.id.list22);
        assertEquals(3, count(lines));
        focus(booking);
        row(lines, 0).findViewById(R.id.mrp).performClick();
        Dialog qty = ShadowDialog.getLatestDialog();
        ((EditText) qty.findViewById(R.id.qty)).setText("8");
        qty.findViewById(R.id.ok).performClick();
        // After quantity 8 is entered, the line's txt_lName reads 68.
        assertEquals("68", text(row(lines, 0), R.id.txt_lName));
        booking.findViewById(R.id.send).performClick();
        waitFor(booking::isFinishing);
        assertEquals(MainActivity.class.getName(), started(booking));
        // The order is looked up by distributor, PRIMARY status and today's date: one row with
        // quantity 8 and total 241.92.
        List<Map<String, String>> booked = server.select("orders", Map.of("doctor_id", "501", "ostatus", "PRIMARY", "cdate", java.time.LocalDate.now().toString()));
        assertEquals(1, booked.size());
        assertEquals("8", booked.get(0).get("pdtqty"));
        assertEquals("241.92", booked.get(0).get("pdttotmrp"));
    }

    @Test
    public void beatPlanAfterJointWorkWasDeclinedIsIndividual() throws Exception {
        // Tomorrow's beats, so Broadway is unassigned and can be ticked.
        BeatSelected beats = beats(LocalDate.now().plusDays(1));
        View rows = beats.findViewById(R.id.listview);
        row(rows, R.id.txtItemName, "Parrys - Broadway").findViewById(R.id.imgvCheck).performClick();
        declineJointWorkAndConfirm(beats);
        waitFor(() -> "Beat added successfully...".equals(toast()));
        // Declining joint work sends mid 0, the same as an individual plan.
        assertEquals("0", lastCall("insertfordoctorforloop_beat.php").get("mid"));
    }

    @Test
    public void beatTickedAgainAfterAReloadIsSentOnce() throws Exception {
        BeatSelected beats = beats(LocalDate.now());
        View rows = beats.findViewById(R.id.listview);
        row(rows, R.id.txtItemName, "Parrys - Broadway").findViewById(R.id.imgvCheck).performClick();
        // Removing the T. Nagar plan reloads the list, so both beats are ticked again after the
        // reload.
        row(rows, R.id.txtItemName, "T. Nagar - Pondy Bazaar").findViewById(R.id.txtItemName2).performClick();
        waitFor(() -> count(rows) == 2 && row(rows, R.id.txtItemName, "T. Nagar - Pondy Bazaar").findViewById(R.id.imgvCheck).getVisibility() == View.VISIBLE);
        row(rows, R.id.txtItemName, "Parrys - Broadway").findViewById(R.id.imgvCheck).performClick();
        row(rows, R.id.txtItemName, "T. Nagar - Pondy Bazaar").findViewById(R.id.imgvCheck).performClick();
        beats.findViewById(R.id.btnDone).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        waitFor(() -> "Beat added successfully...".equals(toast()));
        // beatid lists each beat once, 601 then 602, joined by a comma, though Broadway was ticked
        // both before and after the reload.
        assertEquals("601,602", lastCall("insertfordoctorforloop_beat.php").get("beatid"));
    }

    @Test
    public void visitBeatPlanAfterJointWorkWasDeclinedIsIndividual() throws Exception {
        repWithManagers();
        prefs("selectdustrributordd1").edit().putString("disid", "502").commit();
        BeatSelectedvisc beats = Robolectric.buildActivity(BeatSelectedvisc.class).setup().get();
        View rows = beats.findViewById(R.id.listview);
        waitFor(() -> count(rows) == 1);
        // Ticks the only beat of distributor 502.
        row(rows, 0).findViewById(R.id.imgvCheck).performClick();
        declineJointWorkAndConfirm(beats);
        waitFor(beats::isFinishing);
        // After joint work is declined the visit plan also sends mid 0.
        assertEquals("0", lastCall("insertfordoctorforloop_beat.php").get("mid"));
    }
}
