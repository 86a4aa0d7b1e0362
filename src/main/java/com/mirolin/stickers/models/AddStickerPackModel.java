package com.mirolin.stickers.models;

/**
 * A pack to upload: its name, category, size and cover image bytes. After the pack is created, a
 * copy holding only the category and the server's packId goes with each sticker upload.
 */
public class AddStickerPackModel {
    String name;
    String catId;
    String size;
    byte[] cover;
    String packId;

    public AddStickerPackModel(String name, String catId, String size, byte[] cover) {
        this.name = name;
        this.catId = catId;
        this.size = size;
        this.cover = cover;
    }

    /**
     * Upload-side copy: name, size and cover stay null here, so only getCatId and getPackId carry
     * values.
     */
    public AddStickerPackModel(String catId, String packId) {
        this.catId = catId;
        this.packId = packId;
    }

    public String getName() {
        return name;
    }

    public String getCatId() {
        return catId;
    }

    public String getSize() {
        return size;
    }

    /**
     * Returns the stored array itself, so changes made by a caller show up in this model.
     */
    public byte[] getCover() {
        return cover;
    }

    public String getPackId() {
        return packId;
    }
}
