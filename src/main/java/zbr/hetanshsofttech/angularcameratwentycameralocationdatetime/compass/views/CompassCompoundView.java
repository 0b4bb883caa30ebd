package zbr.hetanshsofttech.angularcameratwentycameralocationdatetime.compass.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.melrario.angularcamera.databinding.CompassViewCompoundBinding;

import zbr.hetanshsofttech.angularcameratwentycameralocationdatetime.R;

/**
 * The compass: a fixed background with the heading mark, a clock face that turns against the
 * azimuth so north on the dial points to magnetic north, and the direction text.
 */
public class CompassCompoundView extends FrameLayout {

    private static final String[] DIRECTIONS = {"N", "NE", "E", "SE", "S", "SW", "W", "NW"};

    private final CompassViewCompoundBinding binding;

    public CompassCompoundView(Context context) {
        this(context, null);
    }

    public CompassCompoundView(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = CompassViewCompoundBinding.inflate(LayoutInflater.from(context), this, true);
        updateRotation(0);
    }

    /**
     * Turns the dial for an azimuth in degrees and shows it with its direction, e.g. "90° E".
     */
    public void updateRotation(float azimuth) {
        binding.compassClockfaceView.setRotation(-azimuth);
        binding.txtDirection.setText(getContext().getString(R.string.degree_value, azimuth) + " " + getDirectionText(azimuth));
    }

    /**
     * One of the eight compass points, each covering 45 degrees centred on it: N from 337.5 up to
     * 22.5, NE from 22.5 up to 67.5, and so on.
     */
    public String getDirectionText(float azimuth) {
        float degrees = (azimuth % 360 + 360) % 360;
        int index = (int) ((degrees + 22.5F) / 45F) % DIRECTIONS.length;
        return DIRECTIONS[index];
    }
}
