/*
 * Draws the still part of the compass, centred and sized to the view's smaller half: a translucent
 * dark disc, a white rim whose stroke grows with the radius, and a red triangle hanging from the
 * rim at the top.
 */
package zbr.hetanshsofttech.angularcameratwentycameralocationdatetime.compass.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * The part of the compass that stays still: a round plate, its rim and the heading mark at the
 * top.
 */
public class CompassBackgroundView extends View {

    private final Paint platePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint rimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint markPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path markPath = new Path();

    public CompassBackgroundView(Context context) {
        this(context, null);
    }

    public CompassBackgroundView(Context context, AttributeSet attrs) {
        super(context, attrs);
        platePaint.setColor(Color.argb(120, 0, 0, 0));
        platePaint.setStyle(Paint.Style.FILL);
        rimPaint.setColor(Color.WHITE);
        rimPaint.setStyle(Paint.Style.STROKE);
        markPaint.setColor(Color.RED);
        markPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Before layout, or at zero size, the radius is 0 and nothing is drawn.
        float cx = getWidth() / 2F, cy = getHeight() / 2F;
        float radius = Math.min(cx, cy);
        if (radius <= 0) return;
        // The circle is drawn at radius - rim so the stroke, centred on the path, stays inside the
        // view; at radius 100 the rim is 3 wide and its outer edge lies at 98.5.
        float rim = radius * 0.03F;
        rimPaint.setStrokeWidth(rim);
        canvas.drawCircle(cx, cy, radius - rim, platePaint);
        canvas.drawCircle(cx, cy, radius - rim, rimPaint);
        // The heading mark: a triangle pointing down at the top of the dial.
        float half = radius * 0.07F;
        markPath.reset();
        markPath.moveTo(cx - half, cy - radius + rim);
        markPath.lineTo(cx + half, cy - radius + rim);
        markPath.lineTo(cx, cy - radius + rim + half * 2);
        markPath.close();
        canvas.drawPath(markPath, markPaint);
    }
}
