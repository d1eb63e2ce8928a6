package com.evlebex.hongbaodati;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import com.evlebex.hongbaodati.util.MessageManager;
import com.evlebex.hongbaodati.util.SharedUtils;
import com.evlebex.hongbaodati.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

/** Runs the app under Robolectric against the backend stand-in, started once on the reserved port. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    /**
     * Static, so one server serves every test in the JVM; later tests only reset it.
     */
    protected static BackendServer server;
    /** Every MessageManager message of this test, in order. */
    protected final List<Integer> messages = new ArrayList<>();

    @Before
    public void startBackend() {
        if (server == null) {
            server = BackendServer.start(Integer.getInteger("hongbaodati.port", 0));
        }
        // Clears whatever state earlier tests left behind in the backend.
        server.reset();
        // Cleared before this test's recorder is added, so screens from earlier tests cannot
        // answer messages.
        clearMessageHandlers();
        // Runs on the main looper, so messages are recorded only when that looper is idled.
        MessageManager.getInstance().addHandler(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                messages.add(msg.what);
            }
        });
        // Reset so that a pay result in this test sends nothing unless the test sets the type.
        WXPayEntryActivity.mPayType = 0;
        // AMap reads the package signature, which Robolectric's package has not.
        Context ctx = RuntimeEnvironment.getApplication();
        PackageInfo pi = shadowOf(ctx.getPackageManager()).getInternalMutablePackageInfo(ctx.getPackageName());
        pi.signatures = new Signature[] {new Signature(new byte[] {0x30, 0x01, 0x02, 0x03})};
    }

    /** The bus is an app-wide singleton: handlers of earlier tests' screens must not answer. */
    private static void clearMessageHandlers() {
        try {
            // Found by its field name, so renaming mHandlers makes every test fail with an
            // AssertionError.
            Field handlers = MessageManager.class.getDeclaredField("mHandlers");
            handlers.setAccessible(true);
            ((List<?>) handlers.get(MessageManager.getInstance())).clear();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Stores a signed-in user as MainPresenter does after a login. */
    protected static void signIn(String id, String openid, String token) {
        // The same keys SharedUtils reads, so both isLogin and isFirstLogin see a signed-in user.
        SharedUtils.put("id", id);
        SharedUtils.put("openid", openid);
        SharedUtils.put("refresh_token", token);
    }

    /** Lets the main looper run until the condition holds (io threads deliver to it) or 10 s pass. */
    protected static boolean idleUntil(BooleanSupplier done) {
        long deadline = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < deadline) {
            // idle runs only tasks already due; it does not move the clock forward for delayed
            // posts.
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return true;
            }
            try {
                // The sleep lets io threads make progress before the next check.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                // Restores the interrupt flag and reports that the condition was not met.
                return false;
            }
        }
        return false;
    }

    /** Lets the main looper and the backend run for half a second. */
    protected static void settle() {
        long end = System.currentTimeMillis() + 500;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            SystemClock.sleep(10);
        }
    }

    /** Plays WeChat: the payment of orderId (if any) goes through at the server, then the pay screen gets the result. */
    protected static void weChatPays(String orderId, int errCode) {
        if (orderId != null) {
            // The server sees the payment before the app hears the result, matching the order in
            // real use.
            server.markPaid(orderId);
        }
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        // onResp is called directly, skipping handleIntent. A PayResp is a COMMAND_PAY_BY_WX
        // response, so it passes the type check.
        Robolectric.buildActivity(WXPayEntryActivity.class).setup().get().onResp(resp);
        // Delivers the MessageManager message that the result sent.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
