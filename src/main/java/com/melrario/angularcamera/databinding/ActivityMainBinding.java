/*
 * Binds the activity_main layout, which has a RelativeLayout root, to typed fields: the
 * FrameLayout adViewContainer, five image views and the top panel. inflate creates the layout and
 * delegates to bind, which checks seven ids in order and throws NullPointerException naming the
 * first one that is absent. The topPanel entry is not held as a raw view; it is wrapped by
 * LayoutTopPanelBinding.bind, so callers reach it through that binding type.
 */
package com.melrario.angularcamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melrario.angularcamera.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The field name differs from its layout id, ad_view_container, which is the id bind looks it up
   * under.
   */
  @NonNull
  public final FrameLayout adViewContainer;

  @NonNull
  public final ImageView ivAngularCamera;

  @NonNull
  public final ImageView ivCompassCamera;

  @NonNull
  public final ImageView ivCreation;

  @NonNull
  public final ImageView ivGPSCamera;

  @NonNull
  public final ImageView ivLogo;

  /**
   * In the other layouts here, topPanel is a RapidRelativeLayout; in this layout, the view with
   * that id is held as a LayoutTopPanelBinding.
   */
  @NonNull
  public final LayoutTopPanelBinding topPanel;

  private ActivityMainBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout adViewContainer, @NonNull ImageView ivAngularCamera,
      @NonNull ImageView ivCompassCamera, @NonNull ImageView ivCreation,
      @NonNull ImageView ivGPSCamera, @NonNull ImageView ivLogo,
      @NonNull LayoutTopPanelBinding topPanel) {
    this.rootView = rootView;
    this.adViewContainer = adViewContainer;
    this.ivAngularCamera = ivAngularCamera;
    this.ivCompassCamera = ivCompassCamera;
    this.ivCreation = ivCreation;
    this.ivGPSCamera = ivGPSCamera;
    this.ivLogo = ivLogo;
    this.topPanel = topPanel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    // With attachToParent true, parent must be non-null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ad_view_container;
      FrameLayout adViewContainer = rootView.findViewById(id);
      if (adViewContainer == null) {
        break missingId;
      }

      id = R.id.ivAngularCamera;
      ImageView ivAngularCamera = rootView.findViewById(id);
      if (ivAngularCamera == null) {
        break missingId;
      }

      id = R.id.ivCompassCamera;
      ImageView ivCompassCamera = rootView.findViewById(id);
      if (ivCompassCamera == null) {
        break missingId;
      }

      id = R.id.ivCreation;
      ImageView ivCreation = rootView.findViewById(id);
      if (ivCreation == null) {
        break missingId;
      }

      id = R.id.ivGPSCamera;
      ImageView ivGPSCamera = rootView.findViewById(id);
      if (ivGPSCamera == null) {
        break missingId;
      }

      id = R.id.ivLogo;
      ImageView ivLogo = rootView.findViewById(id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.topPanel;
      // Looked up as a plain View because it is only passed on to LayoutTopPanelBinding.bind, and
      // the view itself is not stored.
      View topPanel = rootView.findViewById(id);
      if (topPanel == null) {
        break missingId;
      }
      LayoutTopPanelBinding binding_topPanel = LayoutTopPanelBinding.bind(topPanel);

      // The cast requires the root to be a RelativeLayout; otherwise ClassCastException is thrown
      // after all lookups have passed.
      return new ActivityMainBinding((RelativeLayout) rootView, adViewContainer, ivAngularCamera,
          ivCompassCamera, ivCreation, ivGPSCamera, ivLogo, binding_topPanel);
    }
    // id still holds the lookup that failed; for example, a missing ivCreation stops the block
    // with id equal to R.id.ivCreation, and that resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
