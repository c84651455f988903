/*
 * Ties the camera's lifetime to the surface. surfaceCreated opens camera 0, picks the preview and
 * picture sizes, sets the display orientation and starts the preview. surfaceDestroyed, or any
 * failure during that setup, stops and releases the camera and clears the field. That field is the
 * only shared state. focus and takePhoto check it first, so they can be called at any time.
 */
package com.lorrevex.drivers.widget.camera;

import android.content.Context;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.lorrevex.drivers.utils.FileUtil;
import com.lorrevex.drivers.widget.CamParaUtil;

import java.io.IOException;

/**
 * Back-camera preview. The camera is opened while the surface exists and released with it; when
 * no camera can be opened the view stays blank and focus/takePhoto do nothing.
 */
public class CustomCameraPreview extends SurfaceView implements SurfaceHolder.Callback {

    /**
     * Non-null only between a successful open and release.
     */
    private Camera camera;

    public CustomCameraPreview(Context context) {
        super(context);
        getHolder().addCallback(this);
    }

    public CustomCameraPreview(Context context, AttributeSet attrs) {
        super(context, attrs);
        getHolder().addCallback(this);
    }

    public CustomCameraPreview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        getHolder().addCallback(this);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        camera = CamParaUtil.openCamera(0);
        if (camera == null) {
            return;
        }
        try {
            Camera.Parameters params = camera.getParameters();
            // If no best size is returned, the camera's current size is kept.
            Camera.Size preview = CamParaUtil.getBestSize(params.getSupportedPreviewSizes());
            if (preview != null) {
                params.setPreviewSize(preview.width, preview.height);
            }
            Camera.Size picture = CamParaUtil.getBestSize(params.getSupportedPictureSizes());
            if (picture != null) {
                params.setPictureSize(picture.width, picture.height);
            }
            // Parameters are applied before startPreview. A RuntimeException from the camera here
            // lands in the catch below.
            camera.setParameters(params);
            camera.setDisplayOrientation(FileUtil.cameraDegree(getContext()));
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            // Releasing here keeps a half-configured camera from staying open.
            release();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        release();
    }

    private void release() {
        if (camera != null) {
            try {
                // stopPreview can throw when the preview never started; the exception is ignored
                // so release still runs.
                camera.stopPreview();
            } catch (RuntimeException ignored) {
            }
            camera.release();
            // Clearing the field makes later focus and takePhoto calls return early and makes a
            // second release do nothing.
            camera = null;
        }
    }

    /** 对焦 */
    public void focus() {
        if (camera == null) {
            return;
        }
        try {
            // With a null callback the focus result is not reported.
            camera.autoFocus(null);
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    /** 拍照; the JPEG data arrives in the callback. */
    public void takePhoto(Camera.PictureCallback callback) {
        if (camera == null) {
            return;
        }
        try {
            // The camera throws a RuntimeException when the call comes at a bad moment, for
            // example while a picture is already being taken. It is printed here and no callback
            // follows.
            camera.takePicture(null, null, callback);
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }
}
