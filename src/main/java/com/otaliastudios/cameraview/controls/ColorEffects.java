/*
 * Lists the camera color effects as a Control, each with a fixed int code so a choice can be
 * stored as a number and restored with fromValue.
 */
package com.otaliastudios.cameraview.controls;

import androidx.annotation.NonNull;

public enum ColorEffects implements Control {
    STANDARD(0),
    MONO(1),
    NEGATIVE(2),
    SEPIA(3),
    AQUA(4);

    @NonNull
    static final ColorEffects DEFAULT = STANDARD;

    private final int value;

    ColorEffects(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    /**
     * Linear search over values(); an unknown code such as 9 returns DEFAULT (STANDARD) instead of
     * throwing.
     */
    public static ColorEffects fromValue(int value) {
        ColorEffects[] list = ColorEffects.values();
        for (ColorEffects action : list) {
            if (action.value() == value) return action;
        }
        return DEFAULT;
    }
}
