package com.quicksdk.entity;

/**
 * Stand-in for the channel SDK's signed-in user (a sign-in service, not rebuilt).
 */
public class UserInfo {
    private final String uid;
    private final String platformUid;
    private final String userName;
    private final String token;

    public UserInfo(String uid, String platformUid, String userName, String token) {
        this.uid = uid;
        this.platformUid = platformUid;
        this.userName = userName;
        this.token = token;
    }

    public String getUID() {
        return uid;
    }

    public String getPlatformUid() {
        return platformUid;
    }

    public String getUserName() {
        return userName;
    }

    public String getToken() {
        return token;
    }
}
