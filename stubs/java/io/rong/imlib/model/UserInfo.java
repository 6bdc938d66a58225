package io.rong.imlib.model;

import android.net.Uri;

/**
 * Stand-in for RongCloud IMLib (io.rong.imlib, no registry we reach serves it): who a user is in
 * the IM: id, name and picture.
 */
public class UserInfo {

    private final String userId;
    private final String name;
    private final Uri portraitUri;

    public UserInfo(String userId, String name, Uri portraitUri) {
        this.userId = userId;
        this.name = name;
        this.portraitUri = portraitUri;
    }
}
