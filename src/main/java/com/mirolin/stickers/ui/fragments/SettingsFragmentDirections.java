/*
 * Static factories for the two navigation actions out of the settings screen. Each one wraps its
 * action id in an ActionOnlyNavDirections that carries no arguments.
 */
package com.mirolin.stickers.ui.fragments;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.mirolin.stickers.R;

 public class SettingsFragmentDirections {
   private SettingsFragmentDirections() {
   }

   public static NavDirections actionSettingsFragmentToDashboardFragment() {
     return new ActionOnlyNavDirections(R.id.action_settingsFragment_to_dashboardFragment);
   }

   public static NavDirections actionSettingsFragmentToContactUsFragment() {
     return new ActionOnlyNavDirections(R.id.action_settingsFragment_to_contactUsFragment);
   }
 }
