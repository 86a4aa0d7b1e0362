/*
 * Holds app-wide values: the backend base address, two folders under public Downloads for sticker
 * packs, and an identifier length.
 */
package com.mirolin.stickers.utility;

import android.os.Environment;

public class Constants {

    public static String BaseUrl = "https://stickers-backend.example/api/";
    /**
     * Evaluated once when the class is initialized, so each path stays fixed for the rest of the
     * process.
     */
    public static final String STICKERS_DIRECTORY_PATH = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/MystickerPacks/";
    public static final String STICKERS_PATH = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/SavedPacks/";

    public static final int STICKER_PACK_IDENTIFIER_LENGHT = 20;
}
