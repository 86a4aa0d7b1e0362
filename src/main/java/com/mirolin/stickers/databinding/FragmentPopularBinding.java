/*
 * Holds typed references to the twelve required children of the fragment_popular layout; the ids
 * and field types are identical to those bound for fragment_new, and only the layout resource
 * differs. Creation always goes through bind, either directly on an existing tree or via an
 * inflate overload. bind either returns a binding with every field filled or throws naming the
 * first id it could not find.
 */
package com.mirolin.stickers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.arindicatorview.ARIndicatorView;
import com.google.android.gms.ads.AdView;
import com.mirolin.stickers.R;

/**
 * Typed references to the fragment_popular views, laid out like the New page: header with search
 * and premium crown, banner, top categories strip with its page dots, and the pull-to-refresh pack
 * list.
 */
public final class FragmentPopularBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AdView adView;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final Button backBtn;

  /**
   * One of two RecyclerView fields: this one is looked up by category_RecyclerView, recyclerView
   * by recyclerView; no type check separates them, so they are easy to confuse.
   */
  @NonNull
  public final RecyclerView categoryRecyclerView;

  @NonNull
  public final Button closeSearch;

  @NonNull
  public final TextView fragmentName;

  @NonNull
  public final ARIndicatorView indicator;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final EditText searchBar;

  @NonNull
  public final Button searchIcon;

  @NonNull
  public final LinearLayout searchLayout;

  @NonNull
  public final SwipeRefreshLayout swipeToRefresh;

  /**
   * Only bind constructs instances, so every argument has passed a null check first.
   */
  private FragmentPopularBinding(@NonNull LinearLayout rootView, @NonNull AdView adView,
      @NonNull LottieAnimationView animationView, @NonNull Button backBtn,
      @NonNull RecyclerView categoryRecyclerView, @NonNull Button closeSearch,
      @NonNull TextView fragmentName, @NonNull ARIndicatorView indicator,
      @NonNull RecyclerView recyclerView, @NonNull EditText searchBar, @NonNull Button searchIcon,
      @NonNull LinearLayout searchLayout, @NonNull SwipeRefreshLayout swipeToRefresh) {
    this.rootView = rootView;
    this.adView = adView;
    this.animationView = animationView;
    this.backBtn = backBtn;
    this.categoryRecyclerView = categoryRecyclerView;
    this.closeSearch = closeSearch;
    this.fragmentName = fragmentName;
    this.indicator = indicator;
    this.recyclerView = recyclerView;
    this.searchBar = searchBar;
    this.searchIcon = searchIcon;
    this.searchLayout = searchLayout;
    this.swipeToRefresh = swipeToRefresh;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPopularBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching; the root then has no layout params until a
    // container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPopularBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the returned view is this layout's root, which bind
    // needs; the parent, when present, only shapes the root's layout params.
    View root = inflater.inflate(R.layout.fragment_popular, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent fails here with NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPopularBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    // Every lookup writes id before searching, so after a break id is exactly the view that was
    // missing; with adView absent, for instance, nothing else is searched and the message names
    // adView.
    missingId: {
      id = R.id.adView;
      // The generic result is cast to the declared type on assignment; a view of another class
      // under this id throws ClassCastException rather than breaking out.
      AdView adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.animationView;
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.back_btn;
      Button backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.category_RecyclerView;
      RecyclerView categoryRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (categoryRecyclerView == null) {
        break missingId;
      }

      id = R.id.close_search;
      Button closeSearch = ViewBindings.findChildViewById(rootView, id);
      if (closeSearch == null) {
        break missingId;
      }

      id = R.id.fragment_name;
      TextView fragmentName = ViewBindings.findChildViewById(rootView, id);
      if (fragmentName == null) {
        break missingId;
      }

      id = R.id.indicator;
      ARIndicatorView indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      // Searched separately from category_RecyclerView above; if this id occurs more than once
      // below the root, the first match found is the one bound.
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.search_bar;
      EditText searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      id = R.id.search_icon;
      Button searchIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchIcon == null) {
        break missingId;
      }

      id = R.id.searchLayout;
      LinearLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.swipeToRefresh;
      SwipeRefreshLayout swipeToRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeToRefresh == null) {
        break missingId;
      }

      // Cast after all lookups; a non-LinearLayout root throws ClassCastException only at this
      // point.
      return new FragmentPopularBinding((LinearLayout) rootView, adView, animationView, backBtn,
          categoryRecyclerView, closeSearch, fragmentName, indicator, recyclerView, searchBar,
          searchIcon, searchLayout, swipeToRefresh);
    }
    // The resource-name lookup turns the int id into a package:type/entry string for the message;
    // an id unknown to the resources would throw Resources.NotFoundException here instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
