package com.evlebex.hongbaodati.util;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

/**
 * Glide 加载网络图片 for views that are drawn into map markers. Those views are never attached,
 * so Glide would wait forever for their size: the image goes to a SimpleTarget of a fixed size
 * and the caller sets it on the view. A failed load calls nothing.
 */
public class GlideUtil {

    /** Size used when the ImageView has no layout size of its own (dp). */
    private static final int DEFAULT_SIZE_DP = 100;

    public static void setNetImg(Context context, String url, ImageView imageView, final OnResult result) {
        int width = 0;
        int height = 0;
        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        if (params != null) {
            width = params.width;
            height = params.height;
        }
        // MATCH_PARENT and WRAP_CONTENT are negative, so they also fall back to the default size.
        if (width <= 0 || height <= 0) {
            // Example: 100 dp is 300 px at density 3.
            width = height = DensityUtils.dp2px(context, DEFAULT_SIZE_DP);
        }
        Glide.with(context)
                .load(url)
                .into(new SimpleTarget<GlideDrawable>(width, height) {
                    @Override
                    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                        // result must not be null; Glide calls this on the main thread when the
                        // image is ready.
                        result.finish(resource);
                    }
                });
    }

    public interface OnResult {
        void finish(GlideDrawable drawable);
    }
}
