/*
 * Gives typed, final references to the views of the dialog_rate layout: a RapidConstraintLayout
 * content panel, three named image views, five image views s1 to s5 and a LinearLayout named
 * starPanel. inflate builds the layout, optionally attaches it and passes the root to bind. bind
 * looks up each id beneath that root and constructs an instance only when none is missing,
 * throwing with the first missing id's name otherwise.
 */
package com.melrario.angularcamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalsabex.rapid.views.RapidConstraintLayout;
import com.melrario.angularcamera.R;

public final class DialogRateBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A view under this id of another class fails with ClassCastException at the lookup in bind, not
   * with the missing-view message.
   */
  @NonNull
  public final RapidConstraintLayout contentPanel;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final ImageView ivRate;

  @NonNull
  public final ImageView ivRateGIF;

  /**
   * s1 to s5 are separate fields bound one by one in that order; nothing here groups them into an
   * array or links them to starPanel.
   */
  @NonNull
  public final ImageView s1;

  @NonNull
  public final ImageView s2;

  @NonNull
  public final ImageView s3;

  @NonNull
  public final ImageView s4;

  @NonNull
  public final ImageView s5;

  @NonNull
  public final LinearLayout starPanel;

  private DialogRateBinding(@NonNull RelativeLayout rootView,
      @NonNull RapidConstraintLayout contentPanel, @NonNull ImageView ivCancel,
      @NonNull ImageView ivRate, @NonNull ImageView ivRateGIF, @NonNull ImageView s1,
      @NonNull ImageView s2, @NonNull ImageView s3, @NonNull ImageView s4, @NonNull ImageView s5,
      @NonNull LinearLayout starPanel) {
    this.rootView = rootView;
    this.contentPanel = contentPanel;
    this.ivCancel = ivCancel;
    this.ivRate = ivRate;
    this.ivRateGIF = ivRateGIF;
    this.s1 = s1;
    this.s2 = s2;
    this.s3 = s3;
    this.s4 = s4;
    this.s5 = s5;
    this.starPanel = starPanel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the dialog's own root; true would return parent, which bind
    // would then try to cast to RelativeLayout.
    View root = inflater.inflate(R.layout.dialog_rate, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires a root that is a RelativeLayout and contains all ten ids; the root's type is checked
   * only by the cast after every lookup passes.
   */
  @NonNull
  public static DialogRateBinding bind(@NonNull View rootView) {
    // Every view is required; the first one not found is reported by its resource name.
    int id;
    missingId: {
      id = R.id.contentPanel;
      RapidConstraintLayout contentPanel = rootView.findViewById(id);
      if (contentPanel == null) {
        break missingId;
      }

      id = R.id.ivCancel;
      ImageView ivCancel = rootView.findViewById(id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.ivRate;
      ImageView ivRate = rootView.findViewById(id);
      if (ivRate == null) {
        break missingId;
      }

      id = R.id.ivRateGIF;
      ImageView ivRateGIF = rootView.findViewById(id);
      if (ivRateGIF == null) {
        break missingId;
      }

      id = R.id.s1;
      ImageView s1 = rootView.findViewById(id);
      if (s1 == null) {
        break missingId;
      }

      id = R.id.s2;
      ImageView s2 = rootView.findViewById(id);
      if (s2 == null) {
        break missingId;
      }

      id = R.id.s3;
      ImageView s3 = rootView.findViewById(id);
      if (s3 == null) {
        break missingId;
      }

      id = R.id.s4;
      ImageView s4 = rootView.findViewById(id);
      if (s4 == null) {
        break missingId;
      }

      id = R.id.s5;
      ImageView s5 = rootView.findViewById(id);
      if (s5 == null) {
        break missingId;
      }

      id = R.id.starPanel;
      LinearLayout starPanel = rootView.findViewById(id);
      if (starPanel == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned non-null, so every field of the new instance is
      // set.
      return new DialogRateBinding((RelativeLayout) rootView, contentPanel, ivCancel, ivRate,
          ivRateGIF, s1, s2, s3, s4, s5, starPanel);
    }
    // Reached only through a break; with s4 missing, the lookups up to s3 succeed, id holds
    // R.id.s4, and the message ends in id/s4.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
