/*
 * Holds one user's login data as strings: id, name, device id, user type, password, token and
 * premium. The full constructor sets all seven fields. The empty constructor leaves them null, and
 * with no setters they stay null.
 */
package com.mirolin.stickers.models;

public class LoginModel {
    String id;
    String name;
    String deviceId;
    String userType;
    String password;
    String token;
    String premium;

    public LoginModel() {
    }

    public LoginModel(String id, String name, String deviceId, String userType, String password, String token, String premium) {
        this.id = id;
        this.name = name;
        this.deviceId = deviceId;
        this.userType = userType;
        this.password = password;
        this.token = token;
        this.premium = premium;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getUserType() {
        return userType;
    }

    public String getPassword() {
        return password;
    }

    public String getToken() {
        return token;
    }

    public String getPremium() {
        return premium;
    }
}
