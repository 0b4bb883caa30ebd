// Stand-in for the UI helper com.dalsabex.rapid.assistant.HeyMoon (not served): resizing a view's
// fixed sizes to the screen, hiding the status bar, and one plain progress dialog.
package com.dalsabex.rapid.assistant;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.view.WindowManager;
import android.widget.ProgressBar;

public class HeyMoon {

    private HeyMoon() {
    }

    public static Resize resize() {
        return new Resize();
    }

    public static Ui ui() {
        return new Ui();
    }

    public static Dialogs dialogs() {
        return new Dialogs();
    }

    /**
     * Scales the fixed (positive) width and height of a view's layout params from a design screen
     * to this one. measureWith gives the design screen's width in dp; -1 (or any value below 1)
     * takes a 360 dp wide design. On a 320 dp wide screen a 90 dp wide view becomes 80 dp wide.
     * Match-parent and wrap-content sizes are left alone.
     */
    public static class Resize {

        private static final int DEFAULT_DESIGN_WIDTH_DP = 360;

        private View view;
        private int designWidthDp = -1;

        public Resize view(View view) {
            this.view = view;
            return this;
        }

        public Resize measureWith(int designWidthDp) {
            this.designWidthDp = designWidthDp;
            return this;
        }

        public void now(Context context) {
            ViewGroup.LayoutParams params = view.getLayoutParams();
            if (params == null) {
                return;
            }
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            int designWidth = designWidthDp >= 1 ? designWidthDp : DEFAULT_DESIGN_WIDTH_DP;
            float factor = metrics.widthPixels / (designWidth * metrics.density);
            if (params.width > 0) {
                params.width = Math.round(params.width * factor);
            }
            if (params.height > 0) {
                params.height = Math.round(params.height * factor);
            }
            view.setLayoutParams(params);
        }
    }

    public static class Ui {

        public void hideStatusBar(Window window) {
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                WindowInsetsController controller = window.getInsetsController();
                if (controller != null) {
                    controller.hide(WindowInsets.Type.statusBars());
                }
            }
        }
    }

    public static class Dialogs {

        public Progress progress() {
            return new Progress();
        }
    }

    /** One progress dialog at a time: show replaces the one showing, dismiss closes it. */
    public static class Progress {

        private static Dialog current;

        public void show(Activity activity) {
            dismiss();
            Dialog dialog = new Dialog(activity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(false);
            dialog.setContentView(new ProgressBar(activity));
            if (dialog.getWindow() != null) {
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
            dialog.show();
            current = dialog;
        }

        public void dismiss() {
            if (current != null && current.isShowing()) {
                current.dismiss();
            }
            current = null;
        }
    }
}
