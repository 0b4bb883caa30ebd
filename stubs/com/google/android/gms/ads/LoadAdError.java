// Stand-in for Google Mobile Ads' LoadAdError: the error every load of the stand-in ends with
// (no ad server, so no fill).
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

import java.util.function.Consumer;

public class LoadAdError extends AdError {

    static final String DOMAIN = "com.google.android.gms.ads";

    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }

    /**
     * Not part of the real API: posts {@code report} to the main thread with a new no-fill error,
     * which is how every load of the stand-in ends.
     */
    public static void postNoFill(Consumer<LoadAdError> report) {
        final LoadAdError error = new LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No fill.", DOMAIN);
        new Handler(Looper.getMainLooper()).post(() -> report.accept(error));
    }
}
