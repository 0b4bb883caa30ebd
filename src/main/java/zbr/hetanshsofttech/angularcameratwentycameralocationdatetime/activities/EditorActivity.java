/*
 * Runs a photo editor that loads one saved image, chosen by an index from the intent, and keeps
 * the last committed result in `original`. The user picks a tool in the top list (rvEdit), and
 * that tool's options appear in a second list (rvEditContent) or in the adjust, blur or vignette
 * panels. Option clicks show a preview through the inherited apply methods. The apply and close
 * buttons commit or drop that preview through saveChanges, and resetEditors then brings back the
 * tool list. The done button writes `original` as a PNG, adds it to the gallery and file list, and
 * then runs an interstitial ad flow that ends in finish().
 */
package zbr.hetanshsofttech.angularcameratwentycameralocationdatetime.activities;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.ayoubfletcher.consentsdk.ConsentSDK;
import com.cropper.BitmapLoadingWorkerTask;
import com.cropper.CropImageView;
import com.dalsabex.rapid.assistant.HeyMoon;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.melrario.angularcamera.databinding.ActivityEditorBinding;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import zbr.hetanshsofttech.angularcameratwentycameralocationdatetime.adapters.EditorAdapter;
import zbr.hetanshsofttech.angularcameratwentycameralocationdatetime.dialogs.DeleteExit;
import zbr.hetanshsofttech.angularcameratwentycameralocationdatetime.enums.Editor;
import zbr.hetanshsofttech.angularcameratwentycameralocationdatetime.ui.EditorBase;
import zbr.hetanshsofttech.angularcameratwentycameralocationdatetime.utils.AndroidUtils;
import zbr.hetanshsofttech.angularcameratwentycameralocationdatetime.utils.FileManager;

public class EditorActivity extends EditorBase implements CropImageView.OnSetImageUriCompleteListener {
    /**
     * Tool picked last in the top list; saveChanges switches on it to choose which bitmap getter
     * reads the preview.
     */
    private Editor editor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The inflated binding goes into the inherited `binding` field, which every other method
        // here uses to reach the views.
        binding = ActivityEditorBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        initUI();
        // The image loads asynchronously, and its result reaches this activity only through the
        // listener registered in onStart, in onSetImageUriComplete.
        setImage();
        // Passing null builds the top list over every Editor value rather than the options of one
        // tool.
        setRecyclerView(null);
    }

    private void initUI() {
        binding.ivBack.setOnClickListener(v -> onBackPressed());
        binding.ivDone.setOnClickListener(v -> save());
        // Apply keeps the preview as the new `original`, while close discards it; both end in the
        // tool list.
        binding.ivApply.setOnClickListener(v -> saveChanges(true));
        binding.ivClose.setOnClickListener(v -> saveChanges(false));
        binding.sbAdjust.setOnSeekBarChangeListener(adjustSeek);
        binding.sbBlur.setOnSeekBarChangeListener(blurSeek);
        binding.sbSize.setOnSeekBarChangeListener(sizeSeek);
        binding.sbArea.setOnSeekBarChangeListener(areaSeek);
        binding.sbVignette.setOnSeekBarChangeListener(vignetteSeek);

        // The adjust buttons pass the int constants Editor.ADJUST_* in the position slot, so
        // applyAdjust receives which property to change.
        binding.adjustPanel.ivContrast.setOnClickListener(v -> onEditorsItemClick(Editor.ADJUST_CONTRAST, Editor.Adjust));
        binding.adjustPanel.ivSaturation.setOnClickListener(v -> onEditorsItemClick(Editor.ADJUST_SATURATION, Editor.Adjust));
        binding.adjustPanel.ivBrightness.setOnClickListener(v -> onEditorsItemClick(Editor.ADJUST_BRIGHTNESS, Editor.Adjust));
        binding.adjustPanel.ivHue.setOnClickListener(v -> onEditorsItemClick(Editor.ADJUST_HUE, Editor.Adjust));
        // The blur buttons pass 0 for square and 1 for radial, which reach applyBlur as its
        // position.
        binding.blurPanel.ivSquare.setOnClickListener(v -> onEditorsItemClick(0, Editor.Blur));
        binding.blurPanel.ivRadial.setOnClickListener(v -> onEditorsItemClick(1, Editor.Blur));
    }

    private void setImage() {
        int index = getIntent().getIntExtra("edit", -1);
        if (index >= 0) {
            // getFiles(true) is indexed by the value the caller put in "edit", and the stored path
            // string is parsed as a Uri.
            String path = FileManager.getInstance().getFiles(true).get(index);
            binding.ivEditor.setImageUriAsync(Uri.parse(path));
        }
    }

    /**
     * One method builds both lists: with a tool it fills rvEditContent with that tool's options,
     * and otherwise it fills rvEdit with every tool. Both share one listener that sends tool
     * clicks to onEditorsClick and option clicks to onEditorsItemClick.
     */
    private void setRecyclerView(Editor editor) {
        EditorAdapter adapter;
        if (editor != null) {
            adapter = new EditorAdapter(this, editor);
            binding.rvEditContent.setAdapter(adapter);
        } else {
            adapter = new EditorAdapter(this, Editor.values());
            binding.rvEdit.setAdapter(adapter);
        }

        adapter.setOnClickListener(new EditorAdapter.AdapterItemClickListener() {
            @Override
            public void onItemClick(int position, Editor editor) {
                onEditorsClick(editor);
            }

            @Override
            public void onContentItemClick(int position, Editor editor) {
                onEditorsItemClick(position, editor);
            }
        });
    }

    /**
     * Vignette, Adjust and Blur open their own panels with done disabled. Every other tool
     * rebuilds the option list and calls resetEditors(false, …), which hides the tool list and
     * turns on the crop overlay only for Crop. For example, picking Rotate shows the rotate
     * options without the overlay.
     */
    private void onEditorsClick(Editor editor) {
        this.editor = editor;
        if (editor == Editor.Vignette) {
            showVignette();
            binding.tvEditContent.setText(editor.name());
            binding.ivDone.setEnabled(false);
        } else if (editor == Editor.Adjust) {
            showAdjust();
            binding.tvEditContent.setText(editor.name());
            binding.ivDone.setEnabled(false);
        } else if (editor == Editor.Blur) {
            showBlur();
            binding.tvEditContent.setText(editor.name());
            binding.ivDone.setEnabled(false);
        } else {
            setRecyclerView(editor);
            binding.tvEditContent.setText(editor.name());
            resetEditors(false, editor == Editor.Crop);
        }
    }

    private void onEditorsItemClick(int position, Editor editor) {
        // The inherited `action` is reset to -1 before each option is applied.
        action = -1;
        switch (editor) {
            case Filter:
                // A filter is always applied to `original`, not to the current preview, so picking
                // a second filter replaces the first instead of stacking on it.
                applyFilter(original, position);
                break;
            case Crop:
                applyCrop(position);
                break;
            case Rotate:
                applyRotation(position);
                break;
            case Adjust:
                applyAdjust(position);
                break;
            case Blur:
                applyBlur(position);
                break;
            case Border:
                applyBorder(position);
                break;
            case Stickers:
                applySticker(position);
                break;
        }
    }

    /**
     * With show true it returns to the tool list and enables done; with show false it shows the
     * option list and editor container with done disabled. In both cases the adjust and blur
     * panels are hidden, matrix scaling is turned off, and blur, vignette and background state are
     * reset, so nothing from one tool carries into the next.
     */
    private void resetEditors(boolean show, boolean isCrop) {
        binding.rvEdit.setVisibility(show ? View.VISIBLE : View.GONE);
        binding.rvEditContent.setVisibility(show ? View.GONE : View.VISIBLE);
        binding.containerEditor.setVisibility(show ? View.GONE : View.VISIBLE);
        binding.adjustPanel.parentPanel.setVisibility(View.GONE);
        binding.blurPanel.parentPanel.setVisibility(View.GONE);
        binding.ivEditor.setShowCropOverlay(isCrop);
        binding.ivDone.setEnabled(show);
        binding.ivEditor.enableMatrixScale(false);
        resetBlurSeeks();
        resetVignette();
        resetBackground();
    }

    /**
     * Reads the preview with the getter that matches the current tool; for example, Crop takes the
     * cropped image and Blur the blurred bitmap.
     */
    private void saveChanges(boolean status) {
        Bitmap bitmap = null;
        switch (editor) {
            case Filter:
            case Adjust:
            case Border:
            case Vignette:
                bitmap = binding.ivEditor.getBitmap();
                break;
            case Crop:
                bitmap = binding.ivEditor.getCroppedImage();
                break;
            case Rotate:
                bitmap = binding.ivEditor.getRotatedBitmap();
                break;
            case Blur:
                bitmap = binding.ivEditor.getBlurredBitmap();
                break;
            case Stickers:
                bitmap = binding.ivEditor.getStickerBitmap();
                break;
        }

        // Only apply (status true) stores the preview as the new `original`.
        if (status) {
            saveAsOriginalBitmap(bitmap);
        }

        // The view is reloaded from `original` when the preview is a different object or was just
        // committed. On close this throws the preview away; on apply it shows the new committed
        // bitmap. If the getter returns null, the view is left as it is.
        if (bitmap != null && (!original.equals(bitmap) || status)) {
            binding.ivEditor.clearImage();
            binding.ivEditor.setImageBitmap(original);
        }
        // Whichever button was pressed, the screen goes back to the tool list with done enabled.
        resetEditors(true, false);
    }

    private void save() {
        HeyMoon.dialogs().progress().show(this);
        // The work is posted to the current thread's looper, so it runs after the progress dialog
        // call has returned.
        new Handler(Looper.myLooper()).post(() -> {
            try {
                // Each save gets a new file named from the current time in milliseconds, inside
                // the save directory.
                String path = FileManager.getInstance().getSaveDir(this) + File.separator + System.currentTimeMillis() + ".png";
                File file = new File(path);

                FileOutputStream out = new FileOutputStream(file);
                // PNG is lossless, so the quality argument of 100 has no effect on the output.
                original.compress(Bitmap.CompressFormat.PNG, 100, out);
                out.close();
                FileManager.exportPhotoToGallery(file.getAbsolutePath());
                FileManager.getInstance().add(file);
                HeyMoon.dialogs().progress().dismiss();
                // The result is set before the ad flow, so the caller sees success on every path
                // that later calls finish().
                setResult(RESULT_OK);
                try {
                    // There are three routes. A preloaded shared ad is shown if one exists;
                    // otherwise, when ads_loading_flg_all is "1", an ad is loaded on the spot;
                    // otherwise there is no ad. The same fullscreen_editor check gates both ad
                    // routes, and every route, including an exception, ends with a reload request
                    // and finish().
                    if (AndroidUtils.interstitialAd != null && !LauncherActivity.fullscreen_editor.equalsIgnoreCase("11")) {
                        // needToShow stays true while an ad is on screen and is set back to false
                        // when it closes or fails to show.
                        MyApplication.needToShow = true;
                        AndroidUtils.interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                MyApplication.needToShow = false;
                                AndroidUtils.loadInterstitial(getApplicationContext());
                                finish();
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                MyApplication.needToShow = false;
                                AndroidUtils.loadInterstitial(getApplicationContext());
                                finish();
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                // The shared field is cleared once the ad is showing, so this ad
                                // object is not offered again; a new one is requested when it
                                // closes.
                                AndroidUtils.interstitialAd = null;
                            }
                        });
                        AndroidUtils.interstitialAd.show(EditorActivity.this);
                    } else if (!LauncherActivity.fullscreen_editor.equalsIgnoreCase("11") && LauncherActivity.ads_loading_flg_all.equalsIgnoreCase("1")) {
                        // The non-cancelable dialog covers the wait while the ad loads and is
                        // dismissed on both load success and load failure.
                        final ProgressDialog progressDialog = new ProgressDialog(EditorActivity.this);
                        progressDialog.setCancelable(false);
                        progressDialog.setMessage("Showing Ads...");
                        progressDialog.show();
                        // fullscreen_editor serves here as the ad unit id passed to the load
                        // request.
                        InterstitialAd.load(this, LauncherActivity.fullscreen_editor, ConsentSDK.getAdRequest(this), new InterstitialAdLoadCallback() {
                            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                                interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                    @Override
                                    public void onAdDismissedFullScreenContent() {
                                        MyApplication.needToShow = false;
                                        AndroidUtils.loadInterstitial(getApplicationContext());
                                        finish();
                                    }

                                    @Override
                                    public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                                        MyApplication.needToShow = false;
                                        AndroidUtils.loadInterstitial(getApplicationContext());
                                        finish();
                                    }

                                    public void onAdShowedFullScreenContent() {
                                    }
                                });
                                MyApplication.needToShow = true;
                                interstitialAd.show(EditorActivity.this);
                                if (progressDialog.isShowing()) {
                                    progressDialog.dismiss();
                                }
                            }

                            @Override
                            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {

                                if (progressDialog.isShowing()) {
                                    progressDialog.dismiss();
                                }
                                // A failed load still finishes the screen, only without an ad.
                                AndroidUtils.loadInterstitial(getApplicationContext());
                                finish();
                            }
                        });
                    } else {
                        AndroidUtils.loadInterstitial(getApplicationContext());
                        finish();
                    }
                } catch (Exception ex) {
                    AndroidUtils.loadInterstitial(getApplicationContext());
                    finish();
                }
            } catch (IOException e) {
                // On a write failure only the spinner is dismissed; no result is set and the
                // editor stays open.
                e.printStackTrace();
                HeyMoon.dialogs().progress().dismiss();
            }
        });
    }

    /**
     * Replaces `original` only when bmp is non-null and differs from it. The old bitmap is
     * recycled and cleared first, and the new value is whatever copyBitmap returns for bmp.
     */
    private void saveAsOriginalBitmap(Bitmap bmp) {
        if (bmp != null && (original == null || !original.equals(bmp))) {
            if (original != null) {
                original.recycle();
                original = null;
            }
            original = copyBitmap(bmp);
        }
    }

    @Override
    public void onSetImageUriComplete(CropImageView view, BitmapLoadingWorkerTask.Result result) {
        // A load error is only printed, so `original` stays as it was.
        if (result.error == null) {
            saveAsOriginalBitmap(result.bitmap);
        } else {
            result.error.printStackTrace();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The listener is attached only while the activity is started, and onStop detaches it, so
        // load results that arrive while stopped are not handled here.
        binding.ivEditor.setOnSetImageUriCompleteListener(this);
    }

    @Override
    protected void onStop() {
        binding.ivEditor.setOnSetImageUriCompleteListener(null);
        super.onStop();
    }

    @Override
    public void onBackPressed() {
        // Back does not leave directly: DeleteExit with action 1 runs the normal back behaviour
        // only through its callback.
        DeleteExit deleteExit = new DeleteExit(this);
        deleteExit.setAction(1);
        deleteExit.show(super::onBackPressed);
    }
}
