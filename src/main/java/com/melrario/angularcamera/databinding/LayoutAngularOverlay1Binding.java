/*
 * Holds the three text views of the first angular overlay layout together with its
 * ConstraintLayout root. inflate turns R.layout.layout_angular_overlay_1 into a view tree and
 * passes its root to bind, which checks each required child before building the holder. bind alone
 * serves trees inflated elsewhere, and parentPanel and getRoot return the same root.
 */
package com.melrario.angularcamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.melrario.angularcamera.R;

public final class LayoutAngularOverlay1Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout parentPanel;

  @NonNull
  public final TextView tvDegree;

  @NonNull
  public final TextView tvLeft;

  @NonNull
  public final TextView tvRight;

  private LayoutAngularOverlay1Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout parentPanel, @NonNull TextView tvDegree, @NonNull TextView tvLeft,
      @NonNull TextView tvRight) {
    this.rootView = rootView;
    this.parentPanel = parentPanel;
    this.tvDegree = tvDegree;
    this.tvLeft = tvLeft;
    this.tvRight = tvRight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAngularOverlay1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent with attachToRoot false lets the inflater apply the parent's layout params
   * while still returning the layout root; the later addView requires parent to be non-null.
   */
  @NonNull
  public static LayoutAngularOverlay1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_angular_overlay_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAngularOverlay1Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast comes first here, so a root that is not a ConstraintLayout fails with
      // ClassCastException before any child lookup.
      ConstraintLayout parentPanel = (ConstraintLayout) rootView;

      id = R.id.tvDegree;
      TextView tvDegree = rootView.findViewById(id);
      if (tvDegree == null) {
        break missingId;
      }

      id = R.id.tvLeft;
      TextView tvLeft = rootView.findViewById(id);
      if (tvLeft == null) {
        break missingId;
      }

      id = R.id.tvRight;
      TextView tvRight = rootView.findViewById(id);
      if (tvRight == null) {
        break missingId;
      }

      return new LayoutAngularOverlay1Binding((ConstraintLayout) rootView, parentPanel, tvDegree,
          tvLeft, tvRight);
    }
    // getResourceName turns the id of the first failed lookup into its package:type/entry name.
    // For example, the name ends in id/tvLeft when tvDegree was found but tvLeft was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
