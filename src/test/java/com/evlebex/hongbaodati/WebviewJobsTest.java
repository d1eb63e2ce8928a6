/*
 * Robolectric tests that drive WebviewActivity through its WebView while user 101 is signed in.
 * They cover the title and refresh button, the back key, saving a long-pressed image, and the
 * links the WebViewClient intercepts: placing and cancelling orders on the server, publishing or
 * closing the page, and opening the JD app. Every activity is opened through open(), which records
 * its controller so close() can tear it down after each test. Order flows are checked through the
 * server's recorded requests, the messages list and inherited helpers that wait for background
 * work or fake WeChat's payment reply.
 */
package com.evlebex.hongbaodati;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.evlebex.hongbaodati.config.Configs;
import com.evlebex.hongbaodati.ui.activity.WebviewActivity;
import com.evlebex.hongbaodati.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class WebviewJobsTest extends AppTestBase {

    /**
     * The page every test starts from. Refresh returns to it, and order links must leave it
     * loaded.
     */
    private static final String PACKET_PAGE = Configs.API + "Home/Index/index/id/1.html?key=k1cash";

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Each activity built by open() is kept here so close() can pause, stop and destroy it,
     * including activities a test has already finished.
     */
    private final List<ActivityController<WebviewActivity>> controllers = new ArrayList<>();

    @Before
    public void signInTestUser() {
        // The uid and openid given here are the ones the order requests must carry, as the map
        // checked in anOrderLinkPays shows.
        signIn("101", "oTest101", "rt-test-101");
    }

    @After
    public void close() {
        for (ActivityController<WebviewActivity> c : controllers) {
            c.pause().stop().destroy();
        }
    }

    @Test
    public void aPacketPageLoadsWithItsTitleAndARefreshButton() {
        WebviewActivity a = open(PACKET_PAGE);
        WebView web = webView(a);
        assertEquals(PACKET_PAGE, shadowOf(web).getLastLoadedUrl());
        // The title comes from the chrome client's onReceivedTitle callback, not from the URL.
        shadowOf(web).getWebChromeClient().onReceivedTitle(web, "现金红包");
        assertEquals("现金红包", text(a, R.id.tv_title));
        assertEquals("刷新", text(a, R.id.tv_other1));

        String rules = Configs.API + "Home/Index/single/id/2.html";
        // The client reports the link as handled (true), yet it still loads the link into the same
        // WebView.
        assertTrue(client(web).shouldOverrideUrlLoading(web, rules));
        assertEquals(rules, shadowOf(web).getLastLoadedUrl());
        // Refresh reloads the URL the activity was opened with, PACKET_PAGE, not the rules page
        // that was loaded last.
        a.findViewById(R.id.tv_other1).performClick();
        assertEquals(PACKET_PAGE, shadowOf(web).getLastLoadedUrl());

        // An activity opened directly on the rules URL leaves the refresh label empty.
        assertEquals("", text(open(rules), R.id.tv_other1));
    }

    @Test
    public void backGoesBackInThePageBeforeItCloses() {
        WebviewActivity a = open(PACKET_PAGE);
        shadowOf(webView(a)).setCanGoBack(true);
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertEquals(1, shadowOf(webView(a)).getGoBackInvocations());
        assertFalse(a.isFinishing());

        shadowOf(webView(a)).setCanGoBack(false);
        // With no history left, the key down alone is enough to finish the activity.
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(a.isFinishing());
    }

    @Test
    public void anOrderLinkPaysAndThePaidPageIsTold() {
        WebView web = webView(open(PACKET_PAGE));
        // The link's hb_id and life_count reach the server as Home/App/addOrder, with uid and
        // openid added from the sign-in.
        client(web).shouldOverrideUrlLoading(web, Configs.API + "Home/Index/addOrder?hb_id=1&life_count=0");
        assertTrue(idleUntil(() -> WXPayEntryActivity.mPayType == 1));
        assertEquals(Map.of("hb_id", "1", "life_count", "0", "uid", "101", "openid", "oTest101"), server.lastRequest("Home/App/addOrder"));
        // The order link is never loaded; the WebView stays on the packet page.
        assertEquals(PACKET_PAGE, shadowOf(web).getLastLoadedUrl());

        // WeChat's ERR_OK for the order just created makes the page run show_jjdt() and adds 1 to
        // messages.
        weChatPays(server.lastOrderId(), BaseResp.ErrCode.ERR_OK);
        assertTrue(idleUntil(() -> "javascript:show_jjdt()".equals(shadowOf(web).getLastEvaluatedJavascript())));
        assertTrue(messages.contains(1));
    }

    @Test
    public void orderLinksAreOnlyTakenFromTheApiHostAndRefusalsAreShown() {
        WebView web = webView(open(PACKET_PAGE));
        // The server refuses hb_id 6, so its refusal text is toasted and mPayType stays 0.
        client(web).shouldOverrideUrlLoading(web, Configs.API + "Home/Index/addOrder?hb_id=6&life_count=0");
        assertTrue(idleUntil(() -> "不能抢自己发的红包".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(0, WXPayEntryActivity.mPayType);

        // Clearing the recorded requests lets the two assertNull checks below see only what the
        // next two links send.
        server.reset();
        client(web).shouldOverrideUrlLoading(web, "http://other.example/Home/Index/addOrder?hb_id=1&life_count=0");
        // This is a PdHb order on the API host, but its extra x parameter keeps it from being sent
        // at all.
        client(web).shouldOverrideUrlLoading(web, Configs.API + "Home/PdHb/addOrder?hb_id=4&life_count=0&x=1");
        // The nulls below prove something only after any background request has had time to
        // arrive.
        settle();
        assertNull(server.lastRequest("Home/App/addOrder"));
        assertNull(server.lastRequest("Home/PdHb/addOrder"));
        assertEquals(PACKET_PAGE, shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void aGiftOrderIsPlacedAndAFailedPaymentCancelsThePagesOrders() {
        WebView web = webView(open(Configs.API + "Home/Index/pdHbInfo/id/4.html"));
        client(web).shouldOverrideUrlLoading(web, Configs.API + "Home/PdHb/addOrder?hb_id=4&life_count=0");
        assertTrue(idleUntil(() -> WXPayEntryActivity.mPayType == 1));
        assertEquals(Map.of("hb_id", "4", "life_count", "0", "uid", "101", "openid", "oTest101"), server.lastRequest("Home/PdHb/addOrder"));
        String gift = server.lastOrderId();
        client(web).shouldOverrideUrlLoading(web, Configs.API + "Home/Index/addOrder?hb_id=1&life_count=1");
        // The second order, a cash order, is placed while the unpaid gift order still exists;
        // waiting for a new lastOrderId shows it was created.
        assertTrue(idleUntil(() -> !gift.equals(server.lastOrderId())));
        String cash = server.lastOrderId();
        settle();

        // A cancel with no order id makes the activity cancel every order placed from this page,
        // each through its own path: PdHb for the gift order and App for the cash order.
        weChatPays(null, BaseResp.ErrCode.ERR_USER_CANCEL);
        assertTrue(idleUntil(() -> server.lastRequest("Home/PdHb/cancelOrder") != null && server.lastRequest("Home/App/cancelOrder") != null));
        assertEquals(gift, server.lastRequest("Home/PdHb/cancelOrder").get("orderId"));
        assertEquals(cash, server.lastRequest("Home/App/cancelOrder").get("orderId"));
        // markPaid throws when no unpaid order has that id, so these two lines confirm that both
        // orders were dropped.
        assertThrows(IllegalStateException.class, () -> server.markPaid(gift));
        assertThrows(IllegalStateException.class, () -> server.markPaid(cash));
        assertTrue(messages.contains(11));
    }

    @Test
    public void pageLinksPublishCloseOrOpenJd() {
        WebviewActivity publish = open(PACKET_PAGE);
        client(webView(publish)).shouldOverrideUrlLoading(webView(publish), Configs.API + "Home/Index/faHb.html");
        idleUntil(() -> messages.contains(4));
        // The publish link posts message 4 and nothing else, then finishes the page.
        assertEquals(List.of(4), messages);
        assertTrue(publish.isFinishing());

        WebviewActivity back = open(PACKET_PAGE);
        client(webView(back)).shouldOverrideUrlLoading(webView(back), Configs.API + "Home/Index/index1.html");
        assertTrue(back.isFinishing());

        String jd = "openapp.jdmobile://virtual?params=%7B%7D";
        WebviewActivity shop = open(Configs.API + "Home/Index/phb.html");
        client(webView(shop)).shouldOverrideUrlLoading(webView(shop), jd);
        // The JD scheme link is handed to an ACTION_VIEW intent with the link as its data, and the
        // page stays open.
        Intent started = shadowOf(shop).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals(jd, started.getDataString());
        assertFalse(shop.isFinishing());

        // With checkActivities on, Robolectric makes startActivity throw ActivityNotFoundException
        // when nothing resolves the intent, which the activity turns into the install-JD toast.
        shadowOf(app).checkActivities(true);
        client(webView(shop)).shouldOverrideUrlLoading(webView(shop), jd);
        assertEquals("请装京东app", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void longPressOnAnImageSavesItToTheGallery() {
        WebView web = webView(open(Configs.API + "Home/Index/pdHbInfo/id/4.html"));
        // The long press reads this hit-test result, so an IMAGE_TYPE result with a URL on the
        // server is what triggers the download.
        shadowOf(web).setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.IMAGE_TYPE, server.baseUrl() + "Uploads/pd1.png"));
        shadowOf(web).getOnLongClickListener().onLongClick(web);
        assertTrue(idleUntil(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast())));
        // The image is saved under a bitmap folder in external storage. Exactly one non-empty file
        // is expected, followed by a media-scanner broadcast.
        File[] saved = new File(Environment.getExternalStorageDirectory(), "bitmap").listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].length() > 0);
        assertTrue(shadowOf(app).getBroadcastIntents().stream().anyMatch(i -> Intent.ACTION_MEDIA_SCANNER_SCAN_FILE.equals(i.getAction())));
    }

    private WebviewActivity open(String url) {
        // setup() runs the activity through create, start and resume, so the WebView has already
        // loaded the URL extra when this returns.
        ActivityController<WebviewActivity> c = Robolectric.buildActivity(WebviewActivity.class,
                new Intent(app, WebviewActivity.class).putExtra(WebviewActivity.URL, url)).setup();
        controllers.add(c);
        return c.get();
    }

    private static WebView webView(WebviewActivity a) {
        return (WebView) a.findViewById(R.id.webview);
    }

    private static WebViewClient client(WebView web) {
        // This returns the client the activity installed, so calling it directly behaves as if the
        // page had followed the link.
        return shadowOf(web).getWebViewClient();
    }



    private static String text(WebviewActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
