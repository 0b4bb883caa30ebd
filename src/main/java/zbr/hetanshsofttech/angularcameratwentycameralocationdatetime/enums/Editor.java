/*
 * Enumerates the photo editor's tools, pairing each tool's button drawable with the options shown
 * for it: filter names, crop ratios, rotate actions, adjust icons, blur kinds, border hex colours
 * and sticker drawables. The items array is Object[] because some tools hold String labels and
 * others Integer drawable ids, so callers must cast to the right type for each tool. The rotation,
 * flip and first four adjust constants are positions in the Rotate and Adjust item lists.
 */
package zbr.hetanshsofttech.angularcameratwentycameralocationdatetime.enums;

import zbr.hetanshsofttech.angularcameratwentycameralocationdatetime.R;

public enum Editor {
    Filter(R.drawable.bt_filter,
            new String[]{"NORMAL", "GRAY", "RELIEF", "AVERAGE_BLUR", "OIL", "NEON", "PIXELATE", "TV", "INVERT", "BLOCK", "OLD", "SHARPEN", "LIGHT", "LOMO", "HDR", "GAUSSIAN_BLUR", "SOFT_GLOW", "SKETCH", "MOTION_BLUR", "GOTHAM"}),
    Crop(R.drawable.bt_crop, new String[]{"Custom", "1:1", "4:5", "4:3", "2:1", "2:3", "16:9", "9:16", "3:4", "3:2"}),
    Rotate(R.drawable.bt_rotate, new String[]{"Left", "Right", "Flip Horizontal", "Flip Vertical"}),
    Adjust(R.drawable.bt_adjust, new Integer[]{R.drawable.bt_contrast, R.drawable.bt_saturation, R.drawable.bt_brightness, R.drawable.bt_hue}),
    Blur(R.drawable.bt_blur, new String[]{"Square", "Radial"}),
    /**
     * Vignette's item list is empty, so a list built from its items has no entries.
     */
    Vignette(R.drawable.bt_vignette, new String[]{}),
    Border(R.drawable.bt_border, new String[]{"#FF0000", "#ADD8E6", "#800080", "#FFFF00", "#00FF00", "#FF00FF", "#FFC0CB", "#C0C0C0", "#808080", "#000000", "#FFA500", "#A52A2A", "#800000", "#808000", "#008000", "#4B5320", "#34282C", "#0000FF", "#00008B", "#FFFFFF"}),
    Stickers(R.drawable.bt_stickers, new Integer[]{R.drawable.sticker_1, R.drawable.sticker_2, R.drawable.sticker_3, R.drawable.sticker_4, R.drawable.sticker_5, R.drawable.sticker_6, R.drawable.sticker_7, R.drawable.sticker_8, R.drawable.sticker_9, R.drawable.sticker_10, R.drawable.sticker_11, R.drawable.sticker_12, R.drawable.sticker_13, R.drawable.sticker_14, R.drawable.sticker_15, R.drawable.sticker_16, R.drawable.sticker_17, R.drawable.sticker_18, R.drawable.sticker_19, R.drawable.sticker_20, R.drawable.sticker_21, R.drawable.sticker_22, R.drawable.sticker_23, R.drawable.sticker_24, R.drawable.sticker_25});

    public final int res;
    /**
     * Unlike res, this is not final, so a constant's array can be reassigned at runtime and the
     * change is seen by every user of that constant.
     */
    public Object[] items;

    Editor(int res, Object[] items) {
        this.res = res;
        this.items = items;
    }

    public static final int ROTATION_LEFT = 0;
    public static final int ROTATION_RIGHT = 1;

    public static final int FLIP_HORIZONTAL = 2;
    public static final int FLIP_VERTICAL = 3;

    public static final int ADJUST_CONTRAST = 0;
    public static final int ADJUST_SATURATION = 1;
    public static final int ADJUST_BRIGHTNESS = 2;
    public static final int ADJUST_HUE = 3;
    /**
     * This value is 4, one past the last of the four Adjust icons, so it is not a position in
     * Adjust.items.
     */
    public static final int ADJUST_VIGNETTE = 4;


}
