/*
 * Crops a camera photo to an on-screen frame. initView reads the extras, builds MaskView and lays
 * it over the CustomCameraPreview, which then takes taps for focus. A tap on the take button first
 * checks imagePath, then captures a photo. A worker thread decodes, rotates, cuts to MaskView.rect
 * and writes it, and the UI thread handles the outcome. cropAndSave depends on the mask having
 * been laid out, since rect and its size come from onSizeChanged.
 */
package com.lorrevex.drivers.ui.order.cost;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.hardware.Camera;
import android.view.View;
import android.widget.FrameLayout;

import com.lorrevex.drivers.R;
import com.lorrevex.drivers.base.BaseActivity;
import com.lorrevex.drivers.utils.FileUtil;
import com.lorrevex.drivers.widget.camera.CustomCameraPreview;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Crop camera started by BaseActivity.openCamera: shows the preview under a mask with a frame of
 * ratio_width:ratio_height (percent_large of the view, moved down by top_offset), takes a photo,
 * keeps the part under the frame, saves it as JPEG to IMAGE_PATH and returns that path as the
 * "result" extra with RESULT_OK.
 */
public class CostCropActivity extends BaseActivity implements View.OnClickListener {

    private CustomCameraPreview cameraPreview;
    private MaskView maskView;
    /**
     * Output file, taken from the IMAGE_PATH extra; when it is empty the take button only shows a
     * toast.
     */
    private String imagePath;

    @Override
    protected int getContentView() {
        return R.layout.activity_cost_crop;
    }

    @Override
    protected void initView() {
        initTitle(R.mipmap.ic_back, "拍照");
        Intent intent = getIntent();
        imagePath = intent.getStringExtra("IMAGE_PATH");
        cameraPreview = findViewById(R.id.cost_crop_camera);
        // Missing extras fall back to a 4:3 frame at 0.8 of the view, no offset, a translucent
        // black mask, green corners and white text. hint_text may be null, and then no hint is
        // drawn.
        maskView = new MaskView(this, intent.getIntExtra("ratio_width", 4), intent.getIntExtra("ratio_height", 3),
                intent.getFloatExtra("percent_large", 0.8f), intent.getIntExtra("mask_color", 0x3f000000),
                intent.getIntExtra("top_offset", 0), intent.getIntExtra("rect_corner_color", 0xff00ff00),
                intent.getIntExtra("text_color", 0xffffffff), intent.getStringExtra("hint_text"));
        ((FrameLayout) findViewById(R.id.cost_crop_container)).addView(maskView,
                new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        // The mask is added above the preview at full size, so taps on the picture reach it, and
        // it asks the preview to focus.
        maskView.setOnClickListener(this);
        findViewById(R.id.cost_crop_take).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == maskView) {
            cameraPreview.focus();
        } else if (v.getId() == R.id.cost_crop_take) {
            if (StringUtils.isEmpty(imagePath)) {
                ToastUtils.showShort("找不到存储位置");
                return;
            }
            // Stays disabled until the outcome is known. It is re-enabled only on failure, since
            // success finishes the activity.
            cameraPreview.setEnabled(false);
            cameraPreview.takePhoto(new Camera.PictureCallback() {
                @Override
                public void onPictureTaken(final byte[] data, final Camera camera) {
                    // Decoding, rotating and compressing a full photo runs off the UI thread;
                    // setResult, finish, the toast and the preview restart are posted back with
                    // runOnUiThread.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            final boolean saved = cropAndSave(data);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (saved) {
                                        setResult(RESULT_OK, new Intent().putExtra("result", imagePath));
                                        finish();
                                    } else {
                                        ToastUtils.showShort("照片保存失败，请重新拍照");
                                        cameraPreview.setEnabled(true);
                                        if (camera != null) {
                                            // The preview stops after a picture is taken, so a
                                            // retry needs it restarted.
                                            camera.startPreview();
                                        }
                                    }
                                }
                            });
                        }
                    }).start();
                }
            });
        }
    }

    /**
     * The photo is turned upright (FileUtil.cameraDegree), then the frame's place in the view is
     * scaled to the photo and cut out.
     */
    private boolean cropAndSave(byte[] data) {
        // Returns false when there are no bytes, when they do not decode, or when the mask has no
        // size yet; nothing is written in those cases.
        Bitmap bitmap = data == null ? null : BitmapFactory.decodeByteArray(data, 0, data.length);
        int viewW = maskView.getWidth();
        int viewH = maskView.getHeight();
        if (bitmap == null || viewW == 0 || viewH == 0) {
            return false;
        }
        int degree = FileUtil.cameraDegree(this);
        if (degree != 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(degree);
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        }
        // Scales from view pixels to photo pixels on each axis. Example: a 3000x4000 photo under a
        // 1080x1440 view gives sx = sy ≈ 2.78, so a frame left of 108 becomes 300. If the aspect
        // ratios differ, sx and sy differ and the frame maps onto a stretched region.
        float sx = (float) bitmap.getWidth() / viewW;
        float sy = (float) bitmap.getHeight() / viewH;
        RectF r = maskView.rect;
        // Clamping keeps the cut inside the bitmap: negative origins become 0, and width and
        // height shrink to what remains. For example, left 2900 on a 3000-wide photo leaves at
        // most 100.
        int left = Math.max(0, Math.round(r.left * sx));
        int top = Math.max(0, Math.round(r.top * sy));
        int width = Math.min(bitmap.getWidth() - left, Math.round(r.width() * sx));
        int height = Math.min(bitmap.getHeight() - top, Math.round(r.height() * sy));
        // A zero or negative size means the frame lies wholly outside the photo, for example when
        // top_offset pushes it below the bottom.
        if (width <= 0 || height <= 0) {
            return false;
        }
        Bitmap cropped = Bitmap.createBitmap(bitmap, left, top, width, height);
        // try-with-resources closes the stream either way. A failure to open or write returns
        // false, as does a false result from compress itself.
        try (FileOutputStream out = new FileOutputStream(imagePath)) {
            return cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            return false;
        }
    }

    /** The mask over the preview: dims everything outside the frame, marks its corners, shows the hint. */
    private static class MaskView extends View {
        private final int ratioWidth, ratioHeight, maskColor, topOffset, cornerColor, textColor;
        private final float percent;
        private final String hint;
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        /**
         * Frame in view pixels, read by cropAndSave from the worker thread; it stays empty until
         * onSizeChanged runs.
         */
        final RectF rect = new RectF();

        MaskView(Context context, int ratioWidth, int ratioHeight, float percent, int maskColor, int topOffset,
                 int cornerColor, int textColor, String hint) {
            super(context);
            this.ratioWidth = ratioWidth;
            this.ratioHeight = ratioHeight;
            this.percent = percent;
            this.maskColor = maskColor;
            this.topOffset = topOffset;
            this.cornerColor = cornerColor;
            this.textColor = textColor;
            this.hint = hint;
        }

        @Override
        protected void onSizeChanged(int w, int h, int oldw, int oldh) {
            // Width is tried first, then height is capped at percent of h. Example with 4:3 at
            // 0.8: a 1080x1920 view gives 864x648, which fits. A 1920x1080 view gives 1536x1152,
            // over the 864 limit, so the frame becomes 1152x864. The frame is centred, then
            // shifted down by topOffset.
            float width = w * percent;
            float height = width * ratioHeight / ratioWidth;
            if (height > h * percent) {
                height = h * percent;
                width = height * ratioWidth / ratioHeight;
            }
            float left = (w - width) / 2;
            float top = (h - height) / 2 + topOffset;
            rect.set(left, top, left + width, top + height);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            int w = getWidth();
            int h = getHeight();
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(maskColor);
            // Four bands above, below, left and right of the frame dim everything except the
            // frame.
            canvas.drawRect(0, 0, w, rect.top, paint);
            canvas.drawRect(0, rect.bottom, w, h, paint);
            canvas.drawRect(0, rect.top, rect.left, rect.bottom, paint);
            canvas.drawRect(rect.right, rect.top, w, rect.bottom, paint);

            float density = getResources().getDisplayMetrics().density;
            float len = 20 * density;
            paint.setColor(cornerColor);
            paint.setStrokeWidth(4 * density);
            canvas.drawLine(rect.left, rect.top, rect.left + len, rect.top, paint);
            canvas.drawLine(rect.left, rect.top, rect.left, rect.top + len, paint);
            canvas.drawLine(rect.right, rect.top, rect.right - len, rect.top, paint);
            canvas.drawLine(rect.right, rect.top, rect.right, rect.top + len, paint);
            canvas.drawLine(rect.left, rect.bottom, rect.left + len, rect.bottom, paint);
            canvas.drawLine(rect.left, rect.bottom, rect.left, rect.bottom - len, paint);
            canvas.drawLine(rect.right, rect.bottom, rect.right - len, rect.bottom, paint);
            canvas.drawLine(rect.right, rect.bottom, rect.right, rect.bottom - len, paint);

            if (!StringUtils.isEmpty(hint)) {
                paint.setColor(textColor);
                paint.setTextSize(14 * density);
                paint.setTextAlign(Paint.Align.CENTER);
                // The hint is centred horizontally, with its baseline 24 dp below the frame.
                canvas.drawText(hint, w / 2f, rect.bottom + 24 * density, paint);
            }
        }
    }
}
