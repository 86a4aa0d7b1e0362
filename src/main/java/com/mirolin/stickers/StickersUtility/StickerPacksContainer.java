package com.mirolin.stickers.StickersUtility;

import java.util.List;

/**
 * The root of contents.json: the store links and the list of packs under "stickerPacks".
 */
public class StickerPacksContainer {
    final String androidPlayStoreLink;
    final String iosAppStoreLink;
    final List<StickerPack> stickerPacks;

    public StickerPacksContainer(String androidPlayStoreLink, String iosAppStoreLink, List<StickerPack> stickerPacks) {
        this.androidPlayStoreLink = androidPlayStoreLink;
        this.iosAppStoreLink = iosAppStoreLink;
        this.stickerPacks = stickerPacks;
    }

    public void addStickerPack(StickerPack stickerPack) {
        // This needs a non-null, modifiable list. The change stays in memory until the container
        // is written back.
        stickerPacks.add(stickerPack);
    }
}
