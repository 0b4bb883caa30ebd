/*
 * Lists the camera focus modes as a Control, each paired with a fixed int code that fromValue maps
 * back to its constant.
 */
package com.otaliastudios.cameraview.controls;

import androidx.annotation.NonNull;

public enum Focus implements Control {
    AUTO(0),
    MACRO(1),
    LOCKED(2),
    CONTINUOUS_PICTURE(3);

    @NonNull
    static final Focus DEFAULT = AUTO;

    private final int value;

    Focus(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    /**
     * Scans every constant for a matching code; an unknown code such as 7 falls back to DEFAULT
     * (AUTO).
     */
    public static Focus fromValue(int value) {
        Focus[] list = Focus.values();
        for (Focus action : list) {
            if (action.value() == value) return action;
        }
        return DEFAULT;
    }
}
