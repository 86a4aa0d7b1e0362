/*
 * Binds the six required children of the fragment_settings layout to final fields: three
 * TextViews, two LinearLayouts and a Button. inflate builds the tree and passes its root to bind,
 * which checks each id in order and throws on the first absent one.
 */
package com.mirolin.stickers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mirolin.stickers.R;

/**
 * Typed references to the back button, the cache row with its size label, and the privacy, contact
 * and version rows of the fragment_settings layout, guaranteed non-null by bind.
 */
public final class FragmentSettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button backBtn;

  @NonNull
  public final TextView cache;

  /**
   * Bound as a LinearLayout; the layout's view with this id must be a LinearLayout or a subclass,
   * or bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout clearCache;

  @NonNull
  public final TextView contactUs;

  @NonNull
  public final TextView privacyPolicy;

  @NonNull
  public final LinearLayout versionNo;

  /**
   * Private; instances come only from bind, after all six views are found.
   */
  private FragmentSettingsBinding(@NonNull LinearLayout rootView, @NonNull Button backBtn,
      @NonNull TextView cache, @NonNull LinearLayout clearCache, @NonNull TextView contactUs,
      @NonNull TextView privacyPolicy, @NonNull LinearLayout versionNo) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.cache = cache;
    this.clearCache = clearCache;
    this.contactUs = contactUs;
    this.privacyPolicy = privacyPolicy;
    this.versionNo = versionNo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attaching: the root is returned detached and without layout params from
    // the inflater.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind receives the layout's root and not the parent; attaching is
    // handled just below.
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    // id is set before each search, so a break leaves it naming the missing view; with clearCache
    // absent, for example, contactUs, privacyPolicy and versionNo are not searched.
    missingId: {
      id = R.id.back_btn;
      Button backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.cache;
      TextView cache = ViewBindings.findChildViewById(rootView, id);
      if (cache == null) {
        break missingId;
      }

      id = R.id.clearCache;
      LinearLayout clearCache = ViewBindings.findChildViewById(rootView, id);
      if (clearCache == null) {
        break missingId;
      }

      id = R.id.contactUs;
      TextView contactUs = ViewBindings.findChildViewById(rootView, id);
      if (contactUs == null) {
        break missingId;
      }

      id = R.id.privacyPolicy;
      TextView privacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicy == null) {
        break missingId;
      }

      id = R.id.versionNo;
      LinearLayout versionNo = ViewBindings.findChildViewById(rootView, id);
      if (versionNo == null) {
        break missingId;
      }

      // The cast of rootView throws ClassCastException if the root is not a LinearLayout.
      return new FragmentSettingsBinding((LinearLayout) rootView, backBtn, cache, clearCache,
          contactUs, privacyPolicy, versionNo);
    }
    // The failed int id becomes a package:type/entry resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
