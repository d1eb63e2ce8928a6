/*
 * Robolectric tests for the nearby map tab that MainActivity shows as its first fragment. Each
 * test signs in through the base class's fake server (or stays signed out), then calls open() and,
 * in most tests, locate(). Markers, the packet list and banners are read back through reflection
 * on the fragment's fields. open() swaps the activity's inflater so every item_redpackget view is
 * kept in inflation order, and markerViews() pairs those views with the packet list by index, so
 * the inflater must be in place before locate() or refresh triggers a load. tap() and share()
 * stand in for real touches, and closeMain() destroys the activity after each test.
 */
package com.evlebex.hongbaodati;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.evlebex.hongbaodati.bean.RedPackget;
import com.evlebex.hongbaodati.config.Configs;
import com.evlebex.hongbaodati.config.Constants;
import com.evlebex.hongbaodati.ui.activity.MainActivity;
import com.evlebex.hongbaodati.ui.activity.NoticeActivity;
import com.evlebex.hongbaodati.ui.activity.WebviewActivity;
import com.evlebex.hongbaodati.ui.fragment.NearRedPackageFragment1;
import com.evlebex.hongbaodati.util.MessageManager;
import com.evlebex.hongbaodati.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** The nearby map tab (NearRedPackageFragment1): packets as markers, banners, buttons and sharing. */
public class NearbyJobsTest extends AppTestBase {

    /**
     * Set by open(); the null check in closeMain() covers a test that fails before the activity is
     * built.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity main;
    /**
     * Taken as the first fragment of the support fragment manager, so the cast fails if another
     * fragment comes first.
     */
    private NearRedPackageFragment1 fragment;
    /** Each item_redpackget view the fragment inflates, in order: a marker is a picture of one. */
    private final List<View> itemViews = new ArrayList<>();

    /**
     * Runs the activity through pause, stop and destroy so no activity is left alive for the next
     * test.
     */
    @After
    public void closeMain() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void nearbyMapShowsPacketsAndBanners() throws Exception {
        signIn("101", "oTest101", "rt-test-101");
        open();
        locate();
        List<Marker> markers = markers();
        // The list captured here is the fragment's own field object, so this condition sees later
        // markers only while the fragment keeps adding to that same list.
        assertTrue(idleUntil(() -> markers.size() == 7));
        // Both the packet and the banner requests carry the uid and openid that signIn() stored.
        assertEquals(Map.of("openid", "oTest101", "uid", "101"), server.lastRequest("Home/Apphbinfo/lists"));
        assertEquals(Map.of("openid", "oTest101", "uid", "101"), server.lastRequest("Home/Appsundry/banner"));

        Set<String> titles = new HashSet<>();
        for (Marker m : markers) {
            titles.add(m.getTitle());
            // Every seed packet is expected within 0.002 degrees of the location fix given at
            // 31.23, 121.47.
            assertEquals(31.23, m.getPosition().latitude, 0.002);
            assertEquals(121.47, m.getPosition().longitude, 0.002);
        }
        assertEquals(Set.of("1", "2", "3", "4", "5", "6", "7"), titles);
        // The first load's views start at index 0 of itemViews, one per packet in list order.
        Map<String, View> views = markerViews(0);
        assertMarkerView(views.get("1"), "10元", "待领取", "答对3题领取", R.drawable.q7);
        assertMarkerView(views.get("4"), "蓝牙耳机", "待领取", "无线蓝牙耳机一副", R.drawable.lwhbtb1);
        assertEquals("发包人小王的红包", text(views.get("1"), R.id.content1));

        ViewFlipper flipper = fragment.getView().findViewById(R.id.viewFlipper);
        assertEquals(2, flipper.getChildCount());
        assertEquals("答题抢红包，玩法介绍", text(flipper.getChildAt(0), R.id.tv_banner));
        // The first banner leads to the single page with id 2.
        flipper.getChildAt(0).performClick();
        assertWebview(Configs.API + "Home/Index/single/id/2.html");

        tap(markerTitled("1"));
        // A packet's page adds its key and the signed-in openid and uid as query parameters.
        assertWebview(Configs.API + "Home/Index/index/id/1.html?key=k1cash&openid=oTest101&uid=101");
    }

    @Test
    public void markerViewFollowsStatusAndType() throws Exception {
        signIn("101", "oTest101", "rt-test-101");
        open();
        locate();
        assertTrue(idleUntil(() -> markers().size() == 7));
        Map<String, View> views = markerViews(0);
        assertMarkerView(views.get("2"), "5元", "已抢完", "答对3题领取", R.drawable.q8);
        assertMarkerView(views.get("3"), "8元", "已退还", "答对2题领取", R.drawable.q8);
        assertMarkerView(views.get("5"), "20元", "待领取", "答对3题领取", R.drawable.q7);

        // Product packets with an activity flag and a given-out product: the rows the seed data lacks.
        RedPackget activity = packet("50", "1", true, true);
        RedPackget gone = packet("51", "0", true, false);
        // Two markers after this call, not nine, shows that a non-empty list replaces the markers
        // rather than adding to them.
        fragment.getRedPackageList(List.of(activity, gone));
        assertTrue(idleUntil(() -> markers().size() == 2));
        // The seven views of the first load come first, so these two packets' views are at indexes
        // 7 and 8.
        Map<String, View> more = markerViews(7);
        assertMarkerView(more.get("50"), "活动50", "待领取", "奖品50", R.drawable.hdhbtb);
        // Status "0" on a product packet gives 已抢完 with lwhbtb2, while status "1" with the
        // activity flag gives 待领取 with hdhbtb.
        assertMarkerView(more.get("51"), "活动51", "已抢完", "奖品51", R.drawable.lwhbtb2);
    }

    @Test
    public void messagesAndReloadsReplaceTheMarkers() throws Exception {
        signIn("101", "oTest101", "rt-test-101");
        open();
        locate();
        assertTrue(idleUntil(() -> markers().size() == 7));
        Set<String> before = markerIds();
        ViewFlipper flipper = fragment.getView().findViewById(R.id.viewFlipper);

        // Message 8 reloads the packets: the count stays at seven, but every marker is a new
        // object with a new id.
        MessageManager.getInstance().sendMessage(8);
        assertTrue(idleUntil(() -> markers().size() == 7 && !markerIds().equals(before)));
        assertTrue(markerIds().stream().noneMatch(before::contains));
        assertEquals(2, flipper.getChildCount());

        // Clearing the recorded requests means a non-null banner request below can only come from
        // message 7.
        server.reset();
        MessageManager.getInstance().sendMessage(7, new Object());
        assertTrue(idleUntil(() -> server.lastRequest("Home/Appsundry/banner") != null && markers().size() == 7));
        settle();
        assertEquals(2, flipper.getChildCount()); // the reloaded banners replace the shown ones

        // An empty list keeps the markers that are there.
        Set<String> shown = markerIds();
        fragment.getRedPackageList(new ArrayList<>());
        assertEquals(shown, markerIds());
    }

    @Test
    public void signedOutShowsPlaceholdersThatAskForLogin() throws Exception {
        open();
        locate();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(server.lastRequest("Home/Apphbinfo/lists"));
        assertNull(server.lastRequest("Home/Appsundry/banner"));
        // Signed out, the fragment fills its list with two placeholder packets, both with id "-1",
        // instead of asking the server.
        List<RedPackget> placeholders = field("mRedPackgetList");
        assertEquals(2, placeholders.size());
        assertEquals("-1", placeholders.get(0).getId());
        assertEquals("-1", placeholders.get(1).getId());

        // The placeholders' pictures are on outside hosts, which cannot load here: place their marker as the app would.
        Marker placeholder = map().addMarker(new MarkerOptions().position(new LatLng(31.23, 121.47)).title("-1")
                .icon(BitmapDescriptorFactory.fromBitmap(Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888))));
        // Clearing the toasts means the text checked below can only come from this tap.
        ShadowToast.reset();
        tap(placeholder);
        assertEquals("请先登录微信", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());

        ShadowToast.reset();
        // The notices button also stops at the login toast when nobody is signed in.
        click(R.id.xx);
        assertEquals("请先登录微信", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void mapButtonsOpenPagesNoticesAndShare() throws Exception {
        // No location fix is given, so the map has no markers until the refresh button loads them.
        signIn("101", "oTest101", "rt-test-101");
        open();
        click(R.id.wx);
        assertWebview(Configs.API + "Home/Index/single/id/2.html");
        click(R.id.kf);
        assertWebview(Configs.API + "Home/Index/single/id/3.html");
        click(R.id.xx);
        assertEquals(NoticeActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(markers().isEmpty());
        click(R.id.refresh);
        assertTrue(idleUntil(() -> markers().size() == 7));

        // WeChat must be installed before sharing, or the SDK does not send the request.
        installWeChat();
        // Reset to 0 so that reading 2 afterwards proves the share set it.
        WXEntryActivity.mType = 0;
        share(R.id.weixin);
        assertEquals(2, WXEntryActivity.mType);
        // The SDK reaches WeChat by starting an activity in the com.tencent.mm package, with the
        // message in extras named by the SDK.
        Intent wx = shadowOf(main).getNextStartedActivity();
        assertEquals("com.tencent.mm", wx.getComponent().getPackageName());
        assertEquals(Configs.API, wx.getStringExtra("_wxwebpageobject_webpageUrl"));
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, wx.getIntExtra("_wxapi_sendmessagetowx_req_scene", -1));
        assertEquals("答题抢红包", wx.getStringExtra("_wxobject_title"));
        share(R.id.weixin_friend);
        wx = shadowOf(main).getNextStartedActivity();
        assertEquals(Configs.API, wx.getStringExtra("_wxwebpageobject_webpageUrl"));
        assertEquals(SendMessageToWX.Req.WXSceneSession, wx.getIntExtra("_wxapi_sendmessagetowx_req_scene", -1));

        // Copying the link closes the dialog and leaves Configs.API on the clipboard.
        Dialog dialog = share(R.id.fuzhi);
        assertFalse(dialog.isShowing());
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(Configs.API, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());

        // Saving the QR code keeps the dialog open, writes a non-empty file and announces it with
        // a media-scanner broadcast.
        dialog = share(R.id.yqhyewm);
        assertTrue(dialog.isShowing());
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        List<Intent> broadcasts = shadowOf(main.getApplication()).getBroadcastIntents();
        // The save is the latest broadcast, so the last intent in the list is taken.
        Intent scan = broadcasts.get(broadcasts.size() - 1);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertTrue(new File(scan.getData().getPath()).length() > 0);
    }

    private void open() throws Exception {
        // Granted before setup, so the app's permission checks already find them granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Constants.permArray);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        fragment = (NearRedPackageFragment1) main.getSupportFragmentManager().getFragments().get(0);
        View decor = main.getWindow().getDecorView();
        // A fixed 480 by 800 layout gives the map a real size, which tap() needs in order to turn
        // a position into a screen point.
        decor.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 480, 800);
        // Must come before any load, since marker views are inflated only as packets arrive.
        keepMarkerViews();
    }

    /** The device's part: the first location fix, handed to the fragment's own listener. */
    private void locate() {
        AMapLocation fix = new AMapLocation("gps");
        fix.setLatitude(31.23);
        fix.setLongitude(121.47);
        // Calls the fragment's location listener directly with the fix, as the location client
        // would.
        fragment.onLocationChanged(fix);
    }

    /** ButterKnife lets one click through per main-loop turn, so the loop runs after each. */
    private void click(int id) {
        fragment.getView().findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private AMap map() {
        return ((MapView) fragment.getView().findViewById(R.id.map)).getMap();
    }

    /** A real tap: the camera is moved onto the marker, the others are taken off the map, the map view gets down and up. */
    private void tap(Marker target) {
        // All packets sit within a few metres of one another, so every other marker is removed to
        // make sure the touch can hit only the target.
        for (Marker m : markers()) {
            if (m != target) {
                m.remove();
            }
        }
        // Centres the camera on the target and gives the move one second of main-loop time before
        // the projection is read.
        map().moveCamera(CameraUpdateFactory.changeLatLng(target.getPosition()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Point p = map().getProjection().toScreenLocation(target.getPosition());
        MapView view = fragment.getView().findViewById(R.id.map);
        long t = SystemClock.uptimeMillis();
        // The touch lands 10 pixels above the marker's projected position, on its icon.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, p.x, p.y - 10, 0));
        // The up event comes 50 ms after the down at the same point, which reads as a tap rather
        // than a drag.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, p.x, p.y - 10, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    private Dialog share(int button) {
        // The fx button opens the share dialog, which is then the latest dialog shown.
        click(R.id.fx);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    /** The host's part: WeChat is installed, with the signature the WeChat SDK checks for. */
    private void installWeChat() throws Exception {
        // The signature string is read from the SDK itself, so the installed package carries
        // exactly the value the SDK compares against.
        Field sig = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
        sig.setAccessible(true);
        PackageInfo wx = new PackageInfo();
        wx.packageName = "com.tencent.mm";
        wx.signatures = new Signature[] {new Signature((String) sig.get(null))};
        shadowOf(main.getPackageManager()).installPackage(wx);
    }

    private List<Marker> markers() {
        try {
            // The checked exception is wrapped so this method can be called from the idleUntil
            // lambdas.
            return field("mMarkers");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Each packet's id with the view inflated for it; the views are inflated in list order. */
    private Map<String, View> markerViews(int firstView) throws Exception {
        // Relies on exactly one kept view per packet, inflated in list order from index firstView
        // onward.
        List<RedPackget> packets = field("mRedPackgetList");
        Map<String, View> views = new HashMap<>();
        for (int i = 0; i < packets.size(); i++) {
            views.put(packets.get(i).getId(), itemViews.get(firstView + i));
        }
        return views;
    }

    /** The activity's inflater is swapped for one that also keeps the marker views it inflates. */
    private void keepMarkerViews() throws Exception {
        LayoutInflater original = LayoutInflater.from(main);
        // Inflaters cloned for other contexts come from the original one, so only inflations made
        // through this activity-level inflater are kept.
        LayoutInflater keeping = new LayoutInflater(original, main) {
            @Override
            public LayoutInflater cloneInContext(Context context) {
                return original.cloneInContext(context);
            }

            @Override
            protected View onCreateView(String name, AttributeSet attrs) throws ClassNotFoundException {
                // Bare tag names such as TextView are looked up in android.widget.
                return createView(name, "android.widget.", attrs);
            }

            @Override
            public View inflate(int resource, ViewGroup root) {
                View view = super.inflate(resource, root);
                // Only item_redpackget views are kept, so itemViews holds marker pictures alone.
                if (resource == R.layout.item_redpackget) {
                    itemViews.add(view);
                }
                return view;
            }
        };
        // ContextThemeWrapper caches its inflater in mInflater, so replacing it makes
        // LayoutInflater.from(main) return the keeping inflater.
        Field inflater = ContextThemeWrapper.class.getDeclaredField("mInflater");
        inflater.setAccessible(true);
        inflater.set(main, keeping);
    }

    private Marker markerTitled(String id) {
        // Marker titles hold packet ids, and the stream throws when no marker has the given id.
        return markers().stream().filter(m -> id.equals(m.getTitle())).findFirst().orElseThrow();
    }

    private Set<String> markerIds() {
        Set<String> ids = new HashSet<>();
        for (Marker m : markers()) {
            // Marker ids identify marker objects, not packets, so a reload that draws the same
            // packets again still yields new ids.
            ids.add(m.getId());
        }
        return ids;
    }

    @SuppressWarnings("unchecked")
    private <T> T field(String name) throws Exception {
        // Reads private fields of the fragment by name, so a renamed field fails here with
        // NoSuchFieldException.
        Field f = NearRedPackageFragment1.class.getDeclaredField(name);
        f.setAccessible(true);
        return (T) f.get(fragment);
    }

    /**
     * Builds a packet whose title and product name carry its id, for example id 50 gives 活动50 and
     * 奖品50, so a view can be matched to its packet.
     */
    private static RedPackget packet(String id, String status, boolean product, boolean activity) {
        RedPackget p = new RedPackget();
        p.setId(id);
        p.setStatus(status);
        p.setIs_pdhb(product);
        p.setIs_activity(activity);
        p.setHeadimgurl("head1.png");
        p.setHb_title("活动" + id);
        p.setPdNamec("奖品" + id);
        p.setNickname("发包人小王");
        return p;
    }

    private void assertWebview(String url) {
        // Each call takes the next started activity off the queue, so two page openings need two
        // calls.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(WebviewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(url, next.getStringExtra("url"));
    }

    private static void assertMarkerView(View view, String money, String status, String content2, int icon) {
        assertEquals(money, text(view, R.id.money));
        assertEquals(status, text(view, R.id.status));
        assertEquals(content2, text(view, R.id.content2));
        ImageView statusIcon = view.findViewById(R.id.iv_status);
        // The status icon is checked by the drawable resource it was created from.
        assertEquals(icon, shadowOf(statusIcon.getDrawable()).getCreatedFromResId());
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
