package zbr.hetanshsofttech.angularcameratwentycameralocationdatetime.activities;

import android.os.Bundle;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.melrario.angularcamera.databinding.ActivityPrivacyBinding;

import zbr.hetanshsofttech.angularcameratwentycameralocationdatetime.R;

/**
 * Shows the privacy policy page in a WebView; back closes the screen.
 */
public class Privacy_activity extends AppCompatActivity {
    private ActivityPrivacyBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPrivacyBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Links open inside this WebView rather than in a browser.
        binding.wvPrivacyPolicy.setWebViewClient(new WebViewClient());
        binding.wvPrivacyPolicy.loadUrl(getString(R.string.privacy));
    }

    @Override
    public void onBackPressed() {
        finish();
    }
}
