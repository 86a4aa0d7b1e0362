/*
 * Builds the navigation requests that leave the dashboard screen, each pairing a destination
 * action id with the arguments that destination reads. The static factory methods are the only
 * entry points. Three of them return argument-free directions that hold just an action id. The
 * other two return the nested classes below, which keep their arguments in a private map and copy
 * them into a fresh Bundle when the navigation controller asks. Callers pass the result to a
 * NavController's navigate call, and every argument is checked for null when it is stored.
 */
package com.mirolin.stickers.ui.fragments;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.mirolin.stickers.R;
import com.mirolin.stickers.models.CategoryModel;

import java.io.Serializable;
import java.util.HashMap;

public class DashboardFragmentDirections {
  /**
   * Private so the class is never instantiated; it only groups the static factories and the nested
   * direction types.
   */
  private DashboardFragmentDirections() {
  }

  /**
   * The option string is required; passing null makes the constructor throw
   * IllegalArgumentException right away rather than failing later at the destination.
   */
  @NonNull
  public static ActionDashboardFragmentToMainFragment actionDashboardFragmentToMainFragment(
      @NonNull String selectedOption) {
    return new ActionDashboardFragmentToMainFragment(selectedOption);
  }

  @NonNull
  public static NavDirections actionDashboardFragmentToContactUsFragment() {
    // Carries no arguments, so the destination receives an empty Bundle and only the action id
    // decides where navigation goes.
    return new ActionOnlyNavDirections(R.id.action_dashboardFragment_to_contactUsFragment);
  }

  @NonNull
  public static NavDirections actionDashboardFragmentToSettingsFragment() {
    return new ActionOnlyNavDirections(R.id.action_dashboardFragment_to_settingsFragment);
  }

  @NonNull
  public static NavDirections actionDashboardFragmentToPrivacyFragment() {
    return new ActionOnlyNavDirections(R.id.action_dashboardFragment_to_privacyFragment);
  }

  /**
   * The category model is stored as is and only turned into a Parcelable or Serializable Bundle
   * entry when getArguments runs, so a model class implementing neither fails at that point, not
   * here.
   */
  @NonNull
  public static ActionDashboardFragmentToStickerMakerFragment actionDashboardFragmentToStickerMakerFragment(
      @NonNull CategoryModel CategoryModel) {
    return new ActionDashboardFragmentToStickerMakerFragment(CategoryModel);
  }

  public static class ActionDashboardFragmentToMainFragment implements NavDirections {
    /**
     * Raw map from argument name to value; the key string is the one written into the Bundle, so
     * it must match the name the destination reads.
     */
    private final HashMap arguments = new HashMap();

    private ActionDashboardFragmentToMainFragment(@NonNull String selectedOption) {
      // The NonNull annotation is not enforced at runtime, so null is rejected explicitly here and
      // again in the setter.
      if (selectedOption == null) {
        throw new IllegalArgumentException("Argument \"selectedOption\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("selectedOption", selectedOption);
    }

    /**
     * Replaces the stored option and returns this, so calls can be chained before navigating.
     */
    @NonNull
    public ActionDashboardFragmentToMainFragment setSelectedOption(
        @NonNull String selectedOption) {
      if (selectedOption == null) {
        throw new IllegalArgumentException("Argument \"selectedOption\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("selectedOption", selectedOption);
      return this;
    }

    @NonNull
    @Override
    public Bundle getArguments() {
      Bundle __outBundle = new Bundle();
      // The constructor always stores this key and nothing removes it, so in practice the entry is
      // always written.
      if (arguments.containsKey("selectedOption")) {
        String selectedOption = (String) arguments.get("selectedOption");
        __outBundle.putString("selectedOption", selectedOption);
      }
      return __outBundle;
    }

    @Override
    @IdRes
    public int getActionId() {
      return R.id.action_dashboardFragment_to_mainFragment;
    }

    @NonNull
    public String getSelectedOption() {
      return (String) arguments.get("selectedOption");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionDashboardFragmentToMainFragment that = (ActionDashboardFragmentToMainFragment) object;
      // Two directions are equal only when both hold the option, the options are equal by value
      // and the action ids match.
      if (arguments.containsKey("selectedOption") != that.arguments.containsKey("selectedOption")) {
        return false;
      }
      if (getSelectedOption() != null ? !getSelectedOption().equals(that.getSelectedOption()) : that.getSelectedOption() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // Starts from 1, mixes in the option hash, then the action id; with a null option the result
      // is 31*31 + actionId, that is 961 + actionId.
      result = 31 * result + (getSelectedOption() != null ? getSelectedOption().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionDashboardFragmentToMainFragment(actionId=" + getActionId() + "){"
          + "selectedOption=" + getSelectedOption()
          + "}";
    }
  }

  public static class ActionDashboardFragmentToStickerMakerFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionDashboardFragmentToStickerMakerFragment(
        @NonNull CategoryModel CategoryModel) {
      if (CategoryModel == null) {
        throw new IllegalArgumentException("Argument \"CategoryModel\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("CategoryModel", CategoryModel);
    }

    @NonNull
    public ActionDashboardFragmentToStickerMakerFragment setCategoryModel(
        @NonNull CategoryModel CategoryModel) {
      if (CategoryModel == null) {
        throw new IllegalArgumentException("Argument \"CategoryModel\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("CategoryModel", CategoryModel);
      return this;
    }

    @NonNull
    @Override
    public Bundle getArguments() {
      Bundle __outBundle = new Bundle();
      if (arguments.containsKey("CategoryModel")) {
        CategoryModel CategoryModel = (CategoryModel) arguments.get("CategoryModel");
        // The type test looks at the declared model class, not the stored object, so the same
        // branch is taken on every call; a null value would also take the Parcelable path, though
        // the constructor and setter never store one.
        if (Parcelable.class.isAssignableFrom(CategoryModel.class) || CategoryModel == null) {
          __outBundle.putParcelable("CategoryModel", Parcelable.class.cast(CategoryModel));
        } else if (Serializable.class.isAssignableFrom(CategoryModel.class)) {
          __outBundle.putSerializable("CategoryModel", Serializable.class.cast(CategoryModel));
        } else {
          // Reached only when the model class implements neither interface, and then on every
          // call.
          throw new UnsupportedOperationException(CategoryModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __outBundle;
    }

    @Override
    @IdRes
    public int getActionId() {
      return R.id.action_dashboardFragment_to_stickerMakerFragment;
    }

    @NonNull
    public CategoryModel getCategoryModel() {
      return (CategoryModel) arguments.get("CategoryModel");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionDashboardFragmentToStickerMakerFragment that = (ActionDashboardFragmentToStickerMakerFragment) object;
      if (arguments.containsKey("CategoryModel") != that.arguments.containsKey("CategoryModel")) {
        return false;
      }
      if (getCategoryModel() != null ? !getCategoryModel().equals(that.getCategoryModel()) : that.getCategoryModel() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getCategoryModel() != null ? getCategoryModel().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionDashboardFragmentToStickerMakerFragment(actionId=" + getActionId() + "){"
          + "CategoryModel=" + getCategoryModel()
          + "}";
    }
  }
}
