/*
 * Robolectric tests that walk the account screens as a user would. Each starts at the home screen,
 * clicks real views, and checks both what the screens show and what StubServer recorded. setUp
 * starts Host, resets the BasePopup SDK, lets the splash pass to MainActivity and waits for the
 * anonymous uid. The open helper chains screens: it clicks a view, takes the next started Intent
 * from the shadow application, checks its class and builds that activity. Accounts and uploads are
 * made directly over HTTP with post, and the stored "token" decides whether the app treats the
 * user as logged in.
 */
package com.elmelix.mp3jianji;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.elmelix.mp3jianji.host.Host;
import com.elmelix.mp3jianji.host.ShadowScanner;
import com.elmelix.mp3jianji.my.MyMusicActivity;
import com.elmelix.mp3jianji.pay.PayActivity;
import com.elmelix.mp3jianji.pay.PayModeActivity;
import com.elmelix.mp3jianji.util.MainUtil;
import com.elmelix.stub.server.StubServer;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;
import java.util.Map;

import okhttp3.FormBody;
import razerdp.basepopup.BasePopupInitializer;
import razerdp.basepopup.BasePopupSDK;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/** Me, log in, register, account, feedback, about and remove ads, each from the home screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = {ShadowScanner.class}, qualifiers = "w360dp-h760dp-xhdpi")
public class AccountJobTest {

    // The Robolectric application; its shadow records every activity started during a test.
    private final Application app = RuntimeEnvironment.getApplication();
    private StubServer server;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        Host.setUp();
        server = Host.server();
        // The phone-state permission MainActivity and MyActivity ask for, as allowed before.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // BasePopup's own provider (merged into the manifest on a build) starts it with this run's
        // application, which PayResultPop (made on the application context) needs.
        Field sdkApp = BasePopupSDK.class.getDeclaredField("mApplicationContext");
        // The field is static, so it is cleared first; otherwise a value left by an earlier test
        // in the same process would still be there when the provider starts.
        sdkApp.setAccessible(true);
        sdkApp.set(null, null);
        Robolectric.setupContentProvider(BasePopupInitializer.class, "com.github.razerdp." + app.getPackageName() + ".BasePopupInitializer");
        // A later launch: consent given, the splash passes on to the home screen.
        MainUtil.getInstance().putBoolean("show_private", false);
        Robolectric.buildActivity(SplashActivity.class, new Intent(app, SplashActivity.class)).setup();
        // A one-element array, because the lambda can only capture effectively final locals but
        // must hand back the started Intent.
        Intent[] next = new Intent[1];
        // Advances 250 ms per try until the splash starts its next activity, for up to 20 s.
        assertTrue(Host.waitFor(() -> {
            Host.advance(250);
            return (next[0] = shadowOf(app).getNextStartedActivity()) != null;
        }, 20000));
        // Built from the splash's own Intent, so MainActivity receives whatever the splash put in
        // it.
        main = Robolectric.buildActivity(MainActivity.class, next[0]).setup().get();
        // The tests depend on token_no existing, and reviewWithoutLogin expects it as the review's
        // uid.
        assertTrue("no anonymous uid", Host.waitFor(() -> MainUtil.getInstance().getString("token_no") != null, 5000));
    }

    @After
    public void tearDown() {
        // Runs after every test, including failing ones.
        Host.tearDown();
    }

    @Test
    public void me() throws Exception {
        // Ads start switched off (checked 1), so the remove-ads row must stay GONE while logged
        // out.
        server.setAdConfig("51001", adConfig(1));
        ActivityController<MyActivity> my = open(main, main.findViewById(R.id.iv_my), MyActivity.class);
        MyActivity a = my.get();
        Host.settle(1500);
        assertEquals("未登录", a.binding.tvSign.getText().toString());
        assertNotNull("no default avatar", a.binding.ivTx.getDrawable());
        assertEquals(View.GONE, a.binding.llQgg.getVisibility());
        // Tapping the name while logged out must open the login screen.
        a.binding.tvSign.performClick();
        assertNext(LogonActivity.class);

        String uid = account("regist", "13800000001", "abc123");
        // Storing the uid as the token is what the app reads as logged in, so no login screen is
        // involved.
        MainUtil.getInstance().putString("token", uid);
        // A picture on the server for this account, shown on Me and on the account screen.
        File pic = screenshot(Host.ext("Pictures/me.jpg"), Color.rgb(30, 60, 220));
        // The upload replies with the picture's address under "dizhi", which then becomes the
        // account's userpic on the server.
        String reply = post("api/app/user/haoping/img/", "uid", uid,
                "context", Base64.getEncoder().encodeToString(Files.readAllBytes(pic.toPath())));
        server.findByUid(uid).userpic = JsonParser.parseString(reply).getAsJsonObject().get("dizhi").getAsString();
        // Ads are switched on now, so the remove-ads row is expected to appear after the refresh.
        server.setAdConfig("51001", adConfig(0));
        // The pause and resume cycle makes MyActivity refresh with the new token and ad config.
        my.pause().resume();
        assertTrue(Host.waitFor(() -> a.binding.tvSign.getText().toString().equals("13800000001")
                && a.binding.llQgg.getVisibility() == View.VISIBLE, 5000));
        // The avatar's centre pixel must be close to the uploaded blue; near allows for JPEG
        // colour shifts.
        assertTrue("avatar not shown on Me", Host.waitFor(() -> near(centre(a.binding.ivTx), 30, 60, 220), 5000));
        UserInfoActivity info = open(a, a.binding.tvSign, UserInfoActivity.class).get();
        assertTrue("avatar not shown on the account screen",
                Host.waitFor(() -> near(centre(info.binding.ivTx), 30, 60, 220), 5000));
        // Each menu row must start its own screen; each assertNext consumes one started Intent, in
        // order.
        a.binding.llGywm.performClick();
        assertNext(AboutActivity.class);
        a.binding.llWdyp.performClick();
        assertNext(MyMusicActivity.class);
        a.binding.llYjfk.performClick();
        assertNext(FeedbackActivity.class);
        a.binding.llQgg.performClick();
        assertNext(ADCloseModeActivity.class);
    }

    @Test
    public void logIn() throws Exception {
        String uid = account("regist", "13800000001", "abc123");
        LogonActivity logon = logon();
        // The agreement box must be ticked first; loginFormRefuses shows the refusal otherwise.
        logon.binding.ivAgree.performClick();
        logon.binding.etPhone.setText("13800000001");
        logon.binding.etNumber.setText("abc123");
        logon.binding.tvFix.performClick();
        // Success shows as the stored token becoming this account's uid.
        assertTrue(Host.waitFor(() -> uid.equals(MainUtil.getInstance().getString("token")), 5000));
        assertTrue(logon.isFinishing());

        // Phone only: a one-tap register-or-login of a new number.
        MainUtil.getInstance().putString("token", "");
        LogonActivity oneTap = logon();
        oneTap.binding.ivAgree.performClick();
        oneTap.binding.etPhone.setText("13800000002");
        // No password entered: the server must create the account, and its uid becomes the token.
        oneTap.binding.tvFix.performClick();
        assertTrue(Host.waitFor(oneTap::isFinishing, 5000));
        StubServer.Account made = server.findByUsername("13800000002");
        assertNotNull(made);
        assertEquals(made.uid, MainUtil.getInstance().getString("token"));
    }

    @Test
    public void register() throws Exception {
        RegisterActivity reg = register(logon());
        reg.binding.ivAgree.performClick();
        reg.binding.etPhone.setText("13800000003");
        // Clicking tvCancel must make the password row visible.
        reg.binding.tvCancel.performClick();
        assertEquals(View.VISIBLE, reg.binding.llPassword.getVisibility());
        reg.binding.etNumber.setText("pw1234");
        reg.binding.tvFix.performClick();
        assertTrue(Host.waitFor(reg::isFinishing, 5000));
        StubServer.Account withPwd = server.findByUsername("13800000003");
        assertEquals(withPwd.uid, MainUtil.getInstance().getString("token"));
        // The server keeps the MD5 hex of the password, not its text.
        assertEquals(md5("pw1234"), withPwd.password);

        MainUtil.getInstance().putString("token", "");
        RegisterActivity noPwd = register(logon());
        noPwd.binding.ivAgree.performClick();
        noPwd.binding.etPhone.setText("13800000004");
        // Without opening the password row, registering still succeeds and logs in.
        noPwd.binding.tvFix.performClick();
        assertTrue(Host.waitFor(noPwd::isFinishing, 5000));
        assertEquals(server.findByUsername("13800000004").uid, MainUtil.getInstance().getString("token"));
    }

    @Test
    public void account() throws Exception {
        // A phone-only account (as the one-tap login makes it), logged in.
        String phone = "13800000005";
        String uid = account("nologin", phone, md5(md5(phone)));
        MainUtil.getInstance().putString("token", uid);
        MyActivity my = open(main, main.findViewById(R.id.iv_my), MyActivity.class).get();
        // The name row shows the phone number once the account has loaded.
        assertTrue(Host.waitFor(() -> my.binding.tvSign.getText().toString().equals(phone), 5000));
        UserInfoActivity info = open(my, my.binding.tvSign, UserInfoActivity.class).get();
        assertTrue(Host.waitFor(() -> info.binding.tvName.getText().toString().equals(phone), 5000));

        // Change the password: a wrong old one is refused with the server's word, then left empty.
        PwdActivity pwd = open(info, info.binding.llPwd, PwdActivity.class).get();
        // Kept to prove that a refused change leaves the stored password alone.
        String before = server.findByUid(uid).password;
        pwd.binding.etOldPwd.setText("wrong1");
        pwd.binding.etPwd.setText("newpw1");
        pwd.binding.etPwd2.setText("newpw1");
        pwd.binding.tvSure.performClick();
        assertTrue(Host.waitFor(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertEquals(before, server.findByUid(uid).password);
        // With the old password left empty the change is accepted, and the new password is stored
        // as its MD5.
        pwd.binding.etOldPwd.setText("");
        pwd.binding.tvSure.performClick();
        assertTrue(Host.waitFor(() -> md5("newpw1").equals(server.findByUid(uid).password), 5000));
        // Status 0 from a direct login confirms the new password works on the server.
        assertEquals(0, JsonParser.parseString(post("api/app/user/", "action", "login",
                "username", phone, "password", "newpw1")).getAsJsonObject().get("status").getAsInt());

        // Cancel the account.
        info.binding.llCancel.performClick();
        // ll_agree, et_sure and tv_pos sit in a popup window, so they are found through inWindows
        // rather than the activity.
        click(R.id.ll_agree);
        EditText sure = (EditText) inWindows(R.id.et_sure);
        // The confirmation field must hold this exact phrase before the positive button cancels
        // the account.
        sure.setText("注销账户");
        click(R.id.tv_pos);
        assertTrue(Host.waitFor(info::isFinishing, 5000));
        assertNull(server.findByUid(uid));
        // Cancelling resets the token to "", which the app reads as logged out.
        assertEquals("", MainUtil.getInstance().getString("token"));
    }

    @Test
    public void feedback() throws Exception {
        MyActivity my = open(main, main.findViewById(R.id.iv_my), MyActivity.class).get();
        FeedbackActivity fb = open(my, my.binding.llYjfk, FeedbackActivity.class).get();
        // A five-character message keeps the send button disabled; the six-character one below
        // enables it.
        fb.binding.etMsg.setText("12345");
        assertFalse(fb.binding.tvFeedback.isEnabled());
        fb.binding.etMsg.setText("剪辑很好用！");
        assertTrue(fb.binding.tvFeedback.isEnabled());
        fb.binding.etTel.setText("13800000006");
        fb.binding.tvFeedback.performClick();
        // The server records the form fields: context holds the message and tel the phone number.
        assertTrue(Host.waitFor(() -> server.getFeedbacks().size() == 1, 5000));
        Map<String, String> got = server.getFeedbacks().get(0);
        assertEquals("剪辑很好用！", got.get("context"));
        assertEquals("13800000006", got.get("tel"));
        // The message box clears after a successful send.
        assertTrue(Host.waitFor(() -> fb.binding.etMsg.getText().length() == 0, 5000));

        // No server: the wait dialog closes and the failure is told.
        server.stop();
        fb.binding.etMsg.setText("剪辑很好用！");
        fb.binding.tvFeedback.performClick();
        // The failure toast appears and the wait dialog is no longer showing.
        assertTrue(Host.waitFor(() -> "加载失败，请稍后重试".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** A review without logging in goes out under the device's account; an image gone before the pick returns is ignored. */
    @Test
    public void reviewWithoutLogin() throws Exception {
        // The anonymous uid set up before the test, expected as the review's uid.
        String uid = MainUtil.getInstance().getString("token_no");
        MyActivity my = open(main, main.findViewById(R.id.iv_my), MyActivity.class).get();
        // The remove-ads row must be visible before it can be clicked.
        assertTrue(Host.waitFor(() -> my.binding.llQgg.getVisibility() == View.VISIBLE, 5000));
        ADCloseModeActivity mode = open(my, my.binding.llQgg, ADCloseModeActivity.class).get();
        CommentUploadActivity review = open(mode, mode.binding.llFree, CommentUploadActivity.class).get();
        assertTrue(Host.waitFor(() -> review.binding.tvInfo1.getText().toString().contains("五星好评"), 5000));
        Uri shot = imageUri(screenshot(Host.ext("Pictures/review.jpg"), Color.rgb(250, 200, 40)));
        review.binding.imgPic.performClick();
        Intent pick = shadowOf(review).getNextStartedActivityForResult().intent;
        shadowOf(review).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "999999")));
        assertFalse(review.binding.tvSend.isEnabled());
        // The same picker request is answered again, this time with a real image.
        shadowOf(review).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(shot));
        review.binding.tvSend.performClick();
        assertTrue(Host.waitFor(() -> server.getReviews().size() == 1, 10000));
        assertEquals(uid, server.getReviews().get(0).get("uid"));
    }

    @Test
    public void about() throws Exception {
        MyActivity my = open(main, main.findViewById(R.id.iv_my), MyActivity.class).get();
        AboutActivity about = open(my, my.binding.llGywm, AboutActivity.class).get();
        assertEquals(app.getString(R.string.app_name), about.binding.tvName.getText().toString());
        assertEquals("版本号：" + BuildConfig.VERSION_NAME, about.binding.tvVersion.getText().toString());
        about.binding.llUser.performClick();
        assertNext(UserActivity.class);
        about.binding.llPrivate.performClick();
        assertNext(PrivateActivity.class);
    }

    @Test
    public void removeAds() throws Exception {
        String uid = account("regist", "13800000007", "abc123");
        MainUtil.getInstance().putString("token", uid);
        ActivityController<MyActivity> me = open(main, main.findViewById(R.id.iv_my), MyActivity.class);
        MyActivity my = me.get();
        assertTrue(Host.waitFor(() -> my.binding.llQgg.getVisibility() == View.VISIBLE, 5000));
        ADCloseModeActivity mode = open(my, my.binding.llQgg, ADCloseModeActivity.class).get();
        // Three children in llVip means the plan list has loaded.
        assertTrue(Host.waitFor(() -> mode.binding.llVip.getChildCount() == 3, 5000));

        // Free: a store review screenshot.
        CommentUploadActivity review = open(mode, mode.binding.llFree, CommentUploadActivity.class).get();
        assertTrue(Host.waitFor(() -> review.binding.tvInfo1.getText().toString().contains("五星好评"), 5000));
        File shot = screenshot(Host.ext("Pictures/review.jpg"), Color.rgb(250, 200, 40));
        review.binding.imgPic.performClick();
        Intent pick = shadowOf(review).getNextStartedActivityForResult().intent;
        // The image picker must be opened with ACTION_PICK.
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(review).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(imageUri(shot)));
        // The screenshot's yellow must show in the picture view after the pick.
        assertTrue("screenshot not shown", Host.waitFor(() -> near(centre(review.binding.imgPic), 250, 200, 40), 5000));
        review.binding.tvSend.performClick();
        assertTrue(Host.waitFor(() -> server.getReviews().size() == 1, 10000));
        assertEquals(uid, server.getReviews().get(0).get("uid"));

        // Buy: the first plan, Alipay; billing stays unpaid.
        PayModeActivity payMode = open(mode, mode.binding.llVip.getChildAt(0), PayModeActivity.class).get();
        assertEquals("\u00A515", ((TextView) payMode.findViewById(R.id.tv_price)).getText().toString());
        ActivityController<PayActivity> pay = open(payMode, payMode.findViewById(R.id.tv_buy), PayActivity.class);
        String url = shadowOf((WebView) pay.get().findViewById(R.id.web_view)).getLastLoadedUrl();
        // The pay URL must point at the server's Alipay endpoint for plan gid 2 and this uid, with
        // more parameters after the trailing &.
        assertTrue(url, url.startsWith(server.url() + "api/app/user/group/pay/alipay/wappay/?gid=2&uid=" + uid + "&"));
        pay.pause().resume();
        // Clicking tv_finish in the popup must close both the pay screen and the plan screen.
        click(R.id.tv_finish);
        assertTrue(pay.get().isFinishing() && payMode.isFinishing());
        // Back on Me, the VIP refresh (with its ad request) finds no VIP level.
        app.getSharedPreferences("mp3jianji", 0).edit().remove("is_vip").commit();
        me.pause().resume();
        assertTrue(Host.waitFor(() -> !MainUtil.getInstance().getBoolean("is_vip", true), 5000));
        // Gid "0" on the server: the plan was never paid for.
        assertEquals("0", server.findByUid(uid).gid);
    }

    @Test
    public void loginFormRefuses() throws Exception {
        String uid = account("regist", "13800000008", "abc123");
        LogonActivity logon = logon();
        logon.binding.etPhone.setText("13800000008");
        logon.binding.etNumber.setText("abc123");
        logon.binding.tvFix.performClick();
        // Checked without waiting, so the refusal toast is shown during the click itself.
        assertEquals("您必须同意隐私政策和用户协议才能登录", ShadowToast.getTextOfLatestToast());
        logon.binding.ivAgree.performClick();
        // Too short a phone number leaves the button off.
        logon.binding.etPhone.setText("13800");
        assertFalse(logon.binding.tvFix.isEnabled());
        // Wrong password: the server refuses.
        logon.binding.etPhone.setText("13800000008");
        logon.binding.etNumber.setText("wrong1");
        logon.binding.tvFix.performClick();
        // The server's own message appears as the toast.
        assertTrue(Host.waitFor(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()), 5000));
        // Phone only on an account that has a password: refused too.
        logon.binding.etNumber.setText("");
        logon.binding.tvFix.performClick();
        assertTrue(Host.waitFor(() -> "该账号已设置密码，请使用密码登录".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertFalse(logon.isFinishing());
        // No token was ever stored in this test, so it stays null rather than "".
        assertNull(MainUtil.getInstance().getString("token"));

        RegisterActivity reg = register(logon);
        reg.binding.etPhone.setText("13800000009");
        reg.binding.tvFix.performClick();
        assertEquals("您必须同意隐私政策和用户协议才能登录", ShadowToast.getTextOfLatestToast());
        reg.binding.etPhone.setText("13800");
        assertFalse(reg.binding.tvFix.isEnabled());
        // Gives any stray request time to reach the server before asserting that nothing was
        // created.
        Host.settle(500);
        assertNull(server.findByUsername("13800000009"));
        assertNull(MainUtil.getInstance().getString("token"));
        // The refused attempts must not have touched the existing account.
        assertNotNull(server.findByUid(uid));
    }

    // ---- helpers ----

    /** Home → Me → the name (not logged in) → LogonActivity. */
    private LogonActivity logon() {
        MyActivity my = open(main, main.findViewById(R.id.iv_my), MyActivity.class).get();
        return open(my, my.binding.tvSign, LogonActivity.class).get();
    }

    /** LogonActivity → its register link → RegisterActivity. */
    private RegisterActivity register(LogonActivity logon) {
        return open(logon, logon.binding.tvSign, RegisterActivity.class).get();
    }

    /** Clicks view in from and builds the activity it started, which must be cls. */
    private <T extends Activity> ActivityController<T> open(Activity from, View view, Class<T> cls) {
        // performClick returns false when the view has no click listener, which fails the test
        // here.
        assertTrue(view.performClick());
        Intent intent = assertNext(cls);
        // setup drives the activity through create, start and resume before Host.settle runs.
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        Host.settle(300);
        return c;
    }

    private Intent assertNext(Class<?> cls) {
        Host.settle(100);
        Intent intent = shadowOf(app).getNextStartedActivity();
        // Each call consumes one started Intent, so calls must follow the order in which
        // activities were started.
        assertNotNull("nothing started, expected " + cls.getSimpleName(), intent);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** An account made on the server stand-in through its API; returns the uid. */
    private String account(String action, String phone, String password) throws Exception {
        // Sends the package name as bao and a fixed shebei value, and returns the uid from the
        // JSON reply.
        String reply = post("api/app/user/", "action", action, "bao", app.getPackageName(),
                "username", phone, "password", password, "shebei", "test-device");
        return JsonParser.parseString(reply).getAsJsonObject().get("uid").getAsString();
    }

    private String post(String path, String... kv) throws Exception {
        FormBody.Builder form = new FormBody.Builder();
        // Arguments are key-value pairs; an odd count throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < kv.length; i += 2) form.add(kv[i], kv[i + 1]);
        Request req = new Request.Builder().url(server.url() + path).post(form.build()).build();
        // A blocking call on the test thread; try-with-resources closes the response after its
        // body is read.
        try (okhttp3.Response r = new OkHttpClient().newCall(req).execute()) {
            return r.body().string();
        }
    }

    /** The ad slot config: the app's channel (oppo, classid 5003) switched on (0) or off (1). */
    private static String adConfig(int checked) {
        return "{\"qudao\":[{\"classid\":\"5003\",\"checked\":" + checked + "}],"
                + "\"other\":{\"shijian\":\"0\",\"tiaojian\":\"0\",\"gailv\":\"100\"}}";
    }

    private static File screenshot(File file, int color) throws Exception {
        // A solid 360x640 image saved as JPEG at quality 90, so its centre pixel is a known colour
        // within JPEG error.
        Bitmap bitmap = Bitmap.createBitmap(360, 640, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        // Creates any missing parent folders before the file is written.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            assertTrue(bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out));
        }
        return file;
    }

    /** The colour in the middle of the bitmap an image view shows, or 0 when it shows none. */
    private static int centre(ImageView view) {
        if (!(view.getDrawable() instanceof BitmapDrawable)) return 0;
        // Copied to ARGB_8888 so getPixel reads one known format whatever config the shown bitmap
        // uses.
        Bitmap b = ((BitmapDrawable) view.getDrawable()).getBitmap().copy(Bitmap.Config.ARGB_8888, false);
        return b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
    }

    private static boolean near(int color, int r, int g, int b) {
        // Each channel must differ by less than 20: rgb(40,70,230) matches 30,60,220, but
        // rgb(50,60,220) does not, since 50 − 30 is 20.
        return Math.abs(Color.red(color) - r) < 20 && Math.abs(Color.green(color) - g) < 20
                && Math.abs(Color.blue(color) - b) < 20;
    }

    /** The picker's answer for a file: its content Uri in the media provider. */
    private Uri imageUri(File file) {
        try (Cursor c = app.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{"_id", "_data"}, null, null, null)) {
            while (c.moveToNext()) {
                if (file.getAbsolutePath().equals(c.getString(1))) {
                    return Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, c.getString(0));
                }
            }
        }
        // Fails the test when the media provider has no row for the file.
        throw new AssertionError("not in the media provider: " + file);
    }

    private static String md5(String s) {
        StringBuilder sb = new StringBuilder();
        try {
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
                // Lowercase two-digit hex like MD5Util produces, so results compare directly with
                // the passwords the server stores.
                sb.append(String.format("%02x", b));
            }
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
        return sb.toString();
    }

    /** Clicks a shown view in a popup window. */
    private static void click(int id) {
        assertTrue(inWindows(id).performClick());
        // Host.settle runs after the click, before the next step looks for views.
        Host.settle(200);
    }

    /** A shown view with this id in any window (the pops are windows of their own). */
    private static View inWindows(int id) {
        // Polls up to 3 s for the view to be shown, then looks it up again to return it.
        assertTrue("not shown: " + id, Host.waitFor(() -> Host.shown(id) != null, 3000));
        return Host.shown(id);
    }
}
