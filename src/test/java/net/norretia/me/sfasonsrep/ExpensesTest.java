/*
 * Drives the expenses screen against the stub server. A type is picked from a chooser dialog and
 * added as a row, and each row takes an amount, a remark and a photo. Submit then posts one
 * expenses row per entry, and the tests read those rows back or check the refusal toasts instead.
 * The add helper is how every row gets added. One test snapshots the stub's expenses table and
 * puts it back in finally so the others see the seeded rows.
 */
package net.norretia.me.sfasonsrep;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListAdapter;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

public class ExpensesTest extends AppTest {

    /**
     * Builds the screen from the intent CalendarTest.drawer gives for the home's beat item, then
     * runs it through setup.
     */
    static ExpensesActivity expenses() throws Exception {
        return Robolectric.buildActivity(ExpensesActivity.class, CalendarTest.drawer(CalendarTest.home(), R.id.beat)).setup().get();
    }

    /** Taps the type field, picks the type in the chooser and taps add. */
    static void add(ExpensesActivity screen, String type) throws Exception {
        screen.findViewById(R.id.edtSearch1).performClick();
        // The chooser's list fills after the dialog opens, so it is waited for before it is read.
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.multilistview1) != null);
        ListView types = ShadowDialog.getLatestDialog().findViewById(R.id.multilistview1);
        ListAdapter a = types.getAdapter();
        for (int i = 0; i < a.getCount(); i++) {
            View row = a.getView(i, null, types);
            // Clicks each row whose label equals the type; if no row matches, nothing is selected
            // and done1 is refused with a toast.
            if (type.equals(CalendarTest.text(row, R.id.textView1))) row.performClick();
        }
        screen.findViewById(R.id.done1).performClick();
    }

    @Test
    public void expensesAreEnteredAndSentWithAPhoto() throws Exception {
        ExpensesActivity screen = expenses();
        add(screen, "Fuel");
        add(screen, "Hotel Stay");
        add(screen, "Courier");
        ListView list = screen.findViewById(R.id.listview1);
        // Three types were added; the first row is then deleted, leaving two.
        waitFor(() -> list.getChildCount() >= 2);
        list.getChildAt(0).findViewById(R.id.ibDelete).performClick();
        // Waits until both the adapter count and the shown children drop to two, so children 0 and
        // 1 are the rows that remain.
        waitFor(() -> list.getAdapter().getCount() == 2 && list.getChildCount() == 2);
        View hotel = list.getChildAt(0);
        View courier = list.getChildAt(1);
        assertEquals("Hotel Stay", CalendarTest.text(hotel, R.id.ptname));
        assertEquals("Courier", CalendarTest.text(courier, R.id.ptname));
        ((EditText) hotel.findViewById(R.id.edValue2)).setText("1200");
        ((EditText) hotel.findViewById(R.id.edVal1)).setText("Two nights");
        ((EditText) courier.findViewById(R.id.edValue2)).setText("80");

        // The distibutoradd option of the photo dialog starts a pick whose result is a file URI.
        hotel.findViewById(R.id.choose).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.distibutoradd).performClick();
        // An image file written to a temporary path is returned as the picked photo.
        File bill = File.createTempFile("bill", ".png");
        Files.write(bill.toPath(), Base64.getDecoder().decode(
                "iVBORw0KGgoAAAANSUhEUgAAAAIAAAACCAIAAAD91JpzAAAADklEQVR4nGOYBgYMEAoAMUYHCQEi2ZIAAAAASUVORK5CYII="));
        shadowOf(screen).receiveResult(nextStarted(screen), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(bill)));
        // Only the hotel row gets the image; the courier row stays empty until its own pick.
        assertNotNull(((ImageButton) hotel.findViewById(R.id.imaggge)).getDrawable());
        assertNull(((ImageButton) courier.findViewById(R.id.imaggge)).getDrawable());
        // A camera activity with an image-capture filter is registered so the capture intent
        // resolves; its result carries a bitmap under data.
        ComponentName camera = new ComponentName("camera.app", "camera.app.Capture");
        shadowOf(screen.getPackageManager()).addActivityIfNotPresent(camera);
        IntentFilter capture = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        capture.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(screen.getPackageManager()).addIntentFilterForActivity(camera, capture);
        courier.findViewById(R.id.choose).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.doctoradd).performClick();
        shadowOf(screen).receiveResult(nextStarted(screen), Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888)));
        assertNotNull(((ImageButton) courier.findViewById(R.id.imaggge)).getDrawable());

        screen.findViewById(R.id.enter).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // Submit first asks for confirmation; ok posts the rows, finishes the screen and starts
        // home with EXIT true.
        assertEquals("WANT TO SUBMIT?", CalendarTest.text(confirm.getWindow().getDecorView(), R.id.title));
        confirm.findViewById(R.id.ok).performClick();
        waitFor(screen::isFinishing);
        assertEquals("EXPENSES ADD SUCCESSFULLY..", toast());
        Intent home = nextStarted(screen);
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(home.getBooleanExtra("EXIT", false));
        // Rows stored for rep 11: exp ids 4 and 6 for the two kept types; the courier's empty
        // remark is sent as NO REMARKS, and the deleted type posts nothing.
        List<Map<String, String>> sent = server.select("expenses", "repid", "11");
        assertEquals(List.of("4:1200:Two nights", "6:80:NO REMARKS"),
                sent.stream().map(r -> r.get("exp_id") + ":" + r.get("amount") + ":" + r.get("remark")).collect(Collectors.toList()));
        assertFalse(sent.get(0).get("photo").isEmpty());
    }

    @Test
    public void clearedFieldsAndACommaInARemarkAreSentInTheirOwnRows() throws Exception {
        // A snapshot of the expenses table so finally can restore it.
        List<Map<String, String>> before = new ArrayList<>(server.rows("expenses"));
        try {
            ExpensesActivity screen = expenses();
            add(screen, "Hotel Stay");
            add(screen, "Courier");
            ListView list = screen.findViewById(R.id.listview1);
            waitFor(() -> list.getChildCount() == 2);
            View hotel = list.getChildAt(0);
            View courier = list.getChildAt(1);
            ((EditText) hotel.findViewById(R.id.edValue2)).setText("1200");
            ((EditText) hotel.findViewById(R.id.edVal1)).setText("Two nights, breakfast");
            ((EditText) courier.findViewById(R.id.edValue2)).setText("80");
            ((EditText) courier.findViewById(R.id.edValue2)).setText("");
            ((EditText) courier.findViewById(R.id.edVal1)).setText("Urgent");
            ((EditText) courier.findViewById(R.id.edVal1)).setText("");
            screen.findViewById(R.id.enter).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
            waitFor(screen::isFinishing);
            // Only the rows this test added: the comma in the remark became a space, giving the
            // double space, and the cleared amount and remark were sent as 0 and NO REMARKS.
            List<Map<String, String>> sent = server.rows("expenses").subList(before.size(), server.rows("expenses").size());
            assertEquals(List.of("4:1200:Two nights  breakfast", "6:0:NO REMARKS"),
                    sent.stream().map(r -> r.get("exp_id") + ":" + r.get("amount") + ":" + r.get("remark")).collect(Collectors.toList()));
        } finally {
            // The stub table is cleared and refilled in place from the snapshot.
            server.rows("expenses").clear();
            server.rows("expenses").addAll(before);
        }
    }

    @Test
    public void refusesNoTypeTheSameTypeTwiceAndNoRows() throws Exception {
        ExpensesActivity screen = expenses();
        // The submit count taken here shows at the end that none of the refusals posted.
        int sent = server.calls("expensesinserttt.php").size();
        // Submit with no rows is refused.
        screen.findViewById(R.id.enter).performClick();
        assertEquals("ENTER EXPENSES PRODUCT", toast());
        // done1 with no type chosen is refused.
        screen.findViewById(R.id.done1).performClick();
        assertEquals("Select Fare name", toast());
        add(screen, "Fuel");
        // Adding again without a new choice repeats the type and is refused, leaving one row.
        screen.findViewById(R.id.done1).performClick();
        assertEquals("You select same expense", toast());
        assertEquals(1, ((ListView) screen.findViewById(R.id.listview1)).getAdapter().getCount());
        assertEquals(sent, server.calls("expensesinserttt.php").size());
    }
}
