/*
 * Gives typed, final references to the views of the dialog_format layout: a note field, twenty
 * numbered radio buttons, twelve named radio buttons, five radio groups and three text views. Both
 * inflate overloads inflate the layout and pass its root to bind, and bind can also be called
 * directly on a root inflated elsewhere. bind looks up every view by id beneath that root and
 * stops at the first lookup that returns null. Only when all succeed does it cast the root and
 * call the private constructor, so an instance holds views from one tree and never changes after
 * construction.
 */
package com.melrario.angularcamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melrario.angularcamera.R;

/**
 * Implementing ViewBinding lets code that only knows the interface reach the root through getRoot,
 * while each view is exposed as a public final field.
 */
public final class DialogFormatBinding implements ViewBinding {
  /**
   * The root passed to bind, narrowed to FrameLayout by the cast there; kept private and exposed
   * only through getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EditText etNote;

  /**
   * rb0 to rb19 are bound only by their ids, and nothing in this class ties a button to a group;
   * bind searches them in text order of their names, so rb10 to rb19 are looked up before rb2.
   */
  @NonNull
  public final RadioButton rb0;

  @NonNull
  public final RadioButton rb1;

  @NonNull
  public final RadioButton rb10;

  @NonNull
  public final RadioButton rb11;

  @NonNull
  public final RadioButton rb12;

  @NonNull
  public final RadioButton rb13;

  @NonNull
  public final RadioButton rb14;

  @NonNull
  public final RadioButton rb15;

  @NonNull
  public final RadioButton rb16;

  @NonNull
  public final RadioButton rb17;

  @NonNull
  public final RadioButton rb18;

  @NonNull
  public final RadioButton rb19;

  @NonNull
  public final RadioButton rb2;

  @NonNull
  public final RadioButton rb3;

  @NonNull
  public final RadioButton rb4;

  @NonNull
  public final RadioButton rb5;

  @NonNull
  public final RadioButton rb6;

  @NonNull
  public final RadioButton rb7;

  @NonNull
  public final RadioButton rb8;

  @NonNull
  public final RadioButton rb9;

  @NonNull
  public final RadioButton rbAzimuthDegree;

  @NonNull
  public final RadioButton rbAzimuthDegreeDirection;

  @NonNull
  public final RadioButton rbAzimuthDirection;

  @NonNull
  public final RadioButton rbDaily;

  @NonNull
  public final RadioButton rbGPSDegrees;

  @NonNull
  public final RadioButton rbGPSMinutes;

  @NonNull
  public final RadioButton rbGPSSeconds;

  @NonNull
  public final RadioButton rbImperial;

  @NonNull
  public final RadioButton rbMetric;

  @NonNull
  public final RadioButton rbMonthly;

  @NonNull
  public final RadioButton rbNone;

  @NonNull
  public final RadioButton rbYearly;

  /**
   * A group's getCheckedRadioButtonId returns the id of its checked child, or -1 when none is
   * checked, so callers can compare it with the ids of the buttons above.
   */
  @NonNull
  public final RadioGroup rgAzimuth;

  @NonNull
  public final RadioGroup rgDateTime;

  @NonNull
  public final RadioGroup rgGPS;

  @NonNull
  public final RadioGroup rgStorage;

  @NonNull
  public final RadioGroup rgUnit;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvStorageLocation;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so bind is the only way to build an instance, and only after every view is known to
   * be non-null. Most parameters share the type RadioButton, so swapping two arguments in bind's
   * call would still compile; the order there must match this list.
   */
  private DialogFormatBinding(@NonNull FrameLayout rootView, @NonNull EditText etNote,
      @NonNull RadioButton rb0, @NonNull RadioButton rb1, @NonNull RadioButton rb10,
      @NonNull RadioButton rb11, @NonNull RadioButton rb12, @NonNull RadioButton rb13,
      @NonNull RadioButton rb14, @NonNull RadioButton rb15, @NonNull RadioButton rb16,
      @NonNull RadioButton rb17, @NonNull RadioButton rb18, @NonNull RadioButton rb19,
      @NonNull RadioButton rb2, @NonNull RadioButton rb3, @NonNull RadioButton rb4,
      @NonNull RadioButton rb5, @NonNull RadioButton rb6, @NonNull RadioButton rb7,
      @NonNull RadioButton rb8, @NonNull RadioButton rb9, @NonNull RadioButton rbAzimuthDegree,
      @NonNull RadioButton rbAzimuthDegreeDirection, @NonNull RadioButton rbAzimuthDirection,
      @NonNull RadioButton rbDaily, @NonNull RadioButton rbGPSDegrees,
      @NonNull RadioButton rbGPSMinutes, @NonNull RadioButton rbGPSSeconds,
      @NonNull RadioButton rbImperial, @NonNull RadioButton rbMetric, @NonNull RadioButton rbMonthly,
      @NonNull RadioButton rbNone, @NonNull RadioButton rbYearly, @NonNull RadioGroup rgAzimuth,
      @NonNull RadioGroup rgDateTime, @NonNull RadioGroup rgGPS, @NonNull RadioGroup rgStorage,
      @NonNull RadioGroup rgUnit, @NonNull TextView tvSave, @NonNull TextView tvStorageLocation,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.etNote = etNote;
    this.rb0 = rb0;
    this.rb1 = rb1;
    this.rb10 = rb10;
    this.rb11 = rb11;
    this.rb12 = rb12;
    this.rb13 = rb13;
    this.rb14 = rb14;
    this.rb15 = rb15;
    this.rb16 = rb16;
    this.rb17 = rb17;
    this.rb18 = rb18;
    this.rb19 = rb19;
    this.rb2 = rb2;
    this.rb3 = rb3;
    this.rb4 = rb4;
    this.rb5 = rb5;
    this.rb6 = rb6;
    this.rb7 = rb7;
    this.rb8 = rb8;
    this.rb9 = rb9;
    this.rbAzimuthDegree = rbAzimuthDegree;
    this.rbAzimuthDegreeDirection = rbAzimuthDegreeDirection;
    this.rbAzimuthDirection = rbAzimuthDirection;
    this.rbDaily = rbDaily;
    this.rbGPSDegrees = rbGPSDegrees;
    this.rbGPSMinutes = rbGPSMinutes;
    this.rbGPSSeconds = rbGPSSeconds;
    this.rbImperial = rbImperial;
    this.rbMetric = rbMetric;
    this.rbMonthly = rbMonthly;
    this.rbNone = rbNone;
    this.rbYearly = rbYearly;
    this.rgAzimuth = rgAzimuth;
    this.rgDateTime = rgDateTime;
    this.rgGPS = rgGPS;
    this.rgStorage = rgStorage;
    this.rgUnit = rgUnit;
    this.tvSave = tvSave;
    this.tvStorageLocation = tvStorageLocation;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns the same view bind received, typed as FrameLayout so callers need no cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, LayoutInflater builds no layout params for the root from its layout_
   * attributes.
   */
  @NonNull
  public static DialogFormatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFormatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching the root itself, so this returns the dialog's own
    // root; with true it would return parent, which bind would then try to cast to FrameLayout.
    View root = inflater.inflate(R.layout.dialog_format, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any root that contains all forty-one ids, but the root itself must be a FrameLayout
   * for the final cast.
   */
  @NonNull
  public static DialogFormatBinding bind(@NonNull View rootView) {
    // Every view is required; the first one not found is reported by its resource name.
    int id;
    // Each failed lookup leaves the labeled block with break, skipping the return and landing on
    // the throw below; a full pass returns from inside the block, so the throw is reached only
    // through a break.
    missingId: {
      // id is set before each lookup so that, when a break fires, it still names the view that was
      // not found.
      id = R.id.etNote;
      // findViewById checks the root and all its descendants and returns the first match; the
      // result is cast to the local's type, so a view of another class under this id throws
      // ClassCastException rather than breaking.
      EditText etNote = rootView.findViewById(id);
      if (etNote == null) {
        break missingId;
      }

      id = R.id.rb0;
      RadioButton rb0 = rootView.findViewById(id);
      if (rb0 == null) {
        break missingId;
      }

      id = R.id.rb1;
      RadioButton rb1 = rootView.findViewById(id);
      if (rb1 == null) {
        break missingId;
      }

      id = R.id.rb10;
      RadioButton rb10 = rootView.findViewById(id);
      if (rb10 == null) {
        break missingId;
      }

      id = R.id.rb11;
      RadioButton rb11 = rootView.findViewById(id);
      if (rb11 == null) {
        break missingId;
      }

      id = R.id.rb12;
      RadioButton rb12 = rootView.findViewById(id);
      if (rb12 == null) {
        break missingId;
      }

      id = R.id.rb13;
      RadioButton rb13 = rootView.findViewById(id);
      if (rb13 == null) {
        break missingId;
      }

      id = R.id.rb14;
      RadioButton rb14 = rootView.findViewById(id);
      if (rb14 == null) {
        break missingId;
      }

      id = R.id.rb15;
      RadioButton rb15 = rootView.findViewById(id);
      if (rb15 == null) {
        break missingId;
      }

      id = R.id.rb16;
      RadioButton rb16 = rootView.findViewById(id);
      if (rb16 == null) {
        break missingId;
      }

      id = R.id.rb17;
      RadioButton rb17 = rootView.findViewById(id);
      if (rb17 == null) {
        break missingId;
      }

      id = R.id.rb18;
      RadioButton rb18 = rootView.findViewById(id);
      if (rb18 == null) {
        break missingId;
      }

      id = R.id.rb19;
      RadioButton rb19 = rootView.findViewById(id);
      if (rb19 == null) {
        break missingId;
      }

      // Example: with rb2 absent from the layout, the thirteen lookups for etNote, rb0, rb1 and
      // rb10 to rb19 succeed, this one returns null, and id still holds R.id.rb2.
      id = R.id.rb2;
      RadioButton rb2 = rootView.findViewById(id);
      if (rb2 == null) {
        break missingId;
      }

      id = R.id.rb3;
      RadioButton rb3 = rootView.findViewById(id);
      if (rb3 == null) {
        break missingId;
      }

      id = R.id.rb4;
      RadioButton rb4 = rootView.findViewById(id);
      if (rb4 == null) {
        break missingId;
      }

      id = R.id.rb5;
      RadioButton rb5 = rootView.findViewById(id);
      if (rb5 == null) {
        break missingId;
      }

      id = R.id.rb6;
      RadioButton rb6 = rootView.findViewById(id);
      if (rb6 == null) {
        break missingId;
      }

      id = R.id.rb7;
      RadioButton rb7 = rootView.findViewById(id);
      if (rb7 == null) {
        break missingId;
      }

      id = R.id.rb8;
      RadioButton rb8 = rootView.findViewById(id);
      if (rb8 == null) {
        break missingId;
      }

      id = R.id.rb9;
      RadioButton rb9 = rootView.findViewById(id);
      if (rb9 == null) {
        break missingId;
      }

      id = R.id.rbAzimuthDegree;
      RadioButton rbAzimuthDegree = rootView.findViewById(id);
      if (rbAzimuthDegree == null) {
        break missingId;
      }

      id = R.id.rbAzimuthDegreeDirection;
      RadioButton rbAzimuthDegreeDirection = rootView.findViewById(id);
      if (rbAzimuthDegreeDirection == null) {
        break missingId;
      }

      id = R.id.rbAzimuthDirection;
      RadioButton rbAzimuthDirection = rootView.findViewById(id);
      if (rbAzimuthDirection == null) {
        break missingId;
      }

      id = R.id.rbDaily;
      RadioButton rbDaily = rootView.findViewById(id);
      if (rbDaily == null) {
        break missingId;
      }

      id = R.id.rbGPSDegrees;
      RadioButton rbGPSDegrees = rootView.findViewById(id);
      if (rbGPSDegrees == null) {
        break missingId;
      }

      id = R.id.rbGPSMinutes;
      RadioButton rbGPSMinutes = rootView.findViewById(id);
      if (rbGPSMinutes == null) {
        break missingId;
      }

      id = R.id.rbGPSSeconds;
      RadioButton rbGPSSeconds = rootView.findViewById(id);
      if (rbGPSSeconds == null) {
        break missingId;
      }

      id = R.id.rbImperial;
      RadioButton rbImperial = rootView.findViewById(id);
      if (rbImperial == null) {
        break missingId;
      }

      id = R.id.rbMetric;
      RadioButton rbMetric = rootView.findViewById(id);
      if (rbMetric == null) {
        break missingId;
      }

      id = R.id.rbMonthly;
      RadioButton rbMonthly = rootView.findViewById(id);
      if (rbMonthly == null) {
        break missingId;
      }

      id = R.id.rbNone;
      RadioButton rbNone = rootView.findViewById(id);
      if (rbNone == null) {
        break missingId;
      }

      id = R.id.rbYearly;
      RadioButton rbYearly = rootView.findViewById(id);
      if (rbYearly == null) {
        break missingId;
      }

      // Groups are looked up separately from the buttons, so finding a button here does not show
      // that it sits inside any of these groups.
      id = R.id.rgAzimuth;
      RadioGroup rgAzimuth = rootView.findViewById(id);
      if (rgAzimuth == null) {
        break missingId;
      }

      id = R.id.rgDateTime;
      RadioGroup rgDateTime = rootView.findViewById(id);
      if (rgDateTime == null) {
        break missingId;
      }

      id = R.id.rgGPS;
      RadioGroup rgGPS = rootView.findViewById(id);
      if (rgGPS == null) {
        break missingId;
      }

      id = R.id.rgStorage;
      RadioGroup rgStorage = rootView.findViewById(id);
      if (rgStorage == null) {
        break missingId;
      }

      id = R.id.rgUnit;
      RadioGroup rgUnit = rootView.findViewById(id);
      if (rgUnit == null) {
        break missingId;
      }

      id = R.id.tvSave;
      TextView tvSave = rootView.findViewById(id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.tvStorageLocation;
      TextView tvStorageLocation = rootView.findViewById(id);
      if (tvStorageLocation == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast runs only after all lookups succeed; a root that is not a FrameLayout fails here
      // with ClassCastException, not with the missing-view message.
      return new DialogFormatBinding((FrameLayout) rootView, etNote, rb0, rb1, rb10, rb11, rb12,
          rb13, rb14, rb15, rb16, rb17, rb18, rb19, rb2, rb3, rb4, rb5, rb6, rb7, rb8, rb9,
          rbAzimuthDegree, rbAzimuthDegreeDirection, rbAzimuthDirection, rbDaily, rbGPSDegrees,
          rbGPSMinutes, rbGPSSeconds, rbImperial, rbMetric, rbMonthly, rbNone, rbYearly, rgAzimuth,
          rgDateTime, rgGPS, rgStorage, rgUnit, tvSave, tvStorageLocation, tvTitle);
    }
    // getResourceName gives the full name in package:type/entry form, so a missing rb2 yields a
    // message ending in id/rb2.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers need no throws clause, and a layout without a required
    // view fails at bind time instead of leaving a null field for later use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
