/*
 * Drives the customer screens end to end under Robolectric against the stub server held in the
 * shared `server` field. Lists are opened from the home drawer or built directly. Their labels are
 * read from the list adapter, row buttons are tapped, dialog confirmations are posted, and the
 * stub's customer and order rows are then checked. Most waiting follows one pattern: count an
 * endpoint's calls, act, then poll with waitFor until the count grows and the latest dialog has
 * closed. Some tests change stub rows in place and restore them in finally blocks, and one stops
 * the server and assigns a new stub, so later tests still see the seeded data.
 */
package net.norretia.me.sfasonsrep;

import static net.norretia.me.sfasonsrep.CustomerAddTest.home;
import static net.norretia.me.sfasonsrep.CustomerAddTest.loggedIn;
import static net.norretia.me.sfasonsrep.CustomerAddTest.open;
import static net.norretia.me.sfasonsrep.CustomerAddTest.pickDistributorAndBeat;
import static net.norretia.me.sfasonsrep.CustomerAddTest.pickDate;
import static net.norretia.me.sfasonsrep.CustomerAddTest.sent;
import static net.norretia.me.sfasonsrep.CustomerAddTest.text;
import static net.norretia.me.sfasonsrep.CustomerAddTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ListActivity;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;
import android.location.LocationManager;
import android.support.design.widget.NavigationView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import stubserver.StubServer;

/** The customer lists, their dialogs, the edit form, the booking list and the visit map. */
public class CustomerTest extends AppTest {

    /** Opens one of the customer lists through the home's "total" drawer item and its dialog's button. */
    static <T extends ListActivity> T fromHome(int button, Class<T> screen) throws InterruptedException {
        // The drawer's total item shows a dialog, and the button id passed in chooses which list
        // that dialog opens.
        MainActivity home = home();
        ((NavigationView) home.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.total, 0);
        // This works only because the drawer action has just shown a dialog; getLatestDialog
        // returns the most recently shown one.
        ShadowDialog.getLatestDialog().findViewById(button).performClick();
        return open(home, screen).get();
    }

    /** The labels a customer list shows, once it is in. */
    static List<String> labels(ListActivity list) throws InterruptedException {
        // Polls until the adapter exists and has at least one row, so a list that never fills
        // keeps this in waitFor instead of returning an empty list.
        waitFor(() -> list.getListAdapter() != null && list.getListAdapter().getCount() > 0);
        List<String> labels = new ArrayList<>();
        // Every item is cast to String, so the adapter must hold plain label strings, one per
        // customer.
        for (int i = 0; i < list.getListAdapter().getCount(); i++) labels.add((String) list.getListAdapter().getItem(i));
        return labels;
    }

    /**
     * Gives the index of the first label that starts with the text, re-reading the labels at each
     * step; a text no label starts with runs past the end and List.get throws
     * IndexOutOfBoundsException.
     */
    static int position(ListActivity list, String label) throws InterruptedException {
        int i = 0;
        while (!labels(list).get(i).startsWith(label)) i++;
        return i;
    }

    /** The row of the customer whose label starts with the text. */
    static View row(ListActivity list, String label) throws InterruptedException {
        int i = position(list, label);
        // Builds a fresh view for that position with no recycled view, so clicks on its children
        // reach the listeners the adapter attaches.
        return list.getListAdapter().getView(i, null, list.getListView());
    }

    /**
     * Logs in first so the screen's load has a session, then setup runs create, start, postCreate,
     * resume and visible in one go.
     */
    static <T extends ListActivity> T list(Class<T> screen) throws InterruptedException {
        loggedIn();
        return Robolectric.buildActivity(screen).setup().get();
    }

    /** Taps the button and waits until the endpoint has been posted and its answer taken. */
    static void post(View button, String endpoint) throws InterruptedException {
        // Counting before the tap lets the wait tell this post apart from earlier posts to the
        // same endpoint.
        int before = server.calls(endpoint).size();
        button.performClick();
        // The second condition makes the wait last until the answer is handled and the dialog
        // closed, not merely until the request is recorded.
        waitFor(() -> server.calls(endpoint).size() > before && !ShadowDialog.getLatestDialog().isShowing());
    }

    /** Opens the screen, turns it while its first load is out, and waits until both loads have landed. */
    static <T extends Activity> T rotatedWhileLoading(Class<T> screen) throws InterruptedException {
        // Only overalldrplacewith.php is counted, so the screens passed in must load their list
        // from that endpoint.
        int before = server.calls("overalldrplacewith.php").size();
        ActivityController<T> controller = Robolectric.buildActivity(screen).create();
        // Recreating right after create discards the first instance while its fetch is out; the
        // new instance fetches again, hence the two calls awaited below.
        controller.recreate();
        controller.start().resume().visible();
        // Exactly two more calls: one per instance; a third would make the wait fail.
        waitFor(() -> server.calls("overalldrplacewith.php").size() == before + 2 && !ShadowDialog.getLatestDialog().isShowing());
        return controller.get();
    }

    static Map<String, String> customer(String id) {
        // The first stub customers row with that id; tests put into this map to change what the
        // server serves next, so every such change is undone afterwards.
        return server.select("customers", "id", id).get(0);
    }

    @Test
    public void doctorListFromHomeIsCachedSearchedAndRefreshed() throws Exception {
        // Five labels are expected: three DR rows with a qualification line and two SHOP rows
        // without one, each with pincode and area in brackets and a MOB line.
        managerappdoctorlistt list = fromHome(R.id.doctoradd, managerappdoctorlistt.class);
        assertEquals(List.of("DR:Dr. Anand Iyer(641001-Coimbatore)\nMOB:MOB NUMBER NOT GIVEN\nMBBS DDVL  Dermatologist",
                "DR:Dr. Kavitha Raman(600017-T. Nagar)\nMOB:9840022222\nMBBS  General Physician",
                "DR:Dr. Suresh Babu(600001-Chennai GPO)\nMOB:9840011111\nMBBS MD  Cardiologist",
                "SHOP:Life Care Pharmacy(600017-T. Nagar)\nMOB:9840055555",
                "SHOP:Sri Balaji Medicals(600001-Chennai GPO)\nMOB:9840044444"), labels(list));
        // Searches filter the loaded rows: this text leaves one row.
        type(list, R.id.EditText01, "usman road");
        assertEquals(1, list.getListAdapter().getCount());
        // A new search replaces the last one rather than narrowing it further, since the count
        // climbs from one back to two.
        type(list, R.id.EditText01, "nagar");
        assertEquals(2, list.getListAdapter().getCount());

        // The call count before a second open shows the new instance gets its five rows without
        // fetching.
        int calls = server.calls("overalldrplacewith.php").size();
        managerappdoctorlistt again = Robolectric.buildActivity(managerappdoctorlistt.class).setup().get();
        assertEquals(5, labels(again).size());
        // No new fetch was made: the rows came from what the first load kept.
        assertEquals(calls, server.calls("overalldrplacewith.php").size());
        // The fav button forces a refetch; the wait needs exactly one more call and all five rows
        // back.
        again.findViewById(R.id.fav).performClick();
        waitFor(() -> server.calls("overalldrplacewith.php").size() == calls + 1 && again.getListAdapter().getCount() == 5);
    }

    @Test
    public void doctorListDialogsPostTheDateOrTextTyped() throws Exception {
        managerappdoctorlistt list = list(managerappdoctorlistt.class);
        // Each row button opens the screen's viewdialog1gh dialog; for the birthday the tileforle
        // field opens a date picker.
        row(list, "DR:Dr. Anand").findViewById(R.id.birtday).performClick();
        list.tileforle.performClick();
        // The month is zero-based here: 1 is stored as 02, giving the 1971-02-14 checked below.
        pickDate(1971, 1, 14);
        post(list.viewdialog1gh.findViewById(R.id.conform), "insertdoctorbirthday.php");
        assertEquals("Details added successfully...", toast());
        // The oldlocation button's dialog takes an email address, and the plot button's dialog a
        // registration number, both typed into tileforle.
        row(list, "DR:Dr. Anand").findViewById(R.id.oldlocation).performClick();
        ((EditText) list.viewdialog1gh.findViewById(R.id.tileforle)).setText("anand.iyer@example.com");
        post(list.viewdialog1gh.findViewById(R.id.conform), "annivesaryremi.php");
        row(list, "DR:Dr. Anand").findViewById(R.id.plot).performClick();
        ((EditText) list.viewdialog1gh.findViewById(R.id.tileforle)).setText("TN-9001");
        post(list.viewdialog1gh.findViewById(R.id.conform), "insertregisterationnum.php");
        // The fac dialog's ok posts favourite status 1 for this customer; its close button posts
        // 0, as the favourites test shows.
        row(list, "DR:Dr. Anand").findViewById(R.id.fac).performClick();
        post(list.viewdialog1gh.findViewById(R.id.ok), "annivesaryfavclient.php");

        // Customer 403 is the row used above; each of the four fields was set by one of the four
        // dialogs.
        Map<String, String> anand = customer("403");
        assertEquals("[1971-02-14, anand.iyer@example.com, TN-9001, 1]",
                List.of(anand.get("dob"), anand.get("email"), anand.get("rno"), anand.get("favourite")).toString());
        // Checks the exact parameters sent: the favourite post sends id and status_id, and the
        // registration post sends its text under bd.
        assertEquals(Map.of("id", "403", "status_id", "1"), sent("annivesaryfavclient.php"));
        assertEquals(Map.of("id", "403", "bd", "TN-9001"), sent("insertregisterationnum.php"));
    }

    @Test
    public void doctorListRefusesEmptyDialogsAndDialsOnlyAStoredNumber() throws Exception {
        managerappdoctorlistt list = list(managerappdoctorlistt.class);
        View anand = row(list, "DR:Dr. Anand");
        anand.findViewById(R.id.birtday).performClick();
        // Confirming with no date picked is refused with a toast instead of a post.
        list.viewdialog1gh.findViewById(R.id.conform).performClick();
        assertEquals("CHOOSE BIRTHDAY DATE", toast());
        // The same row view is reused; its buttons still open the dialogs, and each empty confirm
        // stops at its own toast.
        anand.findViewById(R.id.oldlocation).performClick();
        list.viewdialog1gh.findViewById(R.id.conform).performClick();
        assertEquals("ENTER CUSTOMER EMAIL ID", toast());
        anand.findViewById(R.id.plot).performClick();
        list.viewdialog1gh.findViewById(R.id.conform).performClick();
        assertEquals("ENTER REGISTERATION NUMBER", toast());
        // This customer's MOB line shows the not-given placeholder, so the call button only
        // toasts.
        anand.findViewById(R.id.call).performClick();
        assertEquals("NO MOBILE NUMBER TO CALL", toast());
        // On this screen the editdr button is the one that dials: for a row without a number it
        // starts no activity.
        anand.findViewById(R.id.editdr).performClick();
        assertNull(nextStarted(list));

        // A row with a stored number starts ACTION_CALL with a tel: URI built from that number.
        row(list, "DR:Dr. Suresh").findViewById(R.id.editdr).performClick();
        Intent call = nextStarted(list);
        assertEquals(Intent.ACTION_CALL + " tel:9840011111", call.getAction() + " " + call.getData());
    }

    @Test
    public void favouritesFromHomeDropCustomersNoLongerStarred() throws Exception {
        // The favourites list shows only starred customers: 401 is listed and an unstarred doctor
        // is absent.
        managerappdoctorlisttfav favourites = fromHome(R.id.distibutoraddfav, managerappdoctorlisttfav.class);
        assertTrue(labels(favourites).contains("DR:Dr. Suresh Babu(600001-Chennai GPO)\nMOB:9840011111\nMBBS MD  Cardiologist"));
        assertFalse(labels(favourites).toString().contains("Kavitha"));
        // Dialogs on the favourites screen post to the same endpoints as the main list; the
        // registration number lands on customer 404.
        row(favourites, "SHOP:Sri Balaji").findViewById(R.id.plot).performClick();
        ((EditText) favourites.viewdialog1gh.findViewById(R.id.tileforle)).setText("DL-2020-11");
        post(favourites.viewdialog1gh.findViewById(R.id.conform), "insertregisterationnum.php");
        assertEquals("DL-2020-11", customer("404").get("rno"));

        // Starred off on the customer list, Dr. Suresh Babu leaves the favourites on their next open.
        managerappdoctorlistt list = Robolectric.buildActivity(managerappdoctorlistt.class).setup().get();
        // Closing the fac dialog un-stars the customer: it posts, and 401's favourite becomes 0.
        row(list, "DR:Dr. Suresh").findViewById(R.id.fac).performClick();
        post(list.viewdialog1gh.findViewById(R.id.close), "annivesaryfavclient.php");
        assertEquals("0", customer("401").get("favourite"));
        // A new instance is built because the dropped customer is expected to be gone only on the
        // next open; 404 stays listed.
        managerappdoctorlisttfav reopened = Robolectric.buildActivity(managerappdoctorlisttfav.class).setup().get();
        assertFalse(labels(reopened).toString().contains("Suresh"));
        assertTrue(labels(reopened).toString().contains("Sri Balaji"));
    }

    @Test
    public void distributorListFromHomeSearchesRefreshesAndSavesABirthday() throws Exception {
        // Distributors load from overalldrplacewith1.php and show SHOP labels only.
        managerappdistributorlist list = fromHome(R.id.distibutoradd, managerappdistributorlist.class);
        assertEquals(List.of("SHOP:Chennai Pharma Distributors(600001-Chennai GPO)\nMOB:9840066666",
                "SHOP:Kovai Medical Agencies(641001-Coimbatore)\nMOB:9840077777"), labels(list));
        type(list, R.id.EditText01, "kovai");
        assertEquals(1, list.getListAdapter().getCount());
        int calls = server.calls("overalldrplacewith1.php").size();
        // The fav button refetches from the distributor endpoint; the wait needs one more call and
        // a closed dialog.
        list.findViewById(R.id.fav).performClick();
        waitFor(() -> server.calls("overalldrplacewith1.php").size() == calls + 1 && !ShadowDialog.getLatestDialog().isShowing());

        // Renamed on the server meanwhile, the distributor is listed once, under its new name, after the save's refetch.
        customer("502").put("doctor_name", "Kovai Medical Agency");
        // Saving a birthday makes the list fetch again, and that fetch picks up the name changed
        // in the stub just before.
        row(list, "SHOP:Kovai").findViewById(R.id.birtday).performClick();
        list.tileforle.performClick();
        // Month 7 is zero-based and stored as 08, so the date becomes 1979-08-18.
        pickDate(1979, 7, 18);
        post(list.viewdialog1gh.findViewById(R.id.conform), "insertdoctorbirthday.php");
        assertEquals("1979-08-18", customer("502").get("dob"));
        // Two calls since the count: one from the fav refetch and one from this save's refetch.
        waitFor(() -> server.calls("overalldrplacewith1.php").size() == calls + 2 && !ShadowDialog.getLatestDialog().isShowing());
        // The stub name is restored before reading, so the renamed label below proves the screen
        // shows what it fetched and lists the row once.
        customer("502").put("doctor_name", "Kovai Medical Agencies");
        assertEquals(List.of("SHOP:Chennai Pharma Distributors(600001-Chennai GPO)\nMOB:9840066666",
                "SHOP:Kovai Medical Agency(641001-Coimbatore)\nMOB:9840077777"), labels(list));
    }

    @Test
    public void distributorRowBooksAndEditsThatDistributor() throws Exception {
        managerappdistributorlist list = list(managerappdistributorlist.class);
        // vieworder opens the distributor booking screen and first stores the row's details in
        // pobbookingdetails.
        row(list, "SHOP:Kovai").findViewById(R.id.vieworder).performClick();
        assertEquals(pobbookingclient2.class.getName(), nextStarted(list).getComponent().getClassName());
        SharedPreferences booking = list.getSharedPreferences("pobbookingdetails", 0);
        // Both drid and cheid hold the distributor's own id, 502.
        assertEquals("502 502", booking.getString("drid", "") + " " + booking.getString("cheid", ""));
        assertTrue(booking.getString("drname", "").startsWith("SHOP:Kovai Medical Agencies"));

        // A pincode left in fulldoctordetails must not show in this form: it still shows the
        // distributor's 641001.
        list.getSharedPreferences("fulldoctordetails", 0).edit().putString("pincoded", "600017").commit();
        row(list, "SHOP:Kovai").findViewById(R.id.imageview).performClick();
        mapofconformformanager form = open(list, mapofconformformanager.class).get();
        waitFor(() -> text(form, R.id.dname).equals("Kovai Medical Agencies"));
        assertEquals("641001", text(form, R.id.pincode));

        // On this screen too, editdr dials the row's stored number.
        row(list, "SHOP:Kovai").findViewById(R.id.editdr).performClick();
        Intent call = nextStarted(list);
        assertEquals(Intent.ACTION_CALL + " tel:9840077777", call.getAction() + " " + call.getData());
    }

    @Test
    public void distributorWithoutANumberIsNotDialled() throws Exception {
        // Blanks 501's number in the live stub row; finally puts it back even if an assertion
        // fails.
        Map<String, String> chennai = customer("501");
        String number = chennai.get("doc_contact_no");
        chennai.put("doc_contact_no", "");
        try {
            managerappdistributorlist list = list(managerappdistributorlist.class);
            row(list, "SHOP:Chennai").findViewById(R.id.editdr).performClick();
            // No call is started, and the toast gives the reason.
            assertNull(nextStarted(list));
            assertEquals("NO MOBILE NUMBER TO CALL", toast());
        } finally {
            chennai.put("doc_contact_no", number);
        }
    }

    @Test
    public void customersWithoutABirthDateAreStillListed() throws Exception {
        // A shop customer and a distributor both lose their birth date; every list must still show
        // them, and finally restores both dates.
        Map<String, String> balaji = customer("404"), kovai = customer("502");
        String balajiDob = balaji.get("dob"), kovaiDob = kovai.get("dob");
        balaji.put("dob", "");
        kovai.put("dob", "");
        try {
            String shop = "SHOP:Sri Balaji Medicals(600001-Chennai GPO)\nMOB:9840044444";
            // list() logs in once; the later screens in this block reuse that session.
            assertTrue(labels(list(managerappdoctorlisttfav.class)).contains(shop));
            assertTrue(labels(Robolectric.buildActivity(managerappdoctorlistt.class).setup().get()).contains(shop));
            assertTrue(labels(Robolectric.buildActivity(managerappdistributorlist.class).setup().get())
                    .contains("SHOP:Kovai Medical Agencies(641001-Coimbatore)\nMOB:9840077777"));
            Customerlistviewdetail detail = Robolectric.buildActivity(Customerlistviewdetail.class).setup().get();
            // The refresh posts overalldrplacewith.php, so the label checked next comes from a
            // fetch made while the date is blank.
            post(detail.findViewById(R.id.fav), "overalldrplacewith.php");
            assertTrue(labels(detail).contains(shop));
        } finally {
            balaji.put("dob", balajiDob);
            kovai.put("dob", kovaiDob);
        }
    }

    @Test
    public void editFormFromTheListLoadsEditsAndPostsTheCustomer() throws Exception {
        managerappdoctorlistt list = list(managerappdoctorlistt.class);
        // The imageview button opens the edit form for the row's customer.
        row(list, "DR:Dr. Anand").findViewById(R.id.imageview).performClick();
        ActivityController<mapofconformformanager> controller = open(list, mapofconformformanager.class);
        mapofconformformanager form = controller.get();
        // The form fills after its own load, so the name is waited for before the other fields are
        // read; fields with no value show placeholder texts.
        waitFor(() -> text(form, R.id.dname).equals("Dr. Anand Iyer"));
        assertEquals("[Skin Care Centre, 641001, NO DAY SPECIFIC, NO TIME SPECIFIC, C-CLASS CLIENT]", List.of(text(form, R.id.hanme),
                text(form, R.id.pincode), text(form, R.id.repday), text(form, R.id.reptime), text(form, R.id.patientspervisit)).toString());

        // The address is replaced; it is sent as typed.
        type(form, R.id.address, "90 Avinashi Road, Coimbatore");
        form.findViewById(R.id.repday).performClick();
        // Checking positions 1 and 7 of the day list ends up stored as Mon,Sun.
        ListView days = ShadowDialog.getLatestDialog().findViewById(R.id.listView1);
        for (int day : new int[] {1, 7}) {
            ((CheckBox) days.getAdapter().getView(day, null, days).findViewById(R.id.cbBox)).setChecked(true);
        }
        // The day chooser's ok writes the checked days into the repday field.
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        // A long press starts the time range over: the next pick is its first time.
        form.findViewById(R.id.reptime).performLongClick();
        // Two picks build the range: 09:30 shows alone after the first, and both are stored joined
        // as 09:30-13:30.
        for (int hour : new int[] {9, 13}) {
            form.findViewById(R.id.reptime).performClick();
            TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
            time.updateTime(hour, 30);
            time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // Waits for the picker to close so the field is updated before the next pick or the
            // check.
            waitFor(() -> !time.isShowing());
            if (hour == 9) assertEquals("09:30", text(form, R.id.reptime));
        }
        form.findViewById(R.id.patientspervisit).performClick();
        // Item 0 of the class chooser is stored as A-CLASS CLIENT, replacing the C-class value
        // shown at load.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        // Sets distributor 501 and beat 601, the last two values checked below.
        pickDistributorAndBeat(controller, "Chennai Pharma Distributors", "Parrys - Broadway");

        form.findViewById(R.id.send).performClick();
        // Send asks for confirmation; ok posts the customer and the form finishes.
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        waitFor(form::isFinishing);
        assertEquals("CHEMIST updated successfully...", toast());
        Map<String, String> anand = customer("403");
        // Every edited field reached customer 403's stub row in the form in which it was chosen.
        assertEquals("[90 Avinashi Road, Coimbatore, Mon,Sun, 09:30-13:30, A-CLASS CLIENT, 501, 601]", List.of(anand.get("doctor_addrs"),
                anand.get("doc_specific"), anand.get("time_specific"), anand.get("visitpermonth"), anand.get("disid"),
                anand.get("beat_dis")).toString());
    }

    @Test
    public void editFormRefusesAnEmptyFieldOrNoDays() throws Exception {
        managerappdoctorlistt list = list(managerappdoctorlistt.class);
        row(list, "SHOP:Life Care").findViewById(R.id.imageview).performClick();
        mapofconformformanager form = open(list, mapofconformformanager.class).get();
        waitFor(() -> text(form, R.id.dname).equals("Life Care Pharmacy"));
        // Closing the day chooser with nothing checked is refused with its own toast.
        form.findViewById(R.id.repday).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        assertEquals("ENTER-CHEMIST AVAILABILITY DAYS FOR REP", toast());
        // Clearing the name makes send stop at the fill-all toast.
        type(form, R.id.dname, "");
        form.findViewById(R.id.send).performClick();
        assertEquals("Please fill all field", toast());
        // No edit post for customer 405 was recorded, so neither refusal reached the server.
        assertTrue(server.calls("addmobileeditonrep_new.php").stream().noneMatch(c -> c.params.get("id").equals("405")));
    }

    @Test
    public void customerListWithBookingOpensBookingForTheTappedCustomer() throws Exception {
        Customerlistviewdetail list = list(Customerlistviewdetail.class);
        int position = position(list, "SHOP:Sri Balaji");
        // The list's item click takes the row view, position and id; the screen stores the
        // customer id in confmap and fav 1 in pobbookingdetails before opening the booking screen.
        list.getListView().performItemClick(row(list, "SHOP:Sri Balaji"), position, position);
        assertEquals(pobbookingclientnew.class.getName(), nextStarted(list).getComponent().getClassName());
        assertEquals("404", list.getSharedPreferences("confmap", 0).getString("finaldoctorid", ""));
        assertEquals("1", list.getSharedPreferences("pobbookingdetails", 0).getString("fav", ""));
    }

    @Test
    public void customerListsTurnedWhileLoadingListEachCustomerOnce() throws Exception {
        loggedIn();
        // Each screen turned mid-load still lists five customers, not doubled rows from its two
        // loads.
        assertEquals(5, labels(rotatedWhileLoading(managerappdoctorlistt.class)).size());
        // Deleting the local database makes the second screen fetch instead of reading what the
        // first stored, so the two fetches rotatedWhileLoading awaits do happen.
        RuntimeEnvironment.getApplication().deleteDatabase(CustomerListDatabase.DATABASE_NAME);
        assertEquals(5, labels(rotatedWhileLoading(Customerlistviewdetail.class)).size());
    }

    @Test
    public void customerListThatCouldNotBeFetchedStillTakesASearch() throws Exception {
        loggedIn();
        // With the server stopped, the fetch fails with a toast; searching afterwards must not
        // crash and leaves no adapter set.
        server.stop();
        try {
            Customerlistviewdetail list = Robolectric.buildActivity(Customerlistviewdetail.class).setup().get();
            waitFor(() -> "Problem with internet...".equals(toast()));
            type(list, R.id.EditText01, "nagar");
            assertNull(list.getListAdapter());
        } finally {
            // A new stub is assigned to the shared field so later tests have a running server.
            server = StubServer.proxyTo();
        }
    }

    /**
     * A GPS fix at the given point with the current time set.
     */
    static Location at(double latitude, double longitude) {
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(latitude);
        l.setLongitude(longitude);
        l.setTime(System.currentTimeMillis());
        return l;
    }

    @Test
    public void visitMapFromTheListShowsTheRepAndBooksTheVisit() throws Exception {
        managerappdoctorlistt list = list(managerappdoctorlistt.class);
        // The schedule's booking stores that the doctor was available before a visit is booked.
        list.getSharedPreferences("confmap", 0).edit().putString("drunav", "1").commit();
        // The vieworder button on the doctor list opens the visit map for that customer.
        row(list, "DR:Dr. Suresh").findViewById(R.id.vieworder).performClick();
        visitplottingqw2 map = open(list, visitplottingqw2.class).get();
        LocationManager locations = (LocationManager) map.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).simulateLocation(at(13.0827, 80.2707));
        waitFor(() -> !map.map.getMarkers().isEmpty());
        Marker marker = map.map.getMarkers().get(0);
        assertEquals("I am here 13.0827,80.2707", marker.getTitle() + " " + marker.getPosition().latitude + "," + marker.getPosition().longitude);
        // After switching to satellite, a second fix moves the same marker instead of adding one,
        // leaving one marker.
        map.findViewById(R.id.satlite).performClick();
        shadowOf(locations).simulateLocation(at(13.0850, 80.2750));
        waitFor(() -> map.map.getMarkers().get(0).getPosition().latitude == 13.0850);
        assertEquals(1, map.map.getMarkers().size());
        map.findViewById(R.id.hybrid).performClick();
        assertEquals(GoogleMap.MAP_TYPE_HYBRID, map.map.getMapType());
        map.findViewById(R.id.normalmap).performClick();
        assertEquals(GoogleMap.MAP_TYPE_NORMAL, map.map.getMapType());

        // Closing the confirmation posts nothing; ok posts the booking, finishes the map and
        // starts home with EXIT true.
        map.findViewById(R.id.send).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.close).performClick();
        assertTrue(server.calls("bookingforclient1.php").isEmpty());
        map.findViewById(R.id.send).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        waitFor(map::isFinishing);
        assertEquals("BOOKING MADE SUCCESSFULLY", toast());
        Intent home = nextStarted(map);
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(home.getBooleanExtra("EXIT", false));
        // The booking carries the last fix, 13.085 and 80.275, drunavailable 1 from confmap, and
        // rep id 11.
        Map<String, String> p = sent("bookingforclient1.php");
        assertEquals("[401, 401, 13.085, 80.275, 1, 11]", List.of(p.get("client_id"), p.get("dr_id"), p.get("latitude"),
                p.get("longitude"), p.get("drunavailable"), p.get("repid")).toString());
        // The newest order row for customer 401 is the booked visit, stored with status NO ORDER
        // and the beat's name.
        List<Map<String, String>> visits = server.select("orders", "doctor_id", "401");
        Map<String, String> visit = visits.get(visits.size() - 1);
        assertEquals("[Dr. Suresh Babu, Parrys - Broadway, NO ORDER, 13.085]",
                List.of(visit.get("doctor_name"), visit.get("beatname"), visit.get("status"), visit.get("latitude")).toString());
    }
}
