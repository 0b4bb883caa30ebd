/*
 * Binds the activity_map layout, which has a ConstraintLayout root, to typed fields for seven
 * EditTexts, five image views, a FragmentContainerView with id map, a RecyclerView, a ScrollView,
 * a Spinner, the top panel and the TextView tvInfo. Instances come from bind, either directly or
 * through inflate, which first creates the layout. bind walks eighteen ids in a fixed order and
 * throws NullPointerException naming the first one not found, so every field of a returned
 * instance is non-null. The root stays private behind getRoot.
 */
package com.melrario.angularcamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dalsabex.rapid.views.RapidImageView;
import com.dalsabex.rapid.views.RapidRelativeLayout;
import com.melrario.angularcamera.R;

public final class ActivityMapBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the EditText itself, so its text is read from the view when needed, not captured at
   * bind time.
   */
  @NonNull
  public final EditText etLatitude;

  @NonNull
  public final EditText etLine1;

  @NonNull
  public final EditText etLine2;

  @NonNull
  public final EditText etLine3;

  @NonNull
  public final EditText etLine4;

  @NonNull
  public final EditText etLongitude;

  @NonNull
  public final EditText etTitle;

  /**
   * ivAdd and ivBorder are RapidImageView, while ivBack, ivDone and ivPointer are plain ImageView;
   * each declared type must match the layout, or the assignment from findViewById throws
   * ClassCastException.
   */
  @NonNull
  public final RapidImageView ivAdd;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RapidImageView ivBorder;

  @NonNull
  public final ImageView ivDone;

  @NonNull
  public final ImageView ivPointer;

  /**
   * Only the container view is held; any fragment placed in it is not reached through this
   * binding.
   */
  @NonNull
  public final FragmentContainerView map;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final ScrollView scrollPanel;

  @NonNull
  public final Spinner spinner;

  @NonNull
  public final RapidRelativeLayout topPanel;

  @NonNull
  public final TextView tvInfo;

  /**
   * Private, so the only way to build an instance is through bind after all eighteen lookups
   * succeed; the arguments are stored as given.
   */
  private ActivityMapBinding(@NonNull ConstraintLayout rootView, @NonNull EditText etLatitude,
      @NonNull EditText etLine1, @NonNull EditText etLine2, @NonNull EditText etLine3,
      @NonNull EditText etLine4, @NonNull EditText etLongitude, @NonNull EditText etTitle,
      @NonNull RapidImageView ivAdd, @NonNull ImageView ivBack, @NonNull RapidImageView ivBorder,
      @NonNull ImageView ivDone, @NonNull ImageView ivPointer,
      @NonNull FragmentContainerView map, @NonNull RecyclerView rv,
      @NonNull ScrollView scrollPanel, @NonNull Spinner spinner,
      @NonNull RapidRelativeLayout topPanel, @NonNull TextView tvInfo) {
    this.rootView = rootView;
    this.etLatitude = etLatitude;
    this.etLine1 = etLine1;
    this.etLine2 = etLine2;
    this.etLine3 = etLine3;
    this.etLine4 = etLine4;
    this.etLongitude = etLongitude;
    this.etTitle = etTitle;
    this.ivAdd = ivAdd;
    this.ivBack = ivBack;
    this.ivBorder = ivBorder;
    this.ivDone = ivDone;
    this.ivPointer = ivPointer;
    this.map = map;
    this.rv = rv;
    this.scrollPanel = scrollPanel;
    this.spinner = spinner;
    this.topPanel = topPanel;
    this.tvInfo = tvInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMapBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent; nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the return value is the inflated root itself, which bind
    // requires; the parent, when given, only supplies layout params.
    View root = inflater.inflate(R.layout.activity_map, parent, false);
    // Requires a non-null parent; a null parent with true throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMapBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks to the throw after the block; only a full pass reaches the return.
    missingId: {
      id = R.id.etLatitude;
      EditText etLatitude = rootView.findViewById(id);
      if (etLatitude == null) {
        break missingId;
      }

      id = R.id.etLine1;
      EditText etLine1 = rootView.findViewById(id);
      if (etLine1 == null) {
        break missingId;
      }

      id = R.id.etLine2;
      EditText etLine2 = rootView.findViewById(id);
      if (etLine2 == null) {
        break missingId;
      }

      id = R.id.etLine3;
      EditText etLine3 = rootView.findViewById(id);
      if (etLine3 == null) {
        break missingId;
      }

      id = R.id.etLine4;
      EditText etLine4 = rootView.findViewById(id);
      if (etLine4 == null) {
        break missingId;
      }

      id = R.id.etLongitude;
      EditText etLongitude = rootView.findViewById(id);
      if (etLongitude == null) {
        break missingId;
      }

      id = R.id.etTitle;
      EditText etTitle = rootView.findViewById(id);
      if (etTitle == null) {
        break missingId;
      }

      id = R.id.ivAdd;
      RapidImageView ivAdd = rootView.findViewById(id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivBorder;
      RapidImageView ivBorder = rootView.findViewById(id);
      if (ivBorder == null) {
        break missingId;
      }

      id = R.id.ivDone;
      ImageView ivDone = rootView.findViewById(id);
      if (ivDone == null) {
        break missingId;
      }

      id = R.id.ivPointer;
      ImageView ivPointer = rootView.findViewById(id);
      if (ivPointer == null) {
        break missingId;
      }

      id = R.id.map;
      FragmentContainerView map = rootView.findViewById(id);
      if (map == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = rootView.findViewById(id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.scrollPanel;
      ScrollView scrollPanel = rootView.findViewById(id);
      if (scrollPanel == null) {
        break missingId;
      }

      id = R.id.spinner;
      Spinner spinner = rootView.findViewById(id);
      if (spinner == null) {
        break missingId;
      }

      id = R.id.topPanel;
      RapidRelativeLayout topPanel = rootView.findViewById(id);
      if (topPanel == null) {
        break missingId;
      }

      id = R.id.tvInfo;
      TextView tvInfo = rootView.findViewById(id);
      if (tvInfo == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top view is not a
      // ConstraintLayout.
      return new ActivityMapBinding((ConstraintLayout) rootView, etLatitude, etLine1, etLine2,
          etLine3, etLine4, etLongitude, etTitle, ivAdd, ivBack, ivBorder, ivDone, ivPointer, map,
          rv, scrollPanel, spinner, topPanel, tvInfo);
    }
    // For example, if etLine3 is absent, the block exits with id equal to R.id.etLine3, so the
    // message names that resource, and none of the later views are looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
