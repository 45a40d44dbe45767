/*
 * Drives the rep's home screen under Robolectric against the test server, then checks what follows
 * each action: the screen started next, toasts, stored preferences, the parameters the server
 * recorded, and report files written to external storage. The static helpers build on one another.
 * drawer picks a menu item and returns any intent started at once, and started polls until one
 * appears. report and mailedReport go from a drawer item through the date picker to the mail
 * chooser and the saved spreadsheet, and rows flattens that sheet for comparison. Where server
 * calls are counted, the count is read before the action so the checks look only at calls made
 * after it.
 */
package net.norretia.me.sfasonsrep;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.Settings;
import android.support.design.widget.NavigationView;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.mikephil.charting.charts.PieChart;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.ServerSocket;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import jxl.Sheet;
import jxl.Workbook;
import stubserver.StubServer;

public class HomeTest extends AppTest {

    /** Picks a drawer item; returns the screen it starts at once, if any. */
    static Intent drawer(MainActivity home, int item) {
        ((NavigationView) home.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(item, 0);
        // Returns null when the item opens a dialog instead of a screen, which report and
        // customers rely on; screens that start only after background work need started instead.
        return nextStarted(home);
    }

    /** Waits for the activity to start a screen and returns it. */
    static Intent started(Activity a) throws InterruptedException {
        // A one-element array lets the lambda store what it found, since a lambda may only capture
        // effectively final locals; the same check both fetches and keeps the intent, so the one
        // that ended the wait is returned.
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = nextStarted(a)) != null);
        return next[0];
    }

    static String screen(Intent i) {
        // The fully qualified class name, compared in the tests with SomeScreen.class.getName().
        return i.getComponent().getClassName();
    }

    static StubServer.Call last(String endpoint) {
        List<StubServer.Call> calls = server.calls(endpoint);
        // Throws when the endpoint has no recorded calls, because get(-1) is out of range, so use
        // it only after the call is known to have happened.
        return calls.get(calls.size() - 1);
    }

    /** Drawer "Daily Call Report" or "Order Report": picks the date in the picker that opens. */
    static void report(MainActivity home, int item, int year, int month, int day) throws Exception {
        drawer(home, item);
        // These drawer items open a date picker rather than a screen, so the picker is taken as
        // the latest dialog; updateDate counts months from zero, as DatePicker does.
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(year, month, day);
        // Clicking the positive button runs the dialog's own OK path, which hands the updated date
        // to the app's date listener.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** Reports Oct 7 2026, checks the mail offered with its one file, and returns the file's sheet. */
    static Sheet mailedReport(MainActivity home, int item, String folder, String title) throws Exception {
        // Month 9 is zero-based, so it is the tenth month. The subject below spells the month in
        // capitals while the file path uses mixed case, so both spellings are checked.
        report(home, item, 2026, 9, 7);
        // The chooser holds the real send intent in EXTRA_INTENT. started polls because the
        // chooser does not start at once when the date is picked.
        Intent mail = started(home).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("reports@example.com", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertEquals("ARUN KUMAR " + title + " FOR OCT 07 2026.xls", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        ArrayList<Uri> files = mail.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        assertEquals(1, files.size());
        // The attachment must be shared through the app's file provider authority.
        assertEquals("net.norretia.me.sfasonsrep.fileprovider", files.get(0).getAuthority());
        // The sheet is read back from external storage, so the test checks what was written as
        // well as what was attached.
        File xls = new File(Environment.getExternalStorageDirectory(), folder + "/ARUN KUMAR " + title + " FOR Oct 07 2026.xls");
        return Workbook.getWorkbook(xls).getSheet(0);
    }

    /** The heading and data rows of the report sheet (all but the heads and the total), cells joined by "|". */
    static List<String> rows(Sheet sheet) {
        List<String> rows = new ArrayList<>();
        // Row 3 is the heading row after the title rows, and the loop stops one short of the last
        // row, which holds the total. Example: the call report with three calls has rows 0 to 7,
        // so r runs 3 to 6, giving the heading and three data rows, and row 7 holds TOTAL.
        for (int r = 3; r < sheet.getRows() - 1; r++) {
            StringBuilder sb = new StringBuilder();
            // Only the first seven columns are read, the width of both report layouts; each cell
            // after the first is prefixed with a bar.
            for (int c = 0; c < 7; c++) sb.append(c == 0 ? "" : "|").append(sheet.getCell(c, r).getContents());
            rows.add(sb.toString());
        }
        return rows;
    }

    /** Opens the drawer's customer dialog and taps one of its buttons. */
    static Intent customers(MainActivity home, int button) {
        drawer(home, R.id.total);
        // The button id picks the doctor, distributor or favourite list. The result is null when
        // the tap opens another dialog instead, as it does with pending offline visits.
        ShadowDialog.getLatestDialog().findViewById(button).performClick();
        return nextStarted(home);
    }

    /** Stores a visit of today made offline, as the visit screens keep them. */
    static void pendingVisit(SQLiteOpenHelper helper, String table, String id, String feedback) {
        // Keys are the visit table's column names. The joint id, coordinates and attendance only
        // fill the row; the tests look at the id and the feedback.
        ContentValues v = new ContentValues();
        v.put("drid", id);
        v.put("drfeedback", feedback);
        v.put("drjointid", "31");
        v.put("drlat", "13.08");
        v.put("drlong", "80.27");
        v.put("drattendancestatus", "1");
        // LocalDate.toString gives the ISO yyyy-MM-dd form.
        v.put("drscheduleddate", LocalDate.now().toString());
        helper.getWritableDatabase().insert(table, null, v);
    }

    /**
     * Lets serverDown take a block that throws checked exceptions, which Runnable would not allow.
     */
    interface Steps {
        void run() throws Exception;
    }

    /** Runs the steps with the server out of reach: the proxy points at a closed port meanwhile. */
    static void serverDown(Steps steps) throws Exception {
        // Saved so it can be put back; changing this proxy port is what cuts the app off from the
        // server.
        String port = System.getProperty("http.proxyPort");
        // Port 0 takes a free port, and closing the socket right away leaves a port nothing
        // listens on, so connections through the proxy are refused.
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty("http.proxyPort", String.valueOf(closed.getLocalPort()));
        }
        try {
            steps.run();
        } finally {
            // Restored in finally so a failing step still gives later tests the server back;
            // setProperty throws on a null value, so the port must have been set.
            System.setProperty("http.proxyPort", port);
        }
    }

    static void tap(View v, float x, float y) {
        // A down and an up at the same point and time form a tap that reaches the view's touch
        // handling, as charts need; obtain takes down time, event time, action, x, y and meta
        // state.
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void homeShowsSliderBrandsAndAllProducts() throws Exception {
        MainActivity home = home();
        GridView grid = home.findViewById(R.id.listview);
        // The grid fills asynchronously, so the test waits for the four brand items before reading
        // them.
        waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 4);
        assertEquals(4, ((ViewPager) home.findViewById(R.id.viewPager)).getAdapter().getCount());
        View gastra = grid.getAdapter().getView(1, null, grid);
        assertEquals("GASTRA", ((TextView) gastra.findViewById(R.id.name)).getText().toString());
        // Tapping a brand image shows a toast with the value 104 and starts the booking screen.
        gastra.findViewById(R.id.image1).performClick();
        assertEquals("104", toast());
        assertEquals(pobbookingclientnew.class.getName(), screen(nextStarted(home)));

        // The all-products button reloads the same grid, so the wait is on its count changing to
        // twelve.
        home.findViewById(R.id.mainpo).performClick();
        waitFor(() -> grid.getAdapter().getCount() == 12);
        View last = grid.getAdapter().getView(11, null, grid);
        assertEquals("Nutriva Protein Powder", ((TextView) last.findViewById(R.id.name)).getText().toString());
    }

    @Test
    public void inTimeIsAskedFirstThenInAndOutFromTheDrawer() throws Exception {
        MainActivity home = home();
        int before = server.calls("updateinandouttime.php").size();
        // On opening, the home shows the in-time dialog with its close button hidden, so it cannot
        // be dismissed without posting.
        Dialog forced = ShadowDialog.getLatestDialog();
        assertEquals(View.GONE, forced.findViewById(R.id.close).getVisibility());
        forced.findViewById(R.id.ok).performClick();
        waitFor(() -> "updated successfully".equals(toast()));
        // A successful post leaves inn as an empty string, which differs from the default 0
        // returned when the key is unset.
        assertEquals("", home.getSharedPreferences("repprofile", 0).getString("inn", "0"));
        Map<String, String> in = server.calls("updateinandouttime.php").get(before).params;
        // Latitude and longitude are 0.0 because no location fix has been given in this test;
        // status 0 is the in post.
        assertEquals(Map.of("repid", "11", "lat", "0.0", "long", "0.0", "status", "0"), in);

        drawer(home, R.id.intime);
        ShadowDialog.getLatestDialog().findViewById(R.id.close).performClick();
        // before + 2 counts the in post and this out post, whose status is 1.
        waitFor(() -> server.calls("updateinandouttime.php").size() == before + 2);
        assertEquals("1", last("updateinandouttime.php").params.get("status"));
    }

    @Test
    public void dailyCallReportIsWrittenAndOfferedToMail() throws Exception {
        Sheet sheet = mailedReport(home(), R.id.call, "DAILY REPORT", "DAILY CALL REPORT");
        assertEquals("SALES EXECUTIVE :ARUN KUMAR", sheet.getCell(1, 1).getContents());
        assertEquals("HQ : CHENNAI", sheet.getCell(2, 1).getContents());
        assertEquals(List.of("SI NO|RETAILER NAME|ORDER STATUS|REPORT TIME|TOTAL SKU|AMOUNT(INR)|ORDER TYPE",
                "1|SRI BALAJI MEDICALS|ORDER|10:15:00|2|1176.00|SECONDARY",
                "2|DR. SURESH BABU|NO ORDER|11:40:00|0|0.00|",
                "3|LIFE CARE PHARMACY|ORDER|12:30:00|1|648.00|SECONDARY"), rows(sheet));
        // The total is the sum of the amount column, 1176.00 + 0.00 + 648.00 = 1824.00. It sits in
        // the last row, which rows leaves out.
        assertEquals("TOTAL : 1824.00", sheet.getCell(5, 7).getContents());
    }

    @Test
    public void dayWithoutCallsHasNothingToDownload() throws Exception {
        MainActivity home = home();
        // Month 0 is the first month, a day with no calls, so only a toast follows.
        report(home, R.id.call, 2025, 0, 1);
        waitFor(() -> "SORRY NO CALLS TO DOWNLOAD".equals(toast()));
        // Checked once after the toast, since no screen is expected.
        assertNull(nextStarted(home));
    }

    @Test
    public void reportWithTheServerDownHasNoData() throws Exception {
        MainActivity home = home();
        serverDown(() -> {
            // A failed fetch ends in the same no-data toast an empty day would give.
            report(home, R.id.order, 2026, 9, 7);
            waitFor(() -> "No data available...".equals(toast()));
        });
        assertNull(nextStarted(home));
    }

    @Test
    public void orderReportIsWrittenAndOfferedToMail() throws Exception {
        Sheet sheet = mailedReport(home(), R.id.order, "ORDER REPORT", "ORDER REPORT");
        assertEquals(List.of("SI NO|RETAILER NAME|AREA|PRODUCT NAME|QUANTITY|RETAILER RATE|AMOUNT(INR)",
                "1|SRI BALAJI MEDICALS|PARRYS - BROADWAY|AMLOCARD 5 TABLET|10|33.60|336.00",
                "2|SRI BALAJI MEDICALS|PARRYS - BROADWAY|NUTRIVA CALCIUM D3 TABLET|5|168.00|840.00",
                "3|LIFE CARE PHARMACY|T. NAGAR - PONDY BAZAAR|PANTOGAS 40 TABLET|6|108.00|648.00"), rows(sheet));
        // Each amount is quantity times rate: 10 × 33.60 = 336.00, 5 × 168.00 = 840.00 and 6 ×
        // 108.00 = 648.00, summing to 1824.00, the same total as the call report.
        assertEquals("TOTAL : 1824.00", sheet.getCell(6, 7).getContents());
    }

    @Test
    public void tourPlanStoresManagersThenOpensTheCalendar() throws Exception {
        MainActivity home = home();
        drawer(home, R.id.tourplan);
        // started polls because the calendar opens only after the managers have been fetched.
        assertEquals(viewschedulle.class.getName(), screen(started(home)));
        // The local manager store must already hold the fetched managers; getIds reports 2 for
        // this rep.
        assertEquals(2, new managersynclocalsqlite(home).getIds());
        assertEquals(LocalDate.now().toString(), home.getSharedPreferences("callplannerdate", 0).getString("date", ""));
        assertEquals("1", home.getSharedPreferences("callplannerdate", 0).getString("sta", ""));
        // A second tap, with managers already stored, starts a different screen at once, so
        // drawer's immediate result is enough.
        assertEquals(expensepage.class.getName(), screen(drawer(home, R.id.tourplan)));
    }

    @Test
    public void tourPlanWithoutManagersAsksToAddOne() throws Exception {
        // This number's rep has no managers, so the drawer only shows a toast.
        MainActivity home = home("9876500017");
        drawer(home, R.id.tourplan);
        waitFor(() -> "add manager".equals(toast()));
        assertNull(nextStarted(home));
    }

    @Test
    public void pendingVisitsArePostedThenTheirListOpens() throws Exception {
        MainActivity home = home();
        pendingVisit(new doctorlistforofflinework(home), doctorlistforofflinework.TABLE_NAME, "401", "Samples given");
        // A pending doctor visit makes the list button ask to post it first, so no screen starts
        // on the tap.
        assertNull(customers(home, R.id.doctoradd));
        // Confirming posts the stored visit and then opens the doctor list.
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        assertEquals(managerappdoctorlistt.class.getName(), screen(started(home)));
        assertEquals("Doctor visited successfully...", toast());
        assertEquals("401", last("offlinestoringfordoctorvisit.php").params.get("wp_dc_id"));
        // The server keeps the visit as an order row with NO ORDER status, and the feedback
        // becomes its unavailability reason.
        Map<String, String> visit = server.select("orders", Map.of("doctor_id", "401", "cdate", LocalDate.now().toString())).get(0);
        assertEquals("NO ORDER", visit.get("status"));
        assertEquals("Samples given", visit.get("drunavailablereason"));

        pendingVisit(new distributorlistforofflinework(home), distributorlistforofflinework.TABLE_NAME, "501", "Stock checked");
        // Distributor visits go through the same endpoint, told apart by their id.
        assertNull(customers(home, R.id.distibutoradd));
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        assertEquals(managerappdistributorlist.class.getName(), screen(started(home)));
        assertEquals("501", last("offlinestoringfordoctorvisit.php").params.get("wp_dc_id"));
    }

    @Test
    public void withoutPendingVisitsTheListsOpen() throws Exception {
        MainActivity home = home();
        // With nothing pending, each button starts its list at once.
        assertEquals(managerappdoctorlistt.class.getName(), screen(customers(home, R.id.doctoradd)));
        assertEquals(managerappdistributorlist.class.getName(), screen(customers(home, R.id.distibutoradd)));
        assertEquals(managerappdoctorlisttfav.class.getName(), screen(customers(home, R.id.distibutoraddfav)));
    }

    @Test
    public void visitsNeedTheInternet() throws Exception {
        MainActivity home = home();
        // With the default network inactive, the button sends the user to wireless settings
        // instead of a list.
        shadowOf((ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE)).setDefaultNetworkActive(false);
        assertEquals(Settings.ACTION_WIRELESS_SETTINGS, customers(home, R.id.doctoradd).getAction());
        assertEquals("Turn your internet on...", toast());
    }

    @Test
    public void pobTargetSlicesOpenTheirValues() throws Exception {
        MainActivity home = home();
        PieChart pob = home.findViewById(R.id.mChart);
        PieChart secondary = home.findViewById(R.id.mChart2);
        Intent[] opened = new Intent[1];
        // just clockwise of the top: the first slice of the POB chart, the month
        waitFor(() -> {
            // The tap is retried until one starts a screen, since the chart may not have laid out
            // its slices yet.
            tap(pob, pob.getWidth() * 0.55f, pob.getHeight() * 0.25f);
            return (opened[0] = nextStarted(home)) != null;
        });
        assertEquals(Expend.class.getName(), screen(opened[0]));
        // The month slice stores pob 1 and status 2 for the screen it opens.
        assertEquals("1", home.getSharedPreferences("monthexspss", 0).getString("pob", ""));
        assertEquals("2", home.getSharedPreferences("monthexspss", 0).getString("status", ""));

        // A tap below the centre of the second chart opens the same screen with pob 3.
        tap(secondary, secondary.getWidth() / 2f, secondary.getHeight() * 0.75f);
        assertEquals(Expend.class.getName(), screen(nextStarted(home)));
        assertEquals("3", home.getSharedPreferences("monthexspss", 0).getString("pob", ""));
    }

    @Test
    public void olderAppVersionClosesTheHome() throws Exception {
        // For this number the home opens with the update dialog in place of the in-time one.
        MainActivity home = home("9876500017");
        Dialog gate = ShadowDialog.getLatestDialog();
        assertEquals("UPDATE PENDING", ((TextView) gate.findViewById(R.id.heading)).getText().toString());
        gate.findViewById(R.id.close).performClick();
        assertTrue(home.isFinishing());
    }

    @Test
    public void drawerItemsOpenTheirScreens() throws Exception {
        MainActivity home = home();
        // Seeded so the test can see the drawer clear them as it goes.
        home.getSharedPreferences("pincodesea", 0).edit().putString("pinnid", "600001").commit();
        home.getSharedPreferences("fffff", 0).edit().putString("disid", "501").commit();
        // LinkedHashMap keeps insertion order, so the items are tapped in a fixed order and any
        // state one leaves meets the next the same way each run.
        Map<Integer, Class<?>> screens = new LinkedHashMap<>();
        screens.put(R.id.add, addnewdoctorrr.class);
        screens.put(R.id.Leave, expensepage.class);
        screens.put(R.id.Price, productcategrynew.class);
        screens.put(R.id.beat, ExpensesActivity.class);
        screens.put(R.id.chat, groupchat.class);
        screens.put(R.id.Primary, primarysales.class);
        screens.put(R.id.poder, distrubutorlist.class);
        screens.put(R.id.secound, secondarysales.class);
        for (Map.Entry<Integer, Class<?>> s : screens.entrySet()) {
            assertEquals(s.getValue().getName(), screen(drawer(home, s.getKey())));
        }
        // The keys now hold empty strings; a removed key would return the null default instead.
        assertEquals("", home.getSharedPreferences("pincodesea", 0).getString("pinnid", null));
        assertEquals("", home.getSharedPreferences("fffff", 0).getString("disid", null));
        // The map item starts a view intent for the Play Store page of Google Play services, not a
        // screen of the app.
        assertEquals("https://play.google.com/store/apps/details?id=com.google.android.gms", drawer(home, R.id.map).getDataString());
    }

    @Test
    public void repPhotoIsUploadedAndShownInTheHeader() throws Exception {
        MainActivity home = home();
        ((NavigationView) home.findViewById(R.id.nav_view)).getHeaderView(0).findViewById(R.id.photo1).performClick();
        // The upload screen is built from the intent the header photo started, so it gets whatever
        // extras the home passed.
        img_upload upload = Robolectric.buildActivity(img_upload.class, nextStarted(home)).setup().get();
        upload.findViewById(R.id.choose).performClick();
        // Choose starts a picker for a result; its request intent is kept to answer it.
        ShadowActivity.IntentForResult pick = shadowOf(upload).getNextStartedActivityForResult();
        Uri picture = Uri.parse("content://media/external/images/media/7");
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A small real PNG gives the content resolver decodable bytes for the picked URI.
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        shadowOf(upload.getContentResolver()).registerInputStream(picture, new ByteArrayInputStream(png.toByteArray()));
        // Answering with RESULT_OK and the URI delivers the picture as if chosen in a gallery.
        shadowOf(upload).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picture));
        upload.findViewById(R.id.upload).performClick();
        // The screen finishes once the upload reply arrives.
        waitFor(upload::isFinishing);
        assertEquals("Image uploaded successfully", toast());

        String name = home.getSharedPreferences("logcheck", 0).getString("imahhe", "");
        // The image name kept locally must match the one the server now holds for rep 11.
        assertEquals(name, server.select("reps", "id", "11").get(0).get("image"));
        // A fresh home loads its header photo by that name.
        MainActivity next = Robolectric.buildActivity(MainActivity.class).setup().get();
        ImageView photo = ((NavigationView) next.findViewById(R.id.nav_view)).getHeaderView(0).findViewById(R.id.photo1);
        // Robolectric describes a bitmap by the bytes it was decoded from, then any scaling: the uploaded picture's,
        // not the placeholder's, whether the header's own request (scaled to the view) or the listener's lands last
        String uploaded = "Bitmap for " + server.pictures.get(name).length + " bytes";
        waitFor(() -> photo.getDrawable() instanceof BitmapDrawable
                && shadowOf(((BitmapDrawable) photo.getDrawable()).getBitmap()).getDescription().startsWith(uploaded));
    }

    @Test
    public void photoUploadNeedsAPicture() throws Exception {
        int before = server.calls("upload.php").size();
        img_upload upload = Robolectric.buildActivity(img_upload.class).setup().get();
        // With no picture chosen the upload only shows a toast, and the unchanged call count shows
        // nothing was sent.
        upload.findViewById(R.id.upload).performClick();
        assertEquals("Choose an image to continue", toast());
        assertEquals(before, server.calls("upload.php").size());
    }

    @Test
    public void placeServiceStartedByLoginFeedsTheHome() throws Exception {
        splashscreenforparents login = login("9876543210");
        waitFor(login::isFinishing);
        // Login starts the place service; it is built from that intent and given one start command
        // so it registers for GPS updates.
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        Robolectric.buildService(updateplaceservice.class, service).create().startCommand(0, 1);
        LocationManager places = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        assertFalse(shadowOf(places).getLocationUpdateListeners(LocationManager.GPS_PROVIDER).isEmpty());
        Location place = new Location(LocationManager.GPS_PROVIDER);
        place.setLatitude(13.0827);
        place.setLongitude(80.2707);
        // The simulated fix reaches the listener the service registered.
        shadowOf(places).simulateLocation(place);

        // The home is built from the intent the login started.
        Robolectric.buildActivity(MainActivity.class, nextStarted(login)).setup();
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        waitFor(() -> "updated successfully".equals(toast()));
        // The in-time post carries the fix the service received, not the 0.0 sent when there is
        // none.
        assertEquals("13.0827", last("updateinandouttime.php").params.get("lat"));
        assertEquals("80.2707", last("updateinandouttime.php").params.get("long"));
    }
}
