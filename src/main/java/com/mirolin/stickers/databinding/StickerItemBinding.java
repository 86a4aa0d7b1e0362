/*
 * Wraps an inflated sticker_item layout so callers get typed references to its eighteen named
 * child views plus the root LinearLayout. Either inflate overload builds the view tree and hands
 * the root to bind. bind looks each child up by id and passes them all to the private constructor.
 * Callers that already hold an inflated tree can call bind directly. All references are final and
 * set once, so a binding only reflects the tree it was built from, and a missing child makes bind
 * throw instead of returning a partial binding.
 */
package com.mirolin.stickers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.ads.nativetemplates.TemplateView;
import com.mirolin.stickers.R;

public final class StickerItemBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; bind fills it by casting the passed view, so a root
   * of any other class fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton addToFavourite;

  @NonNull
  public final TextView addedTime;

  @NonNull
  public final LinearLayout detail;

  @NonNull
  public final TextView downloads;

  @NonNull
  public final ImageView img1;

  @NonNull
  public final ImageView img2;

  @NonNull
  public final ImageView img3;

  @NonNull
  public final ImageView img4;

  @NonNull
  public final ImageView img5;

  @NonNull
  public final TextView lastAdded;

  @NonNull
  public final RelativeLayout layout1;

  @NonNull
  public final RelativeLayout mainStBg;

  @NonNull
  public final TemplateView nativeAd;

  @NonNull
  public final CardView nativeLayout;

  @NonNull
  public final TextView premiumLogo;

  @NonNull
  public final TextView size;

  @NonNull
  public final ImageView stickerMainImage;

  @NonNull
  public final TextView stickerName;

  /**
   * Private, so bind is the only way to build an instance; it stores the references exactly as
   * bind found them, without further checks.
   */
  private StickerItemBinding(@NonNull LinearLayout rootView, @NonNull ImageButton addToFavourite,
      @NonNull TextView addedTime, @NonNull LinearLayout detail, @NonNull TextView downloads,
      @NonNull ImageView img1, @NonNull ImageView img2, @NonNull ImageView img3,
      @NonNull ImageView img4, @NonNull ImageView img5, @NonNull TextView lastAdded,
      @NonNull RelativeLayout layout1, @NonNull RelativeLayout mainStBg,
      @NonNull TemplateView nativeAd, @NonNull CardView nativeLayout,
      @NonNull TextView premiumLogo, @NonNull TextView size, @NonNull ImageView stickerMainImage,
      @NonNull TextView stickerName) {
    this.rootView = rootView;
    this.addToFavourite = addToFavourite;
    this.addedTime = addedTime;
    this.detail = detail;
    this.downloads = downloads;
    this.img1 = img1;
    this.img2 = img2;
    this.img3 = img3;
    this.img4 = img4;
    this.img5 = img5;
    this.lastAdded = lastAdded;
    this.layout1 = layout1;
    this.mainStBg = mainStBg;
    this.nativeAd = nativeAd;
    this.nativeLayout = nativeLayout;
    this.premiumLogo = premiumLogo;
    this.size = size;
    this.stickerMainImage = stickerMainImage;
    this.stickerName = stickerName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StickerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StickerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false makes the call return the layout root rather than parent, which
    // is the view bind needs; parent is still used to create layout params for the root.
    View root = inflater.inflate(R.layout.sticker_item, parent, false);
    // Attaching is done by hand here, and it needs a non-null parent: a null parent with
    // attachToParent true throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StickerItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.addToFavourite;
      // findChildViewById searches the descendants of rootView, not rootView itself; a root that
      // is not a ViewGroup finds nothing and fails at this first id.
      ImageButton addToFavourite = ViewBindings.findChildViewById(rootView, id);
      if (addToFavourite == null) {
        break missingId;
      }

      id = R.id.addedTime;
      TextView addedTime = ViewBindings.findChildViewById(rootView, id);
      if (addedTime == null) {
        break missingId;
      }

      id = R.id.detail;
      LinearLayout detail = ViewBindings.findChildViewById(rootView, id);
      if (detail == null) {
        break missingId;
      }

      id = R.id.downloads;
      TextView downloads = ViewBindings.findChildViewById(rootView, id);
      if (downloads == null) {
        break missingId;
      }

      id = R.id.img1;
      ImageView img1 = ViewBindings.findChildViewById(rootView, id);
      if (img1 == null) {
        break missingId;
      }

      id = R.id.img2;
      ImageView img2 = ViewBindings.findChildViewById(rootView, id);
      if (img2 == null) {
        break missingId;
      }

      id = R.id.img3;
      ImageView img3 = ViewBindings.findChildViewById(rootView, id);
      if (img3 == null) {
        break missingId;
      }

      id = R.id.img4;
      ImageView img4 = ViewBindings.findChildViewById(rootView, id);
      if (img4 == null) {
        break missingId;
      }

      id = R.id.img5;
      ImageView img5 = ViewBindings.findChildViewById(rootView, id);
      if (img5 == null) {
        break missingId;
      }

      id = R.id.lastAdded;
      TextView lastAdded = ViewBindings.findChildViewById(rootView, id);
      if (lastAdded == null) {
        break missingId;
      }

      // The id is layout_1 while the field is layout1, and the same split holds for mainSt_bg and
      // premium_logo below, so a search by field name will not find these ids.
      id = R.id.layout_1;
      RelativeLayout layout1 = ViewBindings.findChildViewById(rootView, id);
      if (layout1 == null) {
        break missingId;
      }

      id = R.id.mainSt_bg;
      RelativeLayout mainStBg = ViewBindings.findChildViewById(rootView, id);
      if (mainStBg == null) {
        break missingId;
      }

      id = R.id.nativeAd;
      TemplateView nativeAd = ViewBindings.findChildViewById(rootView, id);
      if (nativeAd == null) {
        break missingId;
      }

      id = R.id.nativeLayout;
      CardView nativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (nativeLayout == null) {
        break missingId;
      }

      id = R.id.premium_logo;
      TextView premiumLogo = ViewBindings.findChildViewById(rootView, id);
      if (premiumLogo == null) {
        break missingId;
      }

      id = R.id.size;
      TextView size = ViewBindings.findChildViewById(rootView, id);
      if (size == null) {
        break missingId;
      }

      id = R.id.stickerMainImage;
      ImageView stickerMainImage = ViewBindings.findChildViewById(rootView, id);
      if (stickerMainImage == null) {
        break missingId;
      }

      id = R.id.stickerName;
      TextView stickerName = ViewBindings.findChildViewById(rootView, id);
      if (stickerName == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the root is cast only here, so a wrong root
      // class with all children present throws ClassCastException rather than the missing-view
      // error.
      return new StickerItemBinding((LinearLayout) rootView, addToFavourite, addedTime, detail,
          downloads, img1, img2, img3, img4, img5, lastAdded, layout1, mainStBg, nativeAd,
          nativeLayout, premiumLogo, size, stickerMainImage, stickerName);
    }
    // id still holds the last id tried, which is the one that came back null; for example, if img1
    // through img4 exist but img5 does not, id is R.id.img5 and the name has the form
    // package:id/img5.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
