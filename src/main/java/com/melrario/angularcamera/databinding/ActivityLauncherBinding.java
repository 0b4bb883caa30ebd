/*
 * Binds the activity_launcher layout, whose root is a RapidConstraintLayout, to typed fields for
 * its two image views, ivGIF and ivLogo. bind looks them up in that order and stops at the first
 * one missing, throwing NullPointerException with that view's resource name; inflate builds the
 * layout first and then delegates to bind.
 */
package com.melrario.angularcamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalsabex.rapid.views.RapidConstraintLayout;
import com.melrario.angularcamera.R;

public final class ActivityLauncherBinding implements ViewBinding {
  @NonNull
  private final RapidConstraintLayout rootView;

  @NonNull
  public final ImageView ivGIF;

  @NonNull
  public final ImageView ivLogo;

  private ActivityLauncherBinding(@NonNull RapidConstraintLayout rootView,
      @NonNull ImageView ivGIF, @NonNull ImageView ivLogo) {
    this.rootView = rootView;
    this.ivGIF = ivGIF;
    this.ivLogo = ivLogo;
  }

  @Override
  @NonNull
  public RapidConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLauncherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLauncherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflated root is returned, and the parent only gives it layout
    // params; with attachToParent true, parent must be non-null or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_launcher, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLauncherBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivGIF;
      ImageView ivGIF = rootView.findViewById(id);
      if (ivGIF == null) {
        break missingId;
      }

      id = R.id.ivLogo;
      ImageView ivLogo = rootView.findViewById(id);
      if (ivLogo == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top view is not a
      // RapidConstraintLayout.
      return new ActivityLauncherBinding((RapidConstraintLayout) rootView, ivGIF, ivLogo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
