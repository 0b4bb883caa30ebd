/*
 * Holds typed references to the views of the activity_video_player layout so callers reach each
 * view through a field instead of a fresh lookup. Both inflate overloads build the view tree from
 * that layout and hand its root to bind, which finds each view by ID and passes them all to the
 * private constructor. Every view is required except ivBackward and ivForward, which may be absent
 * and then stay null. A missing required view ends the lookups at once and raises a
 * NullPointerException that names the resource. The root given to bind must itself be a
 * ConstraintLayout because bind casts it.
 */
package com.dalsabex.video_player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalsabex.video_player.R;

public final class ActivityVideoPlayerBinding implements ViewBinding {
  /**
   * Top of the inflated tree, returned by getRoot; every other field was found beneath it by ID.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bottomPanel;

  @NonNull
  public final HorizontalScrollView contentPanel;

  @NonNull
  public final FrameLayout gesturePanel;

  @NonNull
  public final ImageView ivAspectRatio;

  @NonNull
  public final ImageView ivBack;

  /**
   * Null when the bound layout has no view with this ID, so callers must check it before use.
   */
  @Nullable
  public final ImageView ivBackward;

  @NonNull
  public final ImageView ivExtra;

  /**
   * Null under the same condition as ivBackward and needs the same check.
   */
  @Nullable
  public final ImageView ivForward;

  @NonNull
  public final ImageView ivLock;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivMute;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final ImageView ivOrientation;

  @NonNull
  public final ImageView ivPlayPause;

  @NonNull
  public final ImageView ivPrev;

  @NonNull
  public final ImageView ivSpeed;

  @NonNull
  public final ImageView ivUnlock;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final ConstraintLayout topPanel;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvPercentage;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final VideoView videoView;

  /**
   * Private, so instances come only from bind, and the non-null fields have already passed bind's
   * checks.
   */
  private ActivityVideoPlayerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomPanel, @NonNull HorizontalScrollView contentPanel,
      @NonNull FrameLayout gesturePanel, @NonNull ImageView ivAspectRatio,
      @NonNull ImageView ivBack, @Nullable ImageView ivBackward, @NonNull ImageView ivExtra,
      @Nullable ImageView ivForward, @NonNull ImageView ivLock, @NonNull ImageView ivMore,
      @NonNull ImageView ivMute, @NonNull ImageView ivNext, @NonNull ImageView ivOrientation,
      @NonNull ImageView ivPlayPause, @NonNull ImageView ivPrev, @NonNull ImageView ivSpeed,
      @NonNull ImageView ivUnlock, @NonNull SeekBar seekBar, @NonNull ConstraintLayout topPanel,
      @NonNull TextView tvCount, @NonNull TextView tvDuration, @NonNull TextView tvPercentage,
      @NonNull TextView tvTitle, @NonNull VideoView videoView) {
    this.rootView = rootView;
    this.bottomPanel = bottomPanel;
    this.contentPanel = contentPanel;
    this.gesturePanel = gesturePanel;
    this.ivAspectRatio = ivAspectRatio;
    this.ivBack = ivBack;
    this.ivBackward = ivBackward;
    this.ivExtra = ivExtra;
    this.ivForward = ivForward;
    this.ivLock = ivLock;
    this.ivMore = ivMore;
    this.ivMute = ivMute;
    this.ivNext = ivNext;
    this.ivOrientation = ivOrientation;
    this.ivPlayPause = ivPlayPause;
    this.ivPrev = ivPrev;
    this.ivSpeed = ivSpeed;
    this.ivUnlock = ivUnlock;
    this.seekBar = seekBar;
    this.topPanel = topPanel;
    this.tvCount = tvCount;
    this.tvDuration = tvDuration;
    this.tvPercentage = tvPercentage;
    this.tvTitle = tvTitle;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root gets no layout parameters from a container and is not attached
   * anywhere.
   */
  @NonNull
  public static ActivityVideoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and attaches by hand afterwards, so root is the
    // layout's own root rather than the parent. With attachToParent true, parent must be non-null
    // or addView fails.
    View root = inflater.inflate(R.layout.activity_video_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Even a freshly inflated tree goes through bind, so the same required-view checks apply to
    // every path that creates a binding.
    return bind(root);
  }

  @NonNull
  public static ActivityVideoPlayerBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so after a break the error message names exactly the
    // view that was missing.
    int id;
    // Every failed required lookup breaks out of this labeled block; success returns from inside
    // it, so reaching the code after the block always means a required view was missing.
    missingId: {
      id = R.id.bottomPanel;
      ConstraintLayout bottomPanel = rootView.findViewById(id);
      if (bottomPanel == null) {
        break missingId;
      }

      id = R.id.contentPanel;
      HorizontalScrollView contentPanel = rootView.findViewById(id);
      if (contentPanel == null) {
        break missingId;
      }

      id = R.id.gesturePanel;
      FrameLayout gesturePanel = rootView.findViewById(id);
      if (gesturePanel == null) {
        break missingId;
      }

      id = R.id.ivAspectRatio;
      ImageView ivAspectRatio = rootView.findViewById(id);
      if (ivAspectRatio == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      // Optional view: may be absent from some layout variants
      ImageView ivBackward = rootView.findViewById(R.id.ivBackward);

      id = R.id.ivExtra;
      ImageView ivExtra = rootView.findViewById(id);
      if (ivExtra == null) {
        break missingId;
      }

      // Optional view: may be absent from some layout variants
      ImageView ivForward = rootView.findViewById(R.id.ivForward);

      id = R.id.ivLock;
      ImageView ivLock = rootView.findViewById(id);
      if (ivLock == null) {
        break missingId;
      }

      id = R.id.ivMore;
      ImageView ivMore = rootView.findViewById(id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.ivMute;
      ImageView ivMute = rootView.findViewById(id);
      if (ivMute == null) {
        break missingId;
      }

      id = R.id.ivNext;
      ImageView ivNext = rootView.findViewById(id);
      if (ivNext == null) {
        break missingId;
      }

      id = R.id.ivOrientation;
      ImageView ivOrientation = rootView.findViewById(id);
      if (ivOrientation == null) {
        break missingId;
      }

      id = R.id.ivPlayPause;
      ImageView ivPlayPause = rootView.findViewById(id);
      if (ivPlayPause == null) {
        break missingId;
      }

      id = R.id.ivPrev;
      ImageView ivPrev = rootView.findViewById(id);
      if (ivPrev == null) {
        break missingId;
      }

      id = R.id.ivSpeed;
      ImageView ivSpeed = rootView.findViewById(id);
      if (ivSpeed == null) {
        break missingId;
      }

      id = R.id.ivUnlock;
      ImageView ivUnlock = rootView.findViewById(id);
      if (ivUnlock == null) {
        break missingId;
      }

      id = R.id.seekBar;
      SeekBar seekBar = rootView.findViewById(id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.topPanel;
      ConstraintLayout topPanel = rootView.findViewById(id);
      if (topPanel == null) {
        break missingId;
      }

      id = R.id.tvCount;
      TextView tvCount = rootView.findViewById(id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tvDuration;
      TextView tvDuration = rootView.findViewById(id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tvPercentage;
      TextView tvPercentage = rootView.findViewById(id);
      if (tvPercentage == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.videoView;
      VideoView videoView = rootView.findViewById(id);
      if (videoView == null) {
        break missingId;
      }

      // Throws ClassCastException if the given root is any type other than ConstraintLayout, even
      // when all lookups succeeded.
      return new ActivityVideoPlayerBinding((ConstraintLayout) rootView, bottomPanel, contentPanel,
          gesturePanel, ivAspectRatio, ivBack, ivBackward, ivExtra, ivForward, ivLock, ivMore,
          ivMute, ivNext, ivOrientation, ivPlayPause, ivPrev, ivSpeed, ivUnlock, seekBar, topPanel,
          tvCount, tvDuration, tvPercentage, tvTitle, videoView);
    }
    // Turns the numeric ID into its package:type/entry resource name, so a failed seekBar lookup
    // is reported with the entry name seekBar instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null means no caller ever holds a binding with a required
    // field unset.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
