/*
 * Declares four fixed string keys, each equal to its own field name, for intent extras and stored
 * preferences.
 */
package com.dalsabex.video_player.constant;

public class Constant {
    public static final String intent_extra_path = "intent_extra_path";
    public static final String intent_extra_uri = "intent_extra_uri";
    public static final String preference_brightness = "preference_brightness";
    public static final String preference_volume = "preference_volume";
}
