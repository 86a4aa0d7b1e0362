/*
 * Every answer is built from packs(), which merges the packs read from disk with the ones inserted
 * as JSON and kept in memory. query turns these into MatrixCursor rows. openAssetFile opens image
 * files read-only from the pack's folder. getType maps each URI kind to a MIME type. Disk is read
 * again on every call, so saved changes show up at once. Inserted packs live only in
 * insertedPacks, and delete and update are refused.
 */
package com.mirolin.stickers.StickersUtility;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.mirolin.stickers.utility.Constants;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Answers WhatsApp's sticker provider queries: content://AUTHORITY/metadata lists the packs,
 * metadata/<id> one pack, stickers/<id> a pack's stickers, and stickers_asset/<id>/<file> opens a
 * sticker or tray image. The packs are those saved under Constants.STICKERS_DIRECTORY_PATH, plus
 * the ones the app inserts as Gson JSON under "stickerPack".
 */
public class StickerContentProvider extends ContentProvider {
    /**
     * MATCHER, AUTHORITY_URI and the MIME types in getType are all derived from this string.
     */
    private static final String AUTHORITY = "com.mirolin.stickers.stickercontentprovider";
    public static final Uri AUTHORITY_URI = new Uri.Builder().scheme("content").authority(AUTHORITY).build();

    private static final int METADATA = 1;
    private static final int METADATA_SINGLE_PACK = 2;
    private static final int STICKERS = 3;
    private static final int STICKERS_ASSET = 4;
    /**
     * Unmatched URIs, the bare authority included, yield NO_MATCH; query then throws and getType
     * returns null.
     */
    private static final UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        MATCHER.addURI(AUTHORITY, "metadata", METADATA);
        // "*" stands for exactly one path segment, so metadata/abc matches and metadata/a/b does
        // not.
        MATCHER.addURI(AUTHORITY, "metadata/*", METADATA_SINGLE_PACK);
        MATCHER.addURI(AUTHORITY, "stickers/*", STICKERS);
        // The two wildcards are the pack identifier and the file name, in that order.
        MATCHER.addURI(AUTHORITY, "stickers_asset/*/*", STICKERS_ASSET);
    }

    /**
     * addPackRow fills rows by position, so a column added here needs a value at the same index
     * there.
     */
    private static final String[] PACK_COLUMNS = {"sticker_pack_identifier", "sticker_pack_name",
            "sticker_pack_publisher", "sticker_pack_icon", "android_play_store_link",
            "ios_app_download_link", "sticker_pack_publisher_email", "sticker_pack_publisher_website",
            "sticker_pack_privacy_policy_website", "sticker_pack_license_agreement_website",
            "image_data_version", "whatsapp_will_not_cache_stickers", "animated_sticker_pack"};
    private static final String[] STICKER_COLUMNS = {"sticker_file_name", "sticker_emoji"};

    /**
     * Guarded by the synchronized packs() and insert. Putting an existing identifier again
     * replaces the pack but keeps its first position.
     */
    private final Map<String, StickerPack> insertedPacks = new LinkedHashMap<>();

    @Override
    public boolean onCreate() {
        // Nothing is loaded up front; packs() reads disk on demand.
        return true;
    }

    /** The saved packs, then the inserted ones that are not saved (by identifier). */
    private synchronized Map<String, StickerPack> packs() {
        // Saved packs come first; putIfAbsent makes a saved pack win over an inserted one with the
        // same identifier, so a saved "abc" hides an inserted "abc".
        Map<String, StickerPack> packs = new LinkedHashMap<>();
        for (StickerPack pack : StickerPackManager.getStickerPacks(getContext())) {
            packs.put(pack.identifier, pack);
        }
        for (StickerPack pack : insertedPacks.values()) {
            packs.putIfAbsent(pack.identifier, pack);
        }
        return packs;
    }

    @Nullable
    @Override
    public Cursor query(@NonNull Uri uri, @Nullable String[] projection, @Nullable String selection, @Nullable String[] selectionArgs, @Nullable String sortOrder) {
        switch (MATCHER.match(uri)) {
            case METADATA: {
                MatrixCursor cursor = new MatrixCursor(PACK_COLUMNS);
                for (StickerPack pack : packs().values()) {
                    addPackRow(cursor, pack);
                }
                return cursor;
            }
            case METADATA_SINGLE_PACK: {
                MatrixCursor cursor = new MatrixCursor(PACK_COLUMNS);
                // The last segment is the identifier; an unknown one gives an empty cursor rather
                // than an error.
                StickerPack pack = packs().get(uri.getLastPathSegment());
                if (pack != null) {
                    addPackRow(cursor, pack);
                }
                return cursor;
            }
            case STICKERS: {
                MatrixCursor cursor = new MatrixCursor(STICKER_COLUMNS);
                StickerPack pack = packs().get(uri.getLastPathSegment());
                // stickers stays null when the stored JSON had no sticker list, so such a pack
                // gives an empty cursor.
                if (pack != null && pack.getStickers() != null) {
                    for (Sticker sticker : pack.getStickers()) {
                        // The emoji column is always an empty string.
                        cursor.addRow(new Object[]{sticker.imageFileName, ""});
                    }
                }
                return cursor;
            }
            default:
                throw new IllegalArgumentException("Unknown URI: " + uri);
        }
    }

    private static void addPackRow(MatrixCursor cursor, StickerPack pack) {
        // Values follow PACK_COLUMNS: both store links are empty, image_data_version is always
        // "1", and both flags are 0.
        cursor.addRow(new Object[]{pack.identifier, pack.name, pack.publisher, pack.trayImageFile,
                "", "", pack.publisherEmail, pack.publisherWebsite, pack.privacyPolicyWebsite,
                pack.licenseAgreementWebsite, "1", 0, 0});
    }

    @Nullable
    @Override
    public AssetFileDescriptor openAssetFile(@NonNull Uri uri, @NonNull String mode) throws FileNotFoundException {
        if (MATCHER.match(uri) != STICKERS_ASSET) {
            throw new FileNotFoundException("Not a sticker file: " + uri);
        }
        List<String> segments = uri.getPathSegments();
        // For stickers_asset/abc/1.png the segments are [stickers_asset, abc, 1.png], so size
        // minus two picks "abc".
        String identifier = segments.get(segments.size() - 2);
        if (!packs().containsKey(identifier)) {
            throw new FileNotFoundException("No pack " + identifier);
        }
        // The path is STICKERS_DIRECTORY_PATH joined directly to the identifier, so that constant
        // must end with a separator; this holds for saved and inserted packs alike.
        File file = new File(Constants.STICKERS_DIRECTORY_PATH + identifier, uri.getLastPathSegment());
        // A missing file makes open throw FileNotFoundException; offset 0 with UNKNOWN_LENGTH
        // exposes the whole file.
        return new AssetFileDescriptor(ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY), 0, AssetFileDescriptor.UNKNOWN_LENGTH);
    }

    @Nullable
    @Override
    public String getType(@NonNull Uri uri) {
        switch (MATCHER.match(uri)) {
            case METADATA:
                return "vnd.android.cursor.dir/vnd." + AUTHORITY + ".metadata";
            case METADATA_SINGLE_PACK:
                return "vnd.android.cursor.item/vnd." + AUTHORITY + ".metadata";
            case STICKERS:
                return "vnd.android.cursor.dir/vnd." + AUTHORITY + ".stickers";
            case STICKERS_ASSET:
                // "tray.png" gives image/png; any other name, such as "1.webp", gives image/webp.
                return uri.getLastPathSegment().endsWith(".png") ? "image/png" : "image/webp";
            default:
                return null;
        }
    }

    @Nullable
    @Override
    public synchronized Uri insert(@NonNull Uri uri, @Nullable ContentValues values) {
        // Gson fills the pack's fields from the JSON keys that match its field names.
        StickerPack pack = new Gson().fromJson(values.getAsString("stickerPack"), StickerPack.class);
        insertedPacks.put(pack.identifier, pack);
        // Observers of the authority root hear of the change; they see it under that root only if
        // they registered for descendants.
        getContext().getContentResolver().notifyChange(AUTHORITY_URI, null);
        return AUTHORITY_URI.buildUpon().appendPath("metadata").appendPath(pack.identifier).build();
    }

    @Override
    public int delete(@NonNull Uri uri, @Nullable String selection, @Nullable String[] selectionArgs) {
        // Packs can only be added, through insert.
        throw new UnsupportedOperationException("Not supported");
    }

    @Override
    public int update(@NonNull Uri uri, @Nullable ContentValues values, @Nullable String selection, @Nullable String[] selectionArgs) {
        throw new UnsupportedOperationException("Not supported");
    }
}
