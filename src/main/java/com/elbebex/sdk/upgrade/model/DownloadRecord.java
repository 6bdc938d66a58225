package com.elbebex.sdk.upgrade.model;

/**
 * A download that the download manager holds: its id, its raw status (190 pending, 192 running,
 * 193-196 paused or waiting, 200 done, 400 and up failed) and its notification visibility
 * (0 visible, 2 hidden).
 */
public class DownloadRecord {
    public long id;
    public int status;
    public int visible;
}
