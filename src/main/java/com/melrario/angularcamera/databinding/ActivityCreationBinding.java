/*
 * Gives typed access to the views of the creation screen layout. inflate builds the
 * activity_creation view tree and passes its root to bind. bind looks up nine required child views
 * in field order and passes them, together with the root, to the private constructor. If any
 * lookup fails, an exception names the first ID that was not found.
 */
package com.melrario.angularcamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dalsabex.rapid.views.RapidImageView;
import com.dalsabex.rapid.views.RapidRelativeLayout;
import com.melrario.angularcamera.R;

public final class ActivityCreationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout adViewContainer;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout layADs;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final RapidRelativeLayout topPanel;

  @NonNull
  public final RapidImageView tvPhoto;

  @NonNull
  public final TextView tvPreview;

  @NonNull
  public final RapidImageView tvVideo;

  @NonNull
  public final TextView tvWarn;

  /**
   * Reachable only from bind, which has already confirmed that every argument is non-null.
   */
  private ActivityCreationBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout adViewContainer, @NonNull ImageView ivBack, @NonNull LinearLayout layADs,
      @NonNull RecyclerView rv, @NonNull RapidRelativeLayout topPanel,
      @NonNull RapidImageView tvPhoto, @NonNull TextView tvPreview, @NonNull RapidImageView tvVideo,
      @NonNull TextView tvWarn) {
    this.rootView = rootView;
    this.adViewContainer = adViewContainer;
    this.ivBack = ivBack;
    this.layADs = layADs;
    this.rv = rv;
    this.topPanel = topPanel;
    this.tvPhoto = tvPhoto;
    this.tvPreview = tvPreview;
    this.tvVideo = tvVideo;
    this.tvWarn = tvWarn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches to the parent here. The root is added by hand instead, so bind
    // searches the layout root rather than the parent. When attachToParent is true, parent must be
    // non-null.
    View root = inflater.inflate(R.layout.activity_creation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup first records its ID in id. That lets the code after the block report exactly
    // which view ended binding.
    missingId: {
      id = R.id.ad_view_container;
      FrameLayout adViewContainer = rootView.findViewById(id);
      if (adViewContainer == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.layADs;
      LinearLayout layADs = rootView.findViewById(id);
      if (layADs == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = rootView.findViewById(id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.topPanel;
      RapidRelativeLayout topPanel = rootView.findViewById(id);
      if (topPanel == null) {
        break missingId;
      }

      id = R.id.tvPhoto;
      RapidImageView tvPhoto = rootView.findViewById(id);
      if (tvPhoto == null) {
        break missingId;
      }

      id = R.id.tvPreview;
      TextView tvPreview = rootView.findViewById(id);
      if (tvPreview == null) {
        break missingId;
      }

      id = R.id.tvVideo;
      RapidImageView tvVideo = rootView.findViewById(id);
      if (tvVideo == null) {
        break missingId;
      }

      id = R.id.tvWarn;
      TextView tvWarn = rootView.findViewById(id);
      if (tvWarn == null) {
        break missingId;
      }

      // Casting the root to RelativeLayout fails with ClassCastException if the layout's top
      // element has a different type.
      return new ActivityCreationBinding((RelativeLayout) rootView, adViewContainer, ivBack, layADs,
          rv, topPanel, tvPhoto, tvPreview, tvVideo, tvWarn);
    }
    // For example, if rv is absent, id holds R.id.rv and the message names that resource, in the
    // form package:id/rv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
