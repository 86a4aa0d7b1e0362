package com.mirolin.stickers.models;

public class CountryModel {
    // locale is the language's display name shown in the list; code is what the locale is set to.
    String locale;
    String code;
    int countryFlag;
    int position;
    boolean selected;

    /**
     * Leaves every field at its default: null strings, zero flag and position, and unselected.
     */
    public CountryModel() {
    }

    public CountryModel(String locale, String code, int countryFlag, int position, boolean selected) {
        this.locale = locale;
        this.code = code;
        this.countryFlag = countryFlag;
        this.position = position;
        this.selected = selected;
    }

    public String getLocale() {
        return locale;
    }

    public String getCode() {
        return code;
    }

    public int getCountryFlag() {
        return countryFlag;
    }

    public int getPosition() {
        return position;
    }

    public boolean isSelected() {
        return selected;
    }

    /**
     * The only mutable field, so the list can move the selection between rows without rebuilding
     * the models.
     */
    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
