/*
 * Wraps the adjust panel layout. inflate builds the view tree from R.layout.layout_adjust_panel
 * and hands its root to bind. bind looks up the four image views by id and packs them with the
 * root into a holder of final fields. bind can also be called on its own for a tree inflated
 * elsewhere. getRoot and parentPanel return the same RapidLinearLayout object.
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

public final class LayoutAdjustPanelBinding implements ViewBinding {
  @NonNull
  private final RapidLinearLayout rootView;

  @NonNull
  public final ImageView ivBrightness;

  @NonNull
  public final ImageView ivContrast;

  @NonNull
  public final ImageView ivHue;

  @NonNull
  public final ImageView ivSaturation;

  /**
   * Same object as rootView, because bind casts the layout root itself instead of searching for a
   * child.
   */
  @NonNull
  public final RapidLinearLayout parentPanel;

  private LayoutAdjustPanelBinding(@NonNull RapidLinearLayout rootView,
      @NonNull ImageView ivBrightness, @NonNull ImageView ivContrast, @NonNull ImageView ivHue,
      @NonNull ImageView ivSaturation, @NonNull RapidLinearLayout parentPanel) {
    this.rootView = rootView;
    this.ivBrightness = ivBrightness;
    this.ivContrast = ivContrast;
    this.ivHue = ivHue;
    this.ivSaturation = ivSaturation;
    this.parentPanel = parentPanel;
  }

  @Override
  @NonNull
  public RapidLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAdjustPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false so the inflater returns the layout root rather than parent,
   * then attaches it by hand; passing attachToParent true therefore needs a non-null parent.
   */
  @NonNull
  public static LayoutAdjustPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_adjust_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAdjustPanelBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the last id looked up, so a break reports the first missing view. For
    // example, if ivContrast is absent, the exception names R.id.ivContrast and ivHue is never
    // searched.
    missingId: {
      id = R.id.ivBrightness;
      ImageView ivBrightness = rootView.findViewById(id);
      if (ivBrightness == null) {
        break missingId;
      }

      id = R.id.ivContrast;
      ImageView ivContrast = rootView.findViewById(id);
      if (ivContrast == null) {
        break missingId;
      }

      id = R.id.ivHue;
      ImageView ivHue = rootView.findViewById(id);
      if (ivHue == null) {
        break missingId;
      }

      id = R.id.ivSaturation;
      ImageView ivSaturation = rootView.findViewById(id);
      if (ivSaturation == null) {
        break missingId;
      }

      // The cast runs only after all four lookups succeed, so a missing id is reported before a
      // wrong root type could raise ClassCastException.
      RapidLinearLayout parentPanel = (RapidLinearLayout) rootView;

      return new LayoutAdjustPanelBinding((RapidLinearLayout) rootView, ivBrightness, ivContrast,
          ivHue, ivSaturation, parentPanel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
