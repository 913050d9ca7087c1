/*
 * Draws a full-view white overlay with a transparent circular window and an accent-coloured ring
 * around it, so content behind the view shows through the circle. onLayout sets the circle's
 * centre and radius from the view size. onDraw then fills, draws the ring and clears the circle
 * using those values. setDashed switches the ring between dashed and solid and redraws.
 */
package com.pelnemex.ocean.sample.ocean.time.ocean.activity.product.web.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.PathEffect;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

public class TimeRoundOceanView extends View {
    public static final int FILL_COLOR = Color.parseColor("#FFFFFF");
    public static final int STROKE_COLOR = Color.parseColor("#FFFFFF");
    public static final int ACCENT_COLOR = Color.parseColor("#449DFF");

    private PathEffect dashEffect = null;
    private Paint fillPaint, ringPaint, strokePaint, clearPaint;
    private float centerX, centerY, round;
    private boolean dashed = true;
    private Rect faceRoundRect,outerRoundRect;

    public TimeRoundOceanView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Drawing into a software layer lets the CLEAR paint erase the fill this view has already
        // drawn, leaving those pixels transparent.
        this.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        float dash = dpToPx(context,16);
        float shortGap = dpToPx(context,12);
        float strokeWidth = dpToPx(context,4);
        // The dash is 16dp long. The gap drops to 12dp on displays under 1000 pixels tall and
        // otherwise equals the dash, while phase 1 shifts the pattern by one pixel.
        dashEffect = new DashPathEffect(new float[]{dash, (dm.heightPixels< 1000 ? shortGap : dash)}, 1);
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setColor(FILL_COLOR);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setAntiAlias(true);
        fillPaint.setDither(true);

        ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        ringPaint.setColor(ACCENT_COLOR);
        ringPaint.setStrokeWidth(strokeWidth);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setAntiAlias(true);
        ringPaint.setDither(true);

        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setColor(STROKE_COLOR);
        strokePaint.setStrokeWidth(strokeWidth);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setAntiAlias(true);
        strokePaint.setDither(true);

        clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        clearPaint.setColor(ACCENT_COLOR);
        clearPaint.setStyle(Paint.Style.FILL);
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        clearPaint.setAntiAlias(true);
        clearPaint.setDither(true);
    }
    private float getDensity(Context c) {return c.getResources().getDisplayMetrics().density;}
    /**
     * Rounds to the nearest pixel: at density 3, 16dp gives 48.5, which truncates to 48.
     */
    private int dpToPx(Context c, float dpValue) {return (int) (dpValue*getDensity(c)+0.5f);}

    /**
     * Returns null until the first layout pass.
     */
    public Rect getFaceRoundRect() {return faceRoundRect;}
    public float getRound() {return round;}

    @Override public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(Color.TRANSPARENT);
        canvas.drawPaint(fillPaint);
        ringPaint.setPathEffect(dashed ? dashEffect: null);
        // The ring is drawn before the hole. A 4dp stroke at density 3 is 12px; centred at
        // round+5, it spans round-1 to round+11. The clear circle then trims the inner pixel, so
        // the ring sits just outside the window.
        canvas.drawCircle(centerX, centerY, round+5, ringPaint);
        // punches a transparent hole through the filled background
        canvas.drawCircle(centerX, centerY, round, clearPaint);
    }
    @Override protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        float centerFaceX = width / 2.0F;
        float halfHeight = height / 2.0F;
        // The centre is raised by a tenth of half the height, and the radius is two thirds of half
        // the width. For a 1080x1920 view this gives centre (540, 864), radius 361.8 and face rect
        // (178, 502, 901, 1225).
        float centerFaceY = halfHeight - (0.1f * halfHeight);
        float faceRound = centerFaceX - (0.33f * centerFaceX);
        // Both rects are built only on the first layout. Later layouts update the centre and
        // radius but keep these rects.
        if(faceRoundRect==null){
            faceRoundRect = new Rect((int)(centerFaceX - faceRound),
                    (int)(centerFaceY - faceRound),
                    (int)(centerFaceX + faceRound),
                    (int)(centerFaceY + faceRound));
        }
        if(outerRoundRect==null){

            // This rect is as wide as the face circle but 20% taller: radius 361.8 gives 434.16,
            // so top and bottom are 429 and 1298 in the example above.
            float outer = faceRound+(faceRound*0.2f);
            outerRoundRect = new Rect((int)(centerFaceX - faceRound),
                    (int)(centerFaceY - outer),
                    (int)(centerFaceX + faceRound),
                    (int)(centerFaceY + outer));
        }

        this.centerX = centerFaceX;
        this.centerY = centerFaceY;
        this.round = faceRound;
    }
    public void setDashed(boolean dashed) {
        this.dashed = dashed;
        // postInvalidate allows this to be called off the UI thread.
        postInvalidate();
    }

}
