/*
 * Builds the two navigation actions that leave the main fragment: one to the sticker category
 * screen carrying a CategoryModel and one to the sticker detail screen carrying a StickerModel.
 * Each action keeps its single argument in a map under a fixed key and reports its action id from
 * R. getArguments copies that argument into a Bundle as Parcelable or Serializable, whichever the
 * class implements. equals and hashCode combine the argument and the action id.
 */
package com.mirolin.stickers.ui.fragments;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.mirolin.stickers.R;
import com.mirolin.stickers.models.CategoryModel;
import com.mirolin.stickers.models.StickerModel;

import java.io.Serializable;
import java.util.HashMap;

/**
 * The actions the pager's pages take through the main fragment's destination: a category's packs
 * and a pack's detail. The keys match what StickerCatFragmentArgs and StickersDetailFragmentArgs
 * read ("categoryModel", "StickerModel").
 */
public class MainFragmentDirections {
  /**
   * Private constructor: the class only holds the two static factories.
   */
  private MainFragmentDirections() {
  }

  /**
   * A null categoryModel is rejected by the action's constructor with an IllegalArgumentException.
   */
  @NonNull
  public static ActionMainFragmentToStickerCatFragment actionMainFragmentToStickerCatFragment(
      @NonNull CategoryModel categoryModel) {
    return new ActionMainFragmentToStickerCatFragment(categoryModel);
  }

  @NonNull
  public static ActionMainFragmentToStickersDetailFragment actionMainFragmentToStickersDetailFragment(
      @NonNull StickerModel StickerModel) {
    return new ActionMainFragmentToStickersDetailFragment(StickerModel);
  }

  public static class ActionMainFragmentToStickerCatFragment implements NavDirections {
    /**
     * A raw HashMap keyed by argument name; its raw type is why the methods below suppress
     * unchecked warnings.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionMainFragmentToStickerCatFragment(@NonNull CategoryModel categoryModel) {
      if (categoryModel == null) {
        throw new IllegalArgumentException("Argument \"categoryModel\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("categoryModel", categoryModel);
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("categoryModel")) {
        CategoryModel categoryModel = (CategoryModel) arguments.get("categoryModel");
        // CategoryModel implements Serializable but not Parcelable, so a non-null value skips this
        // branch and is stored with putSerializable; a null value would take this branch, since
        // casting null to Parcelable succeeds.
        if (Parcelable.class.isAssignableFrom(CategoryModel.class) || categoryModel == null) {
          __result.putParcelable("categoryModel", Parcelable.class.cast(categoryModel));
        } else if (Serializable.class.isAssignableFrom(CategoryModel.class)) {
          __result.putSerializable("categoryModel", Serializable.class.cast(categoryModel));
        } else {
          // Reached only for a class that implements neither interface; CategoryModel as declared
          // implements Serializable, so this does not run for it.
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
      return R.id.action_mainFragment_to_stickerCatFragment;
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionMainFragmentToStickerCatFragment that = (ActionMainFragmentToStickerCatFragment) object;
      if (arguments.containsKey("categoryModel") != that.arguments.containsKey("categoryModel")) {
        return false;
      }
      // CategoryModel does not override equals, so two actions are equal only when they hold the
      // same CategoryModel instance.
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
      // With argument hash h and action id a, the result is 31 * (31 * 1 + h) + a, that is 961 +
      // 31h + a, in int arithmetic that may wrap.
      result = 31 * result + (getCategoryModel() != null ? getCategoryModel().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionMainFragmentToStickerCatFragment(actionId=" + getActionId() + "){"
          + "categoryModel=" + getCategoryModel()
          + "}";
    }
  }

  public static class ActionMainFragmentToStickersDetailFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionMainFragmentToStickersDetailFragment(@NonNull StickerModel StickerModel) {
      if (StickerModel == null) {
        throw new IllegalArgumentException("Argument \"StickerModel\" is marked as non-null but was passed a null value.");
      }
      // The key is stored as spelled, "StickerModel" with a capital S, and getArguments uses the
      // same key for the Bundle.
      this.arguments.put("StickerModel", StickerModel);
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("StickerModel")) {
        StickerModel StickerModel = (StickerModel) arguments.get("StickerModel");
        // Which branch runs depends on whether StickerModel implements Parcelable or Serializable;
        // if it implements neither, getArguments throws an UnsupportedOperationException.
        if (Parcelable.class.isAssignableFrom(StickerModel.class) || StickerModel == null) {
          __result.putParcelable("StickerModel", Parcelable.class.cast(StickerModel));
        } else if (Serializable.class.isAssignableFrom(StickerModel.class)) {
          __result.putSerializable("StickerModel", Serializable.class.cast(StickerModel));
        } else {
          throw new UnsupportedOperationException(StickerModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public StickerModel getStickerModel() {
      return (StickerModel) arguments.get("StickerModel");
    }

    @Override
    public int getActionId() {
      return R.id.action_mainFragment_to_stickersDetailFragment;
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionMainFragmentToStickersDetailFragment that = (ActionMainFragmentToStickersDetailFragment) object;
      if (arguments.containsKey("StickerModel") != that.arguments.containsKey("StickerModel")) {
        return false;
      }
      // Equality here rests on StickerModel.equals, and null on both sides counts as equal.
      if (getStickerModel() != null ? !getStickerModel().equals(that.getStickerModel()) : that.getStickerModel() != null) {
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
      // Same formula as the category action: 961 plus 31 times the StickerModel hash, plus the
      // action id.
      result = 31 * result + (getStickerModel() != null ? getStickerModel().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionMainFragmentToStickersDetailFragment(actionId=" + getActionId() + "){"
          + "StickerModel=" + getStickerModel()
          + "}";
    }
  }
}
