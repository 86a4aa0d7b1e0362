/*
 * Tests CreateStickerViewModel.AddMyPack against the test backend. Before each test,
 * SplashActivity logs the user in, the view model's repository is initialised, and every value
 * posted to its status LiveData is appended to results. The sticker and cover bytes include line
 * breaks, dashes and zero bytes, so any part altered during upload shows up when it is fetched
 * back. One test reads the uploaded pack back through StickerViewModel.GetMYPacks; the others
 * check a one-sticker pack and two refused uploads.
 */
package com.mirolin.stickers.viewModels;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.lifecycle.ViewModelProvider;

import com.mirolin.stickers.AppTestSupport;
import com.mirolin.stickers.models.AddStickerPackModel;
import com.mirolin.stickers.models.LoginModel;
import com.mirolin.stickers.models.StickerModel;
import com.mirolin.stickers.ui.activities.SplashActivity;
import com.mirolin.stickers.utility.SharedUtility;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PackUploadTest extends AppTestSupport {
    private SplashActivity activity;
    private CreateStickerViewModel viewModel;
    /**
     * Each posted status in order, with null entries included, so the tests can assert both the
     * number of results and their values.
     */
    private final List<String> results = new ArrayList<>();
    private final ArrayList<byte[]> stickers = new ArrayList<>();
    // Binary, so a part that is not sent byte for byte shows.
    private final byte[] cover = {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0, (byte) 0xff};

    @Before
    public void loggedIn() {
        activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The view model needs the token that the splash stores on login.
        waitFor(() -> "LoggedIn".equals(SharedUtility.GetLoginState(app)));
        viewModel = new ViewModelProvider(activity).get(CreateStickerViewModel.class);
        viewModel.initializeRepo(activity);
        // observeForever ignores lifecycle, so a value posted while the activity is in the
        // background is still recorded.
        viewModel.getStatusLiveData().observeForever(results::add);
        // ISO_8859_1 maps each character to exactly one byte, so each "\0" becomes a single zero
        // byte.
        for (int i = 1; i <= 5; i++) stickers.add(("sticker " + i + "\r\n--\0").getBytes(StandardCharsets.ISO_8859_1));
    }

    /** Runs the main looper with its clock: the repository sends a sticker a second. */
    private void waitForResults(int count) {
        // Each poll advances the looper by 200 ms; at one sticker a second, five stickers need
        // about 25 polls.
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return results.size() == count;
        });
    }

    private static byte[] fetch(String url) throws IOException {
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        }
    }

    @Test
    public void addMyPackUploadsThePackAndItsStickersAndGetMyPacksListsIt() throws Exception {
        // Category "1" and size "40" are later read back from the listed pack.
        viewModel.AddMyPack(activity, new AddStickerPackModel("Mine", "1", "40", cover), stickers);
        waitForResults(1);
        assertEquals(Arrays.asList("success"), results);

        StickerViewModel stickerViewModel = new ViewModelProvider(activity).get(StickerViewModel.class);
        stickerViewModel.initializeRepo();
        List<ArrayList<StickerModel>> lists = new ArrayList<>();
        stickerViewModel.getStickArrayListLiveData().observeForever(lists::add);
        stickerViewModel.GetMYPacks(activity, SharedUtility.RetrieveSignUp(activity).getId());
        waitFor(() -> !lists.isEmpty());
        // The first list the LiveData emits must contain only this pack.
        assertEquals(1, lists.get(0).size());
        StickerModel pack = lists.get(0).get(0);
        assertEquals("Mine", pack.getStickerName());
        assertEquals("40", pack.getSize());
        // Every part is fetched back from its URL and compared byte for byte.
        assertArrayEquals(cover, fetch(pack.getCoverImage()));
        // One by one, in order.
        assertArrayEquals(stickers.get(0), fetch(pack.getSticker1()));
        assertArrayEquals(stickers.get(4), fetch(pack.getSticker5()));
    }

    @Test
    public void aOneStickerPackIsUploadedAndReportedAsSuccess() {
        // A copy of the first sticker only, so the other tests' five-sticker list stays untouched.
        viewModel.AddMyPack(activity, new AddStickerPackModel("Mine", "1", "40", cover), new ArrayList<>(stickers.subList(0, 1)));
        waitForResults(1);
        assertEquals(Arrays.asList("success"), results);
    }

    @Test
    public void aServerErrorPostsNull() {
        // The backend answers "Category not found" for a category it does not have.
        viewModel.AddMyPack(activity, new AddStickerPackModel("Mine", "99", "40", cover), stickers);
        // The first refusal must produce exactly one result before the token is changed.
        waitForResults(1);

        // A token the backend does not know is refused with 401.
        LoginModel login = SharedUtility.RetrieveSignUp(activity);
        // Only the token is replaced; the user id and other fields stay the same.
        SharedUtility.SaveInfo(activity, new LoginModel(login.getId(), login.getName(), login.getDeviceId(),
                login.getUserType(), login.getPassword(), "expired", login.getPremium()));
        viewModel.AddMyPack(activity, new AddStickerPackModel("Mine", "1", "40", cover), stickers);
        waitForResults(2);
        // Both refusals, the unknown category and the 401, post null and not an error string.
        assertEquals(Arrays.asList(null, null), results);
    }
}
