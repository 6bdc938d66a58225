/*
 * Public fields holding the image_id, url and t_url of an upload.
 */
package com.jaltabex.store_chart.http.model;

public class UploadImgResponse {
    public String image_id;
    public String url;
    public String t_url;
}
