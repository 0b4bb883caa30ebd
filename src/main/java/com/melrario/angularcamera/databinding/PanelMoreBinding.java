/*
 * Binds the more panel layout: a LinearLayout root with four TextViews for focus, grid, sound and
 * timer. inflate builds the tree from R.layout.panel_more and passes the root to bind. bind
 * requires all four ids to resolve before returning the holder. parentPanel and getRoot return the
 * same root.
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

public final class PanelMoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed TextView despite the prefix, because bind assigns findViewById's result to TextView; the
   * layout's view with this id must be a TextView or a subclass of it.
   */
  @NonNull
  public final TextView ivFocus;

  @NonNull
  public final TextView ivGrid;

  @NonNull
  public final TextView ivSound;

  @NonNull
  public final TextView ivTimer;

  @NonNull
  public final LinearLayout parentPanel;

  private PanelMoreBinding(@NonNull LinearLayout rootView, @NonNull TextView ivFocus,
      @NonNull TextView ivGrid, @NonNull TextView ivSound, @NonNull TextView ivTimer,
      @NonNull LinearLayout parentPanel) {
    this.rootView = rootView;
    this.ivFocus = ivFocus;
    this.ivGrid = ivGrid;
    this.ivSound = ivSound;
    this.ivTimer = ivTimer;
    this.parentPanel = parentPanel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PanelMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating with attachToRoot false hands bind the layout root; attachToParent true then needs a
   * non-null parent for addView.
   */
  @NonNull
  public static PanelMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.panel_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PanelMoreBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go ivFocus, ivGrid, ivSound, ivTimer. For example, if only ivSound is absent, the
    // exception names ivSound and ivTimer is never searched.
    missingId: {
      id = R.id.ivFocus;
      TextView ivFocus = rootView.findViewById(id);
      if (ivFocus == null) {
        break missingId;
      }

      id = R.id.ivGrid;
      TextView ivGrid = rootView.findViewById(id);
      if (ivGrid == null) {
        break missingId;
      }

      id = R.id.ivSound;
      TextView ivSound = rootView.findViewById(id);
      if (ivSound == null) {
        break missingId;
      }

      id = R.id.ivTimer;
      TextView ivTimer = rootView.findViewById(id);
      if (ivTimer == null) {
        break missingId;
      }

      // parentPanel is the root cast, checked only after all four children resolve.
      LinearLayout parentPanel = (LinearLayout) rootView;

      return new PanelMoreBinding((LinearLayout) rootView, ivFocus, ivGrid, ivSound, ivTimer,
          parentPanel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
