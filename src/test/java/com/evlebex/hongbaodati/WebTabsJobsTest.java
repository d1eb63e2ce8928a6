/*
 * Robolectric tests of MainActivity's web tabs. Each test builds its own MainActivity through
 * `openTab`, which signs in as uid 101, taps a tab button and returns the fragment of the
 * requested type. `tapLink` hands a URL to the tab WebView's client as a tapped link, and the
 * tests check what follows: the URL the WebView loads, the activity started, the orders and
 * cancels the server fake records, or a toast. `closeMain` destroys the one controller a test
 * built.
 */
package com.evlebex.hongbaodati;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.evlebex.hongbaodati.config.Configs;
import com.evlebex.hongbaodati.ui.activity.MainActivity;
import com.evlebex.hongbaodati.ui.activity.RedPacketActivity;
import com.evlebex.hongbaodati.ui.activity.WebviewActivity;
import com.evlebex.hongbaodati.ui.fragment.ListFragment;
import com.evlebex.hongbaodati.ui.fragment.MyRedPackageFragment;
import com.evlebex.hongbaodati.ui.fragment.PublishRedPackageFragment;
import com.evlebex.hongbaodati.ui.fragment.WebviewFragment;
import com.evlebex.hongbaodati.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.util.Map;

/** The web tabs of the main screen (publish, my packets, ranking) and their shared title bar. */
public class WebTabsJobsTest extends AppTestBase {

    /**
     * Query suffix every tab URL must carry for the signed-in user.
     */
    private static final String IDS = "?openid=oTest101&uid=101";
    /**
     * Cash packet order: pay 10, fee 1 and 3 questions, as the expected request map spells out.
     */
    private static final String CASH_LINK = "Home/App/addHbListsOrder?pay_rmb=10&dt_rmb=1&total_questions=3";

    /**
     * One controller per test, set by `openTab` and torn down by `closeMain`.
     */
    private ActivityController<MainActivity> controller;

    @After
    public void closeMain() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void publishTabPaysForACashPacketThatThenGoesLive() {
        PublishRedPackageFragment tab = openTab(R.id.fhb, PublishRedPackageFragment.class);
        assertEquals(Configs.publishRedPackageUrl + IDS, shadowOf(tab.mWebView).getLastLoadedUrl());

        // `mPayType` is static; resetting it makes the wait for 2 prove that this link set it.
        WXPayEntryActivity.mPayType = 0;
        // The empty `hb_title` reaches the server as an empty string, not a missing key.
        tapLink(tab, Configs.API + CASH_LINK + "&hb_title=");
        assertTrue(idleUntil(() -> WXPayEntryActivity.mPayType == 2));
        assertEquals(Map.of("pay_rmb", "10", "dt_rmb", "1", "total_questions", "3", "hb_title", "", "openid", "oTest101", "uid", "101"),
                server.lastRequest("Home/App/addHbListsOrder"));

        // The order is marked paid on the server before the success result is delivered.
        server.markPaid(server.lastOrderId());
        weChatPays(null, BaseResp.ErrCode.ERR_OK);
        Intent page = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(WebviewActivity.class.getName(), page.getComponent().getClassName());
        String url = page.getStringExtra("url");
        assertTrue(url, url.startsWith(Configs.API + "Home/Index/pdHbInfo/id/"));
        // The id lies between the last "/" and ".html"; for ".../id/100.html" this yields "100".
        String id = url.substring(url.lastIndexOf('/') + 1, url.length() - ".html".length());
        assertEquals("10", server.packet(id).get("pay_rmb").getAsString());
    }

    @Test
    public void publishTabCancelsTheOrderWhenPaymentFails() {
        PublishRedPackageFragment tab = openTab(R.id.fhb, PublishRedPackageFragment.class);

        // The first packet made after a reset is 100 (BackendServer), the next 101.
        WXPayEntryActivity.mPayType = 0;
        tapLink(tab, Configs.API + "Home/PdHb/fhb.html?pd_id=2");
        assertTrue(idleUntil(() -> WXPayEntryActivity.mPayType == 2));
        assertEquals(Map.of("pd_id", "2", "openid", "oTest101", "uid", "101"), server.lastRequest("Home/PdHb/fhb"));
        assertEquals("保温杯", server.packet("100").get("hb_title").getAsString());
        // The product cancel path is built from the order id the server just issued.
        String productCancel = "Home/PdHb/cancelHbOrder/orderId/" + server.lastOrderId() + ".html";
        weChatPays(null, BaseResp.ErrCode.ERR_USER_CANCEL);
        // Cancelling removes packet 100 from the server fake.
        assertTrue(idleUntil(() -> server.packet("100") == null));
        assertEquals(Map.of("uid", "101", "openid", "oTest101"), server.lastRequest(productCancel));

        WXPayEntryActivity.mPayType = 0;
        tapLink(tab, Configs.API + CASH_LINK);
        assertTrue(idleUntil(() -> WXPayEntryActivity.mPayType == 2 && server.packet("101") != null));
        // A communication error also cancels the order; the cash cancel puts openid, uid and
        // packet id in the path.
        weChatPays(null, BaseResp.ErrCode.ERR_COMM);
        assertTrue(idleUntil(() -> server.packet("101") == null));
        assertNotNull(server.lastRequest("Home/App/cancelHbOrder/openid/oTest101/uid/101/orderHbId/101.html"));
    }

    @Test
    public void myPacketsTabOpensAPacketLinkInThePacketScreen() {
        MyRedPackageFragment tab = openTab(R.id.wdhb, MyRedPackageFragment.class);
        assertEquals(Configs.myRedPackageUrl + IDS, shadowOf(tab.mWebView).getLastLoadedUrl());

        // The key is read from the server so the link matches the stored packet.
        String key = server.packet("6").get("key").getAsString();
        tapLink(tab, Configs.API + "Home/Index/index/id/6.html?key=" + key);
        // A packet index link is not loaded in the WebView; it starts RedPacketActivity with the
        // id and key from the link.
        Intent packet = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(RedPacketActivity.class.getName(), packet.getComponent().getClassName());
        assertEquals("6", packet.getStringExtra("id"));
        assertEquals(key, packet.getStringExtra("key"));
    }

    @Test
    public void myPacketsTabReloadsForTheCurrentUserAndLoadsOtherLinksInPlace() {
        MyRedPackageFragment tab = openTab(R.id.wdhb, MyRedPackageFragment.class);
        String single = Configs.API + "Home/Index/single/id/2.html";
        // Other links stay in the WebView and start no activity.
        tapLink(tab, single);
        assertEquals(single, shadowOf(tab.mWebView).getLastLoadedUrl());
        assertNull(shadowOf(controller.get()).getNextStartedActivity());

        // After a user switch, leaving the tab and coming back reloads it with the new user's ids.
        signIn("102", "oOwner102", "rt-owner-102");
        controller.get().findViewById(R.id.phb).performClick();
        controller.get().findViewById(R.id.wdhb).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Configs.myRedPackageUrl + "?openid=oOwner102&uid=102", shadowOf(tab.mWebView).getLastLoadedUrl());
    }

    @Test
    public void rankingTabOpensTheJdAppForItsLinks() {
        ListFragment tab = openTab(R.id.phb, ListFragment.class);
        assertEquals(Configs.listUrl + IDS, shadowOf(tab.mWebView).getLastLoadedUrl());

        String jd = "openapp.jdmobile://virtual?params=%7B%22category%22%3A%22jump%22%7D";
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(jd));
        ResolveInfo jdApp = new ResolveInfo();
        jdApp.activityInfo = new ActivityInfo();
        jdApp.activityInfo.packageName = "com.jingdong.app.mall";
        jdApp.activityInfo.name = "com.jingdong.app.mall.OpenAppActivity";
        // Registers a handler for the view intent; with `checkActivities(true)`, Robolectric
        // throws when starting an activity that nothing resolves.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(view, jdApp);
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        tapLink(tab, jd);
        Intent started = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals(jd, started.getDataString());
    }

    @Test
    public void rankingTabAsksForTheJdAppWhenMissingAndLoadsOtherLinksInPlace() {
        ListFragment tab = openTab(R.id.phb, ListFragment.class);
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        tapLink(tab, "openapp.jdmobile://virtual?params=x");
        // With no handler registered, the tab shows a toast instead of starting an activity.
        assertEquals("请装京东app", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(controller.get()).getNextStartedActivity());

        String page = Configs.API + "Home/Index/single/id/3.html";
        tapLink(tab, page);
        assertEquals(page, shadowOf(tab.mWebView).getLastLoadedUrl());
    }

    @Test
    public void aFetchedPageIsReRenderedOnceOnTheUiThread() throws Exception {
        ListFragment tab = openTab(R.id.phb, ListFragment.class);
        WebView web = tab.mWebView;
        // A finish for any URL other than the tab's loads nothing new.
        shadowOf(web).getWebViewClient().onPageFinished(web, "about:blank");
        assertEquals(Configs.listUrl + IDS, shadowOf(web).getLastLoadedUrl());
        shadowOf(web).getWebViewClient().onPageFinished(web, Configs.listUrl + IDS);
        // When the tab's own page finishes, JavaScript is injected to send the page HTML to the
        // `HTMLOUT` bridge.
        assertEquals("javascript:HTMLOUT.processHTML(document.documentElement.outerHTML);", shadowOf(web).getLastLoadedUrl());

        Object bridge = shadowOf(web).getJavascriptInterface("HTMLOUT");
        Method processHTML = bridge.getClass().getDeclaredMethod("processHTML", String.class);
        processHTML.setAccessible(true);
        // Calls `processHTML` from a worker thread, as the WebView's JavaScript bridge does.
        Thread js = new Thread(() -> {
            try {
                processHTML.invoke(bridge, "<html><body><img src=\"a.png\"></body></html>");
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        });
        js.start();
        js.join();
        // Nothing is loaded until the main looper runs, so the bridge posts the render to the UI
        // thread.
        assertNull(shadowOf(web).getLastLoadDataWithBaseURL());
        shadowOf(Looper.getMainLooper()).idle();
        // The reloaded HTML gives each img tag an inline style that caps its width at 100%.
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("<img style=\"display:        ;max-width:100%;\" src=\"a.png\">"));
    }

    @Test
    public void webTabShareDialogCopiesTheAppLink() {
        ListFragment tab = openTab(R.id.phb, ListFragment.class);
        // `fxapp` opens the share dialog; `fuzhi` copies the app link, shows a toast and dismisses
        // it.
        tab.getView().findViewById(R.id.fxapp).performClick();
        Dialog share = ShadowDialog.getLatestDialog();
        assertTrue(share.isShowing());

        share.findViewById(R.id.fuzhi).performClick();
        ClipboardManager cm = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("http://share-app.example/app/index.html", cm.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.fzcg), ShadowToast.getTextOfLatestToast());
        assertFalse(share.isShowing());
    }

    @Test
    public void webTabBackTitleAndProgress() {
        PublishRedPackageFragment tab = openTab(R.id.fhb, PublishRedPackageFragment.class);
        View back = tab.getView().findViewById(R.id.rl_back);
        Dialog before = ShadowDialog.getLatestDialog();
        shadowOf(tab.mWebView).setCanGoBack(true);
        // While the WebView can go back, back steps back in its history and opens no new dialog.
        back.performClick();
        assertEquals(1, shadowOf(tab.mWebView).getGoBackInvocations());
        assertEquals(before, ShadowDialog.getLatestDialog());

        shadowOf(tab.mWebView).setCanGoBack(false);
        // With no history left, a confirm dialog appears, and its positive button finishes
        // MainActivity.
        back.performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("确认退出吗？", ((TextView) confirm.findViewById(android.R.id.message)).getText().toString());
        ((android.support.v7.app.AlertDialog) confirm).getButton(Dialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(controller.get().isFinishing());

        // The chrome client copies the page title into the bar; the progress bar shows below 100
        // and hides at 100.
        shadowOf(tab.mWebView).getWebChromeClient().onReceivedTitle(tab.mWebView, "发红包");
        assertEquals("发红包", ((TextView) tab.getView().findViewById(R.id.title)).getText().toString());
        View pb = tab.getView().findViewById(R.id.pb);
        shadowOf(tab.mWebView).getWebChromeClient().onProgressChanged(tab.mWebView, 60);
        assertEquals(View.VISIBLE, pb.getVisibility());
        shadowOf(tab.mWebView).getWebChromeClient().onProgressChanged(tab.mWebView, 100);
        assertEquals(View.GONE, pb.getVisibility());
    }

    /** Signs in as user 101, opens the main screen and taps the given tab. */
    private <T extends WebviewFragment> T openTab(int tabId, Class<T> type) {
        signIn("101", "oTest101", "rt-test-101");
        // `setup` takes the activity through create, start and resume so the tab buttons are live.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        controller.get().findViewById(tabId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        while (shadowOf(controller.get()).getNextStartedActivity() != null) {
            // drops the map tab's permission request
        }
        // Returns the first fragment in the manager of the requested type.
        for (Fragment f : controller.get().getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** Plays the page: a link tapped in the tab's WebView. */
    private static void tapLink(WebviewFragment tab, String url) {
        WebView web = tab.mWebView;
        // The return value is ignored; tests check only the side effects of the tap.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, url);
    }

}
