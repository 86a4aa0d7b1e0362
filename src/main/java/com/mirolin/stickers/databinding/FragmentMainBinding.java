/*
 * Gives typed access to the seven id-bearing children of the fragment_main layout. Either inflate
 * overload builds the view tree and passes its root to bind. bind looks up each child by id in a
 * fixed order and either builds the holder or throws, naming the first id it could not find. bind
 * can also wrap a tree inflated elsewhere, provided its root is a LinearLayout, and the holder
 * keeps nothing but final view references set once.
 */
package com.mirolin.stickers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.mirolin.stickers.R;

/**
 * Typed references to the fragment_main views: the five-page pager and the bottom row of five tab
 * buttons, which holds nothing but those ImageButtons.
 */
public final class FragmentMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bottomNavigation;

  @NonNull
  public final ImageButton navItem1;

  @NonNull
  public final ImageButton navItem2;

  @NonNull
  public final ImageButton navItem3;

  @NonNull
  public final ImageButton navItem4;

  @NonNull
  public final ImageButton navItem5;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Private, so the only way to get an instance is through bind, after every lookup has succeeded.
   */
  private FragmentMainBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout bottomNavigation,
      @NonNull ImageButton navItem1, @NonNull ImageButton navItem2, @NonNull ImageButton navItem3,
      @NonNull ImageButton navItem4, @NonNull ImageButton navItem5, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.bottomNavigation = bottomNavigation;
    this.navItem1 = navItem1;
    this.navItem2 = navItem2;
    this.navItem3 = navItem3;
    this.navItem4 = navItem4;
    this.navItem5 = navItem5;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the call returns the layout's own root instead of the
    // parent; a non-null parent still supplies layout params for that root.
    View root = inflater.inflate(R.layout.fragment_main, parent, false);
    if (attachToParent) {
      // Passing attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    // The block either returns the binding at its end or is left by a break, and id then holds the
    // lookup that failed; e.g. if nav_item_3 is absent, nav_item_4 onward are never searched.
    missingId: {
      id = R.id.bottom_navigation;
      LinearLayout bottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation == null) {
        break missingId;
      }

      id = R.id.nav_item_1;
      ImageButton navItem1 = ViewBindings.findChildViewById(rootView, id);
      if (navItem1 == null) {
        break missingId;
      }

      id = R.id.nav_item_2;
      ImageButton navItem2 = ViewBindings.findChildViewById(rootView, id);
      if (navItem2 == null) {
        break missingId;
      }

      id = R.id.nav_item_3;
      ImageButton navItem3 = ViewBindings.findChildViewById(rootView, id);
      if (navItem3 == null) {
        break missingId;
      }

      id = R.id.nav_item_4;
      ImageButton navItem4 = ViewBindings.findChildViewById(rootView, id);
      if (navItem4 == null) {
        break missingId;
      }

      id = R.id.nav_item_5;
      ImageButton navItem5 = ViewBindings.findChildViewById(rootView, id);
      if (navItem5 == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout, but only once all
      // children were found.
      return new FragmentMainBinding((LinearLayout) rootView, bottomNavigation, navItem1, navItem2,
          navItem3, navItem4, navItem5, viewPager);
    }
    // The numeric id is turned into its full package:type/entry resource name so the message names
    // the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
