/*
 * Connects Glide to the XPopup image viewer: loadImage draws a source into the viewer's ImageView
 * through GlideUtils, and getImageFile downloads the source to a file.
 */
package com.lorrevex.drivers.ui.works.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.widget.ImageView;

import com.lorrevex.drivers.utils.GlideUtils;
import com.bumptech.glide.Glide;
import com.lxj.xpopup.interfaces.XPopupImageLoader;

import java.io.File;

public class ImageXpopLoader implements XPopupImageLoader {
    @Override
    public void loadImage(int position, @NonNull Object uri, @NonNull ImageView imageView) {
        // Casts the source to String, so callers must pass strings; any other type throws
        // ClassCastException.
        GlideUtils.loadImageViewOriginal(imageView, (String) uri, imageView);
    }

    @Override
    public File getImageFile(@NonNull Context context, @NonNull Object uri) {
        // get() blocks until Glide finishes the download, so this call must not run on the main
        // thread.
        try {
            //注意，这里要使用submit().get()来调用
            return Glide.with(context).downloadOnly().load(uri).submit().get();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Any failure or interruption of the download ends here with null instead of a file.
        return null;
    }
}
