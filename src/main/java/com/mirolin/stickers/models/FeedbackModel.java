/*
 * Holds an email address and a feedback text as given to the constructor; both are read-only
 * afterwards.
 */
package com.mirolin.stickers.models;

public class FeedbackModel {
    String email;
    String feedback;

    public FeedbackModel(String email, String feedback) {
        this.email = email;
        this.feedback = feedback;
    }

    public String getEmail() {
        return email;
    }

    public String getFeedback() {
        return feedback;
    }
}
