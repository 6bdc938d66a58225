/*
 * Models one rating entry: author fields, text, pictures, a result string, an optional nested
 * Append and reply details, each with a plain getter and setter. Flags are ints and times are
 * longs, and no method checks or converts them. Related values are stored independently: is_append
 * is not derived from whether append is null, and is_reply is not derived from reply_content. A
 * caller that sets one of a pair must set the other itself.
 */
package com.jaltabex.goods.http.model.RateList;

import java.util.List;

public class Rate
{
    private int anony;

    /**
     * Null until setAppend is called, so calling getAppend().getRate_id() on an entry without one
     * throws NullPointerException.
     */
    private Append append;

    private String content;

    private long created_time;

    private String head_img;

    private int is_append;

    private int is_reply;

    /**
     * Append also has a rate_id; the two are separate fields and nothing here requires them to
     * match.
     */
    private int rate_id;

    /**
     * Shared by reference with whoever passed it in; null when unset, which is not the same as an
     * empty list.
     */
    private List<String> rate_pic;

    private String reply_content;

    private long reply_time;

    private String result;

    private String user_name;

    public int getAnony ()
    {
        return anony;
    }

    public Append getAppend ()
    {
        return append;
    }

    public String getContent ()
    {
        return content;
    }

    public long getCreated_time ()
    {
        return created_time;
    }

    public String getHead_img ()
    {
        return head_img;
    }

    public int getIs_append ()
    {
        return is_append;
    }

    public int getIs_reply ()
    {
        return is_reply;
    }

    public int getRate_id ()
    {
        return rate_id;
    }

    public List<String> getRate_pic ()
    {
        return rate_pic;
    }

    public String getReply_content ()
    {
        return reply_content;
    }

    public long getReply_time ()
    {
        return reply_time;
    }

    public String getResult ()
    {
        return result;
    }

    public String getUser_name ()
    {
        return user_name;
    }

    public void setAnony (int anony)
    {
        this.anony = anony;
    }


    public void setAppend (Append append)
    {
        this.append = append;
    }

    public void setContent (String content)
    {
        this.content = content;
    }

    public void setCreated_time (long created_time)
    {
        this.created_time = created_time;
    }

    public void setHead_img (String head_img)
    {
        this.head_img = head_img;
    }

    public void setIs_append (int is_append)
    {
        this.is_append = is_append;
    }

    public void setIs_reply (int is_reply)
    {
        this.is_reply = is_reply;
    }


    public void setRate_id (int rate_id)
    {
        this.rate_id = rate_id;
    }

    public void setRate_pic (List<String> rate_pic)
    {
        this.rate_pic = rate_pic;
    }

    public void setReply_content (String reply_content)
    {
        this.reply_content = reply_content;
    }

    public void setReply_time (long reply_time)
    {
        this.reply_time = reply_time;
    }

    public void setResult (String result)
    {
        this.result = result;
    }

    public void setUser_name (String user_name)
    {
        this.user_name = user_name;
    }

}
