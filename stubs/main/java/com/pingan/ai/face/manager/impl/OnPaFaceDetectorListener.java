// Stand-in for the PingAn face SDK's listener (a device SDK, not rebuilt).
package com.pingan.ai.face.manager.impl;

import com.pingan.ai.face.entity.PaFaceDetectFrame;

public interface OnPaFaceDetectorListener {
    void onDetectFaceInfo(int detectCode, PaFaceDetectFrame detectFrame);

    void onDetectTips(int detectCode);

    void onDetectComplete(int detectCode, PaFaceDetectFrame detectFrame);

    void onDetectMotionType(int currentStep);
}
