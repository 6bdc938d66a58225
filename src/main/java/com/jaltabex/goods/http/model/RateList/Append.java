/*
 * Stores one follow-up entry (its text, a picture list, reply text, a reply flag, an id and a
 * reply time) as mutable fields with direct getters and setters.
 */
package com.jaltabex.goods.http.model.RateList;

import java.util.List;

public class Append
{
    private String append_content;

    /**
     * The list reference is kept as passed, so getAppend_rate_pic hands back the same list and a
     * caller adding to it changes this object. It is null when never set.
     */
    private List<String> append_rate_pic;

    private String append_reply_content;

    /**
     * Kept apart from append_reply_content and reply_time; nothing here keeps the flag and those
     * values in step.
     */
    private int is_reply;

    private int rate_id;

    private long reply_time;

    public String getAppend_content ()
    {
        return append_content;
    }

    public List<String> getAppend_rate_pic ()
    {
        return append_rate_pic;
    }

    public String getAppend_reply_content ()
    {
        return append_reply_content;
    }

    public int getIs_reply ()
    {
        return is_reply;
    }

    public int getRate_id ()
    {
        return rate_id;
    }

    public long getReply_time ()
    {
        return reply_time;
    }

    public void setAppend_content (String append_content)
    {
        this.append_content = append_content;
    }

    public void setAppend_rate_pic (List<String> append_rate_pic)
    {
        this.append_rate_pic = append_rate_pic;
    }

    public void setAppend_reply_content (String append_reply_content)
    {
        this.append_reply_content = append_reply_content;
    }

    public void setIs_reply (int is_reply)
    {
        this.is_reply = is_reply;
    }

    public void setRate_id (int rate_id)
    {
        this.rate_id = rate_id;
    }

    public void setReply_time (long reply_time)
    {
        this.reply_time = reply_time;
    }
}
