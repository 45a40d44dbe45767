/*
 * Tests the market user's screens: the market home's in and out time, shop stock booking, day
 * reports as a list, a spreadsheet and a PDF, the showroom stock form and the users sheet. Most
 * tests first log in with the market number, so the user's id is stored before the screens are
 * built. They then drive views, dialogs and date pickers, and check toasts, started intents, the
 * parameters the server recorded and files in external storage. Touch mode is set before each test
 * so no view takes focus by itself, which the quantity entry helper depends on.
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
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.parser.PdfTextExtractor;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDatePickerDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.ServerSocket;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import jxl.Sheet;
import jxl.Workbook;
import stubserver.StubServer;

public class MarketTest extends AppTest {

    /**
     * A phone is used by touch (where no view gets the first focus).
     */
    @Before
    public void touchMode() {
        // Without touch mode a focusable view can take focus when the screen is built, which
        // changes the focus that enter passes on.
        ShadowInstrumentation.getInstrumentation().setInTouchMode(true);
    }

    /** Logs in as the market user and opens the market home that the login starts. */
    static Marketpeopleinandroid marketHome() throws Exception {
        splashscreenforparents login = login("9123456780");
        waitFor(login::isFinishing);
        // Built from the intent the login started, so the home receives any extras the login put
        // there.
        return Robolectric.buildActivity(Marketpeopleinandroid.class, nextStarted(login)).setup().get();
    }

    /** Waits for the activity to start another one and returns its intent. */
    static Intent started(Activity a) throws Exception {
        Intent[] next = new Intent[1];
        // The condition both fetches and keeps the intent, so the one that ended the wait is
        // returned.
        waitFor(() -> (next[0] = nextStarted(a)) != null);
        return next[0];
    }

    /** Opens the market home, taps the button, picks the seeded order day; returns what the home starts. */
    static Intent onOrderDay(int button) throws Exception {
        Marketpeopleinandroid home = marketHome();
        home.findViewById(button).performClick();
        // pickDate counts months from 1, so 3 reaches the server as 03 in the date string.
        pickDate(2026, 3, 10);
        return started(home);
    }

    /** Picks a day in the latest date picker (month from 1). */
    static void pickDate(int year, int month, int day) {
        ((ShadowDatePickerDialog) shadowOf((DatePickerDialog) ShadowDialog.getLatestDialog())).getOnDateSetListenerCallback().onDateSet(null, year, month - 1, day);
    }

    /**
     * Taps a cell of a list row and types the number into the quantity dialog it opens. Robolectric's
     * getCurrentFocus() answers only what it is told, so it is told the window's focused view.
     */
    static void enter(ListView list, int row, int cell, String value) {
        // Row views belong to the list's own activity, so its context is that activity.
        Activity screen = (Activity) list.getContext();
        shadowOf(screen).setCurrentFocus(screen.getWindow().getDecorView().findFocus());
        // A fresh row view from the adapter carries the adapter's click handling for that
        // position.
        list.getAdapter().getView(row, null, list).findViewById(cell).performClick();
        // The tap opens a quantity dialog, taken here as the latest dialog.
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.qty)).setText(value);
        d.findViewById(R.id.ok).performClick();
    }

    static String cell(ListView list, int row, int id) {
        // Builds a fresh row view on each call, so it shows the adapter's data after earlier
        // entries.
        return ((TextView) list.getAdapter().getView(row, null, list).findViewById(id)).getText().toString();
    }

    /** Asserts the keys of the latest call to the endpoint: key, value, key, value... */
    static void assertSent(String endpoint, String... keysAndValues) {
        // Only the last call is checked. Each key is passed as the assertion message, so a failure
        // names the parameter, and an odd-length list throws when it reads the missing value.
        List<StubServer.Call> calls = server.calls(endpoint);
        for (int i = 0; i < keysAndValues.length; i += 2) {
            assertEquals(keysAndValues[i], keysAndValues[i + 1], calls.get(calls.size() - 1).params.get(keysAndValues[i]));
        }
    }

    static File external(String path) {
        return new File(Environment.getExternalStorageDirectory(), path);
    }

    @Test
    public void inAndOutTimeArePosted() throws Exception {
        Marketpeopleinandroid home = marketHome();
        int before = server.calls("updateinandouttime_market.php").size();
        Dialog forced = ShadowDialog.getLatestDialog();
        // The in-time dialog opens with its close button hidden, so the in time must be posted
        // first.
        assertEquals(View.GONE, forced.findViewById(R.id.close).getVisibility());
        forced.findViewById(R.id.ok).performClick();
        waitFor(() -> "updated successfully".equals(toast()));
        // A successful post leaves inn as an empty string, not the unset default 0.
        assertEquals("", home.getSharedPreferences("repprofile", 0).getString("inn", "0"));
        home.findViewById(R.id.intime).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.close).performClick();
        // before + 2 counts the in post and the out post made from the intime button.
        waitFor(() -> server.calls("updateinandouttime_market.php").size() == before + 2);
        List<StubServer.Call> calls = server.calls("updateinandouttime_market.php");
        assertEquals("0", calls.get(before).params.get("status"));
        assertEquals("1", calls.get(before + 1).params.get("status"));
        assertEquals("21", calls.get(before + 1).params.get("repid"));
    }

    @Test
    public void bookingStoresTheShopsStockAndOrder() throws Exception {
        Marketpeopleinandroid home = marketHome();
        home.findViewById(R.id.report).performClick();
        Intent open = started(home);
        assertEquals(pobbookingclientprimarymarket.class.getName(), open.getComponent().getClassName());
        pobbookingclientprimarymarket booking = Robolectric.buildActivity(pobbookingclientprimarymarket.class, open).setup().get();
        ListView list = booking.findViewById(R.id.list22);
        // the last shop's stock list (Metro Supermarket)
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("Dermex Calamine Lotion", cell(list, 0, R.id.txt_fName));
        assertEquals("24", cell(list, 0, R.id.nega));
        enter(list, 0, R.id.mrp, "5");
        enter(list, 0, R.id.txt_lName1, "10");
        // Entering closing stock 10 derives the sold figure: opening 24 minus closing 10 gives 14.
        assertEquals("14", cell(list, 0, R.id.txt_lName));
        booking.findViewById(R.id.send).performClick();
        waitFor(booking::isFinishing);
        assertEquals("BOOKING MADE SUCCESSFULLY", toast());
        Intent back = nextStarted(booking);
        assertEquals(Marketpeopleinandroid.class.getName(), back.getComponent().getClassName());
        // The return to the home clears the screens above it.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Values are comma-joined in list order. Untouched rows send quantity 0 with their own
        // stock: open 50 and close 30 give 20, and open 12 and close 8 give 4.
        assertSent("bookingforclient_market.php", "productid", "107,110,112", "qty", "5,0,0", "open", "24,50,12",
                "close", "10,30,8", "self", "14,20,4", "repid", "21");
    }

    @Test
    public void userWithoutShopsHasNothingToBook() throws Exception {
        // An id with no shops is stored directly, so the home is built without logging in.
        RuntimeEnvironment.getApplication().getSharedPreferences("logcheck", 0).edit().putString("id", "99").commit();
        Marketpeopleinandroid home = Robolectric.buildActivity(Marketpeopleinandroid.class).setup().get();
        home.findViewById(R.id.report).performClick();
        waitFor(() -> "No customer has been found...".equals(toast()));
        assertNull(nextStarted(home));
    }

    @Test
    public void reportViewShowsTheDaysStock() throws Exception {
        Intent open = onOrderDay(R.id.reportp);
        // The picked day is sent as a zero-padded yyyy-MM-dd string.
        assertSent("bar_chart_marketview.php", "date", "2026-03-10");
        viewreportlist view = Robolectric.buildActivity(viewreportlist.class, open).setup().get();
        ListView list = view.findViewById(R.id.list22);
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("Nutriva Protein Powder", cell(list, 2, R.id.txt_fName));
        assertEquals("12", cell(list, 2, R.id.nega));
        // The third product shows opening 12, derived 4 and closing 8, since 12 - 8 = 4.
        assertEquals("4", cell(list, 2, R.id.txt_lName));
        assertEquals("8", cell(list, 2, R.id.txt_lName1));
    }

    @Test
    public void dailyOrderReportIsSavedAndOfferedToMail() throws Exception {
        Intent chooser = onOrderDay(R.id.download);
        // The chooser holds the real send intent in EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("reports@example.com", send.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        ArrayList<Uri> files = send.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        assertEquals(1, files.size());
        assertEquals("content", files.get(0).getScheme());
        // The file name spells the month in mixed case; the file is read back to check its
        // contents.
        Sheet sheet = Workbook.getWorkbook(external("DAILY ORDER REPORT/MEENA MARKET DAILY ORDER REPORT FOR Mar 10 2026.xls")).getSheet(0);
        assertEquals("SALES EXECUTIVE :MEENA MARKET", sheet.getCell(1, 1).getContents());
        assertEquals("DISTRIBUTOR : MADURAI TRADE DISTRIBUTORS", sheet.getCell(3, 1).getContents());
        assertEquals("STATE : TAMIL NADU", sheet.getCell(1, 2).getContents());
        assertEquals("ORDER QTY", sheet.getCell(5, 3).getContents());
        // Seven rows: the heading at row 3 and three products in rows 4 to 6, with no total row.
        assertEquals(7, sheet.getRows());
        // Column 3 holds closing stock 15 and column 5 holds order quantity 10 under the ORDER QTY
        // heading; column 4's 9 equals opening 24 minus closing 15.
        String[] first = {"1", "DERMEX CALAMINE LOTION", "24", "15", "9", "10"};
        for (int col = 0; col < first.length; col++) assertEquals(first[col], sheet.getCell(col, 4).getContents());
        assertEquals("NUTRIVA PROTEIN POWDER", sheet.getCell(1, 6).getContents());
    }

    @Test
    public void orderFormPdfIsWrittenAndOpened() throws Exception {
        Intent view = onOrderDay(R.id.downloadorder);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("content", view.getData().getScheme());
        assertEquals("application/pdf", view.getType());
        // Unlike the spreadsheets, the PDF path carries no date.
        File pdf = external("ACMETRADE/Acmetrade.pdf");
        assertTrue(pdf.length() > 0);
        // The text of page 1 as iText extracts it, with each table line's cells joined by spaces.
        String text = PdfTextExtractor.getTextFromPage(new PdfReader(pdf.getPath()), 1);
        assertTrue(text.contains("INDENT / ORDER FORM"));
        assertTrue(text.contains("Madurai Trade Distributors"));
        // SI NO, then the first line of the product name, closing stock, order qty, amount
        assertTrue(text.contains("\n1 Dermex 15 10 760.00\n"));
        // The third product's line shows closing 8 and order 4, the same figures as the list view.
        assertTrue(text.contains("\n3 Nutriva 8 4 1276.80\n"));
    }

    @Test
    public void emptyDayExportsNothing() throws Exception {
        Marketpeopleinandroid home = marketHome();
        // Both exports give only a toast, so the test counts toasts from here.
        int shown = ShadowToast.shownToastCount();
        home.findViewById(R.id.download).performClick();
        pickDate(2026, 3, 11);
        waitFor(() -> ShadowToast.shownToastCount() == shown + 1);
        home.findViewById(R.id.downloadorder).performClick();
        pickDate(2026, 3, 11);
        waitFor(() -> ShadowToast.shownToastCount() == shown + 2);
        // Only the latest toast, from the PDF export, is read; the spreadsheet export's was
        // counted above.
        assertEquals("SORRY NO CALLS TO DOWNLOAD", toast());
        assertFalse(external("ACMETRADE/Acmetrade.pdf").exists());
        home.findViewById(R.id.reportp).performClick();
        pickDate(2026, 3, 11);
        // The report view on an empty day finds no customer and starts nothing.
        waitFor(() -> "No customer has been found...".equals(toast()));
        assertNull(nextStarted(home));
    }

    @Test
    public void networkErrorsAreToldAndBookingClosesTheHome() throws Exception {
        Marketpeopleinandroid home = marketHome();
        String port = System.getProperty("http.proxyPort");
        // Points the proxy at a port with nothing listening, so every request fails until the port
        // is restored.
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty("http.proxyPort", String.valueOf(closed.getLocalPort()));
        }
        try {
            // The in-time post fails, so inn keeps its 0.
            ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
            waitFor(() -> "Problem with internet...".equals(toast()));
            assertEquals("0", home.getSharedPreferences("repprofile", 0).getString("inn", "0"));
            home.findViewById(R.id.report).performClick();
            // With the server out of reach, the booking button finishes the home instead of
            // opening a booking screen.
            waitFor(home::isFinishing);
        } finally {
            // Restored in finally so later tests still reach the server.
            System.setProperty("http.proxyPort", port);
        }
    }

    @Test
    public void showroomStockIsSentWithThePickedDistributor() throws Exception {
        // The login is needed only for the stored user; the showroom is built on its own.
        waitFor(login("9123456780")::isFinishing);
        // The controller is kept so the showroom can be paused and resumed after the picker.
        ActivityController<Marketshowroom> controller = Robolectric.buildActivity(Marketshowroom.class).setup();
        Marketshowroom room = controller.get();
        room.findViewById(R.id.addstockistedit2).performClick();
        listmydistributorprimary picker = Robolectric.buildActivity(listmydistributorprimary.class, nextStarted(room)).setup().get();
        ListView distributors = picker.findViewById(R.id.listview);
        waitFor(() -> distributors.getAdapter() != null);
        assertEquals(1, distributors.getAdapter().getCount());
        shadowOf(distributors).performItemClick(0);
        assertTrue(picker.isFinishing());
        // The picked distributor appears only after pause and resume, so the showroom takes it up
        // when it resumes, not from an activity result.
        controller.pause().resume();
        assertEquals("Madurai Trade Distributors", ((EditText) room.findViewById(R.id.addstockistedit2)).getText().toString());
        ListView list = room.findViewById(R.id.list22);
        assertEquals("Amlocard 5 Tablet", cell(list, 0, R.id.txt_fName));
        // On this screen mrp, nega and txt_lName take opening, closing and order, as the sent keys
        // show.
        enter(list, 0, R.id.mrp, "12");
        enter(list, 0, R.id.nega, "5");
        enter(list, 0, R.id.txt_lName, "3");
        room.findViewById(R.id.send).performClick();
        waitFor(room::isFinishing);
        assertEquals("UPDATED SUCCESSFULLY", toast());
        assertSent("marketpeopleinsert.php", "repid", "21", "productid", "101", "open_stock", "12", "close_stock", "5", "order", "3");
    }

    @Test
    public void showroomOfflineIsTold() throws Exception {
        waitFor(login("9123456780")::isFinishing);
        Marketshowroom room = Robolectric.buildActivity(Marketshowroom.class).setup().get();
        // One entry is made so the send reaches the network check instead of the empty-form case.
        enter(room.findViewById(R.id.list22), 0, R.id.mrp, "12");
        // Marks mobile data as disconnected in the network info the send consults.
        shadowOf((ConnectivityManager) room.getSystemService(Context.CONNECTIVITY_SERVICE)).setNetworkInfo(ConnectivityManager.TYPE_MOBILE,
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.DISCONNECTED));
        room.findViewById(R.id.send).performClick();
        assertEquals("Check your network connection", toast());
        assertFalse(room.isFinishing());
    }

    @Test
    public void showroomSendWithNothingEnteredStaysOpen() throws Exception {
        waitFor(login("9123456780")::isFinishing);
        Marketshowroom room = Robolectric.buildActivity(Marketshowroom.class).setup().get();
        int sent = server.calls("marketpeopleinsert.php").size();
        room.findViewById(R.id.send).performClick();
        assertFalse(room.isFinishing());
        // No request was sent and the screen stays open.
        assertEquals(sent, server.calls("marketpeopleinsert.php").size());
    }

    @Test
    public void usersSheetIsSavedAndOfferedToMail() throws Exception {
        // Built directly, with no login.
        download screen = Robolectric.buildActivity(download.class).setup().get();
        screen.findViewById(R.id.download).performClick();
        Intent chooser = started(screen);
        ArrayList<Uri> files = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        assertEquals(1, files.size());
        // The file name carries today's date as the app formats it, in the default locale.
        String day = new SimpleDateFormat("MMM dd yyyy").format(new Date());
        Sheet sheet = Workbook.getWorkbook(external("USERS/ACME  USERS " + day + ".xls")).getSheet(0);
        assertEquals("USER NAME", sheet.getCell(1, 1).getContents());
        // The heading is at row 1 and users start at row 2.
        assertEquals(4, sheet.getRows());
        String[] first = {"1", "PRIYA RAJ", "9811100001", "PRIYA@EXAMPLE.COM", "1992-04-18", "REF101"};
        for (int col = 0; col < first.length; col++) assertEquals(first[col], sheet.getCell(col, 2).getContents());
    }
}
