/*
 * Binds the activity_settings layout to typed fields. inflate builds the tree and passes it to
 * bind, which checks 25 child ids one after another and either constructs the binding or throws
 * for the first id it cannot find. The ad_* views, adView and flNativeAds carry a native ad. The
 * tv*Title and tv* TextViews, topPanel and ivBack make up the rest of the screen. Unlike the
 * setting-home and start bindings, this one has no MediaView field, so ad code using it has no
 * media view to fill.
 */
package com.melrario.angularcamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.gms.ads.nativead.NativeAdView;
import com.melrario.angularcamera.R;

public final class ActivitySettingsBinding implements ViewBinding {
  /**
   * The root RelativeLayout, handed out by getRoot. bind casts the view it receives to this type.
   */
  @NonNull
  private final RelativeLayout rootView;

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
  public final RatingBar adStars;

  /**
   * NativeAdView container. The ad_* asset views are looked up from the root rather than from
   * inside this view.
   */
  @NonNull
  public final NativeAdView adView;

  @NonNull
  public final FrameLayout flNativeAds;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RelativeLayout topPanel;

  @NonNull
  public final TextView tvAzimuth;

  @NonNull
  public final TextView tvAzimuthTitle;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDateTimeTitle;

  @NonNull
  public final TextView tvFormat;

  @NonNull
  public final TextView tvGPS;

  @NonNull
  public final TextView tvGPSTitle;

  @NonNull
  public final TextView tvNote;

  @NonNull
  public final TextView tvNoteTitle;

  @NonNull
  public final TextView tvPreview;

  @NonNull
  public final TextView tvStorage;

  @NonNull
  public final TextView tvStorageTitle;

  @NonNull
  public final TextView tvUnitType;

  @NonNull
  public final TextView tvUnitTypeTitle;

  private ActivitySettingsBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView adAdvertiser, @NonNull TextView adAttribution, @NonNull TextView adBody,
      @NonNull Button adCallToAction, @NonNull TextView adHeadline, @NonNull ImageView adIcon,
      @NonNull RatingBar adStars, @NonNull NativeAdView adView, @NonNull FrameLayout flNativeAds,
      @NonNull ImageView ivBack, @NonNull RelativeLayout topPanel, @NonNull TextView tvAzimuth,
      @NonNull TextView tvAzimuthTitle, @NonNull TextView tvDate, @NonNull TextView tvDateTimeTitle,
      @NonNull TextView tvFormat, @NonNull TextView tvGPS, @NonNull TextView tvGPSTitle,
      @NonNull TextView tvNote, @NonNull TextView tvNoteTitle, @NonNull TextView tvPreview,
      @NonNull TextView tvStorage, @NonNull TextView tvStorageTitle, @NonNull TextView tvUnitType,
      @NonNull TextView tvUnitTypeTitle) {
    this.rootView = rootView;
    this.adAdvertiser = adAdvertiser;
    this.adAttribution = adAttribution;
    this.adBody = adBody;
    this.adCallToAction = adCallToAction;
    this.adHeadline = adHeadline;
    this.adIcon = adIcon;
    this.adStars = adStars;
    this.adView = adView;
    this.flNativeAds = flNativeAds;
    this.ivBack = ivBack;
    this.topPanel = topPanel;
    this.tvAzimuth = tvAzimuth;
    this.tvAzimuthTitle = tvAzimuthTitle;
    this.tvDate = tvDate;
    this.tvDateTimeTitle = tvDateTimeTitle;
    this.tvFormat = tvFormat;
    this.tvGPS = tvGPS;
    this.tvGPSTitle = tvGPSTitle;
    this.tvNote = tvNote;
    this.tvNoteTitle = tvNoteTitle;
    this.tvPreview = tvPreview;
    this.tvStorage = tvStorage;
    this.tvStorageTitle = tvStorageTitle;
    this.tvUnitType = tvUnitType;
    this.tvUnitTypeTitle = tvUnitTypeTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching. The root's layout params then come
    // only from the layout file itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach. Doing so would make it return the parent instead of
    // the layout root, and the RelativeLayout cast in bind would then see the wrong view.
    View root = inflater.inflate(R.layout.activity_settings, parent, false);
    // Attaching by hand happens only after inflation succeeds; bind still runs on the same root
    // afterwards.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The labeled block works as an early exit. Each lookup first assigns id, so whichever
    // findViewById returns null leaves that id behind for the error below. Adding a field means
    // adding a step here, a constructor parameter and an argument in the return, in matching
    // order.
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

      id = R.id.flNativeAds;
      FrameLayout flNativeAds = rootView.findViewById(id);
      if (flNativeAds == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      // topPanel is a RelativeLayout of its own, so the id in the layout must belong to a
      // RelativeLayout or a subclass of it.
      id = R.id.topPanel;
      RelativeLayout topPanel = rootView.findViewById(id);
      if (topPanel == null) {
        break missingId;
      }

      id = R.id.tvAzimuth;
      TextView tvAzimuth = rootView.findViewById(id);
      if (tvAzimuth == null) {
        break missingId;
      }

      id = R.id.tvAzimuthTitle;
      TextView tvAzimuthTitle = rootView.findViewById(id);
      if (tvAzimuthTitle == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvDateTimeTitle;
      TextView tvDateTimeTitle = rootView.findViewById(id);
      if (tvDateTimeTitle == null) {
        break missingId;
      }

      id = R.id.tvFormat;
      TextView tvFormat = rootView.findViewById(id);
      if (tvFormat == null) {
        break missingId;
      }

      id = R.id.tvGPS;
      TextView tvGPS = rootView.findViewById(id);
      if (tvGPS == null) {
        break missingId;
      }

      id = R.id.tvGPSTitle;
      TextView tvGPSTitle = rootView.findViewById(id);
      if (tvGPSTitle == null) {
        break missingId;
      }

      id = R.id.tvNote;
      TextView tvNote = rootView.findViewById(id);
      if (tvNote == null) {
        break missingId;
      }

      id = R.id.tvNoteTitle;
      TextView tvNoteTitle = rootView.findViewById(id);
      if (tvNoteTitle == null) {
        break missingId;
      }

      id = R.id.tvPreview;
      TextView tvPreview = rootView.findViewById(id);
      if (tvPreview == null) {
        break missingId;
      }

      id = R.id.tvStorage;
      TextView tvStorage = rootView.findViewById(id);
      if (tvStorage == null) {
        break missingId;
      }

      id = R.id.tvStorageTitle;
      TextView tvStorageTitle = rootView.findViewById(id);
      if (tvStorageTitle == null) {
        break missingId;
      }

      id = R.id.tvUnitType;
      TextView tvUnitType = rootView.findViewById(id);
      if (tvUnitType == null) {
        break missingId;
      }

      id = R.id.tvUnitTypeTitle;
      TextView tvUnitTypeTitle = rootView.findViewById(id);
      if (tvUnitTypeTitle == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, which is also the lookup order above.
      // All 25 are non-null at this point.
      return new ActivitySettingsBinding((RelativeLayout) rootView, adAdvertiser, adAttribution,
          adBody, adCallToAction, adHeadline, adIcon, adStars, adView, flNativeAds, ivBack,
          topPanel, tvAzimuth, tvAzimuthTitle, tvDate, tvDateTimeTitle, tvFormat, tvGPS,
          tvGPSTitle, tvNote, tvNoteTitle, tvPreview, tvStorage, tvStorageTitle, tvUnitType,
          tvUnitTypeTitle);
    }
    // Runs only after a break. Say tvNoteTitle is missing: id equals R.id.tvNoteTitle and the
    // thrown message ends with com.melrario.angularcamera:id/tvNoteTitle. getResourceName itself
    // throws if the id has no resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
