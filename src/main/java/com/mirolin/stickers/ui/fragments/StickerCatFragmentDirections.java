/*
 * Builds the navigation actions that leave the sticker category screen: one to a detail
 * destination carrying a StickerModel, and one to a main destination carrying a selectedOption
 * string. Each static factory returns an action object that keeps its argument in a private map
 * and rejects null both when constructed and in its setter. The navigation controller reads
 * getArguments, which turns the map into a Bundle, and getActionId, which returns a resource
 * constant. equals and hashCode combine the argument with that ID.
 */
package com.mirolin.stickers.ui.fragments;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.mirolin.stickers.R;
import com.mirolin.stickers.models.StickerModel;

import java.io.Serializable;
import java.util.HashMap;

public class StickerCatFragmentDirections {
    /**
     * The constructor is private because the class only offers static factories.
     */
    private StickerCatFragmentDirections() {
    }

    @NonNull
    public static ActionStickerCatFragmentToStickersDetailFragment actionStickerCatFragmentToStickersDetailFragment(@NonNull StickerModel StickerModel) {
        return new ActionStickerCatFragmentToStickersDetailFragment(StickerModel);
    }

    @NonNull
    public static ActionStickerCatFragmentToMainFragment actionStickerCatFragmentToMainFragment(@NonNull String selectedOption) {
        return new ActionStickerCatFragmentToMainFragment(selectedOption);
    }

    public static class ActionStickerCatFragmentToStickersDetailFragment implements NavDirections {
        /**
         * This map only ever holds the "StickerModel" entry. The capitalised key must match what
         * the receiving side reads.
         */
        private final HashMap arguments;

        private ActionStickerCatFragmentToStickersDetailFragment(@NonNull StickerModel StickerModel) {
            this.arguments = new HashMap();
            if (StickerModel != null) {
                this.arguments.put("StickerModel", StickerModel);
                return;
            }
            throw new IllegalArgumentException("Argument \"StickerModel\" is marked as non-null but was passed a null value.");
        }

        @NonNull
        public ActionStickerCatFragmentToStickersDetailFragment setStickerModel(@NonNull StickerModel StickerModel) {
            if (StickerModel != null) {
                this.arguments.put("StickerModel", StickerModel);
                return this;
            }
            throw new IllegalArgumentException("Argument \"StickerModel\" is marked as non-null but was passed a null value.");
        }

        @SuppressLint("RestrictedApi")
        @NonNull
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            if (this.arguments.containsKey("StickerModel")) {
                // The local variable has the same name as the class. In StickerModel == null and
                // the put calls the name means the variable, while StickerModel.class and the
                // casts still mean the type.
                StickerModel StickerModel = (StickerModel) this.arguments.get("StickerModel");
                // A Parcelable model goes into the bundle with putParcelable, and otherwise with
                // putSerializable if the type is Serializable. A type that is neither throws
                // UnsupportedOperationException when the arguments are read, not when the action
                // is built.
                if (Parcelable.class.isAssignableFrom(StickerModel.class) || StickerModel == null) {
                    __result.putParcelable("StickerModel", (Parcelable) Parcelable.class.cast(StickerModel));
                } else if (Serializable.class.isAssignableFrom(StickerModel.class)) {
                    __result.putSerializable("StickerModel", (Serializable) Serializable.class.cast(StickerModel));
                } else {
                    throw new UnsupportedOperationException(StickerModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            }
            return __result;
        }

        @NonNull
        public StickerModel getStickerModel() {
            return (StickerModel) this.arguments.get("StickerModel");
        }

        public boolean equals(Object object) {
            boolean isEqual = true;
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionStickerCatFragmentToStickersDetailFragment that = (ActionStickerCatFragmentToStickersDetailFragment) object;
            // Key presence is compared first, then the models through their own equals, then the
            // action IDs.
            if (this.arguments.containsKey("StickerModel") != that.arguments.containsKey("StickerModel")) {
                return false;
            }
            if (getStickerModel() != null) {
                if (!getStickerModel().equals(that.getStickerModel())) {
                    return false;
                }
            } else if (that.getStickerModel() != null) {
                return false;
            }
            if (getActionId() != that.getActionId()) {
                isEqual = false;
            }
            return isEqual;
        }

        public int hashCode() {
            int result;
            if (getStickerModel() != null) {
                result = getStickerModel().hashCode();
            } else {
                result = 0;
            }
            // For example, a model with hashCode 7 gives (7 + 31) * 31 = 1178 plus the action ID,
            // and a null model gives 961 plus the ID.
            return ((result + 31) * 31) + getActionId();
        }

        public String toString() {
            return "ActionStickerCatFragmentToStickersDetailFragment(actionId=" + getActionId() + "){StickerModel=" + getStickerModel() + "}";
        }

        public int getActionId() {
            // The navigation resource ID that the navigation controller resolves to the target
            // destination.
            return R.id.action_stickerCatFragment_to_stickersDetailFragment;
        }
    }

    public static class ActionStickerCatFragmentToMainFragment implements NavDirections {
        private final HashMap arguments;

        /**
         * The constructor is private so that the static factory is the only way to build this
         * action, and a null selectedOption throws at once.
         */
        private ActionStickerCatFragmentToMainFragment(@NonNull String selectedOption) {
            this.arguments = new HashMap();
            if (selectedOption != null) {
                this.arguments.put("selectedOption", selectedOption);
                return;
            }
            throw new IllegalArgumentException("Argument \"selectedOption\" is marked as non-null but was passed a null value.");
        }

        @NonNull
        public ActionStickerCatFragmentToMainFragment setSelectedOption(@NonNull String selectedOption) {
            if (selectedOption != null) {
                this.arguments.put("selectedOption", selectedOption);
                return this;
            }
            throw new IllegalArgumentException("Argument \"selectedOption\" is marked as non-null but was passed a null value.");
        }

        @SuppressLint("RestrictedApi")
        @NonNull
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            if (this.arguments.containsKey("selectedOption")) {
                // The string goes in with putString under "selectedOption", the key the receiving
                // side reads.
                __result.putString("selectedOption", (String) this.arguments.get("selectedOption"));
            }
            return __result;
        }

        @NonNull
        public String getSelectedOption() {
            return (String) this.arguments.get("selectedOption");
        }

        public boolean equals(Object object) {
            boolean isEqual = true;
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionStickerCatFragmentToMainFragment that = (ActionStickerCatFragmentToMainFragment) object;
            // A mismatch in key presence is decided first; the strings and then the action IDs are
            // compared after it.
            if (this.arguments.containsKey("selectedOption") != that.arguments.containsKey("selectedOption")) {
                return false;
            }
            if (getSelectedOption() != null) {
                if (!getSelectedOption().equals(that.getSelectedOption())) {
                    return false;
                }
            } else if (that.getSelectedOption() != null) {
                return false;
            }
            if (getActionId() != that.getActionId()) {
                isEqual = false;
            }
            return isEqual;
        }

        public int hashCode() {
            int result;
            if (getSelectedOption() != null) {
                result = getSelectedOption().hashCode();
            } else {
                result = 0;
            }
            // For example, a selectedOption with hashCode 10 gives (10 + 31) * 31 = 1271 plus the
            // action ID.
            return ((result + 31) * 31) + getActionId();
        }

        public String toString() {
            return "ActionStickerCatFragmentToMainFragment(actionId=" + getActionId() + "){selectedOption=" + getSelectedOption() + "}";
        }

        public int getActionId() {
            return R.id.action_stickerCatFragment_to_mainFragment;
        }
    }
}
