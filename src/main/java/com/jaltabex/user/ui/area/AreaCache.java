/*
 * Loads a region tree from a JSON file in the app's assets and returns its top-level region list.
 * One instance is created by the enum holder's constructor when getInstance first runs, and that
 * constructor parses the asset right away. The parsed tree is held only through a weak reference,
 * so the garbage collector may reclaim it. When that happens, getAreas reads and parses the asset
 * again and stores a new reference. Any read or parse failure makes loadArea return null.
 */
package com.jaltabex.user.ui.area;

import android.content.Context;
import android.content.res.AssetManager;

import com.jaltabex.common.util.JsonUtils;
import com.jaltabex.common.util.LogUtils;
import com.jaltabex.framework.core.EnvManager;
import com.jaltabex.user.http.model.response.AreaList.Area;
import com.jaltabex.user.http.model.response.AreaList.AreaList;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class AreaCache {
    /**
     * Held weakly so the parsed tree can be freed under memory pressure; getAreas rebuilds it
     * whenever get() returns null.
     */
    private WeakReference<AreaList> areaRef;

    private AreaCache() {
        areaRef = new WeakReference<>(loadArea(EnvManager.getInstance().getContext()));
    }

    /**
     * Joins every line of the asset into one string, dropping line breaks (JSON does not need
     * them), then parses it into an AreaList. Any exception is printed and turns into a null
     * result, and the finally block closes both readers on every path.
     */
    private AreaList loadArea(Context context) {
        StringBuilder sb = new StringBuilder();
        InputStreamReader isr = null;
        BufferedReader br = null;
        try {
            AssetManager assetsManager = context.getAssets();
            String fileName = "area1.json";
            isr = new InputStreamReader(assetsManager.open(fileName));
            br = new BufferedReader(isr);
            String line;
            while ((line = br.readLine()) != null) {
                sb.append(line);
            }
            String json = sb.toString();
            return JsonUtils.fromJson(json, AreaList.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            try {
                if (br != null) {
                    br.close();
                }
                if (isr != null) {
                    isr.close();
                }
            } catch (IOException e) {
                LogUtils.error("getArea Error !");
            }

        }
    }

    public static AreaCache getInstance() {
        return AreaCacheHolder.INSTANCE.getCache();
    }

    /**
     * The tree is re-read from the asset only when the weak reference has been cleared; otherwise
     * the cached tree is returned.
     */
    public ArrayList<Area> getAreas() {
        AreaList areaList = areaRef.get();
        if (areaList == null) {
            areaList = loadArea(EnvManager.getInstance().getContext());
            areaRef = new WeakReference<>(areaList);
        }
        return areaList.getRegion();
    }


    /**
     * The enum constant is built when the class is first used, which gives a lazy, once-only
     * AreaCache without explicit locking.
     */
    private enum AreaCacheHolder {
        INSTANCE;

        private AreaCache instance;

        AreaCacheHolder() {
            instance = new AreaCache();
        }

        public AreaCache getCache() {
            return instance;
        }
    }

}
