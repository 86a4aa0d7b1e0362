// Stand-in for the FishBun image picker (com.sangcomz:fishbun), which is not served here: a small
// working replacement. FishBun.with(fragment).setImageAdapter(...) starts the option chain;
// FishBunCreator.startAlbum() opens AlbumActivity, which returns the picked image Uris to the
// fragment's onActivityResult under FISHBUN_REQUEST_CODE in the INTENT_PATH extra, as the
// library does.
package com.sangcomz.fishbun;

import androidx.fragment.app.Fragment;
import com.sangcomz.fishbun.adapter.image.ImageAdapter;

public class FishBun {

    public static final int FISHBUN_REQUEST_CODE = 27;
    public static final String INTENT_PATH = "intent_path";

    private final Fragment fragment;

    private FishBun(Fragment fragment) {
        this.fragment = fragment;
    }

    public static FishBun with(Fragment fragment) {
        return new FishBun(fragment);
    }

    public FishBunCreator setImageAdapter(ImageAdapter imageAdapter) {
        return new FishBunCreator(fragment, imageAdapter);
    }
}
