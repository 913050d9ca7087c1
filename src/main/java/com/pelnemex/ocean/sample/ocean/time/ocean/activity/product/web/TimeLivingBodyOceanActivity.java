/*
 * Runs a timed face liveness check. Camera preview frames go to a face detector manager, and its
 * tips update an on-screen prompt that counts blinks. A successful completion turns the detected
 * frame into a rotated JPEG in the cache directory and returns its path as the activity result. A
 * 30-second countdown runs alongside: a timeout, a non-success completion or a failed save stops
 * detection and opens a retry dialog, whose retry button restarts both the timer and detection.
 * The lifecycle callbacks pause and resume preview, detection and timer together, and the listener
 * callbacks and the retry path share the blinkCount field.
 */
package com.pelnemex.ocean.sample.ocean.time.ocean.activity.product.web;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.pingan.ai.face.entity.PaFaceDetectFrame;
import com.pingan.ai.face.manager.PaFaceDetectorManager;
import com.pingan.ai.face.manager.impl.OnPaFaceDetectorListener;
import com.pelnemex.ocean.R;
import com.pelnemex.ocean.sample.ocean.base.TimeBaseOceanActivity;
import com.pelnemex.ocean.sample.ocean.time.ocean.activity.product.web.device.FaceDetectorBuilder;
import com.pelnemex.ocean.sample.ocean.time.ocean.activity.product.web.view.CameraPreview;
import com.pelnemex.ocean.sample.ocean.time.ocean.activity.product.web.view.TimeRoundOceanView;
import com.pelnemex.ocean.sample.ocean.view.dialog.BaseOceanDialog;
import com.pelnemex.ocean.sample.ocean.view.dialog.TimeCommonOceanDialog;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Implements the preview frame callback so that the camera preview hands each raw frame to
 * onFrame, which forwards it to the detector.
 */
public class TimeLivingBodyOceanActivity extends TimeBaseOceanActivity implements CameraPreview.PreviewFrameCallback {

    @BindView(R.id.time_fl_preview_ocean)
    FrameLayout frameLayout;
    /**
     * Grows by one per preview frame and is never reset, so the detector gets a rising sequence
     * number across retries and resumes.
     */
    private int frameIndex = 0;
    private CameraPreview cameraPreview;
    private PaFaceDetectorManager faceDetectorManager;
    /**
     * Kept so that onResume can tell whether a retry dialog is still open and hold back detection
     * and the timer until its retry button is pressed.
     */
    private TimeCommonOceanDialog retryDialog;
    /**
     * The current blink step. onDetectMotionType sets it, and showBlinkTip's error branches and
     * the retry button reset it to 0.
     */
    private int blinkCount;
    @BindView(R.id.time_detect_face_round_ocean)
    TimeRoundOceanView mFaceDetectRoundView;
    @BindView(R.id.time_tv_time_ocean)
    TextView time_tv;
    @BindView(R.id.time_tv_tip_ocean)
    TextView tv_tip;

    /**
     * Nested switches act as one lookup: a code not matched in the outer switch falls to the inner
     * ones, and any code not listed there gets the 30–60 cm distance tip. onDetectTips handles
     * 1001, 1016, 1017 and 1018 itself, so only the other codes reach this method from the
     * listener.
     */
    public static String getTipMessage(int i) {
        switch (i) {
            case 1001:
                return "Deteksi Wajah";
            case 1004:
            case 1006:
                return "Hadap Kanan";
            case 1005:
            case 1007:
                return "Hadap Kiri";
            case 1008:
            case 1009:
                return "Silakan lihat layar ponsel";
            case 1010:
                return "Mohon cahayanya lebih terang lagi";
            case 1011:
                return "Mohon untuk membuat cahayanya lebih gelap";
            case 1012:
                return "Gambar terlalu buram";
            case 1013:
                return "Mohon menjauh dari kamera";
            case 1014:
                return "Mohon mendekat";
            default:
                switch (i) {
                    case 1016:
                        return "Pastikan wajah dalam kotak";
                    case 1017:
                        return "Ada banyak wajah";
                    case 1018:
                        return "Serangan perubahan wajah";
                    default:
                        switch (i) {
                            case 3001:
                                return "Tubuh Aktif";
                            case 3002:
                                return "Tidak Hidup";
                            default:
                                return "Silakan lihat layar ponsel jarak 30\u201360 cm";
                        }
                }
        }
    }

    OnPaFaceDetectorListener faceDetectorListener = new OnPaFaceDetectorListener() {
        @Override
        public void onDetectFaceInfo(int detectCode, PaFaceDetectFrame detectFrame) {
        }

        @Override
        public void onDetectTips(int detectCode) {
            // Code 1001 repeats the current blink prompt and switches the round view to dashed.
            // The three error codes go through showBlinkTip as negative sentinels so that the
            // blink state is also reset.
            if (detectCode == 1001) {
                showBlinkTip(blinkCount);
                mFaceDetectRoundView.setDashed(true);
            } else if (detectCode == 1016) {
                showBlinkTip(-1);
            } else if (detectCode == 1018) {
                showBlinkTip(-2);
            } else if (detectCode == 1017) {
                showBlinkTip(-3);
            } else {
                tv_tip.setText(getTipMessage(detectCode));
            }

        }

        @Override
        public void onDetectComplete(int detectCode, PaFaceDetectFrame detectFrame) {
            // The countdown is cancelled first so that its onFinish cannot open a second retry
            // dialog after completion has been handled.
            countDownTimer.cancel();
            // Only 3001 leads to saving the frame. Any other completion code goes straight to the
            // retry dialog.
            if (detectCode == 3001) {
                onFaceCaptured(detectFrame);
            } else {
                showRetryDialog(1);
            }
        }

        @Override
        public void onDetectMotionType(int currentStep) {
            // The step arrives offset by 2000. For example, currentStep 2002 gives blinkCount 2
            // and the prompt shows "(2/3)".
            blinkCount = currentStep - 2000;
            showBlinkTip(blinkCount);
        }
    };

    /**
     * Counts down 30 seconds with a tick each second. start() always restarts from the full 30 s,
     * so a resume or retry gives a fresh window.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(30000, 1000) { // adjust the milli seconds here

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates. For example, 29 500 ms left shows 29.
            int timeLeft = (int) (millisUntilFinished/1000);
            time_tv.setText(String.valueOf(timeLeft));
        }

        @Override
        public void onFinish() {
            showRetryDialog(0);
        }

    };

    /**
     * deleteRecursive also removes the cache directories themselves. ensureCacheDir recreates the
     * internal one on the next save.
     */
    private void clearCache(Context context){
        deleteRecursive(context.getCacheDir());  //删除应用内部缓存目录及其中的所有文件
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            deleteRecursive(context.getExternalCacheDir());  //删除外部存储上的应用缓存目录及其中的所有文件
        }

    }

    /**
     * Stops detection and resets the prompt and timer display before the dialog appears, so no
     * tips or ticks change the screen behind it. The dialog cannot be dismissed by back or outside
     * touches, so the user must pick retry or exit.
     */
    private void showRetryDialog(int type) {
        faceDetectorManager.stopFaceDetect();
        tv_tip.setText("Silakan lihat layar ponsel jarak 30\u201360 cm");
        time_tv.setText("0");
        countDownTimer.cancel();
        TimeCommonOceanDialog dialog = new TimeCommonOceanDialog(this);
        retryDialog = dialog;
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContent("Batas waktu deteksi wajah");
        dialog.setLeftText("Keluar");
        dialog.setRightText("Tes Ulang");
        dialog.setListener(new BaseOceanDialog.DialogListener() {
            @Override
            public void onPrimaryAction() {
                try {
                    // Retry resets the blink count, then restarts the full countdown and
                    // detection, and finally shows the initial blink prompt.
                    dialog.dismiss();
                    blinkCount = 0;
                    countDownTimer.start();
                    faceDetectorManager.startFaceDetect();
                    showBlinkTip(blinkCount);
                } catch (Exception e) {
                    ThrowableExtension.printStackTrace(e);
                }
            }

            @Override
            public void onSecondaryAction() {
                dialog.dismiss();
                finish();
            }
        });
        dialog.showDialog();
    }

    /**
     * Negative values are sentinels from onDetectTips (-1, -2, -3). They zero the field, reset the
     * manager's blink state, set a message and fall through to make the round view solid. A value
     * of 0 or more only updates the text and leaves the dashing as it was.
     */
    private void showBlinkTip(int blinkCount) {
        if (blinkCount == -3) {
            this.blinkCount = 0;
            faceDetectorManager.resetBlinkState();
            tv_tip.setText("Ada banyak wajah");

        } else if (blinkCount == -2) {
            this.blinkCount = 0;
            faceDetectorManager.resetBlinkState();
            tv_tip.setText("Serangan perubahan wajah");
        } else if (blinkCount == -1) {
            this.blinkCount = 0;
            faceDetectorManager.resetBlinkState();
            tv_tip.setText("Pastikan wajah dalam kotak");
        } else if (blinkCount == 0) {
            tv_tip.setText("Tolong berkedip tiga kali");
            return;
        } else {
            tv_tip.setText("Silakan lanjutkan berkedip(" + blinkCount + "/3)");
            return;
        }
        mFaceDetectRoundView.setDashed(false);
    }

    private void initFaceDetector() {
        faceDetectorManager = FaceDetectorBuilder.getInstance().getDetectorManager();
        faceDetectorManager.setOnFaceDetectorListener(faceDetectorListener);
    }

    /**
     * Encodes the NV21 frame to a full-quality JPEG, decodes it back into a Bitmap and then
     * rotates it. A failure at any step is printed and yields null, and rotation is skipped for
     * null.
     */
    private Bitmap yuvToBitmap(int width, int height, byte[] yuvData, int orientation) {
        Bitmap bitmap = null;
        try {
            YuvImage yuvImageTmp = new YuvImage(yuvData, ImageFormat.NV21, width, height, null);
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            yuvImageTmp.compressToJpeg(new Rect(0, 0, width, height), 100, baos);// JPG图片的质量[0-100],100最高
            byte[] rawImage = baos.toByteArray();
            bitmap = BitmapFactory.decodeByteArray(rawImage, 0, rawImage.length);
            baos.close();
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
        if (bitmap != null) {
            // Orientation 0 maps to 90°, 1 to 180° and 2 to 270°. Any other value keeps 360°, a
            // full turn that leaves the image upright as it was.
            float rotation = 360F;
            if (orientation == 0) {
                rotation = 90F;
            } else if (orientation == 2) {
                rotation = 270F;
            } else if (orientation == 1) {
                rotation = 180F;
            }
            bitmap = rotateBitmap(bitmap, rotation);
        }
        return bitmap;
    }

    private Bitmap rotateBitmap(Bitmap bitmap, float rotation) {
        Bitmap resizedBitmap = null;
        if (bitmap != null) {
            int bitmapWidth = bitmap.getWidth();
            int bitmapHeight = bitmap.getHeight();
            Matrix matrix = new Matrix();
            matrix.setRotate(rotation);
            // When createBitmap returns a different object, the source is recycled so that only
            // the rotated copy stays in memory. When it returns the same object, the bitmap is
            // kept.
            resizedBitmap = Bitmap.createBitmap(bitmap, 0, 0,
                    bitmapWidth, bitmapHeight, matrix, false);
            if (!resizedBitmap.equals(bitmap)) {
                bitmap.recycle();
            }
        }
        return resizedBitmap;
    }

    private File ensureCacheDir(Context context) {
        File dir = context.getCacheDir();
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * Returns the file path only after the write call succeeded, and null for null data or a write
     * error. The buffered bytes are flushed on close, so onFaceCaptured also checks that the file
     * exists and is non-empty.
     */
    private String saveBytesToFile(Context context, byte[] data, String name) {
        if (data == null) {
            return null;
        }

        BufferedOutputStream bStream = null;
        FileOutputStream out = null;

        File file = new File(ensureCacheDir(context), name);
        String filePath = null;
        try {
            out = new FileOutputStream(file);
            bStream = new BufferedOutputStream(out);
            bStream.write(data);
            filePath = file.getPath();
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        } finally {
            // Closing the buffered stream first flushes its bytes into the file stream. The later
            // close of the file stream is then a second close of the same stream.
            if (bStream != null) {
                try {
                    bStream.close();
                } catch (IOException e) {
                    ThrowableExtension.printStackTrace(e);
                }
            }

            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    ThrowableExtension.printStackTrace(e);
                }
            }
        }
        return filePath;
    }

    private void setupPreview(FrameLayout frameLayout) {
        cameraPreview = new CameraPreview(this);
        // The preview view is added to the layout before init(this) registers this activity as the
        // frame callback.
        cameraPreview.addPreviewView(frameLayout, 1);
        cameraPreview.init(this);
    }

    private void onFaceCaptured(PaFaceDetectFrame detectFrame) {

        Intent intent = new Intent();
        // The frame's width, height, bytes and orientation fields are passed in the order
        // yuvToBitmap expects. A null bitmap turns into null bytes and then a null path, which
        // leads to the retry branch.
        Bitmap photo = yuvToBitmap(detectFrame.frmaeWidth, detectFrame.frameHeight, detectFrame.frame, detectFrame.frmaeOri);
        byte[] bytes = bitmapToJpeg(photo); // 将bitmap转字节数组
        String filePath = saveBytesToFile(this, bytes, "living_body_filepath.jpg");

        File imgFile = filePath == null ? null : new File(filePath);

        // Success returns the file path under the "living_body_filepath" key with RESULT_OK.
        // Otherwise both caches are wiped and the retry dialog opens.
        if (imgFile != null && imgFile.exists() && imgFile.length() != 0) {
            Bundle bundle = new Bundle();
            bundle.putString("living_body_filepath", filePath);
            intent.putExtras(bundle);
            setResult(RESULT_OK, intent);
            finish();
        }else {

            clearCache(this);

            showRetryDialog(0);
        }
    }

    /**
     * Deletes depth-first and stops at the first child that fails, returning false. A null
     * argument returns false without touching anything.
     */
    private boolean deleteRecursive(File fileOrDirectory) {
        if (fileOrDirectory != null && fileOrDirectory.isDirectory()){
            for (String child : fileOrDirectory.list())
                if (!deleteRecursive(new File(fileOrDirectory, child)))
                    return false;
        }
        return fileOrDirectory != null && fileOrDirectory.delete();
    }

    private byte[] bitmapToJpeg(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        return out.toByteArray();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Releases the detector before the camera. Both fields are set in initData, which these
        // lifecycle methods depend on.
        faceDetectorManager.relase();

        cameraPreview.release();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The countdown is cancelled here so that it cannot time out while the activity is not
        // visible. onResume starts it again from 30 s.
        faceDetectorManager.stopFaceDetect();
        cameraPreview.stopPreview();
        countDownTimer.cancel();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The camera is opened and previewing before detection starts, and the timer starts last.
        // Behind an open retry dialog both wait for its retry button.
        cameraPreview.openCamera();
        cameraPreview.startPreview();
        if (retryDialog == null || !retryDialog.isShowing()) {
            faceDetectorManager.startFaceDetect();
            countDownTimer.start();
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.time_activity_ocean_living_body_ocean;
    }

    @Override
    protected void initData() {
        // The preview is set up before the detector is fetched, and both must exist before
        // onResume and onFrame use them.
        setToolbarTitle("Pengenalan Wajah");
        setupPreview(frameLayout);
        initFaceDetector();
        setNavigationIcon(R.drawable.time_selector_ocean_back, () ->{
            // Back navigation ends the activity with result code 90000 instead of RESULT_OK, so
            // the caller can tell it apart from a capture.
            setResult(90000);
            finish();
        });
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void onFrame(byte[] data) {
        // Each frame is passed with the preview's camera id, display orientation and preview size,
        // which the detector needs to interpret the raw bytes.
        frameIndex++;
        faceDetectorManager.detectPreviewFrame(frameIndex, data,
                cameraPreview.getCameraId(), cameraPreview.getDisplayOrientation(),
                cameraPreview.getPreviewWidth(), cameraPreview.getPreviewHeight());
    }
}
