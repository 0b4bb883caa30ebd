/*
 * Lists the camera scene modes as a Control, each carrying a fixed int code so a mode can be saved
 * as a number and recovered by fromValue.
 */
package com.otaliastudios.cameraview.controls;

import androidx.annotation.NonNull;

public enum SceneMode implements Control {
    AUTO(0),
    NIGHT(1),
    ACTION(2),
    PORTRAIT(3),
    LANDSCAPE(4);

    @NonNull
    static final SceneMode DEFAULT = AUTO;

    private final int value;

    SceneMode(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    /**
     * Returns the first constant whose code matches; any code outside 0 to 4, such as -1, yields
     * DEFAULT (AUTO).
     */
    public static SceneMode fromValue(int value) {
        SceneMode[] list = SceneMode.values();
        for (SceneMode action : list) {
            if (action.value() == value) return action;
        }
        return DEFAULT;
    }
}
