/*
 * Bottom sheet that turns nine stamp fields on or off: latitude, longitude, accuracy, azimuth,
 * altitude, pitch, roll, date and note. initUI shows each toggle's stored state from Preferences,
 * and every tap flips the toggle and saves the new state at once. Done dismisses and calls
 * UnitsListener, while Close only dismisses. Because saves have already happened, Close does not
 * undo toggles.
 */
package zbr.hetanshsofttech.angularcameratwentycameralocationdatetime.dialogs;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.melrario.angularcamera.databinding.DialogStampsBinding;

import zbr.hetanshsofttech.angularcameratwentycameralocationdatetime.R;
import zbr.hetanshsofttech.angularcameratwentycameralocationdatetime.ui.Preferences;

public class Stamps extends BottomSheetDialogFragment {
    /**
     * Set by show(fragmentManager, listener) and read only when Done is tapped.
     */
    private UnitsListener listener;
    private DialogStampsBinding binding;
    /**
     * Captured in onViewCreated, before initUI, and used for every preference read and write.
     */
    private Context context;

    /**
     * Each call builds a fresh sheet, so no listener or binding carries over between uses.
     */
    public static Stamps getInstance() {
        return new Stamps();
    }

    public Stamps cancellable(boolean cancel) {
        setCancelable(cancel);
        return this;
    }

    /**
     * Starts the show transaction, then stores the callback that Done will invoke.
     */
    public void show(FragmentManager fragmentManager, UnitsListener listener) {
        show(fragmentManager, getTag());
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates with the fragment's own inflater and without attaching to the container. The
        // returned root becomes the sheet's content.
        binding = DialogStampsBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        context = getContext();
        initUI();
    }

    /**
     * The bottom sheet theme is set here, before the dialog is created, so that it takes effect.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme);
    }

    private void initUI() {
        // Each image's selected state mirrors its stored boolean, so the sheet opens showing the
        // current stamp set.
        binding.ivLat.setSelected(Preferences.getLatitude(context));
        binding.ivLng.setSelected(Preferences.getLongitude(context));
        binding.ivAccuracy.setSelected(Preferences.getAccuracy(context));
        binding.ivAzimuth.setSelected(Preferences.getAzimuth(context));
        binding.ivAltitude.setSelected(Preferences.getAltitude(context));
        binding.ivPitch.setSelected(Preferences.getPitch(context));
        binding.ivRoll.setSelected(Preferences.getRoll(context));
        binding.ivDate.setSelected(Preferences.getDate(context));
        binding.ivNote.setSelected(Preferences.getNote(context));

        binding.ivLat.setOnClickListener(clickListener);
        binding.ivLng.setOnClickListener(clickListener);
        binding.ivAccuracy.setOnClickListener(clickListener);
        binding.ivAzimuth.setOnClickListener(clickListener);
        binding.ivAltitude.setOnClickListener(clickListener);
        binding.ivPitch.setOnClickListener(clickListener);
        binding.ivRoll.setOnClickListener(clickListener);
        binding.ivDate.setOnClickListener(clickListener);
        binding.ivNote.setOnClickListener(clickListener);

        binding.ivClose.setOnClickListener(e -> {
            dismiss();
        });
        binding.ivDone.setOnClickListener(e -> {
            dismiss();
            if (listener != null) {
                listener.onComplete();
            }
        });
    }

    /**
     * Toggles first, then stores the view's new selected state, so the saved value always matches
     * what is shown. Example: tapping a selected ivPitch deselects it and saves false through
     * setPitch.
     */
    private final View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            v.setSelected(!v.isSelected());
            if (id == binding.ivLat.getId()) {
                Preferences.setLatitude(context, v.isSelected());
            } else if (id == binding.ivLng.getId()) {
                Preferences.setLongitude(context, v.isSelected());
            } else if (id == binding.ivAccuracy.getId()) {
                Preferences.setAccuracy(context, v.isSelected());
            } else if (id == binding.ivAzimuth.getId()) {
                Preferences.setAzimuth(context, v.isSelected());
            } else if (id == binding.ivAltitude.getId()) {
                Preferences.setAltitude(context, v.isSelected());
            } else if (id == binding.ivPitch.getId()) {
                Preferences.setPitch(context, v.isSelected());
            } else if (id == binding.ivRoll.getId()) {
                Preferences.setRoll(context, v.isSelected());
            } else if (id == binding.ivDate.getId()) {
                Preferences.setDate(context, v.isSelected());
            } else if (id == binding.ivNote.getId()) {
                Preferences.setNote(context, v.isSelected());
            }
        }
    };

    public interface UnitsListener {
        void onComplete();
    }
}
