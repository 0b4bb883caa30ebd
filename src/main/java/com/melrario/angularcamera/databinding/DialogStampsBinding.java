/*
 * Gives typed, final references to the views of the dialog_stamps layout, whose root is a
 * RapidLinearLayout holding eleven ImageView fields. The inflate overloads build the layout,
 * optionally attach it to a parent and pass its root to bind. bind looks up each id beneath that
 * root in a fixed order and builds an instance only when none is missing. Otherwise it throws with
 * the resource name of the first id it could not find, and the fields never change once set.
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

public final class DialogStampsBinding implements ViewBinding {
  /**
   * The root passed to bind, cast to RapidLinearLayout there and returned with that type by
   * getRoot.
   */
  @NonNull
  private final RapidLinearLayout rootView;

  /**
   * The eleven image views are looked up in text order of their names, from ivAccuracy to ivRoll,
   * and that order decides which missing id is reported first.
   */
  @NonNull
  public final ImageView ivAccuracy;

  @NonNull
  public final ImageView ivAltitude;

  @NonNull
  public final ImageView ivAzimuth;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivDate;

  @NonNull
  public final ImageView ivDone;

  @NonNull
  public final ImageView ivLat;

  @NonNull
  public final ImageView ivLng;

  @NonNull
  public final ImageView ivNote;

  @NonNull
  public final ImageView ivPitch;

  @NonNull
  public final ImageView ivRoll;

  /**
   * Private, called only from bind with arguments in field order; all eleven views share the type
   * ImageView, so swapping two arguments would still compile.
   */
  private DialogStampsBinding(@NonNull RapidLinearLayout rootView, @NonNull ImageView ivAccuracy,
      @NonNull ImageView ivAltitude, @NonNull ImageView ivAzimuth, @NonNull ImageView ivClose,
      @NonNull ImageView ivDate, @NonNull ImageView ivDone, @NonNull ImageView ivLat,
      @NonNull ImageView ivLng, @NonNull ImageView ivNote, @NonNull ImageView ivPitch,
      @NonNull ImageView ivRoll) {
    this.rootView = rootView;
    this.ivAccuracy = ivAccuracy;
    this.ivAltitude = ivAltitude;
    this.ivAzimuth = ivAzimuth;
    this.ivClose = ivClose;
    this.ivDate = ivDate;
    this.ivDone = ivDone;
    this.ivLat = ivLat;
    this.ivLng = ivLng;
    this.ivNote = ivNote;
    this.ivPitch = ivPitch;
    this.ivRoll = ivRoll;
  }

  @Override
  @NonNull
  public RapidLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogStampsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the root gets no layout params from its layout_
    // attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogStampsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the dialog's own root; true would return parent, which bind
    // would then try to cast to RapidLinearLayout.
    View root = inflater.inflate(R.layout.dialog_stamps, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires a root that is a RapidLinearLayout and contains all eleven ids.
   */
  @NonNull
  public static DialogStampsBinding bind(@NonNull View rootView) {
    // Every view is required; the first one not found is reported by its resource name.
    int id;
    missingId: {
      // id is set before each lookup so that a break leaves it naming the view not found.
      id = R.id.ivAccuracy;
      ImageView ivAccuracy = rootView.findViewById(id);
      if (ivAccuracy == null) {
        break missingId;
      }

      id = R.id.ivAltitude;
      ImageView ivAltitude = rootView.findViewById(id);
      if (ivAltitude == null) {
        break missingId;
      }

      id = R.id.ivAzimuth;
      ImageView ivAzimuth = rootView.findViewById(id);
      if (ivAzimuth == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivDate;
      ImageView ivDate = rootView.findViewById(id);
      if (ivDate == null) {
        break missingId;
      }

      id = R.id.ivDone;
      ImageView ivDone = rootView.findViewById(id);
      if (ivDone == null) {
        break missingId;
      }

      id = R.id.ivLat;
      ImageView ivLat = rootView.findViewById(id);
      if (ivLat == null) {
        break missingId;
      }

      id = R.id.ivLng;
      ImageView ivLng = rootView.findViewById(id);
      if (ivLng == null) {
        break missingId;
      }

      id = R.id.ivNote;
      ImageView ivNote = rootView.findViewById(id);
      if (ivNote == null) {
        break missingId;
      }

      id = R.id.ivPitch;
      ImageView ivPitch = rootView.findViewById(id);
      if (ivPitch == null) {
        break missingId;
      }

      id = R.id.ivRoll;
      ImageView ivRoll = rootView.findViewById(id);
      if (ivRoll == null) {
        break missingId;
      }

      // The cast runs only after all lookups succeed; a root of another class fails here with
      // ClassCastException, not with the missing-view message.
      return new DialogStampsBinding((RapidLinearLayout) rootView, ivAccuracy, ivAltitude,
          ivAzimuth, ivClose, ivDate, ivDone, ivLat, ivLng, ivNote, ivPitch, ivRoll);
    }
    // Example: with ivNote missing, the eight lookups from ivAccuracy to ivLng succeed, the next
    // breaks with id holding R.id.ivNote, and the message ends in id/ivNote.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
