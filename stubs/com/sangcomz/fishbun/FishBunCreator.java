// Stand-in for the FishBun image picker (com.sangcomz:fishbun), which is not served here: the
// picker's options, set in a chain and handed to AlbumActivity by startAlbum(). The defaults are
// the library's.
package com.sangcomz.fishbun;

import android.content.Intent;
import android.graphics.Color;
import androidx.fragment.app.Fragment;
import com.sangcomz.fishbun.adapter.image.ImageAdapter;
import com.sangcomz.fishbun.ui.album.AlbumActivity;

public class FishBunCreator {

    private final Fragment fragment;
    private final ImageAdapter imageAdapter;
    private boolean exceptGif;
    private boolean isShowCount = true;
    private int pickerSpanCount = 4;
    private int maxCount = 10;
    private int minCount = 1;
    private int actionBarColor = Color.parseColor("#3F51B5");
    private int statusBarColor = Color.parseColor("#303F9F");
    private int actionBarTitleColor = Color.WHITE;

    FishBunCreator(Fragment fragment, ImageAdapter imageAdapter) {
        this.fragment = fragment;
        this.imageAdapter = imageAdapter;
    }

    public FishBunCreator exceptGif(boolean exceptGif) {
        this.exceptGif = exceptGif;
        return this;
    }

    public FishBunCreator setIsShowCount(boolean isShowCount) {
        this.isShowCount = isShowCount;
        return this;
    }

    public FishBunCreator setPickerSpanCount(int spanCount) {
        this.pickerSpanCount = Math.max(1, spanCount);
        return this;
    }

    public FishBunCreator setMaxCount(int count) {
        this.maxCount = Math.max(1, count);
        return this;
    }

    public FishBunCreator setMinCount(int count) {
        this.minCount = Math.max(1, count);
        return this;
    }

    // This picker has no full-screen detail view, so there is nothing to turn on or off.
    public FishBunCreator setIsUseDetailView(boolean isUse) {
        return this;
    }

    public FishBunCreator setActionBarColor(int actionBarColor, int statusBarColor) {
        this.actionBarColor = actionBarColor;
        this.statusBarColor = statusBarColor;
        return this;
    }

    public FishBunCreator setActionBarTitleColor(int actionBarTitleColor) {
        this.actionBarTitleColor = actionBarTitleColor;
        return this;
    }

    public void startAlbum() {
        // The adapter is no Parcelable, so it goes to the picker through a static field, as the
        // library keeps its options in a singleton.
        AlbumActivity.imageAdapter = imageAdapter;
        Intent intent = new Intent(fragment.requireContext(), AlbumActivity.class)
                .putExtra(AlbumActivity.EXTRA_EXCEPT_GIF, exceptGif)
                .putExtra(AlbumActivity.EXTRA_SHOW_COUNT, isShowCount)
                .putExtra(AlbumActivity.EXTRA_SPAN_COUNT, pickerSpanCount)
                .putExtra(AlbumActivity.EXTRA_MAX_COUNT, maxCount)
                .putExtra(AlbumActivity.EXTRA_MIN_COUNT, Math.min(minCount, maxCount))
                .putExtra(AlbumActivity.EXTRA_BAR_COLOR, actionBarColor)
                .putExtra(AlbumActivity.EXTRA_STATUS_BAR_COLOR, statusBarColor)
                .putExtra(AlbumActivity.EXTRA_TITLE_COLOR, actionBarTitleColor);
        fragment.startActivityForResult(intent, FishBun.FISHBUN_REQUEST_CODE);
    }
}
