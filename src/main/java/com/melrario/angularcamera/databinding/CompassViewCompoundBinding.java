/*
 * Wraps the compass_view_compound layout, a FrameLayout root holding a CompassBackgroundView, a
 * CompassClockFaceView and a TextView, behind typed final fields. Instances come only from inflate
 * or bind. inflate builds the tree from the layout and forwards its root to bind, which looks up
 * the three children by id in order. It then either builds the binding with all of them or throws,
 * naming the first id not found.
 */
package com.melrario.angularcamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melrario.angularcamera.R;

import zbr.hetanshsofttech.angularcameratwentycameralocationdatetime.compass.views.CompassBackgroundView;
import zbr.hetanshsofttech.angularcameratwentycameralocationdatetime.compass.views.CompassClockFaceView;

public final class CompassViewCompoundBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CompassBackgroundView compassBackgroundView;

  @NonNull
  public final CompassClockFaceView compassClockfaceView;

  @NonNull
  public final TextView txtDirection;

  /**
   * Private so that every instance comes from bind, after all three lookups have succeeded.
   */
  private CompassViewCompoundBinding(@NonNull FrameLayout rootView,
      @NonNull CompassBackgroundView compassBackgroundView,
      @NonNull CompassClockFaceView compassClockfaceView, @NonNull TextView txtDirection) {
    this.rootView = rootView;
    this.compassBackgroundView = compassBackgroundView;
    this.compassClockfaceView = compassClockfaceView;
    this.txtDirection = txtDirection;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CompassViewCompoundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CompassViewCompoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the inflater from attaching the view; when attachToParent is true the
    // parent must be non-null, because addView is called on it directly.
    View root = inflater.inflate(R.layout.compass_view_compound, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CompassViewCompoundBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    missingId: {
      id = R.id.compass_background_view;
      CompassBackgroundView compassBackgroundView = rootView.findViewById(id);
      if (compassBackgroundView == null) {
        break missingId;
      }

      id = R.id.compass_clockface_view;
      CompassClockFaceView compassClockfaceView = rootView.findViewById(id);
      if (compassClockfaceView == null) {
        break missingId;
      }

      id = R.id.txt_direction;
      TextView txtDirection = rootView.findViewById(id);
      if (txtDirection == null) {
        break missingId;
      }

      return new CompassViewCompoundBinding((FrameLayout) rootView, compassBackgroundView,
          compassClockfaceView, txtDirection);
    }
    // id still holds the value set just before the failed lookup, so the reported name is that of
    // the absent view, for example compass_clockface_view when only that one is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
