/*
 * Gives typed access to the views of the activity_image_cropper layout: the cropper library's
 * CropImageView and four buttons. Both inflate overloads inflate that layout and pass its root to
 * bind. bind looks up each required child by id in a fixed order and builds the binding, or throws
 * a NullPointerException naming the first id that is missing. The root must be a LinearLayout,
 * since bind casts it.
 */
package com.mirolin.stickers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.canhub.cropper.CropImageView;
import com.mirolin.stickers.R;

/**
 * The crop view of the image cropper screen and its back, flip, rotate and crop buttons.
 */
public final class ActivityImageCropperBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button backBtn;

  @NonNull
  public final Button crop;

  /**
   * A view from the cropper library; it is looked up like the buttons and must be present in the
   * layout.
   */
  @NonNull
  public final CropImageView cropImageView;

  @NonNull
  public final Button flip;

  @NonNull
  public final Button rotate;

  private ActivityImageCropperBinding(@NonNull LinearLayout rootView, @NonNull Button backBtn,
      @NonNull Button crop, @NonNull CropImageView cropImageView, @NonNull Button flip,
      @NonNull Button rotate) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.crop = crop;
    this.cropImageView = cropImageView;
    this.flip = flip;
    this.rotate = rotate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImageCropperBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no layout params from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImageCropperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and then calling addView keeps the parent's layout params without
    // attaching twice; a true attachToParent therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_image_cropper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImageCropperBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      // The lookups run back_btn, crop, cropImageView, flip, rotate, so when several views are
      // missing only the earliest in this order is reported.
      id = R.id.back_btn;
      Button backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.crop;
      Button crop = ViewBindings.findChildViewById(rootView, id);
      if (crop == null) {
        break missingId;
      }

      id = R.id.cropImageView;
      CropImageView cropImageView = ViewBindings.findChildViewById(rootView, id);
      if (cropImageView == null) {
        break missingId;
      }

      id = R.id.flip;
      Button flip = ViewBindings.findChildViewById(rootView, id);
      if (flip == null) {
        break missingId;
      }

      id = R.id.rotate;
      Button rotate = ViewBindings.findChildViewById(rootView, id);
      if (rotate == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new ActivityImageCropperBinding((LinearLayout) rootView, backBtn, crop, cropImageView,
          flip, rotate);
    }
    // Turns the missing id into a name such as "com.mirolin.stickers:id/rotate" for the error
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
