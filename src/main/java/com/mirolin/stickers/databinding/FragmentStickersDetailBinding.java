/*
 * Gives typed, direct access to the 39 named views of the sticker-detail layout: rating bars,
 * count texts with matching progress bars, buttons, a shimmer container and a list. inflate
 * creates the tree from R.layout.fragment_stickers_detail and hands its root to bind. bind looks
 * up each required id in a fixed order and calls the private constructor only when all are
 * present; the first absent id stops the process with an exception naming it. Fields are final and
 * non-null, so a binding always points to the same views from creation onward, and getRoot returns
 * the top RelativeLayout.
 */
package com.mirolin.stickers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.button.MaterialButton;
import com.mirolin.stickers.R;
import com.willy.ratingbar.ScaleRatingBar;

public final class FragmentStickersDetailBinding implements ViewBinding {
  /**
   * Top of the tree, kept private and exposed only through getRoot, as required by ViewBinding.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The capitalised field name mirrors the resource id R.id.DisplaySimpleRatingBar looked up in
   * bind. Field names follow the ids, with underscores dropped and the next letter capitalised, as
   * with back_btn to backBtn.
   */
  @NonNull
  public final ScaleRatingBar DisplaySimpleRatingBar;

  @NonNull
  public final RelativeLayout addLayout;

  @NonNull
  public final ImageButton addToFavourite;

  @NonNull
  public final MaterialButton addToTelegram;

  @NonNull
  public final MaterialButton addToWhatsApp;

  @NonNull
  public final TextView addedTime;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final ImageButton backBtn;

  @NonNull
  public final TextView catName;

  @NonNull
  public final TextView count1;

  /**
   * Named count1cale, not count1Scale, because it mirrors R.id.count1cale. Renaming the id in the
   * layout changes this field's name, and every use of it must follow.
   */
  @NonNull
  public final ContentLoadingProgressBar count1cale;

  @NonNull
  public final TextView count2;

  @NonNull
  public final ContentLoadingProgressBar count2Scale;

  @NonNull
  public final TextView count3;

  @NonNull
  public final ContentLoadingProgressBar count3Scale;

  @NonNull
  public final TextView count4;

  @NonNull
  public final ContentLoadingProgressBar count4Scale;

  @NonNull
  public final TextView count5;

  @NonNull
  public final ContentLoadingProgressBar count5Scale;

  @NonNull
  public final TextView downloads;

  @NonNull
  public final TextView lastAdded;

  @NonNull
  public final RelativeLayout layout1;

  @NonNull
  public final RelativeLayout mainStBg;

  @NonNull
  public final TextView overallRating;

  /**
   * Mirrors the id R.id.overallSatrs as spelled there; the field and id must be renamed together.
   */
  @NonNull
  public final ScaleRatingBar overallSatrs;

  @NonNull
  public final RelativeLayout parentRelative;

  @NonNull
  public final TextView premiumLogo;

  @NonNull
  public final TextView ratedText;

  @NonNull
  public final ScaleRatingBar rating1;

  @NonNull
  public final ScaleRatingBar rating2;

  @NonNull
  public final ScaleRatingBar rating3;

  @NonNull
  public final ScaleRatingBar rating4;

  @NonNull
  public final ScaleRatingBar rating5;

  @NonNull
  public final ShimmerFrameLayout shimmerFrameLayout;

  @NonNull
  public final ScaleRatingBar simpleRatingBar;

  @NonNull
  public final TextView size;

  @NonNull
  public final ImageView stickerMainImage;

  @NonNull
  public final TextView stickerName;

  @NonNull
  public final RecyclerView stickersRec;

  /**
   * Private, so only bind creates instances. It takes the root plus 39 views, strictly by
   * position, and the call at the end of bind must list them in this same order. Many arguments
   * share a type: 14 TextViews, 8 ScaleRatingBars and 5 ContentLoadingProgressBars. Swapping two
   * of the same type, such as count2 and count3, still compiles but wires each field to the other
   * view.
   */
  private FragmentStickersDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull ScaleRatingBar DisplaySimpleRatingBar, @NonNull RelativeLayout addLayout,
      @NonNull ImageButton addToFavourite, @NonNull MaterialButton addToTelegram,
      @NonNull MaterialButton addToWhatsApp, @NonNull TextView addedTime,
      @NonNull LottieAnimationView animationView, @NonNull ImageButton backBtn,
      @NonNull TextView catName, @NonNull TextView count1,
      @NonNull ContentLoadingProgressBar count1cale, @NonNull TextView count2,
      @NonNull ContentLoadingProgressBar count2Scale, @NonNull TextView count3,
      @NonNull ContentLoadingProgressBar count3Scale, @NonNull TextView count4,
      @NonNull ContentLoadingProgressBar count4Scale, @NonNull TextView count5,
      @NonNull ContentLoadingProgressBar count5Scale, @NonNull TextView downloads,
      @NonNull TextView lastAdded, @NonNull RelativeLayout layout1,
      @NonNull RelativeLayout mainStBg, @NonNull TextView overallRating,
      @NonNull ScaleRatingBar overallSatrs, @NonNull RelativeLayout parentRelative,
      @NonNull TextView premiumLogo, @NonNull TextView ratedText, @NonNull ScaleRatingBar rating1,
      @NonNull ScaleRatingBar rating2, @NonNull ScaleRatingBar rating3,
      @NonNull ScaleRatingBar rating4, @NonNull ScaleRatingBar rating5,
      @NonNull ShimmerFrameLayout shimmerFrameLayout, @NonNull ScaleRatingBar simpleRatingBar,
      @NonNull TextView size, @NonNull ImageView stickerMainImage, @NonNull TextView stickerName,
      @NonNull RecyclerView stickersRec) {
    this.rootView = rootView;
    this.DisplaySimpleRatingBar = DisplaySimpleRatingBar;
    this.addLayout = addLayout;
    this.addToFavourite = addToFavourite;
    this.addToTelegram = addToTelegram;
    this.addToWhatsApp = addToWhatsApp;
    this.addedTime = addedTime;
    this.animationView = animationView;
    this.backBtn = backBtn;
    this.catName = catName;
    this.count1 = count1;
    this.count1cale = count1cale;
    this.count2 = count2;
    this.count2Scale = count2Scale;
    this.count3 = count3;
    this.count3Scale = count3Scale;
    this.count4 = count4;
    this.count4Scale = count4Scale;
    this.count5 = count5;
    this.count5Scale = count5Scale;
    this.downloads = downloads;
    this.lastAdded = lastAdded;
    this.layout1 = layout1;
    this.mainStBg = mainStBg;
    this.overallRating = overallRating;
    this.overallSatrs = overallSatrs;
    this.parentRelative = parentRelative;
    this.premiumLogo = premiumLogo;
    this.ratedText = ratedText;
    this.rating1 = rating1;
    this.rating2 = rating2;
    this.rating3 = rating3;
    this.rating4 = rating4;
    this.rating5 = rating5;
    this.shimmerFrameLayout = shimmerFrameLayout;
    this.simpleRatingBar = simpleRatingBar;
    this.size = size;
    this.stickerMainImage = stickerMainImage;
    this.stickerName = stickerName;
    this.stickersRec = stickersRec;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStickersDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes null and false, so the returned root is detached and inflated without a parent's
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStickersDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false and adds the view manually below. When
    // LayoutInflater.inflate attaches, it returns the parent, but bind must receive the inflated
    // root.
    View root = inflater.inflate(R.layout.fragment_stickers_detail, parent, false);
    // Requires a non-null parent whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStickersDetailBinding bind(@NonNull View rootView) {
    // Tracks the id currently being looked up, so that after a break it still identifies the
    // absent view for the error message.
    int id;
    // Labeled block used as an early exit: each failed lookup breaks to the exception code after
    // it, and only a run with all 39 views found reaches the return. Views are checked in the
    // order written, so if both count2 and size are missing, the message names count2 because it
    // comes first.
    missingId: {
      id = R.id.DisplaySimpleRatingBar;
      // findChildViewById searches below rootView, among its children and their descendants, and
      // the result's type is inferred from the variable declared here.
      ScaleRatingBar DisplaySimpleRatingBar = ViewBindings.findChildViewById(rootView, id);
      if (DisplaySimpleRatingBar == null) {
        break missingId;
      }

      id = R.id.addLayout;
      RelativeLayout addLayout = ViewBindings.findChildViewById(rootView, id);
      if (addLayout == null) {
        break missingId;
      }

      id = R.id.addToFavourite;
      ImageButton addToFavourite = ViewBindings.findChildViewById(rootView, id);
      if (addToFavourite == null) {
        break missingId;
      }

      id = R.id.addToTelegram;
      MaterialButton addToTelegram = ViewBindings.findChildViewById(rootView, id);
      if (addToTelegram == null) {
        break missingId;
      }

      id = R.id.addToWhatsApp;
      // Typed as MaterialButton here. The sticker-maker binding has a field of the same name typed
      // ImageButton; each binding class has its own fields, so the types stay separate.
      MaterialButton addToWhatsApp = ViewBindings.findChildViewById(rootView, id);
      if (addToWhatsApp == null) {
        break missingId;
      }

      id = R.id.addedTime;
      TextView addedTime = ViewBindings.findChildViewById(rootView, id);
      if (addedTime == null) {
        break missingId;
      }

      id = R.id.animationView;
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.back_btn;
      ImageButton backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.cat_name;
      TextView catName = ViewBindings.findChildViewById(rootView, id);
      if (catName == null) {
        break missingId;
      }

      id = R.id.count1;
      TextView count1 = ViewBindings.findChildViewById(rootView, id);
      if (count1 == null) {
        break missingId;
      }

      id = R.id.count1cale;
      // The lookup id R.id.count1cale and the local name match the field; all three must change
      // together if the id is renamed in the layout.
      ContentLoadingProgressBar count1cale = ViewBindings.findChildViewById(rootView, id);
      if (count1cale == null) {
        break missingId;
      }

      id = R.id.count2;
      TextView count2 = ViewBindings.findChildViewById(rootView, id);
      if (count2 == null) {
        break missingId;
      }

      id = R.id.count2Scale;
      ContentLoadingProgressBar count2Scale = ViewBindings.findChildViewById(rootView, id);
      if (count2Scale == null) {
        break missingId;
      }

      id = R.id.count3;
      TextView count3 = ViewBindings.findChildViewById(rootView, id);
      if (count3 == null) {
        break missingId;
      }

      id = R.id.count3Scale;
      ContentLoadingProgressBar count3Scale = ViewBindings.findChildViewById(rootView, id);
      if (count3Scale == null) {
        break missingId;
      }

      id = R.id.count4;
      TextView count4 = ViewBindings.findChildViewById(rootView, id);
      if (count4 == null) {
        break missingId;
      }

      id = R.id.count4Scale;
      ContentLoadingProgressBar count4Scale = ViewBindings.findChildViewById(rootView, id);
      if (count4Scale == null) {
        break missingId;
      }

      id = R.id.count5;
      TextView count5 = ViewBindings.findChildViewById(rootView, id);
      if (count5 == null) {
        break missingId;
      }

      id = R.id.count5Scale;
      ContentLoadingProgressBar count5Scale = ViewBindings.findChildViewById(rootView, id);
      if (count5Scale == null) {
        break missingId;
      }

      id = R.id.downloads;
      TextView downloads = ViewBindings.findChildViewById(rootView, id);
      if (downloads == null) {
        break missingId;
      }

      id = R.id.lastAdded;
      TextView lastAdded = ViewBindings.findChildViewById(rootView, id);
      if (lastAdded == null) {
        break missingId;
      }

      id = R.id.layout_1;
      // The id layout_1 becomes layout1, and mainSt_bg below becomes mainStBg, under the same
      // underscore-dropping rule the other fields follow.
      RelativeLayout layout1 = ViewBindings.findChildViewById(rootView, id);
      if (layout1 == null) {
        break missingId;
      }

      id = R.id.mainSt_bg;
      RelativeLayout mainStBg = ViewBindings.findChildViewById(rootView, id);
      if (mainStBg == null) {
        break missingId;
      }

      id = R.id.overallRating;
      TextView overallRating = ViewBindings.findChildViewById(rootView, id);
      if (overallRating == null) {
        break missingId;
      }

      id = R.id.overallSatrs;
      ScaleRatingBar overallSatrs = ViewBindings.findChildViewById(rootView, id);
      if (overallSatrs == null) {
        break missingId;
      }

      id = R.id.parentRelative;
      RelativeLayout parentRelative = ViewBindings.findChildViewById(rootView, id);
      if (parentRelative == null) {
        break missingId;
      }

      id = R.id.premium_logo;
      TextView premiumLogo = ViewBindings.findChildViewById(rootView, id);
      if (premiumLogo == null) {
        break missingId;
      }

      id = R.id.ratedText;
      TextView ratedText = ViewBindings.findChildViewById(rootView, id);
      if (ratedText == null) {
        break missingId;
      }

      id = R.id.rating1;
      ScaleRatingBar rating1 = ViewBindings.findChildViewById(rootView, id);
      if (rating1 == null) {
        break missingId;
      }

      id = R.id.rating2;
      ScaleRatingBar rating2 = ViewBindings.findChildViewById(rootView, id);
      if (rating2 == null) {
        break missingId;
      }

      id = R.id.rating3;
      ScaleRatingBar rating3 = ViewBindings.findChildViewById(rootView, id);
      if (rating3 == null) {
        break missingId;
      }

      id = R.id.rating4;
      ScaleRatingBar rating4 = ViewBindings.findChildViewById(rootView, id);
      if (rating4 == null) {
        break missingId;
      }

      id = R.id.rating5;
      ScaleRatingBar rating5 = ViewBindings.findChildViewById(rootView, id);
      if (rating5 == null) {
        break missingId;
      }

      id = R.id.shimmerFrameLayout;
      ShimmerFrameLayout shimmerFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerFrameLayout == null) {
        break missingId;
      }

      id = R.id.simpleRatingBar;
      ScaleRatingBar simpleRatingBar = ViewBindings.findChildViewById(rootView, id);
      if (simpleRatingBar == null) {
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

      id = R.id.stickers_rec;
      RecyclerView stickersRec = ViewBindings.findChildViewById(rootView, id);
      if (stickersRec == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a RelativeLayout, otherwise it throws
      // ClassCastException. This happens only after every lookup has passed, and the arguments
      // follow the constructor's parameter order exactly.
      return new FragmentStickersDetailBinding((RelativeLayout) rootView, DisplaySimpleRatingBar,
          addLayout, addToFavourite, addToTelegram, addToWhatsApp, addedTime, animationView,
          backBtn, catName, count1, count1cale, count2, count2Scale, count3, count3Scale, count4,
          count4Scale, count5, count5Scale, downloads, lastAdded, layout1, mainStBg, overallRating,
          overallSatrs, parentRelative, premiumLogo, ratedText, rating1, rating2, rating3, rating4,
          rating5, shimmerFrameLayout, simpleRatingBar, size, stickerMainImage, stickerName,
          stickersRec);
    }
    // getResourceName resolves the int id to its full name. For example, a missing stickers_rec
    // gives "com.mirolin.stickers:id/stickers_rec".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here keeps bind's @NonNull promise: callers either get a binding with all 39 views
    // or an exception, never null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
