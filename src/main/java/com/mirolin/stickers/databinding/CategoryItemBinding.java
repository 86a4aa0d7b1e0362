/*
 * Binds one category_item tile to typed fields. inflate creates the tile, adds it to a parent only
 * on request, and passes it to bind. bind looks up the required children in a fixed order and
 * throws at the first absent one. Only a fully found set reaches the private constructor, so
 * callers can use every field without null checks.
 */
package com.mirolin.stickers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mirolin.stickers.R;

/**
 * Typed references to one category_item tile: its coloured background, the category's image, name
 * and pack count.
 */
public final class CategoryItemBinding implements ViewBinding {
  /**
   * The FrameLayout root that bind received; getRoot returns it.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout background;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView packs;

  private CategoryItemBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout background,
      @NonNull ImageView image, @NonNull TextView name, @NonNull TextView packs) {
    this.rootView = rootView;
    this.background = background;
    this.image = image;
    this.name = name;
    this.packs = packs;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CategoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CategoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params, but inflate is told not to attach, so root is the tile
    // itself; with attachToParent true, a non-null parent is required.
    View root = inflater.inflate(R.layout.category_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CategoryItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.background;
      LinearLayout background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.packs;
      TextView packs = ViewBindings.findChildViewById(rootView, id);
      if (packs == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed; the root must be a FrameLayout or the cast
      // throws ClassCastException.
      return new CategoryItemBinding((FrameLayout) rootView, background, image, name, packs);
    }
    // Only the first missing id is reported: if both name and packs are absent, the chain stops at
    // name and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
