/*
 * Robolectric tests that drive the product web activity through its JavaScript bridge, and through
 * the face-check and camera activities it starts for a result. Two shadows stand in for the
 * device: one makes a taken picture a real JPEG, the other turns NV21 frames into JPEG, so saved
 * files can be decoded. Each test opens the web activity with an entity and a device-config list,
 * calls a bridge method by reflection, and builds the started activity by hand from the recorded
 * intent. It then feeds that activity's result back with receiveResult and checks the script the
 * WebView last evaluated.
 */
package com.pelnemex.ocean.sample.ocean.time.ocean.activity.product.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.hardware.Camera;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.pelnemex.ocean.R;
import com.pelnemex.ocean.Screens;
import com.pelnemex.ocean.StubRun;
import com.pelnemex.ocean.sample.ocean.network.ApiConfig;
import com.pelnemex.ocean.sample.ocean.time.ocean.activity.product.web.device.MacUtils;
import com.pelnemex.ocean.sample.ocean.time.ocean.activity.product.web.device.StorageUtils;
import com.pelnemex.ocean.sample.ocean.time.ocean.activity.product.web.entity.TimeProductOceanWebEntity;
import com.pelnemex.ocean.sample.ocean.time.ocean.activity.product.web.view.CameraPreview;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSurfaceView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Native graphics mode gives real bitmap compression and decoding, so JPEG bytes can be checked.
 * The fixed qualifiers pin screen size and density for the crop frame and the saved screenshots.
 * Listing both shadows here applies them to every Camera and YuvImage in this class.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi",
        shadows = {TimeProductTimeWebOceanActivityTest.PhotoCamera.class, TimeProductTimeWebOceanActivityTest.JpegYuvImage.class})
public class TimeProductTimeWebOceanActivityTest {

    /** The device's camera: a taken picture is a real JPEG (Robolectric's gives none). */
    @Implements(Camera.class)
    public static class PhotoCamera extends ShadowCamera {
        /**
         * Static, so it outlives a single test; while true, every setParameters call throws. The
         * last test sets it and resets it itself.
         */
        static boolean refusesSettings;
        /**
         * Counts release calls over the whole run and is never reset, so tests compare it against
         * a snapshot taken just before the step they check.
         */
        static int releases;

        @Implementation
        @Override
        protected void setParameters(Camera.Parameters parameters) {
            // Lets a test make the camera reject every parameter set, as a device may.
            if (refusesSettings) {
                throw new RuntimeException("setParameters failed");
            }
            super.setParameters(parameters);
        }

        @Implementation
        @Override
        protected void release() {
            // The call is counted and then handed to ShadowCamera, so its own release bookkeeping
            // still runs.
            releases++;
            super.release();
        }

        @Implementation
        @Override
        protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
            // A 640 x 360 landscape picture filled with one colour and compressed at quality 90.
            // Only the jpeg callback is called, synchronously inside takePicture, with a null
            // camera argument. The shutter and raw callbacks are never used.
            Bitmap photo = Bitmap.createBitmap(640, 360, Bitmap.Config.ARGB_8888);
            photo.eraseColor(0xFF00897B);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
            jpeg.onPictureTaken(out.toByteArray(), null);
        }
    }

    /** NV21 to JPEG, which the device does and Robolectric leaves undone. */
    @Implements(YuvImage.class)
    public static class JpegYuvImage {
        /**
         * The YuvImage being shadowed; its width, height and data come from its own constructor.
         */
        @RealObject
        private YuvImage real;

        @Implementation
        protected boolean compressToJpeg(Rect rect, int quality, OutputStream stream) {
            // Treats the data as NV21 with no row padding: w*h luma bytes, then interleaved V/U
            // pairs at half resolution. Any strides given to the YuvImage are not used.
            int w = real.getWidth();
            int h = real.getHeight();
            byte[] nv21 = real.getYuvData();
            int[] argb = new int[w * h];
            for (int j = 0; j < h; j++) {
                for (int i = 0; i < w; i++) {
                    int y = nv21[j * w + i] & 0xFF;
                    // Each 2x2 pixel block shares one V/U pair, and a chroma row of w/2 pairs
                    // takes w bytes. For example, with w=4, h=4 and pixel i=3, j=1: Y is at
                    // 1*4+3=7, and uv = 16 + (1/2)*4 + (3&~1) = 16+0+2 = 18, so V is at 18 and U
                    // at 19.
                    int uv = w * h + (j / 2) * w + (i & ~1);
                    // V comes before U, which is the NV21 order; both are centred on 128.
                    int v = (nv21[uv] & 0xFF) - 128;
                    int u = (nv21[uv + 1] & 0xFF) - 128;
                    // Clamped to 0..255 because the sums can leave that range. A grey frame of
                    // 0x80 gives y=128 and u=v=0, so r=g=b=128.
                    int r = Math.max(0, Math.min(255, (int) (y + 1.402f * v)));
                    int g = Math.max(0, Math.min(255, (int) (y - 0.344f * u - 0.714f * v)));
                    int b = Math.max(0, Math.min(255, (int) (y + 1.772f * u)));
                    // Alpha is forced to fully opaque.
                    argb[j * w + i] = 0xFF000000 | (r << 16) | (g << 8) | b;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(argb, w, h, Bitmap.Config.ARGB_8888);
            // Crops to the requested rect, which must lie inside w x h or createBitmap throws. The
            // boolean from compress is what compressToJpeg returns.
            return Bitmap.createBitmap(bitmap, rect.left, rect.top, rect.width(), rect.height())
                    .compress(Bitmap.CompressFormat.JPEG, quality, stream);
        }
    }

    @Before
    public void setUp() throws Exception {
        StubRun.backend();
        // Registers two cameras: id 0 facing back, and id 1 facing front with orientation 270. The
        // face-check test expects its preview on id 1.
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        front.orientation = 270;
        ShadowCamera.addCameraInfo(1, front);
    }

    // The entity goes in as the serializable "productWebEntity" extra. "deviceConf" names the
    // fields getDeviceInfo reports, and the first test reads back exactly mac and storage. setup()
    // takes the activity through create, start and resume.
    private static TimeProductTimeWebOceanActivity open(TimeProductOceanWebEntity entity) {
        Intent intent = new Intent().putExtra("productWebEntity", entity)
                .putStringArrayListExtra("deviceConf", new ArrayList<>(Arrays.asList("mac", "storage")));
        return Robolectric.buildActivity(TimeProductTimeWebOceanActivity.class, intent).setup().get();
    }

    // Bridge replies and forwarded activity results reach the page as evaluated JavaScript, so the
    // tests check this last script.
    private static String lastScript(TimeProductTimeWebOceanActivity web) {
        return shadowOf((WebView) web.findViewById(R.id.time_wv_details_ocean)).getLastEvaluatedJavascript();
    }

    private static Object bridge(TimeProductTimeWebOceanActivity web) {
        // The object the activity registered under "OceanBridge", which the page's JavaScript
        // would call.
        return shadowOf((WebView) web.findViewById(R.id.time_wv_details_ocean)).getJavascriptInterface("OceanBridge");
    }

    private static void call(Object bridge, String method) throws Exception {
        // The named method must be public and take no arguments. The StubRun.click that follows on
        // a detached view is the same step the tests take after every UI action, before they read
        // results.
        bridge.getClass().getMethod(method).invoke(bridge);
        StubRun.click(new View(org.robolectric.RuntimeEnvironment.getApplication()));
    }

    @Test
    public void eachEntityLoadsItsPageAndDeviceInfoGoesBackToIt() throws Exception {
        ApiConfig config = ApiConfig.getInstance();
        // Covers four constructor forms: a loan page with title and amount, two pay steps with an
        // id appended to the configured base, and a limit-test entity with flag 1. Each must load
        // exactly the matching URL below.
        TimeProductOceanWebEntity[] entities = {
                new TimeProductOceanWebEntity(config.getLoanToPageUrl(), "1000000", "91", "Dana Cepat", "1001"),
                new TimeProductOceanWebEntity(config.getPayStep1Url() + "A1002", "1001"),
                new TimeProductOceanWebEntity(config.getPayStep2Url() + "A1003", "1001"),
                new TimeProductOceanWebEntity("https://loanhtml.ocean.test/#/toPage?type=limit", "90001", 1)};
        String[] urls = {config.getLoanToPageUrl(), config.getPayStep1Url() + "A1002", config.getPayStep2Url() + "A1003",
                "https://loanhtml.ocean.test/#/toPage?type=limit"};
        for (int i = 0; i < entities.length; i++) {
            TimeProductTimeWebOceanActivity web = open(entities[i]);
            assertEquals(urls[i], shadowOf((WebView) web.findViewById(R.id.time_wv_details_ocean)).getLastLoadedUrl());
        }
        // The first entity carries a title, and the activity shows that title in its header.
        TimeProductTimeWebOceanActivity web = open(entities[0]);
        assertEquals("Dana Cepat", ((TextView) web.findViewById(R.id.tv_time_title_ocean)).getText().toString());

        call(bridge(web), "getDeviceInfo");
        String script = lastScript(web);
        assertTrue(script, script.startsWith("window.onDeviceInfo("));
        // Strips "window.onDeviceInfo(" and the trailing ")". nextValue accepts the argument
        // whether it is an object literal or a quoted JSON string, and toString turns it back into
        // JSON text for JSONObject.
        JSONObject info = new JSONObject(new org.json.JSONTokener(script.substring("window.onDeviceInfo(".length(), script.length() - 1)).nextValue().toString());
        // Expected values come from the same utilities the activity uses, so the test does not
        // depend on the values Robolectric reports.
        assertEquals(MacUtils.getMacAddress(web), info.getString("mac"));
        assertEquals(StorageUtils.getTotalStorageSize(web), info.getString("storage"));
    }

    @Test
    public void theFaceCheckMakesAPhotoFromTheCameraAndHandsItsPathToThePage() throws Exception {
        TimeProductTimeWebOceanActivity web = open(new TimeProductOceanWebEntity(ApiConfig.getInstance().getLoanToPageUrl(), "1001"));
        // startFaceCheck starts TimeLivingBodyOceanActivity for a result. Robolectric only records
        // that start, so the test builds the activity itself from the recorded intent.
        call(bridge(web), "startFaceCheck");
        ShadowActivity.IntentForResult toFaceCheck = shadowOf(web).getNextStartedActivityForResult();
        TimeLivingBodyOceanActivity faceCheck = Robolectric.buildActivity(TimeLivingBodyOceanActivity.class, toFaceCheck.intent).setup().get();
        Screens.save(faceCheck, "face-check");

        // Reads the private fields cameraPreview and camera by reflection; renaming either field
        // breaks this test.
        Field field = TimeLivingBodyOceanActivity.class.getDeclaredField("cameraPreview");
        field.setAccessible(true);
        CameraPreview preview = (CameraPreview) field.get(faceCheck);
        // Id 1 is the front camera registered in setUp.
        assertEquals(1, preview.getCameraId());
        Field cameraField = CameraPreview.class.getDeclaredField("camera");
        cameraField.setAccessible(true);
        ShadowCamera camera = Shadow.extract(cameraField.get(preview));
        // A grey NV21 preview frame, as the front camera delivers them.
        byte[] frame = new byte[preview.getPreviewWidth() * preview.getPreviewHeight() * 3 / 2];
        // Every byte set to 0x80 gives mid-grey luma with neutral chroma.
        Arrays.fill(frame, (byte) 0x80);
        // Feeds at most five frames and stops once the activity finishes. The test requires the
        // check to finish within those five.
        for (int i = 0; i < 5 && !faceCheck.isFinishing(); i++) {
            camera.invokePreviewCallback(frame);
            StubRun.click(faceCheck.findViewById(R.id.time_tv_tip_ocean));
        }
        assertTrue(faceCheck.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(faceCheck).getResultCode());
        // The result must name a file that exists and decodes as an image.
        String path = shadowOf(faceCheck).getResultIntent().getStringExtra("living_body_filepath");
        byte[] jpeg = java.nio.file.Files.readAllBytes(new File(path).toPath());
        assertTrue(BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length) != null);

        // Hands the face check's result to the web activity as its activity result. The page must
        // then receive the path, quoted and escaped by JSONObject.quote, as the argument of
        // onFaceCheckResult.
        shadowOf(web).receiveResult(toFaceCheck.intent, Activity.RESULT_OK, shadowOf(faceCheck).getResultIntent());
        assertEquals("window.onFaceCheckResult(" + JSONObject.quote(path) + ")", lastScript(web));
    }

    @Test
    public void theFaceCheckTimesOutIntoARetryOrExitDialog() throws Exception {
        TimeProductTimeWebOceanActivity web = open(new TimeProductOceanWebEntity(ApiConfig.getInstance().getLoanToPageUrl(), "1001"));
        call(bridge(web), "startFaceCheck");
        Intent intent = shadowOf(web).getNextStartedActivityForResult().intent;
        ActivityController<TimeLivingBodyOceanActivity> controller = Robolectric.buildActivity(TimeLivingBodyOceanActivity.class, intent).setup();
        TimeLivingBodyOceanActivity faceCheck = controller.get();

        // Idling 31 seconds of main-looper time must be enough to show the timeout dialog.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Leaving and coming back while it is open starts no timer behind it.
        controller.pause().stop().restart().start().resume();
        // Another 31 seconds after the lifecycle round trip must leave the same dialog as the
        // latest one, so no second timeout dialog was made.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertSame(dialog, ShadowDialog.getLatestDialog());
        assertEquals("Batas waktu deteksi wajah", ((TextView) dialog.findViewById(R.id.time_tv_content_ocean)).getText().toString());
        assertEquals("Silakan lihat layar ponsel jarak 30\u201360 cm", ((TextView) faceCheck.findViewById(R.id.time_tv_tip_ocean)).getText().toString());
        // The right button retries: the tip switches to the blink prompt and the timer runs again,
        // so a further 31 seconds brings a new dialog. The left button on that dialog exits with
        // RESULT_CANCELED.
        StubRun.click(dialog.findViewById(R.id.time_tv_right_ocean));
        assertEquals("Tolong berkedip tiga kali", ((TextView) faceCheck.findViewById(R.id.time_tv_tip_ocean)).getText().toString());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        Dialog again = ShadowDialog.getLatestDialog();
        StubRun.click(again.findViewById(R.id.time_tv_left_ocean));
        assertTrue(faceCheck.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(faceCheck).getResultCode());
    }

    @Test
    public void aCameraPhotoIsCroppedConfirmedAndItsPathHandedToThePage() throws Exception {
        TimeProductTimeWebOceanActivity web = open(new TimeProductOceanWebEntity(ApiConfig.getInstance().getLoanToPageUrl(), "1001"));
        call(bridge(web), "takePhoto");
        ShadowActivity.IntentForResult toCamera = shadowOf(web).getNextStartedActivityForResult();
        TimeCameraOceanActivity camera = Robolectric.buildActivity(TimeCameraOceanActivity.class, toCamera.intent).setup().get();
        View surface = camera.findViewById(R.id.camera_surface);
        // The fake surface holder never fires surfaceCreated by itself, so the test calls each
        // registered callback. The camera is opened and set up at that point, as the last block
        // shows.
        ShadowSurfaceView.FakeSurfaceHolder holder = ((ShadowSurfaceView) Shadow.extract(surface)).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            callback.surfaceCreated(holder);
        }

        // PhotoCamera delivers the JPEG synchronously, so the result panel is already showing when
        // the click returns.
        StubRun.click(camera.findViewById(R.id.camera_take));
        assertEquals(View.VISIBLE, camera.findViewById(R.id.camera_result).getVisibility());
        assertEquals(View.GONE, camera.findViewById(R.id.camera_option).getVisibility());
        Screens.save(camera, "camera-taken");

        // Cancel goes back to the preview; a second photo is confirmed.
        StubRun.click(camera.findViewById(R.id.camera_result_cancel));
        assertEquals(View.VISIBLE, camera.findViewById(R.id.camera_option).getVisibility());
        assertEquals(View.GONE, camera.findViewById(R.id.camera_result).getVisibility());
        StubRun.click(camera.findViewById(R.id.camera_take));
        StubRun.click(camera.findViewById(R.id.camera_result_ok));
        assertTrue(camera.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(camera).getResultCode());
        String path = shadowOf(camera).getResultIntent().getStringExtra("camera_filepath");
        byte[] jpeg = java.nio.file.Files.readAllBytes(new File(path).toPath());
        Bitmap saved = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        // The part under the 300 x 190 dp frame, out of a portrait-turned photo.
        assertTrue(saved.getWidth() > saved.getHeight());

        // The web activity must pass the saved path on to the page through onPhotoResult.
        shadowOf(web).receiveResult(toCamera.intent, Activity.RESULT_OK, shadowOf(camera).getResultIntent());
        assertEquals("window.onPhotoResult(" + JSONObject.quote(path) + ")", lastScript(web));

        // A fresh camera activity closed with its close button must finish.
        TimeCameraOceanActivity closing = Robolectric.buildActivity(TimeCameraOceanActivity.class, toCamera.intent).setup().get();
        StubRun.click(closing.findViewById(R.id.camera_close));
        assertTrue(closing.isFinishing());

        // A camera that takes neither setup is released.
        PhotoCamera.refusesSettings = true;
        int releases = PhotoCamera.releases;
        TimeCameraOceanActivity refused = Robolectric.buildActivity(TimeCameraOceanActivity.class, toCamera.intent).setup().get();
        ShadowSurfaceView.FakeSurfaceHolder refusedHolder = ((ShadowSurfaceView) Shadow.extract(refused.findViewById(R.id.camera_surface))).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : refusedHolder.getCallbacks()) {
            callback.surfaceCreated(refusedHolder);
        }
        // Reset before the assertion, so a failing assert cannot leave the flag set for later
        // tests.
        PhotoCamera.refusesSettings = false;
        assertEquals(releases + 1, PhotoCamera.releases);
    }
}
