/*
 * Draws a white stroke frame over whatever image the view shows: both constructors set up one
 * anti-aliased stroke paint, and onDraw paints the image first and then the frame on top of it.
 */
package zbr.hetanshsofttech.angularcameratwentycameralocationdatetime.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An ImageView framed by a white border, used for the gallery thumbnail.
 */
public class BorderImageView extends AppCompatImageView {

    /**
     * Built once per view and reused on every draw, so onDraw creates no new objects.
     */
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BorderImageView(Context context) {
        this(context, null);
    }

    public BorderImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(AndroidUtils.dpToPx(2));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A stroke is centred on its path, so the rectangle is inset by half the stroke width to
        // keep the whole line inside the view; if dpToPx gives 4 px, half is 2 px and the frame
        // runs from 2 to width − 2.
        float half = borderPaint.getStrokeWidth() / 2;
        canvas.drawRect(half, half, getWidth() - half, getHeight() - half, borderPaint);
    }
}
