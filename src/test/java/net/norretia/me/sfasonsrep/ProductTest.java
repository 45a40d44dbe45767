/*
 * Robolectric tests of four product screens: the tabbed catalogue, the price list opened from the
 * home drawer, the category price list driven by disid in the cata preferences, and a list read
 * from the local productlistDbHelper database. Each test builds its screen, waits for the list
 * adapter where the load is not immediate, and inflates rows through the adapter. texts joins
 * several labels of a row with a bar, so one assertEquals covers a whole row. zoom is shared by
 * the two tests whose rows carry a thumbnail.
 */
package net.norretia.me.sfasonsrep;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

public class ProductTest extends AppTest {

    /**
     * Joins the text of each given id in order, with a bar only between values: ids whose texts
     * are X, Y and Z give X|Y|Z. Each id must name a TextView in the row, or the cast fails.
     */
    static String texts(View row, int... ids) {
        StringBuilder sb = new StringBuilder();
        for (int id : ids) sb.append(sb.length() == 0 ? "" : "|").append(((TextView) row.findViewById(id)).getText());
        return sb.toString();
    }

    /** Taps the thumbnail: the picture opens in the zoom view. */
    static void zoom(View row) throws Exception {
        row.findViewById(R.id.image1).performClick();
        // The zoom image belongs to the dialog the click showed, so it is looked up there and not
        // in the activity.
        ImageView photo = ShadowDialog.getLatestDialog().findViewById(R.id.imageView);
        // The drawable can arrive after the click returns, so the test waits for it.
        waitFor(() -> photo.getDrawable() != null);
    }

    @Test
    public void catalogueShowsEachBrandInATabWithSearchAndZoom() throws Exception {
        // a first open: nothing has stored the product list yet, so the catalogue stores it for its tabs
        productlistcata catalogue = Robolectric.buildActivity(productlistcata.class).setup().get();
        ViewPager pager = catalogue.findViewById(R.id.viewpager);
        waitFor(() -> pager.getAdapter() != null);
        TabLayout tabs = catalogue.findViewById(R.id.tabs);
        // Four tabs are expected. Tab 1 is GASTRA, and its label carries the brand's product count
        // in brackets.
        assertEquals(4, tabs.getTabCount());
        assertEquals("GASTRA (3)", tabs.getTabAt(1).getText());
        // The list and the search field are looked up inside tab 1's page view, not in the
        // activity.
        View gastra = BookingTest.tab(pager, 1);
        ListView list = gastra.findViewById(R.id.list22);
        assertEquals(3, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Pantogas 40 Tablet|MRP : ₹ 135.00|Retailer Price : ₹ 108.00", texts(row, R.id.txt_fName, R.id.mrpamoui, R.id.profuctamount));
        BookingTest.search((AutoCompleteTextView) gastra.findViewById(R.id.addstockistedit), "Gastrogel Suspension");
        // The search result is checked as the position the list scrolls to: 2 for the third GASTRA
        // product.
        assertEquals(2, BookingTest.scrolledTo(list));
        zoom(row);
    }

    @Test
    public void priceListFromTheDrawerSearchesByNameAndZooms() throws Exception {
        MainActivity home = BookingTest.home();
        BookingTest.drawer(home, R.id.Price);
        // The controller is kept, not only the activity, because the turn at the end needs it.
        ActivityController<productcategrynew> controller = BookingTest.next(home, productcategrynew.class);
        productcategrynew prices = controller.get();
        ListView list = prices.findViewById(R.id.listview);
        waitFor(() -> list.getAdapter() != null);
        assertEquals(12, list.getAdapter().getCount());
        ((EditText) prices.findViewById(R.id.edtSearch)).setText("pantogas");
        // Typing filters the list in place: 12 products narrow to 1. Lowercase pantogas matches
        // Pantogas 40 Tablet.
        assertEquals(1, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        // Here the ids are passed price first, so 108.00 comes before the MRP 135.00 in the joined
        // string.
        assertEquals("Pantogas 40 Tablet|108.00|135.00", texts(row, R.id.txt_fName, R.id.profuctamount, R.id.mrpamoui));
        zoom(row);
        // The screen is turned with the search text typed; the new instance only has to get its
        // list adapter again.
        ListView turned = turnedWithASearchTyped(controller, "pantogas").findViewById(R.id.listview);
        waitFor(() -> turned.getAdapter() != null);
    }

    @Test
    public void categoryPriceListShowsPricesAndFilters() throws Exception {
        // disid is committed before the activity is built, so the new screen reads DERMEX when it
        // starts.
        RuntimeEnvironment.getApplication().getSharedPreferences("cata", 0).edit().putString("disid", "DERMEX").commit();
        productpricelist prices = Robolectric.buildActivity(productpricelist.class).setup().get();
        ListView list = prices.findViewById(android.R.id.list);
        waitFor(() -> list.getAdapter() != null);
        assertEquals(3, list.getAdapter().getCount());
        // Five labels are joined. Each price label holds its name, a newline and the number, for
        // example MRP then 95.00.
        assertEquals("Dermex Calamine Lotion|Category : DERMEX|MRP\n95.00|PTR\n76.00|PTS\n68.40",
                texts(list.getAdapter().getView(0, null, list), R.id.hospitalname, R.id.doctorname, R.id.doctorid, R.id.address, R.id.oldlat));
        ((EditText) prices.findViewById(R.id.EditText01)).setText("soap");
        // The soap filter leaves one of the three DERMEX products.
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("Dermex Moisturising Soap", texts(list.getAdapter().getView(0, null, list), R.id.hospitalname));

        // With HERBAL the screen finds no products, so it shows a toast and finishes itself.
        RuntimeEnvironment.getApplication().getSharedPreferences("cata", 0).edit().putString("disid", "HERBAL").commit();
        Activity empty = Robolectric.buildActivity(productpricelist.class).setup().get();
        // The test waits for the finish, then reads the toast the screen left.
        waitFor(empty::isFinishing);
        assertEquals("No product has been found...", toast());
    }

    @Test
    public void savedProductListDeletesARowAfterConfirmation() throws Exception {
        // table "user" has no writer in the app; two rows stand for what it holds
        SQLiteDatabase db = new productlistDbHelper(RuntimeEnvironment.getApplication()).getWritableDatabase();
        for (String name : new String[]{"Amlocard 5 Tablet", "Pantogas 40 Tablet"}) {
            ContentValues row = new ContentValues();
            row.put("fname", name);
            row.put("lname", "10x10");
            // Only fname and lname are filled; the list shows fname in txt_fName.
            db.insert("user", null, row);
        }
        productlistDisplayActivity screen = Robolectric.buildActivity(productlistDisplayActivity.class).setup().get();
        ListView list = screen.findViewById(R.id.List);
        assertEquals(2, list.getAdapter().getCount());
        // The click on position 0 only opens the confirmation dialog; nothing is deleted until ok
        // is pressed.
        list.performItemClick(null, 0, 0);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("Are you sure want to delete?", ((TextView) confirm.findViewById(R.id.title)).getText().toString());
        confirm.findViewById(R.id.ok).performClick();
        // One row is left, and it is the second one inserted, so the row at position 0 is the one
        // deleted.
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("Pantogas 40 Tablet", texts(list.getAdapter().getView(0, null, list), R.id.txt_fName));
    }
}
