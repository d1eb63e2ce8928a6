package com.evlebex.hongbaodati.util;

import android.os.Handler;

import java.util.ArrayList;
import java.util.List;

/**
 * 全局消息分发: app-wide bus. Every registered Handler gets its own Message for each send, so
 * the receivers run on their own threads (the main thread for all current screens).
 * Message numbers are listed in MainActivity, RedPacketActivity, WebviewActivity,
 * PublishRedPackageFragment and NearRedPackageFragment1.
 */
public class MessageManager {

    /**
     * volatile is needed for the double-checked lock below, so another thread never sees a partly
     * built instance.
     */
    private static volatile MessageManager sInstance;

    private final List<Handler> mHandlers = new ArrayList<>();

    private MessageManager() {
    }

    public static MessageManager getInstance() {
        if (sInstance == null) {
            synchronized (MessageManager.class) {
                // Checked again under the lock, so two threads that both passed the first check
                // still create only one instance.
                if (sInstance == null) {
                    sInstance = new MessageManager();
                }
            }
        }
        return sInstance;
    }

    public void addHandler(Handler handler) {
        synchronized (mHandlers) {
            // Adding the same handler twice gives it every message twice. removeHandler takes out
            // one entry per call.
            mHandlers.add(handler);
        }
    }

    public void removeHandler(Handler handler) {
        synchronized (mHandlers) {
            mHandlers.remove(handler);
        }
    }

    public void sendMessage(int what) {
        sendMessage(what, null);
    }

    /**
     * Safe from any thread. The list is copied first, so a handler may remove itself (or others)
     * while the messages are being handed out.
     */
    public void sendMessage(int what, Object obj) {
        List<Handler> handlers;
        synchronized (mHandlers) {
            handlers = new ArrayList<>(mHandlers);
        }
        for (Handler handler : handlers) {
            // Each handler gets its own Message from obtainMessage, because one Message cannot sit
            // in two queues.
            handler.sendMessage(handler.obtainMessage(what, obj));
        }
    }
}
