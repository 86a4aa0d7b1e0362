package com.mirolin.stickers.StickersUtility;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Log;

import com.google.gson.Gson;
import com.mirolin.stickers.utility.Constants;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;

/**
 * Keeps sticker packs on the device. Packs for the messaging apps live under
 * Constants.STICKERS_DIRECTORY_PATH, the user's own saved packs ("My" packs) under
 * Constants.STICKERS_PATH; each folder has a contents.json listing its packs and one sub-folder
 * per pack identifier holding the pack's images.
 */
public class StickerPackManager {
    private static final String CONTENTS_FILE = "contents.json";
    // WhatsApp takes tray icons of 96 x 96 pixels.
    private static final int TRAY_IMAGE_SIZE = 96;

    public static StickerPacksContainer stickerPacksContainer;

    public static List<Sticker> saveStickerPackFilesLocally(String identifier, List<Uri> uris, Context context) {
        return saveFiles(Constants.STICKERS_DIRECTORY_PATH + identifier, uris, context);
    }

    public static List<Sticker> saveMyStickerPackFilesLocally(String identifier, List<Uri> uris, Context context) {
        return saveFiles(Constants.STICKERS_PATH + identifier, uris, context);
    }

    /**
     * Copies each image into the pack's folder as 1.png, 2.png and so on (keeping the source's
     * extension when it has one), in the given order.
     */
    private static List<Sticker> saveFiles(String folder, List<Uri> uris, Context context) {
        List<Sticker> stickers = new ArrayList<>();
        // Missing parent folders are created too. A folder that already exists is fine.
        new File(folder).mkdirs();
        for (int i = 0; i < uris.size(); i++) {
            String source = uris.get(i).getLastPathSegment();
            // A source named "cat.webp" gives ".webp". A name with no dot, or one whose only dot
            // is the first character such as ".hidden", gives ".png".
            String extension = source != null && source.lastIndexOf('.') > 0 ? source.substring(source.lastIndexOf('.')) : ".png";
            // Names follow the position in uris, not the number copied so far. If the second copy
            // fails, the list holds 1.png and 3.png.
            String fileName = (i + 1) + extension;
            try (InputStream in = context.getContentResolver().openInputStream(uris.get(i))) {
                // REPLACE_EXISTING lets a re-save overwrite files left from an earlier save with
                // the same numbers.
                Files.copy(in, new File(folder, fileName).toPath(), StandardCopyOption.REPLACE_EXISTING);
                stickers.add(new Sticker(fileName));
            } catch (IOException e) {
                Log.e("StickerPackManager", "Could not copy " + uris.get(i), e);
            }
        }
        return stickers;
    }

    /**
     * Writes the source image, scaled to the tray icon size, as a PNG at dest (a file path).
     */
    public static void createStickerPackTrayIconFile(Uri source, Uri dest, Context context) {
        // Only the path of dest is used, so dest must name a local file.
        File file = new File(dest.getPath());
        file.getParentFile().mkdirs();
        try (InputStream in = context.getContentResolver().openInputStream(source);
             OutputStream out = new FileOutputStream(file)) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            // The image is scaled to 96 x 96 whatever its aspect ratio. PNG is lossless, so the
            // quality value of 100 has no effect.
            Bitmap.createScaledBitmap(bitmap, TRAY_IMAGE_SIZE, TRAY_IMAGE_SIZE, true)
                    .compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException | RuntimeException e) {
            Log.e("StickerPackManager", "Could not create the tray icon from " + source, e);
        }
    }

    public static List<StickerPack> getStickerPacks(Context context) {
        return readPacks(Constants.STICKERS_DIRECTORY_PATH);
    }

    public static List<StickerPack> getMyStickerPacks(Context context) {
        return readPacks(Constants.STICKERS_PATH);
    }

    public static void saveStickerPacksToJson(StickerPacksContainer container) {
        writePacks(Constants.STICKERS_DIRECTORY_PATH, container);
    }

    public static void saveMyStickerPacksToJson(StickerPacksContainer container) {
        writePacks(Constants.STICKERS_PATH, container);
    }

    /**
     * The packs listed in the folder's contents.json; none when it has not been written yet.
     */
    private static List<StickerPack> readPacks(String folder) {
        File file = new File(folder, CONTENTS_FILE);
        // A missing file, or JSON that cannot be read, gives an empty list. A read failure is
        // logged.
        if (file.exists()) {
            try (Reader reader = new FileReader(file)) {
                StickerPacksContainer container = new Gson().fromJson(reader, StickerPacksContainer.class);
                if (container != null && container.stickerPacks != null) {
                    return container.stickerPacks;
                }
            } catch (IOException | RuntimeException e) {
                Log.e("StickerPackManager", "Could not read " + file, e);
            }
        }
        // A new modifiable list is returned each time, so the caller may add to it.
        return new ArrayList<>();
    }

    private static void writePacks(String folder, StickerPacksContainer container) {
        new File(folder).mkdirs();
        // FileWriter truncates the file, so the whole list of packs is rewritten every time.
        try (Writer writer = new FileWriter(new File(folder, CONTENTS_FILE))) {
            new Gson().toJson(container, writer);
        } catch (IOException e) {
            Log.e("StickerPackManager", "Could not write " + folder + CONTENTS_FILE, e);
        }
    }
}
