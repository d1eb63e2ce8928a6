/*
 * Loads a network image into a Fresco SimpleDraweeView. One overload just sets the URI. The other
 * builds an ImageRequest with resize options and wraps it in a new controller.
 */
package com.evlebex.hongbaodati.util;

import android.net.Uri;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

/**
 * SimpleDraweeView 加载网络图片
 */
public class SimpleDraweeViewUtil {

    public static void setNetWorkImage(SimpleDraweeView view, String url) {
        // The whole URL string becomes the view's URI; a malformed address surfaces only as a
        // failed load in Fresco.
        view.setImageURI(Uri.parse(url));
    }

    /**
     * Decodes the image resized to about w x h pixels, to keep large pictures small in memory.
     */
    public static void setNetWorkImage(SimpleDraweeView view, String url, int w, int h) {
        ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url))
                .setResizeOptions(new ResizeOptions(w, h))
                .build();
        // Handing over the view's current controller lets Fresco reuse it instead of allocating a
        // fresh one on every call.
        DraweeController controller = Fresco.newDraweeControllerBuilder()
                .setImageRequest(request)
                .setOldController(view.getController())
                .build();
        view.setController(controller);
    }
}
