/*
 * Holds one sticker as a URL string with an optional Bitmap and Uri; the constructors let callers
 * fill in only the parts they already have.
 */
package com.mirolin.stickers.models;

import android.graphics.Bitmap;
import android.net.Uri;

public class SingleStickerModel {
    String stickerUrl;
    Bitmap stickerBitmap;
    Uri stickerUri;

    public SingleStickerModel() {
    }

    public SingleStickerModel(String stickerUrl, Bitmap stickerBitmap, Uri uri) {
        this.stickerUrl = stickerUrl;
        this.stickerBitmap = stickerBitmap;
        this.stickerUri = uri;
    }

    /**
     * Leaves the Uri null; callers that need it must set it later with setStickerUri.
     */
    public SingleStickerModel(String stickerUrl, Bitmap stickerBitmap) {
        this.stickerUrl = stickerUrl;
        this.stickerBitmap = stickerBitmap;

    }

    /**
     * Only the URL is set, so both the bitmap and the Uri start as null.
     */
    public SingleStickerModel(String stickerUrl) {
        this.stickerUrl = stickerUrl;
    }

    public String getStickerUrl() {
        return stickerUrl;
    }

    public void setStickerUrl(String stickerUrl) {
        this.stickerUrl = stickerUrl;
    }

    public Bitmap getStickerBitmap() {
        return stickerBitmap;
    }

    public void setStickerBitmap(Bitmap stickerBitmap) {
        this.stickerBitmap = stickerBitmap;
    }

    public Uri getStickerUri() {
        return stickerUri;
    }

    public void setStickerUri(Uri stickerUri) {
        this.stickerUri = stickerUri;
    }
}
