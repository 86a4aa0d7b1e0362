package com.mirolin.stickers.StickersUtility;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The pack details screen that the sticker maker names in an Intent carrying "sticker_pack" and
 * "show_up_button"; that Intent is never started, so the screen has nothing to show yet.
 */
public class StickerPackDetailsActivity extends AppCompatActivity {
}
