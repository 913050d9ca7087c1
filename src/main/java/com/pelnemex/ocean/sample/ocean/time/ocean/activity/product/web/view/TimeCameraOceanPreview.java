/*
 * Shows a live camera preview on this view's surface and lets callers trigger focus and a still
 * capture. The surface callbacks drive the camera's life. surfaceCreated opens it, sets
 * orientation and a 16:9 preview and picture size, then starts the preview and auto focus.
 * surfaceChanged restarts the preview on the held surface, and surfaceDestroyed stops and releases
 * it. The camera field is the shared state: it is null before creation, after release, or when
 * opening fails, and startPreview, startAutoFocus and takePicture do nothing while it is null.
 */
package com.pelnemex.ocean.sample.ocean.time.ocean.activity.product.web.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Configuration;
import android.hardware.Camera;
import android.hardware.Camera.Size;
import android.os.Build;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.util.List;

public class TimeCameraOceanPreview extends SurfaceView implements SurfaceHolder.Callback {

    private static String TAG = "TimeCameraOceanPreview";
    private SurfaceHolder holder = null;
    private Camera camera;

    public TimeCameraOceanPreview(Context context) {
        super(context);
        initHolder();
    }

    public TimeCameraOceanPreview(Context context, AttributeSet attrs) {
        super(context, attrs);
        initHolder();
    }

    public TimeCameraOceanPreview(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initHolder();
    }
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public TimeCameraOceanPreview(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initHolder();
    }

    /**
     * Stops the preview before releasing, and nulls the field so later calls see no camera;
     * calling it again does nothing.
     */
    private void releaseCamera() {
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    /**
     * Every constructor calls this, so each instance registers itself for surface callbacks, which
     * is the only path that opens the camera; the screen also stays on while the surface is shown.
     */
    private void initHolder() {
        holder = getHolder();
        holder.addCallback(this);
        holder.setKeepScreenOn(true);
        holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
    }

    /**
     * Returns null instead of throwing when the camera cannot be opened, and surfaceCreated relies
     * on that null to skip all setup.
     */
    public static Camera openCamera() {
        try {
            return Camera.open();
        } catch (Exception e) {
            com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
        }
        return null;
    }

    // Picks the widest 16:9 size
    private Size chooseWideSize(List<Size> choices) {
        Size choice = null;
        for (Size option : choices) {
            // Width over height must equal the float 16:9 ratio. 1920x1080 and 1280x720 both give
            // 1.7777778, and 1920x1080 wins as the wider; 1440x1080 gives 1.33 and is skipped. An
            // empty list or no match returns null.
            if (option.width / (float) option.height == 1.7777778F &&
                    (choice == null || option.width > choice.width)) {
                choice = option;
            }
        }

        return choice;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // Returns early when there is no surface yet. Otherwise the preview is stopped and
        // restarted, each step in its own try, so a failed stop does not block the restart.
        if (this.holder.getSurface() == null)
            return;
        try {
            camera.stopPreview();
        } catch (Exception e) {
            com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
        }
        try {
            camera.setPreviewDisplay(this.holder);
            camera.startPreview();
        } catch (Exception e) {
            com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The camera is opened here rather than in a constructor, so it is held only while the
        // surface exists.
        camera = openCamera();
        if (camera == null) {
            return;
        } else {
            try {
                camera.setPreviewDisplay(holder);
                Camera.Parameters parameters = camera.getParameters();
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
                // Portrait needs a 90 degree turn of both the on-screen preview and the saved
                // picture rotation; landscape uses 0.
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    camera.setDisplayOrientation(90);
                    parameters.setRotation(90);
                } else {
                    camera.setDisplayOrientation(0);
                    parameters.setRotation(0);
                }
                // With no 16:9 size supported, this falls back to 1920x1080, and the picture size
                // always takes the same dimensions as the preview.
                Size choice = chooseWideSize(parameters.getSupportedPreviewSizes());
                int w, h;
                if (choice != null) {
                    parameters.setPreviewSize(choice.width, choice.height);
                    w = choice.width;
                    h = choice.height;
                } else {
                    w = 1920;
                    h = 1080;
                    parameters.setPreviewSize(w, h);
                }
                parameters.setPictureSize(w, h);
                camera.setParameters(parameters);
                camera.startPreview();
                // Replaces the continuous-video focus mode set above with auto focus, on devices
                // that support it.
                startAutoFocus();
            } catch (Exception e) {
                // Retries with only the orientation settings, keeping the default sizes and focus
                // mode, for devices that reject the chosen parameters. If this also fails, the
                // camera is released and nulled.
                try {
                    Camera.Parameters parameters = camera.getParameters();
                    if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                        camera.setDisplayOrientation(90);
                        parameters.setRotation(90);
                    } else {
                        camera.setDisplayOrientation(0);
                        parameters.setRotation(0);
                    }
                    camera.setParameters(parameters);
                    camera.startPreview();
                    startAutoFocus();
                } catch (Exception e1) {
                    com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e1);
                    camera.release();
                    camera = null;
                }
            }
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        releaseCamera();
    }
    public void startPreview() {
        if (camera != null) {
            camera.startPreview();
        }
    }
    // 自动聚焦
    public void startAutoFocus() {
        try {
            if (camera != null) {
                Camera.Parameters parameters = camera.getParameters();
                // Acts only when auto focus is supported. Any pending focus is cancelled before a
                // new one-shot focus starts with no callback.
                if (parameters.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
                    parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
                    camera.cancelAutoFocus();
                    parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
                    camera.setParameters(parameters);
                    camera.autoFocus(null);
                }
            }
        } catch (Exception e) {
            com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
        }
    }

    /**
     * Only JPEG data reaches the given callback, since the shutter and raw callbacks are null;
     * nothing happens when no camera is open.
     */
    public void takePicture(Camera.PictureCallback pictureCallback) {
        if (camera != null) {
            camera.takePicture(null, null,pictureCallback );
        }
    }
}
