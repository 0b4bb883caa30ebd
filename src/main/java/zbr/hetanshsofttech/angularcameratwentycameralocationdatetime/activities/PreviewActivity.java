/*
 * Shows the saved photos or videos from FileManager in a ViewPager, one file per page. onCreate
 * reads the "type" and "preview" extras, wires the buttons, then setPager takes a fresh list from
 * FileManager and jumps to a page clamped into range. Deleting or editing finishes through the two
 * result launchers, which call reload() to re-read the folder and rebuild the pager. The screen
 * closes once the list is empty. Back runs an interstitial flow: it uses the shared
 * AndroidUtils.interstitialAd when there is one, else may load an ad behind a progress dialog, and
 * each branch ends in finish().
 */
package zbr.hetanshsofttech.angularcameratwentycameralocationdatetime.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.IntentSenderRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;

import com.ayoubfletcher.consentsdk.ConsentSDK;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.melrario.angularcamera.databinding.ActivityPreviewBinding;

import java.util.ArrayList;

import zbr.hetanshsofttech.angularcameratwentycameralocationdatetime.adapters.ViewPagerAdapter;
import zbr.hetanshsofttech.angularcameratwentycameralocationdatetime.dialogs.DeleteExit;
import zbr.hetanshsofttech.angularcameratwentycameralocationdatetime.utils.AndroidUtils;
import zbr.hetanshsofttech.angularcameratwentycameralocationdatetime.utils.FileManager;

/**
 * Pages through the saved photos ("type" true) or videos of FileManager, starting at the
 * "preview" index. Share, delete and (photos only) edit act on the current page.
 */
public class PreviewActivity extends AppCompatActivity {
    private ActivityPreviewBinding binding;
    /**
     * The list setPager took from FileManager. currentPath indexes it by the pager position, so it
     * must be the same list the adapter was built from.
     */
    private ArrayList<String> files;
    /**
     * Taken from the "type" extra, which defaults to true when absent. It picks which FileManager
     * list is paged and whether the edit button shows.
     */
    private boolean photos;

    /**
     * Takes the system's consent request when FileManager cannot delete a file itself. A granted
     * request means the file is gone.
     */
    private final ActivityResultLauncher<IntentSenderRequest> deleteLauncher = registerForActivityResult(new ActivityResultContracts.StartIntentSenderForResult(), result -> {
        // The index before the delete is reused and setPager clamps it. For example, with 5 files,
        // deleting index 4 leaves 4 files, and min(4, 3) puts the pager on index 3.
        if (result.getResultCode() == RESULT_OK) reload(binding.viewPager.getCurrentItem());
    });

    /**
     * EditorActivity answers RESULT_OK after saving; the new photo is put first in FileManager.
     */
    private final ActivityResultLauncher<Intent> editLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        // Index 0 shows the freshly saved photo, since FileManager lists it first.
        if (result.getResultCode() == RESULT_OK) reload(0);
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The status bar is hidden before the layout is set.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        binding = ActivityPreviewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        photos = getIntent().getBooleanExtra("type", true);
        initUI();
        // setPager may finish the screen at once when FileManager has no files of this kind.
        setPager(getIntent().getIntExtra("preview", 0));
    }

    private void initUI() {
        binding.ivBack.setOnClickListener(v -> onBackPressed());
        binding.ivShare.setOnClickListener(v -> share());
        binding.ivDelete.setOnClickListener(v -> delete());
        // Only photos can be edited.
        binding.ivEdit.setVisibility(photos ? View.VISIBLE : View.GONE);
        // The page index sent as "edit" refers to the same FileManager list that the pager shows.
        binding.ivEdit.setOnClickListener(v -> editLauncher.launch(new Intent(this, EditorActivity.class).putExtra("edit", binding.viewPager.getCurrentItem())));
    }

    private void setPager(int position) {
        // The list is fetched again on every call, so after a reload the pager sees files added or
        // removed on disk.
        files = FileManager.getInstance().getFiles(photos);
        // With nothing left to show, for example after deleting the only file, the screen closes.
        if (files.isEmpty()) {
            finish();
            return;
        }
        // A new adapter replaces the old one instead of being notified of changes, so every page
        // is rebuilt from the new list.
        binding.viewPager.setAdapter(new ViewPagerAdapter(this, getLayoutInflater(), files));
        // The clamp keeps the index between 0 and size−1. With 5 files, a requested 7 becomes 4
        // and −1 becomes 0. false jumps to the page without a scroll animation.
        binding.viewPager.setCurrentItem(Math.max(0, Math.min(position, files.size() - 1)), false);
    }

    private void reload(int position) {
        // load() re-reads the folder before setPager, so the list reflects the deletion or the new
        // edit.
        FileManager.getInstance().load();
        setPager(position);
    }

    /**
     * The pages hold "file://" strings; FileManager works on plain paths.
     */
    private String currentPath() {
        return Uri.parse(files.get(binding.viewPager.getCurrentItem())).getPath();
    }

    private void share() {
        String path = currentPath();
        // A file counts as a video when ".mp4" appears anywhere in its path. Everything else is
        // shared as an image.
        boolean video = path.contains(".mp4");
        // Sharing goes through a MediaStore content Uri looked up by path. When no entry is found
        // the result is null and only a toast is shown.
        Uri uri = FileManager.getImageContentUri(video ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : MediaStore.Images.Media.EXTERNAL_CONTENT_URI, path);
        if (uri == null) {
            Toast.makeText(this, "Unable to share this file", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(video ? "video/*" : "image/*");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        // The receiving app gets read access to the content Uri for this share.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(intent, "Share using"));
    }

    private void delete() {
        DeleteExit deleteExit = new DeleteExit(this);
        deleteExit.setAction(0);
        deleteExit.show(() -> {
            // The position and the path are read before deleting. After a reload the same index
            // then shows the file that followed the deleted one.
            int position = binding.viewPager.getCurrentItem();
            int result = FileManager.getInstance().delete(currentPath(), deleteLauncher);
            // -1: deleted; 1: the system asks the user first (deleteLauncher follows up).
            if (result == -1) reload(position);
            else if (result == 0) Toast.makeText(this, "Unable to delete this file", Toast.LENGTH_SHORT).show();
        });
    }

    /**
     * Same ad flow as the other screens, with the fullscreen_preview unit: the screen closes only
     * after the ad is dismissed, fails to show or fails to load.
     */
    @Override
    public void onBackPressed() {
        try {
            // The cached shared ad is used unless fullscreen_preview equals "11", ignoring case.
            if (AndroidUtils.interstitialAd != null && !LauncherActivity.fullscreen_preview.equalsIgnoreCase("11")) {
                // needToShow is raised before show() and lowered in both closing callbacks.
                MyApplication.needToShow = true;
                AndroidUtils.interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        MyApplication.needToShow = false;
                        // A new shared interstitial is requested for the next screen before this
                        // one finishes.
                        AndroidUtils.loadInterstitial(getApplicationContext());
                        PreviewActivity.this.finish();
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError e) {
                        MyApplication.needToShow = false;
                        AndroidUtils.loadInterstitial(getApplicationContext());
                        PreviewActivity.this.finish();
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        // Once shown, the shared ad is dropped so no other screen shows it again.
                        AndroidUtils.interstitialAd = null;
                    }
                });
                AndroidUtils.interstitialAd.show(PreviewActivity.this);
            } else if (!LauncherActivity.fullscreen_preview.equalsIgnoreCase("11") && LauncherActivity.ads_loading_flg_all.equalsIgnoreCase("1")) {
                final ProgressDialog progressDialog = new ProgressDialog(PreviewActivity.this);
                // The dialog can't be cancelled, so the user waits until the load callback
                // dismisses it.
                progressDialog.setCancelable(false);
                progressDialog.setMessage("Showing Ads...");
                progressDialog.show();
                // fullscreen_preview serves as the ad unit id for this fresh load.
                InterstitialAd.load(PreviewActivity.this, LauncherActivity.fullscreen_preview, ConsentSDK.getAdRequest(PreviewActivity.this), new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                MyApplication.needToShow = false;
                                AndroidUtils.loadInterstitial(getApplicationContext());
                                PreviewActivity.this.finish();
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError e) {
                                MyApplication.needToShow = false;
                                AndroidUtils.loadInterstitial(getApplicationContext());
                                PreviewActivity.this.finish();
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                            }
                        });
                        // In this branch needToShow rises only once an ad has actually loaded.
                        MyApplication.needToShow = true;
                        interstitialAd.show(PreviewActivity.this);
                        // The dialog is dismissed after show() is called. The isShowing check
                        // guards against dismissing a dialog that is already gone.
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        // When the load fails, the shared ad is still refreshed and the screen
                        // closes without an ad.
                        AndroidUtils.loadInterstitial(getApplicationContext());
                        PreviewActivity.this.finish();
                    }
                });
            } else {
                // Ads are off for this screen: the shared ad is refreshed and the screen closes
                // straight away.
                AndroidUtils.loadInterstitial(getApplicationContext());
                PreviewActivity.this.finish();
            }
        } catch (Exception ignored) {
            // Any exception in the ad code falls back to closing the screen, so back never gets
            // stuck.
            AndroidUtils.loadInterstitial(getApplicationContext());
            PreviewActivity.this.finish();
        }
    }
}
