/*
 * Builds the navigation actions that leave the sticker maker screen. The dashboard action carries
 * no arguments, so it is just its resource ID wrapped in ActionOnlyNavDirections. The main action
 * carries a required selectedOption string in a private map. That map is rejected if null on
 * construction or in its setter, and getArguments turns it into a Bundle. equals and hashCode of
 * the main action combine the string with its resource ID.
 */
package com.mirolin.stickers.ui.fragments;

import android.annotation.SuppressLint;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.mirolin.stickers.R;

import java.util.HashMap;

public class StickerMakerFragmentDirections {
    private StickerMakerFragmentDirections() {
    }

    @NonNull
    public static NavDirections actionStickerMakerFragmentToDashboardFragment() {
        // This action passes no arguments, so ActionOnlyNavDirections needs only the ID and its
        // getArguments gives an empty bundle.
        return new ActionOnlyNavDirections(R.id.action_stickerMakerFragment_to_dashboardFragment);
    }

    @NonNull
    public static ActionStickerMakerFragmentToMainFragment actionStickerMakerFragmentToMainFragment(@NonNull String selectedOption) {
        return new ActionStickerMakerFragmentToMainFragment(selectedOption);
    }

    public static class ActionStickerMakerFragmentToMainFragment implements NavDirections {
        /**
         * The map holds only the "selectedOption" entry, which is set at construction and can be
         * replaced through setSelectedOption.
         */
        private final HashMap arguments;

        /**
         * The constructor is private, so the static factory is the entry point, and a null
         * selectedOption throws before the action exists.
         */
        private ActionStickerMakerFragmentToMainFragment(@NonNull String selectedOption) {
            this.arguments = new HashMap();
            if (selectedOption != null) {
                this.arguments.put("selectedOption", selectedOption);
                return;
            }
            throw new IllegalArgumentException("Argument \"selectedOption\" is marked as non-null but was passed a null value.");
        }

        @NonNull
        public ActionStickerMakerFragmentToMainFragment setSelectedOption(@NonNull String selectedOption) {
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
                // The string goes into the bundle under "selectedOption", the key the main
                // destination reads.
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
            ActionStickerMakerFragmentToMainFragment that = (ActionStickerMakerFragmentToMainFragment) object;
            // Key presence is compared first, then the strings with equals, then the action IDs.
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
            // For example, a string hashCode of 3 gives (3 + 31) * 31 = 1054 plus the action ID.
            return ((result + 31) * 31) + getActionId();
        }

        public String toString() {
            return "ActionStickerMakerFragmentToMainFragment(actionId=" + getActionId() + "){selectedOption=" + getSelectedOption() + "}";
        }

        public int getActionId() {
            // The resource ID of the navigation action from the sticker maker to the main
            // destination.
            return R.id.action_stickerMakerFragment_to_mainFragment;
        }
    }
}
