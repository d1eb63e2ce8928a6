/*
 * Robolectric tests that drive RedPacketActivity against the test base's server fake, covering
 * loading a packet, paying for a round, answering it and the dialogs that follow. Each test signs
 * in as uid 101. It opens a packet through `open` by id and key, taps views, and then checks three
 * things: the parameters the server recorded for each path, the text on screen, and which dialog
 * is showing. Every activity is built through a controller kept in `controllers` so that `close`
 * can tear it down. Dialogs are looked up by a view id they contain, not by class.
 */
package com.evlebex.hongbaodati;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.evlebex.hongbaodati.config.Configs;
import com.evlebex.hongbaodati.ui.activity.MainActivity;
import com.evlebex.hongbaodati.ui.activity.RedPacketActivity;
import com.evlebex.hongbaodati.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class RedPacketJobsTest extends AppTestBase {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Kept in open order so `close` can destroy every activity; tests use `get(0)` and `get(1)` to
     * reach the first and second packet screens they opened.
     */
    private final List<ActivityController<RedPacketActivity>> controllers = new ArrayList<>();

    @Before
    public void signInTestUser() {
        // The openid and uid set here appear in every request map the tests expect.
        signIn("101", "oTest101", "rt-test-101");
    }

    @After
    public void close() {
        // `mIsAlive` is static and would otherwise carry over; the back test shows that when it is
        // true, back starts no main screen.
        MainActivity.mIsAlive = false;
        for (ActivityController<RedPacketActivity> c : controllers) {
            c.pause().stop().destroy();
        }
    }

    @Test
    public void openingAPacketShowsItsHeaderReceiversAndRecords() {
        RedPacketActivity a = open("2", "k2done");
        // The detail request carries the intent's id and key plus the signed-in openid and uid.
        assertEquals(Map.of("id", "2", "key", "k2done", "openid", "oTest101", "uid", "101"), server.lastRequest("Home/Apphbinfo/index"));
        assertEquals("发包人小王", text(a, R.id.tv_name));
        assertEquals("￥5", text(a, R.id.momey));
        assertEquals("答对3道题即可领取红包", text(a, R.id.questionnum));
        assertEquals("领取发包人小王的5元红包", text(a, R.id.tv_title));
        ViewFlipper flipper = (ViewFlipper) a.findViewById(R.id.flipper);
        assertEquals("恭喜幸运星领取了5元红包", text(flipper.getChildAt(flipper.getChildCount() - 1), R.id.tv1));
        // For packet 2 the finished-packet dialog is not shown on open; it appears only after
        // tapping open.
        assertNull(showing(R.id.view_wyfhb));

        List<View> rows = layOut((RecyclerView) a.findViewById(R.id.recyclerView));
        // Eleven children are one header row plus the ten records of page 1, so record rows start
        // at index 1.
        assertEquals(11, rows.size());
        assertEquals("幸运星", text(rows.get(1), R.id.name));
        assertEquals("全部答对", text(rows.get(1), R.id.answerNum));
        assertEquals("成功领取5元红包", text(rows.get(1), R.id.tv_result));
        assertEquals(View.VISIBLE, rows.get(1).findViewById(R.id.iv_result).getVisibility());
        assertEquals("答对1题", text(rows.get(2), R.id.answerNum));
        assertEquals("支付1元答题，还差2题", text(rows.get(2), R.id.tv_result));
        assertEquals(View.GONE, a.findViewById(R.id.view_nodate).getVisibility());
    }

    @Test
    public void recordsLoadTenAPageMoreOnScrollAndPage1OnPull() {
        RedPacketActivity a = open("2", "k2done");
        RecyclerView list = (RecyclerView) a.findViewById(R.id.recyclerView);
        layOut(list);
        // Laying out a full first page triggers the load of page 2, which adds two records, so the
        // count goes from 11 to 13.
        assertTrue(idleUntil(() -> list.getAdapter().getItemCount() == 13));
        assertEquals(Map.of("id", "2", "page", "2", "row", "10", "openid", "oTest101", "uid", "101"), server.lastRequest("Home/Apphbinfo/hbanswerlog"));
        // A second layout after the short last page must not ask for a page 3, so the last page
        // requested stays "2".
        layOut(list);
        settle();
        assertEquals("2", server.lastRequest("Home/Apphbinfo/hbanswerlog").get("page"));

        // tapping "open" reloads the detail, but not the receivers and records already shown
        ViewFlipper flipper = (ViewFlipper) a.findViewById(R.id.flipper);
        int receivers = flipper.getChildCount();
        // Tapping open reloads the detail; the record count and flipper size must stay as they
        // were, without duplicates.
        a.findViewById(R.id.view_kai).performClick();
        assertTrue(idleUntil(() -> showing(R.id.view_wyfhb) != null));
        settle();
        assertEquals(13, list.getAdapter().getItemCount());
        assertEquals(receivers, flipper.getChildCount());

        // Refreshing drops the loaded pages and fetches page 1 again, so the count returns to
        // header plus ten, which is 11.
        pullToRefresh(a);
        assertTrue(idleUntil(() -> list.getAdapter().getItemCount() == 11));
        assertEquals("1", server.lastRequest("Home/Apphbinfo/hbanswerlog").get("page"));
    }

    @Test
    public void packetStatusPicksTheDialog() {
        RedPacketActivity expired = open("3", "k3old");
        // Packet 3 is expired, so its dialog shows straight after open and the empty-records
        // marker `view_nodate` is visible.
        Dialog over = showing(R.id.view_wyfhb);
        assertEquals("红包已过期，未被领走", text(over, R.id.title));
        assertEquals("答对2道题即可领走8元红包", text(over, R.id.content));
        assertEquals(View.VISIBLE, expired.findViewById(R.id.view_nodate).getVisibility());
        // Dismissed here so the later `showing` lookups do not find this dialog.
        over.findViewById(R.id.cancel).performClick();

        server.markPaid("9000");
        open("7", "k7busy");
        // The busy-packet dialog is found by its view id `caecel` and is shown on open, without
        // tapping open.
        assertEquals("发包人小王的好友答题达人正在答题，已答0题，请稍后再来", text(showing(R.id.caecel), R.id.content));

        RedPacketActivity won = open("2", "k2done");
        // For the packet already won, the over dialog only comes up after the open tap.
        won.findViewById(R.id.view_kai).performClick();
        assertTrue(idleUntil(() -> showing(R.id.view_wyfhb) != null));
        assertEquals("5元红包已被发包人小王的好友幸运星答对3道题领走了", text(showing(R.id.view_wyfhb), R.id.content));
    }

    @Test
    public void openingWithABalanceStartsTheRoundFromIt() {
        // With a balance of 5, the pay dialog offers answer money: the button text changes and the
        // revive selector `ll_select` is hidden.
        server.setBalance("101", "5");
        RedPacketActivity a = open("1", "k1cash");
        a.findViewById(R.id.view_kai).performClick();
        Dialog pay = waitFor(R.id.btn_begin);
        assertEquals("测试用户，准备好领红包了吗？", text(pay, R.id.title));
        assertEquals("答对3道题即可领走10元红包", text(pay, R.id.content));
        assertEquals("使用答题金开始答题", text(pay, R.id.btn_pay));
        assertEquals(View.GONE, pay.findViewById(R.id.ll_select).getVisibility());

        pay.findViewById(R.id.btn_begin).performClick();
        Dialog countDown = waitFor(R.id.time);
        // Rounds paid from the balance go to `dtjAddOrder`, with no `life_count`, instead of
        // `addOrder`.
        assertEquals(Map.of("hb_id", "1", "uid", "101", "openid", "oTest101"), server.lastRequest("Home/App/dtjAddOrder"));
        assertEquals("已使用答题金1元，开始答题", ShadowToast.getTextOfLatestToast());
        // Only the suffix is checked, because the seconds shown fall as the looper runs.
        assertTrue(text(countDown, R.id.time).endsWith("秒后开始答题"));
        Dialog question = waitFor(R.id.leftQuestion);
        // Once the first question is up, both the countdown and the pay dialog have been
        // dismissed.
        assertFalse(countDown.isShowing());
        assertFalse(pay.isShowing());
        assertEquals("还剩3题", text(question, R.id.leftQuestion));
    }

    @Test
    public void payingByWeChatStartsTheRoundWithRevive() {
        // Passing true taps `ll_select`, so the order carries `life_count` "1" and the fee label
        // shows the revive extra.
        Dialog pay = orderToAnswer("1", "k1cash", true);
        assertEquals("支付1元开始答题", text(pay, R.id.btn_pay));
        assertEquals("+1元复活金", text(pay, R.id.fhj));
        assertEquals(Map.of("hb_id", "1", "life_count", "1", "uid", "101", "openid", "oTest101"), server.lastRequest("Home/App/addOrder"));
        // No countdown appears until a payment result arrives.
        assertNull(showing(R.id.time));

        weChatPays(server.lastOrderId(), BaseResp.ErrCode.ERR_OK);
        assertTrue(messages.contains(1));
        assertNotNull(waitFor(R.id.time));
        assertEquals("还剩3题", text(waitFor(R.id.leftQuestion), R.id.leftQuestion));
        assertFalse(pay.isShowing());
    }

    @Test
    public void theOwnerCannotOpenTheirPacket() {
        RedPacketActivity a = open("6", "k6mine");
        // Clears the recorded requests so the null checks below see only what the tap on the
        // owner's packet sends, which is nothing.
        server.reset();
        a.findViewById(R.id.view_kai).performClick();
        settle();
        assertNull(server.lastRequest("Home/Apphbinfo/index"));
        assertNull(showing(R.id.btn_begin));
    }

    @Test
    public void aCancelledPaymentCancelsTheOrder() {
        orderToAnswer("1", "k1cash", false);
        String orderId = server.lastOrderId();
        // Without the revive tap the order is placed with `life_count` "0".
        assertEquals("0", server.lastRequest("Home/App/addOrder").get("life_count"));

        // The result carries no order id; the cancel request still names the order the app placed.
        weChatPays(null, BaseResp.ErrCode.ERR_USER_CANCEL);
        assertTrue(idleUntil(() -> server.lastRequest("Home/App/cancelOrder") != null));
        assertEquals(Map.of("orderId", orderId, "uid", "101", "openid", "oTest101"), server.lastRequest("Home/App/cancelOrder"));
        assertTrue(messages.contains(11));
        // After the cancel, the server no longer holds the order, so marking it paid throws.
        assertThrows(IllegalStateException.class, () -> server.markPaid(orderId));
        assertNull(showing(R.id.time));
    }

    @Test
    public void answeringAllRightWinsThePacket() {
        Dialog q = startWithBalance();
        List<View> options = options(q);
        assertEquals("北京", text(options.get(1), R.id.tv_answer));
        // Waits until the per-question countdown shows a digit from 1 to 9 before answering.
        assertTrue(idleUntil(() -> text(q, R.id.tv_num).matches("[1-9]")));
        options.get(1).performClick();
        assertTrue(idleUntil(() -> text(q, R.id.tv_status).startsWith("回答正确")));
        // The tap during the result countdown must send nothing: the last check still holds option
        // 1 and the toast still reads correct.
        options(q).get(2).performClick(); // a second tap in the countdown counts for nothing
        settle();
        assertEquals("回答正确", ShadowToast.getTextOfLatestToast());
        Map<String, String> check = server.lastRequest("Home/Appquestions/checkanswer");
        // `option_key` is the tapped position, here 1, and `option_name` is its text.
        assertEquals(List.of("1", server.lastOrderId(), "1", "北京"),
                List.of(check.get("hb_id"), check.get("order_id"), check.get("option_key"), check.get("option_name")));

        // Options 1, 2 and 0 are the right answers to packet 1's three questions, in order.
        answer(q, "还剩2题", 2);
        answer(q, "还剩1题", 0);
        Dialog won = waitFor(R.id.djtx);
        assertEquals("￥10", text(won, R.id.money));
        assertEquals("已成功领取发包人小王的红包", text(won, R.id.name));
        assertFalse(q.isShowing());
        // Winning sets the packet's status to "0" and its receiver to uid 101; compare status "1"
        // after a timeout.
        assertEquals("0", server.packet("1").get("status").getAsString());
        assertEquals("101", server.packet("1").get("receive_uid").getAsString());

        // Tapping `djtx` records message 6 and finishes the first packet screen.
        won.findViewById(R.id.djtx).performClick();
        assertTrue(idleUntil(() -> messages.contains(6)));
        assertTrue(controllers.get(0).get().isFinishing());
    }

    @Test
    public void aWrongAnswerWithReviveGoesOnThenAWrongAnswerEndsTheRound() {
        orderToAnswer("1", "k1cash", true);
        weChatPays(server.lastOrderId(), BaseResp.ErrCode.ERR_OK);
        Dialog q = waitFor(R.id.leftQuestion);

        // With revive bought, a wrong first answer shows the revive panel `rl_fh` and marks the
        // right option, here 1, through `tv_hdzq`.
        options(q).get(0).performClick();
        assertTrue(idleUntil(() -> "答错了".equals(text(q, R.id.tv_status))));
        assertEquals(View.VISIBLE, q.findViewById(R.id.rl_fh).getVisibility());
        assertEquals(View.VISIBLE, options(q).get(1).findViewById(R.id.tv_hdzq).getVisibility());

        assertTrue(idleUntil(() -> q.findViewById(R.id.rl_fh).getVisibility() == View.GONE));
        // After the revive the same question is asked again, so three are still left.
        assertEquals("还剩3题", text(q, R.id.leftQuestion));
        options(q).get(3).performClick();
        assertTrue(idleUntil(() -> q.findViewById(R.id.rl_bottom_btn).getVisibility() == View.VISIBLE));
        // Two yuan spent is the 1-yuan fee plus the 1-yuan revive.
        assertEquals("答题结束，本轮花费2元，请再接再厉", text(q, R.id.tv_status));
        assertEquals(View.VISIBLE, options(q).get(1).findViewById(R.id.tv_hdzq).getVisibility());
        assertTrue(messages.contains(8));
        RecyclerView records = (RecyclerView) controllers.get(0).get().findViewById(R.id.recyclerView);
        // The round's record is reloaded into the list; the new record is row 1, just below the
        // header.
        assertTrue(idleUntil(() -> records.getAdapter().getItemCount() == 4));
        assertEquals("支付2元答题，还差3题", text(layOut(records).get(1), R.id.tv_result));
    }

    @Test
    public void aReviveRoundOnAHalfYuanFeeCostsTwiceTheFee() {
        orderToAnswer("5", "k5act", true);
        weChatPays(server.lastOrderId(), BaseResp.ErrCode.ERR_OK);
        Dialog q = waitFor(R.id.leftQuestion);
        options(q).get(1).performClick();
        assertTrue(idleUntil(() -> "答错了".equals(text(q, R.id.tv_status))));
        assertTrue(idleUntil(() -> q.findViewById(R.id.rl_fh).getVisibility() == View.GONE));
        options(q).get(1).performClick();
        assertTrue(idleUntil(() -> q.findViewById(R.id.rl_bottom_btn).getVisibility() == View.VISIBLE));
        // Packet 5's fee is half a yuan, so fee plus revive is 0.5 + 0.5, which the status prints
        // as "1.0" rather than "1".
        assertEquals("答题结束，本轮花费1.0元，请再接再厉", text(q, R.id.tv_status));
    }

    @Test
    public void noAnswerInTenSecondsEndsTheRound() {
        Dialog q = startWithBalance();
        // Waits until the timer reads 5 and then lets it run out without a tap.
        assertTrue(idleUntil(() -> "5".equals(text(q, R.id.tv_num))));
        assertTrue(idleUntil(() -> q.findViewById(R.id.rl_bottom_btn).getVisibility() == View.VISIBLE));
        Map<String, String> check = server.lastRequest("Home/Appquestions/checkanswer");
        // A timeout is sent as option key "-1" with a fixed name, in place of a chosen option.
        assertEquals("-1", check.get("option_key"));
        assertEquals("超时未选择", check.get("option_name"));
        assertEquals("答题超时，本轮花费1元，请再接再厉", text(q, R.id.tv_status));
        // The packet stays at status "1", so a lost round leaves it open to others.
        assertEquals("1", server.packet("1").get("status").getAsString());
    }

    @Test
    public void theOverDialogSendsTheUserToPublish() {
        RedPacketActivity a = open("2", "k2done");
        a.findViewById(R.id.view_kai).performClick();
        assertTrue(idleUntil(() -> showing(R.id.view_wyfhb) != null));
        tap(R.id.view_wyfhb);
        // The wait is not asserted; the equality below checks that message 4 is the only one
        // recorded.
        idleUntil(() -> messages.contains(4));
        assertEquals(List.of(4), messages);
        assertTrue(a.isFinishing());
    }

    @Test
    public void dialogButtonsLeadOnward() {
        RedPacketActivity other = open("2", "k2done");
        other.findViewById(R.id.view_kai).performClick();
        assertTrue(idleUntil(() -> showing(R.id.view_lqthyhb) != null));
        tap(R.id.view_lqthyhb);
        idleUntil(() -> messages.contains(5));
        assertEquals(List.of(5), messages);
        assertTrue(other.isFinishing());

        // The second half runs on a new packet screen, which is why `controllers.get(1)` is
        // checked at the end.
        Dialog q = startWithBalance();
        options(q).get(0).performClick();
        assertTrue(idleUntil(() -> q.findViewById(R.id.rl_bottom_btn).getVisibility() == View.VISIBLE));
        // This button opens the share dialog, found by `fuzhi`, and hides the question dialog.
        q.findViewById(R.id.djfxghyc).performClick();
        assertNotNull(showing(R.id.fuzhi));
        assertFalse(q.isShowing());
        // The pay dialog is still not showing, so the `zsyc` tap alone must bring it back.
        q.show(); // shown again to try its other buttons
        assertNull(showing(R.id.btn_begin));
        q.findViewById(R.id.zsyc).performClick();
        assertTrue(idleUntil(() -> showing(R.id.btn_begin) != null));
        q.show();
        // Cleared so the check below sees only the message from the `wyfhb` tap.
        messages.clear();
        q.findViewById(R.id.wyfhb).performClick();
        assertTrue(idleUntil(() -> messages.contains(4)));
        assertTrue(controllers.get(1).get().isFinishing());
    }

    @Test
    public void inviteImageCanBeSavedAndTheLinkCopied() {
        RedPacketActivity a = open("1", "k1cash");
        a.findViewById(R.id.btn_scyqhb).performClick();
        Dialog invite = waitFor(R.id.rl_tp);
        // Opening the invite dialog requests the composed image for this packet.
        assertEquals(Map.of("id", "1", "openid", "oTest101", "uid", "101"), server.lastRequest("Home/Apphbinfo/hcimage"));
        invite.findViewById(R.id.rl_tp).performClick();
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // Saving the image also broadcasts a media-scanner intent for the saved file.
        assertTrue(shadowOf(app).getBroadcastIntents().stream().anyMatch(i -> Intent.ACTION_MEDIA_SCANNER_SCAN_FILE.equals(i.getAction())));

        a.findViewById(R.id.fxhb).performClick();
        tap(R.id.view_ljyqhy);
        tap(R.id.fuzhi);
        ClipboardManager clip = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied link is `Configs.API` plus the packet's index path with its id and key.
        assertEquals(Configs.API + "Home/Index/index/id/1.html?key=k1cash", clip.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backStartsTheMainScreenOnlyWhenItIsNotAlive() {
        MainActivity.mIsAlive = false;
        RedPacketActivity a = open("1", "k1cash");
        a.findViewById(R.id.iv_back).performClick();
        assertTrue(a.isFinishing());
        // With the flag false, back finishes the screen and starts MainActivity.
        assertEquals(MainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        MainActivity.mIsAlive = true;
        RedPacketActivity b = open("1", "k1cash");
        // The hardware back key takes the same path as the `iv_back` button; with the flag true
        // nothing is started.
        b.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(b.isFinishing());
        assertNull(shadowOf(b).getNextStartedActivity());
    }

    private RedPacketActivity open(String id, String key) {
        // RedPacketActivity reads the packet from the "id" and "key" extras.
        Intent i = new Intent(app, RedPacketActivity.class).putExtra("id", id).putExtra("key", key);
        ActivityController<RedPacketActivity> c = Robolectric.buildActivity(RedPacketActivity.class, i).setup();
        controllers.add(c);
        RecyclerView list = (RecyclerView) c.get().findViewById(R.id.recyclerView);
        // Returns only once the adapter is set and a records request has been recorded.
        assertTrue(idleUntil(() -> list.getAdapter() != null && server.lastRequest("Home/Apphbinfo/hbanswerlog") != null));
        settle();
        return c.get();
    }

    /** Opens the packet and orders a round to be paid by WeChat; returns the pay dialog. */
    private Dialog orderToAnswer(String id, String key, boolean revive) {
        open(id, key).findViewById(R.id.view_kai).performClick();
        Dialog pay = waitFor(R.id.btn_begin);
        if (revive) {
            pay.findViewById(R.id.ll_select).performClick();
        }
        pay.findViewById(R.id.btn_begin).performClick();
        assertTrue(idleUntil(() -> WXPayEntryActivity.mPayType == 1));
        return pay;
    }

    /** Opens packet 1 with answer money and waits for the first question. */
    private Dialog startWithBalance() {
        server.setBalance("101", "5");
        open("1", "k1cash").findViewById(R.id.view_kai).performClick();
        tap(R.id.btn_begin);
        return waitFor(R.id.leftQuestion);
    }

    private void answer(Dialog q, String left, int option) {
        assertTrue(idleUntil(() -> left.equals(text(q, R.id.leftQuestion))));
        options(q).get(option).performClick();
    }


    /**
     * Dismissed dialogs stay in the shadow's shown list, so only those still showing are matched;
     * the first one containing the id wins.
     */
    private static Dialog showing(int id) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(id) != null) {
                return d;
            }
        }
        return null;
    }

    private static Dialog waitFor(int id) {
        // Fails the test if no dialog with the id shows before `idleUntil` gives up.
        assertTrue(idleUntil(() -> showing(id) != null));
        return showing(id);
    }


    /** Lays the list out tall enough for every row; returns its children (the header first, if any). */
    private static List<View> layOut(RecyclerView list) {
        // Robolectric gives views no size, and RecyclerView only creates rows for visible space;
        // 480 by 20000 exact specs make every row bind.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 20000);
        List<View> children = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            children.add(list.getChildAt(i));
        }
        return children;
    }

    private static void pullToRefresh(RedPacketActivity a) {
        try {
            // Reads SwipeRefreshLayout's private listener and calls `onRefresh` directly, since a
            // pull gesture cannot be played here.
            java.lang.reflect.Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
            f.setAccessible(true);
            ((SwipeRefreshLayout.OnRefreshListener) f.get(a.findViewById(R.id.swipeRefreshLayout))).onRefresh();
        } catch (ReflectiveOperationException e) {
            // A missing or renamed field fails the test here instead of being skipped.
            throw new AssertionError(e);
        }
    }

    private static void tap(int id) {
        // Waits for a dialog with the id, then clicks that view inside it.
        waitFor(id).findViewById(id).performClick();
    }

    private static List<View> options(Dialog q) {
        // Rows of the answer list; the index is the option position sent as `option_key`.
        return layOut((RecyclerView) q.findViewById(R.id.recyclerView_answer));
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String text(Dialog d, int id) {
        // Dialogs and activities are read through their decor view so one helper does the lookup.
        return text(d.getWindow().getDecorView(), id);
    }

    private static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }
}
