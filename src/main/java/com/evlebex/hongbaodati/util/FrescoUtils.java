package com.evlebex.hongbaodati.util;

import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.view.ViewGroup;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;

/**
 * Fresco 加载监听: sizes a SimpleDraweeView to the loaded image.
 */
public class FrescoUtils {

    /**
     * One listener for all views; each setOnListen call replaces the previous one.
     */
    private static OnListen sOnListen;

    /**
     * The listener is static and shared; pass null to drop it (RedPacketActivity.onDestroy).
     */
    public static void setOnListen(OnListen onListen) {
        sOnListen = onListen;
    }

    /**
     * Loads url into the view. When the final image arrives the view gets the given width and a
     * height that keeps the image's aspect ratio, then OnListen.loadImgSuccess() runs if set.
     */
    public static void setControllerListener(final SimpleDraweeView view, String url, final int width) {
        BaseControllerListener<ImageInfo> listener = new BaseControllerListener<ImageInfo>() {
            @Override
            public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
                // Skips a zero width, which the ratio below divides by.
                if (imageInfo == null || imageInfo.getWidth() <= 0) {
                    return;
                }
                // Keeps the aspect ratio: a 600x400 image shown 300 wide gets height 200.
                int height = (int) ((float) width * imageInfo.getHeight() / imageInfo.getWidth());
                ViewGroup.LayoutParams params = view.getLayoutParams();
                // A view not yet in a layout has no params, so new ones are created.
                if (params == null) {
                    params = new ViewGroup.LayoutParams(width, height);
                } else {
                    params.width = width;
                    params.height = height;
                }
                view.setLayoutParams(params);
                // Called only after the new size is set, so the listener sees the final layout
                // params.
                if (sOnListen != null) {
                    sOnListen.loadImgSuccess();
                }
            }
        };
        // Passing the old controller lets Fresco reuse it instead of building a new one.
        DraweeController controller = Fresco.newDraweeControllerBuilder()
                .setControllerListener(listener)
                .setUri(url == null ? null : Uri.parse(url))
                .setOldController(view.getController())
                .build();
        view.setController(controller);
    }

    public interface OnListen {
        void loadImgSuccess();
    }
}
