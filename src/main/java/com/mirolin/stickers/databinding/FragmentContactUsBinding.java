/*
 * Maps the fragment_contact_us layout onto typed fields. inflate creates the tree, attaches it to
 * a parent only on request, and calls bind. bind fetches the five required children in a fixed
 * order and builds the binding through the private constructor, or throws naming the first missing
 * id. The fields and getRoot all refer to views inside the one tree bind was given.
 */
package com.mirolin.stickers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mirolin.stickers.R;

/**
 * Typed references to the back button, the e-mail and description fields, the erase button and the
 * Send button of the fragment_contact_us layout, guaranteed non-null by bind.
 */
public final class FragmentContactUsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText Descroption;

  @NonNull
  public final EditText Email;

  @NonNull
  public final Button Send;

  @NonNull
  public final Button backBtn;

  @NonNull
  public final Button eraseEmail;

  /**
   * Only bind reaches this constructor, and only after every lookup returned a view.
   */
  private FragmentContactUsBinding(@NonNull LinearLayout rootView, @NonNull EditText Descroption,
      @NonNull EditText Email, @NonNull Button Send, @NonNull Button backBtn,
      @NonNull Button eraseEmail) {
    this.rootView = rootView;
    this.Descroption = Descroption;
    this.Email = Email;
    this.Send = Send;
    this.backBtn = backBtn;
    this.eraseEmail = eraseEmail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContactUsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContactUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout params but not attached during inflation; with
    // attachToParent true it must be non-null or addView throws.
    View root = inflater.inflate(R.layout.fragment_contact_us, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContactUsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      // If rootView is not a ViewGroup, findChildViewById finds nothing, so bind throws for
      // Descroption, the first id, rather than failing on the cast.
      id = R.id.Descroption;
      EditText Descroption = ViewBindings.findChildViewById(rootView, id);
      if (Descroption == null) {
        break missingId;
      }

      id = R.id.Email;
      EditText Email = ViewBindings.findChildViewById(rootView, id);
      if (Email == null) {
        break missingId;
      }

      id = R.id.Send;
      Button Send = ViewBindings.findChildViewById(rootView, id);
      if (Send == null) {
        break missingId;
      }

      id = R.id.back_btn;
      Button backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.eraseEmail;
      Button eraseEmail = ViewBindings.findChildViewById(rootView, id);
      if (eraseEmail == null) {
        break missingId;
      }

      // The LinearLayout cast happens only here, after all children are found.
      return new FragmentContactUsBinding((LinearLayout) rootView, Descroption, Email, Send, backBtn,
          eraseEmail);
    }
    // id holds whichever lookup failed; because each failure breaks out at once, that is the first
    // missing child in the order above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
