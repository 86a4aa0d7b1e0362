/*
 * Builds the navigation action from the sticker detail screen to the sticker category screen,
 * carrying one required CategoryModel. The static factory creates the action and setCategoryModel
 * can replace its model. For the navigation library, getArguments packs the model into a Bundle
 * under "categoryModel" and getActionId supplies the action's resource id. equals and hashCode
 * combine the model with that id.
 */
package com.mirolin.stickers.ui.fragments;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.mirolin.stickers.R;
import com.mirolin.stickers.models.CategoryModel;

import java.io.Serializable;
import java.util.HashMap;

public class StickersDetailFragmentDirections {
  /**
   * The private constructor leaves the static factory as the only entry point.
   */
  private StickersDetailFragmentDirections() {
  }

  @NonNull
  public static ActionStickersDetailFragmentToStickerCatFragment actionStickersDetailFragmentToStickerCatFragment(
      @NonNull CategoryModel categoryModel) {
    return new ActionStickersDetailFragmentToStickerCatFragment(categoryModel);
  }

  public static class ActionStickersDetailFragmentToStickerCatFragment implements NavDirections {
    /**
     * Map from argument name to value; it only ever holds the key "categoryModel".
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionStickersDetailFragmentToStickerCatFragment(
        @NonNull CategoryModel categoryModel) {
      // The annotation is not checked at runtime, so null is rejected here and the argument is
      // always present.
      if (categoryModel == null) {
        throw new IllegalArgumentException("Argument \"categoryModel\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("categoryModel", categoryModel);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionStickersDetailFragmentToStickerCatFragment setCategoryModel(
        @NonNull CategoryModel categoryModel) {
      if (categoryModel == null) {
        throw new IllegalArgumentException("Argument \"categoryModel\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("categoryModel", categoryModel);
      // Returns this so calls can be chained.
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // The constructor always stores the key, so the Bundle normally carries the model.
      if (arguments.containsKey("categoryModel")) {
        CategoryModel categoryModel = (CategoryModel) arguments.get("categoryModel");
        // Parcelable storage is chosen first; a null value also lands here because casting null
        // succeeds.
        if (Parcelable.class.isAssignableFrom(CategoryModel.class) || categoryModel == null) {
          __result.putParcelable("categoryModel", Parcelable.class.cast(categoryModel));
        } else if (Serializable.class.isAssignableFrom(CategoryModel.class)) {
          // Fallback for a model type that is only Serializable.
          __result.putSerializable("categoryModel", Serializable.class.cast(categoryModel));
        } else {
          throw new UnsupportedOperationException(CategoryModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public CategoryModel getCategoryModel() {
      return (CategoryModel) arguments.get("categoryModel");
    }

    @Override
    public int getActionId() {
      // A fixed resource id that names the action in the navigation graph, so two actions of this
      // class always have the same id.
      return R.id.action_stickersDetailFragment_to_stickerCatFragment;
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionStickersDetailFragmentToStickerCatFragment that = (ActionStickersDetailFragmentToStickerCatFragment) object;
      // Key presence is compared first so that a stored null and a missing key do not count as
      // equal.
      if (arguments.containsKey("categoryModel") != that.arguments.containsKey("categoryModel")) {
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
      // Example: for a model hash of 5, the result is 31*(31*1+5) + actionId = 1116 + actionId.
      // Any int overflow wraps silently.
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionStickersDetailFragmentToStickerCatFragment(actionId=" + getActionId() + "){"
          + "categoryModel=" + getCategoryModel()
          + "}";
    }
  }
}
