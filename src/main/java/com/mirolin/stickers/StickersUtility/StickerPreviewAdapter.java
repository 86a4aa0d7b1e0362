/*
 * Declares an empty class with no fields, methods or behaviour.
 */
package com.mirolin.stickers.StickersUtility;

public class StickerPreviewAdapter {
}
