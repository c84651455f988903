package com.lorrevex.drivers.ui.order;

import android.content.ContentResolver;
import android.provider.MediaStore;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The device gallery: Robolectric's ImageDecoder can't read a file source, so the framework's
 * insertImage throws under it. Here the gallery keeps nothing and answers as a failed insert does (null).
 */
@Implements(MediaStore.Images.Media.class)
public class ShadowGallery {

    @Implementation
    protected static String insertImage(ContentResolver cr, String imagePath, String name, String description) {
        return null;
    }
}
