/*
 * Robolectric tests for the notices screen, which loads the signed-in user's messages from
 * Home/JiguangSend/getUserSendLog ten per page, and for the activities list. Each test runs with
 * UTC as the default time zone so the formatted times come out the same on any machine. The
 * screens are laid out at 480 by 800 so the RecyclerView creates its rows before they are read.
 * Paging is driven by scrollToEnd(), and refresh by calling the SwipeRefreshLayout listener
 * directly.
 */
package com.evlebex.hongbaodati;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evlebex.hongbaodati.ui.activity.HuoDongActivity;
import com.evlebex.hongbaodati.ui.activity.NoticeActivity;
import com.evlebex.hongbaodati.ui.activity.RedPacketActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;
import java.util.TimeZone;

/** The notices screen (NoticeActivity) and the activities list (HuoDongActivity). */
public class NoticeJobsTest extends AppTestBase {

    /**
     * The machine's own zone, kept by utc() and put back by restoreZone().
     */
    private TimeZone zone;

    @Before
    public void utc() {
        zone = TimeZone.getDefault();
        // With UTC, a notice's timestamp always formats as the same string, such as 2023-11-14
        // 23:05.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
    }

    @After
    public void restoreZone() {
        TimeZone.setDefault(zone);
    }

    @Test
    public void noticesListTheUsersMessagesAndOpenTheirPackets() {
        signIn("101", "oTest101", "rt-test-101");
        NoticeActivity notices = Robolectric.buildActivity(NoticeActivity.class).setup().get();
        RecyclerView list = (RecyclerView) notices.findViewById(R.id.recyclerView);
        // The first page asks for pageIndex 1 with pageSize 10 and fills exactly ten rows.
        assertTrue(idleUntil(() -> list.getAdapter().getItemCount() == 10));
        assertEquals(Map.of("uid", "101", "openid", "oTest101", "pageIndex", "1", "pageSize", "10"),
                server.lastRequest("Home/JiguangSend/getUserSendLog"));
        assertEquals("消息通知", text(notices.getWindow().getDecorView(), R.id.tv_title));
        // Rows exist as child views only after a layout pass, so getChildAt needs this call.
        layout(notices);

        View system = list.getChildAt(0);
        assertEquals("系统通知：答题红包新玩法上线啦（12）", text(system, R.id.content));
        assertEquals("2023-11-14 23:05", text(system, R.id.time));
        // A system notice is disabled and hides its detail link, so clicking it starts nothing.
        assertFalse(system.isEnabled());
        assertEquals(View.GONE, system.findViewById(R.id.djckxq).getVisibility());
        system.performClick();
        assertNull(shadowOf(notices).getNextStartedActivity());

        View answered = list.getChildAt(1);
        assertEquals("你在2号红包的答题已结束，答对1题", text(answered, R.id.content));
        assertEquals("2023-11-14 23:03", text(answered, R.id.time));
        assertEquals(View.VISIBLE, answered.findViewById(R.id.djckxq).getVisibility());
        // A notice about an answered packet opens RedPacketActivity with that packet's id and key.
        answered.performClick();
        Intent open = shadowOf(notices).getNextStartedActivity();
        assertEquals(RedPacketActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("2", open.getStringExtra("id"));
        assertEquals("k2done", open.getStringExtra("key"));

        ImageView kg = (ImageView) notices.findViewById(R.id.iv_kg);
        // Each click switches the iv_kg icon between x2 and x1.
        kg.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.drawable.x2, shadowOf(kg.getDrawable()).getCreatedFromResId());
        kg.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.drawable.x1, shadowOf(kg.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void loadMoreStopsAtAShortPageAndRefreshStartsOver() throws Exception {
        signIn("101", "oTest101", "rt-test-101");
        NoticeActivity notices = Robolectric.buildActivity(NoticeActivity.class).setup().get();
        RecyclerView list = (RecyclerView) notices.findViewById(R.id.recyclerView);
        assertTrue(idleUntil(() -> list.getAdapter().getItemCount() == 10));

        // Reaching the end asks for page 2, which adds two rows. A page shorter than ten ends
        // paging, so the second scroll sends no new request and pageIndex stays 2.
        scrollToEnd(notices, list);
        assertTrue(idleUntil(() -> list.getAdapter().getItemCount() == 12));
        assertEquals("2", server.lastRequest("Home/JiguangSend/getUserSendLog").get("pageIndex"));
        scrollToEnd(notices, list);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(12, list.getAdapter().getItemCount());
        assertEquals("2", server.lastRequest("Home/JiguangSend/getUserSendLog").get("pageIndex"));

        list.scrollToPosition(0);
        layout(notices);
        // A refresh starts over at page 1, and the list goes back to that page's ten rows.
        pullDown(notices);
        assertTrue(idleUntil(() -> list.getAdapter().getItemCount() == 10));
        assertEquals("1", server.lastRequest("Home/JiguangSend/getUserSendLog").get("pageIndex"));
    }

    @Test
    public void anEmptyNextPageEndsPaging() {
        // This user's second page comes back empty.
        signIn("102", "oOwner102", "rt-owner-102");
        NoticeActivity notices = Robolectric.buildActivity(NoticeActivity.class).setup().get();
        RecyclerView list = (RecyclerView) notices.findViewById(R.id.recyclerView);
        assertTrue(idleUntil(() -> list.getAdapter().getItemCount() == 10));
        scrollToEnd(notices, list);
        assertTrue(idleUntil(() -> "2".equals(server.lastRequest("Home/JiguangSend/getUserSendLog").get("pageIndex"))));
        settle();
        // The empty page adds no rows and shows no toast.
        assertEquals(10, list.getAdapter().getItemCount());
        assertNull(ShadowToast.getTextOfLatestToast()); // an empty page is no failure
    }

    @Test
    public void huoDongShowsItsTitleAndFiveRows() {
        // The activities list is built without signing in and has a fixed five rows.
        HuoDongActivity huoDong = Robolectric.buildActivity(HuoDongActivity.class).setup().get();
        layout(huoDong);
        assertEquals("活动", text(huoDong.getWindow().getDecorView(), R.id.tv_title));
        RecyclerView list = (RecyclerView) huoDong.findViewById(R.id.recyclerView);
        assertEquals(5, list.getAdapter().getItemCount());
        // All five rows are laid out within the 800-pixel window.
        assertEquals(5, list.getChildCount());
    }

    private static void layout(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 480, 800);
    }

    private static void scrollToEnd(Activity activity, RecyclerView list) {
        // Scrolls to the last row, lays the screen out so the scroll takes effect, then runs the
        // main loop so any load-more request goes out.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        layout(activity);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The pull itself is SwipeRefreshLayout's; its spinner animation does not run here, so the app's listener is called as the layout would. */
    private static void pullDown(Activity activity) throws Exception {
        // mListener is SwipeRefreshLayout's private field that holds the app's OnRefreshListener.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(activity.findViewById(R.id.swipeRefreshLayout))).onRefresh();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
