/*
 * Binds the image_picker_dialog layout to typed fields for its two crop buttons and its close
 * button. A caller either inflates the layout, which hands the new root to bind, or calls bind on
 * a view it already holds. bind looks up each child by id and fails with the resource name of the
 * first missing id. The root must be a LinearLayout, since bind casts it without a check.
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

import com.mirolin.stickers.R;

/**
 * The two crop choices of the image picker dialog and its close button.
 */
public final class ImagePickerDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button circleCrop;

  @NonNull
  public final Button close;

  @NonNull
  public final Button rectCrop;

  private ImagePickerDialogBinding(@NonNull LinearLayout rootView, @NonNull Button circleCrop,
      @NonNull Button close, @NonNull Button rectCrop) {
    this.rootView = rootView;
    this.circleCrop = circleCrop;
    this.close = close;
    this.rectCrop = rectCrop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImagePickerDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImagePickerDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToParent false and added by hand below, so here the parent
    // only supplies layout params; passing attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.image_picker_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImagePickerDialogBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.circleCrop;
      Button circleCrop = ViewBindings.findChildViewById(rootView, id);
      if (circleCrop == null) {
        break missingId;
      }

      id = R.id.close;
      Button close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.rectCrop;
      Button rectCrop = ViewBindings.findChildViewById(rootView, id);
      if (rectCrop == null) {
        break missingId;
      }

      return new ImagePickerDialogBinding((LinearLayout) rootView, circleCrop, close, rectCrop);
    }
    // id still holds the id that failed, so if circleCrop is found but close is not, the message
    // ends with the resource name of close, in the form package:id/close.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
