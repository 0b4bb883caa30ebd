/*
 * Binds the GPS overlay layout: a ConstraintLayout root holding a map image, a
 * FragmentContainerView, a FrameLayout, and text views for address, latitude and longitude.
 * inflate builds the tree from R.layout.layout_gps_overlay. bind checks six child ids in turn
 * before returning the holder. parentPanel and getRoot expose the same root object.
 */
package com.melrario.angularcamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.melrario.angularcamera.R;

public final class LayoutGpsOverlayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivMap;

  @NonNull
  public final FragmentContainerView map;

  @NonNull
  public final FrameLayout mapContainer;

  @NonNull
  public final ConstraintLayout parentPanel;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvLatitude;

  @NonNull
  public final TextView tvLongitude;

  private LayoutGpsOverlayBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivMap,
      @NonNull FragmentContainerView map, @NonNull FrameLayout mapContainer,
      @NonNull ConstraintLayout parentPanel, @NonNull TextView tvAddress,
      @NonNull TextView tvLatitude, @NonNull TextView tvLongitude) {
    this.rootView = rootView;
    this.ivMap = ivMap;
    this.map = map;
    this.mapContainer = mapContainer;
    this.parentPanel = parentPanel;
    this.tvAddress = tvAddress;
    this.tvLatitude = tvLatitude;
    this.tvLongitude = tvLongitude;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGpsOverlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating with attachToRoot false returns the layout root for bind while still using parent
   * for layout params; attaching afterwards requires a non-null parent.
   */
  @NonNull
  public static LayoutGpsOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_gps_overlay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGpsOverlayBinding bind(@NonNull View rootView) {
    int id;
    // Checks run ivMap, map, mapContainer, then the three text views; id keeps the failing one.
    // For example, a missing map leaves id at R.id.map and skips mapContainer and everything after
    // it.
    missingId: {
      id = R.id.ivMap;
      ImageView ivMap = rootView.findViewById(id);
      if (ivMap == null) {
        break missingId;
      }

      id = R.id.map;
      FragmentContainerView map = rootView.findViewById(id);
      if (map == null) {
        break missingId;
      }

      id = R.id.mapContainer;
      FrameLayout mapContainer = rootView.findViewById(id);
      if (mapContainer == null) {
        break missingId;
      }

      // The root cast sits between the lookups, so a wrong root type is hit only after the first
      // three ids resolve and before any text view is checked.
      ConstraintLayout parentPanel = (ConstraintLayout) rootView;

      id = R.id.tvAddress;
      TextView tvAddress = rootView.findViewById(id);
      if (tvAddress == null) {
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

      return new LayoutGpsOverlayBinding((ConstraintLayout) rootView, ivMap, map, mapContainer,
          parentPanel, tvAddress, tvLatitude, tvLongitude);
    }
    // getResourceName gives the package:type/entry form, so the message ends with id/ followed by
    // the entry name of the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
