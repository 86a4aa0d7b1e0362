package com.mirolin.stickers;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Acts for the device's media store, which Robolectric lacks: rows inserted under "media" become
 * files that open for reading and writing. The app writes its temporary pictures here, and the
 * tests put the photos that the user picks here.
 */
public class DeviceMediaStore extends ContentProvider {
    /**
     * Each insert takes the next id, starting at 1. The counter lives in this provider instance,
     * so a fresh install starts again at 1 and reuses the same file names.
     */
    private int lastId;

    public static void install() {
        // Registering under MediaStore.AUTHORITY routes the MediaStore content URIs here. Call
        // this before photo(), which inserts through the resolver.
        Robolectric.setupContentProvider(DeviceMediaStore.class, MediaStore.AUTHORITY);
    }

    /** A photo on the device: left half red, right half blue. */
    public static Uri photo(int width, int height) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        // The loop starts at width / 2, so with an odd width the middle column is blue. A 300-wide
        // photo has columns 0–149 red and 150–299 blue.
        for (int x = width / 2; x < width; x++) {
            for (int y = 0; y < height; y++) bitmap.setPixel(x, y, Color.BLUE);
        }
        // insert only hands out a uri. The file behind it first exists when openOutputStream opens
        // it for writing.
        Uri uri = RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
        try (OutputStream out = RuntimeEnvironment.getApplication().getContentResolver().openOutputStream(uri)) {
            // PNG is lossless, so the exact red and blue pixel values survive the round trip.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return uri;
    }

    /**
     * Robolectric's own MediaStore shadow answers getBitmap with a blank 100x100 bitmap; this one
     * decodes the picture as the framework does. Tests name it in @Config(shadows = ...).
     */
    @Implements(MediaStore.Images.Media.class)
    public static class Pictures {
        @Implementation
        protected static Bitmap getBitmap(ContentResolver cr, Uri url) throws IOException {
            // For a row whose file was never written, openInputStream throws FileNotFoundException
            // and the caller gets that exception instead of a bitmap.
            try (InputStream in = cr.openInputStream(url)) {
                return BitmapFactory.decodeStream(in);
            }
        }
    }

    private File file(Uri uri) {
        // The name depends only on the numeric id, so uris that differ only in path but share an
        // id open the same file.
        return new File(getContext().getCacheDir(), "media-" + ContentUris.parseId(uri));
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return ContentUris.withAppendedId(uri, ++lastId);
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        // Opening in "r" mode a row that was never written throws FileNotFoundException.
        return ParcelFileDescriptor.open(file(uri), ParcelFileDescriptor.parseMode(mode));
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public String getType(Uri uri) {
        // Every row reports PNG, matching what photo() writes.
        return "image/png";
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
