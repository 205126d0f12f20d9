/*
 * Drives the app's screens under Robolectric: the launch path through splash and login, the saved
 * choice and its search screen, database seeding on first start, and both search lists. Helpers
 * take an activity through its lifecycle, wait until it finishes and check which activity it
 * started next, and run the main looper before reading list rows. Database values are read back
 * with valueAt.
 */
package com.velnoro.geyser;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.widget.ListView;
import com.google.firebase.database.FirebaseDatabase;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    static <T extends Activity> T start(Class<T> type) {
        // setup() takes the activity through create, start and resume, so work done in onCreate,
        // such as registering the receiver or starting a scan, has already run.
        return Robolectric.buildActivity(type).setup().get();
    }

    // Splash moves on from its own thread after 3 s.
    static void assertStarted(Activity from, Class<?> to) throws Exception {
        // Polls at most 100 times at 100 ms, about 10 s, which covers the splash's 3 s delay; an
        // activity that is already finishing skips the loop.
        for (int i = 0; i < 100 && !from.isFinishing(); i++) {
            Thread.sleep(100);
        }
        assertTrue(from.isFinishing());
        // The shadow records the intent that was started, and its component holds the target's
        // class name.
        assertEquals(to.getName(), shadowOf(from).getNextStartedActivity().getComponent().getClassName());
    }

    static void assertListed(Activity activity, String first, String second) {
        // Runs pending main-thread work so sent broadcasts reach onFound before the rows are
        // counted.
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = activity.findViewById(R.id.list);
        assertEquals(2, list.getCount());
        assertEquals(first, list.getItemAtPosition(0));
        assertEquals(second, list.getItemAtPosition(1));
    }

    @Test
    public void launcherOpensSplashThenLogin() throws Exception {
        // Resolves the launcher activity from the manifest instead of naming it, so the test
        // checks what the app actually opens first.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.velnoro.geyser");
        Class<?> type = Class.forName(launch.getComponent().getClassName());
        Activity splash = Robolectric.buildActivity(type.asSubclass(Activity.class), launch).setup().get();
        assertStarted(splash, LoginActivity.class);
    }

    @Test
    public void backDuringSplashOpensNothing() throws Exception {
        SplashActivity splash = start(SplashActivity.class);
        splash.finish();
        // Waits past the 3 s delay, by which time any pending start would have been made.
        Thread.sleep(3500);
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void firstStartSeedsDatabaseOnlyOnce() throws Exception {
        FirebaseDatabase database = FirebaseDatabase.getInstance();
        // Paths are joined by plain concatenation, so the prefix carries its own trailing slash.
        String mac = "velnoro-geyserMac/";
        // Set beforehand so the test can see the first start overwrite it with "0".
        database.getReference(mac + "state").setValue("old");
        SplashActivity first = start(SplashActivity.class);
        assertEquals("0", database.valueAt(mac + "state"));
        assertEquals("45", database.valueAt(mac + "set_temp"));
        assertEquals("OT123123141341", database.valueAt(mac + "time"));
        assertEquals("----", database.valueAt(mac + "cur_temp"));
        assertFalse(first.getSharedPreferences("GyserPrefrence", Activity.MODE_PRIVATE).getBoolean("my_first_time", true));
        // Changed before the second start; it stays "1" only if seeding is skipped once the
        // first-start flag is false.
        database.getReference(mac + "state").setValue("1");
        SplashActivity second = start(SplashActivity.class);
        assertEquals("1", database.valueAt(mac + "state"));
        // Both splashes go on to login, on the first start or not.
        assertStarted(first, LoginActivity.class);
        assertStarted(second, LoginActivity.class);
    }

    @Test
    public void loginSubmitOpensChoice() throws Exception {
        LoginActivity login = start(LoginActivity.class);
        login.findViewById(R.id.activity_login_submit).performClick();
        assertStarted(login, OptionActivity.class);
    }

    @Test
    public void choiceStoresOptionAndOpensItsSearch() throws Exception {
        // Each call starts a new chooser, so each button is checked on its own.
        choose(R.id.wifi_btn, "WIFI", FindingWifiActivity.class);
        choose(R.id.bt_btn, "BT", FindingBluetoothActivity.class);
    }

    static void choose(int button, String option, Class<?> search) throws Exception {
        OptionActivity chooser = start(OptionActivity.class);
        chooser.findViewById(button).performClick();
        assertStarted(chooser, search);
        // The choice must be saved under "option" in the same preferences file that holds the
        // first-start flag.
        assertEquals(option, chooser.getSharedPreferences("GyserPrefrence", Activity.MODE_PRIVATE).getString("option", null));
    }

    @Test
    public void wifiScanListsEachSsid() {
        FindingWifiActivity activity = start(FindingWifiActivity.class);
        ScanResult home = new ScanResult(), heater = new ScanResult();
        home.SSID = "Home";
        heater.SSID = "Heater";
        // Supplies the results that onFound reads from wifiManager after the broadcast.
        shadowOf(activity.wifiManager).setScanResults(Arrays.asList(home, heater));
        // The intent carries no results; it only triggers onFound.
        activity.sendBroadcast(new Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
        assertListed(activity, "Home", "Heater");
    }

    @Test
    public void bluetoothDiscoveryListsEachDevice() {
        FindingBluetoothActivity activity = start(FindingBluetoothActivity.class);
        // onCreate must already have started discovery.
        assertTrue(BluetoothAdapter.getDefaultAdapter().isDiscovering());
        activity.sendBroadcast(found("Geyser", "00:11:22:33:44:55"));
        activity.sendBroadcast(found("Phone", "66:77:88:99:AA:BB"));
        // Rows keep arrival order, with the name above the address.
        assertListed(activity, "Geyser\n00:11:22:33:44:55", "Phone\n66:77:88:99:AA:BB");
    }

    static Intent found(String name, String address) {
        // The shadow of the device made for this address lets the test set the name that onFound
        // reads.
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address);
        shadowOf(device).setName(name);
        return new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, device);
    }
}
