/*
 * Robolectric tests that drive the tab pager and its lists through taps, against the backend that
 * AppTestSupport starts for each test. One ActivityController is kept per test, so the tiles and
 * bottom buttons all act on the same MainActivity. Views are found in layers: shown takes the nav
 * host's current destination, page and current look inside its child fragments, and texts reads
 * the rows a RecyclerView has laid out. Most checks wait with await until the list on screen
 * equals an expected order, then assert the rest. The My Stickers test first writes a pack to disk
 * through StickerPackManager, then checks the intent and the content provider that serve it.
 */
package com.mirolin.stickers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.NetworkDispatcher;

import com.mirolin.stickers.StickersUtility.FileUtils;
import com.mirolin.stickers.StickersUtility.StickerContentProvider;
import com.mirolin.stickers.StickersUtility.StickerPack;
import com.mirolin.stickers.StickersUtility.StickerPackManager;
import com.mirolin.stickers.StickersUtility.StickerPacksContainer;
import com.mirolin.stickers.models.LoginModel;
import com.mirolin.stickers.models.StickerModel;
import com.mirolin.stickers.repositories.CategoryRepository;
import com.mirolin.stickers.repositories.StickerRepository;
import com.mirolin.stickers.ui.activities.MainActivity;
import com.mirolin.stickers.ui.activities.SplashActivity;
import com.mirolin.stickers.ui.fragments.CategoryFragment;
import com.mirolin.stickers.ui.fragments.FavouriteFragment;
import com.mirolin.stickers.ui.fragments.MyStickerFragment;
import com.mirolin.stickers.ui.fragments.NewStickerFragment;
import com.mirolin.stickers.ui.fragments.PopularFragment;
import com.mirolin.stickers.utility.Constants;
import com.mirolin.stickers.utility.SharedUtility;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** The tab pager and its lists, each reached as the user reaches it: a dashboard tile, then the pager. */
// A tall screen, so every pack of a list is laid out at once.
@Config(qualifiers = "w400dp-h2000dp")
public class BrowsingTest extends AppTestSupport {
    /**
     * The order the New list shows, and the list a "new" fetch posts; its size, 6, is also what
     * each reload in the repository test must post.
     */
    private static final List<String> NEWEST_FIRST = List.of("Cute Cats", "Happy Dogs", "Hearts", "Sweet Words", "Laugh Out Loud", "Silly Faces");
    /**
     * Null at the start of each test, because JUnit makes a new instance for every test; the first
     * openTile sets it, and the pause and resume in the first test act on it.
     */
    private ActivityController<MainActivity> controller;

    /** Logs in through the splash on the first call, grants the storage permission and taps the tile. */
    private MainActivity openTile(int tile) {
        // Only the first call goes through the splash and login; later calls press a tile on the
        // same activity, which must by then be back on the dashboard.
        if (controller == null) {
            controller = openDashboard();
        }
        MainActivity main = controller.get();
        main.findViewById(tile).performClick();
        await(() -> destination(main) == R.id.mainFragment);
        return main;
    }

    private static Fragment shown(MainActivity main) {
        // The nav host is found by the navController id; its primary navigation fragment is the
        // screen on show, either the pager fragment or a category's pack list.
        NavHostFragment host = (NavHostFragment) main.getSupportFragmentManager().findFragmentById(R.id.navController);
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private static View page(MainActivity main, Class<? extends Fragment> type) {
        // Only the pager fragment's children are searched, and a page whose view has been
        // destroyed is skipped; an AssertionError with the type's name is thrown rather than
        // returning null.
        for (Fragment fragment : shown(main).getChildFragmentManager().getFragments()) {
            if (type.isInstance(fragment) && fragment.getView() != null) {
                return fragment.getView();
            }
        }
        throw new AssertionError(type.getSimpleName() + " has no view");
    }

    /** The page shown: the pager resumes only that one. */
    private static View current(MainActivity main) {
        for (Fragment fragment : shown(main).getChildFragmentManager().getFragments()) {
            if (fragment.isResumed()) {
                return fragment.getView();
            }
        }
        // Reached when no page is resumed, as can happen while the pager is still changing pages.
        throw new AssertionError("no page shown");
    }

    /**
     * Taps a bottom button and runs the pager's page scroll to its end, as the frames that draw it
     * would; only then does the pager let go of the pages it left.
     */
    private static void tap(MainActivity main, int button) {
        ViewPager pager = main.findViewById(R.id.view_pager);
        // Holds -1 until the listener first reports, so the wait cannot end before the tap has
        // started a scroll; if a tap starts no scroll, it stays -1 and waitFor fails after its 15
        // seconds.
        int[] state = {-1};
        ViewPager.OnPageChangeListener listener = new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int newState) {
                state[0] = newState;
            }
        };
        pager.addOnPageChangeListener(listener);
        main.findViewById(button).performClick();
        await(() -> {
            // Each round of await lets 100 ms pass and then steps the pager's scroller once, so
            // the scroll reaches SCROLL_STATE_IDLE after some rounds.
            pager.computeScroll();
            return state[0] == ViewPager.SCROLL_STATE_IDLE;
        });
        // Removed so that later taps in the same test don't write into this call's array.
        pager.removeOnPageChangeListener(listener);
    }

    private static int currentPage(MainActivity main) {
        return ((ViewPager) main.findViewById(R.id.view_pager)).getCurrentItem();
    }

    /** The text of textId in each row that a list shows. */
    private static List<String> texts(View page, int listId, int textId) {
        // Only the children already laid out are read, not the adapter's items; the tall screen in
        // @Config is what makes all six packs children at once.
        RecyclerView list = page.findViewById(listId);
        List<String> texts = new ArrayList<>();
        // Rows are read in child order, which is the order the list has laid them out.
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(textId)).getText().toString());
        }
        return texts;
    }

    private static List<String> packs(View page) {
        return texts(page, R.id.recyclerView, R.id.stickerName);
    }

    private static View row(View page, int position) {
        // findViewHolderForAdapterPosition returns null for a position that is not laid out, and
        // the itemView access then throws.
        return ((RecyclerView) page.findViewById(R.id.recyclerView)).findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void tilesOpenThePagerOnTheirPageAndTheButtonsSwitchAndAreRemembered() {
        // Each pair is a tile and the pager page it must open: New on 0, Popular on 1, Category on
        // 3.
        int[][] tiles = {{R.id.newStickerLayout, 0}, {R.id.popularLayout, 1}, {R.id.categoryLayout, 3}};
        MainActivity main = null;
        for (int[] tile : tiles) {
            // From the second tile on, the pager is left through its back button first, since
            // tiles are on the dashboard.
            if (main != null) {
                // The page's back button returns to the dashboard.
                current(main).findViewById(R.id.back_btn).performClick();
                // Copied so the lambda gets an effectively final reference; the same holds for
                // pager below.
                MainActivity dashboard = main;
                await(() -> destination(dashboard) == R.id.dashboardFragment);
            }
            main = openTile(tile[0]);
            MainActivity pager = main;
            await(() -> currentPage(pager) == tile[1]);
        }
        assertSame(page(main, CategoryFragment.class), current(main));

        // nav_item_5 turns to page 4 and nav_item_2 to page 1; choosing page 1 saves "Popular" as
        // the selected option.
        tap(main, R.id.nav_item_5);
        assertEquals(4, currentPage(main));
        tap(main, R.id.nav_item_2);
        assertEquals(1, currentPage(main));
        assertEquals("Popular", SharedUtility.GetSelectedOption(app));

        // Coming back rebuilds the pager, which then turns to the remembered page.
        controller.pause().resume();
        // Checked before the looper runs, so it sees the rebuilt pager still on page 0, before it
        // turns.
        assertEquals(0, currentPage(main));
        MainActivity pager = main;
        await(() -> currentPage(pager) == 1);
    }

    @Test
    public void newListsTheBackendsPacksAndTopCategoriesAndPopularSortsThemByDownloads() throws IOException {
        MainActivity main = openTile(R.id.newStickerLayout);
        View newPage = page(main, NewStickerFragment.class);
        // Newest first, as the backend dates them; the categories strip below shows the top three
        // in upper case.
        await(() -> packs(newPage).equals(NEWEST_FIRST));
        await(() -> texts(newPage, R.id.category_RecyclerView, R.id.name).equals(List.of("ANIMALS", "LOVE", "FUNNY")));

        View popular = page(main, PopularFragment.class);
        // Popular shows the same six packs ordered by downloads, highest first.
        await(() -> packs(popular).equals(List.of("Hearts", "Laugh Out Loud", "Happy Dogs", "Silly Faces", "Cute Cats", "Sweet Words")));

        // Downloads are counted as numbers: "Hearts" at 1000 stays ahead of "Laugh Out Loud" at 760.
        LoginModel login = SharedUtility.RetrieveSignUp(app);
        // The loop runs for i from 908 to 999, sending 92 downloads for pack 3; the 1000 asserted
        // on row 0 is the total after them.
        for (int i = 908; i < 1000; i++) {
            post("download", "userId=" + login.getId() + "&packId=3", login.getToken());
        }
        // Going to another page and back reloads Popular from the backend, so the page is looked
        // up again below.
        tap(main, R.id.nav_item_5);
        tap(main, R.id.nav_item_2);
        View reloaded = page(main, PopularFragment.class);
        // The wait is on the size alone, so a wrong order makes the exact assertion after it fail
        // rather than time out.
        await(() -> packs(reloaded).size() == 6);
        assertEquals(List.of("Hearts", "Laugh Out Loud", "Happy Dogs", "Silly Faces", "Cute Cats", "Sweet Words"), packs(reloaded));
        assertEquals("1000", ((TextView) row(reloaded, 0).findViewById(R.id.downloads)).getText().toString());
    }

    @Test
    public void searchKeepsOnlyMatchingNamesAndClosingItBringsAllBack() {
        View page = page(openTile(R.id.newStickerLayout), NewStickerFragment.class);
        await(() -> packs(page).size() == 6);

        // The search icon swaps the title for the search bar.
        page.findViewById(R.id.search_icon).performClick();
        assertEquals(View.VISIBLE, page.findViewById(R.id.searchLayout).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.fragment_name).getVisibility());
        EditText search = page.findViewById(R.id.search_bar);
        // "CAT" matches "Cute Cats" although its case differs, so the match ignores case.
        search.setText("CAT");
        await(() -> packs(page).equals(List.of("Cute Cats")));
        search.setText("zebra");
        await(() -> packs(page).isEmpty());

        // Closing clears the text and hides the bar, and the full list returns in its first order.
        page.findViewById(R.id.close_search).performClick();
        await(() -> packs(page).equals(NEWEST_FIRST));
        assertEquals(View.GONE, page.findViewById(R.id.searchLayout).getVisibility());
        assertEquals("", search.getText().toString());
    }

    @Test
    public void aPackLikedFromAListIsAFavouriteUntilUnliked() {
        MainActivity main = openTile(R.id.newStickerLayout);
        View newPage = page(main, NewStickerFragment.class);
        await(() -> packs(newPage).size() == 6);
        // Row 2 is "Hearts" in NEWEST_FIRST; the toast shows the like reached the backend's
        // answer.
        row(newPage, 2).findViewById(R.id.addToFavourite).performClick();
        await(() -> "Added to favorites".equals(ShadowToast.getTextOfLatestToast()));

        tap(main, R.id.nav_item_5);
        View favourites = page(main, FavouriteFragment.class);
        // Favourites holds only the one pack liked, and its empty-state layout stays hidden.
        await(() -> packs(favourites).equals(List.of("Hearts")));
        assertEquals(View.GONE, favourites.findViewById(R.id.noFavLayout).getVisibility());

        // Unliked from the New list, reloaded with "Hearts" liked and the packs after it not.
        tap(main, R.id.nav_item_1);
        View reloaded = page(main, NewStickerFragment.class);
        await(() -> packs(reloaded).size() == 6);
        // The same row, now shown as liked, toggles the like off.
        row(reloaded, 2).findViewById(R.id.addToFavourite).performClick();
        await(() -> "Removed from favorites".equals(ShadowToast.getTextOfLatestToast()));

        tap(main, R.id.nav_item_5);
        View none = page(main, FavouriteFragment.class);
        // An empty favourites list shows noFavLayout instead of rows.
        await(() -> none.findViewById(R.id.noFavLayout).getVisibility() == View.VISIBLE);
        assertTrue(packs(none).isEmpty());
    }

    /**
     * Counts the live threads that are Volley NetworkDispatchers; every RequestQueue that is
     * started makes its own, so a second queue would raise the count.
     */
    private static long volleyThreads() {
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t instanceof NetworkDispatcher).count();
    }

    @Test
    public void reloadingOnOneRepositoryReplacesItsListsAndAddsNoThreads() {
        // Only the splash is built, to log in; no MainActivity runs, so only the repositories
        // below post.
        Robolectric.buildActivity(SplashActivity.class).setup();
        waitFor(() -> "LoggedIn".equals(SharedUtility.GetLoginState(app)));
        StickerRepository stickers = new StickerRepository();
        CategoryRepository categories = new CategoryRepository();
        // Takes the first posted list, so that a pack id exists for the per-pack requests.
        List<StickerModel> firstPacks = new ArrayList<>();
        // The size of each list as it is posted.
        List<Integer> packs = new ArrayList<>();
        List<Integer> packStickers = new ArrayList<>();
        List<Integer> ratings = new ArrayList<>();
        List<Integer> categoryLists = new ArrayList<>();
        // observeForever needs no lifecycle owner; each post adds the size of that list.
        stickers.getStiArrayListMutableLiveData().observeForever(list -> {
            packs.add(list.size());
            if (firstPacks.isEmpty()) {
                firstPacks.addAll(list);
            }
        });
        stickers.getSingleArrayListMutableLiveData().observeForever(list -> packStickers.add(list.size()));
        stickers.getRatArrayListMutableLiveData().observeForever(list -> ratings.add(list.size()));
        categories.getCateArrayListMutableLiveData().observeForever(list -> categoryLists.add(list.size()));
        stickers.GetPacks(app, "new");
        // The first fetch has landed, so its queue exists before the threads are counted.
        waitFor(() -> packs.size() == 1);
        long threads = volleyThreads();

        // Two rounds, each asking for all four lists; after round n, packs holds n + 1 sizes and
        // the other lists n.
        for (int load = 1; load <= 2; load++) {
            stickers.GetPacks(app, "new");
            stickers.GetCategoryWiseStickers(app, firstPacks.get(0).getId());
            stickers.GetRatings(app, firstPacks.get(0).getId());
            categories.GetCategories(app);
            int loads = load;
            waitFor(() -> packs.size() == loads + 1 && packStickers.size() == loads && ratings.size() == loads && categoryLists.size() == loads);
        }
        // Three posts of six packs each: a reload replaces the list rather than adding to it, and
        // the two rounds give the same sticker count, one rating and three categories.
        assertEquals(List.of(NEWEST_FIRST.size(), NEWEST_FIRST.size(), NEWEST_FIRST.size()), packs);
        assertEquals(packStickers.get(0), packStickers.get(1));
        assertEquals(List.of(1, 1), ratings);
        assertEquals(List.of(3, 3), categoryLists);
        // All of them went through the one queue that the first request started.
        assertEquals(threads, volleyThreads());
    }

    @Test
    public void categoriesListTheBackendsCategoriesAndATapOpensOnlyThatCategorysPacks() {
        MainActivity main = openTile(R.id.categoryLayout);
        // The Category tile opens the pager on page 3.
        await(() -> currentPage(main) == 3);
        View page = page(main, CategoryFragment.class);
        await(() -> texts(page, R.id.recyclerView, R.id.name).equals(List.of("ANIMALS", "LOVE", "FUNNY")));
        // Row 1 is LOVE, whose two packs open below.
        assertEquals("2 packs", ((TextView) row(page, 1).findViewById(R.id.packs)).getText().toString());

        // The premium crown's ad ends in the premium dialog; a category tapped after it still opens.
        page.findViewById(R.id.animationView).performClick();
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        AlertDialog premium = ShadowAlertDialog.getLatestAlertDialog();
        premium.findViewById(R.id.close_icon).performClick();
        // Waits until AdmobInterstitials.mInterstitialAd is set again after the ad and the dialog.
        await(() -> AdmobInterstitials.mInterstitialAd != null);

        // Tapping the LOVE row navigates away from the pager to stickerCatFragment.
        row(page, 1).performClick();
        await(() -> destination(main) == R.id.stickerCatFragment);
        // Here the destination itself holds the list, so shown() is used rather than a pager page.
        View category = shown(main).getView();
        assertEquals("Love", ((TextView) category.findViewById(R.id.fragment_name)).getText().toString());
        await(() -> packs(category).equals(List.of("Hearts", "Sweet Words")));

        // Back returns to the pager, which is again on the Category page.
        category.findViewById(R.id.back_btn).performClick();
        await(() -> destination(main) == R.id.mainFragment && currentPage(main) == 3);
    }

    @Test
    public void myStickersListsTheSavedPacksAndATapAsksWhatsAppToEnableOne() throws IOException {
        // The pack is saved before the activity opens, so My Stickers finds it when it first
        // loads.
        String identifier = saveAsTheMakerDoes("Holiday");
        MainActivity main = openTile(R.id.newStickerLayout);
        tap(main, R.id.nav_item_3);
        View page = page(main, MyStickerFragment.class);
        await(() -> packs(page).equals(List.of("Holiday")));
        assertEquals(View.GONE, page.findViewById(R.id.noLayout).getVisibility());

        // Tapping the pack starts the enable-pack intent, read once with getNextStartedActivity.
        row(page, 0).performClick();
        Intent[] sent = new Intent[1];
        await(() -> (sent[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals("com.whatsapp.intent.action.ENABLE_STICKER_PACK", sent[0].getAction());
        assertEquals(identifier, sent[0].getStringExtra("sticker_pack_id"));
        assertEquals("com.mirolin.stickers.stickercontentprovider", sent[0].getStringExtra("sticker_pack_authority"));
        assertEquals("Holiday", sent[0].getStringExtra("sticker_pack_name"));

        // WhatsApp then finds the pack and its five stickers through the content provider.
        Uri provider = StickerContentProvider.AUTHORITY_URI;
        // A query on stickers/<identifier> returns one row per picture saved, five here.
        try (Cursor stickers = app.getContentResolver().query(provider.buildUpon().appendPath("stickers").appendPath(identifier).build(), null, null, null, null)) {
            assertEquals(5, stickers.getCount());
        }
        Uri sticker = provider.buildUpon().appendPath("stickers_asset").appendPath(identifier).appendPath("1.png").build();
        // The asset path names the sticker file 1.png, and it must have content.
        try (AssetFileDescriptor file = app.getContentResolver().openAssetFileDescriptor(sticker, "r")) {
            assertTrue(file.getLength() > 0);
        }

        // Cancelled without an answer: the "not added" dialog.
        shadowOf(main).receiveResult(sent[0], Activity.RESULT_CANCELED, null);
        // The not-added answer shows as a fragment tagged sticker_pack_not_added.
        await(() -> main.getSupportFragmentManager().findFragmentByTag("sticker_pack_not_added") != null);
    }

    /** Five pictures saved to Downloads/SavedPacks with a tray icon, as the sticker maker's Save does. */
    private String saveAsTheMakerDoes(String name) throws IOException {
        // Constants keeps the Downloads path of the test that first loaded it; the fragment asks
        // Environment each time, so both are pointed at the same folder, as on a device.
        ShadowEnvironment.setExternalStoragePublicDirectory(new File(Constants.STICKERS_PATH).getParentFile().getParentFile().toPath());
        ArrayList<Uri> pictures = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            File file = new File(app.getCacheDir(), "picture" + i + ".png");
            // 120 by 120 pictures whose fill is shifted by i * 40, so no two of the five are
            // alike.
            Bitmap bitmap = Bitmap.createBitmap(120, 120, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(0xFF2196F3 + i * 40);
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            pictures.add(Uri.fromFile(file));
        }
        // The "." plus a random identifier names the pack's folder under STICKERS_PATH and is the
        // id the enable intent carries.
        String identifier = "." + FileUtils.generateRandomIdentifier();
        StickerPack pack = new StickerPack(identifier, name, "Me", pictures.get(0).toString(), "", "", "", "");
        // The pictures are copied into the pack's folder, and the list this returns becomes its
        // stickers.
        pack.setStickers(StickerPackManager.saveMyStickerPackFilesLocally(identifier, pictures, app));
        pack.trayImageFile = FileUtils.generateRandomIdentifier() + ".png";
        // The tray icon is made from the first picture and written inside the pack's own folder.
        StickerPackManager.createStickerPackTrayIconFile(pictures.get(0), Uri.parse(Constants.STICKERS_PATH + identifier + "/" + pack.trayImageFile), app);
        // The container is rebuilt from the packs already saved, the new pack is added, and all of
        // it is written as JSON, the list My Stickers shows.
        StickerPackManager.stickerPacksContainer = new StickerPacksContainer("", "", StickerPackManager.getMyStickerPacks(app));
        StickerPackManager.stickerPacksContainer.addStickerPack(pack);
        StickerPackManager.saveMyStickerPacksToJson(StickerPackManager.stickerPacksContainer);
        return identifier;
    }

    /** A form POST to the backend as the signed-in user. */
    private void post(String path, String form, String token) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(backend.baseUrl() + path).openConnection();
        connection.setDoOutput(true);
        // The token is sent as a Bearer header, as the app's own requests carry it.
        connection.setRequestProperty("Authorization", "Bearer " + token);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        // Reading the response sends the request; HttpURLConnection throws IOException here on an
        // error status, failing the test.
        connection.getInputStream().close();
    }
}
