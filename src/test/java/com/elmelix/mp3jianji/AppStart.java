package com.elmelix.mp3jianji;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.elmelix.mp3jianji.host.Host;
import com.elmelix.mp3jianji.host.ShadowScanner;
import com.elmelix.mp3jianji.util.MainUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * The start: the host's part, then SplashActivity as the launcher starts it. Agrees to the privacy
 * pop, lets the splash pass (the ad stand-in reports no ad, then 2 s), ends on MainActivity, saves
 * a screenshot to target/start-screen.png and prints which screen it reached.
 * Run: mvn -B test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = {ShadowScanner.class}, qualifiers = "w360dp-h760dp-xhdpi")
public class AppStart {

    @After
    public void tearDown() {
        Host.tearDown();
    }

    @Test
    public void start() throws Exception {
        Host.setUp();
        Application app = RuntimeEnvironment.getApplication();

        // As the launcher does.
        Intent launcher = new Intent(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(app, SplashActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup();
        System.out.println("AppStart: screen SplashActivity");

        // The privacy pop (first run): wait for it and its agreement text, then agree.
        View[] agree = new View[1];
        assertTrue("privacy pop not shown", Host.waitFor(() -> (agree[0] = Host.shown(R.id.tv_agree)) != null, 5000));
        Host.settle(500);
        System.out.println("AppStart: privacy pop shown, agreeing");
        assertTrue(agree[0].performClick());

        // The splash: the ad stand-in reports no ad, then MainActivity after 2 s.
        Intent[] next = new Intent[1];
        boolean started = Host.waitFor(() -> {
            Host.advance(250);
            return (next[0] = shadowOf(app).getNextStartedActivity()) != null;
        }, 20000);
        assertTrue("the splash started no activity", started);
        System.out.println("AppStart: splash started " + next[0].getComponent().getClassName());
        assertTrue(splash.get().isFinishing());

        Activity main = Robolectric.buildActivity(
                Class.forName(next[0].getComponent().getClassName()).asSubclass(Activity.class), next[0]).setup().get();
        Host.settle(2000);
        System.out.println("AppStart: token_no=" + MainUtil.getInstance().getString("token_no"));

        File png = new File("target/start-screen.png");
        screenshot(main, png);
        System.out.println("AppStart: screenshot " + png.getAbsolutePath());
        System.out.println("AppStart: reached " + main.getClass().getSimpleName());
        assertTrue("ended on " + main.getClass().getSimpleName(), main instanceof MainActivity);
    }

    private static void screenshot(Activity activity, File png) throws Exception {
        View decor = activity.getWindow().getDecorView();
        assertTrue("decor not laid out", decor.getWidth() > 0 && decor.getHeight() > 0);
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        png.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(png)) {
            assertTrue(bitmap.compress(Bitmap.CompressFormat.PNG, 100, out));
        }
    }
}
