/*
 * Runs one APK download per intent on the service worker thread and writes it into the app cache
 * directory under a fixed name, so each download replaces the previous file. onHandleIntent sends
 * 0, lets download stream the body while reporting each new whole percentage below 100, then sends
 * 100 itself and hands the file to the package installer. A failed download deletes the partial
 * file and still sends 100, but installs nothing.
 */
package com.evlebex.hongbaodati.checkUpdate;

import android.app.IntentService;
import android.content.Intent;
import android.net.Uri;

import com.evlebex.hongbaodati.base.HongBaoDaTiApp;
import com.evlebex.hongbaodati.util.MessageManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 下载新版本 apk (extra "apkUrl") on the IntentService worker thread, reports the progress to
 * MainActivity as MessageManager message 2 (Integer 0..100) and then opens the installer.
 */
public class DownloadApkService extends IntentService {

    private static final String APK_NAME = "hongbaodati.apk";

    public DownloadApkService() {
        super("DownloadApkService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        String apkUrl = intent.getStringExtra("apkUrl");
        File apkFile = new File(HongBaoDaTiApp.getApplicaionCacheDir(this), APK_NAME);
        // Sent before any network work, so the receiver starts from 0 at once.
        sendProgress(0);
        try {
            download(apkUrl, apkFile);
        } catch (IOException | IllegalArgumentException e) {
            e.printStackTrace();
            // Removes the partial file so no broken APK stays in the cache.
            apkFile.delete();
            // 100 closes MainActivity's progress dialog; the installer is not started.
            sendProgress(100);
            return;
        }
        // 100 comes only from here or the catch, since download never sends it.
        sendProgress(100);
        install(apkFile);
    }

    /**
     * Streams the body into the file, sending a progress message each time the percentage
     * changes (only when the server gives a length).
     */
    private void download(String apkUrl, File apkFile) throws IOException {
        // A malformed URL makes Request.Builder.url throw IllegalArgumentException, which
        // onHandleIntent catches alongside IOException.
        Request request = new Request.Builder().url(apkUrl).build();
        // A blocking call, which is fine because onHandleIntent runs off the main thread; each
        // download uses a new client.
        Response response = new OkHttpClient().newCall(request).execute();
        ResponseBody body = response.body();
        try {
            // A non-2xx status or a missing body becomes an IOException, so the caller handles it
            // like a network failure.
            if (!response.isSuccessful() || body == null) {
                throw new IOException("HTTP " + response.code());
            }
            // -1 when the server sends no length; then nothing is reported until the final 100.
            long total = body.contentLength();
            InputStream in = body.byteStream();
            OutputStream out = new FileOutputStream(apkFile);
            try {
                byte[] buffer = new byte[8192];
                long read = 0;
                int lastProgress = 0;
                int len;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                    read += len;
                    if (total > 0) {
                        // Multiplying before dividing keeps integer division from yielding 0 until
                        // the end: 3,000,000 of 12,000,000 bytes gives 25.
                        int progress = (int) (read * 100 / total);
                        // Skipping repeats caps this at 99 messages and leaves 100 to
                        // onHandleIntent.
                        if (progress != lastProgress && progress < 100) {
                            lastProgress = progress;
                            sendProgress(progress);
                        }
                    }
                }
                out.flush();
            } finally {
                out.close();
            }
        } finally {
            // Releases the connection even when the status check throws.
            response.close();
        }
    }

    private void sendProgress(int progress) {
        MessageManager.getInstance().sendMessage(2, progress);
    }

    private void install(File apkFile) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // FLAG_ACTIVITY_NEW_TASK is required to start an activity from a service context.
        startActivity(intent);
    }
}
