/*
 * UI tests for the sticker maker screen: before each test the DeviceMediaStore shadow is
 * installed, the user is logged in and the maker is opened from the dashboard. pick goes through
 * the crop-shape dialog, the album result and one ImageCropperActivity run per photo, and feeds
 * each result back to MainActivity. makePack uses pick to add a cover and five stickers. The tests
 * cover the validation toasts, saving to STICKERS_PATH, adding to WhatsApp under
 * STICKERS_DIRECTORY_PATH with provider registration, a save that spans a screen turn, and the
 * back confirmation.
 */
package com.mirolin.stickers.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.mirolin.stickers.AppTestSupport;
import com.mirolin.stickers.DeviceMediaStore;
import com.mirolin.stickers.R;
import com.mirolin.stickers.StickersUtility.StickerContentProvider;
import com.mirolin.stickers.ui.activities.ImageCropperActivity;
import com.mirolin.stickers.ui.activities.MainActivity;
import com.mirolin.stickers.utility.Constants;
import com.sangcomz.fishbun.ui.album.AlbumActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

/**
 * Native graphics make Robolectric keep real bitmap pixels and sizes, which the cover-width check
 * depends on.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = DeviceMediaStore.Pictures.class)
public class StickerMakerTest extends AppTestSupport {
    /**
     * Kept so that a test can recreate the activity in the middle of an operation.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity main;

    /** Logs in as the splash does, then opens the maker from the dashboard's tile. */
    @Before
    public void openMaker() {
        // Installed before the launch so the album has photos to return.
        DeviceMediaStore.install();
        controller = openDashboard();
        main = controller.get();
        main.findViewById(R.id.stickerMakerLayout).performClick();
        waitFor(() -> destination(main) == R.id.stickerMakerFragment);
    }

    private void click(int id) {
        main.findViewById(id).performClick();
        // The maker's buttons show the interstitial first; its dismissal runs the button's action.
        waitFor(() -> true);
    }

    /** Taps an add button, chooses the crop shape, picks the photos and crops each one. */
    private void pick(int addButton, int shape, int photos) throws Exception {
        // Kept so that assertNotSame proves the add button opened a new dialog rather than leaving
        // an older one on screen.
        Dialog before = ShadowDialog.getLatestDialog();
        click(addButton);
        Dialog picker = ShadowDialog.getLatestDialog();
        assertNotSame(before, picker);
        // Choosing a shape closes the picker and launches the album for a result.
        picker.findViewById(shape).performClick();

        ShadowActivity shadow = shadowOf(main);
        Intent album = shadow.getNextStartedActivityForResult().intent;
        assertEquals(AlbumActivity.class.getName(), album.getComponent().getClassName());
        ArrayList<Uri> chosen = new ArrayList<>();
        // Each pick uses new 300 by 200 photos; the album's result carries them under
        // "intent_path".
        for (int i = 0; i < photos; i++) chosen.add(DeviceMediaStore.photo(300, 200));
        shadow.receiveResult(album, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("intent_path", chosen));

        // The app asks for one crop per photo, one after another. Each request has to name one of
        // the chosen photos, and its cropped result goes back to MainActivity before the next
        // request is read.
        for (int i = 0; i < photos; i++) {
            Intent crop = shadow.getNextStartedActivityForResult().intent;
            assertTrue(chosen.contains(crop.<Uri>getParcelableExtra("imageUri")));
            ImageCropperActivity cropper = ImageCropperTest.open(crop);
            cropper.findViewById(R.id.crop).performClick();
            shadow.receiveResult(crop, Activity.RESULT_OK, shadowOf(cropper).getResultIntent());
        }
    }

    /**
     * The adapter's count, so stickers that are not laid out still count.
     */
    private int stickersShown() {
        return ((RecyclerView) main.findViewById(R.id.recyclerView)).getAdapter().getItemCount();
    }

    /** A name, a cover and five stickers, each chosen as the user chooses them. */
    private void makePack(String name) throws Exception {
        ((EditText) main.findViewById(R.id.pack_name)).setText(name);
        // One cover, then 3 + 2 stickers, which makes the five the later checks expect, using both
        // crop shapes.
        pick(R.id.add_pack_image, R.id.rectCrop, 1);
        pick(R.id.add_image, R.id.circleCrop, 3);
        pick(R.id.add_image, R.id.rectCrop, 2);
    }

    /**
     * Takes the last entry of the file's stickerPacks array as the newest pack.
     */
    private static JSONObject lastPack(String folder) throws Exception {
        JSONArray packs = new JSONObject(new String(Files.readAllBytes(new File(folder, "contents.json").toPath())))
                .getJSONArray("stickerPacks");
        return packs.getJSONObject(packs.length() - 1);
    }

    @Test
    public void pickedPicturesGoThroughTheCropperAndTheChecksStopSaving() throws Exception {
        // With no name, saving is refused first; once a name is set, the missing cover is the next
        // check.
        click(R.id.savePack);
        assertEquals(app.getString(R.string.add_pack_name), ShadowToast.getTextOfLatestToast());
        ((EditText) main.findViewById(R.id.pack_name)).setText("Cats");
        click(R.id.addToWhatsApp);
        assertEquals(app.getString(R.string.add_cover_image), ShadowToast.getTextOfLatestToast());

        pick(R.id.add_pack_image, R.id.circleCrop, 1);
        ImageView cover = main.findViewById(R.id.tray_image);
        // A 300 by 200 photo gives a cover 200 pixels wide.
        assertEquals(200, ((BitmapDrawable) cover.getDrawable()).getBitmap().getWidth());
        // The add placeholder is hidden once a cover is set.
        assertEquals(View.GONE, main.findViewById(R.id.add).getVisibility());
        pick(R.id.add_image, R.id.rectCrop, 3);
        // A second pick adds to the existing stickers and does not replace them: 3, then 4.
        assertEquals(3, stickersShown());
        pick(R.id.add_image, R.id.rectCrop, 1);
        assertEquals(4, stickersShown());

        // Four stickers fall under the minimum, so both buttons refuse. No contents.json appears
        // in either folder, and the screen stays on the maker.
        click(R.id.savePack);
        assertEquals(app.getString(R.string.min_5), ShadowToast.getTextOfLatestToast());
        click(R.id.addToWhatsApp);
        assertEquals(app.getString(R.string.min_5), ShadowToast.getTextOfLatestToast());
        assertFalse(new File(Constants.STICKERS_PATH, "contents.json").exists());
        assertFalse(new File(Constants.STICKERS_DIRECTORY_PATH, "contents.json").exists());
        assertEquals(R.id.stickerMakerFragment, destination(main));
    }

    @Test
    public void saveWritesThePackToSavedPacksAndReturnsToTheDashboard() throws Exception {
        makePack("Saved pack");
        click(R.id.savePack);
        waitFor(() -> destination(main) == R.id.dashboardFragment);

        // Read back as My Stickers reads it.
        JSONObject pack = lastPack(Constants.STICKERS_PATH);
        assertEquals("Saved pack", pack.getString("name"));
        JSONArray stickers = pack.getJSONArray("stickers");
        assertEquals(5, stickers.length());
        // Each of the five listed stickers has to be a non-empty file in the folder named after
        // the pack's identifier.
        for (int i = 0; i < 5; i++) {
            String file = stickers.getJSONObject(i).getString("imageFileName");
            assertTrue(new File(Constants.STICKERS_PATH + pack.getString("identifier"), file).length() > 0);
        }
        assertTrue(new File(Constants.STICKERS_PATH + pack.getString("identifier"), pack.getString("trayImageFile")).length() > 0);
        assertEquals("Saved", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aSaveUnderWayWhenTheScreenTurnsStillSavesAndSaysSo() throws Exception {
        makePack("Turned pack");
        // The save's worker registers the pack with the sticker provider last; holding the
        // provider keeps it there until the screen has turned.
        Object provider = app.getContentResolver().acquireContentProviderClient(StickerContentProvider.AUTHORITY_URI).getLocalContentProvider();
        // The lock is held across the click and the recreate, so the old screen is gone before the
        // worker can finish.
        synchronized (provider) {
            click(R.id.savePack);
            controller.recreate();
        }
        // The toast still appears after the turn, and the pack is still written.
        waitFor(() -> "Saved".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Turned pack", lastPack(Constants.STICKERS_PATH).getString("name"));
    }

    @Test
    public void addToWhatsAppSavesRegistersAndSendsTheEnableIntent() throws Exception {
        makePack("Shared pack");
        click(R.id.addToWhatsApp);
        waitFor(() -> destination(main) == R.id.dashboardFragment);

        // Sharing writes to STICKERS_DIRECTORY_PATH rather than to STICKERS_PATH.
        JSONObject pack = lastPack(Constants.STICKERS_DIRECTORY_PATH);
        String identifier = pack.getString("identifier");
        assertEquals(5, pack.getJSONArray("stickers").length());
        Uri metadata = StickerContentProvider.AUTHORITY_URI.buildUpon().appendPath("metadata").appendPath(identifier).build();
        try (Cursor cursor = app.getContentResolver().query(metadata, null, null, null, null)) {
            assertTrue(cursor.moveToFirst());
            assertEquals("Shared pack", cursor.getString(cursor.getColumnIndexOrThrow("sticker_pack_name")));
        }
        // The identifier in the intent must match the one saved to disk and registered with the
        // provider.
        Intent enable = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals("com.whatsapp.intent.action.ENABLE_STICKER_PACK", enable.getAction());
        assertEquals(identifier, enable.getStringExtra("sticker_pack_id"));
        assertEquals("com.mirolin.stickers.stickercontentprovider", enable.getStringExtra("sticker_pack_authority"));
        assertEquals("Shared pack", enable.getStringExtra("sticker_pack_name"));

        // Leaving a new draft, by the back key and by the back button, keeps that pack's files.
        File sticker = new File(Constants.STICKERS_DIRECTORY_PATH + identifier, pack.getJSONArray("stickers").getJSONObject(0).getString("imageFileName"));
        // true leaves with a hardware back key press and release; false uses the on-screen back
        // button. Both paths show the confirmation, and both are accepted.
        for (boolean key : new boolean[]{true, false}) {
            main.findViewById(R.id.stickerMakerLayout).performClick();
            waitFor(() -> destination(main) == R.id.stickerMakerFragment);
            if (key) {
                main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
            } else {
                main.findViewById(R.id.back_btn).performClick();
            }
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            waitFor(() -> destination(main) == R.id.dashboardFragment);
            assertTrue(sticker.exists());
        }
    }

    @Test
    public void backAsksBeforeLeavingAndCancelStays() {
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        // The negative button closes the dialog and keeps the user on the maker.
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        waitFor(() -> true);
        assertFalse(ask.isShowing());
        assertEquals(R.id.stickerMakerFragment, destination(main));

        main.findViewById(R.id.back_btn).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> destination(main) == R.id.dashboardFragment);
    }
}
