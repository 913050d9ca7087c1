// Stand-in for the PingAn face SDK's frame (a device SDK, not rebuilt); field names as the app spells them.
package com.pingan.ai.face.entity;

public class PaFaceDetectFrame {
    public byte[] frame;
    public int frmaeWidth;
    public int frameHeight;
    public int frmaeOri;
}
