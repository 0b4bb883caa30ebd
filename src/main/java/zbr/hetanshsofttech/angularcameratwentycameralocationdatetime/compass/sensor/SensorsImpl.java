/*
 * Reads the device's orientation, magnetic field and linear acceleration sensors and passes the
 * results to the SensorsCallback given through setSensorsCallback. start registers this object for
 * whichever of those sensors exist, onSensorChanged sorts each event by sensor type, and every
 * heading event ends in updateOrientation, which turns the shared rotationMatrix into degrees. The
 * callback should be set before start, because a device without usable heading sensors is reported
 * only from start and only to a callback already set. stop unregisters this listener and clears
 * the fusion flags, so a later start does not combine old readings.
 */
package zbr.hetanshsofttech.angularcameratwentycameralocationdatetime.compass.sensor;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import zbr.hetanshsofttech.angularcameratwentycameralocationdatetime.compass.interfaces.SensorsContract;

/**
 * Turns the device's sensors into azimuth, pitch and roll in degrees. The rotation vector sensor
 * is used when the device has one; otherwise the accelerometer and magnetic field sensor are
 * combined through SensorManager.getRotationMatrix.
 */
public class SensorsImpl implements SensorEventListener {

    private final SensorManager sensorManager;
    /**
     * Each of these is null when the device lacks that sensor, and start decides from them which
     * sensors to register.
     */
    private final Sensor rotationSensor, accelerometer, magneticSensor, linearAccelerationSensor;
    private SensorsContract.SensorsCallback callback;

    /**
     * Scratch arrays reused for every event, so no arrays are allocated per reading;
     * rotationMatrix is 3x3 in row order, as both SensorManager matrix calls fill it.
     */
    private final float[] rotationMatrix = new float[9];
    private final float[] orientation = new float[3];
    private final float[] gravity = new float[3];
    private final float[] geomagnetic = new float[3];
    /**
     * The fused matrix is built only once both gravity and geomagnetic have received at least one
     * reading since the last start.
     */
    private boolean hasGravity = false, hasGeomagnetic = false;

    public SensorsImpl(Context context) {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        rotationSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR);
        accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        magneticSensor = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
        linearAccelerationSensor = sensorManager.getDefaultSensor(Sensor.TYPE_LINEAR_ACCELERATION);
    }

    public void setSensorsCallback(SensorsContract.SensorsCallback callback) {
        this.callback = callback;
    }

    public void start() {
        // A heading needs either the rotation vector or both the accelerometer and the magnetic
        // sensor; with neither, nothing is registered.
        if (rotationSensor == null && (accelerometer == null || magneticSensor == null)) {
            if (callback != null) callback.onSensorsNotFound();
            return;
        }
        // The accelerometer is registered only when there is no rotation vector, since with one
        // the heading comes from it alone.
        if (rotationSensor != null) {
            sensorManager.registerListener(this, rotationSensor, SensorManager.SENSOR_DELAY_UI);
        } else {
            sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_UI);
        }
        // The magnetic sensor is registered whenever it exists, because it also feeds
        // onMagneticFieldChange.
        if (magneticSensor != null) {
            sensorManager.registerListener(this, magneticSensor, SensorManager.SENSOR_DELAY_UI);
        }
        if (linearAccelerationSensor != null) {
            sensorManager.registerListener(this, linearAccelerationSensor, SensorManager.SENSOR_DELAY_UI);
        }
    }

    public void stop() {
        sensorManager.unregisterListener(this);
        // Without this reset, a restart could fuse a fresh accelerometer value with a magnetic
        // value from before stop.
        hasGravity = false;
        hasGeomagnetic = false;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        switch (event.sensor.getType()) {
            case Sensor.TYPE_ROTATION_VECTOR:
                SensorManager.getRotationMatrixFromVector(rotationMatrix, event.values);
                updateOrientation();
                break;
            case Sensor.TYPE_ACCELEROMETER:
                System.arraycopy(event.values, 0, gravity, 0, 3);
                hasGravity = true;
                // getRotationMatrix returns false when the readings give no usable matrix, for
                // example when gravity is near zero in free fall; the heading is then skipped.
                if (hasGeomagnetic && SensorManager.getRotationMatrix(rotationMatrix, null, gravity, geomagnetic)) {
                    updateOrientation();
                }
                break;
            case Sensor.TYPE_MAGNETIC_FIELD:
                System.arraycopy(event.values, 0, geomagnetic, 0, 3);
                hasGeomagnetic = true;
                if (callback != null) {
                    // The field strength is the length of the three axis values, e.g. (30, 0, 40)
                    // gives 50.
                    callback.onMagneticFieldChange((float) Math.sqrt(event.values[0] * event.values[0]
                            + event.values[1] * event.values[1] + event.values[2] * event.values[2]));
                }
                // With a rotation vector sensor the heading comes from it alone.
                if (rotationSensor == null && hasGravity && SensorManager.getRotationMatrix(rotationMatrix, null, gravity, geomagnetic)) {
                    updateOrientation();
                }
                break;
            case Sensor.TYPE_LINEAR_ACCELERATION:
                if (callback != null) {
                    callback.onLinearAccelerationChange(event.values[0], event.values[1], event.values[2]);
                }
                break;
        }
    }

    private void updateOrientation() {
        SensorManager.getOrientation(rotationMatrix, orientation);
        float azimuth = (float) Math.toDegrees(orientation[0]);
        float pitch = (float) Math.toDegrees(orientation[1]);
        float roll = (float) Math.toDegrees(orientation[2]);
        // getOrientation gives azimuth in -180 to 180, so this folds it into 0 to 360: -90 becomes
        // 270, while 90 gives 450 % 360 = 90.
        azimuth = (azimuth + 360) % 360;
        if (callback != null) callback.onRotationChange(azimuth, pitch, roll);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
        // The heading's accuracy is that of the magnetic field sensor or the rotation vector.
        int type = sensor.getType();
        if (callback != null && (type == Sensor.TYPE_MAGNETIC_FIELD || type == Sensor.TYPE_ROTATION_VECTOR)) {
            callback.onAccuracyChanged(accuracy);
        }
    }
}
