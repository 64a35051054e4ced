package com.elmelix.mp3jianji;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.webkit.WebView;

import com.elmelix.mp3jianji.draw.MusicDrawActivity;
import com.elmelix.mp3jianji.host.Host;
import com.elmelix.mp3jianji.host.ShadowScanner;
import com.elmelix.mp3jianji.ly.SoundRecordingActivity;
import com.elmelix.mp3jianji.my.MyMusicActivity;
import com.elmelix.mp3jianji.selmusic.SelectMusicActivity;
import com.elmelix.mp3jianji.selmusic.SelectMusicGsActivity;
import com.elmelix.mp3jianji.selmusic.SelectMusicHbActivity;
import com.elmelix.mp3jianji.util.MainUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.Collections;

/** The start (privacy pop, no-ad splash, home, return from background), policy screens, home. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowScanner.class}, qualifiers = "w360dp-h760dp-xhdpi")
public class StartJobTest {

    @Before
    public void setUp() throws Exception {
        Host.setUp();
    }

    @After
    public void tearDown() {
        Host.tearDown();
    }

    /** The start: launcher → privacy pop → agree → no ad → MainActivity after 2 s; back from the background → splash. */
    @Test
    public void start() {
        ActivityController<SplashActivity> splash = launch();
        popupView(R.id.tv_agree).performClick();
        assertFalse(MainUtil.getInstance().getBoolean("show_private", true));

        // The ad stand-in reports no ad; the splash then waits 2 s (the looper clock may have moved
        // a little while waiting, so only "not at once, but within 2 s" is checked).
        assertTrue("no noAd", Host.waitFor(() -> splash.get().mHandler != null, 10000));
        assertNull(shadowOf(app()).getNextStartedActivity());
        Host.advance(2000);
        Intent main = shadowOf(app()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(splash.get().isFinishing());

        // Home goes to the background and comes back: the splash reopens with data=1.
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class, main).setup();
        Intent back = away(home, 0);
        assertEquals(SplashActivity.class.getName(), back.getComponent().getClassName());
        assertEquals(1, back.getIntExtra("data", 0));
        // That splash (consent already given) only closes itself, leaving home in place.
        ActivityController<SplashActivity> again = Robolectric.buildActivity(SplashActivity.class, back).setup();
        assertTrue(Host.waitFor(() -> again.get().mHandler != null, 10000));
        Host.advance(2100);
        assertTrue(again.get().isFinishing());
        assertNull(shadowOf(app()).getNextStartedActivity());
        assertFalse(home.get().isFinishing());
    }

    /** The policy screens from the pop, the server's text (PrivateActivity) or its link (UserActivity). */
    @Test
    public void policyScreens() {
        launch();
        popupView(R.id.tv_private_agreement).performClick();
        PrivateActivity priv = Robolectric.buildActivity(PrivateActivity.class, shadowOf(app()).getNextStartedActivity()).setup().get();
        assertTrue(Host.waitFor(() -> priv.binding.tvContent.getText().toString().contains("只在您的设备上处理"), 10000));
        assertTrue(priv.binding.tvContent.getText().toString().startsWith("MP3剪辑隐私政策"));
        assertEquals(View.GONE, priv.binding.webView.getVisibility());

        String link = Host.server().url() + "api/app/xieyi/user/";
        Host.server().setReply("/api/app/xieyi/", "{\"status\":0,\"msg\":\"ok\",\"results\":{\"user\":\"0\",\"userlink\":\"" + link + "?app=xxxx\"}}");
        popupView(R.id.tv_user_agreement).performClick();
        UserActivity user = Robolectric.buildActivity(UserActivity.class, shadowOf(app()).getNextStartedActivity()).setup().get();
        WebView web = user.binding.webView;
        assertTrue(Host.waitFor(() -> web.getVisibility() == View.VISIBLE, 10000));
        assertEquals(link + "?app=MP3%E5%89%AA%E8%BE%91", shadowOf(web).getLastLoadedUrl());
        assertTrue(user.binding.tvContent.getText().toString().contains("欢迎使用MP3剪辑！"));
    }

    /** Home fetches the device's anonymous uid; its seven entries open their screens. */
    @Test
    public void home() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(Host.waitFor(() -> MainUtil.getInstance().getString("token_no") != null, 10000));
        String deviceId = Settings.Secure.getString(app().getContentResolver(), Settings.Secure.ANDROID_ID);
        assertEquals(deviceId, Host.server().findByUid(MainUtil.getInstance().getString("token_no")).shebei);
        Object[][] entries = {
                {main.binding.ivYpcj, SelectMusicActivity.class},
                {main.binding.ivYpDraw, MusicDrawActivity.class},
                {main.binding.ivMyMusic, MyMusicActivity.class},
                {main.binding.ivGszh, SelectMusicGsActivity.class},
                {main.binding.ivYphb, SelectMusicHbActivity.class},
                {main.binding.ivLy, SoundRecordingActivity.class},
                {main.binding.ivMy, MyActivity.class}};
        for (Object[] e : entries) {
            assertTrue(((View) e[0]).performClick());
            assertEquals(((Class<?>) e[1]).getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
        }
    }

    // ---- shared with RulesTest ----

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** SplashActivity as the launcher starts it, with the privacy pop shown. */
    static ActivityController<SplashActivity> launch() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(app(), SplashActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup();
        assertNotNull("privacy pop not shown", popupView(R.id.tv_agree));
        return splash;
    }

    /**
     * Sends the app to the background (the activity stops while the process is not in the
     * foreground), sets the time it left to awayMs ago, brings it back, and returns the activity it
     * started then (or null).
     */
    static Intent away(ActivityController<? extends BaseActivity> c, long awayMs) {
        foreground(false);
        c.pause().stop();
        foreground(true);
        MainUtil.getInstance().putLong("last_run_time", System.currentTimeMillis() - awayMs);
        c.restart().start().resume();
        return shadowOf(app()).getNextStartedActivity();
    }

    static void foreground(boolean yes) {
        ActivityManager.RunningAppProcessInfo p = new ActivityManager.RunningAppProcessInfo(
                app().getPackageName(), android.os.Process.myPid(), new String[] {app().getPackageName()});
        p.importance = yes ? ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                : ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf(app().getSystemService(ActivityManager.class)).setProcesses(Collections.singletonList(p));
    }

    /**
     * Waits for a shown view with this id in any window (a BasePopup is a window of its own, and
     * its decor is a root namespace that findViewById does not enter).
     */
    static View popupView(int id) {
        Host.waitFor(() -> Host.shown(id) != null, 5000);
        return Host.shown(id);
    }
}
