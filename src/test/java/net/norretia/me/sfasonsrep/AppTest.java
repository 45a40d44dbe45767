package net.norretia.me.sfasonsrep;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/** Runs the app under Robolectric against the stub server, which every test class shares. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.proxyTo();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void grantPermissions() {
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CALL_PHONE);
    }

    /** FileProvider keeps the storage folder it met first, and each test has its own. */
    @Before
    public void freshFileProvider() throws Exception {
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    /** Runs the main looper until the condition holds (network answers land there), for 15 s at most. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            Thread.sleep(20);
        }
    }

    /** The text of the latest toast, whether made by makeText or on the app's fillallfield view. */
    static String toast() {
        Toast t = ShadowToast.getLatestToast();
        if (t == null) return null;
        View v = t.getView();
        return v == null ? ShadowToast.getTextOfLatestToast() : ((TextView) v.findViewById(R.id.textView1)).getText().toString();
    }

    /** Types the number on the login screen and taps login; returns the login screen. */
    static splashscreenforparents login(String number) {
        splashscreenforparents login = Robolectric.buildActivity(splashscreenforparents.class).setup().get();
        ((EditText) login.findViewById(R.id.number)).setText(number);
        login.findViewById(R.id.fab).performClick();
        return login;
    }

    /** Logs in with the number and opens the home that the login starts. */
    static MainActivity home(String number) throws InterruptedException {
        splashscreenforparents login = login(number);
        waitFor(login::isFinishing);
        return Robolectric.buildActivity(MainActivity.class, nextStarted(login)).setup().get();
    }

    /** The seed rep's home. */
    static MainActivity home() throws InterruptedException {
        return home("9876543210");
    }

    /** Types the search into the screen and turns it: the rebuilt screen gets the text back before its list is in. */
    static <T extends Activity> T turnedWithASearchTyped(ActivityController<T> controller, String search) {
        ((EditText) controller.get().findViewById(R.id.edtSearch)).setText(search);
        controller.recreate();
        return controller.get();
    }

    static Intent nextStarted(Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }
}
