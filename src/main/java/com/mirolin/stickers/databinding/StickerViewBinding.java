/*
 * Binds the sticker_view layout, whose RelativeLayout root holds one required ImageView; inflate
 * builds the tree, and bind resolves that child or throws.
 */
package com.mirolin.stickers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mirolin.stickers.R;

public final class StickerViewBinding implements ViewBinding {
  /**
   * Unlike the other sticker bindings, this root is a RelativeLayout, so the cast in bind expects
   * that class.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView stickerImage;

  private StickerViewBinding(@NonNull RelativeLayout rootView, @NonNull ImageView stickerImage) {
    this.rootView = rootView;
    this.stickerImage = stickerImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StickerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StickerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false returns the layout root itself; with attachToParent true, the root is added to
    // parent by hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.sticker_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StickerViewBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, any break here means stickerImage was absent.
    missingId: {
      // The id is stickerImage in camel case, unlike the sticker_image id behind the field of the
      // same name in StickerSelectLayoutBinding.
      id = R.id.stickerImage;
      ImageView stickerImage = ViewBindings.findChildViewById(rootView, id);
      if (stickerImage == null) {
        break missingId;
      }

      return new StickerViewBinding((RelativeLayout) rootView, stickerImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
