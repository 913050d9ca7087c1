/*
 * Wraps the old Camera API for one facing. addPreviewView creates the SurfaceView and registers
 * for its lifecycle, init sets the frame callback, and openCamera picks and configures the camera.
 * startPreview may run before or after the surface exists, because surfaceCreated calls it again
 * and surfaceDestroyed stops it. release stops the preview and frees the camera, after which
 * openCamera can open it again.
 */
package com.pelnemex.ocean.sample.ocean.time.ocean.activity.product.web.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

/**
 * Shows one camera's preview in a container and hands every NV21 preview frame to the callback.
 */
public class CameraPreview implements SurfaceHolder.Callback {

    public interface PreviewFrameCallback {
        void onFrame(byte[] data);
    }

    private final Context context;
    private SurfaceView surfaceView;
    /**
     * True between surfaceCreated and surfaceDestroyed; the display is attached only while it
     * holds.
     */
    private boolean surfaceReady;
    private PreviewFrameCallback callback;
    private Camera camera;
    private int facing;
    private int cameraId;
    private int displayOrientation;
    private int previewWidth;
    private int previewHeight;

    public CameraPreview(Context context) {
        this.context = context;
    }

    /**
     * facing is Camera.CameraInfo.CAMERA_FACING_BACK (0) or CAMERA_FACING_FRONT (1).
     */
    public void addPreviewView(FrameLayout container, int facing) {
        this.facing = facing;
        surfaceView = new SurfaceView(context);
        surfaceView.getHolder().addCallback(this);
        container.addView(surfaceView, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }

    public void init(PreviewFrameCallback callback) {
        this.callback = callback;
    }

    public void openCamera() {
        // Calling again while a camera is open does nothing.
        if (camera != null) {
            return;
        }
        Camera.CameraInfo info = new Camera.CameraInfo();
        // Takes the first camera with the wanted facing; if none matches, cameraId keeps its
        // previous value, 0 at first.
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == facing) {
                cameraId = i;
                break;
            }
        }
        try {
            camera = Camera.open(cameraId);
            Camera.getCameraInfo(cameraId, info);
            Camera.Parameters parameters = camera.getParameters();
            parameters.setPreviewFormat(ImageFormat.NV21);
            camera.setParameters(parameters);
            Camera.Size size = camera.getParameters().getPreviewSize();
            previewWidth = size.width;
            previewHeight = size.height;
            int degrees = 0;
            if (context instanceof Activity) {
                int rotation = ((Activity) context).getWindowManager().getDefaultDisplay().getRotation();
                // Screen rotation in degrees; a context that is not an Activity counts as 0.
                degrees = rotation == Surface.ROTATION_90 ? 90 : rotation == Surface.ROTATION_180 ? 180
                        : rotation == Surface.ROTATION_270 ? 270 : 0;
            }
            // Front cameras are mirrored, so their angle is taken the other way. A front sensor at
            // 270 with the screen at 0 gives 90, and a back sensor at 90 with the screen at 90
            // gives 0.
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                displayOrientation = (360 - (info.orientation + degrees) % 360) % 360;
            } else {
                displayOrientation = (info.orientation - degrees + 360) % 360;
            }
            camera.setDisplayOrientation(displayOrientation);
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
            // A failed open or setup leaves camera null, so the other methods do nothing.
            camera = null;
        }
    }

    public void startPreview() {
        if (camera == null) {
            return;
        }
        try {
            if (surfaceReady) {
                camera.setPreviewDisplay(surfaceView.getHolder());
            }
            // The callback field is read per frame, so init may be called before or after the
            // preview starts.
            camera.setPreviewCallback((data, cam) -> {
                if (callback != null) {
                    callback.onFrame(data);
                }
            });
            camera.startPreview();
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
    }

    public void stopPreview() {
        if (camera != null) {
            // The callback is cleared first so no frame arrives once the preview is stopped.
            camera.setPreviewCallback(null);
            camera.stopPreview();
        }
    }

    public void release() {
        stopPreview();
        if (camera != null) {
            camera.release();
            camera = null;
        }
    }

    public int getCameraId() {
        return cameraId;
    }

    public int getDisplayOrientation() {
        return displayOrientation;
    }

    /**
     * The preview size is 0 until openCamera succeeds.
     */
    public int getPreviewWidth() {
        return previewWidth;
    }

    public int getPreviewHeight() {
        return previewHeight;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceReady = true;
        startPreview();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceReady = false;
        stopPreview();
    }
}
