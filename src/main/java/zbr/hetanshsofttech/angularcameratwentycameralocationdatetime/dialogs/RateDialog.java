/*
 * Five-star feedback dialog. Star taps set the rating and highlight the stars up to it. The rate
 * button routes by rating: 1 to 3 stars open an email chooser, and 4 or 5 open the Play Store
 * listing and set the "rated" flag in default shared preferences. Rate and cancel both dismiss and
 * tell onRateListener whether a rating was submitted. The dialog is non-cancelable, so back
 * presses and outside taps do not close it.
 */
package zbr.hetanshsofttech.angularcameratwentycameralocationdatetime.dialogs;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import zbr.hetanshsofttech.angularcameratwentycameralocationdatetime.R;

/**
 * Star rating dialog. rating holds the chosen star count from 0 to 5, where 0 means nothing has
 * been chosen yet.
 */
public class RateDialog extends Dialog {
    /**
     * Notified when the dialog closes through rate or cancel. It can be set with setListener, for
     * chaining, or with show(listener).
     */
    private onRateListener listener;
    private int rating;

    /**
     * Star views bound in initUI. updateRates marks the first n of them as selected.
     */
    private ImageView s1;
    private ImageView s2;
    private ImageView s3;
    private ImageView s4;
    private ImageView s5;

    public RateDialog(Context context) {
        super(context, R.style.Theme_Transparent);
    }

    public RateDialog setListener(onRateListener listener) {
        this.listener = listener;
        return this;
    }

    public void show(onRateListener listener) {
        this.listener = listener;
        show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.dialog_rate);
        setCancelable(false);
        initUI(getWindow());
    }

    public void initUI(Window window) {
        ImageView ivRate = window.findViewById(R.id.ivRate);
        ImageView ivCancel = window.findViewById(R.id.ivCancel);
        s1 = window.findViewById(R.id.s1);
        s2 = window.findViewById(R.id.s2);
        s3 = window.findViewById(R.id.s3);
        s4 = window.findViewById(R.id.s4);
        s5 = window.findViewById(R.id.s5);

        s1.setOnClickListener(clickListener);
        s2.setOnClickListener(clickListener);
        s3.setOnClickListener(clickListener);
        s4.setOnClickListener(clickListener);
        s5.setOnClickListener(clickListener);
        ivRate.setOnClickListener(clickListener);
        ivCancel.setOnClickListener(clickListener);
    }

    /**
     * Shared handler for all seven clickable views. Any id other than rate or cancel is treated as
     * a star.
     */
    private final View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.ivRate) {
                // A rating of 0 means no star was tapped, so submission is refused and the dialog
                // stays open.
                if (rating == 0) {
                    Toast.makeText(getContext(), "Please rate first to submit", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (rating <= 3) {
                    openEmail();
                } else {
                    openPlayStore();
                }
                if (rating == 4 | rating == 5) {
                    PreferenceManager.getDefaultSharedPreferences(getContext()).edit().putBoolean("rated", true).apply();
                }
                dismiss();
                if (listener != null) {
                    listener.onComplete(true);
                }
            } else if (id == R.id.ivCancel) {
                dismiss();
                if (listener != null) {
                    listener.onComplete(false);
                }
            } else {
                // Star ids map to 1 through 5, and the 0 fallback would clear the rating.
                updateRates(id == R.id.s1 ? 1 : id == R.id.s2 ? 2 : id == R.id.s3 ? 3 : id == R.id.s4 ? 4 : id == R.id.s5 ? 5 : 0);
            }
        }
    };

    /**
     * Tries the store app through a market URI first. If no activity handles it, the same listing
     * opens as a web page.
     */
    private void openPlayStore() {
        final Uri uri = Uri.parse("market://details?id=" + getContext().getPackageName());
        final Intent playStoreIntent = new Intent(Intent.ACTION_VIEW, uri);
        playStoreIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        try {
            getContext().startActivity(playStoreIntent);
        } catch (ActivityNotFoundException e) {
            getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getContext().getPackageName())));
        }
    }

    private void openEmail() {
        // Mail intent addressed to the app's feedback address string and limited to one mail app
        // package, with an empty subject and body.
        Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", getContext().getString(R.string.email), null));
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "");
        emailIntent.putExtra(Intent.EXTRA_TEXT, "");
        emailIntent.setPackage("com.google.android.gm");
        getContext().startActivity(Intent.createChooser(emailIntent, "Send feedback"));
    }

    /**
     * Example: updateRates(3) sets rating to 3, selects s1, s2 and s3, and clears s4 and s5.
     * updateRates(0) clears all five.
     */
    public void updateRates(int rates) {
        rating = rates;
        s1.setSelected(rates >= 1);
        s2.setSelected(rates >= 2);
        s3.setSelected(rates >= 3);
        s4.setSelected(rates >= 4);
        s5.setSelected(rates == 5);
    }

    public interface onRateListener {
        void onComplete(boolean rate);
    }
}
