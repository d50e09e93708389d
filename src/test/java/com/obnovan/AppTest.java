package com.obnovan;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.obnovan.app.App;
import com.obnovan.ui.activity.splash.SplashActivity;
import com.obnovan.utils.SPUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Shared by the job tests: the server stand-in (reset for each test), launching screens as the app does, waiting for
 * replies, and reading what the screen and the stand-in show.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static final String PHONE = "13800000000";
    protected static final String PASSWORD = "12345678";

    protected StubServer server;
    private final List<ActivityController<?>> launched = new ArrayList<>();

    @Before
    public void resetServer() {
        // A fresh Glide for each test: a load the last test left running would never complete after the looper reset,
        // and a later load of the same picture would wait on it. It is dropped here, not when that test ends, so that
        // a reply still arriving meanwhile loads through the old Glide, not into one started before the app is set up.
        Glide.tearDown();
        server = StubServer.start();
        server.reset();
    }

    @After
    public void destroyScreens() {
        for (ActivityController<?> controller : launched) {
            if (!controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
        idle();
    }

    /** Runs what the main looper has queued, then what the replies posted meanwhile. */
    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the main looper's clock run on by that many milliseconds (countdowns, delays). */
    protected static void advance(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Waits, up to 10 s, for the stand-in's replies to reach the main thread until the condition holds. */
    protected static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            sleep(25);
            idle();
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** Lets pending requests finish (for checks that something did not happen). */
    protected static void settle() {
        for (int i = 0; i < 20; i++) {
            sleep(25);
            idle();
        }
    }

    protected <T extends Activity> T launch(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        launched.add(controller);
        return controller.get();
    }

    protected <T extends Activity> T launch(Class<T> type) {
        return launch(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    /** A trip to another screen and back: the screen pauses and stops, then restarts and resumes. */
    protected void leaveAndReturn(Activity screen) {
        launched.stream().filter(c -> c.get() == screen).findFirst().get().pause().stop().restart().resume();
    }

    /** The screen made again from its saved state, as after a rotation. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T recreate(T screen) {
        return ((ActivityController<T>) launched.stream().filter(c -> c.get() == screen).findFirst().get()).recreate().get();
    }

    /** The app's start: SplashActivity, then after its delay the MainActivity it opens. */
    protected MainActivity startApp() {
        launch(SplashActivity.class);
        advance(1500);
        return open(MainActivity.class);
    }

    /** Asserts that the app asked to open that screen next, and opens it with the intent it was given. */
    protected <T extends Activity> T open(Class<T> type) {
        Intent intent = nextStarted();
        assertNotNull("no screen was started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return launch(type, intent);
    }

    protected static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    protected static void click(View view) {
        assertTrue("not clickable: " + view, view.isShown() && view.isEnabled());
        view.performClick();
        idle();
    }

    protected static void type(View view, String text) {
        ((TextView) view).setText(text);
        idle();
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Every text shown under the view, joined by new lines. */
    protected static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    protected static String texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    private static void collect(View view, StringBuilder out) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** Logs the sample user in at the stand-in and saves what the login screens save. */
    protected void loggedIn() {
        JsonObject data = post("auth/login", "{\"phone\":\"" + PHONE + "\",\"password\":\"" + PASSWORD + "\"}")
                .getAsJsonObject("data");
        JsonObject user = data.getAsJsonObject("user");
        SPUtils.put(App.getInstance(), null, "token", data.get("token").getAsString());
        SPUtils.put(App.getInstance(), null, "phone", user.get("phone").getAsString());
        SPUtils.put(App.getInstance(), null, "nickname", user.get("nickname").getAsString());
        SPUtils.put(App.getInstance(), null, "Avatar", user.get("photo").getAsString());
    }

    protected JsonObject post(String path, String json) {
        Request request = new Request.Builder().url(server.baseUrl() + path)
                .post(RequestBody.create(MediaType.parse("application/json"), json)).build();
        try {
            return new JsonParser().parse(new OkHttpClient().newCall(request).execute().body().string()).getAsJsonObject();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }
}
