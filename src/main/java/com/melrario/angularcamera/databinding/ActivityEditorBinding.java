/*
 * Holds typed references to the views of the activity_editor layout, so callers use fields instead
 * of repeated lookups. An instance comes from inflate, which builds the layout and hands its root
 * to bind, or from calling bind directly on a root that is already inflated. bind looks up twenty
 * ids in a fixed order and throws on the first one that is absent, so a returned instance never
 * has a null field. The adjustPanel and blurPanel entries are held as their own binding types
 * rather than as plain views.
 */
package com.melrario.angularcamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.cropper.CropImageView;
import com.dalsabex.rapid.views.RapidImageView;
import com.dalsabex.rapid.views.RapidRelativeLayout;
import com.melrario.angularcamera.R;

public final class ActivityEditorBinding implements ViewBinding {
  /**
   * The layout's top view, kept private and exposed only through getRoot; bind casts the root to
   * ConstraintLayout before storing it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Binding object built by LayoutAdjustPanelBinding.bind from the view with id adjustPanel;
   * blurPanel below is built the same way from its own id.
   */
  @NonNull
  public final LayoutAdjustPanelBinding adjustPanel;

  @NonNull
  public final LayoutBlurPanelBinding blurPanel;

  @NonNull
  public final FrameLayout containerEditor;

  @NonNull
  public final FrameLayout contentPanel;

  @NonNull
  public final ImageView ivApply;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RapidImageView ivBottomBar;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivDone;

  /**
   * Declared as CropImageView, so the view with id ivEditor must be that type, or the assignment
   * in bind throws ClassCastException.
   */
  @NonNull
  public final CropImageView ivEditor;

  @NonNull
  public final RecyclerView rvEdit;

  @NonNull
  public final RecyclerView rvEditContent;

  @NonNull
  public final SeekBar sbAdjust;

  @NonNull
  public final SeekBar sbArea;

  @NonNull
  public final SeekBar sbBlur;

  @NonNull
  public final SeekBar sbSize;

  @NonNull
  public final SeekBar sbVignette;

  @NonNull
  public final RapidRelativeLayout topPanel;

  @NonNull
  public final TextView tvEditContent;

  @NonNull
  public final TextView tvPreview;

  /**
   * Private, so every instance passes through bind, which has already checked each argument for
   * null; the constructor only stores them.
   */
  private ActivityEditorBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutAdjustPanelBinding adjustPanel, @NonNull LayoutBlurPanelBinding blurPanel,
      @NonNull FrameLayout containerEditor, @NonNull FrameLayout contentPanel,
      @NonNull ImageView ivApply, @NonNull ImageView ivBack, @NonNull RapidImageView ivBottomBar,
      @NonNull ImageView ivClose, @NonNull ImageView ivDone, @NonNull CropImageView ivEditor,
      @NonNull RecyclerView rvEdit, @NonNull RecyclerView rvEditContent, @NonNull SeekBar sbAdjust,
      @NonNull SeekBar sbArea, @NonNull SeekBar sbBlur, @NonNull SeekBar sbSize,
      @NonNull SeekBar sbVignette, @NonNull RapidRelativeLayout topPanel,
      @NonNull TextView tvEditContent, @NonNull TextView tvPreview) {
    this.rootView = rootView;
    this.adjustPanel = adjustPanel;
    this.blurPanel = blurPanel;
    this.containerEditor = containerEditor;
    this.contentPanel = contentPanel;
    this.ivApply = ivApply;
    this.ivBack = ivBack;
    this.ivBottomBar = ivBottomBar;
    this.ivClose = ivClose;
    this.ivDone = ivDone;
    this.ivEditor = ivEditor;
    this.rvEdit = rvEdit;
    this.rvEditContent = rvEditContent;
    this.sbAdjust = sbAdjust;
    this.sbArea = sbArea;
    this.sbBlur = sbBlur;
    this.sbSize = sbSize;
    this.sbVignette = sbVignette;
    this.topPanel = topPanel;
    this.tvEditContent = tvEditContent;
    this.tvPreview = tvPreview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): the root is created with no parent and is left
   * detached.
   */
  @NonNull
  public static ActivityEditorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the return value is the inflated root itself, which bind
    // needs, rather than the parent; the parent, when given, only supplies the root's layout
    // params.
    View root = inflater.inflate(R.layout.activity_editor, parent, false);
    // When attachToParent is true, parent must be non-null, or addView is called on null and
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditorBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; a break leaves it set to the id that failed, so the
    // error below names the first missing view.
    int id;
    // Labeled block: each failed lookup breaks out to the throw after the block, and only a pass
    // that finds all twenty views reaches the return inside.
    missingId: {
      // Lookups run in this order, so when several views are absent, only the first one in this
      // sequence is reported.
      id = R.id.adjustPanel;
      View adjustPanel = rootView.findViewById(id);
      if (adjustPanel == null) {
        break missingId;
      }
      LayoutAdjustPanelBinding binding_adjustPanel = LayoutAdjustPanelBinding.bind(adjustPanel);

      id = R.id.blurPanel;
      View blurPanel = rootView.findViewById(id);
      if (blurPanel == null) {
        break missingId;
      }
      LayoutBlurPanelBinding binding_blurPanel = LayoutBlurPanelBinding.bind(blurPanel);

      id = R.id.containerEditor;
      FrameLayout containerEditor = rootView.findViewById(id);
      if (containerEditor == null) {
        break missingId;
      }

      id = R.id.contentPanel;
      FrameLayout contentPanel = rootView.findViewById(id);
      if (contentPanel == null) {
        break missingId;
      }

      id = R.id.ivApply;
      ImageView ivApply = rootView.findViewById(id);
      if (ivApply == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivBottomBar;
      RapidImageView ivBottomBar = rootView.findViewById(id);
      if (ivBottomBar == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivDone;
      ImageView ivDone = rootView.findViewById(id);
      if (ivDone == null) {
        break missingId;
      }

      id = R.id.ivEditor;
      CropImageView ivEditor = rootView.findViewById(id);
      if (ivEditor == null) {
        break missingId;
      }

      id = R.id.rvEdit;
      RecyclerView rvEdit = rootView.findViewById(id);
      if (rvEdit == null) {
        break missingId;
      }

      id = R.id.rvEditContent;
      RecyclerView rvEditContent = rootView.findViewById(id);
      if (rvEditContent == null) {
        break missingId;
      }

      id = R.id.sbAdjust;
      SeekBar sbAdjust = rootView.findViewById(id);
      if (sbAdjust == null) {
        break missingId;
      }

      id = R.id.sbArea;
      SeekBar sbArea = rootView.findViewById(id);
      if (sbArea == null) {
        break missingId;
      }

      id = R.id.sbBlur;
      SeekBar sbBlur = rootView.findViewById(id);
      if (sbBlur == null) {
        break missingId;
      }

      id = R.id.sbSize;
      SeekBar sbSize = rootView.findViewById(id);
      if (sbSize == null) {
        break missingId;
      }

      id = R.id.sbVignette;
      SeekBar sbVignette = rootView.findViewById(id);
      if (sbVignette == null) {
        break missingId;
      }

      id = R.id.topPanel;
      RapidRelativeLayout topPanel = rootView.findViewById(id);
      if (topPanel == null) {
        break missingId;
      }

      id = R.id.tvEditContent;
      TextView tvEditContent = rootView.findViewById(id);
      if (tvEditContent == null) {
        break missingId;
      }

      id = R.id.tvPreview;
      TextView tvPreview = rootView.findViewById(id);
      if (tvPreview == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; any other root type throws
      // ClassCastException here, after every lookup has succeeded.
      return new ActivityEditorBinding((ConstraintLayout) rootView, binding_adjustPanel,
          binding_blurPanel, containerEditor, contentPanel, ivApply, ivBack, ivBottomBar, ivClose,
          ivDone, ivEditor, rvEdit, rvEditContent, sbAdjust, sbArea, sbBlur, sbSize, sbVignette,
          topPanel, tvEditContent, tvPreview);
    }
    // Reached only through a break. For example, if ivApply is absent, id still equals
    // R.id.ivApply, and the message is "Missing required view with ID:" followed by that id's
    // resource name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
