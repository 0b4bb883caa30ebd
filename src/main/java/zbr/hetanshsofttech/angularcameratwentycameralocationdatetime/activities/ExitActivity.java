/*
 * Shows an exit screen with a rating dialog. Two triggers lead to exit: a tap on the exit image,
 * or the rate listener reporting not rated. Each one turns off protection through
 * ActivityConnectVpn, shows a transparent spinner and, after 3000 ms, closes the task with
 * finishAffinity. onResume refreshes the dialog's rates, and onDestroy cancels a pending exit.
 */
package zbr.hetanshsofttech.angularcameratwentycameralocationdatetime.activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.melrario.angularcamera.databinding.ActivityExitBinding;
import com.bradaza.hydraclient.activity.ActivityConnectVpn;

import zbr.hetanshsofttech.angularcameratwentycameralocationdatetime.R;
import zbr.hetanshsofttech.angularcameratwentycameralocationdatetime.dialogs.RateDialog;

public class ExitActivity extends AppCompatActivity {
    private ActivityExitBinding binding;
    ImageView ivExit;
    ProgressDialog progressDialog;
    private RateDialog rateDialog;
    /**
     * One handler carries every delayed exit, so onDestroy can cancel them all with
     * removeCallbacksAndMessages(null).
     */
    private final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        binding = ActivityExitBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        ivExit = findViewById(R.id.ivExit);
        ivExit.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                ActivityConnectVpn.offProtectionOnExit();
                // createProgressDialog already shows the dialog, and show() is called on it again
                // here.
                progressDialog = createProgressDialog(ExitActivity.this);
                progressDialog.show();
                handler.postDelayed(new Runnable() {

                    public void run() {
                        progressDialog.dismiss();
                        // finishAffinity closes this activity and the activities below it in the
                        // same task.
                        ExitActivity.this.finishAffinity();

                    }
                }, 3000);


            }
        });
        initUI();
    }

    private void initUI() {
        rateDialog = new RateDialog(this).setListener(rateListener);
        // The rating dialog is bound to this activity's window.
        rateDialog.initUI(getWindow());
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (rateDialog != null) {
            // Each return to the screen calls updateRates(0) on the dialog.
            rateDialog.updateRates(0);
        }
    }

    /**
     * A destroyed screen drops its pending exit and its spinner, so neither outlives its window.
     */
    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }

    private final RateDialog.onRateListener rateListener = rated -> {
        // Only a false rating starts the exit; a true rating does nothing here.
        if (!rated) {

            ActivityConnectVpn.offProtectionOnExit();
            progressDialog = createProgressDialog(ExitActivity.this);
            progressDialog.show();
            handler.postDelayed(new Runnable() {

                public void run() {
                    progressDialog.dismiss();
                    ExitActivity.this.finishAffinity();
                }
            }, 3000);

        }

    };

    /**
     * The dialog is shown before its content view is set, so the custom progressdialog layout
     * replaces the one ProgressDialog builds when first shown. A BadTokenException from an
     * unusable window is ignored, and the dialog is still set up and returned.
     */
    public static ProgressDialog createProgressDialog(Context c) {
        ProgressDialog dialog = new ProgressDialog(c);
        try {
            dialog.show();
        } catch (WindowManager.BadTokenException e) {

        }
        dialog.setCancelable(false);
        // A transparent window background leaves only the custom layout visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.setContentView(R.layout.progressdialog);
        return dialog;
    }
}
