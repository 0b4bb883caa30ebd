/*
 * Static helpers that read and write the camera stamp settings in the app's default
 * SharedPreferences: the overlay toggles, integer format indexes, the note text and a saved map
 * mode. Each setter writes with apply(), which commits to memory at once and to disk in the
 * background, so a getter right after a setter sees the new value. Each getter supplies its own
 * default. Toggles default to true except the note, and integer formats default to 0.
 */
package zbr.hetanshsofttech.angularcameratwentycameralocationdatetime.ui;

import static android.preference.PreferenceManager.getDefaultSharedPreferences;

import android.content.Context;

public class Preferences {

    /**
     * A setter and its getter are linked only by the same key string; changing either side's key
     * orphans stored values.
     */
    public static void setLatitude(Context context, boolean value) {
        getDefaultSharedPreferences(context).edit().putBoolean("latitude", value).apply();
    }


    /**
     * Defaults to true, so latitude is stamped until the user turns it off; CameraBase.updateStamp
     * reads this on every call.
     */
    public static boolean getLatitude(Context context) {
        return getDefaultSharedPreferences(context).getBoolean("latitude", true);
    }

    public static void setLongitude(Context context, boolean value) {
        getDefaultSharedPreferences(context).edit().putBoolean("longitude", value).apply();
    }


    public static boolean getLongitude(Context context) {
        return getDefaultSharedPreferences(context).getBoolean("longitude", true);
    }

    public static void setAccuracy(Context context, boolean value) {
        getDefaultSharedPreferences(context).edit().putBoolean("accuracy", value).apply();
    }


    public static boolean getAccuracy(Context context) {
        return getDefaultSharedPreferences(context).getBoolean("accuracy", true);
    }

    public static void setAltitude(Context context, boolean value) {
        getDefaultSharedPreferences(context).edit().putBoolean("altitude", value).apply();
    }


    public static boolean getAltitude(Context context) {
        return getDefaultSharedPreferences(context).getBoolean("altitude", true);
    }

    public static void setAzimuth(Context context, boolean value) {
        getDefaultSharedPreferences(context).edit().putBoolean("azimuth", value).apply();
    }


    public static boolean getAzimuth(Context context) {
        return getDefaultSharedPreferences(context).getBoolean("azimuth", true);
    }

    public static void setPitch(Context context, boolean value) {
        getDefaultSharedPreferences(context).edit().putBoolean("pitch", value).apply();
    }


    public static boolean getPitch(Context context) {
        return getDefaultSharedPreferences(context).getBoolean("pitch", true);
    }

    public static void setRoll(Context context, boolean value) {
        getDefaultSharedPreferences(context).edit().putBoolean("roll", value).apply();
    }


    public static boolean getRoll(Context context) {
        return getDefaultSharedPreferences(context).getBoolean("roll", true);
    }

    public static void setDate(Context context, boolean value) {
        getDefaultSharedPreferences(context).edit().putBoolean("date", value).apply();
    }


    public static boolean getDate(Context context) {
        return getDefaultSharedPreferences(context).getBoolean("date", true);
    }

    public static void setNote(Context context, boolean value) {
        getDefaultSharedPreferences(context).edit().putBoolean("note", value).apply();
    }


    /**
     * Unlike the other toggles, the note defaults to hidden.
     */
    public static boolean getNote(Context context) {
        return getDefaultSharedPreferences(context).getBoolean("note", false);
    }


    public static void setUnitFormat(Context context, int value) {
        getDefaultSharedPreferences(context).edit().putInt("format_unit", value).apply();
    }


    /**
     * CameraBase treats 1 as feet and any other value as metres.
     */
    public static int getUnitFormat(Context context) {
        return getDefaultSharedPreferences(context).getInt("format_unit", 0);
    }


    public static void setGPSFormat(Context context, int value) {
        getDefaultSharedPreferences(context).edit().putInt("format_gps", value).apply();
    }


    /**
     * Passed to Location.convert, so only 0, 1 and 2 are accepted there.
     */
    public static int getGPSFormat(Context context) {
        return getDefaultSharedPreferences(context).getInt("format_gps", 0);
    }

    public static void setAzimuthFormat(Context context, int value) {
        getDefaultSharedPreferences(context).edit().putInt("format_azimuth", value).apply();
    }


    /**
     * CameraBase reads 0 as degrees plus direction, 1 as degrees only and anything else as
     * direction only.
     */
    public static int getAzimuthFormat(Context context) {
        return getDefaultSharedPreferences(context).getInt("format_azimuth", 0);
    }

    public static void setDateTimeFormat(Context context, int value) {
        getDefaultSharedPreferences(context).edit().putInt("format_date_time", value).apply();
    }


    /**
     * An index into the format_date_time string array; the default 0 picks its first pattern.
     */
    public static int getDateTimeFormat(Context context) {
        return getDefaultSharedPreferences(context).getInt("format_date_time", 0);
    }

    public static void setStorageFormat(Context context, int value) {
        getDefaultSharedPreferences(context).edit().putInt("format_storage", value).apply();
    }


    public static int getStorageFormat(Context context) {
        return getDefaultSharedPreferences(context).getInt("format_storage", 0);
    }

    public static void setNoteString(Context context, String value) {
        // Passing null to putString removes the key, so the next read returns the default note
        // again.
        getDefaultSharedPreferences(context).edit().putString("note_string", value).apply();
    }


    public static String getNoteString(Context context) {
        // The default is returned only while no note is stored; an empty string that was stored is
        // returned as is.
        return getDefaultSharedPreferences(context).getString("note_string", "Click By Angular Camera");
    }

    public static void setSavedMapMode(Context context, int value) {
        getDefaultSharedPreferences(context).edit().putInt("saved_map_mode", value).apply();
    }


    public static int getSavedMapMode(Context context) {
        return getDefaultSharedPreferences(context).getInt("saved_map_mode", 0);
    }

}
