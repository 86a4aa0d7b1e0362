/*
 * Holds the one required StickerModel navigation argument for the sticker detail screen and moves
 * it between a Bundle, a SavedStateHandle and an internal map keyed "StickerModel". fromBundle and
 * fromSavedStateHandle read and check the value, and throw if the key is missing or the value is
 * null. toBundle and toSavedStateHandle write the value back, choosing parcelable or serializable
 * storage from StickerModel's type. Builder either copies an existing instance's map or starts
 * from a required model, and build hands that map to the private constructor, which copies it
 * again. Equality and hash depend only on the sticker model.
 */
package com.mirolin.stickers.ui.fragments;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import com.mirolin.stickers.models.StickerModel;

import java.io.Serializable;
import java.util.HashMap;

public class StickersDetailFragmentArgs implements NavArgs {
  /**
   * Raw map from argument name to value; the only key ever stored is "StickerModel".
   */
  private final HashMap arguments = new HashMap();

  private StickersDetailFragmentArgs() {
  }

  private StickersDetailFragmentArgs(@NonNull HashMap argumentsMap) {
    // putAll copies the entries, so a Builder that keeps changing its own map after build does not
    // alter this instance.
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static StickersDetailFragmentArgs fromBundle(@NonNull Bundle bundle) {
    StickersDetailFragmentArgs __result = new StickersDetailFragmentArgs();
    // Setting the app's class loader lets bundle.get unmarshal a parcelled StickerModel; the
    // default loader may not find app classes.
    bundle.setClassLoader(StickersDetailFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("StickerModel")) {
      // This tests the StickerModel type, not the value, so every call takes the same branch.
      if (Parcelable.class.isAssignableFrom(StickerModel.class) || Serializable.class.isAssignableFrom(StickerModel.class)) {
        // The cast throws ClassCastException if something other than a StickerModel is stored
        // under the key.
        StickerModel stickerModel = (StickerModel) bundle.get("StickerModel");
        if (stickerModel == null) {
          throw new IllegalArgumentException("Argument \"StickerModel\" is marked as non-null but was passed a null value.");
        }
        __result.arguments.put("StickerModel", stickerModel);
      } else {
        throw new UnsupportedOperationException(StickerModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      // A missing key is an error because the argument has no default value to fall back on.
      throw new IllegalArgumentException("Required argument \"StickerModel\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static StickersDetailFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    StickersDetailFragmentArgs __result = new StickersDetailFragmentArgs();
    // Reads straight from the handle, so no class loader setup or type test is needed here.
    if (savedStateHandle.contains("StickerModel")) {
      StickerModel stickerModel = savedStateHandle.get("StickerModel");
      if (stickerModel == null) {
        throw new IllegalArgumentException("Argument \"StickerModel\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("StickerModel", stickerModel);
    } else {
      throw new IllegalArgumentException("Required argument \"StickerModel\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public StickerModel getStickerModel() {
    // Returns null only when the key is absent. Every public way to create an instance puts a
    // non-null value, so callers normally get a model.
    return (StickerModel) arguments.get("StickerModel");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("StickerModel")) {
      StickerModel stickerModel = (StickerModel) arguments.get("StickerModel");
      // Parcelable is tried first; a null value also takes this branch, because
      // Parcelable.class.cast(null) returns null instead of throwing.
      if (Parcelable.class.isAssignableFrom(StickerModel.class) || stickerModel == null) {
        __result.putParcelable("StickerModel", Parcelable.class.cast(stickerModel));
      } else if (Serializable.class.isAssignableFrom(StickerModel.class)) {
        __result.putSerializable("StickerModel", Serializable.class.cast(stickerModel));
      } else {
        throw new UnsupportedOperationException(StickerModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("StickerModel")) {
      StickerModel stickerModel = (StickerModel) arguments.get("StickerModel");
      if (Parcelable.class.isAssignableFrom(StickerModel.class) || stickerModel == null) {
        // Same type choice as toBundle, but the value goes into a new SavedStateHandle.
        __result.set("StickerModel", Parcelable.class.cast(stickerModel));
      } else if (Serializable.class.isAssignableFrom(StickerModel.class)) {
        __result.set("StickerModel", Serializable.class.cast(stickerModel));
      } else {
        throw new UnsupportedOperationException(StickerModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __result;
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    StickersDetailFragmentArgs that = (StickersDetailFragmentArgs) object;
    // Comparing key presence first keeps an instance holding a null value from equalling one with
    // no key, since getStickerModel returns null for both.
    if (arguments.containsKey("StickerModel") != that.arguments.containsKey("StickerModel")) {
      return false;
    }
    // Null-safe comparison that relies on StickerModel.equals.
    if (getStickerModel() != null ? !getStickerModel().equals(that.getStickerModel()) : that.getStickerModel() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Uses the usual 31-multiplier combine; for a model hash of 5 the result is 31*1+5 = 36, and
    // for a null model it is 31.
    result = 31 * result + (getStickerModel() != null ? getStickerModel().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "StickersDetailFragmentArgs{"
        + "StickerModel=" + getStickerModel()
        + "}";
  }

  /**
   * Mutable form of the arguments, used to create or change values before build.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(@NonNull StickersDetailFragmentArgs original) {
      // Copies the original's entries so that later set calls leave the original unchanged.
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public Builder(@NonNull StickerModel StickerModel) {
      // @NonNull is not enforced at runtime, so null is rejected here explicitly.
      if (StickerModel == null) {
        throw new IllegalArgumentException("Argument \"StickerModel\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("StickerModel", StickerModel);
    }

    @NonNull
    public StickersDetailFragmentArgs build() {
      // The constructor copies this map, so the builder can go on being changed and built again.
      StickersDetailFragmentArgs result = new StickersDetailFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setStickerModel(@NonNull StickerModel StickerModel) {
      if (StickerModel == null) {
        throw new IllegalArgumentException("Argument \"StickerModel\" is marked as non-null but was passed a null value.");
      }
      // put replaces any earlier model under the same key.
      this.arguments.put("StickerModel", StickerModel);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public StickerModel getStickerModel() {
      return (StickerModel) arguments.get("StickerModel");
    }
  }
}
