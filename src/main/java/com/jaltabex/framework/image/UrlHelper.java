package com.jaltabex.framework.image;

import android.support.annotation.NonNull;

import com.jaltabex.common.util.StringUtils;
import com.jaltabex.framework.http.ApiClient;

public class UrlHelper {
    public static String toAbsoluteUrl(@NonNull String url) {
        if (StringUtils.isEmpty(url)) {
            return "";
        }
        String imageBaseUrl = ApiClient.getInstance().getImageBaseUrl();
        String bucketName = ApiClient.getInstance().getImageBucket();
        if (!url.startsWith("http://") && !url.startsWith("https://") && !url.startsWith("file://") && !url.startsWith("www.")) {
            // Example with base B and bucket "imgs": "imgs/a.png" becomes "B/a.png", "/a.png"
            // becomes "B/a.png", and "a.png" gets a slash added to become "B/a.png".
            if (url.startsWith(bucketName)) {
                // Only the leading bucket name is swapped for the base url.
                url = imageBaseUrl + url.substring(bucketName.length());
            } else if (url.startsWith("/")) {
                url = imageBaseUrl + url;
            } else {
                url = imageBaseUrl + "/" + url;
            }
        }
        return url;
    }
}
