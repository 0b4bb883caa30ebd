/*
 * Gives typed access to the views of the camera screen layout, so callers avoid repeated ID
 * lookups. Either inflate method builds the activity_camera view tree and passes its root to bind.
 * bind looks up each required view by ID, wraps the five included sub-layouts (counterPanel, gps,
 * morePanel, overlay1, overlay2) in their own binding objects, and hands everything to the private
 * constructor. Because bind is the only path to an instance, every field is assigned once there
 * and never changes. If any view is absent, binding stops with an exception that names the first
 * missing ID.
 */
package com.melrario.angularcamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalsabex.rapid.views.RapidConstraintLayout;
import com.melrario.angularcamera.R;
import com.otaliastudios.cameraview.CameraView;

import zbr.hetanshsofttech.angularcameratwentycameralocationdatetime.compass.views.CompassCompoundView;
import zbr.hetanshsofttech.angularcameratwentycameralocationdatetime.utils.BorderImageView;

public final class ActivityCameraBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. It is the same object passed to bind, cast to
   * RapidConstraintLayout.
   */
  @NonNull
  private final RapidConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bottomPanel;

  @NonNull
  public final CameraView camera;

  @NonNull
  public final CompassCompoundView compass;

  /**
   * Holds a nested binding, not a plain view. bind builds it by calling
   * LayoutCounterOverlayBinding.bind on the view found under R.id.counterPanel. gps, morePanel,
   * overlay1 and overlay2 are built the same way.
   */
  @NonNull
  public final LayoutCounterOverlayBinding counterPanel;

  @NonNull
  public final LayoutGpsOverlayBinding gps;

  @NonNull
  public final ImageView ivCapture;

  @NonNull
  public final ImageView ivFlip;

  @NonNull
  public final BorderImageView ivGallery;

  @NonNull
  public final ImageView ivMap2;

  @NonNull
  public final ImageView ivPhoto;

  @NonNull
  public final ImageView ivSettings;

  @NonNull
  public final ImageView ivStamp;

  @NonNull
  public final ImageView ivSwitch;

  @NonNull
  public final ImageView ivVideo;

  @NonNull
  public final PanelMoreBinding morePanel;

  @NonNull
  public final LayoutAngularOverlay1Binding overlay1;

  @NonNull
  public final LayoutAngularOverlay2Binding overlay2;

  @NonNull
  public final LinearLayout switchPanel;

  @NonNull
  public final LinearLayout topPanel;

  @NonNull
  public final TextView tvRatio;

  @NonNull
  public final TextView tvTimer;

  /**
   * Called only from bind, after every lookup has succeeded. It stores the references and does no
   * checking of its own.
   */
  private ActivityCameraBinding(@NonNull RapidConstraintLayout rootView,
      @NonNull ConstraintLayout bottomPanel, @NonNull CameraView camera,
      @NonNull CompassCompoundView compass, @NonNull LayoutCounterOverlayBinding counterPanel,
      @NonNull LayoutGpsOverlayBinding gps, @NonNull ImageView ivCapture, @NonNull ImageView ivFlip,
      @NonNull BorderImageView ivGallery, @NonNull ImageView ivMap2, @NonNull ImageView ivPhoto,
      @NonNull ImageView ivSettings, @NonNull ImageView ivStamp, @NonNull ImageView ivSwitch,
      @NonNull ImageView ivVideo, @NonNull PanelMoreBinding morePanel,
      @NonNull LayoutAngularOverlay1Binding overlay1, @NonNull LayoutAngularOverlay2Binding overlay2,
      @NonNull LinearLayout switchPanel, @NonNull LinearLayout topPanel, @NonNull TextView tvRatio,
      @NonNull TextView tvTimer) {
    this.rootView = rootView;
    this.bottomPanel = bottomPanel;
    this.camera = camera;
    this.compass = compass;
    this.counterPanel = counterPanel;
    this.gps = gps;
    this.ivCapture = ivCapture;
    this.ivFlip = ivFlip;
    this.ivGallery = ivGallery;
    this.ivMap2 = ivMap2;
    this.ivPhoto = ivPhoto;
    this.ivSettings = ivSettings;
    this.ivStamp = ivStamp;
    this.ivSwitch = ivSwitch;
    this.ivVideo = ivVideo;
    this.morePanel = morePanel;
    this.overlay1 = overlay1;
    this.overlay2 = overlay2;
    this.switchPanel = switchPanel;
    this.topPanel = topPanel;
    this.tvRatio = tvRatio;
    this.tvTimer = tvTimer;
  }

  @Override
  @NonNull
  public RapidConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCameraBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the inflater cannot turn the root's XML layout attributes into
    // layout params. Callers that need those params should use the three-argument overload with a
    // real parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and adds the root manually afterwards. With attach
    // set to true, LayoutInflater would return the parent instead of the layout root, and bind
    // would then search the wrong view. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCameraBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before each lookup, so when a lookup returns null and the block is exited, id
    // still holds the ID that failed. Lookups run in field order and stop at the first missing
    // view, so later views are never searched.
    missingId: {
      id = R.id.bottomPanel;
      ConstraintLayout bottomPanel = rootView.findViewById(id);
      if (bottomPanel == null) {
        break missingId;
      }

      id = R.id.camera;
      CameraView camera = rootView.findViewById(id);
      if (camera == null) {
        break missingId;
      }

      id = R.id.compass;
      CompassCompoundView compass = rootView.findViewById(id);
      if (compass == null) {
        break missingId;
      }

      id = R.id.counterPanel;
      View counterPanel = rootView.findViewById(id);
      if (counterPanel == null) {
        break missingId;
      }
      // The included layout is wrapped only after its root view has been confirmed present, so the
      // nested bind never receives null.
      LayoutCounterOverlayBinding binding_counterPanel = LayoutCounterOverlayBinding.bind(counterPanel);

      id = R.id.gps;
      View gps = rootView.findViewById(id);
      if (gps == null) {
        break missingId;
      }
      LayoutGpsOverlayBinding binding_gps = LayoutGpsOverlayBinding.bind(gps);

      id = R.id.ivCapture;
      ImageView ivCapture = rootView.findViewById(id);
      if (ivCapture == null) {
        break missingId;
      }

      id = R.id.ivFlip;
      ImageView ivFlip = rootView.findViewById(id);
      if (ivFlip == null) {
        break missingId;
      }

      id = R.id.ivGallery;
      BorderImageView ivGallery = rootView.findViewById(id);
      if (ivGallery == null) {
        break missingId;
      }

      id = R.id.ivMap2;
      ImageView ivMap2 = rootView.findViewById(id);
      if (ivMap2 == null) {
        break missingId;
      }

      id = R.id.ivPhoto;
      ImageView ivPhoto = rootView.findViewById(id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.ivSettings;
      ImageView ivSettings = rootView.findViewById(id);
      if (ivSettings == null) {
        break missingId;
      }

      id = R.id.ivStamp;
      ImageView ivStamp = rootView.findViewById(id);
      if (ivStamp == null) {
        break missingId;
      }

      id = R.id.ivSwitch;
      ImageView ivSwitch = rootView.findViewById(id);
      if (ivSwitch == null) {
        break missingId;
      }

      id = R.id.ivVideo;
      ImageView ivVideo = rootView.findViewById(id);
      if (ivVideo == null) {
        break missingId;
      }

      id = R.id.morePanel;
      View morePanel = rootView.findViewById(id);
      if (morePanel == null) {
        break missingId;
      }
      PanelMoreBinding binding_morePanel = PanelMoreBinding.bind(morePanel);

      id = R.id.overlay1;
      View overlay1 = rootView.findViewById(id);
      if (overlay1 == null) {
        break missingId;
      }
      LayoutAngularOverlay1Binding binding_overlay1 = LayoutAngularOverlay1Binding.bind(overlay1);

      id = R.id.overlay2;
      View overlay2 = rootView.findViewById(id);
      if (overlay2 == null) {
        break missingId;
      }
      LayoutAngularOverlay2Binding binding_overlay2 = LayoutAngularOverlay2Binding.bind(overlay2);

      id = R.id.switchPanel;
      LinearLayout switchPanel = rootView.findViewById(id);
      if (switchPanel == null) {
        break missingId;
      }

      id = R.id.topPanel;
      LinearLayout topPanel = rootView.findViewById(id);
      if (topPanel == null) {
        break missingId;
      }

      id = R.id.tvRatio;
      TextView tvRatio = rootView.findViewById(id);
      if (tvRatio == null) {
        break missingId;
      }

      id = R.id.tvTimer;
      TextView tvTimer = rootView.findViewById(id);
      if (tvTimer == null) {
        break missingId;
      }

      // The root is cast to RapidConstraintLayout. A root of any other type throws
      // ClassCastException even when every child view is found.
      return new ActivityCameraBinding((RapidConstraintLayout) rootView, bottomPanel, camera,
          compass, binding_counterPanel, binding_gps, ivCapture, ivFlip, ivGallery, ivMap2, ivPhoto,
          ivSettings, ivStamp, ivSwitch, ivVideo, binding_morePanel, binding_overlay1,
          binding_overlay2, switchPanel, topPanel, tvRatio, tvTimer);
    }
    // Only reached through a break. For example, if ivCapture is missing, id still equals
    // R.id.ivCapture, and the message ends with a name of the form package:id/ivCapture.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
