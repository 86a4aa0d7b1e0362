/*
 * Gives typed, direct access to the views of the sticker-maker layout, so callers skip repeated id
 * lookups. Both inflate overloads build the view tree from R.layout.fragment_sticker_maker and
 * pass its root to bind. bind finds all 17 required children by id and creates the binding only
 * when every one exists; otherwise it throws. Fields are final and set once in the private
 * constructor, so a binding always holds the same views it was created with.
 */
package com.mirolin.stickers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.imageview.ShapeableImageView;
import com.mirolin.stickers.R;

public final class FragmentStickerMakerBinding implements ViewBinding {
  /**
   * Top of the inflated tree. It is kept private and exposed through getRoot, as the ViewBinding
   * interface requires.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView add;

  @NonNull
  public final RelativeLayout addImage;

  @NonNull
  public final RelativeLayout addPackImage;

  @NonNull
  public final ImageView addStk;

  @NonNull
  public final ImageButton addToWhatsApp;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final ImageButton backBtn;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final TextView fragmentName;

  @NonNull
  public final EditText packName;

  @NonNull
  public final RelativeLayout parentRelative;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout relative;

  @NonNull
  public final ImageButton savePack;

  @NonNull
  public final ShapeableImageView stickerImage;

  @NonNull
  public final TextView stkText;

  @NonNull
  public final ShapeableImageView trayImage;

  /**
   * Private, so bind is the only way to build an instance, and bind calls it only after every
   * lookup succeeded. Arguments are positional: swapping two of the same type, such as addImage
   * and addPackImage, still compiles but binds the wrong views.
   */
  private FragmentStickerMakerBinding(@NonNull RelativeLayout rootView, @NonNull ImageView add,
      @NonNull RelativeLayout addImage, @NonNull RelativeLayout addPackImage,
      @NonNull ImageView addStk, @NonNull ImageButton addToWhatsApp,
      @NonNull LottieAnimationView animationView, @NonNull ImageButton backBtn,
      @NonNull LinearLayout bottomLayout, @NonNull TextView fragmentName,
      @NonNull EditText packName, @NonNull RelativeLayout parentRelative,
      @NonNull RecyclerView recyclerView, @NonNull RelativeLayout relative,
      @NonNull ImageButton savePack, @NonNull ShapeableImageView stickerImage,
      @NonNull TextView stkText, @NonNull ShapeableImageView trayImage) {
    this.rootView = rootView;
    this.add = add;
    this.addImage = addImage;
    this.addPackImage = addPackImage;
    this.addStk = addStk;
    this.addToWhatsApp = addToWhatsApp;
    this.animationView = animationView;
    this.backBtn = backBtn;
    this.bottomLayout = bottomLayout;
    this.fragmentName = fragmentName;
    this.packName = packName;
    this.parentRelative = parentRelative;
    this.recyclerView = recyclerView;
    this.relative = relative;
    this.savePack = savePack;
    this.stickerImage = stickerImage;
    this.stkText = stkText;
    this.trayImage = trayImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStickerMakerBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root comes back detached and no parent's layout
    // params are applied while inflating.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStickerMakerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot always false, then attaches by hand below. LayoutInflater.inflate
    // returns the parent instead of the new view when it attaches, and bind needs the inflated
    // root itself.
    View root = inflater.inflate(R.layout.fragment_sticker_maker, parent, false);
    // A true attachToParent needs a non-null parent, because parent.addView is called directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStickerMakerBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it still names the view that was
    // not found.
    int id;
    // Labeled block: the first missing view breaks out to the exception below, and reaching the
    // return inside means all 17 were found. Only the first missing id is reported; later ones are
    // never checked.
    missingId: {
      id = R.id.add;
      // findChildViewById searches the children of rootView and their descendants, not rootView
      // itself.
      ImageView add = ViewBindings.findChildViewById(rootView, id);
      if (add == null) {
        break missingId;
      }

      id = R.id.add_image;
      RelativeLayout addImage = ViewBindings.findChildViewById(rootView, id);
      if (addImage == null) {
        break missingId;
      }

      id = R.id.add_pack_image;
      RelativeLayout addPackImage = ViewBindings.findChildViewById(rootView, id);
      if (addPackImage == null) {
        break missingId;
      }

      id = R.id.addStk;
      ImageView addStk = ViewBindings.findChildViewById(rootView, id);
      if (addStk == null) {
        break missingId;
      }

      id = R.id.addToWhatsApp;
      ImageButton addToWhatsApp = ViewBindings.findChildViewById(rootView, id);
      if (addToWhatsApp == null) {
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

      id = R.id.bottomLayout;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.fragment_name;
      TextView fragmentName = ViewBindings.findChildViewById(rootView, id);
      if (fragmentName == null) {
        break missingId;
      }

      id = R.id.pack_name;
      EditText packName = ViewBindings.findChildViewById(rootView, id);
      if (packName == null) {
        break missingId;
      }

      id = R.id.parentRelative;
      RelativeLayout parentRelative = ViewBindings.findChildViewById(rootView, id);
      if (parentRelative == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.relative;
      RelativeLayout relative = ViewBindings.findChildViewById(rootView, id);
      if (relative == null) {
        break missingId;
      }

      id = R.id.savePack;
      ImageButton savePack = ViewBindings.findChildViewById(rootView, id);
      if (savePack == null) {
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

      id = R.id.tray_image;
      ShapeableImageView trayImage = ViewBindings.findChildViewById(rootView, id);
      if (trayImage == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a RelativeLayout, otherwise it throws
      // ClassCastException. This happens only after all lookups pass.
      return new FragmentStickerMakerBinding((RelativeLayout) rootView, add, addImage, addPackImage,
          addStk, addToWhatsApp, animationView, backBtn, bottomLayout, fragmentName, packName,
          parentRelative, recyclerView, relative, savePack, stickerImage, stkText, trayImage);
    }
    // getResourceName turns the numeric id into a readable name. For example, a missing pack_name
    // gives "com.mirolin.stickers:id/pack_name" in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning null, so callers of bind never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
