/*
 * Robolectric tests for the ad decision, the error paths of the agreement fetch, the privacy pop's
 * consent and the return from the background. Each test runs between Host.setUp and Host.tearDown.
 * The screen-driving helpers app, launch, away and popupView come from StartJobTest. The ad checks
 * share state through MainUtil's stored values: per-slot keys such as ad_time_2 and ad_num_3 carry
 * what one isShowAD call leaves for the next. For that reason each case uses its own slot number,
 * and the order of calls within a slot matters.
 */
package com.elmelix.mp3jianji;

import static com.elmelix.mp3jianji.StartJobTest.app;
import static com.elmelix.mp3jianji.StartJobTest.away;
import static com.elmelix.mp3jianji.StartJobTest.launch;
import static com.elmelix.mp3jianji.StartJobTest.popupView;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.elmelix.mp3jianji.host.Host;
import com.elmelix.mp3jianji.host.ShadowScanner;
import com.elmelix.mp3jianji.util.ADUtil;
import com.elmelix.mp3jianji.util.DateTimeUtil;
import com.elmelix.mp3jianji.util.GsonUtil;
import com.elmelix.mp3jianji.util.MainUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The rules the start, policy screens and home rest on: the ad rules, the parse helpers' error paths, consent, return from background. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowScanner.class}, qualifiers = "w360dp-h760dp-xhdpi")
public class RulesTest {

    @Before
    public void setUp() throws Exception {
        // Host.server() below depends on this fixture, and agreementReplyErrors calls
        // Host.tearDown early to take the server away.
        Host.setUp();
    }

    @After
    public void tearDown() {
        Host.tearDown();
    }

    /** ADUtil.isShowAD on slot configs as the ad API sends them; the channel here is oppo (5003). */
    @Test
    public void adRules() {
        // The classid 5003 entry built by ad() is the one that decides for the channel set here;
        // the switched-off and not-listed cases at the end depend on that pairing.
        ADUtil.init(app(), "oppo", 102, app().getPackageName(), "MP3剪辑");
        MainUtil.getInstance().putBoolean("is_vip", true);
        assertFalse("a member sees no ad, channel list or not", show(true, "1", "{}"));
        assertFalse("a member sees no ad", show(true, "1", ad("0", "0", "100", 0)));
        assertTrue("an independent slot ignores membership", show(false, "1", ad("0", "0", "100", 0)));
        // is_vip must be cleared before the timing checks, or followVip true would hide every slot
        // below.
        MainUtil.getInstance().putBoolean("is_vip", false);

        // The test writes ad_time_2 itself; with shijian 5 the gap must exceed five minutes, and 6
        // * 60000 ms puts it one minute past that.
        MainUtil.getInstance().putString("ad_time_2", DateTimeUtil.getCurrentTime());
        assertFalse("shown just now, interval 5 min", show(true, "2", ad("5", "0", "100", 0)));
        MainUtil.getInstance().putString("ad_time_2", DateTimeUtil.date_Format_ymdhms.format(System.currentTimeMillis() - 6 * 60000));
        assertTrue("shown 6 min ago", show(true, "2", ad("5", "0", "100", 0)));
        MainUtil.getInstance().putString("ad_time_6", DateTimeUtil.getCurrentTime());
        // A config without qudao: slot 6 has a fresh time and stays hidden, while slot 7 has none
        // stored and shows.
        String noList = "{\"other\":{\"shijian\":\"5\",\"tiaojian\":\"0\",\"gailv\":\"100\"}}";
        assertFalse("no channel list: the interval still holds", show(true, "6", noList));
        assertTrue("no channel list shows", show(true, "7", noList));

        // tiaojian 3 counts calls on slot 3: the first two are hidden, the third shows, and
        // ad_num_3 reads 2 afterwards.
        assertFalse("1st of 3", show(true, "3", ad("0", "3", "100", 0)));
        assertFalse("2nd of 3", show(true, "3", ad("0", "3", "100", 0)));
        assertTrue("3rd of 3", show(true, "3", ad("0", "3", "100", 0)));
        assertEquals(2, MainUtil.getInstance().getInt("ad_num_3", 0));

        // Repeated twenty times so a random draw cannot pass by luck; shijian 0 with tiaojian 0
        // keeps slot 4 free of interval and count limits.
        for (int i = 0; i < 20; i++) {
            assertTrue("gailv 0: no draw", show(true, "4", ad("0", "0", "0", 0)));
            assertTrue("gailv 100: always", show(true, "4", ad("0", "0", "100", 0)));
        }
        // The slot hides both when entry 5003 is switched off and when the list holds only 5002.
        assertFalse("oppo switched off", show(true, "5", ad("0", "0", "100", 1)));
        assertFalse("oppo not listed", show(true, "5", "{\"qudao\":[{\"classid\":\"5002\",\"checked\":0}],\"other\":{}}"));
    }

    // Parses the JSON into ADEntity with GsonUtil, as an ad API reply would be, and asks isShowAD;
    // followVip says whether membership may hide the slot.
    private static boolean show(boolean followVip, String slot, String json) {
        return ADUtil.isShowAD(followVip, slot, GsonUtil.getInstance().fromJson(json, ADEntity.class));
    }

    // Builds two channel entries, 5002 off and 5003 set by oppoChecked, plus shijian (interval in
    // minutes), tiaojian (call count) and gailv (draw), all as strings.
    private static String ad(String shijian, String tiaojian, String gailv, int oppoChecked) {
        return "{\"qudao\":[{\"classid\":\"5002\",\"checked\":0},{\"classid\":\"5003\",\"checked\":" + oppoChecked
                + "}],\"other\":{\"shijian\":\"" + shijian + "\",\"tiaojian\":\"" + tiaojian + "\",\"gailv\":\"" + gailv + "\"}}";
    }

    /**
     * The agreement reply going wrong (bad JSON, status 1, results not an object, no server): the
     * privacy pop (BasePop) and PrivateActivity (SuperActivity) keep the bundled text; bad data and
     * a transport failure show a toast, a refusal shows the server's word.
     */
    @Test
    public void agreementReplyErrors() {
        // The first fetch gets an HTML body instead of JSON; the toast arrives after the fetch,
        // hence the 10 s wait, while the pop keeps its bundled text.
        Host.server().setReply("/api/app/xieyi/", "<html>502 Bad Gateway</html>");
        launch();
        assertTrue(Host.waitFor(() -> "数据获取失败".equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertTrue(popupText(R.id.tv_content).contains("感谢您使用MP3剪辑！"));

        // Each case opens a fresh PrivateActivity: non-JSON and results as an array give the
        // generic toast, and status 1 shows the msg field.
        assertEquals("数据获取失败", privacyScreen("<html>502 Bad Gateway</html>"));
        assertEquals("应用不存在", privacyScreen("{\"status\":1,\"msg\":\"应用不存在\"}"));
        assertEquals("数据获取失败", privacyScreen("{\"status\":0,\"msg\":\"ok\",\"results\":[]}"));
        // With the server torn down the fetch fails in transport, which gives a toast of its own.
        Host.tearDown();
        assertEquals("加载失败，请稍后重试", privacyScreen(null));
    }

    private static String popupText(int id) {
        return ((android.widget.TextView) popupView(id)).getText().toString();
    }

    /** Opens PrivateActivity on this reply (null: no server), checks the asset text stays, returns the toast. */
    private static String privacyScreen(String reply) {
        // null leaves the reply alone, for the case where the server is already down.
        if (reply != null) Host.server().setReply("/api/app/xieyi/", reply);
        // Cleared so the toast read at the end comes from this screen only.
        ShadowToast.reset();
        PrivateActivity a = Robolectric.buildActivity(PrivateActivity.class).setup().get();
        // A status 1 reply waits up to 1.5 s, anything else up to 10 s; the wait's result is not
        // asserted, so a missing toast surfaces in the caller's assertEquals.
        Host.waitFor(() -> ShadowToast.shownToastCount() > 0, reply == null || !reply.contains("status\":1") ? 10000 : 1500);
        assertTrue(a.binding.tvContent.getText().toString().contains("深知个人信息对您的重要性"));
        return ShadowToast.getTextOfLatestToast();
    }

    /** The privacy pop's disagree: the first only warns, the second closes the splash. */
    @Test
    public void disagreeTwice() {
        ActivityController<SplashActivity> splash = launch();
        popupView(R.id.tv_disagree).performClick();
        assertEquals("您没有同意用户协议和隐私政策，将不能使用本应用哦~", ShadowToast.getTextOfLatestToast());
        assertFalse(splash.get().isFinishing());
        popupView(R.id.tv_disagree).performClick();
        assertTrue(splash.get().isFinishing());
        // Consent stays unrecorded after both refusals.
        assertTrue(MainUtil.getInstance().getBoolean("show_private", true));
        // Three seconds on the looper clock: no screen may start after the splash closes.
        Host.advance(3000);
        assertNull(shadowOf(app()).getNextStartedActivity());
    }

    /** Return from the background: thresholds by time away and screen; a switch inside the app reopens nothing. */
    @Test
    public void backgroundReturn() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // Stopped and restarted while the process still counts as foreground, so no splash starts.
        main.pause().stop();
        main.restart().start().resume();
        assertNull("stopped in the foreground", shadowOf(app()).getNextStartedActivity());

        // 10 min 59 s away from MainActivity starts a splash with data=1 over home; at 11 min a
        // plain splash starts and home finishes.
        Intent i = away(main, 10 * 60000 + 59000);
        assertEquals(1, i.getIntExtra("data", 0));
        assertFalse(main.get().isFinishing());

        i = away(main, 11 * 60000);
        assertEquals(SplashActivity.class.getName(), i.getComponent().getClassName());
        assertFalse(i.hasExtra("data"));
        assertTrue("finishAllActivity", main.get().isFinishing());

        // UserInfoActivity has a shorter limit, between 119 s and 121 s.
        ActivityController<UserInfoActivity> info = Robolectric.buildActivity(UserInfoActivity.class).setup();
        assertNull("UserInfo, 1 min 59 s", away(info, 119000));
        assertEquals(1, away(info, 121000).getIntExtra("data", 0));
    }
}
