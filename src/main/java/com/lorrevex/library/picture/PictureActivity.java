/*
 * A single launch takes the image from the external app to a file. onCreate picks a new
 * millisecond-named path under files/picture and starts either the camera, which writes to that
 * path through a FileProvider URI, or the content picker. onActivityResult copies a picked image
 * into the path, processes it, returns the path and always finishes. The path is the state shared
 * across the external app's round trip, and it survives recreation through the saved state.
 * Processing decodes with power-of-two sampling, rotates by EXIF, centre-crops, then lowers JPEG
 * quality and finally the size.
 */
package com.lorrevex.library.picture;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Invisible screen behind Picture: starts the system camera (writing into files/picture/ through
 * the app's FileProvider) or the gallery (copying the picked image there), applies the crop and
 * size limit, and returns the file's path under "IMAGE_PATH".
 */
public class PictureActivity extends Activity {

    static final String EXTRA_CAMERA = "camera";
    static final String EXTRA_MAX_KB = "max_kb";
    static final String EXTRA_ASPECT_X = "aspect_x";
    static final String EXTRA_ASPECT_Y = "aspect_y";
    /**
     * This screen starts only one external screen, so a single request code is enough.
     */
    private static final int REQUEST = 1;
    /** Longest side kept when an image has to be re-encoded. */
    private static final int MAX_SIDE = 2560;

    private String path;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After recreation the external app is already running. Returning here avoids starting a
        // second one and keeps the earlier path.
        if (savedInstanceState != null) {
            path = savedInstanceState.getString("path");
            return;
        }
        File dir = new File(getFilesDir(), "picture");
        dir.mkdirs();
        path = new File(dir, System.currentTimeMillis() + ".jpg").getAbsolutePath();
        try {
            Intent intent;
            // The default is true, so an intent without the extra opens the camera.
            if (getIntent().getBooleanExtra(EXTRA_CAMERA, true)) {
                Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".picture.provider", new File(path));
                intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                        .putExtra(MediaStore.EXTRA_OUTPUT, uri)
                        .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                // The picker returns a content Uri, which onActivityResult copies into the path.
                intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE);
            }
            startActivityForResult(intent, REQUEST);
        } catch (ActivityNotFoundException | IllegalArgumentException e) {
            // No camera/gallery app, or the picture FileProvider is not declared.
            Toast.makeText(this, "没有可用的相机或相册", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("path", path);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The camera has already written this file; for a picked image it is filled next.
        File file = new File(path);
        try {
            if (resultCode == RESULT_OK && !getIntent().getBooleanExtra(EXTRA_CAMERA, true) && data != null && data.getData() != null) {
                try (InputStream in = getContentResolver().openInputStream(data.getData());
                     OutputStream out = new FileOutputStream(file)) {
                    copy(in, out);
                }
            }
            // A cancelled or empty capture sets no result, so the caller receives RESULT_CANCELED
            // and no path.
            if (resultCode == RESULT_OK && file.length() > 0) {
                process(file);
                setResult(RESULT_OK, new Intent().putExtra(Picture.IMAGE_PATH, path));
            }
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            Toast.makeText(this, "图片处理失败", Toast.LENGTH_SHORT).show();
        }
        // The screen finishes on success, cancel and failure alike.
        finish();
    }

    /** Crops to the aspect and re-compresses to the size limit, when either was asked for. */
    private void process(File file) throws IOException {
        // Zero means no size limit. Picture sends aspect values of 0 unless crop was requested, so
        // zeros mean no crop.
        long maxKB = getIntent().getLongExtra(EXTRA_MAX_KB, 0);
        int ax = getIntent().getIntExtra(EXTRA_ASPECT_X, 0);
        int ay = getIntent().getIntExtra(EXTRA_ASPECT_Y, 0);
        boolean crop = ax > 0 && ay > 0;
        // For example, with maxKB 200 and no crop, a 150 KB file is returned exactly as written,
        // EXIF included.
        if (!crop && (maxKB <= 0 || file.length() <= maxKB * 1024)) {
            return;
        }
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), opts);
        opts.inSampleSize = 1;
        // For example, a 4000x3000 image gives 4000 > 2560, so the sample size becomes 2 and the
        // decode is 2000x1500. If the bounds decode fails, outWidth is -1 and the loop does not
        // run; the full decode then returns null.
        while (Math.max(opts.outWidth, opts.outHeight) / opts.inSampleSize > MAX_SIDE) {
            opts.inSampleSize *= 2;
        }
        opts.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(file.getPath(), opts);
        if (bitmap == null) {
            throw new IOException("not an image");
        }
        // Decoding ignores EXIF orientation, so the rotation is applied here. It is read from the
        // file before the file is overwritten.
        int degrees = rotation(file);
        if (degrees != 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(degrees);
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        }
        if (crop) {
            int w = bitmap.getWidth(), h = bitmap.getHeight();
            // Largest centred area of ax:ay, e.g. 3:4 out of 4000x3000 gives 2250x3000.
            int cw = Math.min(w, h * ax / ay), ch = Math.min(h, w * ay / ax);
            // In the 4000x3000 to 2250x3000 example, the offsets are (875, 0).
            bitmap = Bitmap.createBitmap(bitmap, (w - cw) / 2, (h - ch) / 2, cw, ch);
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // Quality starts at 90 and drops by 10 per pass down to 30. After that, each pass scales
        // the bitmap to 3/4 of its size.
        int quality = 90;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
        // The loop ends once the data fits the limit or the width is 64 px or less, and the last
        // encoding is written either way. For example, a 2000 px wide image tries qualities 80 to
        // 30, then widths 1500, 1125, and so on.
        while (maxKB > 0 && bytes.size() > maxKB * 1024 && bitmap.getWidth() > 64) {
            if (quality > 30) {
                quality -= 10;
            } else {
                bitmap = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth() * 3 / 4, bitmap.getHeight() * 3 / 4, true);
            }
            bytes.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
        }
        // The file is overwritten in place, so the returned path stays the same.
        try (OutputStream out = new FileOutputStream(file)) {
            bytes.writeTo(out);
        }
    }

    private static int rotation(File file) {
        try {
            // Only the three plain rotations are handled. Mirrored orientations, a missing tag or
            // unreadable EXIF all give 0.
            switch (new ExifInterface(file.getPath()).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        // A ContentResolver can return null for a Uri. This turns that into an IOException, which
        // onActivityResult reports with its failure toast.
        if (in == null) {
            throw new IOException("no stream");
        }
        byte[] buf = new byte[8192];
        int n;
        // read returns -1 at the end of the stream, which ends the loop.
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
    }
}
