/*
 * Persists small pieces of app state in Android SharedPreferences, each under its own preferences
 * file and key, with model objects stored as Gson JSON strings. Each setter writes with apply(),
 * which updates the in-memory copy at once and writes to disk in the background. Each getter reads
 * the same file and key back. When nothing has been saved, a getter returns a new empty model or
 * an empty string.
 */
package com.mirolin.stickers.utility;

import android.content.Context;

import com.google.gson.Gson;
import com.mirolin.stickers.models.CountryModel;
import com.mirolin.stickers.models.LoginModel;

public class SharedUtility {

    /**
     * Serialises the whole model to JSON and replaces any earlier value under "Data" in
     * "LoginInfo", the same file and key that RetrieveSignUp reads.
     */
    public static void SaveInfo(Context context, LoginModel loginModel) {
        Gson gson = new Gson();
        String json = gson.toJson(loginModel);
        context.getSharedPreferences("LoginInfo", Context.MODE_PRIVATE).edit().putString("Data", json).apply();
    }

    public static LoginModel RetrieveSignUp(Context context) {
        String json = context.getSharedPreferences("LoginInfo", Context.MODE_PRIVATE).getString("Data", null);
        Gson gson = new Gson();

        // With no saved entry, for example before SaveInfo has ever run, a default-constructed
        // LoginModel is returned instead of null.
        if (json == null) {
            return new LoginModel();
        } else {
            return gson.fromJson(json, LoginModel.class);
        }
    }

    /**
     * LoginState and SaveAdsState both use the key "state", but in separate preference files, so
     * neither overwrites the other.
     */
    public static void LoginState(Context context, String state) {
        context.getSharedPreferences("LoginState", Context.MODE_PRIVATE).edit().putString("state", state).apply();
    }

    public static String GetLoginState(Context context) {
        // Returns "" when no state has been saved yet.
        return context.getSharedPreferences("LoginState", Context.MODE_PRIVATE).getString("state", "");
    }

    public static void SaveSelectedOption(Context context, String state) {
        context.getSharedPreferences("SelectedOption", Context.MODE_PRIVATE).edit().putString("option", state).apply();
    }

    public static String GetSelectedOption(Context context) {
        return context.getSharedPreferences("SelectedOption", Context.MODE_PRIVATE).getString("option", "");
    }

    public static void saveLanguage(Context context, CountryModel countryModel) {
        Gson gson = new Gson();
        String json = gson.toJson(countryModel);
        context.getSharedPreferences("SelectedLanguage", Context.MODE_PRIVATE).edit().putString("language", json).apply();
    }

    public static CountryModel GetLanguage(Context context) {
        String json = context.getSharedPreferences("SelectedLanguage", Context.MODE_PRIVATE).getString("language", null);
        Gson gson = new Gson();

        // With no saved language, a new CountryModel is returned instead of null.
        if (json == null) {
            return new CountryModel();
        } else {
            return gson.fromJson(json, CountryModel.class);
        }
    }

    public static void SaveAdsState(Context context, String state) {
        context.getSharedPreferences("AdsState", Context.MODE_PRIVATE).edit().putString("state", state).apply();
    }

    public static String GetAdsState(Context context) {
        return context.getSharedPreferences("AdsState", Context.MODE_PRIVATE).getString("state", "");
    }
}
