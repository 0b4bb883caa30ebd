/*
 * Wraps the adapter_map layout, whose root is a RelativeLayout, exposing that root and seven other
 * views as typed final fields. inflate builds the view tree from the layout and hands its root to
 * bind; bind can also be called on a view that already has this layout. Lookups run in field
 * order, and the first absent id ends the build with a NullPointerException naming that id, so a
 * caller gets either every field set or no binding at all.
 */
package com.melrario.angularcamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.melrario.angularcamera.R;

public final class AdapterMapBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout contentPanel;

  @NonNull
  public final ImageView ivBorder;

  @NonNull
  public final ImageView ivMap;

  @NonNull
  public final RelativeLayout parentPanel;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvLatitude;

  @NonNull
  public final TextView tvLongitude;

  @NonNull
  public final TextView tvTitle;

  private AdapterMapBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout contentPanel, @NonNull ImageView ivBorder,
      @NonNull ImageView ivMap, @NonNull RelativeLayout parentPanel, @NonNull TextView tvAddress,
      @NonNull TextView tvLatitude, @NonNull TextView tvLongitude, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.contentPanel = contentPanel;
    this.ivBorder = ivBorder;
    this.ivMap = ivMap;
    this.parentPanel = parentPanel;
    this.tvAddress = tvAddress;
    this.tvLatitude = tvLatitude;
    this.tvLongitude = tvLongitude;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterMapBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no container: no parent layout parameters and nothing attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_map, parent, false);
    if (attachToParent) {
      // Adding the view here, rather than letting the inflater attach it, keeps the returned root
      // equal to the layout's root; with a true flag and a null parent this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterMapBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    missingId: {
      id = R.id.contentPanel;
      ConstraintLayout contentPanel = rootView.findViewById(id);
      if (contentPanel == null) {
        break missingId;
      }

      id = R.id.ivBorder;
      ImageView ivBorder = rootView.findViewById(id);
      if (ivBorder == null) {
        break missingId;
      }

      id = R.id.ivMap;
      ImageView ivMap = rootView.findViewById(id);
      if (ivMap == null) {
        break missingId;
      }

      // parentPanel is the root itself rather than a separate lookup, so it can never be missing
      // and is the same object getRoot returns; if the root is not a RelativeLayout, this cast
      // throws ClassCastException before the later lookups run.
      RelativeLayout parentPanel = (RelativeLayout) rootView;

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

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new AdapterMapBinding((RelativeLayout) rootView, contentPanel, ivBorder, ivMap,
          parentPanel, tvAddress, tvLatitude, tvLongitude, tvTitle);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the message names
    // the view rather than showing a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
