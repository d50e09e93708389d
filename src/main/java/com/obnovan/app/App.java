/*
 * Holds process-wide state: the Application instance set in onCreate and one OkHttpClient whose
 * interceptor adds the saved login token to each request. It also keeps a list of open activities,
 * which can be finished by class or all at once. A key-to-activity map lets one screen close
 * another that it registered.
 */
package com.obnovan.app;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;

import com.obnovan.utils.SPUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;

// The Application: shared HTTP client and the activity registry.
public class App extends Application {

    /**
     * Set in onCreate; null before the application has been created.
     */
    private static App instance;
    /**
     * Static, so it is shared across the process; entries stay until they are finished through
     * this class.
     */
    private static final List<Activity> activities = new ArrayList<>();
    // Activities registered under a key so another screen can close them.
    private static final Map<String, Activity> destoryMap = new HashMap<>();

    // Sends the saved login token as the "token" header with every request.
    public static OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .addInterceptor(chain -> {
                Request request = chain.request();
                // Read on every request rather than once, so logging in or out takes effect on the
                // next call without rebuilding the client.
                String token = SPUtils.getString(getInstance(), null, "token");
                if (!TextUtils.isEmpty(token)) {
                    // header() replaces any token header the caller already set.
                    request = request.newBuilder().header("token", token).build();
                }
                return chain.proceed(request);
            })
            .build();

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public void addActivity(Activity activity) {
        // The contains check keeps an activity from being listed twice.
        if (!activities.contains(activity)) activities.add(activity);
    }

    public void finishActivity(Class<?> cls) {
        // Walks backwards so removing index i does not shift entries still to be checked; the
        // class must match exactly, so subclasses are left open.
        for (int i = activities.size() - 1; i >= 0; i--) {
            if (activities.get(i).getClass().equals(cls)) activities.remove(i).finish();
        }
    }

    public void finishAllActivity() {
        for (Activity activity : activities) activity.finish();
        // Cleared after the loop instead of removing inside it, which would throw
        // ConcurrentModificationException.
        activities.clear();
    }

    public static void addDestoryActivity(Activity activity, String key) {
        // A second activity under the same key replaces the first, which then can no longer be
        // finished by key.
        destoryMap.put(key, activity);
    }

    public static void destoryActivity(String key) {
        // remove() makes a second call with the same key do nothing.
        Activity activity = destoryMap.remove(key);
        if (activity != null) activity.finish();
    }
}
