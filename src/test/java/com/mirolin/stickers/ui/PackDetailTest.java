/*
 * Robolectric tests that drive the pack detail screen against the backend reached through
 * backend.baseUrl(), checking what it shows and what it sends. openPack launches the dashboard
 * once per test, keeps the activity in main, and re-binds detail to each newly opened detail
 * fragment, so a test can leave a pack and open it again. Other helpers work around the screen:
 * call and packOnBackend query the backend as a second client, completeDownloads plays the part of
 * DownloadManager, and tapStar sends touch events to a rating bar. The tests check the displayed
 * fields, ratings, likes and the WhatsApp and Telegram handoffs.
 */
package com.mirolin.stickers.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mirolin.stickers.AppTestSupport;
import com.mirolin.stickers.R;
import com.mirolin.stickers.StickersUtility.StickerContentProvider;
import com.mirolin.stickers.StickersUtility.StickerPack;
import com.mirolin.stickers.StickersUtility.StickerPackManager;
import com.mirolin.stickers.databinding.FragmentStickersDetailBinding;
import com.mirolin.stickers.models.LoginModel;
import com.mirolin.stickers.ui.activities.MainActivity;
import com.mirolin.stickers.ui.fragments.NewStickerFragment;
import com.mirolin.stickers.ui.fragments.StickersDetailFragment;
import com.mirolin.stickers.utility.Constants;
import com.mirolin.stickers.utility.SharedUtility;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

// A tall screen, so the New list lays out every pack at once.
@Config(qualifiers = "w400dp-h2000dp")
public class PackDetailTest extends AppTestSupport {
    /**
     * Null until the first openPack, which is what makes openPack launch the app only once per
     * test.
     */
    private MainActivity main;
    /**
     * Re-bound on each openPack, so after a back press and a reopen it refers to the new
     * fragment's views and not the destroyed ones.
     */
    private FragmentStickersDetailBinding detail;

    /**
     * Starts the app as the launcher does on the first call, then opens the named pack as the user
     * does: the dashboard's New tile, then a tap on the pack in the New list.
     */
    private void openPack(String name) {
        // Later calls skip the launch and expect the New list to be reachable again, as it is
        // after the detail's back button.
        if (main == null) {
            main = openDashboard().get();
            main.findViewById(R.id.newStickerLayout).performClick();
        }
        // listed returns null until the row is laid out, so this polls; the next line looks the
        // row up again rather than reusing a stale one.
        await(() -> listed(name) != null);
        listed(name).performClick();
        await(() -> detailFragment() != null);
        detail = FragmentStickersDetailBinding.bind(detailFragment().getView());
        // The visible sticker list and a filled-in rating are taken as the sign that both the pack
        // and its ratings have loaded, so the asserts that follow read final values.
        await(() -> detail.stickersRec.getVisibility() == View.VISIBLE && !detail.overallRating.getText().toString().isEmpty());
    }

    /**
     * Keeps only fragments that currently have a view, which drops those whose views were
     * destroyed on the back stack.
     */
    private List<Fragment> shown(FragmentManager fragments) {
        return fragments.getFragments().stream().filter(f -> f.getView() != null).collect(Collectors.toList());
    }

    /** The New list's row of the named pack, once the list shows it. */
    private View listed(String name) {
        // Walks two levels down from the nav host: its visible fragments hold the tabs, and their
        // visible children are the pages. Only attached rows are checked (getChildCount), which is
        // why the class asks for a tall screen.
        for (Fragment tabs : shown(navHost().getChildFragmentManager())) {
            for (Fragment page : shown(tabs.getChildFragmentManager())) {
                // Pages other than NewStickerFragment give null, which ends the inner loop at
                // once.
                RecyclerView packs = page instanceof NewStickerFragment ? page.getView().findViewById(R.id.recyclerView) : null;
                for (int i = 0; packs != null && i < packs.getChildCount(); i++) {
                    TextView packName = packs.getChildAt(i).findViewById(R.id.stickerName);
                    if (packName.getText().toString().equals(name)) {
                        return packs.getChildAt(i);
                    }
                }
            }
        }
        // No laid-out row has this exact name yet; callers poll until one does.
        return null;
    }

    private StickersDetailFragment detailFragment() {
        // The first visible StickersDetailFragment in the nav host, or null while navigation has
        // not reached it.
        return (StickersDetailFragment) shown(navHost().getChildFragmentManager()).stream()
                .filter(f -> f instanceof StickersDetailFragment).findFirst().orElse(null);
    }

    private Fragment navHost() {
        return main.getSupportFragmentManager().findFragmentById(R.id.navController);
    }

    /** Runs what the screen posts for later (toasts, the download count, snackbars). */
    private static void settle() {
        // idleFor moves the main looper's clock forward by two seconds and runs each task that
        // falls due within that time, including delayed posts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /** Calls the backend as another client would. */
    private JSONObject call(String method, String path, String form, String token) {
        // The form is sent as the raw request body, so callers must URL-encode it themselves (for
        // example "%40" for '@').
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(backend.baseUrl() + path).openConnection();
            connection.setRequestMethod(method);
            if (token != null) {
                connection.setRequestProperty("Authorization", "Bearer " + token);
            }
            if (form != null) {
                connection.setDoOutput(true);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(form.getBytes(StandardCharsets.UTF_8));
                }
            }
            // HttpURLConnection throws from getInputStream for error statuses, so a refused
            // request ends up in the catch below and not in a parsed body.
            try (InputStream in = connection.getInputStream()) {
                return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            // Wraps every failure, including I/O errors and a body that is not JSON, so that the
            // test fails without each caller having to declare checked exceptions.
            throw new AssertionError(e);
        }
    }

    private String myToken() {
        // The token the app stored for the user it logged in, so these calls act as that same
        // user.
        return SharedUtility.RetrieveSignUp(app).getToken();
    }

    private JSONObject packOnBackend(String name) {
        // Each entry in "data" wraps its pack under "pack". The first entry whose name matches is
        // returned, and the name becomes the failure message if none does.
        JSONArray packs = call("GET", "stickerPacks", null, myToken()).optJSONArray("data");
        for (int i = 0; i < packs.length(); i++) {
            JSONObject pack = packs.optJSONObject(i).optJSONObject("pack");
            if (pack.optString("name").equals(name)) {
                return pack;
            }
        }
        throw new AssertionError(name);
    }

    /**
     * Acts for Android's DownloadManager: fetches each request's file to its destination and reports
     * it done, the last request first, so a pack's tray, asked for first, finishes last.
     */
    private void completeDownloads(int expected) throws Exception {
        // The shadow records each enqueued request. The loop below treats ids 0 to expected - 1 as
        // the order in which requests were enqueued.
        ShadowDownloadManager downloads = shadowOf((DownloadManager) app.getSystemService(DownloadManager.class));
        // Waits for the exact count; with 7 (a tray and six stickers) the loop runs ids 6 down to
        // 0.
        waitFor(() -> downloads.getRequestCount() == expected);
        for (long id = expected - 1; id >= 0; id--) {
            DownloadManager.Request request = downloads.getRequest(id);
            ShadowDownloadManager.ShadowRequest shadow = shadowOf(request);
            // Downloads the real URL into the path the app asked for, creating the folder first,
            // so the app finds the file when it handles the completion.
            try (InputStream in = new URL(shadow.getUri().toString()).openStream()) {
                File file = new File(shadow.getDestination().getPath());
                file.getParentFile().mkdirs();
                Files.write(file.toPath(), in.readAllBytes());
            }
            // Idling after each broadcast lets the app's receiver handle one completion before the
            // next file is written.
            app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
            shadowOf(Looper.getMainLooper()).idle();
        }
        settle();
    }

    private void tapStar(View bar, int star) {
        // Aims at the centre of the chosen star, given five stars across the width: on a 500 px
        // bar, star 3 gives x = 500 * 2.5 / 5 = 250. A DOWN and an UP at the same point form a
        // tap.
        float x = bar.getWidth() * (star - 0.5f) / 5;
        long now = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 5, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, 5, 0));
    }

    @Test
    public void detailShowsThePackAndItsStickersAndATapPreviewsOne() {
        openPack("Laugh Out Loud");
        assertEquals("Laugh Out Loud", detail.stickerName.getText().toString());
        assertEquals("760", detail.downloads.getText().toString());
        // Compared with the backend's own value instead of a fixed string, so the test does not
        // depend on how the size was seeded.
        assertEquals(packOnBackend("Laugh Out Loud").optString("size"), detail.size.getText().toString());
        // Created 70 days before: 70 / 30 months.
        assertEquals("2", detail.lastAdded.getText().toString());
        assertEquals("months ago", detail.addedTime.getText().toString());
        assertEquals(View.GONE, detail.shimmerFrameLayout.getVisibility());
        assertEquals(View.GONE, detail.premiumLogo.getVisibility());
        // No votes yet: the average would be 0 / 0.
        assertEquals("0", detail.overallRating.getText().toString());
        RecyclerView stickers = detail.stickersRec;
        // The adapter count covers every sticker in the pack, including rows not yet laid out.
        assertEquals(6, stickers.getAdapter().getItemCount());

        // Tapping the first laid-out sticker should open an AlertDialog that contains an image
        // view.
        stickers.getChildAt(0).performClick();
        AlertDialog preview = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(preview.isShowing());
        assertNotNull(preview.findViewById(R.id.image));
    }

    @Test
    public void ratingsSummaryShowsTheCountsAndAverageAndRatingOnceLocksTheBar() throws Exception {
        // The votes are sent by pack id while the screen opens the pack by name, so this id has to
        // be the one the backend uses for Happy Dogs.
        String packId = "2";
        for (String[] voter : new String[][]{{"voter-a", "5"}, {"voter-b", "5"}, {"voter-c", "2"}}) {
            registerOnBackend(voter[0]);
            // Each voter registers and logs in under its own device id, so the backend counts
            // three separate votes.
            String token = call("POST", "login", "deviceId=" + voter[0] + "&password=guest123%40", null)
                    .getJSONObject("data").getString("token");
            call("POST", "rate", "packId=" + packId + "&ratings=" + voter[1], token);
        }
        openPack("Happy Dogs");
        assertEquals("2", detail.count5.getText().toString());
        assertEquals("1", detail.count2.getText().toString());
        assertEquals("0", detail.count1.getText().toString());
        assertEquals(40, detail.count5Scale.getProgress());
        // (5 + 5 + 2) / 3
        assertEquals("4.0", detail.overallRating.getText().toString());
        assertEquals(View.VISIBLE, detail.simpleRatingBar.getVisibility());

        // A user's first rating locks the editable bar: it is hidden, the read-only bar is shown
        // in its place, and the label carries the chosen value.
        tapStar(detail.simpleRatingBar, 3);
        assertEquals(View.GONE, detail.simpleRatingBar.getVisibility());
        assertEquals(View.VISIBLE, detail.DisplaySimpleRatingBar.getVisibility());
        assertEquals("Rate this pack (3)", detail.ratedText.getText().toString());
        // Polls the backend until one vote of 3 is counted, which proves the tap was sent and not
        // only shown.
        waitFor(() -> call("POST", "getRatings", "packId=" + packId, myToken()).optJSONObject("counted ratings").optString("3").equals("1"));

        // Opened again, the pack shows the user's rating on the read-only bar.
        detail.backBtn.performClick();
        // main is already set, so this reopens the pack from the existing New list without
        // relaunching the app.
        openPack("Happy Dogs");
        assertEquals(View.GONE, detail.simpleRatingBar.getVisibility());
        assertEquals(View.VISIBLE, detail.DisplaySimpleRatingBar.getVisibility());
        assertEquals("Rate this pack (3)", detail.ratedText.getText().toString());
    }

    @Test
    public void favouriteLikesAndUnlikesThePackOnTheBackend() throws Exception {
        openPack("Cute Cats");
        // The backend stores likes as a JSON array of user ids. After one tap it must be exactly
        // [me], and after the second tap the field is null.
        String me = SharedUtility.RetrieveSignUp(app).getId();
        detail.addToFavourite.performClick();
        waitFor(() -> packOnBackend("Cute Cats").optString("likes").equals("[\"" + me + "\"]"));
        detail.addToFavourite.performClick();
        waitFor(() -> packOnBackend("Cute Cats").isNull("likes"));
        // The unlike's progress dialog has to close once the request finishes.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());

        // A refused like or unlike (an expired token: 401, an error with no message) still
        // takes its progress dialog down.
        LoginModel login = SharedUtility.RetrieveSignUp(app);
        // Only the token changes; every other field is copied from the stored login, so the user
        // stays the same.
        SharedUtility.SaveInfo(app, new LoginModel(login.getId(), login.getName(), login.getDeviceId(),
                login.getUserType(), login.getPassword(), "expired", login.getPremium()));
        for (int tap = 0; tap < 2; tap++) {
            detail.addToFavourite.performClick();
            // Captured right after the tap so that the wait watches this tap's own dialog and not
            // a later one.
            Dialog progress = ShadowDialog.getLatestDialog();
            assertTrue(progress.isShowing());
            waitFor(() -> !progress.isShowing());
        }
    }

    @Test
    public void addToWhatsAppSavesTheDownloadedPackRegistersItAndAsksWhatsAppToEnableIt() throws Exception {
        openPack("Cute Cats");
        detail.addToWhatsApp.performClick();
        // The interstitial shows and closes first; then the tray and the six stickers are queued.
        settle();
        // Seven requests are the tray and the six stickers named in the comment above.
        completeDownloads(7);

        // Started for a result, which is how the cancellation below gets back to the app.
        Intent enable = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals("com.whatsapp.intent.action.ENABLE_STICKER_PACK", enable.getAction());
        assertEquals("com.mirolin.stickers.stickercontentprovider", enable.getStringExtra("sticker_pack_authority"));
        assertEquals("Cute Cats", enable.getStringExtra("sticker_pack_name"));
        String id = enable.getStringExtra("sticker_pack_id");
        // Finds the locally saved pack by the id that was sent to WhatsApp; get() fails the test
        // if the app did not save it.
        StickerPack saved = StickerPackManager.getStickerPacks(app).stream().filter(p -> p.identifier.equals(id)).findFirst().get();
        assertEquals(6, saved.getStickers().size());
        // The tray image must be a non-empty file in the pack's own folder, named as the saved
        // pack records it.
        assertTrue(new File(Constants.STICKERS_DIRECTORY_PATH + id, saved.trayImageFile).length() > 0);
        Uri provider = StickerContentProvider.AUTHORITY_URI;
        // Reads the pack back through the content provider by id, the same path WhatsApp itself
        // queries.
        try (Cursor metadata = app.getContentResolver().query(provider.buildUpon().appendPath("metadata").appendPath(id).build(), null, null, null, null)) {
            assertTrue(metadata.moveToFirst());
            assertEquals("Cute Cats", metadata.getString(metadata.getColumnIndexOrThrow("sticker_pack_name")));
        }
        // The stickers query must return one row for each of the six saved stickers.
        try (Cursor stickers = app.getContentResolver().query(provider.buildUpon().appendPath("stickers").appendPath(id).build(), null, null, null, null)) {
            assertEquals(6, stickers.getCount());
        }
        // Polled, because the app reports the download to the backend asynchronously.
        waitFor(() -> packOnBackend("Cute Cats").optString("downloads").equals("246"));

        // WhatsApp cancels without saying why: the app suggests updating it.
        shadowOf(main).receiveResult(enable, Activity.RESULT_CANCELED, null);
        settle();
        // The dialog is looked up by its fragment tag, and its message must be the update-WhatsApp
        // prompt.
        DialogFragment notAdded = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("sticker_pack_not_added");
        TextView message = notAdded.getDialog().findViewById(android.R.id.message);
        assertEquals(app.getString(R.string.add_pack_fail_prompt_update_whatsapp), message.getText().toString());
    }

    @Test
    public void addToTelegramNeedsTelegramAndHandsItTheStickersAsContentUris() throws Exception {
        // Constants holds the shared storage of the JVM's first test, while Robolectric gives each
        // test its own; a device has one, which FileProvider's external-path must contain.
        ShadowEnvironment.setExternalStorageDirectory(new File(Constants.STICKERS_DIRECTORY_PATH).getParentFile().getParentFile().toPath());
        openPack("Happy Dogs");
        detail.addToTelegram.performClick();
        settle();
        // Without Telegram installed, the first tap ends in a snackbar and no downloads are
        // queued.
        TextView snackbar = main.findViewById(com.google.android.material.R.id.snackbar_text);
        assertEquals("Telegram not found", snackbar.getText().toString());

        PackageInfo telegram = new PackageInfo();
        telegram.packageName = "org.telegram.messenger";
        // Registering the package makes the package manager report Telegram as installed, so the
        // second tap proceeds to download.
        shadowOf(app.getPackageManager()).installPackage(telegram);
        detail.addToTelegram.performClick();
        settle();
        completeDownloads(5);

        // Not started for a result: this handoff expects nothing back.
        Intent handoff = shadowOf(main).getNextStartedActivity();
        assertEquals("org.telegram.messenger.CREATE_STICKER_PACK", handoff.getAction());
        assertEquals("com.mirolin.stickers", handoff.getStringExtra("IMPORTER"));
        ArrayList<Uri> stickers = handoff.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        assertEquals(5, stickers.size());
        Uri first = stickers.get(0);
        // The stickers are shared as content URIs under the app's own authority, not as file
        // paths.
        assertEquals("content", first.getScheme());
        assertEquals("com.mirolin.stickers", first.getAuthority());
        // Reading through the resolver must return exactly the bytes the backend serves for the
        // first sticker, which proves the file was both downloaded and exposed correctly.
        try (InputStream in = app.getContentResolver().openInputStream(first);
             InputStream served = new URL(packOnBackend("Happy Dogs").optJSONArray("stickers").optJSONObject(0).optString("sticker")).openStream()) {
            assertArrayEquals(served.readAllBytes(), in.readAllBytes());
        }
    }
}
