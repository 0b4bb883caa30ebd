/*
 * Binds the top panel layout: a RelativeLayout root with a back image view. inflate builds the
 * tree from R.layout.layout_top_panel and bind checks ivBack. The holder exposes the root through
 * both getRoot and parentPanel.
 */
package com.melrario.angularcamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melrario.angularcamera.R;

public final class LayoutTopPanelBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RelativeLayout parentPanel;

  private LayoutTopPanelBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBack,
      @NonNull RelativeLayout parentPanel) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.parentPanel = parentPanel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTopPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflated unattached so that bind receives the layout root rather than parent; attachToParent
   * true then needs a non-null parent for addView.
   */
  @NonNull
  public static LayoutTopPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_top_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTopPanelBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivBack;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      // The cast runs only after ivBack is found, so a missing ivBack is reported even when the
      // root is not a RelativeLayout.
      RelativeLayout parentPanel = (RelativeLayout) rootView;

      return new LayoutTopPanelBinding((RelativeLayout) rootView, ivBack, parentPanel);
    }
    // ivBack is the only id checked, so the message can only name it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
