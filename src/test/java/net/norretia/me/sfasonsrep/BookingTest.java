/*
 * Robolectric tests of order booking against the shared stub server. Most tests log in, drive the
 * booking screens by tapping views and typing into quantity dialogs, then check the toast, the
 * next started screen, the parameters the server recorded, its stored order rows and the app's
 * local excel table. The helpers must be used in order: a screen is opened with next() from the
 * one that started it, a distributor is picked before sending, and locate() runs before sending so
 * the booking carries latitude 13.08 and longitude 80.27.
 */
package net.norretia.me.sfasonsrep;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLocationManager;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BookingTest extends AppTest {

    /**
     * Fires the menu item's action directly, as a tap on it would, without opening the drawer.
     */
    static void drawer(MainActivity home, int item) {
        ((NavigationView) home.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(item, 0);
    }

    /** Opens the screen that the given one started. */
    static <T extends Activity> ActivityController<T> next(Activity from, Class<T> screen) {
        // Throws when the screen started nothing. The class must match, and the new screen is
        // built from that intent so it receives its extras.
        Intent started = nextStarted(from);
        assertEquals(screen.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(screen, started).setup();
    }

    /** Taps the distributor box, finds "kovai" in the picker, picks it and comes back to the screen. */
    static void pickDistributor(ActivityController<?> screen, View box) throws Exception {
        box.performClick();
        // The picker is built from the intent the box started. It lists 2 distributors, and typing
        // "kovai" narrows them to 1.
        listmydistributorprimary picker = next(screen.get(), listmydistributorprimary.class).get();
        ListView list = picker.findViewById(R.id.listview);
        // The list's adapter arrives later, after the network answer, so the helper waits for it.
        waitFor(() -> list.getAdapter() != null);
        assertEquals(2, list.getAdapter().getCount());
        ((EditText) picker.findViewById(R.id.edtSearch)).setText("kovai");
        assertEquals(1, list.getAdapter().getCount());
        // Tapping the one remaining row must store disid 502 in prefs "fffff" and finish the
        // picker.
        list.performItemClick(null, 0, 0);
        assertTrue(picker.isFinishing());
        assertEquals("502", picker.getSharedPreferences("fffff", 0).getString("disid", ""));
        // The screen fills the box when it resumes, as the next check shows, so it is paused and
        // resumed after the pick.
        screen.pause().resume();
        assertEquals("Kovai Medical Agencies", ((EditText) box).getText().toString());
    }

    static int rowOf(ListView list, String product) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Each row's view is built from the adapter to read its name, so offscreen rows are
            // found too; the returned index is the adapter position.
            View row = list.getAdapter().getView(i, null, list);
            if (((TextView) row.findViewById(R.id.txt_fName)).getText().toString().equals(product)) return i;
        }
        // Fails the test when no row carries that name.
        throw new AssertionError(product + " not listed");
    }

    /** Taps the product's row and types the quantity (and the closing stock where shown) in the dialog. */
    static void enterQty(ListView list, String product, String qty, String closing) {
        list.performItemClick(null, rowOf(list, product), 0);
        // The quantity dialog opened by the row tap is the latest dialog shown.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.qty)).setText(qty);
        // A null closing value skips the closing-stock field, for screens whose dialog has none.
        if (closing != null) ((EditText) dialog.findViewById(R.id.closeee)).setText(closing);
        dialog.findViewById(R.id.ok).performClick();
    }

    /**
     * Gives the product search box the focus, which the screens hide the keyboard from (Robolectric
     * reports no focused view otherwise, as Android 9+ gives none at start).
     */
    static AutoCompleteTextView focusSearch(Activity screen) {
        AutoCompleteTextView box = screen.findViewById(R.id.addstockistedit);
        shadowOf(screen).setCurrentFocus(box);
        return box;
    }

    /** Types the name in the product search box and picks the suggestion. */
    static void search(AutoCompleteTextView box, String product) throws Exception {
        box.setText(product);
        // Waits until the suggestions narrow to exactly one, which is then taken as the product.
        waitFor(() -> box.getAdapter().getCount() == 1);
        ListView suggestions = new ListView(box.getContext());
        suggestions.setAdapter(box.getAdapter());
        // The box's click listener is called directly at position 0, with a new ListView over the
        // box's adapter as the parent view.
        box.getOnItemClickListener().onItemClick(suggestions, null, 0, 0);
    }

    /** The row the list was scrolled to; the scroll animation is then ended, which Robolectric could run forever. */
    static int scrolledTo(ListView list) {
        list.smoothScrollBy(0, 0);
        return shadowOf(list).getSmoothScrolledPosition();
    }

    static String values(Map<String, ?> row, String... keys) {
        List<String> found = new ArrayList<>();
        // A missing key comes out as "null" through String.valueOf rather than throwing. For
        // example, a row with a=1 and no b gives "1|null" for keys a and b.
        for (String key : keys) found.add(String.valueOf(row.get(key)));
        return String.join("|", found);
    }

    static List<String> excelRows(Context context) {
        List<String> rows = new ArrayList<>();
        // Reads through the app's own excelreportsend helper, so the rows are exactly what the app
        // wrote locally.
        Cursor c = new excelreportsend(context).getReadableDatabase().rawQuery("SELECT aname, bname, cname, dname, ename FROM exssssssscelsetv", null);
        while (c.moveToNext()) rows.add(String.join("|", c.getString(0), c.getString(1), c.getString(2), c.getString(3), c.getString(4)));
        c.close();
        return rows;
    }

    /** Today's stored order line of the product with that order type. */
    static Map<String, String> order(String type, String pdtid) {
        // Takes the first row that matches product id, today's date and order type (PRIMARY or
        // SECONDARY), and throws when none matches.
        return server.select("orders", Map.of("pdtid", pdtid, "cdate", LocalDate.now().toString(), "ostatus", type)).get(0);
    }

    static void takeNetworkAway() {
        // Marks the default network inactive, which the screens treat as offline.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE)).setDefaultNetworkActive(false);
    }

    static void locate() {
        Location here = new Location(LocationManager.NETWORK_PROVIDER);
        here.setLatitude(13.08);
        here.setLongitude(80.27);
        ShadowLocationManager location = shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE));
        // Enables the network provider and pushes a fix at 13.08, 80.27, which the booking then
        // sends as latitude and longitude.
        location.setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        location.simulateLocation(here);
    }

    /** Shows the tab and returns its fragment's view. */
    static View tab(ViewPager pager, int position) {
        pager.setCurrentItem(position);
        // Idling the looper lets the pager attach the tab. instantiateItem then hands back the
        // fragment for that position, and finishUpdate commits it so its view exists.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment tab = (Fragment) pager.getAdapter().instantiateItem(pager, position);
        pager.getAdapter().finishUpdate(pager);
        return tab.getView();
    }

    @Test
    public void clientBookingFromAHomeBrandSendsTheVisitAndReturnsHome() throws Exception {
        MainActivity home = home();
        // the visit as the schedule's BOOK NOW leaves it (the brand thumbnail writes none)
        home.getSharedPreferences("confmap", 0).edit().putString("finalid", "7001").putString("finaldoctorid", "401").putString("drunav", "1").commit();
        // This prefs file names the customer, whose name shows upper-cased as the tab's heading.
        home.getSharedPreferences("pobbookingdetails", 0).edit().putString("drid", "401").putString("drname", "Dr. Suresh Babu").putString("fav", "1").commit();
        locate();
        GridView brands = home.findViewById(R.id.listview);
        waitFor(() -> brands.getAdapter() != null);
        // Tapping the image of the second brand (index 1) opens the client booking screen.
        brands.getAdapter().getView(1, null, brands).findViewById(R.id.image1).performClick();
        ActivityController<pobbookingclientnew> booking = next(home, pobbookingclientnew.class);
        ViewPager pager = booking.get().findViewById(R.id.viewpager);
        waitFor(() -> pager.getAdapter() != null);
        // Five tabs, with GASTRA at index 2; that tab lists 3 products.
        assertEquals(5, pager.getAdapter().getCount());
        assertEquals("GASTRA", pager.getAdapter().getPageTitle(2));
        View gastra = tab(pager, 2);
        ListView list = gastra.findViewById(R.id.list22);
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("DR. SURESH BABU", ((TextView) gastra.findViewById(R.id.drname)).getText().toString());

        pickDistributor(booking, gastra.findViewById(R.id.addstockistedit2));
        search((AutoCompleteTextView) gastra.findViewById(R.id.addstockistedit), "Rabigas DSR Capsule");
        // Picking the suggestion scrolls the list to that product's row.
        assertEquals(rowOf(list, "Rabigas DSR Capsule"), scrolledTo(list));
        enterQty(list, "Rabigas DSR Capsule", "3", "12");
        enterQty(list, "Pantogas 40 Tablet", "2", "5");
        // Two products now have quantities, so the counter shows 2.
        assertEquals("2", ((TextView) gastra.findViewById(R.id.close_jbtnzzz)).getText().toString());
        gastra.findViewById(R.id.button12).performClick();
        // Button12 lists the products that have quantities, one per line, in the order shown.
        assertEquals("Pantogas 40 Tablet\nRabigas DSR Capsule\n", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.title)).getText().toString());

        gastra.findViewById(R.id.send).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // 612.0 is the sum of the two line totals in the excel rows, 216.0 + 396.0.
        assertEquals("Total pob value : ₹ 612.0", ((TextView) confirm.findViewById(R.id.heading)).getText().toString());
        confirm.findViewById(R.id.ok).performClick();
        waitFor(booking.get()::isFinishing);
        assertEquals("BOOKING MADE SUCCESSFULLY", toast());
        Intent back = nextStarted(booking.get());
        assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
        assertTrue(back.getBooleanExtra("EXIT", false));

        // Product ids and quantities are sent as comma lists in matching order: 104 with 2 and 105
        // with 3. Closing stock follows the same order, 5 and 12.
        assertEquals("502|104,105|2,3|5,12|401|401|7001|1|13.08|80.27|11", values(server.calls("bookingforclientnew.php").get(0).params,
                "stockistid", "productid", "qty", "closing", "dr_id", "client_id", "wp_id", "drunavailable", "latitude", "longitude", "repid"));
        // Product 105 is Rabigas at 3 units, so 396.00 is 132 each.
        Map<String, String> row = order("SECONDARY", "105");
        assertEquals("Dr. Suresh Babu|Parrys - Broadway|Kovai Medical Agencies|3|396.00",
                values(row, "doctor_name", "beatname", "stockistname", "pdtqty", "pdttotmrp"));
        String today = LocalDate.now().toString();
        // One local row per product sent: customer id, name, quantity, line total and today's
        // date.
        assertEquals(List.of("401|Pantogas 40 Tablet|2|216.0|" + today, "401|Rabigas DSR Capsule|3|396.0|" + today), excelRows(home));
    }

    @Test
    public void clientBookingRefusesAnEmptyQuantityAndSendsNothingOffline() throws Exception {
        // The screen is built directly, without logging in first.
        ViewPager pager = Robolectric.buildActivity(pobbookingclientnew.class).setup().get().findViewById(R.id.viewpager);
        waitFor(() -> pager.getAdapter() != null);
        View all = tab(pager, 0);
        refuseEmptyQuantityAndOffline(all.findViewById(R.id.list22), all.findViewById(R.id.send), "TYPE PRODUCT NEEDED QTY..", "bookingforclientnew.php");
    }

    /** The quantity dialog refuses an empty quantity; Send without a network says so and sends nothing. */
    static void refuseEmptyQuantityAndOffline(ListView list, View send, String askQty, String endpoint) {
        // Counts the earlier calls, so only calls made during this check are compared.
        int sent = server.calls(endpoint).size();
        // An empty quantity is refused with the screen's own prompt, passed in as askQty.
        enterQty(list, "Amlocard 5 Tablet", "", null);
        assertEquals(askQty, toast());
        enterQty(list, "Amlocard 5 Tablet", "1", null);
        takeNetworkAway();
        send.performClick();
        assertEquals("Check your network connection", toast());
        // Runs whatever is queued on the main looper before checking that the call count did not
        // grow.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(sent, server.calls(endpoint).size());
    }

    /** Opens the drawer item, picks the distributor, enters 4 of a product, finds another by search and sends. */
    static <T extends Activity> Map<String, String> sell(int item, Class<T> screenClass, String endpoint) throws Exception {
        MainActivity home = home();
        home.getSharedPreferences("confmap", 0).edit().putString("drunav", "1").commit(); // left by the schedule's BOOK NOW
        locate();
        drawer(home, item);
        ActivityController<T> screen = next(home, screenClass);
        ListView list = screen.get().findViewById(R.id.list22);
        // The first catalogue lists 12 products; sellFromTheSecondCatalogue expects 10 in the
        // second.
        assertEquals(12, list.getAdapter().getCount());
        pickDistributor(screen, screen.get().findViewById(R.id.addstockistedit2));
        AutoCompleteTextView box = focusSearch(screen.get());
        // Only Nutriva gets a quantity. Telmicard is found by search alone, and the excel table
        // then holds just the Nutriva row: 4 units at 168 each make 672.0.
        enterQty(list, "Nutriva Calcium D3 Tablet", "4", null);
        search(box, "Telmicard 40 Tablet");
        assertEquals(rowOf(list, "Telmicard 40 Tablet"), scrolledTo(list));
        screen.get().findViewById(R.id.send).performClick();
        waitFor(screen.get()::isFinishing);
        assertEquals("BOOKING MADE SUCCESSFULLY", toast());
        assertEquals(MainActivity.class.getName(), nextStarted(screen.get()).getComponent().getClassName());
        assertEquals(List.of("0|Nutriva Calcium D3 Tablet|4|672.0|" + LocalDate.now()), excelRows(home));
        // Returns the first recorded call's parameters, which the caller checks field by field.
        return server.calls(endpoint).get(0).params;
    }

    /** A rep of the second catalogue (localout 2) books 3 of one of its products from the screen. */
    static void sellFromTheSecondCatalogue(Class<? extends Activity> screenClass) throws Exception {
        // localout 2 in prefs "logcheck" switches screens built after it to the second catalogue;
        // the earlier login's prefs stay in place.
        RuntimeEnvironment.getApplication().getSharedPreferences("logcheck", 0).edit().putString("localout", "2").commit();
        ActivityController<? extends Activity> screen = Robolectric.buildActivity(screenClass).setup();
        ListView list = screen.get().findViewById(R.id.list22);
        assertEquals(10, list.getAdapter().getCount());
        pickDistributor(screen, screen.get().findViewById(R.id.addstockistedit2));
        focusSearch(screen.get());
        enterQty(list, "Herbcure Pain Balm", "3", null);
        screen.get().findViewById(R.id.send).performClick();
        waitFor(screen.get()::isFinishing);
    }

    @Test
    public void primarySalesFromTheDrawerSendsTheBooking() throws Exception {
        Map<String, String> sent = sell(R.id.Primary, primarysales.class, "bookingforclientnwww1.php");
        // drunavailable 1 comes from the confmap value set in sell, and latitude from locate().
        assertEquals("502|110|4|1|13.08", values(sent, "stockistid", "productid", "qty", "drunavailable", "latitude"));
        // The stored order keeps the distributor's name and 672.00 for 4 units.
        assertEquals("Kovai Medical Agencies|672.00", values(order("PRIMARY", "110"), "stockistname", "pdttotmrp"));
        sellFromTheSecondCatalogue(primarysales.class);
        // Herbcure at 3 units totals 156.00, which is 52 each.
        assertEquals("Herbcure Pain Balm|156.00", values(order("PRIMARY", "202"), "pdtname", "pdttotmrp"));
    }

    @Test
    public void secondarySalesFromTheDrawerSendsTheBooking() throws Exception {
        Map<String, String> sent = sell(R.id.secound, secondarysales.class, "bookingforclientnwww2.php");
        assertEquals("502|110|4|0", values(sent, "stockistid", "productid", "qty", "client_id"));
        assertEquals("Kovai Medical Agencies|672.00", values(order("SECONDARY", "110"), "stockistname", "pdttotmrp"));
        sellFromTheSecondCatalogue(secondarysales.class);
        assertEquals("Herbcure Pain Balm|156.00", values(order("SECONDARY", "202"), "pdtname", "pdttotmrp"));
    }

    @Test
    public void salesRefuseAnEmptyQuantityAndSendNothingOffline() throws Exception {
        // Logs in without opening the home screen, so the sales screens find the login prefs.
        waitFor(login("9876543210")::isFinishing);
        locate();
        // Both screens use the same refusal prompt and offline check, each against its own
        // endpoint.
        for (Class<? extends Activity> screenClass : List.of(primarysales.class, secondarysales.class)) {
            Activity screen = Robolectric.buildActivity(screenClass).setup().get();
            focusSearch(screen);
            refuseEmptyQuantityAndOffline(screen.findViewById(R.id.list22), screen.findViewById(R.id.send), "TYPE CUSTOMER NEEDED QTY..",
                    screenClass == primarysales.class ? "bookingforclientnwww1.php" : "bookingforclientnwww2.php");
        }
    }

    /** Enters a quantity and sends: the pick is kept in prefs and the screen closes. */
    static void keepPick(Activity screen) {
        focusSearch(screen);
        ListView list = screen.findViewById(R.id.list22);
        assertEquals(12, list.getAdapter().getCount());
        enterQty(list, "Amlocard 5 Tablet", "", null);
        assertEquals("TYPE CUSTOMER NEEDED QTY..", toast());
        enterQty(list, "Amlocard 5 Tablet", "2", null);
        screen.findViewById(R.id.send).performClick();
        assertTrue(screen.isFinishing());
        // finalbookingpaymet holds product id 101, quantity 2 and a unit mrp of 33.60. In saveto,
        // sproname holds the id, sprice the line total 67.2 = 2 × 33.60, and sprooo the name.
        assertEquals("101|2|33.60", values(screen.getSharedPreferences("finalbookingpaymet", 0).getAll(), "productid", "qty", "mrp"));
        assertEquals("101|2|67.2|Amlocard 5 Tablet", values(screen.getSharedPreferences("saveto", 0).getAll(), "sproname", "sqtyy", "sprice", "sprooo"));
    }

    @Test
    public void productPickersKeepThePickAndClose() throws Exception {
        waitFor(login("9876543210")::isFinishing);
        // pobbookingclient is opened directly, while pobbookingclient2 is reached only through the
        // vieworder button of the first distributor row.
        keepPick(Robolectric.buildActivity(pobbookingclient.class).setup().get());
        managerappdistributorlist distributors = Robolectric.buildActivity(managerappdistributorlist.class).setup().get();
        ListView list = distributors.findViewById(android.R.id.list);
        waitFor(() -> list.getAdapter() != null);
        list.getAdapter().getView(0, null, list).findViewById(R.id.vieworder).performClick();
        keepPick(next(distributors, pobbookingclient2.class).get());
    }
}
