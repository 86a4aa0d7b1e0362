/*
 * Binds the fragment_dashboard layout, whose root is a DrawerLayout, to typed fields. inflate
 * builds the tree and passes the root to bind. bind looks up the required children by id in a
 * fixed order and throws a NullPointerException naming the first one missing. The drawer field is
 * not looked up but taken from the root itself, so drawerLayout and getRoot refer to the same
 * object. Only when every lookup succeeds does the private constructor store the views, so a
 * binding never holds a null field.
 */
package com.mirolin.stickers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.mirolin.stickers.R;

/**
 * Typed references to the tiles, the drawer items and the banner container of the
 * fragment_dashboard layout, whose root is the drawer itself; guaranteed non-null by bind.
 */
public final class FragmentDashboardBinding implements ViewBinding {
  /**
   * The root view bind was given, cast to DrawerLayout; the same reference is also stored in
   * drawerLayout.
   */
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final RelativeLayout categoryLayout;

  @NonNull
  public final TextView contact;

  /**
   * Always identical to rootView; bind assigns it from the root rather than searching for it,
   * since a child-only search cannot return the root.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final TextView lang;

  @NonNull
  public final ImageView menu;

  @NonNull
  public final RelativeLayout newStickerLayout;

  @NonNull
  public final TextView policy;

  @NonNull
  public final RelativeLayout popularLayout;

  @NonNull
  public final TextView premium;

  @NonNull
  public final TextView rate;

  @NonNull
  public final RelativeLayout realtiveLayout;

  @NonNull
  public final TextView setting;

  @NonNull
  public final TextView share;

  @NonNull
  public final RelativeLayout stickerMakerLayout;

  /**
   * Receives the root twice, once as rootView and once as drawerLayout; bind passes the same
   * object for both.
   */
  private FragmentDashboardBinding(@NonNull DrawerLayout rootView,
      @NonNull LottieAnimationView animationView, @NonNull RelativeLayout categoryLayout,
      @NonNull TextView contact, @NonNull DrawerLayout drawerLayout, @NonNull TextView lang,
      @NonNull ImageView menu, @NonNull RelativeLayout newStickerLayout, @NonNull TextView policy,
      @NonNull RelativeLayout popularLayout, @NonNull TextView premium, @NonNull TextView rate,
      @NonNull RelativeLayout realtiveLayout, @NonNull TextView setting, @NonNull TextView share,
      @NonNull RelativeLayout stickerMakerLayout) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.categoryLayout = categoryLayout;
    this.contact = contact;
    this.drawerLayout = drawerLayout;
    this.lang = lang;
    this.menu = menu;
    this.newStickerLayout = newStickerLayout;
    this.policy = policy;
    this.popularLayout = popularLayout;
    this.premium = premium;
    this.rate = rate;
    this.realtiveLayout = realtiveLayout;
    this.setting = setting;
    this.share = share;
    this.stickerMakerLayout = stickerMakerLayout;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no container supplies layout params and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the returned view is the DrawerLayout root; attaching to
    // parent, which must then be non-null, is done by addView below.
    View root = inflater.inflate(R.layout.fragment_dashboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDashboardBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.animationView;
      // findChildViewById only searches beneath rootView and finds nothing if rootView is not a
      // ViewGroup; in that case bind throws for animationView.
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.categoryLayout;
      RelativeLayout categoryLayout = ViewBindings.findChildViewById(rootView, id);
      if (categoryLayout == null) {
        break missingId;
      }

      id = R.id.contact;
      TextView contact = ViewBindings.findChildViewById(rootView, id);
      if (contact == null) {
        break missingId;
      }

      // The root is the drawer, so it is cast directly. A root that is not a DrawerLayout throws
      // ClassCastException here, after only three children were checked, before any later missing
      // id can be reported.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.lang;
      TextView lang = ViewBindings.findChildViewById(rootView, id);
      if (lang == null) {
        break missingId;
      }

      id = R.id.menu;
      ImageView menu = ViewBindings.findChildViewById(rootView, id);
      if (menu == null) {
        break missingId;
      }

      id = R.id.newStickerLayout;
      RelativeLayout newStickerLayout = ViewBindings.findChildViewById(rootView, id);
      if (newStickerLayout == null) {
        break missingId;
      }

      id = R.id.policy;
      TextView policy = ViewBindings.findChildViewById(rootView, id);
      if (policy == null) {
        break missingId;
      }

      id = R.id.popularLayout;
      RelativeLayout popularLayout = ViewBindings.findChildViewById(rootView, id);
      if (popularLayout == null) {
        break missingId;
      }

      id = R.id.premium;
      TextView premium = ViewBindings.findChildViewById(rootView, id);
      if (premium == null) {
        break missingId;
      }

      id = R.id.rate;
      TextView rate = ViewBindings.findChildViewById(rootView, id);
      if (rate == null) {
        break missingId;
      }

      id = R.id.realtiveLayout;
      RelativeLayout realtiveLayout = ViewBindings.findChildViewById(rootView, id);
      if (realtiveLayout == null) {
        break missingId;
      }

      id = R.id.setting;
      TextView setting = ViewBindings.findChildViewById(rootView, id);
      if (setting == null) {
        break missingId;
      }

      id = R.id.share;
      TextView share = ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      id = R.id.stickerMakerLayout;
      RelativeLayout stickerMakerLayout = ViewBindings.findChildViewById(rootView, id);
      if (stickerMakerLayout == null) {
        break missingId;
      }

      // rootView is cast again for the root field; by this point the cast at the drawer step has
      // already succeeded.
      return new FragmentDashboardBinding((DrawerLayout) rootView, animationView, categoryLayout,
          contact, drawerLayout, lang, menu, newStickerLayout, policy, popularLayout, premium, rate,
          realtiveLayout, setting, share, stickerMakerLayout);
    }
    // id names the failed lookup; for instance, with menu absent the message names menu's resource
    // even if later children such as share are also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
