package com.bradaza.hydraclient.utils;

import java.util.Locale;

/**
 * Turns byte counts into short texts for the VPN screens and the notification.
 */
public class Protection_Converter {

    /**
     * si true counts in powers of 1000 (kB, MB, ...), false in powers of 1024 (KiB, MiB, ...).
     * Counts below one unit are shown whole, for example "999 B"; larger ones with one decimal,
     * for example "1.0 kB" for 1000 bytes with si.
     */
    public static String humanReadableByteCountOld(long bytes, boolean si) {
        int unit = si ? 1000 : 1024;
        if (bytes < unit) {
            return bytes + " B";
        }
        // Integer steps pick the prefix, with no floating-point logarithm to round.
        int exp = 0;
        long divisor = 1;
        while (bytes / divisor >= unit && exp < 6) {
            divisor *= unit;
            exp++;
        }
        String pre = (si ? "kMGTPE" : "KMGTPE").charAt(exp - 1) + (si ? "" : "i");
        return String.format(Locale.getDefault(), "%.1f %sB", (double) bytes / divisor, pre);
    }
}
