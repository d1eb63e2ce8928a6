package com.evlebex.hongbaodati.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.View;

import com.evlebex.hongbaodati.base.HongBaoDaTiApp;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Bitmap 工具: WeChat thumbnails, view snapshots and saving to the gallery.
 */
public class BitmapUtils {

    /**
     * PNG bytes of the bitmap (for WXMediaMessage.thumbData); recycles it afterwards when asked.
     */
    public static byte[] bitmap2ByteArray(Bitmap bitmap, boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // PNG ignores the quality value, so 100 has no effect here.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (needRecycle) {
            // Recycled only after compressing; the caller must not use the bitmap afterwards.
            bitmap.recycle();
        }
        return output.toByteArray();
    }

    /**
     * 将未添加到窗口的 View 转成 Bitmap: measured with UNSPECIFIED specs, so it takes its full
     * content size, laid out and drawn into a new bitmap (at least 1x1).
     */
    public static Bitmap convertViewToBitmap(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // A view with no content measures 0, and createBitmap rejects a zero width or height.
        int width = Math.max(1, view.getMeasuredWidth());
        int height = Math.max(1, view.getMeasuredHeight());
        // Layout is needed before draw, since a detached view has no bounds of its own.
        view.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }

    /**
     * 保存图片到相册: writes a JPEG into the app folder (HongBaoDaTi/images) and asks the media
     * scanner to add it to the gallery.
     */
    public static void saveImageToGallery(Context context, Bitmap bitmap) {
        File dir = new File(HongBaoDaTiApp.getApplicaionCacheDir(context), "images");
        // Result ignored; if the folder cannot be made, the FileOutputStream below throws and the
        // method returns.
        dir.mkdirs();
        // A millisecond timestamp name, so repeated saves normally do not overwrite each other.
        File file = new File(dir, System.currentTimeMillis() + ".jpg");
        try {
            FileOutputStream fos = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.close();
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
    }
}
