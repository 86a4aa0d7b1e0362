/*
 * Mutable holder for the current user's own rating value, five further rating strings and a flag
 * saying whether a rating has been given.
 */
package com.mirolin.stickers.models;

public class RatingModel {
    /**
     * All six values are kept as strings, so any numeric use needs parsing by the caller.
     */
    String MyRate,Rate1,Rate2,Rate3,Rate4,Rate5;
    /**
     * The false default has no effect in practice, since the only constructor always assigns
     * isRated.
     */
    boolean isRated=false;

    public RatingModel(String myRate, String rate1, String rate2, String rate3, String rate4, String rate5, boolean isRated) {
        MyRate = myRate;
        Rate1 = rate1;
        Rate2 = rate2;
        Rate3 = rate3;
        Rate4 = rate4;
        Rate5 = rate5;
        this.isRated = isRated;
    }

    public boolean isRated() {
        return isRated;
    }

    public void setRated(boolean rated) {
        isRated = rated;
    }

    public String getMyRate() {
        return MyRate;
    }

    public void setMyRate(String myRate) {
        MyRate = myRate;
    }

    public String getRate1() {
        return Rate1;
    }

    public void setRate1(String rate1) {
        Rate1 = rate1;
    }

    public String getRate2() {
        return Rate2;
    }

    public void setRate2(String rate2) {
        Rate2 = rate2;
    }

    public String getRate3() {
        return Rate3;
    }

    public void setRate3(String rate3) {
        Rate3 = rate3;
    }

    public String getRate4() {
        return Rate4;
    }

    public void setRate4(String rate4) {
        Rate4 = rate4;
    }

    public String getRate5() {
        return Rate5;
    }

    public void setRate5(String rate5) {
        Rate5 = rate5;
    }
}
