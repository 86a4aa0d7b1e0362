// Stand-in for the willy ScaleRatingBar library, which is not served here: the library's scale
// animation is left out, so this is BaseRatingBar (five drawn stars, tap to rate) under the name
// the layouts use.
package com.willy.ratingbar;

import android.content.Context;
import android.util.AttributeSet;

public class ScaleRatingBar extends BaseRatingBar {

    public ScaleRatingBar(Context context) {
        super(context);
    }

    public ScaleRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
