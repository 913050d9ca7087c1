/*
 * Camera screen that switches between a live preview with capture controls and a result panel
 * showing the framed crop. Capture passes the JPEG bytes to showCropped, which rotates and crops
 * them and keeps the result in cropped. Confirming writes that crop to the cache directory and
 * returns its path, while cancel drops it and restarts the preview. Tapping the preview asks for
 * autofocus.
 */
package com.pelnemex.ocean.sample.ocean.time.ocean.activity.product.web;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.pelnemex.ocean.R;
import com.pelnemex.ocean.sample.ocean.base.TimeBaseOceanActivity;
import com.pelnemex.ocean.sample.ocean.time.ocean.activity.product.web.view.TimeCameraOceanPreview;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Takes one photo, shows the part inside the frame, and returns that part as a JPEG file path
 * under "camera_filepath" once confirmed.
 */
public class TimeCameraOceanActivity extends TimeBaseOceanActivity {
    @BindView(R.id.camera_crop_container)
    View containerView;
    @BindView(R.id.camera_crop)
    ImageView cropView;
    @BindView(R.id.camera_option)
    LinearLayout optionView;
    @BindView(R.id.camera_result)
    LinearLayout resultView;

    private TimeCameraOceanPreview cameraPreview;
    /**
     * The framed crop waiting for confirmation; null while the live preview is shown, which makes
     * confirm do nothing.
     */
    private Bitmap cropped;

    @Override
    protected int getLayoutId() {
        return R.layout.time_activity_ocean_camera_ocean;
    }

    @Override
    protected boolean showsBackIcon() {
        return false;
    }

    @Override
    protected void initData() {
        cameraPreview = findViewById(R.id.camera_surface);
    }

    @Override
    protected void loadData() {
    }

    @OnClick({R.id.camera_surface, R.id.camera_close, R.id.camera_take, R.id.camera_result_ok, R.id.camera_result_cancel})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.camera_surface:
                cameraPreview.startAutoFocus();
                break;
            case R.id.camera_close:
                finish();
                break;
            case R.id.camera_take:
                cameraPreview.takePicture((data, camera) -> showCropped(data));
                break;
            case R.id.camera_result_ok:
                savePhoto();
                break;
            case R.id.camera_result_cancel:
                cropped = null;
                cameraPreview.startPreview();
                resultView.setVisibility(View.GONE);
                optionView.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * Turns the photo the way the preview stands, then keeps the part under the frame.
     */
    private void showCropped(byte[] data) {
        // A capture that is missing or does not decode restarts the preview and leaves the
        // controls as they were.
        Bitmap photo = data == null ? null : BitmapFactory.decodeByteArray(data, 0, data.length);
        if (photo == null) {
            cameraPreview.startPreview();
            return;
        }
        // Rotates by 90 degrees when the photo and the preview view differ in orientation, e.g. a
        // 1920x1080 photo under a 540x960 preview becomes 1080x1920.
        if ((photo.getWidth() > photo.getHeight()) != (cameraPreview.getWidth() > cameraPreview.getHeight())) {
            Matrix matrix = new Matrix();
            matrix.postRotate(90);
            photo = Bitmap.createBitmap(photo, 0, 0, photo.getWidth(), photo.getHeight(), matrix, true);
        }
        // Photo pixels per preview-view pixel; the max with 1 avoids dividing by zero before the
        // view has a size.
        float scaleX = photo.getWidth() / (float) Math.max(cameraPreview.getWidth(), 1);
        float scaleY = photo.getHeight() / (float) Math.max(cameraPreview.getHeight(), 1);
        // Frame offset and size are mapped into photo pixels and clamped to the photo. With a
        // 1080x1920 photo, a 540x960 preview at 0,0 and a 500x300 frame at 20,200, the scale is 2
        // and the crop is left 40, top 400, 1000x600.
        int left = Math.max(0, Math.round((containerView.getLeft() - cameraPreview.getLeft()) * scaleX));
        int top = Math.max(0, Math.round((containerView.getTop() - cameraPreview.getTop()) * scaleY));
        int width = Math.min(photo.getWidth() - left, Math.round(containerView.getWidth() * scaleX));
        int height = Math.min(photo.getHeight() - top, Math.round(containerView.getHeight() * scaleY));
        // If clamping leaves no area, the whole photo is kept rather than failing.
        cropped = width > 0 && height > 0 ? Bitmap.createBitmap(photo, left, top, width, height) : photo;
        cropView.setImageBitmap(cropped);
        optionView.setVisibility(View.GONE);
        resultView.setVisibility(View.VISIBLE);
    }

    private void savePhoto() {
        if (cropped == null) {
            return;
        }
        // Always the same file name, so each confirmed photo replaces the previous one.
        File file = new File(getCacheDir(), "camera_filepath.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
            // On a write failure the screen stays open with the crop shown, and no result is set.
            return;
        }
        setResult(RESULT_OK, new Intent().putExtra("camera_filepath", file.getAbsolutePath()));
        finish();
    }
}
