/*
 * Two static helpers that start a Glide load into an ImageView; Glide.with(context) ties each
 * request to that context's lifecycle, so loads stop when it goes away.
 */
package com.pelnemex.ocean.sample.ocean.util.image;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Loads images into views through Glide, from a URL or from a resource id.
 */
public class ImageLoader {

    public static void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    public static void loadImageResource(Context context, int resId, ImageView imageView) {
        Glide.with(context).load(resId).into(imageView);
    }
}
