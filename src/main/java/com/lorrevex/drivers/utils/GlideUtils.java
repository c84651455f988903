/*
 * Static helpers that start Glide loads into an ImageView and return at once if the context (or
 * view) or the ImageView is null. The helpers differ in their placeholder and error images, in the
 * size they decode to, in their disk cache strategy, and in whether GlideRoundedCornersTransform
 * adds 3 dp corners on all four sides. Loads are tied to the lifecycle of the context or view
 * passed in.
 */
package com.lorrevex.drivers.utils;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.lorrevex.drivers.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

public class GlideUtils {
    /**
     * Avatar loads decode as a plain bitmap at 120 by 120 and show the default user image while
     * loading and on error.
     */
    public static void avatar(Context context, String url, ImageView imageView) {
        if (context == null || imageView == null) return;
        Glide.with(context)
                .asBitmap()
                .load(url)
                .apply(new RequestOptions()
                        .placeholder(R.mipmap.ic_user_default)
                        .error(R.mipmap.ic_user_default)
                        .override(120, 120))
                .into(imageView);

    }

    /**
     * Loads a URL at 120 by 120 with all four corners rounded by 3 dp.
     */
    public static void loadImage(Context context, String url, ImageView imageView) {
        if (context == null || imageView == null) return;

        Glide.with(context)
                .load(url)
                .apply(new RequestOptions()
                        .placeholder(R.mipmap.ic_default)
                        .error(R.mipmap.ic_default)
                        .override(120, 120)
                        .transform(new GlideRoundedCornersTransform(3, GlideRoundedCornersTransform.CornerType.ALL))
                )
                .into(imageView);
    }
    /**
     * Like the fixed-size version, but the caller sets the decode size, and DiskCacheStrategy.ALL
     * keeps both the source data and the transformed result on disk.
     */
    public static void loadImage(Context context, String url, ImageView imageView,int w,int h) {
        if (context == null || imageView == null) return;

        Glide.with(context)
                .load(url)
                .apply(new RequestOptions()
                        .error(R.mipmap.ic_default2)
                        .placeholder( R.mipmap.ic_default2)
                        .override(w, h)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .transform(new GlideRoundedCornersTransform(3, GlideRoundedCornersTransform.CornerType.ALL))
                )
                .into(imageView);
    }

    /**
     * isRound only decides whether the 3 dp corner transform is added; placeholder, error image
     * and the 120 by 120 size are the same in both branches.
     */
    public static void loadImage(Context context, String url, ImageView imageView, boolean isRound) {
        if (context == null || imageView == null) return;
        if (isRound) {
            Glide.with(context)
                    .load(url)
                    .apply(new RequestOptions()
                            .placeholder(R.mipmap.ic_default)
                            .error(R.mipmap.ic_default)
                            .override(120, 120)
                            .transform(new GlideRoundedCornersTransform(3, GlideRoundedCornersTransform.CornerType.ALL))
                    )
                    .into(imageView);
        } else {
            Glide.with(context)
                    .load(url)
                    .apply(new RequestOptions()
                            .placeholder(R.mipmap.ic_default)
                            .error(R.mipmap.ic_default)
                            .override(120, 120)

                    )
                    .into(imageView);
        }
    }

    /**
     * Glide.with(view) ties the request to the view's lifecycle, and SIZE_ORIGINAL decodes at the
     * image's own size instead of the target size.
     */
    public static void loadImageViewOriginal(View view,String url, ImageView imageView){
        if (view == null || imageView == null) return;
        Glide.with(view)
                .load(url)
                .apply(new RequestOptions()
                        .placeholder(R.mipmap.ic_default)
                        .error(R.mipmap.ic_default)
                        .override(Target.SIZE_ORIGINAL)
                )
                .into(imageView);
    }

    /**
     * Loads a drawable resource id with no size override, so Glide sizes it to the ImageView.
     */
    public static void loadImage(Context context, int pic, ImageView imageView) {
        if (context == null || imageView == null) return;
        Glide.with(context)
                .load(pic)
                .apply(new RequestOptions()
                        .placeholder(R.mipmap.ic_default)
                        .error(R.mipmap.ic_default))
                .into(imageView);


    }
}
