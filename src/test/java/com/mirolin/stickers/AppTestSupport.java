package com.mirolin.stickers;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import androidx.navigation.Navigation;

import com.mirolin.stickers.ui.activities.MainActivity;
import com.mirolin.stickers.ui.activities.SplashActivity;
import com.mirolin.stickers.utility.Constants;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.net.UnknownHostException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.Comparator;
import java.util.function.BooleanSupplier;
import java.util.stream.Stream;

import backend.StubBackend;

/**
 * Starts the stub backend on 127.0.0.1 for each test and points the app at it, as the device
 * would be pointed at the real one.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestSupport {
    protected static final String DEVICE_ID = "test-device-1";
    protected StubBackend backend;
    protected Application app;

    @Before
    public void startBackend() {
        // Each test gets a fresh backend, and Constants.BaseUrl points at it before any app code
        // runs, so requests reach this test's backend.
        backend = StubBackend.start(0);
        Constants.BaseUrl = backend.baseUrl();
        app = RuntimeEnvironment.getApplication();
        // A fixed ANDROID_ID makes the app register as DEVICE_ID, which tests use to look the user
        // up on the backend.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, DEVICE_ID);
        // goOffline sets a JVM-wide property that outlives a test, so each test starts online.
        System.clearProperty("stickers.offline");
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /**
     * Constants' Downloads folders are fixed when the class first loads and outlive a test, so
     * every test starts and ends with no packs saved there.
     */
    @Before
    @After
    public void removeSavedPacks() throws IOException {
        for (String folder : new String[]{Constants.STICKERS_PATH, Constants.STICKERS_DIRECTORY_PATH}) {
            if (new File(folder).exists()) {
                try (Stream<Path> files = Files.walk(Paths.get(folder))) {
                    // Reverse order puts children before their folder, so each folder is empty
                    // when it is deleted. A failed delete is ignored.
                    files.sorted(Comparator.reverseOrder()).forEach(path -> path.toFile().delete());
                }
            }
        }
    }

    /** Launches the app as the user does, storage permission granted, up to the dashboard. */
    protected ActivityController<MainActivity> openDashboard() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        // A one-element array lets the lambda hand out the intent it found.
        Intent[] next = new Intent[1];
        // The splash starts MainActivity only later, so the looper runs until that intent appears.
        waitFor(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        // Granted before MainActivity is built, so the permission is already present when it is
        // created.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        return Robolectric.buildActivity(MainActivity.class, next[0]).setup();
    }

    protected static int destination(Activity main) {
        return Navigation.findNavController(main, R.id.navController).getCurrentDestination().getId();
    }

    /** Runs the main looper until the condition holds; Volley answers arrive on it. */
    protected static void waitFor(BooleanSupplier condition) {
        // The limit is 15 seconds of wall time, not looper time. A condition that never holds
        // fails with "timed out".
        long deadline = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out");
            }
            // The idle runs only what is queued now. The sleep gives Volley's threads time to post
            // answers.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // Tasks posted by the step that made the condition true also run before the test goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Like waitFor, but lets time pass too: the pager turns pages after 100 ms, lists lay out on frames. */
    protected static void await(BooleanSupplier condition) {
        waitFor(() -> {
            // Each check moves the main looper's clock 100 ms ahead, so delayed posts come due.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return condition.getAsBoolean();
        });
    }

    /** Registers a device with the backend directly, as an earlier install of the app would have. */
    protected void registerOnBackend(String deviceId) throws IOException {
        // The password goes into the form body unchanged, so it is written here already
        // form-encoded.
        registerOnBackend(deviceId, "guest123%40");
    }

    protected void registerOnBackend(String deviceId, String password) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(backend.baseUrl() + "register").openConnection();
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            // Fields are joined without encoding, so deviceId and password must already be
            // form-safe.
            out.write(("deviceId=" + deviceId + "&password=" + password + "&name=guest&userType=guest").getBytes(StandardCharsets.UTF_8));
        }
        // Reading the response sends the request, and an error status throws IOException.
        connection.getInputStream().close();
    }

    /**
     * Makes http fail as Android does without a network: its resolver reports "Unable to resolve
     * host", which the repositories look for. The JVM's own message names only the host.
     */
    protected static void goOffline() throws IOException {
        // A URLStreamHandlerFactory can be set only once per JVM. The property records that it is
        // installed, across test classes too.
        if (System.getProperty("stickers.offlineHandler") == null) {
            System.setProperty("stickers.offlineHandler", "installed");
            // This URL is made before the factory, so it keeps the JVM's http handler. Resolving
            // against it below reaches the real network.
            URL online = new URL("http://localhost/");
            // Only http is intercepted. Returning null leaves every other protocol to the JVM.
            URL.setURLStreamHandlerFactory(protocol -> !protocol.equals("http") ? null : new URLStreamHandler() {
                @Override
                protected URLConnection openConnection(URL url) throws IOException {
                    // The property is read on every connection, so goOnline works without removing
                    // the factory.
                    if (Boolean.getBoolean("stickers.offline")) {
                        throw new UnknownHostException("Unable to resolve host \"" + url.getHost() + "\": No address associated with hostname");
                    }
                    // A URL made against one made before the factory keeps the JVM's own handler.
                    return new URL(online, url.toString()).openConnection();
                }
            });
        }
        System.setProperty("stickers.offline", "true");
    }

    protected static void goOnline() {
        System.clearProperty("stickers.offline");
    }
}
