/*
 * Gives typed access to the views of the activity_enter_detail layout. Both inflate overloads
 * inflate that layout and pass its root to bind. bind looks up each required child by id and
 * builds the binding, or throws a NullPointerException naming the first id it cannot find. The
 * root must be a LinearLayout, since bind casts it.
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
 * Typed references to the back and submit buttons and the text field of the activity_enter_detail
 * layout, guaranteed non-null by bind.
 */
public final class ActivityEnterDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Named after the layout id "Detail" exactly as the id is spelled.
   */
  @NonNull
  public final EditText Detail;

  @NonNull
  public final Button backBtn;

  @NonNull
  public final Button submit;

  private ActivityEnterDetailBinding(@NonNull LinearLayout rootView, @NonNull EditText Detail,
      @NonNull Button backBtn, @NonNull Button submit) {
    this.rootView = rootView;
    this.Detail = Detail;
    this.backBtn = backBtn;
    this.submit = submit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEnterDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no layout params from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEnterDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and then calling addView keeps the parent's layout params without
    // attaching twice; a true attachToParent therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_enter_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEnterDetailBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.Detail;
      EditText Detail = ViewBindings.findChildViewById(rootView, id);
      if (Detail == null) {
        break missingId;
      }

      id = R.id.back_btn;
      Button backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.submit;
      Button submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new ActivityEnterDetailBinding((LinearLayout) rootView, Detail, backBtn, submit);
    }
    // Gives the full resource name, for example "com.mirolin.stickers:id/submit", for the error
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
