/*
 * Holds one category as strings: its id, image URL, name, and pack and sticker counts; it is
 * Serializable so it can travel in a Bundle.
 */
package com.mirolin.stickers.models;

import java.io.Serializable;

/**
 * Keeps Object's equals and hashCode, so two instances with equal fields still compare unequal.
 */
public class CategoryModel implements Serializable {
    String id;
    String imageUrl;
    String name;
    String packs;
    String stickers;

    public CategoryModel(String id, String imageUrl, String name, String packs, String stickers) {
        this.id = id;
        this.imageUrl = imageUrl;
        this.name = name;
        this.packs = packs;
        this.stickers = stickers;
    }

    public String getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getName() {
        return name;
    }

    public String getPacks() {
        return packs;
    }
}
