/*
 * Holds the one required CategoryModel argument for the sticker maker destination, stored under
 * the key "CategoryModel" with a capital C. Bundle keys are case-sensitive, so a value written
 * under "categoryModel" is not found here. fromBundle and fromSavedStateHandle read and check the
 * value, Builder assembles it on the sending side, and toBundle and toSavedStateHandle write it
 * back under the same key. Each way of creating an instance throws on a missing or null model, so
 * a built instance always holds one.
 */
package com.mirolin.stickers.ui.fragments;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import com.mirolin.stickers.models.CategoryModel;

import java.io.Serializable;
import java.util.HashMap;

public class StickerMakerFragmentArgs implements NavArgs {
    /**
     * The map only ever holds the "CategoryModel" entry, filled once at creation and never changed
     * by this class afterwards.
     */
    private final HashMap arguments = new HashMap();

    private StickerMakerFragmentArgs() {
    }

    /**
     * Copying the builder's map keeps this instance independent of later edits to the builder.
     */
    private StickerMakerFragmentArgs(HashMap argumentsMap) {
        this.arguments.putAll(argumentsMap);
    }

    public static StickerMakerFragmentArgs fromBundle(Bundle bundle) {
        StickerMakerFragmentArgs __result = new StickerMakerFragmentArgs();
        // The app's class loader is needed so that the bundle can rebuild a CategoryModel during
        // unparcelling.
        bundle.setClassLoader(StickerMakerFragmentArgs.class.getClassLoader());
        // A missing key throws IllegalArgumentException, a type that is neither Parcelable nor
        // Serializable throws UnsupportedOperationException, and a stored null throws
        // IllegalArgumentException.
        if (bundle.containsKey("CategoryModel")) {
            if (Parcelable.class.isAssignableFrom(CategoryModel.class) || Serializable.class.isAssignableFrom(CategoryModel.class)) {
                CategoryModel categoryModel = (CategoryModel) bundle.get("CategoryModel");
                if (categoryModel != null) {
                    __result.arguments.put("CategoryModel", categoryModel);
                    return __result;
                }
                throw new IllegalArgumentException("Argument \"CategoryModel\" is marked as non-null but was passed a null value.");
            }
            throw new UnsupportedOperationException(CategoryModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
        throw new IllegalArgumentException("Required argument \"CategoryModel\" is missing and does not have an android:defaultValue");
    }

    public static StickerMakerFragmentArgs fromSavedStateHandle(SavedStateHandle savedStateHandle) {
        StickerMakerFragmentArgs __result = new StickerMakerFragmentArgs();
        // There is no class loader step and no type test here; the handle's object is cast
        // directly.
        if (savedStateHandle.contains("CategoryModel")) {
            CategoryModel categoryModel = (CategoryModel) savedStateHandle.get("CategoryModel");
            if (categoryModel != null) {
                __result.arguments.put("CategoryModel", categoryModel);
                return __result;
            }
            throw new IllegalArgumentException("Argument \"CategoryModel\" is marked as non-null but was passed a null value.");
        }
        throw new IllegalArgumentException("Required argument \"CategoryModel\" is missing and does not have an android:defaultValue");
    }

    @NonNull
    public CategoryModel getCategoryModel() {
        // Returns the stored reference itself, which is never null on an instance built through
        // this class.
        return (CategoryModel) this.arguments.get("CategoryModel");
    }

    @SuppressLint("RestrictedApi")
    public Bundle toBundle() {
        Bundle __result = new Bundle();
        if (this.arguments.containsKey("CategoryModel")) {
            CategoryModel categoryModel = (CategoryModel) this.arguments.get("CategoryModel");
            // Casting null to Parcelable succeeds, so a null value also goes through
            // putParcelable. Otherwise a Serializable type uses putSerializable.
            if (Parcelable.class.isAssignableFrom(CategoryModel.class) || categoryModel == null) {
                __result.putParcelable("CategoryModel", (Parcelable) Parcelable.class.cast(categoryModel));
            } else if (Serializable.class.isAssignableFrom(CategoryModel.class)) {
                __result.putSerializable("CategoryModel", (Serializable) Serializable.class.cast(categoryModel));
            } else {
                throw new UnsupportedOperationException(CategoryModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        return __result;
    }

    @SuppressLint("RestrictedApi")
    public SavedStateHandle toSavedStateHandle() {
        // Fills a new SavedStateHandle under "CategoryModel" so that fromSavedStateHandle can read
        // the same key back.
        SavedStateHandle __result = new SavedStateHandle();
        if (this.arguments.containsKey("CategoryModel")) {
            CategoryModel categoryModel = (CategoryModel) this.arguments.get("CategoryModel");
            if (Parcelable.class.isAssignableFrom(CategoryModel.class) || categoryModel == null) {
                __result.set("CategoryModel", (Parcelable) Parcelable.class.cast(categoryModel));
            } else if (Serializable.class.isAssignableFrom(CategoryModel.class)) {
                __result.set("CategoryModel", (Serializable) Serializable.class.cast(categoryModel));
            } else {
                throw new UnsupportedOperationException(CategoryModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        return __result;
    }

    public boolean equals(Object object) {
        boolean isEqual = true;
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        StickerMakerFragmentArgs that = (StickerMakerFragmentArgs) object;
        // Differing key presence means the two are not equal; otherwise CategoryModel.equals
        // decides.
        if (this.arguments.containsKey("CategoryModel") != that.arguments.containsKey("CategoryModel")) {
            return false;
        }
        if (getCategoryModel() != null) {
            return getCategoryModel().equals(that.getCategoryModel());
        }
        if (that.getCategoryModel() != null) {
            isEqual = false;
        }
        return isEqual;
    }

    public int hashCode() {
        // For example, a model hashCode of 12 gives 43 and a null model gives 31.
        return 31 + (getCategoryModel() != null ? getCategoryModel().hashCode() : 0);
    }

    public String toString() {
        return "StickerMakerFragmentArgs{CategoryModel=" + getCategoryModel() + "}";
    }

    public static final class Builder {
        private final HashMap arguments;

        /**
         * The copy isolates this builder from the original, so setCategoryModel here does not
         * change that instance.
         */
        public Builder(StickerMakerFragmentArgs original) {
            this.arguments = new HashMap();
            this.arguments.putAll(original.arguments);
        }

        /**
         * The parameter shares its name with the type; checking it here ensures build() always has
         * a model to copy.
         */
        public Builder(CategoryModel CategoryModel) {
            this.arguments = new HashMap();
            if (CategoryModel != null) {
                this.arguments.put("CategoryModel", CategoryModel);
                return;
            }
            throw new IllegalArgumentException("Argument \"CategoryModel\" is marked as non-null but was passed a null value.");
        }

        @NonNull
        public StickerMakerFragmentArgs build() {
            // Each build call yields a new instance holding its own copy of the current map.
            return new StickerMakerFragmentArgs(this.arguments);
        }

        @NonNull
        public Builder setCategoryModel(@NonNull CategoryModel CategoryModel) {
            if (CategoryModel != null) {
                this.arguments.put("CategoryModel", CategoryModel);
                return this;
            }
            throw new IllegalArgumentException("Argument \"CategoryModel\" is marked as non-null but was passed a null value.");
        }

        @NonNull
        public CategoryModel getCategoryModel() {
            return (CategoryModel) this.arguments.get("CategoryModel");
        }
    }
}
