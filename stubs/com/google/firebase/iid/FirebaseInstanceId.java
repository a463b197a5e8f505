/*
 * Stand-in for Firebase's FirebaseInstanceId: hands out this install's device token, made once and kept for the
 * process (Firebase's own registration server can't be had here).
 */
package com.google.firebase.iid;

import java.util.UUID;

public class FirebaseInstanceId {
    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();
    private final String token = UUID.randomUUID().toString();

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    public String getToken() {
        return token;
    }
}
