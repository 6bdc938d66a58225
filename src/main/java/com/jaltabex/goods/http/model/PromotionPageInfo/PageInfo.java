/*
 * Carries the same page values as Info except tmpl, plus one nested Info, again as plain fields
 * with paired getters and setters. No field is copied or checked, and getInfo returns null until
 * setInfo is called. The top-level fields and the ones inside the nested Info are independent, so
 * setting this page_id leaves the nested one as it was.
 */
package com.jaltabex.goods.http.model.PromotionPageInfo;

public class PageInfo
{
    private long created_time;

    private long display_time;

    /**
     * Holds a reference, not a copy: changes made through the Info passed to setInfo show up here,
     * and two PageInfo objects given the same Info share it.
     */
    private Info info;

    private int is_display;

    private String page_desc;

    private int page_id;

    private String page_name;

    private String page_tmpl;

    private long updated_time;

    private String used_platform;

    public long getCreated_time ()
    {
        return created_time;
    }

    public long getDisplay_time ()
    {
        return display_time;
    }

    public Info getInfo ()
    {
        return info;
    }

    public int getIs_display ()
    {
        return is_display;
    }

    public String getPage_desc ()
    {
        return page_desc;
    }

    public int getPage_id ()
    {
        return page_id;
    }

    public String getPage_name ()
    {
        return page_name;
    }

    public String getPage_tmpl ()
    {
        return page_tmpl;
    }

    public long getUpdated_time ()
    {
        return updated_time;
    }

    public String getUsed_platform ()
    {
        return used_platform;
    }

    public void setCreated_time (long created_time)
    {
        this.created_time = created_time;
    }

    public void setDisplay_time (long display_time)
    {
        this.display_time = display_time;
    }

    public void setInfo (Info info)
    {
        this.info = info;
    }

    public void setIs_display (int is_display)
    {
        this.is_display = is_display;
    }

    public void setPage_desc (String page_desc)
    {
        this.page_desc = page_desc;
    }

    public void setPage_id (int page_id)
    {
        this.page_id = page_id;
    }

    public void setPage_name (String page_name)
    {
        this.page_name = page_name;
    }

    public void setPage_tmpl (String page_tmpl)
    {
        this.page_tmpl = page_tmpl;
    }

    public void setUpdated_time (long updated_time)
    {
        this.updated_time = updated_time;
    }

    public void setUsed_platform (String used_platform)
    {
        this.used_platform = used_platform;
    }
}
