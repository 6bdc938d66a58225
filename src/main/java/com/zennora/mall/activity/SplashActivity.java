/*
 * Shows a full-screen splash while the app starts: it checks connectivity, loads the tab menu with
 * retries, starts the first tab's loader, then fetches and caches a welcome image before handing
 * off to WebViewActivity. Control runs from onCreate through checkNetwork and initTabs to
 * loadMenus on a background thread. Once a menu list is published to AppState, the first TabLoader
 * is posted to the main thread and startWelcomeFlow begins. Worker threads report the welcome
 * fetch through welcomeState, which a polling thread checks every 100 ms before posting the image
 * task. Background threads reach the UI only by posting to the handler.
 */
package com.zennora.mall.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.a.a.b_2;
import com.a.a.e_2;
import com.zennora.mall.Application;
import com.zennora.mall.R;
import com.zennora.mall.config.AppInfo;
import com.zennora.mall.config.AppState;
import com.zennora.mall.model.MenuItem;
import com.zennora.mall.task.ImageDownloadTask;
import com.zennora.mall.task.TabLoader;
import com.zennora.mall.utils.FileUtils;
import com.zennora.mall.utils.HttpUtils;
import com.zennora.mall.utils.IntentUtils;
import com.zennora.mall.utils.LaunchUtils;
import com.zennora.mall.utils.LogUtils;
import com.zennora.mall.utils.NetworkUtils;
import com.zennora.mall.utils.StringUtils;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SplashActivity extends BaseActivity {
    LinearLayout webViewContainer;
    AlertDialog networkDialog;
    /**
     * Set when startWelcomeFlow launches its first fetch; the polling thread subtracts it to find
     * how much of the two-second minimum is left.
     */
    long startTimeMillis;
    /**
     * Created during construction, so it is bound to the main looper and every posted runnable
     * runs on the UI thread; skipToWebRunnable must be posted and removed through this same
     * instance for the tap listener to cancel it.
     */
    private Handler handler = new Handler();
    /**
     * Result of the most recent connectivity check; initTabs will not load menus while it is
     * false.
     */
    boolean hasNetwork = false;
    /**
     * Set just before opening the app settings screen so that onResume restarts the welcome flow
     * once when the user comes back.
     */
    boolean returnFromSettings = false;

    // 0: pending, 1: done, 2: failed and to be retried
    int welcomeState = 0;
    /**
     * Counts denied permission results; below 20 the flow simply restarts, and from 20 on a dialog
     * points the user to app settings.
     */
    int permissionRetryCount = 0;

    private static String[] PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pageName = "splash";
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Android requires window features to be requested before setContentView, so this call
        // must stay above it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_splash);


        // Kept as a field because loadMenus hands it to the first TabLoader, which needs it as its
        // container.
        webViewContainer = (LinearLayout) findViewById(R.id.nullWebViewLayout);

        checkNetwork();
    }

    private void checkNetwork() {
        hasNetwork = NetworkUtils.isConnected(this);

        // The dialog is built on every call and is not cancelable, so back presses and outside
        // taps cannot dismiss it; only its two buttons leave it.
        networkDialog = new AlertDialog.Builder(this)
                .setMessage("请打开网络连接~")
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Cancelling closes the splash, which ends the launch.
                        finish();
                    }
                })
                .setCancelable(false)
                .setPositiveButton("已打开", null)
                .create();

        if (!hasNetwork) {
            networkDialog.show();
            // The positive listener is attached after show() because getButton returns null until
            // the dialog is shown; this listener replaces the null one given to the builder.
            networkDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Re-reads connectivity before retrying; if the device is still offline,
                    // initTabs shows this same dialog again, so the user loops here until online
                    // or until they cancel.
                    hasNetwork = NetworkUtils.isConnected(SplashActivity.this);
                    networkDialog.dismiss();
                    initTabs();
                }
            });
        } else {
            initTabs();
        }
    }

    private void initTabs() {
        // Reached from the dialog button while still offline; the dialog is shown again with its
        // re-check listener still attached.
        if (!hasNetwork) {
            networkDialog.show();
            return;
        }
        // The first tab's loader is created on the main thread once loadMenus has published the
        // list.
        loadMenus();
    }

    /**
     * Runs on the main thread, posted from the polling thread. With no cached image path it exits
     * straight to the web page. Otherwise it shows the image and schedules the exit 2500 ms later;
     * a tap on the image opens the click URL instead.
     */
    private Runnable createWelcomeImageTask() {
        return new Runnable() {
            @Override
            public void run() {
                if (StringUtils.isEmpty(AppState.welcomeImagePath)) {
                    handler.post(skipToWebRunnable);
                    return;
                }
                final ImageView imageView = (ImageView) findViewById(R.id.welcomeImageView);

                final Bitmap bitmap = BitmapFactory.decodeFile(AppState.welcomeImagePath);
                Runnable r2 = new Runnable() {
                    @Override
                    public void run() {
                        imageView.setImageBitmap(bitmap);
                        if (StringUtils.isEmpty(AppState.welcomeClickUrl)) {
                            return;
                        }
                        imageView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Cancels the pending timed exit so WebViewActivity is not started
                                // a second time after the tap.
                                handler.removeCallbacks(skipToWebRunnable);
                                IntentUtils.startWithUrl(SplashActivity.this, WebViewActivity.class, AppState.welcomeClickUrl);
                                finish();
                            }
                        });
                    }
                };
                // The image is posted before the delayed exit is scheduled, so it appears before
                // the 2500 ms countdown to leaving begins.
                handler.post(r2);

                handler.postDelayed(skipToWebRunnable, 2500);


            }
        };
    }

    /**
     * Held in a field so that one instance can be both posted and removed. LaunchUtils derives the
     * start URL from the launching intent, and the splash finishes after starting the web page.
     */
    final Runnable skipToWebRunnable = new Runnable() {
        @Override
        public void run() {
            Intent intent = getIntent();
            String url = LaunchUtils.getStartUrl(SplashActivity.this, intent);

            IntentUtils.startWithUrl(SplashActivity.this, WebViewActivity.class, url);
            finish();
        }
    };

    /**
     * Runs on a worker thread and reports only through welcomeState. It sets 2 on an empty
     * response, a failed code check, a missing id or image, a failed download, or any exception.
     * It sets 1 when the data array is empty, leaving the AppState welcome fields unchanged, or
     * after the image is cached.
     */
    private Runnable createWelcomeFetchTask() {
        return new Runnable() {
            @Override
            public void run() {
                try {
                    String welcomeJson = HttpUtils.getString(AppState.welcomeUrl, 10);
                    Log.i("welcomeApi", welcomeJson);
                    if (StringUtils.isEmpty(welcomeJson)) {
                        welcomeState = 2;
                        return;
                    }
                    e_2 json = e_2.b(welcomeJson);

                    if (json == null || json.e("code") == null) {
                        welcomeState = 2;
                        return;
                    }

                    if (json.e("code") != 0) {
                        welcomeState = 2;
                        return;
                    }
                    b_2 array = json.d("data");
                    if (array == null || array.size() == 0) {
                        welcomeState = 1;
                        return;
                    }
                    // Math.random() is in [0,1), so the floored product is a valid index; with 3
                    // entries and 0.7 it picks index 2.
                    json = array.a((int) (Math.random() * array.size()));
                    String image = json.g("image");
                    Integer id = json.e("id");
                    String url = json.g("url");
                    String md5 = json.g("md5");
                    if (id == null || StringUtils.isEmpty(image)) {
                        welcomeState = 2;
                        return;
                    }
                    // Empty values become "" so the suffix check and the toUpperCase comparisons
                    // below never run on null.
                    if (StringUtils.isEmpty(url)) {
                        url = "";
                    }
                    if (StringUtils.isEmpty(md5)) {
                        md5 = "";
                    }
                    if (!StringUtils.isEmpty(url)) {
                        if (url.contains("?")) {
                            url = url + "&splash=" + id;
                        } else {
                            url = url + "?splash=" + id;
                        }
                    }

                    // Drop a cached image whose checksum does not match, then download it again
                    String imagePath = FileUtils.getFilePath(String.valueOf(id), "welcome");
                    // Both sides are upper-cased, so the checksum comparison ignores case. The
                    // file name is the entry id, so each entry has its own cache file.
                    if (FileUtils.exists(imagePath) && !FileUtils.getMd5(imagePath).toUpperCase().equals(md5.toUpperCase()))
                        FileUtils.delete(imagePath);
                    if (!FileUtils.exists(imagePath)) {
                        InputStream inputStream = HttpUtils.getInputStream(image, 0);
                        if (inputStream == null) {
                            welcomeState = 2;
                            return;
                        }
                        FileUtils.writeToFile(imagePath, inputStream);
                        // A freshly downloaded file is checked against the same checksum and
                        // removed when it does not match.
                        if (!FileUtils.getMd5(imagePath).toUpperCase().equals(md5.toUpperCase())) {
                            FileUtils.delete(imagePath);
                        }

                    }
                    welcomeState = 1;
                    AppState.welcomeImagePath = imagePath;
                    AppState.welcomeClickUrl = url;
                } catch (Exception e) {
                    LogUtils.logException(e);
                    welcomeState = 2;
                }
            }
        };
    }

    /**
     * Used by loadMenus, the permission handler and onResume to start the welcome fetch and
     * polling again.
     */
    public void retryStart() {
        startWelcomeFlow();
    }

    /**
     * Starts one fetch thread and one polling thread. Every 100 ms the poller keeps waiting on 0.
     * On 2 it resets the state to 0 and launches a new fetch. It leaves the loop only on 1.
     */
    public void startWelcomeFlow() {
        Thread t = new Thread(createWelcomeFetchTask());
        t.start();
        startTimeMillis = System.currentTimeMillis();
        new Thread() {
            public void run() {
                while (true) {
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    if (welcomeState == 0) {
                        continue;
                    }
                    if (welcomeState == 2) {
                        welcomeState = 0;
                        new Thread(createWelcomeFetchTask()).start();
                    }
                    if (welcomeState == 1) {
                        break;
                    }
                }
                // Keep the splash screen visible for at least two seconds
                long durationMillis = System.currentTimeMillis() - startTimeMillis;
                long delay = 0;
                if (durationMillis < 2000) {
                    delay = 2000 - durationMillis;
                }
                handler.postDelayed(createWelcomeImageTask(), delay);
            }
        }.start();
    }

    /**
     * Makes up to 10 attempts with a 300 ms pause before each attempt after the first. An attempt
     * is skipped on an empty response, a failed code check, or missing data or menus. A successful
     * attempt builds, sorts, indexes and publishes the list, then stops.
     */
    public void loadMenus() {
        new Thread() {
            public void run() {
                for (int i = 0; i < 10; i++) {
                    if (i > 0) {
                        try {
                            Thread.sleep(300);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                    String jsonString = HttpUtils.getString(AppState.indexUrl + "?version=" + AppInfo.version + "&channel=" + AppInfo.channel, 1);
                    if (StringUtils.isEmpty(jsonString)) {
                        continue;
                    }
                    Log.e("indexApis", jsonString);
                    e_2 json = e_2.b(jsonString);
                    if (json == null || json.e("code") == null || json.e("code") != 0) {
                        continue;
                    }
                    json = json.c("data");
                    if (json == null) {
                        continue;
                    }
                    b_2 menuArray = json.d("menus");
                    if (menuArray == null) {
                        continue;
                    }
                    List<MenuItem> list = new ArrayList<>();
                    for (int j = 0; j < menuArray.size(); j++) {
                        e_2 menuJson = menuArray.a(j);
                        String name = menuJson.g("name");
                        String icon = menuJson.g("icon");
                        String iconSelected = menuJson.g("iconSelected");
                        String url = menuJson.g("url");
                        String channel = menuJson.g("channel");
                        String title = menuJson.g("title");
                        int seq = menuJson.e("seq");
                        // The home tab always sorts first and the personal center last
                        if (name.equals("首页")) {
                            seq = -1073741824;
                        } else if (name.equals("个人中心")) {
                            seq = 1073741823;
                        } else {
                            // Icons for the other tabs download on their own threads; nothing
                            // waits for them.
                            new Thread(new ImageDownloadTask(icon, null)).start();
                            new Thread(new ImageDownloadTask(iconSelected, null)).start();
                        }
                        MenuItem menuItem = new MenuItem();
                        menuItem.setChannel(channel);
                        menuItem.setName(name);
                        menuItem.setIcon(icon);
                        menuItem.setIconSelected(iconSelected);
                        menuItem.setUrl(url);
                        menuItem.setSeq(seq);
                        menuItem.setTitle(title);
                        list.add(menuItem);
                    }
                    MenuItem defaultMenu = new MenuItem();
                    defaultMenu.setChannel("default");
                    defaultMenu.setName("玩法");
                    defaultMenu.setUrl("https://m.shop.example/channel/playintro");
                    defaultMenu.setIndex(3);
                    defaultMenu.setSeq(3);
                    defaultMenu.setIcon("https://cdn.shop.example/icons/20180921/activity.png");
                    defaultMenu.setIconSelected("https://cdn.shop.example/icons/20180921/activity-selected.png");
                    // Sorting uses MenuItem's natural order. The index is then reassigned to match
                    // the sorted position, so three items get 0, 1 and 2.
                    Collections.sort(list);
                    for (int j = 0; j < list.size(); j++) {
                        list.get(j).setIndex(j);
                    }
                    AppState.menuItems = list;
                    break;
                }

                // When no menu list has been published, control returns to the main thread's
                // network check, which either shows the dialog or starts another round of
                // attempts.
                if (AppState.menuItems == null) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            checkNetwork();
                        }
                    });
                } else {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (AppState.menuItems.size() == 0) {
                                return;
                            }
                            // The array is sized to the menu count, and the first tab's loader is
                            // posted so it runs on the main thread with webViewContainer.
                            Application.instance.receivers = new TabLoader[AppState.menuItems.size()];

                            int i = 0;
                            Application.instance.receivers[i] = new TabLoader("tab" + i, AppState.menuItems.get(i).getUrl(), webViewContainer);
                            handler.post(Application.instance.receivers[i]);
                        }
                    });
                    // Called on this background thread right after posting, so the welcome flow
                    // runs alongside the first tab's loading; startWelcomeFlow only starts
                    // threads.
                    retryStart();
                }
            }
        }.start();


    }

    /**
     * Handles request code 1 only. flag turns false at the first result that is not granted.
     * Granted starts the welcome flow. Each denial increments the counter and restarts the flow
     * until the 20th denial, which shows the settings dialog.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 1:
                boolean flag = true;
                // With empty result arrays the loop does not run, flag stays true, and the welcome
                // flow starts.
                for (int i = 0; i < permissions.length; i++) {
                    Log.i("MainActivity", "申请的权限为：" + permissions[i] + ",申请结果：" + grantResults[i]);
                    if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                        flag = false;
                        break;
                    }
                }

                if (flag) {//同意权限
                    startWelcomeFlow();
                } else {//拒绝权限
                    permissionRetryCount += 1;
                    if (permissionRetryCount < 20) {
                        retryStart();
                        return;
                    }
                    new AlertDialog.Builder(SplashActivity.this)
                            .setMessage("请打开" + getString(R.string.app_name) + "的存储权限~")
                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    finish();
                                }
                            })
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Set before leaving for settings so that onResume restarts
                                    // the flow on return.
                                    returnFromSettings = true;
                                    IntentUtils.openAppSettings(SplashActivity.this);
                                }
                            }).create().show();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (returnFromSettings) {
            retryStart();
            // Cleared after restarting so that later resumes do not launch another welcome flow.
            returnFromSettings = false;
        }
    }
}
