/*
 * Binds the second angular overlay layout: a LinearLayout root holding nine text views for
 * accuracy, altitude, azimuth, date and time, latitude, longitude, a note, pitch and roll. inflate
 * creates the tree from R.layout.layout_angular_overlay_2, and bind checks all nine ids before
 * building the holder. A returned binding therefore never carries a null view. parentPanel and
 * getRoot give the same root object.
 */
package com.melrario.angularcamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melrario.angularcamera.R;

public final class LayoutAngularOverlay2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same LinearLayout as rootView, because bind casts the root instead of searching
   * for a child.
   */
  @NonNull
  public final LinearLayout parentPanel;

  @NonNull
  public final TextView tvAccuracy;

  @NonNull
  public final TextView tvAltitude;

  @NonNull
  public final TextView tvAzimuth;

  @NonNull
  public final TextView tvDateTime;

  @NonNull
  public final TextView tvLatitude;

  @NonNull
  public final TextView tvLongitude;

  @NonNull
  public final TextView tvNote;

  @NonNull
  public final TextView tvPitch;

  @NonNull
  public final TextView tvRoll;

  private LayoutAngularOverlay2Binding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout parentPanel, @NonNull TextView tvAccuracy, @NonNull TextView tvAltitude,
      @NonNull TextView tvAzimuth, @NonNull TextView tvDateTime, @NonNull TextView tvLatitude,
      @NonNull TextView tvLongitude, @NonNull TextView tvNote, @NonNull TextView tvPitch,
      @NonNull TextView tvRoll) {
    this.rootView = rootView;
    this.parentPanel = parentPanel;
    this.tvAccuracy = tvAccuracy;
    this.tvAltitude = tvAltitude;
    this.tvAzimuth = tvAzimuth;
    this.tvDateTime = tvDateTime;
    this.tvLatitude = tvLatitude;
    this.tvLongitude = tvLongitude;
    this.tvNote = tvNote;
    this.tvPitch = tvPitch;
    this.tvRoll = tvRoll;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAngularOverlay2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The tree is inflated unattached so that bind receives the layout root, then added to parent
   * only when attachToParent is true, which requires a non-null parent.
   */
  @NonNull
  public static LayoutAngularOverlay2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_angular_overlay_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAngularOverlay2Binding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order from tvAccuracy to tvRoll and stop at the first null; id keeps
    // that failed id for the message after the block.
    missingId: {
      // The cast precedes every lookup, so a root that is not a LinearLayout throws
      // ClassCastException instead of the missing-view error.
      LinearLayout parentPanel = (LinearLayout) rootView;

      id = R.id.tvAccuracy;
      TextView tvAccuracy = rootView.findViewById(id);
      if (tvAccuracy == null) {
        break missingId;
      }

      id = R.id.tvAltitude;
      TextView tvAltitude = rootView.findViewById(id);
      if (tvAltitude == null) {
        break missingId;
      }

      id = R.id.tvAzimuth;
      TextView tvAzimuth = rootView.findViewById(id);
      if (tvAzimuth == null) {
        break missingId;
      }

      id = R.id.tvDateTime;
      TextView tvDateTime = rootView.findViewById(id);
      if (tvDateTime == null) {
        break missingId;
      }

      id = R.id.tvLatitude;
      TextView tvLatitude = rootView.findViewById(id);
      if (tvLatitude == null) {
        break missingId;
      }

      id = R.id.tvLongitude;
      TextView tvLongitude = rootView.findViewById(id);
      if (tvLongitude == null) {
        break missingId;
      }

      id = R.id.tvNote;
      TextView tvNote = rootView.findViewById(id);
      if (tvNote == null) {
        break missingId;
      }

      id = R.id.tvPitch;
      TextView tvPitch = rootView.findViewById(id);
      if (tvPitch == null) {
        break missingId;
      }

      id = R.id.tvRoll;
      TextView tvRoll = rootView.findViewById(id);
      if (tvRoll == null) {
        break missingId;
      }

      return new LayoutAngularOverlay2Binding((LinearLayout) rootView, parentPanel, tvAccuracy,
          tvAltitude, tvAzimuth, tvDateTime, tvLatitude, tvLongitude, tvNote, tvPitch, tvRoll);
    }
    // Reached only through a break. For example, a layout lacking both tvNote and tvRoll reports
    // only tvNote, because the search stops there.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
