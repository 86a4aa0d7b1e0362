/*
 * Drives the app from its launcher intent through the splash screen against the stub backend and
 * checks where each login path ends. A new device is registered and reaches the main screen with
 * its flags stored, and a known device logs in with its existing id. An unreachable backend shows
 * a retry panel, failing logins keep the splash, and a blocked user gets a dialog that closes the
 * app. Each test launches through launch(), then polls with waitFor until the splash starts its
 * next activity, which waitForNextActivity reads from the application's started-activity queue.
 * Some tests change shared state (Constants.BaseUrl, a system property and FirebaseDatabase's
 * static instance) before launching, so the order of setup calls matters.
 */
package com.mirolin.stickers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.KeyEvent;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;

import com.google.firebase.database.FirebaseDatabase;
import com.mirolin.stickers.models.LoginModel;
import com.mirolin.stickers.ui.activities.MainActivity;
import com.mirolin.stickers.ui.activities.SplashActivity;
import com.mirolin.stickers.utility.Constants;
import com.mirolin.stickers.utility.SharedUtility;
import com.mirolin.stickers.viewModels.AuthenticationViewModel;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

public class LaunchTest extends AppTestSupport {

    /**
     * Resolves the launcher intent from the package manager and asserts it names SplashActivity,
     * so a change to the manifest's launcher fails here. setup() takes the activity through
     * create, start and resume.
     */
    private SplashActivity launch() {
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
    }

    /**
     * Polls until the application records a started activity and returns that intent. The
     * one-element array lets the lambda store what it read, since a lambda can't assign a local.
     * getNextStartedActivity removes the intent it returns, so a later call sees only activities
     * started afterwards.
     */
    private Intent waitForNextActivity() {
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null);
        return started[0];
    }

    @Test
    public void newDeviceRegistersLogsInAndReachesTheDashboard() {
        launch();
        Intent next = waitForNextActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        LoginModel login = SharedUtility.RetrieveSignUp(app);
        assertEquals(DEVICE_ID, login.getDeviceId());
        assertFalse(login.getId().isEmpty());
        assertEquals("0", login.getPremium());
        assertEquals("LoggedIn", SharedUtility.GetLoginState(app));
        // AppOpenAdd is read with a default of true, so the assert passes only if false was
        // actually stored.
        SharedPreferences flags = app.getSharedPreferences("StickerPrefs", Context.MODE_PRIVATE);
        assertTrue(flags.getBoolean("HomeScreen", false));
        assertFalse(flags.getBoolean("AppOpenAdd", true));

        // MainActivity is built from the very intent the splash started, so any extras the splash
        // passed reach it.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        View dashboard = main.findViewById(R.id.newStickerLayout);
        assertEquals(View.VISIBLE, dashboard.getVisibility());
        assertEquals(R.id.dashboardFragment,
                Navigation.findNavController(main, R.id.navController).getCurrentDestination().getId());

        // Back on the dashboard closes the app.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
    }

    @Test
    public void flagsMissingFromTheDatabaseKeepTheirDefault() throws Exception {
        // The flags file holds only AppOpenAdd and HomeScreen, so HomeScreenBanner is absent from
        // the database and must come from the app's default.
        File partial = File.createTempFile("flags", ".json");
        Files.write(partial.toPath(), "{\"AppOpenAdd\": false, \"HomeScreen\": true}".getBytes(StandardCharsets.UTF_8));
        String full = System.getProperty("firebase.database.file");
        // Clearing FirebaseDatabase's static instance by reflection makes the next instance pick
        // up the changed firebase.database.file property. The old path is saved so the finally
        // block can restore it and clear the instance again for the tests that follow.
        Field database = FirebaseDatabase.class.getDeclaredField("instance");
        database.setAccessible(true);
        System.setProperty("firebase.database.file", partial.getPath());
        database.set(null, null);
        try {
            launch();
            assertEquals(MainActivity.class.getName(), waitForNextActivity().getComponent().getClassName());
            SharedPreferences flags = app.getSharedPreferences("StickerPrefs", Context.MODE_PRIVATE);
            // The test waits for the HomeScreenBanner key to appear before reading it. Its default
            // of false in the check below means the assert passes only if true was stored.
            waitFor(() -> flags.contains("HomeScreenBanner"));
            assertFalse(flags.getBoolean("AppOpenAdd", true));
            assertTrue(flags.getBoolean("HomeScreenBanner", false));
        } finally {
            System.setProperty("firebase.database.file", full);
            database.set(null, null);
            partial.delete();
        }
    }

    @Test
    public void registeredDeviceLogsInWithoutRegistering() throws Exception {
        // Registering first means the backend already knows DEVICE_ID, so the splash should log in
        // without registering again.
        registerOnBackend(DEVICE_ID);
        launch();
        assertEquals(MainActivity.class.getName(), waitForNextActivity().getComponent().getClassName());
        // The id is the one the backend gave the first registration.
        assertEquals("1", SharedUtility.RetrieveSignUp(app).getId());
    }

    @Test
    public void unreachableBackendShowsRetryAndTryAgainGetsThrough() throws Exception {
        // With the backend offline, the splash swaps SplashLayout for noInterLayout. After going
        // online, tapping tryAgain shows SplashLayout again and the login goes through to
        // MainActivity.
        goOffline();
        SplashActivity splash = launch();
        waitFor(() -> splash.findViewById(R.id.noInterLayout).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, splash.findViewById(R.id.SplashLayout).getVisibility());

        goOnline();
        splash.findViewById(R.id.tryAgain).performClick();
        assertEquals(View.VISIBLE, splash.findViewById(R.id.SplashLayout).getVisibility());
        assertEquals(MainActivity.class.getName(), waitForNextActivity().getComponent().getClassName());
    }

    @Test
    public void failedLoginsAreReportedAndTheSplashStays() throws Exception {
        // A server answering 404 gives an error with no message.
        Constants.BaseUrl = backend.baseUrl() + "gone/";
        assertEquals(List.of("failure"), loginResults());

        // A device registered with another password is refused with "Invalid password".
        Constants.BaseUrl = backend.baseUrl();
        registerOnBackend(DEVICE_ID, "other");
        assertEquals(List.of("failure"), loginResults());
        // Neither failed login starts another activity, so the started-activity queue is empty.
        assertEquals(null, shadowOf(app).getNextStartedActivity());
    }

    /** Launches the app and collects what the splash's login posts. */
    private List<String> loginResults() {
        // The observer is added after launch; LiveData hands a new observer its current value and
        // any later posts. The method returns once at least one result has arrived.
        SplashActivity splash = launch();
        List<String> results = new ArrayList<>();
        new ViewModelProvider(splash).get(AuthenticationViewModel.class).getStringLiveData().observeForever(results::add);
        waitFor(() -> !results.isEmpty());
        return results;
    }

    @Test
    public void blockedUserGetsTheBlockDialogWhichClosesTheApp() throws Exception {
        // A status of "0" marks the user as blocked, and the splash answers it with a dialog.
        registerOnBackend(DEVICE_ID);
        backend.setUserStatus(DEVICE_ID, "0");
        SplashActivity splash = launch();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());

        // Tapping got_it finishes the splash, and no MainActivity is started.
        dialog.findViewById(R.id.got_it).performClick();
        assertTrue(splash.isFinishing());
        assertEquals(null, shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void checkUserStatusReportsActiveThenBlocked() {
        // The activity is built without the launcher intent, and the test waits for the splash's
        // own login to finish before asking for the user's status.
        Activity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitFor(() -> "LoggedIn".equals(SharedUtility.GetLoginState(app)));

        // ViewModelProvider returns the AuthenticationViewModel stored for this splash, and
        // initializeRepo readies it for the direct calls below.
        AuthenticationViewModel viewModel = new ViewModelProvider((SplashActivity) activity).get(AuthenticationViewModel.class);
        viewModel.initializeRepo(activity);
        List<String> statuses = new ArrayList<>();
        viewModel.getStringLiveData().observeForever(statuses::add);

        // Each CheckUserStatus adds one string. Waiting for the list size between calls keeps the
        // answers in order: "active" before the status is set to "0", and "blocked" after.
        viewModel.CheckUserStatus(activity);
        waitFor(() -> statuses.size() == 1);
        backend.setUserStatus(DEVICE_ID, "0");
        viewModel.CheckUserStatus(activity);
        waitFor(() -> statuses.size() == 2);
        assertEquals(List.of("active", "blocked"), statuses);
        assertNotNull(activity);
    }
}
