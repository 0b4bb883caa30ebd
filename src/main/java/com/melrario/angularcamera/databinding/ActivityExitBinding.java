/*
 * Gives typed access to the one required child of the activity_exit layout, a RapidImageView with
 * id ivExit, on a ConstraintLayout root. inflate builds the layout and passes the root to bind,
 * which looks up ivExit and throws NullPointerException naming the id if it is absent, so every
 * instance holds a non-null ivExit.
 */
package com.melrario.angularcamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalsabex.rapid.views.RapidImageView;
import com.melrario.angularcamera.R;

public final class ActivityExitBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RapidImageView ivExit;

  private ActivityExitBinding(@NonNull ConstraintLayout rootView,
      @NonNull RapidImageView ivExit) {
    this.rootView = rootView;
    this.ivExit = ivExit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that the returned view is the root itself; the parent only supplies
    // layout params and is added to afterwards when attachToParent is true, which then requires it
    // to be non-null.
    View root = inflater.inflate(R.layout.activity_exit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExitBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivExit;
      RapidImageView ivExit = rootView.findViewById(id);
      if (ivExit == null) {
        break missingId;
      }

      return new ActivityExitBinding((ConstraintLayout) rootView, ivExit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
