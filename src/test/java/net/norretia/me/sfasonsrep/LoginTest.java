/*
 * Checks the login screen's outcomes by mobile number. A rep reaches the home and the place
 * service starts, and a market user reaches the market home. A blank number is refused before any
 * request, and an unknown number is refused after the server is asked. The tests read the screen
 * the login started and the preferences it wrote.
 */
package net.norretia.me.sfasonsrep;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class LoginTest extends AppTest {

    @Test
    public void repLoginOpensHomeAndStoresProfile() throws Exception {
        splashscreenforparents screen = login("9876543210");
        // The login finishes after starting the next screen, so its intent can then be read once.
        waitFor(screen::isFinishing);
        Intent home = nextStarted(screen);
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(updateplaceservice.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
        SharedPreferences logcheck = screen.getSharedPreferences("logcheck", 0);
        assertEquals("11", logcheck.getString("id", ""));
        assertEquals("Arun Kumar", logcheck.getString("repnamenow", ""));
        assertEquals("9876543210", logcheck.getString("imei", ""));
        assertEquals("arun.jpg", logcheck.getString("imahhe", ""));
        assertEquals("7", screen.getSharedPreferences("vercode", 0).getString("version", ""));
        // inn starts at 0 after login; the home's in-time post later sets it to an empty string.
        assertEquals("0", screen.getSharedPreferences("repprofile", 0).getString("inn", ""));
    }

    @Test
    public void marketUserLoginOpensMarketHome() throws Exception {
        splashscreenforparents screen = login("9123456780");
        waitFor(screen::isFinishing);
        assertEquals(Marketpeopleinandroid.class.getName(), nextStarted(screen).getComponent().getClassName());
        assertEquals("21", screen.getSharedPreferences("logcheck", 0).getString("id", ""));
    }

    @Test
    public void emptyNumberIsRefusedWithoutAsking() throws Exception {
        int before = server.calls("testingloginnidtest2.php").size();
        // A lone space is refused like an empty field.
        splashscreenforparents screen = login(" ");
        assertEquals("PLEASE ENTER MOBILE NUMBER", toast());
        // The unchanged call count shows no request reached the login endpoint.
        assertEquals(before, server.calls("testingloginnidtest2.php").size());
        assertNull(nextStarted(screen));
    }

    @Test
    public void unknownNumberIsInvalid() throws Exception {
        splashscreenforparents screen = login("1111111111");
        waitFor(() -> "Invalid Mobile Number".equals(toast()));
        assertNull(nextStarted(screen));
        // The number was sent as rep_imeino and the server rejected it.
        assertTrue(server.calls("testingloginnidtest2.php").stream().anyMatch(c -> "1111111111".equals(c.params.get("rep_imeino"))));
    }
}
