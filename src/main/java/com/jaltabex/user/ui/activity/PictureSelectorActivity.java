/*
 * Copies the pictures picked in the system's content picker into the app's cache and returns their
 * paths to the caller. onCreate starts the picker once; onActivityResult gathers the returned
 * URIs, copies each readable one in turn while room is left, and always finishes. A result is set
 * only when at least one copy succeeded; otherwise the caller gets the default cancelled result.
 */
package com.jaltabex.user.ui.activity;

import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.jaltabex.common.util.LogUtils;
import com.jaltabex.framework.basic.BasicActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Lets the user pick pictures with the system's picker (several allowed) and hands them back in
 * Intent.EXTRA_RETURN_RESULT as a JSON map, "file://" + path of each picture's copy in the cache
 * to its order. With the selectedCount already chosen, no more than five are handed back.
 */
@Route(path = "/im/picture_selectior")
public class PictureSelectorActivity extends BasicActivity {

    private static final int MAX_PICTURES = 5;

    @Override
    public void setPageName() {
        mNeedReport = false;
        BI_PAGE_ID = "PictureSelectorActivity";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A recreated activity already has the picker pending, so it is launched only on a fresh
        // start and the user never sees a second picker.
        if (savedInstanceState == null) {
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
            startActivityForResult(pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true), 1);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        List<Uri> picked = new ArrayList<>();
        if (resultCode == RESULT_OK && data != null) {
            // Several picks arrive as ClipData; a single pick may come only through getData, which
            // is read just when there is no ClipData.
            ClipData clip = data.getClipData();
            for (int i = 0; clip != null && i < clip.getItemCount(); i++) {
                picked.add(clip.getItemAt(i).getUri());
            }
            if (clip == null && data.getData() != null) {
                picked.add(data.getData());
            }
        }
        LinkedHashMap<String, Integer> pictures = new LinkedHashMap<>();
        // Room left: with selectedCount 3 it is 2, so of four picked pictures only the first two
        // readable ones are copied; at 5 or more the loop never runs.
        int left = MAX_PICTURES - getIntent().getIntExtra("selectedCount", 0);
        for (int i = 0; i < picked.size() && pictures.size() < left; i++) {
            // The index keeps names apart when several copies are made in the same millisecond.
            File copy = new File(getCacheDir(), "picked_" + System.currentTimeMillis() + "_" + i);
            try (InputStream in = getContentResolver().openInputStream(picked.get(i));
                 OutputStream out = new FileOutputStream(copy)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
                // The order is the map's size before the put, so it runs 0, 1, 2 without gaps even
                // when an earlier picture failed to copy.
                pictures.put("file://" + copy.getAbsolutePath(), pictures.size());
            } catch (IOException e) {
                // A picture that can't be read is skipped and the next one is tried.
                LogUtils.error("picture not read: " + e);
            }
        }
        if (!pictures.isEmpty()) {
            setResult(RESULT_OK, new Intent().putExtra(Intent.EXTRA_RETURN_RESULT, new Gson().toJson(pictures)));
        }
        finish();
    }
}
