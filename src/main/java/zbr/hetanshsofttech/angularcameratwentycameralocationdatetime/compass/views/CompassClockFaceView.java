/*
 * Draws the turning compass dial inside 90% of the view's smaller half. It visits every 5 degrees,
 * turns the canvas about the centre by that angle and draws at twelve o'clock, so each tick and
 * label lands at its bearing and is turned with it.
 */
package zbr.hetanshsofttech.angularcameratwentycameralocationdatetime.compass.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The turning part of the compass: a tick every 5 degrees (longer every 30), the degrees every
 * 30 and the cardinal letters, north in red.
 */
public class CompassClockFaceView extends View {

    private static final String[] CARDINALS = {"N", "E", "S", "W"};

    private final Paint tickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint numberPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint letterPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CompassClockFaceView(Context context) {
        this(context, null);
    }

    public CompassClockFaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        tickPaint.setColor(Color.WHITE);
        tickPaint.setStyle(Paint.Style.STROKE);
        numberPaint.setColor(Color.WHITE);
        numberPaint.setTextAlign(Paint.Align.CENTER);
        letterPaint.setTextAlign(Paint.Align.CENTER);
        letterPaint.setFakeBoldText(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2F, cy = getHeight() / 2F;
        // The 10% margin leaves room for the dial to turn inside the view; a zero radius before
        // layout draws nothing.
        float radius = Math.min(cx, cy) * 0.9F;
        if (radius <= 0) return;
        numberPaint.setTextSize(radius * 0.1F);
        letterPaint.setTextSize(radius * 0.18F);
        // 72 steps of 5 degrees; save and restore around each step keep the rotations from adding
        // up.
        for (int degree = 0; degree < 360; degree += 5) {
            // Major ticks every 30 degrees run from the edge to 0.86 of the radius and are twice
            // as thick as minor ones, which stop at 0.92.
            boolean major = degree % 30 == 0;
            tickPaint.setStrokeWidth(radius * (major ? 0.02F : 0.01F));
            canvas.save();
            canvas.rotate(degree, cx, cy);
            canvas.drawLine(cx, cy - radius, cx, cy - radius * (major ? 0.86F : 0.92F), tickPaint);
            if (major) {
                // At 0, 90, 180 and 270 degree / 90 picks N, E, S or W, and only N is red; the
                // other majors show the number, e.g. "120", slightly further out at 0.7 of the
                // radius.
                if (degree % 90 == 0) {
                    letterPaint.setColor(degree == 0 ? Color.RED : Color.WHITE);
                    canvas.drawText(CARDINALS[degree / 90], cx, cy - radius * 0.62F, letterPaint);
                } else {
                    canvas.drawText(String.valueOf(degree), cx, cy - radius * 0.7F, numberPaint);
                }
            }
            canvas.restore();
        }
    }
}
