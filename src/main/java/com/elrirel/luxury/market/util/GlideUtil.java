/*
 * Wraps Glide requests that load into an ImageView with centre crop and full disk caching. The
 * loaders differ in placeholder, error image, target size and a circular transform for avatars.
 * Each call starts from Glide.with(context), so the request follows that context's lifecycle.
 */
package com.elrirel.luxury.market.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.ViewTarget;
import com.elrirel.luxury.market.R;
import com.elrirel.luxury.market.view.GlideCircleTransform;

public class GlideUtil {

    static {
        // Glide keeps its request on the view under this tag id instead of the view's default tag,
        // leaving View.setTag free for other code. This runs once when the class loads, before any
        // load here.
        ViewTarget.setTagId(R.id.glide_tag);
    }

    public static void loadImage(Context context,ImageView imageView,Object imageObject){
        Glide.with(context).load(imageObject)
                .apply(new RequestOptions()
                        .centerCrop()
                        .placeholder(R.drawable.bg_placeholer)
                        .error(R.drawable.bg_placeholer)
                        .dontAnimate()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                ).into(imageView);
    }

    /**
     * Unlike loadImage, this sets no placeholder or error drawable.
     */
    public static void loadResourceImage(Context context,ImageView imageView,int imageResourceId){
        Glide.with(context).load(imageResourceId)
                .apply(new RequestOptions()
                        .centerCrop()
                        .dontAnimate()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                ).into(imageView);
    }

    /**
     * override makes Glide decode at width by height pixels instead of the view's measured size.
     */
    public static void loadImageWithSize(Context context,ImageView imageView,Object imageObject,int width,int height){
        Glide.with(context).load(imageObject)
                .apply(new RequestOptions()
                        .centerCrop()
                        .override(width, height)
                        .placeholder(R.drawable.bg_placeholer)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                ).into(imageView);
    }

    /**
     * The parameter order differs from the other loaders; the default avatar shows while loading
     * and on failure.
     */
    public static void loadAvatar(ImageView iv, String avatarUrl, Context context) {
        Glide.with(context).load(avatarUrl)
                .apply(new RequestOptions()
                        .centerCrop()
                        .error(R.drawable.avatar_default)
                        .placeholder(R.drawable.avatar_default)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .transform(new GlideCircleTransform())
                ).into(iv);
    }

}
