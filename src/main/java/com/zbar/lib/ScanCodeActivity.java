package com.zbar.lib;

import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.lorrevex.drivers.base.BaseActivity;
import com.lorrevex.drivers.utils.CamParaUtil;
import com.zbar.lib.scaner.DecodeThread;

import java.io.IOException;

/**
 * QR-scan base screen: shows the back camera's preview in getPreviewView(), hands each preview
 * frame to the decode thread (DecodeHandler) and reports the first decoded text to onScanResult.
 * The crop rectangle (getX/getY/getCropWidth/getCropHeight) is getCropView()'s place over the
 * preview, in the coordinates of the frame DecodeHandler rotates to portrait. Without a camera
 * the screen stays inert.
 */
public abstract class ScanCodeActivity extends BaseActivity implements SurfaceHolder.Callback,
        Camera.PreviewCallback {

    private Camera camera;
    private DecodeThread decodeThread;
    private boolean hasSurface;
    private int x, y, cropWidth, cropHeight;

    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == R.id.decode_succeeded) {
                stopScan();
                onScanResult((String) msg.obj);
            } else if (msg.what == R.id.decode_failed) {
                requestFrame();
            }
        }
    };

    /** The SurfaceView that shows the camera preview. */
    protected abstract SurfaceView getPreviewView();

    /** The frame inside the preview whose area is decoded. */
    protected abstract View getCropView();

    /** Called once on the main thread with the decoded text. */
    protected abstract void onScanResult(String text);

    public Handler getHandler() {
        return handler;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getCropWidth() {
        return cropWidth;
    }

    public int getCropHeight() {
        return cropHeight;
    }

    @Override
    protected void onResume() {
        super.onResume();
        SurfaceHolder holder = getPreviewView().getHolder();
        if (hasSurface) {
            startScan(holder);
        } else {
            holder.addCallback(this);
        }
    }

    @Override
    protected void onPause() {
        stopScan();
        if (!hasSurface) {
            getPreviewView().getHolder().removeCallback(this);
        }
        super.onPause();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (!hasSurface) {
            hasSurface = true;
            startScan(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        hasSurface = false;
    }

    private void startScan(SurfaceHolder holder) {
        if (camera != null) {
            return;
        }
        camera = CamParaUtil.openCamera();
        if (camera == null) {
            return;
        }
        try {
            camera.setDisplayOrientation(90);
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        } catch (IOException | RuntimeException e) {
            camera.release();
            camera = null;
            return;
        }
        initCrop(camera.getParameters().getPreviewSize());
        decodeThread = new DecodeThread(this);
        decodeThread.start();
        requestFrame();
    }

    private void stopScan() {
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
        if (decodeThread != null) {
            Message.obtain(decodeThread.getHandler(), R.id.quit).sendToTarget();
            decodeThread = null;
        }
        handler.removeMessages(R.id.decode_succeeded);
        handler.removeMessages(R.id.decode_failed);
    }

    /**
     * The rotated frame is previewSize.height wide and previewSize.width tall; the crop view's
     * place over the preview is scaled to it. A preview that is not laid out yet decodes the
     * whole frame.
     */
    private void initCrop(Camera.Size size) {
        View preview = getPreviewView();
        View crop = getCropView();
        int frameWidth = size.height;
        int frameHeight = size.width;
        if (preview.getWidth() == 0 || preview.getHeight() == 0) {
            x = 0;
            y = 0;
            cropWidth = frameWidth;
            cropHeight = frameHeight;
            return;
        }
        int[] p = new int[2];
        int[] c = new int[2];
        preview.getLocationInWindow(p);
        crop.getLocationInWindow(c);
        x = (c[0] - p[0]) * frameWidth / preview.getWidth();
        y = (c[1] - p[1]) * frameHeight / preview.getHeight();
        cropWidth = crop.getWidth() * frameWidth / preview.getWidth();
        cropHeight = crop.getHeight() * frameHeight / preview.getHeight();
    }

    private void requestFrame() {
        if (camera != null) {
            camera.setOneShotPreviewCallback(this);
        }
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        if (decodeThread == null || data == null) {
            return;
        }
        Camera.Size size = camera.getParameters().getPreviewSize();
        decodeThread.getHandler().obtainMessage(R.id.decode, size.width, size.height, data)
                .sendToTarget();
    }
}
