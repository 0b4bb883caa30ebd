/*
 * Wraps the adapter_viewpager layout, a ConstraintLayout root holding a RapidImageView and an
 * ImageView, as typed final fields. inflate produces the tree from the layout and passes it to
 * bind. bind resolves both children by id and throws with the name of the first missing id, so a
 * returned binding has neither field null.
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

import com.dalsabex.rapid.views.RapidImageView;
import com.melrario.angularcamera.R;

public final class AdapterViewpagerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RapidImageView ivPlay;

  @NonNull
  public final ImageView ivPreview;

  private AdapterViewpagerBinding(@NonNull ConstraintLayout rootView,
      @NonNull RapidImageView ivPlay, @NonNull ImageView ivPreview) {
    this.rootView = rootView;
    this.ivPlay = ivPlay;
    this.ivPreview = ivPreview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterViewpagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterViewpagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; the parent contributes only layout parameters,
    // and attaching happens in the next step when requested.
    View root = inflater.inflate(R.layout.adapter_viewpager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterViewpagerBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    missingId: {
      id = R.id.ivPlay;
      RapidImageView ivPlay = rootView.findViewById(id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.ivPreview;
      ImageView ivPreview = rootView.findViewById(id);
      if (ivPreview == null) {
        break missingId;
      }

      // ivPlay is checked before ivPreview, so if both are absent the error names ivPlay; a root
      // that is not a ConstraintLayout fails here with ClassCastException.
      return new AdapterViewpagerBinding((ConstraintLayout) rootView, ivPlay, ivPreview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
