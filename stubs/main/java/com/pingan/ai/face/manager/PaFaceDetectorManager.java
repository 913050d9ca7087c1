// Stand-in for the PingAn face liveness SDK (a device SDK, not rebuilt). It sees no face: once
// detection starts, each preview frame it is given moves one step on: a face found (tip 1001), three
// blinks (motion steps 2001..2003), then onDetectComplete(3001) with that last frame (rotation code
// 2, upright for a front camera in portrait, else 0). Callbacks run
// on the main thread.
package com.pingan.ai.face.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.pingan.ai.face.entity.PaFaceDetectFrame;
import com.pingan.ai.face.manager.impl.OnPaFaceDetectorListener;

public class PaFaceDetectorManager {
    private static final int BLINKS = 3;
    private static PaFaceDetectorManager instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private OnPaFaceDetectorListener listener;
    private boolean detecting;
    private int step;

    public static synchronized PaFaceDetectorManager getInstance() {
        if (instance == null) {
            instance = new PaFaceDetectorManager();
        }
        return instance;
    }

    public boolean initFaceDetector(Context context) {
        return true;
    }

    public void setOnFaceDetectorListener(OnPaFaceDetectorListener listener) {
        this.listener = listener;
    }

    public void startFaceDetect() {
        detecting = true;
        step = 0;
    }

    public void stopFaceDetect() {
        detecting = false;
    }

    public void resetBlinkState() {
        step = Math.min(step, 1);
    }

    public void relase() {
        detecting = false;
        listener = null;
    }

    public void detectPreviewFrame(int frameIndex, byte[] data, int cameraId, int orientation, int width, int height) {
        if (!detecting || listener == null) {
            return;
        }
        final int current = ++step;
        final OnPaFaceDetectorListener target = listener;
        if (current > BLINKS + 1) {
            detecting = false;
        }
        final PaFaceDetectFrame frame = new PaFaceDetectFrame();
        frame.frame = data;
        frame.frmaeWidth = width;
        frame.frameHeight = height;
        frame.frmaeOri = cameraId == 1 ? 2 : 0;
        mainHandler.post(() -> {
            if (current == 1) {
                target.onDetectTips(1001);
            } else if (current <= BLINKS + 1) {
                target.onDetectMotionType(2000 + current - 1);
            } else {
                target.onDetectComplete(3001, frame);
            }
        });
    }
}
