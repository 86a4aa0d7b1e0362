/*
 * Holds the one required CategoryModel argument for a navigation destination, kept in a private
 * map under the key "categoryModel". The receiving side builds an instance with fromBundle or
 * fromSavedStateHandle, and the sending side uses Builder. toBundle and toSavedStateHandle write
 * the value back under the same key, so a round trip reads what was written. Every path that
 * creates an instance rejects a missing or null model, so a built instance always holds a non-null
 * model. equals, hashCode and toString all read it through getCategoryModel.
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

public class StickerCatFragmentArgs implements NavArgs {
    /**
     * A raw map keyed by argument name that only ever holds the "categoryModel" entry. A factory
     * or the builder fills it once, and no method of this class changes it afterwards.
     */
    private final HashMap arguments = new HashMap();

    private StickerCatFragmentArgs() {
    }

    /**
     * The builder's entries are copied, so later setCategoryModel calls on that builder leave this
     * instance unchanged.
     */
    private StickerCatFragmentArgs(HashMap argumentsMap) {
        this.arguments.putAll(argumentsMap);
    }

    public static StickerCatFragmentArgs fromBundle(Bundle bundle) {
        StickerCatFragmentArgs __result = new StickerCatFragmentArgs();
        // CategoryModel is an app class, not a framework class, so the bundle needs this class
        // loader before it can unparcel the value.
        bundle.setClassLoader(StickerCatFragmentArgs.class.getClassLoader());
        // The checks run in a fixed order. A missing key throws IllegalArgumentException, a type
        // that is neither Parcelable nor Serializable throws UnsupportedOperationException, and a
        // key present with a null value throws IllegalArgumentException.
        if (bundle.containsKey("categoryModel")) {
            // The test is made on the class, not on the value, so it gives the same answer on
            // every call.
            if (Parcelable.class.isAssignableFrom(CategoryModel.class) || Serializable.class.isAssignableFrom(CategoryModel.class)) {
                CategoryModel categoryModel = (CategoryModel) bundle.get("categoryModel");
                if (categoryModel != null) {
                    __result.arguments.put("categoryModel", categoryModel);
                    return __result;
                }
                throw new IllegalArgumentException("Argument \"categoryModel\" is marked as non-null but was passed a null value.");
            }
            throw new UnsupportedOperationException(CategoryModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
        throw new IllegalArgumentException("Required argument \"categoryModel\" is missing and does not have an android:defaultValue");
    }

    public static StickerCatFragmentArgs fromSavedStateHandle(SavedStateHandle savedStateHandle) {
        StickerCatFragmentArgs __result = new StickerCatFragmentArgs();
        // Unlike fromBundle, this sets no class loader and makes no type test; the stored object
        // is cast straight to CategoryModel.
        if (savedStateHandle.contains("categoryModel")) {
            CategoryModel categoryModel = (CategoryModel) savedStateHandle.get("categoryModel");
            if (categoryModel != null) {
                __result.arguments.put("categoryModel", categoryModel);
                return __result;
            }
            throw new IllegalArgumentException("Argument \"categoryModel\" is marked as non-null but was passed a null value.");
        }
        throw new IllegalArgumentException("Required argument \"categoryModel\" is missing and does not have an android:defaultValue");
    }

    @NonNull
    public CategoryModel getCategoryModel() {
        // The stored reference is returned without a copy, so callers share the model held here.
        return (CategoryModel) this.arguments.get("categoryModel");
    }

    @SuppressLint("RestrictedApi")
    public Bundle toBundle() {
        Bundle __result = new Bundle();
        if (this.arguments.containsKey("categoryModel")) {
            CategoryModel categoryModel = (CategoryModel) this.arguments.get("categoryModel");
            // A Parcelable type goes through putParcelable. A null value also takes this branch,
            // because casting null to Parcelable succeeds.
            if (Parcelable.class.isAssignableFrom(CategoryModel.class) || categoryModel == null) {
                __result.putParcelable("categoryModel", (Parcelable) Parcelable.class.cast(categoryModel));
            } else if (Serializable.class.isAssignableFrom(CategoryModel.class)) {
                __result.putSerializable("categoryModel", (Serializable) Serializable.class.cast(categoryModel));
            } else {
                throw new UnsupportedOperationException(CategoryModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        return __result;
    }

    @SuppressLint("RestrictedApi")
    public SavedStateHandle toSavedStateHandle() {
        // Mirrors toBundle but fills a new SavedStateHandle, which fromSavedStateHandle can read
        // back under the same key.
        SavedStateHandle __result = new SavedStateHandle();
        if (this.arguments.containsKey("categoryModel")) {
            CategoryModel categoryModel = (CategoryModel) this.arguments.get("categoryModel");
            if (Parcelable.class.isAssignableFrom(CategoryModel.class) || categoryModel == null) {
                __result.set("categoryModel", (Parcelable) Parcelable.class.cast(categoryModel));
            } else if (Serializable.class.isAssignableFrom(CategoryModel.class)) {
                __result.set("categoryModel", (Serializable) Serializable.class.cast(categoryModel));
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
        StickerCatFragmentArgs that = (StickerCatFragmentArgs) object;
        // If only one side has the key the two differ; otherwise the decision passes to the models
        // themselves.
        if (this.arguments.containsKey("categoryModel") != that.arguments.containsKey("categoryModel")) {
            return false;
        }
        // When this model is non-null, CategoryModel.equals alone decides the result.
        if (getCategoryModel() != null) {
            return getCategoryModel().equals(that.getCategoryModel());
        }
        if (that.getCategoryModel() != null) {
            isEqual = false;
        }
        return isEqual;
    }

    public int hashCode() {
        // For example, a model with hashCode 5 gives 36 and a null model gives 31, so models that
        // are equal also hash equal.
        return 31 + (getCategoryModel() != null ? getCategoryModel().hashCode() : 0);
    }

    public String toString() {
        return "StickerCatFragmentArgs{categoryModel=" + getCategoryModel() + "}";
    }

    public static final class Builder {
        private final HashMap arguments;

        /**
         * The original's map is copied, so edits made on this builder never reach the original
         * instance.
         */
        public Builder(StickerCatFragmentArgs original) {
            this.arguments = new HashMap();
            this.arguments.putAll(original.arguments);
        }

        /**
         * Rejecting null here means build() cannot produce an instance without a model.
         */
        public Builder(CategoryModel categoryModel) {
            this.arguments = new HashMap();
            if (categoryModel != null) {
                this.arguments.put("categoryModel", categoryModel);
                return;
            }
            throw new IllegalArgumentException("Argument \"categoryModel\" is marked as non-null but was passed a null value.");
        }

        @NonNull
        public StickerCatFragmentArgs build() {
            // Each call makes a new instance with its own copy of the map, so one builder can
            // produce several independent argument objects.
            return new StickerCatFragmentArgs(this.arguments);
        }

        @NonNull
        public Builder setCategoryModel(@NonNull CategoryModel categoryModel) {
            if (categoryModel != null) {
                this.arguments.put("categoryModel", categoryModel);
                return this;
            }
            throw new IllegalArgumentException("Argument \"categoryModel\" is marked as non-null but was passed a null value.");
        }

        @NonNull
        public CategoryModel getCategoryModel() {
            return (CategoryModel) this.arguments.get("categoryModel");
        }
    }
}
