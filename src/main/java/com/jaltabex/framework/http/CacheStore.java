/*
 * Disk-backed JSON cache exposed as Rx pieces: readCache is an Observable that emits the stored
 * value for a key, and cacheWriter is a Consumer that stores each value it receives under a key.
 * Both share one static DiskLruCache opened when the class loads. If opening fails, the field
 * stays null and both sides do nothing. Keys are hashed before use, and each entry holds one Gson
 * string at value index 0.
 */
package com.jaltabex.framework.http;

import com.google.gson.Gson;
import com.jakewharton.disklrucache.DiskLruCache;
import com.jaltabex.common.util.HashUtils;
import com.jaltabex.common.util.LogUtils;
import com.jaltabex.framework.core.EnvManager;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.IOException;

/**
 * 缓存管理类
 */

public class CacheStore {

    /**
     * Null when opening failed; every use checks it first.
     */
    private static DiskLruCache cache = null;

    static {
        try {
            // App version 1, one value per entry, capped at 50 * 1024 * 1024 = 52,428,800 bytes.
            // Changing the version number makes DiskLruCache drop existing entries. Its own folder:
            // the HTTP clients' caches keep their journal in the cache folder itself.
            cache = DiskLruCache.open(new File(EnvManager.getInstance().getApplication().getCacheDir(), "cache_store"),
                    1, 1, 50 * 1024 * 1024);
        } catch (IOException e) {
            e.printStackTrace();
            cache = null;
        }
    }

    /**
     * 读取缓存数据
     *
     * @param key
     * @param cls
     * @param <T>
     * @return
     */
    public static <T> Observable<T> readCache(final String key, final Class<T> cls) {
        return Observable.create(new ObservableOnSubscribe<T>() {
            @Override
            public void subscribe(ObservableEmitter<T> e) throws Exception {
                // Without a cache the Observable completes with no item, so subscribers see an
                // empty stream rather than an error.
                if (cache == null) {
                    e.onComplete();
                } else {
                    DiskLruCache.Snapshot snapShot = cache.get(HashUtils.KeyHasher.hash(key));
                    // A miss gives a null snapshot and completes empty; a hit emits exactly one
                    // item deserialised into cls.
                    if (snapShot != null) {
                        e.onNext(new Gson().fromJson(snapShot.getString(0), cls));
                    }
                    e.onComplete();
                }
            }
        });
    }

    /**
     * 写缓存数据
     * @param key
     * @param <T>
     * @return
     */
    public static <T> Consumer<T> cacheWriter(final String key) {
        return new Consumer<T>() {
            @Override
            public void accept(T t) throws Exception {
                if (cache != null) {
                    DiskLruCache.Editor editor = cache.edit(HashUtils.KeyHasher.hash(key));
                    // DiskLruCache returns a null editor while another edit of the same entry is
                    // open, and in that case this value is not written.
                    if (editor != null) {
                        try {
                            String json = new Gson().toJson(t);
                            LogUtils.debug("Cache", json);
                            editor.set(0, json);
                            editor.commit();
                        } catch (Exception ex) {
                            // Aborting discards the half-written entry, and the rethrow passes the
                            // failure to whatever invoked the Consumer.
                            editor.abort();
                            throw ex;
                        }
                    }
                }
            }
        };
    }
}
