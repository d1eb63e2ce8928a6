/*
 * Exercises StartActivity and MainActivity end to end against BackendServer. Each test builds
 * activities through Robolectric and waits with idleUntil or settleClock for background replies to
 * reach the main looper. It then checks dialogs, toasts, stored preferences, the push alias and
 * the requests the server saw. launchMain records every MainActivity controller so closeActivities
 * can destroy it after the test, and close tears one down early when a fresh MainActivity is
 * needed. WeChat's answers are played by calling onResp directly.
 */
package com.evlebex.hongbaodati;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.evlebex.hongbaodati.base.HongBaoDaTiApp;
import com.evlebex.hongbaodati.checkUpdate.DownloadApkService;
import com.evlebex.hongbaodati.config.Configs;
import com.evlebex.hongbaodati.ui.activity.MainActivity;
import com.evlebex.hongbaodati.ui.activity.StartActivity;
import com.evlebex.hongbaodati.ui.fragment.ListFragment;
import com.evlebex.hongbaodati.ui.fragment.MyRedPackageFragment;
import com.evlebex.hongbaodati.ui.fragment.NearRedPackageFragment1;
import com.evlebex.hongbaodati.ui.fragment.PublishRedPackageFragment;
import com.evlebex.hongbaodati.util.MessageManager;
import com.evlebex.hongbaodati.util.SharedUtils;
import com.evlebex.hongbaodati.wxapi.WXEntryActivity;
import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import cn.jpush.android.api.JPushInterface;

/** Splash, update check and download, sign-in, push alias and the main screen's tabs. */
public class MainJobsTest extends AppTestBase {

    /**
     * Holds only MainActivity controllers from launchMain; the splash tests manage their own.
     */
    private final List<ActivityController<?>> launched = new ArrayList<>();
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // mType is static and survives between tests, so a login request from an earlier test
        // could otherwise still be set when an auth reply arrives.
        WXEntryActivity.mType = 0;
    }

    @After
    public void closeActivities() {
        for (ActivityController<?> c : launched) {
            // Pause, stop and destroy run in lifecycle order for each activity a test left open.
            c.pause().stop().destroy();
        }
    }

    @Test
    public void splashShowsStartImageThenOpensMainScreen() {
        StartActivity splash = Robolectric.buildActivity(StartActivity.class).setup().get();
        SimpleDraweeView iv = (SimpleDraweeView) splash.findViewById(R.id.iv);
        // The image is set only after the init-image reply arrives, so the test waits for a
        // controller. The trailing comma in the expected text makes the URI match exactly rather
        // than as a prefix.
        assertTrue(idleUntil(() -> iv.getController() != null));
        assertTrue(iv.getController().toString().contains("uri=" + server.baseUrl() + "Uploads/start.png,"));
        assertNotNull(server.lastRequest("Home/Applogin/getInitImg"));
        // Waiting for both the finish and a started activity covers the splash's timed hand-off.
        assertTrue(idleUntil(() -> splash.isFinishing() && shadowOf(splash).peekNextStartedActivity() != null));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void leavingTheSplashEarlyOpensNothing() throws InterruptedException {
        // The splash is destroyed right after setup. The 4.5 s real-time sleep plus an idle lets
        // its countdown expire, and nothing may be started afterwards.
        ActivityController<StartActivity> c = Robolectric.buildActivity(StartActivity.class).setup();
        c.pause().stop().destroy();
        Thread.sleep(4500); // the splash's countdown runs in real time
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(c.get()).getNextStartedActivity());
    }

    @Test
    public void newerVersionPromptsAndDownloadOpensInstaller() {
        MainActivity main = launchMain();
        // The update dialog appears only after the version reply arrives, so the test waits for a
        // shown dialog holding description_text.
        assertTrue(idleUntil(() -> dialogWith(main, R.id.description_text) != null));
        Dialog update = dialogWith(main, R.id.description_text);
        assertEquals("修复已知问题\r\n优化答题体验\r\n新增礼物红包\r\n", text(update, R.id.description_text));
        assertEquals(View.VISIBLE, update.findViewById(R.id.cancel).getVisibility());

        // Clearing services started earlier makes getNextStartedService return the one this click
        // starts.
        shadowOf(app).clearStartedServices();
        update.findViewById(R.id.download).performClick();
        // An update that is not forced closes its dialog on download and shows a progress dialog
        // in its place.
        assertFalse(update.isShowing());
        Dialog progress = dialogWith(main, R.id.tv_progress);
        assertNotNull(progress);
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(DownloadApkService.class.getName(), service.getComponent().getClassName());
        assertEquals(server.baseUrl() + "Uploads/app.apk", service.getStringExtra("apkUrl"));

        // The service is created and given a start command by hand, since Robolectric does not run
        // started services on its own.
        Robolectric.buildService(DownloadApkService.class, service).create().startCommand(0, 1);
        // The download finishes off the main thread, so the test waits until the progress dialog
        // closes and an installer activity has been started.
        assertTrue(idleUntil(() -> !progress.isShowing() && shadowOf(app).peekNextStartedActivity() != null));
        File apk = new File(HongBaoDaTiApp.getApplicaionCacheDir(app), "hongbaodati.apk");
        // The saved file must be exactly 6144 bytes, the length this test expects for the server's
        // app.apk.
        assertEquals(6144, apk.length());
        Intent installer = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, installer.getAction());
        assertEquals(Uri.fromFile(apk), installer.getData());
        assertEquals("application/vnd.android.package-archive", installer.getType());
    }

    @Test
    public void forcedUpdateStaysOpenAndProgressMessagesDriveTheProgressDialog() {
        // With android_force_update set to "1", cancel is hidden and the update dialog stays open
        // after download is tapped.
        server.setVersion("android_force_update", "1");
        MainActivity main = launchMain();
        assertTrue(idleUntil(() -> dialogWith(main, R.id.description_text) != null));
        Dialog update = dialogWith(main, R.id.description_text);
        assertEquals(View.GONE, update.findViewById(R.id.cancel).getVisibility());
        update.findViewById(R.id.download).performClick();
        assertTrue(update.isShowing());

        Dialog progress = dialogWith(main, R.id.tv_progress);
        // Message 2 carries the download percent. 50 appears in the text, 99 closes the progress
        // dialog, and a later 1 shows it again.
        MessageManager.getInstance().sendMessage(2, 50);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("已下载50%", text(progress, R.id.tv_progress));
        MessageManager.getInstance().sendMessage(2, 99);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(progress.isShowing());
        MessageManager.getInstance().sendMessage(2, 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(progress.isShowing());
    }

    @Test
    public void updateWithoutLinkHidesButtonsAndSameVersionShowsNothing() {
        // An empty download link still shows the dialog, but hides the whole bottom button row.
        server.setVersion("android_download_link", "");
        MainActivity main = launchMain();
        assertTrue(idleUntil(() -> dialogWith(main, R.id.description_text) != null));
        assertEquals(View.GONE, dialogWith(main, R.id.description_text).findViewById(R.id.ll_bottom).getVisibility());
        close(main);

        // Each version value gets a reset server and a fresh MainActivity, and the value doubles
        // as the assertion's failure message.
        for (String notNewer : List.of("1.0.0", "0.10.1")) {
            server.reset();
            server.setVersion("android_v", notNewer);
            MainActivity same = launchMain();
            // Waiting for the version request and then settling rules out a dialog that would show
            // only after a late reply.
            assertTrue(idleUntil(() -> server.lastRequest("Home/Version/index") != null));
            settleClock();
            assertNull(notNewer, dialogWith(same, R.id.description_text));
            close(same);
        }
    }

    @Test
    public void weChatSignInStoresProfileAndHidesButton() {
        MainActivity main = launchMain();
        View button = main.findViewById(R.id.wxyjkjdl);
        assertEquals(View.VISIBLE, button.getVisibility());
        // With no WeChat package installed, the click only shows the myazwx toast.
        button.performClick();
        assertEquals(app.getString(R.string.myazwx), ShadowToast.getTextOfLatestToast());

        // Once a package named com.tencent.mm is installed, the same click sets mType to 1 and
        // shows no toast.
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        shadowOf(app.getPackageManager()).installPackage(weChat);
        WXEntryActivity.mType = 0;
        int toasts = ShadowToast.shownToastCount();
        button.performClick();
        assertEquals(1, WXEntryActivity.mType);
        assertEquals(toasts, ShadowToast.shownToastCount());

        // The simulated auth reply puts the code on the bus as message 9. MainActivity logs in
        // with it and stores the returned profile.
        weChatAnswers(BaseResp.ErrCode.ERR_OK, "oTest101");
        assertTrue(idleUntil(() -> button.getVisibility() == View.GONE));
        assertEquals(Map.of("code", "oTest101"), server.lastRequest("Home/Applogin/wxapplogin"));
        assertEquals(app.getString(R.string.dlcg), ShadowToast.getTextOfLatestToast());
        SharedPreferences sp = prefs();
        assertEquals("101", sp.getString("id", ""));
        assertEquals("oTest101", sp.getString("openid", ""));
        assertEquals("测试用户", sp.getString("nickname", ""));
        assertEquals(server.baseUrl() + "Uploads/head1.png", sp.getString("headimgurl", ""));
        assertEquals("张测试", sp.getString("true_name", ""));
        // The refresh token is issued by the server, so only its rt- prefix is checked.
        assertTrue(SharedUtils.getToken().startsWith("rt-"));
        // After sign-in the web view loads the my-packets page with openid and uid in the query.
        assertEquals(Configs.myRedPackageUrl + "?openid=oTest101&uid=101",
                shadowOf((WebView) main.findViewById(R.id.webiew1)).getLastLoadedUrl());
    }

    @Test
    public void storedTokenSignsInAgain() {
        // A stored refresh token makes launch sign in without WeChat. The login request carries
        // refresh_token instead of code.
        signIn("101", "oTest101", "rt-test-101");
        MainActivity main = launchMain();
        assertTrue(idleUntil(() -> app.getString(R.string.dlcg).equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(Map.of("refresh_token", "rt-test-101"), server.lastRequest("Home/Applogin/wxapplogin"));
        assertEquals("测试用户", prefs().getString("nickname", ""));
        assertEquals("张测试", prefs().getString("true_name", ""));
        assertEquals("101", SharedUtils.getMemberId());
        assertEquals(View.GONE, main.findViewById(R.id.wxyjkjdl).getVisibility());
    }

    @Test
    public void refusedTokenOrCancelledAuthLeavesUserSignedOut() {
        // When the server refuses this token, the app clears id and token, toasts the expiry and
        // shows the button again.
        signIn("101", "oTest101", "rt-expired");
        MainActivity main = launchMain();
        View button = main.findViewById(R.id.wxyjkjdl);
        assertTrue(idleUntil(() -> button.getVisibility() == View.VISIBLE));
        assertEquals("登录已过期，请重新登录", ShadowToast.getTextOfLatestToast());
        assertEquals("", SharedUtils.getMemberId());
        assertEquals("", SharedUtils.getToken());

        // A cancelled auth reply sends nothing on the bus, so the last login request is still the
        // refused token and the button stays visible.
        WXEntryActivity.mType = 1;
        weChatAnswers(BaseResp.ErrCode.ERR_USER_CANCEL, null);
        settleClock();
        assertEquals(Map.of("refresh_token", "rt-expired"), server.lastRequest("Home/Applogin/wxapplogin"));
        assertEquals(View.VISIBLE, button.getVisibility());
    }

    @Test
    public void pushAliasIsMemberIdOrEmpty() {
        // A stale alias must be replaced by an empty one when no member id is stored. After
        // signIn, the alias becomes the member id.
        JPushInterface.setAlias(app, "stale", null);
        close(launchMain());
        assertEquals("", JPushInterface.getAlias(app));

        signIn("101", "oTest101", "rt-test-101");
        launchMain();
        assertEquals("101", JPushInterface.getAlias(app));
    }

    @Test
    public void tabsShowOneFragmentWithItsIconSelected() {
        MainActivity main = launchMain();
        // Each tab shows only its own fragment and sets its icon to the selected drawable, while
        // the other three show their off drawables.
        assertTab(main, NearRedPackageFragment1.class, R.id.iv_fjhb, R.drawable.zyfj);
        main.findViewById(R.id.fhb).performClick();
        assertTab(main, PublishRedPackageFragment.class, R.id.iv_fhb, R.drawable.z6);
        main.findViewById(R.id.phb).performClick();
        assertTab(main, ListFragment.class, R.id.iv_phb, R.drawable.z7);
        main.findViewById(R.id.wdhb).performClick();
        assertTab(main, MyRedPackageFragment.class, R.id.iv_wdhb, R.drawable.z8);
        main.findViewById(R.id.fjhb).performClick();
        assertTab(main, NearRedPackageFragment1.class, R.id.iv_fjhb, R.drawable.zyfj);

        // Bus messages 4, 5 and 6 switch to the publish, nearby and my-packets tabs.
        MessageManager.getInstance().sendMessage(4);
        assertTab(main, PublishRedPackageFragment.class, R.id.iv_fhb, R.drawable.z6);
        MessageManager.getInstance().sendMessage(5);
        assertTab(main, NearRedPackageFragment1.class, R.id.iv_fjhb, R.drawable.zyfj);
        MessageManager.getInstance().sendMessage(6);
        assertTab(main, MyRedPackageFragment.class, R.id.iv_wdhb, R.drawable.z8);
    }

    @Test
    public void backKeyAsksBeforeLeaving() {
        MainActivity main = launchMain();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The back key opens a confirm dialog instead of finishing. The negative button only
        // closes it, and the positive one finishes the activity.
        main.dispatchKeyEvent(back);
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("确认退出吗？", text(ask, android.R.id.message));
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ask.isShowing());
        assertFalse(main.isFinishing());

        main.dispatchKeyEvent(back);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.isFinishing());
    }

    private MainActivity launchMain() {
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        launched.add(c);
        return c.get();
    }

    private void close(MainActivity main) {
        // Iterates over a copy, because matching controllers are removed from launched inside the
        // loop.
        for (ActivityController<?> c : new ArrayList<>(launched)) {
            if (c.get() == main) {
                c.pause().stop().destroy();
                launched.remove(c);
            }
        }
    }

    private void weChatAnswers(int errCode, String code) {
        // Only create() runs; onResp is then called directly, as WeChat would call it with its
        // answer.
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class).create().get();
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = code;
        entry.onResp(resp);
    }

    private SharedPreferences prefs() {
        // Reads the same file SharedUtils writes, to check keys that SharedUtils has no getter
        // for.
        return app.getSharedPreferences("hongbaodati", Context.MODE_PRIVATE);
    }

    /** The shown dialog of this activity that has the view, or null. */
    private static Dialog dialogWith(MainActivity owner, int viewId) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // Matching on the base context skips dialogs of other activities that ShadowDialog
            // still lists from earlier in the test.
            if (((ContextWrapper) d.getContext()).getBaseContext() == owner && d.isShowing() && d.findViewById(viewId) != null) {
                return d;
            }
        }
        return null;
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private static void assertTab(MainActivity main, Class<?> shown, int icon, int selected) {
        shadowOf(Looper.getMainLooper()).idle();
        int visible = 0;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // Only the app's own fragments are checked, so fragments added by libraries do not
            // count.
            if (f.getClass().getName().startsWith("com.evlebex")) {
                assertEquals(f.getClass().getSimpleName(), f.getClass() == shown, f.isVisible());
                visible += f.isVisible() ? 1 : 0;
            }
        }
        assertEquals(1, visible);
        int[] icons = {R.id.iv_fjhb, R.id.iv_fhb, R.id.iv_phb, R.id.iv_wdhb};
        int[] off = {R.drawable.zyfj2, R.drawable.z2, R.drawable.z3, R.drawable.z4};
        for (int i = 0; i < icons.length; i++) {
            ImageView iv = (ImageView) main.findViewById(icons[i]);
            // getCreatedFromResId reports which drawable resource the icon was last set from.
            assertEquals(icons[i] == icon ? selected : off[i], shadowOf(iv.getDrawable()).getCreatedFromResId());
        }
    }

    /** Lets replies that might still come in arrive (for checks that something did not happen). */
    private static void settleClock() {
        // Ten rounds of 100 ms looper time and a 50 ms real sleep give late replies about half a
        // second to arrive.
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }
}
