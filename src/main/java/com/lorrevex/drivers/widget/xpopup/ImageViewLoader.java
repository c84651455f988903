/*
 * Lets the popup image viewer load pictures through Glide. Display goes through GlideUtils with
 * the uri cast to String, and getImageFile downloads the image to a local file.
 */
package com.lorrevex.drivers.widget.xpopup;

import android.content.Context;
import android.support.annotation.NonNull;
import android.widget.ImageView;

import com.lorrevex.drivers.utils.GlideUtils;
import com.bumptech.glide.Glide;
import com.lxj.xpopup.interfaces.XPopupImageLoader;

import java.io.File;

public class ImageViewLoader implements XPopupImageLoader {
    @Override
    public void loadImage(int position, @NonNull Object uri, @NonNull ImageView imageView) {
        GlideUtils.loadImageViewOriginal(imageView, (String) uri, imageView);
    }

    @Override
    public File getImageFile(@NonNull Context context, @NonNull Object uri) {
        try {
            // Blocks the calling thread until the download finishes. Any failure is printed and
            // yields null.
            return Glide.with(context).downloadOnly().load(uri).submit().get();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
