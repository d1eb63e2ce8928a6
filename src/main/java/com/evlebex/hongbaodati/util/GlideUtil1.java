package com.evlebex.hongbaodati.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;

/**
 * Twin of GlideUtil with its own callback type (used for the packet background image of product
 * packets); the loading itself is GlideUtil's.
 */
public class GlideUtil1 {

    public static void setNetImg1(Context context, String url, ImageView imageView, final OnResult1 result) {
        GlideUtil.setNetImg(context, url, imageView, new GlideUtil.OnResult() {
            @Override
            public void finish(GlideDrawable drawable) {
                result.finish(drawable);
            }
        });
    }

    public interface OnResult1 {
        void finish(GlideDrawable drawable);
    }
}
