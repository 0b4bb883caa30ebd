/*
 * Gives typed access to the views of the connection-details layout: a native ad block, traffic,
 * byte and duration text views, and an included action bar. The inflate methods build the view
 * tree from R.layout.activity_connection_details and pass it to bind. bind looks up each required
 * view by ID and hands them all to the private constructor, and the resulting object only holds
 * those references, with getRoot returning the top LinearLayout. If any ID is absent, bind throws
 * rather than returning a partly filled binding.
 */
package com.bradaza.hydraclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.bradaza.hydraclient.R;

/**
 * Each public field is a view found in the inflated layout by its ID; all fields are final and set
 * once in the constructor, so a binding never changes which views it points to.
 */
public final class ActivityConnectionDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView adAdvertiser;

  @NonNull
  public final TextView adAttribution;

  @NonNull
  public final TextView adBody;

  @NonNull
  public final Button adCallToAction;

  @NonNull
  public final TextView adHeadline;

  @NonNull
  public final ImageView adIcon;

  @NonNull
  public final MediaView adMedia;

  @NonNull
  public final RatingBar adStars;

  @NonNull
  public final NativeAdView adView;

  @NonNull
  public final TextView byteInTv;

  @NonNull
  public final TextView byteOutTv;

  @NonNull
  public final LinearLayout connectionInfoHolder;

  @NonNull
  public final TextView durationTv;

  @NonNull
  public final FrameLayout flNativeAds;

  @NonNull
  public final ImageView imgConnet;

  /**
   * A nested binding for the included action bar row, built by RowActionBarBinding.bind from the
   * view with ID include rather than held as a plain view.
   */
  @NonNull
  public final RowActionBarBinding include;

  @NonNull
  public final TextView lastPacketReceiveTv;

  @NonNull
  public final TextView traffic;

  /**
   * Private so instances come only from bind, which has already checked that every argument was
   * found in the layout.
   */
  private ActivityConnectionDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView adAdvertiser, @NonNull TextView adAttribution, @NonNull TextView adBody,
      @NonNull Button adCallToAction, @NonNull TextView adHeadline, @NonNull ImageView adIcon,
      @NonNull MediaView adMedia, @NonNull RatingBar adStars, @NonNull NativeAdView adView,
      @NonNull TextView byteInTv, @NonNull TextView byteOutTv,
      @NonNull LinearLayout connectionInfoHolder, @NonNull TextView durationTv,
      @NonNull FrameLayout flNativeAds, @NonNull ImageView imgConnet,
      @NonNull RowActionBarBinding include, @NonNull TextView lastPacketReceiveTv,
      @NonNull TextView traffic) {
    this.rootView = rootView;
    this.adAdvertiser = adAdvertiser;
    this.adAttribution = adAttribution;
    this.adBody = adBody;
    this.adCallToAction = adCallToAction;
    this.adHeadline = adHeadline;
    this.adIcon = adIcon;
    this.adMedia = adMedia;
    this.adStars = adStars;
    this.adView = adView;
    this.byteInTv = byteInTv;
    this.byteOutTv = byteOutTv;
    this.connectionInfoHolder = connectionInfoHolder;
    this.durationTv = durationTv;
    this.flNativeAds = flNativeAds;
    this.imgConnet = imgConnet;
    this.include = include;
    this.lastPacketReceiveTv = lastPacketReceiveTv;
    this.traffic = traffic;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConnectionDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConnectionDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is forced to false here and the root is added by hand below; passing parent
    // still lets the inflater build layout params for the root, and a true attachToParent needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_connection_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConnectionDetailsBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so after a failed lookup the code below the labeled
    // block knows which view was missing.
    int id;
    // Each failed findViewById breaks out of this labeled block, skipping the return and falling
    // through to the exception; the return inside runs only when every lookup has succeeded.
    missingId: {
      id = R.id.ad_advertiser;
      TextView adAdvertiser = rootView.findViewById(id);
      if (adAdvertiser == null) {
        break missingId;
      }

      id = R.id.ad_attribution;
      TextView adAttribution = rootView.findViewById(id);
      if (adAttribution == null) {
        break missingId;
      }

      id = R.id.ad_body;
      TextView adBody = rootView.findViewById(id);
      if (adBody == null) {
        break missingId;
      }

      id = R.id.ad_call_to_action;
      Button adCallToAction = rootView.findViewById(id);
      if (adCallToAction == null) {
        break missingId;
      }

      id = R.id.ad_headline;
      TextView adHeadline = rootView.findViewById(id);
      if (adHeadline == null) {
        break missingId;
      }

      id = R.id.ad_icon;
      ImageView adIcon = rootView.findViewById(id);
      if (adIcon == null) {
        break missingId;
      }

      id = R.id.ad_media;
      MediaView adMedia = rootView.findViewById(id);
      if (adMedia == null) {
        break missingId;
      }

      id = R.id.ad_stars;
      RatingBar adStars = rootView.findViewById(id);
      if (adStars == null) {
        break missingId;
      }

      id = R.id.ad_view;
      NativeAdView adView = rootView.findViewById(id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.byteInTv;
      TextView byteInTv = rootView.findViewById(id);
      if (byteInTv == null) {
        break missingId;
      }

      id = R.id.byteOutTv;
      TextView byteOutTv = rootView.findViewById(id);
      if (byteOutTv == null) {
        break missingId;
      }

      id = R.id.connectionInfoHolder;
      LinearLayout connectionInfoHolder = rootView.findViewById(id);
      if (connectionInfoHolder == null) {
        break missingId;
      }

      id = R.id.durationTv;
      TextView durationTv = rootView.findViewById(id);
      if (durationTv == null) {
        break missingId;
      }

      id = R.id.flNativeAds;
      FrameLayout flNativeAds = rootView.findViewById(id);
      if (flNativeAds == null) {
        break missingId;
      }

      id = R.id.img_connet;
      ImageView imgConnet = rootView.findViewById(id);
      if (imgConnet == null) {
        break missingId;
      }

      id = R.id.include;
      // Looked up as a plain View because the nested binding for the included layout is built from
      // it on the next step.
      View include = rootView.findViewById(id);
      if (include == null) {
        break missingId;
      }
      RowActionBarBinding binding_include = RowActionBarBinding.bind(include);

      id = R.id.lastPacketReceiveTv;
      TextView lastPacketReceiveTv = rootView.findViewById(id);
      if (lastPacketReceiveTv == null) {
        break missingId;
      }

      id = R.id.traffic;
      TextView traffic = rootView.findViewById(id);
      if (traffic == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout, matching the type of the
      // rootView field.
      return new ActivityConnectionDetailsBinding((LinearLayout) rootView, adAdvertiser,
          adAttribution, adBody, adCallToAction, adHeadline, adIcon, adMedia, adStars, adView,
          byteInTv, byteOutTv, connectionInfoHolder, durationTv, flNativeAds, imgConnet,
          binding_include, lastPacketReceiveTv, traffic);
    }
    // Turns the numeric ID into its full resource name (package, type and entry), so the exception
    // message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
