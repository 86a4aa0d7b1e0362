/*
 * Holds the static navigation action out of the contact screen, which carries no arguments and
 * only names the dashboard action id.
 */
package com.mirolin.stickers.ui.fragments;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.mirolin.stickers.R;

public class ContactUsFragmentDirections {
  private ContactUsFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionContactUsFragmentToDashboardFragment() {
    return new ActionOnlyNavDirections(R.id.action_contactUsFragment_to_dashboardFragment);
  }
}
