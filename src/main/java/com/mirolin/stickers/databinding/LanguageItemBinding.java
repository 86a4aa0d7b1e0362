/*
 * Binds one language_item row: a country name text, a flag image, a RelativeLayout and a radio
 * button. inflate builds the row from the layout and delegates to bind. bind checks the four
 * children in the order country_name, flag, relative, select_radio and builds the binding only
 * when all are found. Passing a parent with attachToParent false gives the row that parent's
 * layout params without adding it.
 */
package com.mirolin.stickers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mirolin.stickers.R;

/**
 * Typed references to the four required children of the language_item row, guaranteed non-null by
 * bind.
 */
public final class LanguageItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView countryName;

  @NonNull
  public final ImageView flag;

  @NonNull
  public final RelativeLayout relative;

  @NonNull
  public final RadioButton selectRadio;

  /**
   * Private, so instances come only from bind, and every field is known to be non-null once built.
   */
  private LanguageItemBinding(@NonNull LinearLayout rootView, @NonNull TextView countryName,
      @NonNull ImageView flag, @NonNull RelativeLayout relative, @NonNull RadioButton selectRadio) {
    this.rootView = rootView;
    this.countryName = countryName;
    this.flag = flag;
    this.relative = relative;
    this.selectRadio = selectRadio;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LanguageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LanguageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed so its layout params apply, but attaching is always left to the addView
    // below.
    View root = inflater.inflate(R.layout.language_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LanguageItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      // The lookup searches only the descendants of rootView; a view with this id elsewhere in the
      // window is not seen.
      id = R.id.country_name;
      TextView countryName = ViewBindings.findChildViewById(rootView, id);
      if (countryName == null) {
        break missingId;
      }

      id = R.id.flag;
      ImageView flag = ViewBindings.findChildViewById(rootView, id);
      if (flag == null) {
        break missingId;
      }

      id = R.id.relative;
      RelativeLayout relative = ViewBindings.findChildViewById(rootView, id);
      if (relative == null) {
        break missingId;
      }

      id = R.id.select_radio;
      RadioButton selectRadio = ViewBindings.findChildViewById(rootView, id);
      if (selectRadio == null) {
        break missingId;
      }

      return new LanguageItemBinding((LinearLayout) rootView, countryName, flag, relative,
          selectRadio);
    }
    // id names whichever of the four lookups failed first; for example, a row with country_name
    // and flag but no relative reports relative, even if select_radio is also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
