/*
 * Drives the add forms for doctors, distributors and beats, and the pickers they open, against the
 * stub server and the app's local customer database. Helpers chain the screens: open() reads the
 * intent an activity has just started and builds that screen, and the pick helpers choose an entry
 * and expect the picker to finish. A pause and resume of the form then shows the choice in its
 * field. Each add test checks the request the form posted, read through sent(), the row the stub
 * server stored and, where it applies, the local row and the screen the form returns to. The
 * refusal tests count endpoint calls before and after, to show that nothing was posted.
 */
package net.norretia.me.sfasonsrep;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.support.design.widget.NavigationView;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Adding doctors, shops, distributors and beats, with the pickers the forms open. */
public class CustomerAddTest extends AppTest {

    /** Logs the seed rep in, as the screens started from their intents expect. */
    static void loggedIn() throws InterruptedException {
        // Waits for the splash to finish after login, then reads off the screen it started, which
        // these tests never open.
        splashscreenforparents login = login("9876543210");
        waitFor(login::isFinishing);
        nextStarted(login);
    }

    /** Opens the screen the activity started, checking which one it is. */
    static <T extends Activity> ActivityController<T> open(Activity from, Class<T> screen) {
        // Fails unless the next started intent is for the expected screen. The controller is
        // returned so callers can pause and resume a form after a picker closes.
        Intent i = nextStarted(from);
        assertEquals(screen.getName(), i.getComponent().getClassName());
        return Robolectric.buildActivity(screen, i).setup();
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static Map<String, String> sent(String endpoint) {
        List<stubserver.StubServer.Call> calls = server.calls(endpoint);
        // Parameters of the most recent call, so the endpoint must have been called at least once.
        return calls.get(calls.size() - 1).params;
    }

    /** Sets the date on the date picker showing and confirms it. */
    static void pickDate(int year, int month, int day) throws InterruptedException {
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The month is zero-based, as in the Android date picker: (1984, 6, 9) is posted as
        // 1984-07-09 and (2010, 1, 14) as 2010-02-14.
        date.updateDate(year, month, day);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> !date.isShowing());
    }

    /** Picks a birth date, then the anniversary, then corrects the birth date to 1984-07-09. */
    static void pickBirthAnniversaryAndBirthAgain(Activity form) throws InterruptedException {
        form.findViewById(R.id.dobb).performClick();
        pickDate(1985, 2, 3);
        form.findViewById(R.id.anniver).performClick();
        pickDate(2010, 1, 14);
        // Picking the birth date a second time checks that it replaces the first pick and leaves
        // the anniversary alone, which the tests assert as 1984-07-09 and 2010-02-14.
        form.findViewById(R.id.dobb).performClick();
        pickDate(1984, 6, 9);
    }

    /** The names a picker lists, once its list is in. */
    static List<String> names(listmydistributor picker) throws InterruptedException {
        ListView list = picker.findViewById(R.id.listview);
        // The wait covers the picker's load. Names are read from the list's data rather than its
        // views, so every item must be a scheduleItemBean.
        waitFor(() -> list.getAdapter() != null);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) names.add(((scheduleItemBean) list.getItemAtPosition(i)).getItemName());
        return names;
    }

    static void pick(listmydistributor picker, String name) throws InterruptedException {
        // Taps by position in the current list, which may be filtered by a search. A picker hands
        // its choice back by closing itself, hence the finishing check.
        int i = names(picker).indexOf(name);
        ((ListView) picker.findViewById(R.id.listview)).performItemClick(null, i, i);
        assertTrue(picker.isFinishing());
    }

    /** Picks the distributor and then its beat through the form's two picker fields. */
    static void pickDistributorAndBeat(ActivityController<? extends Activity> form, String distributor, String beat) throws InterruptedException {
        Activity a = form.get();
        // The distributor is picked first, since the beat picker lists the beats of the chosen
        // distributor. Each pause and resume mimics coming back to the form, so that it shows the
        // pick.
        a.findViewById(R.id.addstockistedit2).performClick();
        pick(open(a, listmydistributor.class).get(), distributor);
        form.pause().resume();
        a.findViewById(R.id.addstockistedit3).performClick();
        pick(open(a, listmydistributorbeat.class).get(), beat);
        form.pause().resume();
    }

    /** Taps the pincode on a pincode picker (listmypincode or listmypincodebeat). */
    static void pickPincode(Activity picker, String pincode) {
        ListView list = picker.findViewById(R.id.listview);
        ListAdapter adapter = list.getAdapter();
        // Every row whose text equals the pincode is tapped; the loop does not stop at the first
        // match.
        for (int i = 0; i < adapter.getCount(); i++) {
            TextView row = adapter.getView(i, null, list).findViewById(R.id.txtItemName);
            if (row.getText().toString().equals(pincode)) row.performClick();
        }
        assertTrue(picker.isFinishing());
    }

    @Test
    public void addDoctorFromHomeWithItsPickersPostsAndListsIt() throws Exception {
        MainActivity home = home();
        ((NavigationView) home.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.add, 0);
        ActivityController<addnewdoctorrr> form = open(home, addnewdoctorrr.class);
        addnewdoctorrr a = form.get();
        type(a, R.id.drname, "Dr. Meera Nair");
        type(a, R.id.mobno, "9840099999");
        type(a, R.id.address, "9 Anna Salai");
        type(a, R.id.qualification, "MBBS");
        type(a, R.id.speciality, "Paediatrician");
        pickBirthAnniversaryAndBirthAgain(a);
        // The visits-per-patient field opens a list dialog, and its second item is posted as
        // "B-CLASS CLIENT".
        a.findViewById(R.id.patientpervisit1).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        // Tapping newe is what puts "NEW" into the neww parameter.
        a.findViewById(R.id.newe).performClick();

        a.findViewById(R.id.addstockistedit).performClick();
        // The picker hands back 600017 together with its id, which is posted as docpinid 2.
        pickPincode(open(a, listmypincode.class).get(), "600017");
        form.pause().resume();
        pickDistributorAndBeat(form, "Chennai Pharma Distributors", "T. Nagar - Pondy Bazaar");
        assertEquals("600017", text(a, R.id.addstockistedit));
        assertEquals("Chennai Pharma Distributors", text(a, R.id.addstockistedit2));
        assertEquals("T. Nagar - Pondy Bazaar", text(a, R.id.addstockistedit3));

        a.findViewById(R.id.send).performClick();
        waitFor(a::isFinishing);
        assertEquals("New customer added successfully...", toast());
        Intent back = nextStarted(a);
        assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
        assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        Map<String, String> p = sent("addnewdoctormalefieldqw.php");
        // The picked ids travel with the names, distributor 501 and beat 602, and dob is the
        // corrected birth date.
        assertEquals("[2, 600017, 501, 602, 1984-07-09, B-CLASS CLIENT, NEW, DOCTOR]", List.of(p.get("docpinid"), p.get("docpincode"),
                p.get("disid"), p.get("beatid"), p.get("dob"), p.get("patientpervisit"), p.get("neww"), p.get("gender")).toString());
        assertEquals("2010-02-14", p.get("ann"));

        // Stored locally as the list screens store it, and listed by the customer list once refreshed.
        String id = server.select("customers", "doctor_name", "Dr. Meera Nair").get(0).get("id");
        // The label is "DR:" and the name, then the pincode and area in parentheses, then the
        // mobile, then qualification and speciality joined by two spaces.
        String label = "DR:Dr. Meera Nair(600017-T. Nagar)\nMOB:9840099999\nMBBS  Paediatrician";
        Cursor c = new CustomerListDatabase(a).getReadableDatabase().rawQuery(
                "SELECT cusname FROM custoscmerslhhiffssttca2bleaaxsc WHERE customernumber=?", new String[] {id});
        assertTrue(c.moveToFirst());
        assertEquals(label, c.getString(0));
        managerappdoctorlistt list = Robolectric.buildActivity(managerappdoctorlistt.class).setup().get();
        list.findViewById(R.id.fav).performClick();
        // The list fills after the fav tap. Waiting for more than one entry lets both the new
        // doctor's label and the seeded shop's label be found below.
        waitFor(() -> list.getListAdapter() != null && list.getListAdapter().getCount() > 1);
        List<Object> listed = new ArrayList<>();
        for (int i = 0; i < list.getListAdapter().getCount(); i++) listed.add(list.getListAdapter().getItem(i));
        assertTrue(listed.contains(label));
        assertTrue(listed.contains("SHOP:Sri Balaji Medicals(600001-Chennai GPO)\nMOB:9840044444"));
    }

    @Test
    public void addDoctorRefusesAMissingNameMobileOrPincode() throws Exception {
        // The calls are counted up front, since earlier tests in the run may already have posted
        // to this endpoint.
        int before = server.calls("addnewdoctormalefieldqw.php").size();
        MainActivity home = home();
        ((NavigationView) home.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.add, 0);
        addnewdoctorrr a = open(home, addnewdoctorrr.class).get();
        a.findViewById(R.id.send).performClick();
        // The checks run in order: name, then mobile, then the remaining fields. Each tap
        // therefore reports only the first gap, and the last one still lacks the pincode.
        assertEquals("NAME HAS TO BE FILLED", toast());
        type(a, R.id.drname, "Dr. Meera Nair");
        a.findViewById(R.id.send).performClick();
        assertEquals("MOBILE NO HAS TO BE FILLED", toast());
        type(a, R.id.mobno, "9840099999");
        type(a, R.id.address, "9 Anna Salai");
        a.findViewById(R.id.send).performClick();
        assertEquals("Please fill all field", toast());
        assertEquals(before, server.calls("addnewdoctormalefieldqw.php").size());
    }

    /** Fills a distributor form whose pincode is picked from the autocomplete and sends it. */
    static Activity addDistributorByAutocomplete(Class<? extends Activity> screen, String name) throws Exception {
        // The form is built directly rather than from an intent, so the rep is logged in first,
        // for the repid the form posts.
        loggedIn();
        Activity a = Robolectric.buildActivity(screen).setup().get();
        type(a, R.id.drname, name);
        type(a, R.id.mobno, "9840088888");
        pickBirthAnniversaryAndBirthAgain(a);
        CustomAutoCompleteTextVieww pin = a.findViewById(R.id.addstockistedit);
        // Focus is set before typing. "641" must narrow the suggestions to exactly one, 641001,
        // before the drop-down is shown.
        shadowOf(a).setCurrentFocus(pin);
        pin.setText("641");
        waitFor(() -> pin.getAdapter().getCount() == 1);
        pin.showDropDown();
        // The drop-down's list is taken from the latest popup window, and its first row is tapped
        // as a user would tap it.
        ListView drop = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        drop.performItemClick(drop.getAdapter().getView(0, null, drop), 0, 0);
        assertEquals("SELECTED PINCODE : 641001", text(a, R.id.pincodeheading));
        a.findViewById(R.id.send).performClick();
        waitFor(a::isFinishing);
        assertEquals("New distributor added successfully...", toast());
        assertEquals(MainActivity.class.getName(), nextStarted(a).getComponent().getClassName());
        Map<String, String> p = sent("addingnewdistributorbyrep.php");
        // docpinid 3 is the id of 641001, and repid 11 is the logged-in rep.
        assertEquals("[3, 641001, 11, 1984-07-09, 2010-02-14]", List.of(p.get("docpinid"), p.get("docpincode"), p.get("repid"),
                p.get("dob"), p.get("ann")).toString());
        Map<String, String> row = server.select("customers", "doctor_name", name).get(0);
        // The server files the new customer as a distributor of rep 11, in the area of the chosen
        // pincode.
        assertEquals("[distributor, 11, Coimbatore]", List.of(row.get("kind"), row.get("repid"), row.get("area_name")).toString());
        Cursor c = new CustomerListDatabase(a).getReadableDatabase().rawQuery(
                "SELECT pinco FROM custoscmerslhhiffssttca2bleaaxsc WHERE customernumber=?", new String[] {row.get("id")});
        assertTrue(c.moveToFirst());
        assertEquals("641001", c.getString(0));
        return a;
    }

    @Test
    public void addDistributorPicksThePincodeByAutocomplete() throws Exception {
        addDistributorByAutocomplete(Addnewdistibutor.class, "Kovai Pharma Links");
    }

    @Test
    public void selectDistributorAddsTheSameWay() throws Exception {
        addDistributorByAutocomplete(selectdistibutor.class, "Peelamedu Drug House");
    }

    @Test
    public void distributorAndBeatFormsRefuseAMissingNameOrPincode() throws Exception {
        // Both endpoints are summed, because the map mixes distributor forms and beat forms.
        int before = server.calls("addingnewdistributorbyrep.php").size() + server.calls("insert_beat_repwise.php").size();
        // The autocomplete forms take a picked pincode only, not a typed one; the others any pincode.
        Map<Class<? extends Activity>, String> pincodes = Map.of(Addnewdistibutor.class, "641001", selectdistibutor.class, "641001",
                Addnewdistibutor2.class, "", Addbeat.class, "");
        for (Map.Entry<Class<? extends Activity>, String> form : pincodes.entrySet()) {
            Activity a = Robolectric.buildActivity(form.getKey()).setup().get();
            a.findViewById(R.id.send).performClick();
            assertEquals("NAME HAS TO BE FILLED", toast());
            type(a, R.id.drname, "Adyar");
            // Nothing picked yet: the picker forms show "NO PINCODE SELECTED", the autocomplete ones nothing.
            a.findViewById(R.id.send).performClick();
            assertEquals("Please enter pincode", toast());
            type(a, R.id.addstockistedit, form.getValue());
            // The toast text is the same as the one before, so the count shows that a new toast
            // appeared rather than the old one being read again.
            int shown = ShadowToast.shownToastCount();
            a.findViewById(R.id.send).performClick();
            assertEquals(shown + 1, ShadowToast.shownToastCount());
            assertEquals("Please enter pincode", toast());
        }
        assertEquals(before, server.calls("addingnewdistributorbyrep.php").size() + server.calls("insert_beat_repwise.php").size());
    }

    @Test
    public void distributorPickerAddsADistributorAndListsIt() throws Exception {
        loggedIn();
        listmydistributor picker = Robolectric.buildActivity(listmydistributor.class).setup().get();
        // Only the first two names are checked, because other tests may have added distributors.
        assertEquals(List.of("Chennai Pharma Distributors", "Kovai Medical Agencies"), names(picker).subList(0, 2));
        picker.findViewById(R.id.addnew).performClick();
        ActivityController<Addnewdistibutor2> form = open(picker, Addnewdistibutor2.class);
        Addnewdistibutor2 a = form.get();
        type(a, R.id.drname, "Adyar Medical Agencies");
        a.findViewById(R.id.addstockistedit).performClick();
        pickPincode(open(a, listmypincode.class).get(), "600017");
        form.pause().resume();
        a.findViewById(R.id.send).performClick();
        waitFor(a::isFinishing);
        assertEquals("New distributor added successfully...", toast());
        Map<String, String> p = sent("addingnewdistributorbyrep.php");
        // docpinid 2 matches 600017, as in the doctor form.
        assertEquals("[2, 600017]", List.of(p.get("docpinid"), p.get("docpincode")).toString());
        // Saving goes back to the picker with CLEAR_TOP, and the reopened picker lists the new
        // name.
        ActivityController<listmydistributor> back = open(a, listmydistributor.class);
        assertTrue((back.getIntent().getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(names(back.get()).contains("Adyar Medical Agencies"));
    }

    @Test
    public void beatPickerAddsABeatWithATypedPincode() throws Exception {
        loggedIn();
        // The forms store the chosen distributor before they open the beat picker.
        RuntimeEnvironment.getApplication().getSharedPreferences("passbeatwissdis", 0).edit().putString("disidbeatt", "501").commit();
        listmydistributorbeat picker = Robolectric.buildActivity(listmydistributorbeat.class).setup().get();
        // These are distributor 501's beats, in list order.
        assertEquals(List.of("Parrys - Broadway", "T. Nagar - Pondy Bazaar"), names(picker));
        picker.findViewById(R.id.addnew).performClick();
        ActivityController<Addbeat> form = open(picker, Addbeat.class);
        Addbeat a = form.get();
        type(a, R.id.drname, "Mylapore - Luz");
        a.findViewById(R.id.addstockistedit).performClick();
        listmypincodebeat pins = open(a, listmypincodebeat.class).get();
        // addc lets a pincode be typed into a dialog instead of picked; confirming it closes the
        // pincode picker.
        pins.findViewById(R.id.addc).performClick();
        Dialog typed = ShadowDialog.getLatestDialog();
        ((EditText) typed.findViewById(R.id.title)).setText("600004");
        typed.findViewById(R.id.ok).performClick();
        assertTrue(pins.isFinishing());
        form.pause().resume();
        assertEquals("600004", text(a, R.id.addstockistedit));
        a.findViewById(R.id.send).performClick();
        waitFor(a::isFinishing);
        assertEquals("New beat added successfully...", toast());
        Map<String, String> p = sent("insert_beat_repwise.php");
        // With a typed pincode the form posts docpinid 1 next to the pincode itself.
        assertEquals("[Mylapore - Luz, 11, 1, 600004]", List.of(p.get("beatname"), p.get("rep_id"), p.get("docpinid"), p.get("pincode")).toString());
        assertEquals("600004", server.select("beats", "name", "Mylapore - Luz").get(0).get("pincode"));
        ActivityController<listmydistributorbeat> back = open(a, listmydistributorbeat.class);
        assertTrue((back.getIntent().getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        // The new beat is listed last.
        assertEquals(List.of("Parrys - Broadway", "T. Nagar - Pondy Bazaar", "Mylapore - Luz"), names(back.get()));
    }

    @Test
    public void pickersListForTheRepAndTheDistributorSearchAndHandBack() throws Exception {
        loggedIn();
        listmydistributor distributors = Robolectric.buildActivity(listmydistributor.class).setup().get();
        assertTrue(names(distributors).containsAll(List.of("Chennai Pharma Distributors", "Kovai Medical Agencies")));
        // The search ignores case: "kovai med" keeps only Kovai Medical Agencies.
        type(distributors, R.id.edtSearch, "kovai med");
        assertEquals(List.of("Kovai Medical Agencies"), names(distributors));
        pick(distributors, "Kovai Medical Agencies");
        // The pick is handed back through passdustrributor, as an id and a name.
        SharedPreferences picked = distributors.getSharedPreferences("passdustrributor", 0);
        assertEquals("502 Kovai Medical Agencies", picked.getString("disid", "") + " " + picked.getString("disname", ""));

        // Points the beat picker at distributor 502.
        distributors.getSharedPreferences("passbeatwissdis", 0).edit().putString("disidbeatt", "502").commit();
        listmydistributorbeat beats = Robolectric.buildActivity(listmydistributorbeat.class).setup().get();
        assertTrue(names(beats).contains("Gandhipuram - RS Puram"));
        // Parrys - Broadway belongs to distributor 501, so searching for it here finds nothing.
        type(beats, R.id.edtSearch, "parrys");
        assertEquals(List.of(), names(beats));
        type(beats, R.id.edtSearch, "rs puram");
        pick(beats, "Gandhipuram - RS Puram");
        picked = beats.getSharedPreferences("passbeat", 0);
        assertEquals("603 Gandhipuram - RS Puram", picked.getString("disid", "") + " " + picked.getString("disname", ""));

        // A rep with no beats: the beat picker finds none.
        beats.getSharedPreferences("logcheck", 0).edit().putString("id", "99").commit();
        // names() is called only for its wait on the list, before the toast is read.
        names(Robolectric.buildActivity(listmydistributorbeat.class).setup().get());
        assertEquals("No beat has been found...", toast());
    }
}
