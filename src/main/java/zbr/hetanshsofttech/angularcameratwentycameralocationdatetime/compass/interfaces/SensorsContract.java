package zbr.hetanshsofttech.angularcameratwentycameralocationdatetime.compass.interfaces;

/**
 * What the device's orientation sensors report to a screen.
 */
public interface SensorsContract {

    interface SensorsCallback {
        /**
         * Angles in degrees: azimuth 0 to 360 clockwise from magnetic north, pitch -90 to 90 and
         * roll -180 to 180, as SensorManager.getOrientation gives them.
         */
        void onRotationChange(float azimuth, float pitch, float roll);

        /**
         * The device has neither a rotation vector sensor nor an accelerometer with a magnetic
         * field sensor.
         */
        void onSensorsNotFound();

        /**
         * Strength of the magnetic field in microtesla.
         */
        void onMagneticFieldChange(float accuracy);

        void onLinearAccelerationChange(float x, float y, float z);

        /**
         * One of the SensorManager.SENSOR_STATUS_* values of the heading sensor.
         */
        void onAccuracyChanged(int accuracy);
    }
}
