/*
 * Binds the adapter_creation layout, a ConstraintLayout root holding two ImageViews. inflate
 * builds the tree and bind checks that both ids are present before wrapping them. If either is
 * missing, bind throws a NullPointerException naming it.
 */
package com.melrario.angularcamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.melrario.angularcamera.R;

public final class AdapterCreationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCreation;

  @NonNull
  public final ImageView ivPlay;

  private AdapterCreationBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivCreation,
      @NonNull ImageView ivPlay) {
    this.rootView = rootView;
    this.ivCreation = ivCreation;
    this.ivPlay = ivPlay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterCreationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterCreationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only provides layout params. The view is attached below, and only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.adapter_creation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterCreationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // ivCreation is searched first. If both views are absent, the error names ivCreation and never
    // gets to ivPlay.
    missingId: {
      id = R.id.ivCreation;
      ImageView ivCreation = rootView.findViewById(id);
      if (ivCreation == null) {
        break missingId;
      }

      id = R.id.ivPlay;
      ImageView ivPlay = rootView.findViewById(id);
      if (ivPlay == null) {
        break missingId;
      }

      // Requires the layout root to be a ConstraintLayout; another root type throws
      // ClassCastException here.
      return new AdapterCreationBinding((ConstraintLayout) rootView, ivCreation, ivPlay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
