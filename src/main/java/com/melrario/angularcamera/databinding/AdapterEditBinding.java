/*
 * Wraps the adapter_edit layout so callers reach its root FrameLayout and six descendant views
 * through typed final fields instead of repeated lookups. Callers get an instance from inflate,
 * which inflates the layout and then delegates to bind, or they call bind directly on a view that
 * already holds this layout. bind resolves each child by id in a fixed order and stops at the
 * first one that is absent, naming it in the exception, so a returned binding never has a null
 * field.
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
import androidx.viewbinding.ViewBinding;

import com.melrario.angularcamera.R;

public final class AdapterEditBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivColorPalate;

  @NonNull
  public final ImageView ivDivider;

  @NonNull
  public final ImageView ivItem;

  @NonNull
  public final FrameLayout ivPanel;

  @NonNull
  public final ImageView ivSticker;

  @NonNull
  public final TextView tvItem;

  private AdapterEditBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivColorPalate,
      @NonNull ImageView ivDivider, @NonNull ImageView ivItem, @NonNull FrameLayout ivPanel,
      @NonNull ImageView ivSticker, @NonNull TextView tvItem) {
    this.rootView = rootView;
    this.ivColorPalate = ivColorPalate;
    this.ivDivider = ivDivider;
    this.ivItem = ivItem;
    this.ivPanel = ivPanel;
    this.ivSticker = ivSticker;
    this.tvItem = tvItem;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Overrides ViewBinding.getRoot with the narrower FrameLayout type; the value is the same view
    // that bind received.
    return rootView;
  }

  @NonNull
  public static AdapterEditBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives the inflated root no layout parameters from a container and leaves it
    // attached to nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater; the parent only supplies layout parameters,
    // and attaching happens in the next step, so a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.adapter_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterEditBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    missingId: {
      id = R.id.ivColorPalate;
      ImageView ivColorPalate = rootView.findViewById(id);
      if (ivColorPalate == null) {
        break missingId;
      }

      id = R.id.ivDivider;
      ImageView ivDivider = rootView.findViewById(id);
      if (ivDivider == null) {
        break missingId;
      }

      id = R.id.ivItem;
      ImageView ivItem = rootView.findViewById(id);
      if (ivItem == null) {
        break missingId;
      }

      id = R.id.ivPanel;
      FrameLayout ivPanel = rootView.findViewById(id);
      if (ivPanel == null) {
        break missingId;
      }

      id = R.id.ivSticker;
      ImageView ivSticker = rootView.findViewById(id);
      if (ivSticker == null) {
        break missingId;
      }

      id = R.id.tvItem;
      TextView tvItem = rootView.findViewById(id);
      if (tvItem == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a FrameLayout, even when all
      // six children were found.
      return new AdapterEditBinding((FrameLayout) rootView, ivColorPalate, ivDivider, ivItem,
          ivPanel, ivSticker, tvItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
