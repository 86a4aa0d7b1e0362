// Stand-in for the FishBun image picker (com.sangcomz:fishbun), which is not served here: the
// image loader the picker draws its thumbnails with.
package com.sangcomz.fishbun.adapter.image;

import android.net.Uri;
import android.widget.ImageView;

public interface ImageAdapter {
    void loadImage(ImageView target, Uri loadUrl);
}
