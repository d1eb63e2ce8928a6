/*
 * Runs the app once the way a launcher would. It starts BackendServer on the port from the
 * hongbaodati.port property, 8088 by default, gives the package a signature and launches
 * StartActivity with a launcher intent. It then pumps the main looper until the splash starts
 * another activity, and builds MainActivity from that intent. After more looper time it prints
 * every visible view that has an id name or text, and saves a 480x800 rendering of the screen as a
 * PNG.
 */
package com.evlebex.hongbaodati;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evlebex.hongbaodati.ui.activity.MainActivity;
import com.evlebex.hongbaodati.ui.activity.StartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

import backend.BackendServer;

/**
 * The start: plays the host's part only. It starts the backend stand-in, launches StartActivity as
 * the launcher would, lets the splash run into MainActivity and prints what the main screen shows.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        BackendServer server = BackendServer.start(Integer.getInteger("hongbaodati.port", 8088));
        System.out.println("backend: " + server.baseUrl());
        Context ctx = RuntimeEnvironment.getApplication();
        PackageInfo pi = shadowOf(ctx.getPackageManager()).getInternalMutablePackageInfo(ctx.getPackageName());
        // The signature is set before StartActivity is built, so code that reads the package
        // signature during startup finds one.
        pi.signatures = new Signature[] {new Signature(new byte[] {0x30, 0x01, 0x02, 0x03})};

        StartActivity splash = Robolectric.buildActivity(StartActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        Intent next = null;
        long deadline = System.currentTimeMillis() + 15_000;
        // Both the Robolectric clock and real time advance, because the splash countdown runs in
        // real time and replies come from background threads. After 15 s the loop gives up with
        // next still null.
        while (next == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
            next = shadowOf(splash).getNextStartedActivity();
        }
        System.out.println("splash finished: " + splash.isFinishing() + ", next: " + next);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // Thirty rounds of 100 ms looper time plus a 50 ms sleep give MainActivity about 1.5 s of
        // real time for its server replies before the screen is read.
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        View root = main.getWindow().getDecorView();
        System.out.println("MainActivity shows:");
        print(root, "  ");
        // The decor view is measured and laid out by hand at exactly 480x800, so it has the size
        // of the bitmap it is drawn into.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // FileOutputStream throws FileNotFoundException if the target directory does not exist
        // yet.
        try (FileOutputStream out = new FileOutputStream("target/main-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("wrote target/main-screen.png");
        server.stop();
    }

    /**
     * Walks the view tree depth first, adding two spaces of indent per level. A hidden view is
     * skipped together with its whole subtree.
     */
    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String id = "";
        // When the lookup throws, id stays empty, so such a view is printed only if it is a
        // TextView.
        try {
            id = view.getId() == View.NO_ID ? "" : " #" + view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            // a generated id has no name
        }
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        if (!id.isEmpty() || !text.isEmpty()) {
            System.out.println(indent + view.getClass().getSimpleName() + id + text);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
