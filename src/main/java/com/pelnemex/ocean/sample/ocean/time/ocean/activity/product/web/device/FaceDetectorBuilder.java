/*
 * Holds one shared PaFaceDetectorManager for the app. initDetector fetches the library's singleton
 * manager and initializes it with a Context, and getDetectorManager then hands that same manager
 * to callers.
 */
package com.pelnemex.ocean.sample.ocean.time.ocean.activity.product.web.device;

import android.content.Context;

import com.pingan.ai.face.manager.PaFaceDetectorManager;

public class FaceDetectorBuilder {

    private static FaceDetectorBuilder instance = new FaceDetectorBuilder();

    private FaceDetectorBuilder() {

    }

    public static FaceDetectorBuilder getInstance() {
        if (instance == null) {
            instance = new FaceDetectorBuilder();
        }
        return instance;
    }

    private PaFaceDetectorManager detectorManager;

    /**
     * Returns null until initDetector has been called at least once.
     */
    public PaFaceDetectorManager getDetectorManager() {
        return detectorManager;
    }

    //初始化PaFaceDetector
    public boolean initDetector(Context context) {
        // The manager is stored before initialization, so getDetectorManager returns it even when
        // initFaceDetector reports false.
        detectorManager =  PaFaceDetectorManager.getInstance();
        return detectorManager.initFaceDetector(context);
    }


}
