/*
 * Builds the argument-free navigation action from the privacy screen to the dashboard; the private
 * constructor leaves only the static factory.
 */
package com.mirolin.stickers.ui.fragments;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.mirolin.stickers.R;

public class PrivacyFragmentDirections {
  private PrivacyFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionPrivacyFragmentToDashboardFragment() {
    return new ActionOnlyNavDirections(R.id.action_privacyFragment_to_dashboardFragment);
  }
}
