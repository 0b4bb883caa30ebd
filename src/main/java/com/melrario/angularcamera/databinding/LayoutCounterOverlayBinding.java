/*
 * Binds the counter overlay layout: a ConstraintLayout root with a single text view. inflate
 * creates the tree from R.layout.layout_counter_overlay, and bind checks tvCount before returning
 * the holder. bind can also wrap a tree inflated elsewhere.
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

public final class LayoutCounterOverlayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout parentPanel;

  @NonNull
  public final TextView tvCount;

  private LayoutCounterOverlayBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout parentPanel, @NonNull TextView tvCount) {
    this.rootView = rootView;
    this.parentPanel = parentPanel;
    this.tvCount = tvCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCounterOverlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is inflated without attaching so that bind gets the layout root, not parent;
   * attachToParent true then calls addView, so parent must be non-null.
   */
  @NonNull
  public static LayoutCounterOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_counter_overlay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCounterOverlayBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast comes before the lookup, so a root of another type fails with ClassCastException
      // even when tvCount exists.
      ConstraintLayout parentPanel = (ConstraintLayout) rootView;

      id = R.id.tvCount;
      TextView tvCount = rootView.findViewById(id);
      if (tvCount == null) {
        break missingId;
      }

      return new LayoutCounterOverlayBinding((ConstraintLayout) rootView, parentPanel, tvCount);
    }
    // tvCount is the only id assigned before the break, so the message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
