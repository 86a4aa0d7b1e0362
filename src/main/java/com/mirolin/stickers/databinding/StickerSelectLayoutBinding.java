/*
 * Binds the sticker_select_layout tree and exposes five named children and the LinearLayout root
 * as final fields. inflate creates the views from the layout and passes the root to bind. bind
 * looks up each child by id and either builds the binding or throws, naming the first absent id.
 */
package com.mirolin.stickers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.mirolin.stickers.R;

public final class StickerSelectLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView add;

  @NonNull
  public final RelativeLayout addImage;

  @NonNull
  public final TextView deleteStk;

  /**
   * Declared as ShapeableImageView, so if the element with this id is some other view class, the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ShapeableImageView stickerImage;

  @NonNull
  public final TextView stkText;

  /**
   * Private and reached only from bind, so every field is non-null once an instance exists.
   */
  private StickerSelectLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView add,
      @NonNull RelativeLayout addImage, @NonNull TextView deleteStk,
      @NonNull ShapeableImageView stickerImage, @NonNull TextView stkText) {
    this.rootView = rootView;
    this.add = add;
    this.addImage = addImage;
    this.deleteStk = deleteStk;
    this.stickerImage = stickerImage;
    this.stkText = stkText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StickerSelectLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached inflate with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StickerSelectLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false returns the layout root itself; a true attachToParent then adds it by hand and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.sticker_select_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StickerSelectLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      // Lookups run in this order, so when several ids are absent the exception names the
      // earliest, here add before add_image.
      id = R.id.add;
      ImageView add = ViewBindings.findChildViewById(rootView, id);
      if (add == null) {
        break missingId;
      }

      id = R.id.add_image;
      RelativeLayout addImage = ViewBindings.findChildViewById(rootView, id);
      if (addImage == null) {
        break missingId;
      }

      id = R.id.deleteStk;
      TextView deleteStk = ViewBindings.findChildViewById(rootView, id);
      if (deleteStk == null) {
        break missingId;
      }

      id = R.id.sticker_image;
      ShapeableImageView stickerImage = ViewBindings.findChildViewById(rootView, id);
      if (stickerImage == null) {
        break missingId;
      }

      id = R.id.stkText;
      TextView stkText = ViewBindings.findChildViewById(rootView, id);
      if (stkText == null) {
        break missingId;
      }

      // Every lookup has returned non-null by this point, and the root is cast only now.
      return new StickerSelectLayoutBinding((LinearLayout) rootView, add, addImage, deleteStk,
          stickerImage, stkText);
    }
    // getResourceName turns the stored int id back into a readable name for the message, for
    // example one ending in id/deleteStk when that child is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
