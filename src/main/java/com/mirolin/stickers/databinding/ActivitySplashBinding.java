/*
 * Gives code typed access to the views of the activity_splash layout. Either inflate overload
 * builds the view tree and passes its root to bind. bind finds each required child under that root
 * by id, then builds the binding through the private constructor, so every instance holds non-null
 * fields. If a child is absent, bind throws instead of returning a partial binding. getRoot hands
 * back the same root that bind received.
 */
package com.mirolin.stickers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mirolin.stickers.R;

/**
 * Typed references to the splash content, the retry layout and its button in the activity_splash
 * layout, guaranteed non-null by bind.
 */
public final class ActivitySplashBinding implements ViewBinding {
  /**
   * The view given to bind, cast to RelativeLayout; getRoot returns it, and it is not one of the
   * looked-up children.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout SplashLayout;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LinearLayout noInterLayout;

  @NonNull
  public final ImageView textImage;

  @NonNull
  public final ImageView textImage2;

  @NonNull
  public final Button tryAgain;

  /**
   * Private, so bind is the only way to get an instance; it stores the arguments as given and
   * checks nothing itself.
   */
  private ActivitySplashBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout SplashLayout, @NonNull ImageView imageView,
      @NonNull LinearLayout noInterLayout, @NonNull ImageView textImage,
      @NonNull ImageView textImage2, @NonNull Button tryAgain) {
    this.rootView = rootView;
    this.SplashLayout = SplashLayout;
    this.imageView = imageView;
    this.noInterLayout = noInterLayout;
    this.textImage = textImage;
    this.textImage2 = textImage2;
    this.tryAgain = tryAgain;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, no container supplies layout params to the inflated root, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root rather than the
    // parent; the parent only supplies layout params, and attaching is done separately below. With
    // attachToParent true and a null parent, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.SplashLayout;
      RelativeLayout SplashLayout = ViewBindings.findChildViewById(rootView, id);
      if (SplashLayout == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.noInterLayout;
      LinearLayout noInterLayout = ViewBindings.findChildViewById(rootView, id);
      if (noInterLayout == null) {
        break missingId;
      }

      id = R.id.text_image;
      ImageView textImage = ViewBindings.findChildViewById(rootView, id);
      if (textImage == null) {
        break missingId;
      }

      id = R.id.text_image2;
      ImageView textImage2 = ViewBindings.findChildViewById(rootView, id);
      if (textImage2 == null) {
        break missingId;
      }

      id = R.id.tryAgain;
      Button tryAgain = ViewBindings.findChildViewById(rootView, id);
      if (tryAgain == null) {
        break missingId;
      }

      // rootView is cast only once every child is found; a root that is not a RelativeLayout fails
      // here with ClassCastException.
      return new ActivitySplashBinding((RelativeLayout) rootView, SplashLayout, imageView,
          noInterLayout, textImage, textImage2, tryAgain);
    }
    // id still holds the last id tried, which is the missing one. For example, if text_image is
    // absent, the earlier lookups succeeded, the message names text_image's resource, and tryAgain
    // is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
