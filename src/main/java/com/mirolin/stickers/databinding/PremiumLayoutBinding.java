/*
 * Binds the premium_layout dialog to its close icon and its two purchase buttons. inflate creates
 * the views from the layout and forwards the root to bind. bind looks up close_icon, purchase and
 * purchaseyear in that order and builds the binding only when all three are found. The root must
 * be a LinearLayout, as bind casts it.
 */
package com.mirolin.stickers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mirolin.stickers.R;

/**
 * Typed references to the close icon and the weekly and yearly purchase buttons of the
 * premium_layout dialog, guaranteed non-null by bind.
 */
public final class PremiumLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final Button purchase;

  @NonNull
  public final Button purchaseyear;

  /**
   * Private, so a binding exists only after bind has found every child.
   */
  private PremiumLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView closeIcon,
      @NonNull Button purchase, @NonNull Button purchaseyear) {
    this.rootView = rootView;
    this.closeIcon = closeIcon;
    this.purchase = purchase;
    this.purchaseyear = purchaseyear;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PremiumLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PremiumLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the layout's own root rather than the parent,
    // and bind needs that root to cast and search.
    View root = inflater.inflate(R.layout.premium_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PremiumLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    // Each failed lookup breaks out with id already set, so the code after the block knows which
    // view was missing.
    missingId: {
      id = R.id.close_icon;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.purchase;
      Button purchase = ViewBindings.findChildViewById(rootView, id);
      if (purchase == null) {
        break missingId;
      }

      id = R.id.purchaseyear;
      Button purchaseyear = ViewBindings.findChildViewById(rootView, id);
      if (purchaseyear == null) {
        break missingId;
      }

      return new PremiumLayoutBinding((LinearLayout) rootView, closeIcon, purchase, purchaseyear);
    }
    // If close_icon and purchase exist but purchaseyear does not, the exception message ends with
    // the resource name of purchaseyear.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
