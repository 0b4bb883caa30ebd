/*
 * Binds the views of R.layout.row_action_bar to typed fields in the view-binding style. Both
 * inflate overloads end in bind, which looks up the four required ids in order and builds the
 * binding only when all are found. A missing id ends in a NullPointerException that names the
 * first missing resource.
 */
package com.bradaza.hydraclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bradaza.hydraclient.R;

/**
 * Binding for R.layout.row_action_bar: the header row llHeader with back, title and extra inside
 * the root LinearLayout.
 */
public final class RowActionBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgBackHydra;

  @NonNull
  public final ImageView imgExtraHydra;

  @NonNull
  public final LinearLayout llHeader;

  @NonNull
  public final TextView txtTitleActionBarHydra;

  private RowActionBarBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgBackHydra,
      @NonNull ImageView imgExtraHydra, @NonNull LinearLayout llHeader,
      @NonNull TextView txtTitleActionBarHydra) {
    this.rootView = rootView;
    this.imgBackHydra = imgBackHydra;
    this.imgExtraHydra = imgExtraHydra;
    this.llHeader = llHeader;
    this.txtTitleActionBarHydra = txtTitleActionBarHydra;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowActionBarBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have no parent to be resolved against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowActionBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the root afterwards, so the root view itself is always
    // what gets bound; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.row_action_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowActionBarBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labelled block with id still holding the id that
    // failed, which the message below uses.
    missingId: {
      id = R.id.img_back_hydra;
      ImageView imgBackHydra = rootView.findViewById(id);
      if (imgBackHydra == null) {
        break missingId;
      }

      id = R.id.img_extra_hydra;
      ImageView imgExtraHydra = rootView.findViewById(id);
      if (imgExtraHydra == null) {
        break missingId;
      }

      id = R.id.ll_header;
      LinearLayout llHeader = rootView.findViewById(id);
      if (llHeader == null) {
        break missingId;
      }

      id = R.id.txt_title_action_bar_hydra;
      TextView txtTitleActionBarHydra = rootView.findViewById(id);
      if (txtTitleActionBarHydra == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated root is not a LinearLayout.
      return new RowActionBarBinding((LinearLayout) rootView, imgBackHydra, imgExtraHydra,
          llHeader, txtTitleActionBarHydra);
    }
    // getResourceName gives the full "package:type/name" form of the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
