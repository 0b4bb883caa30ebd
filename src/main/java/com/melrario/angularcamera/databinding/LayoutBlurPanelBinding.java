/*
 * Binds the blur panel layout, whose RapidLinearLayout root holds two image views. inflate builds
 * the tree from R.layout.layout_blur_panel and passes the root to bind. bind requires both ids to
 * resolve before returning a holder whose parentPanel and getRoot point at the same root.
 */
package com.melrario.angularcamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalsabex.rapid.views.RapidLinearLayout;
import com.melrario.angularcamera.R;

public final class LayoutBlurPanelBinding implements ViewBinding {
  @NonNull
  private final RapidLinearLayout rootView;

  @NonNull
  public final ImageView ivRadial;

  @NonNull
  public final ImageView ivSquare;

  @NonNull
  public final RapidLinearLayout parentPanel;

  private LayoutBlurPanelBinding(@NonNull RapidLinearLayout rootView, @NonNull ImageView ivRadial,
      @NonNull ImageView ivSquare, @NonNull RapidLinearLayout parentPanel) {
    this.rootView = rootView;
    this.ivRadial = ivRadial;
    this.ivSquare = ivSquare;
    this.parentPanel = parentPanel;
  }

  @Override
  @NonNull
  public RapidLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBlurPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating with attachToRoot false returns the layout root itself, which bind needs;
   * attachToParent true needs a non-null parent for the later addView.
   */
  @NonNull
  public static LayoutBlurPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_blur_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBlurPanelBinding bind(@NonNull View rootView) {
    int id;
    // If ivRadial is missing, id still holds R.id.ivRadial at the break and ivSquare is not
    // searched, so the exception names only the first missing view.
    missingId: {
      id = R.id.ivRadial;
      ImageView ivRadial = rootView.findViewById(id);
      if (ivRadial == null) {
        break missingId;
      }

      id = R.id.ivSquare;
      ImageView ivSquare = rootView.findViewById(id);
      if (ivSquare == null) {
        break missingId;
      }

      // The cast runs only after both lookups succeed, so a missing id is reported before a wrong
      // root type.
      RapidLinearLayout parentPanel = (RapidLinearLayout) rootView;

      return new LayoutBlurPanelBinding((RapidLinearLayout) rootView, ivRadial, ivSquare,
          parentPanel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
