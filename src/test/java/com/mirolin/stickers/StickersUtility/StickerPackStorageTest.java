/*
 * Saves sticker packs through StickerPackManager as the app's screens do, then reads them back the
 * way they are consumed. The WhatsApp path is read through StickerContentProvider's metadata,
 * stickers and stickers_asset URIs, and the maker path through contents.json under
 * Constants.STICKERS_PATH. pictures writes solid-colour PNGs into the cache directory as file URIs
 * that stand for the user's picks. Both save paths use the static
 * StickerPackManager.stickerPacksContainer, rebuilt from the saved packs before each add.
 */
package com.mirolin.stickers.StickersUtility;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;

import com.google.gson.Gson;
import com.mirolin.stickers.AppTestSupport;
import com.mirolin.stickers.utility.Constants;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;

public class StickerPackStorageTest extends AppTestSupport {

    /**
     * Each picture is 200x200 with a red level of 40*i: picture 0 has red 0 and picture 4 red 160.
     * The differing colours let a byte comparison tell the files apart.
     */
    private ArrayList<Uri> pictures(int count) throws IOException {
        ArrayList<Uri> uris = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            File file = new File(app.getCacheDir(), "picture" + i + ".png");
            Bitmap bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.rgb(40 * i, 100, 200));
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            uris.add(Uri.fromFile(file));
        }
        return uris;
    }

    /** What the pack detail screen does to hand a pack to WhatsApp. */
    private StickerPack saveAsDetailScreen(String name, ArrayList<Uri> stickers) {
        // The identifier is a dot followed by a random part. The same identifier names the folder
        // under STICKERS_DIRECTORY_PATH where the tray icon is written.
        String identifier = "." + FileUtils.generateRandomIdentifier();
        StickerPack pack = new StickerPack(identifier, name, "Author", stickers.get(0).toString(), "", "", "", "");
        // The list that saveStickerPackFilesLocally returns becomes the pack's stickers. The tray
        // icon is then made from the first picture under a random file name.
        pack.setStickers(StickerPackManager.saveStickerPackFilesLocally(pack.identifier, stickers, app));
        String trayName = FileUtils.generateRandomIdentifier() + ".png";
        StickerPackManager.createStickerPackTrayIconFile(stickers.get(0), Uri.parse(Constants.STICKERS_DIRECTORY_PATH + identifier + "/" + trayName), app);
        pack.trayImageFile = trayName;
        // The container is rebuilt from the packs already saved before the add, so the JSON write
        // holds the earlier packs together with this one.
        StickerPackManager.stickerPacksContainer = new StickerPacksContainer("", "", StickerPackManager.getStickerPacks(app));
        StickerPackManager.stickerPacksContainer.addStickerPack(pack);
        StickerPackManager.saveStickerPacksToJson(StickerPackManager.stickerPacksContainer);
        ContentValues values = new ContentValues();
        values.put("stickerPack", new Gson().toJson(pack));
        // The pack also goes to StickerContentProvider as Gson JSON under the stickerPack key.
        app.getContentResolver().insert(StickerContentProvider.AUTHORITY_URI, values);
        return pack;
    }

    @Test
    public void packSavedForWhatsAppIsServedByTheProvider() throws IOException {
        ArrayList<Uri> stickers = pictures(5);
        StickerPack pack = saveAsDetailScreen("Cats", stickers);
        ContentResolver resolver = app.getContentResolver();
        Uri base = StickerContentProvider.AUTHORITY_URI;

        // One saved pack gives one metadata row, and its icon column must match the tray file name
        // set on the pack.
        try (Cursor metadata = resolver.query(base.buildUpon().appendPath("metadata").build(), null, null, null, null)) {
            assertEquals(1, metadata.getCount());
            metadata.moveToFirst();
            assertEquals(pack.identifier, metadata.getString(metadata.getColumnIndexOrThrow("sticker_pack_identifier")));
            assertEquals("Cats", metadata.getString(metadata.getColumnIndexOrThrow("sticker_pack_name")));
            assertEquals(pack.trayImageFile, metadata.getString(metadata.getColumnIndexOrThrow("sticker_pack_icon")));
        }
        // Five pictures give five sticker rows. The last row is 5.png, so sticker file names count
        // from 1 in the order the pictures were given.
        try (Cursor rows = resolver.query(base.buildUpon().appendPath("stickers").appendPath(pack.identifier).build(), null, null, null, null)) {
            assertEquals(5, rows.getCount());
            rows.moveToLast();
            assertEquals("5.png", rows.getString(rows.getColumnIndexOrThrow("sticker_file_name")));
        }
        Uri sticker = base.buildUpon().appendPath("stickers_asset").appendPath(pack.identifier).appendPath("5.png").build();
        // The 5.png served by the provider must equal, byte for byte, the fifth picture,
        // stickers.get(4).
        try (InputStream in = resolver.openAssetFileDescriptor(sticker, "r").createInputStream()) {
            assertArrayEquals(Files.readAllBytes(new File(stickers.get(4).getPath()).toPath()), in.readAllBytes());
        }
        Uri tray = base.buildUpon().appendPath("stickers_asset").appendPath(pack.identifier).appendPath(pack.trayImageFile).build();
        assertTrue(resolver.openAssetFileDescriptor(tray, "r").getParcelFileDescriptor().getStatSize() > 0);

        // An identifier that was never saved gets a FileNotFoundException instead of a file.
        Uri otherPack = base.buildUpon().appendPath("stickers_asset").appendPath(".unknown").appendPath("1.png").build();
        assertThrows(FileNotFoundException.class, () -> resolver.openAssetFileDescriptor(otherPack, "r"));
    }

    @Test
    public void packSavedByTheMakerJoinsTheSavedPacks() throws Exception {
        // Each pass repeats the maker's save. The second pass must keep the first pack when it
        // rebuilds the container from getMyStickerPacks.
        for (String name : new String[]{"First", "Second"}) {
            // What the maker's Save does.
            String identifier = "." + FileUtils.generateRandomIdentifier();
            ArrayList<Uri> stickers = pictures(5);
            StickerPack pack = new StickerPack(identifier, name, "Me", stickers.get(0).toString(), "", "", "", "");
            pack.setStickers(StickerPackManager.saveMyStickerPackFilesLocally(pack.identifier, stickers, app));
            // The tray name is set on the pack, but no check below reads it.
            pack.trayImageFile = "tray.png";
            StickerPackManager.stickerPacksContainer = new StickerPacksContainer("", "", StickerPackManager.getMyStickerPacks(app));
            StickerPackManager.stickerPacksContainer.addStickerPack(pack);
            StickerPackManager.saveMyStickerPacksToJson(StickerPackManager.stickerPacksContainer);
        }

        // Read back as MyStickerFragment reads it.
        JSONArray packs = new JSONObject(new String(Files.readAllBytes(new File(Constants.STICKERS_PATH, "contents.json").toPath())))
                .getJSONArray("stickerPacks");
        // The order in stickerPacks follows the saves: First at index 0, Second at index 1.
        assertEquals(2, packs.length());
        assertEquals("First", packs.getJSONObject(0).getString("name"));
        JSONObject second = packs.getJSONObject(1);
        assertEquals("Second", second.getString("name"));
        JSONArray stickers = second.getJSONArray("stickers");
        assertEquals(5, stickers.length());
        // The first sticker's file is found under STICKERS_PATH plus the pack identifier, and it
        // must not be empty.
        File first = new File(Constants.STICKERS_PATH + second.getString("identifier"), stickers.getJSONObject(0).getString("imageFileName"));
        assertTrue(first.length() > 0);
    }
}
