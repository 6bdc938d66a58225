/*
 * Turns image addresses from the server into full URLs and, for shop-image URLs, swaps the size
 * suffix before ".jpg" for one matching the requested quality. The four suffixes are chosen once,
 * when the class is first loaded, from the screen width, and every later rewrite uses them.
 * Rewrites keep any query string by cutting it off first and appending it again at the end.
 */
package com.jaltabex.framework.fresco;

import com.jaltabex.common.util.DensityUtils;
import com.jaltabex.common.util.StringUtils;
import com.jaltabex.framework.http.RetrofitClient;

/**
 * @class describe ImageUrl构造器
 */
public class ImageUrlBuilder {

    /**
     * Defaults match the branch for widths of 1080 and up; the static block below always
     * overwrites all four.
     */
    public static String thumbSuffix = "_t.jpg";
    public static String smallSuffix = "_s.jpg";
    public static String middleSuffix = "_m.jpg";
    public static String largeSuffix = "_l.jpg";

    static {
        int width = DensityUtils.getScreenWidth();
        // For example a 720-pixel-wide screen falls into the second branch, so LARGE maps to
        // "_600.75.jpg".
        if (width < 720) {
            thumbSuffix = "_50.75.jpg";
            smallSuffix = "_200.75.jpg";
            middleSuffix = "_s.jpg";
            largeSuffix = "_m.jpg";

        } else if (width < 1080) {
            thumbSuffix = "_t.jpg";
            smallSuffix = "_250.75.jpg";
            middleSuffix = "_400.75.jpg";
            largeSuffix = "_600.75.jpg";

        } else {
            thumbSuffix = "_t.jpg";
            smallSuffix = "_s.jpg";
            middleSuffix = "_m.jpg";
            largeSuffix = "_l.jpg";
        }

    }

    public static String resolveUrl(String url) {
        if (StringUtils.isEmpty(url)) {
            return "";
        } else {
            String uploadBaseUrl = RetrofitClient.getInstance().getImageBaseUrl();
            String imagePathPrefix = RetrofitClient.getInstance().getImageFolder();

            if (!url.startsWith("http://") && !url.startsWith("https://") && !url.startsWith("file://") && !url.startsWith("www.")) {
                // 有可能返回完整路径
                if (url.startsWith(imagePathPrefix)){
                    url = uploadBaseUrl + url.substring(imagePathPrefix.length());
                } else if (url.startsWith("/")) {
                    url = uploadBaseUrl+ url;
                } else {
                    url = uploadBaseUrl+ "/" + url;
                }
            }
            return url;
        }
    }

    /**
     * Only shop-image URLs are rewritten; others come back just resolved. Example on a wide screen
     * with LARGE: ".../p_s.jpg?v=2" saves "?v=2", drops "_s.jpg?v=2" to leave ".../p", then gives
     * ".../p_l.jpg?v=2"; NORMAL adds no suffix, so the same input becomes ".../p?v=2".
     */
    public static String getQualityUrl(String url, final ImgQuality quality) {
        if (StringUtils.isEmpty(url)) {
            return "";
        } else {
            url = resolveUrl(url);
            if (isShopImage(url)) {
                String query = getQueryString(url);
                if (isJpgImage(url)) {
                    url = removeQualitySuffix(url);
                }

                //根据不同质量切换不同的url
                url = removeQueryString(url);
                switch (quality) {
                    case THUMB:
                        url += thumbSuffix;
                        break;
                    case SMALL:
                        url += smallSuffix;
                        break;
                    case MIDDLE:
                        url += middleSuffix;
                        break;
                    case LARGE:
                        url += largeSuffix;
                        break;
                    case NORMAL:
                    default:
                        break;
                }
                url += query;
            }
            return url;
        }
    }

    /**
     * Same rewrite as getQualityUrl with THUMB, always appending thumbSuffix.
     */
    public static String getThumbnailUrl(String url) {
        if (StringUtils.isEmpty(url)) {
            return "";
        } else {
            url = resolveUrl(url);
            if (isShopImage(url)) {
                String query = getQueryString(url);
                if (isJpgImage(url)) {
                    url = removeQualitySuffix(url);
                }
                //根据不同质量切换不同的url
                url = removeQueryString(url);
                url += thumbSuffix + query;
            }
            return url;
        }
    }

    public static boolean isShopImage(String url) {
        return url.contains("://shop-image");
    }

    public static boolean isJpgImage(String url) {
        // Matches ".jpg" anywhere in the string, including the query.
        return url.contains(".jpg");
    }

    /*
     * 去掉最后一个'_'及其后的质量后缀
     */
    private static String removeQualitySuffix(String url) {
        // Searching the query-free form keeps an '_' inside the query from being picked; the index
        // is still valid for the full URL because both share the same prefix, and cutting there
        // also drops the query.
        int index = removeQueryString(url).lastIndexOf('_');
        return index != -1 ? url.substring(0, index) : url;
    }

    private static String removeQueryString(String url) {
        int index = url.lastIndexOf('?');
        return index != -1 ? url.substring(0, index) : url;
    }

    private static String getQueryString(String url) {
        int index = url.lastIndexOf('?');
        // The returned query includes its leading '?', so it can be appended directly.
        return index != -1 ? url.substring(index, url.length()) : "";
    }
}
