/*
 * Runs one Robolectric session of the real app as a fixed sequence in start: server, splash, next
 * screen, wait, report. The server is started before any activity is built, so the app's first
 * requests reach it. printTexts then walks the final window's view tree recursively.
 */
package com.obnovan;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obnovan.ui.activity.splash.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start command (not part of `mvn test`): starts the server stand-in and points the app at it, launches
 * SplashActivity under Robolectric, follows it to the screen it opens, waits until the home tab has loaded from the
 * stand-in, prints the screen's visible texts and saves its picture as target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h1500dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        // Starting the server comes before building the splash so that the splash's own requests
        // reach it; the base URL is printed for reference.
        System.out.println("Server stand-in at " + StubServer.start().baseUrl());
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Advances the main looper by 1600 ms, so work the splash posts within that time runs,
        // including any start of the next screen.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // With no started intent the splash is kept as the screen to report. Otherwise the named
        // activity is built with that same intent and taken through setup to resumed.
        Activity shown = next == null ? splash
                : Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        TextView listTitle = shown.findViewById(R.id.tv_category_list_title);
        // Polls every 100 ms with real sleeps so background threads can answer while the main
        // looper is idled. It runs at least 30 rounds (3 s) and at most 150 (15 s). After the 30th
        // it stops once the list title has text or the screen has no such view.
        for (int i = 0; i < 150 && (i < 30 || listTitle != null && listTitle.getText().length() == 0); i++) {
            Thread.sleep(100);
            shadowOf(android.os.Looper.getMainLooper()).idle();
        }
        System.out.println("Landed on " + shown.getClass().getName());
        View root = shown.getWindow().getDecorView();
        printTexts(root);
        // The picture takes the decor view's laid-out size, about 720 by 3000 px for 360 dp by
        // 1500 dp at xhdpi. Native graphics mode makes draw produce real pixels.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved " + png.getAbsolutePath());
    }

    private static void printTexts(View view) {
        // A hidden view and its whole subtree are skipped; otherwise non-empty TextView texts are
        // printed depth-first in child order, indented two spaces.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
