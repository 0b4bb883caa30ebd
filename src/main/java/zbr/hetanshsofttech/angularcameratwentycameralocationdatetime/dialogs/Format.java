/*
 * Settings dialog that shows one of six editors, chosen by id: radio groups for the unit, GPS,
 * azimuth, date-time and storage formats, or a note field with a save button. initUI hides the
 * other editors, checks each group's radio at the index stored in Preferences, and labels the
 * radios from string arrays. Picking a radio writes its child index back to the matching
 * preference, and saving writes the note. Both then dismiss and call FormatListener. setAction
 * must come before the first show, because onCreate reads id.
 */
package zbr.hetanshsofttech.angularcameratwentycameralocationdatetime.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.melrario.angularcamera.databinding.DialogFormatBinding;

import zbr.hetanshsofttech.angularcameratwentycameralocationdatetime.R;
import zbr.hetanshsofttech.angularcameratwentycameralocationdatetime.ui.Preferences;
import zbr.hetanshsofttech.angularcameratwentycameralocationdatetime.utils.FileManager;

public class Format extends Dialog {
    private DialogFormatBinding binding;
    /**
     * 0 unit, 1 GPS, 2 azimuth, 3 date-time, 4 storage. Any other value shows the note editor and
     * the note title.
     */
    private int id;
    private Context context;
    private FormatListener listener;

    public Format(Context context) {
        super(context, R.style.Theme_Transparent);
        this.context = context;
    }

    public void setAction(int id) {
        this.id = id;
    }

    public void show(FormatListener listener) {
        this.listener = listener;
        show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        binding = DialogFormatBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initUI();
    }

    private void initUI() {
        binding.tvTitle.setText(getTitle());

        binding.rgUnit.setVisibility(id == 0 ? View.VISIBLE : View.GONE);
        binding.rgGPS.setVisibility(id == 1 ? View.VISIBLE : View.GONE);
        binding.rgAzimuth.setVisibility(id == 2 ? View.VISIBLE : View.GONE);
        binding.rgDateTime.setVisibility(id == 3 ? View.VISIBLE : View.GONE);
        binding.rgStorage.setVisibility(id == 4 ? View.VISIBLE : View.GONE);
        binding.tvStorageLocation.setVisibility(id == 4 ? View.VISIBLE : View.GONE);
        binding.etNote.setVisibility(id == 5 ? View.VISIBLE : View.GONE);
        binding.tvSave.setVisibility(id == 5 ? View.VISIBLE : View.GONE);

        int unitFormat = Preferences.getUnitFormat(context);
        int gpsFormat = Preferences.getGPSFormat(context);
        int azimuthFormat = Preferences.getAzimuthFormat(context);
        int dateTimeFormat = Preferences.getDateTimeFormat(context);
        int storageFormat = Preferences.getStorageFormat(context);
        // Preview of the save folder. Storage format 2 gives the base directory plus "/YYYYMM",
        // while format 0 or an unknown value leaves only a trailing slash.
        String storageDt = FileManager.getInstance().getDir() + "/" + getStorageSubDirectory(storageFormat);
        String note = Preferences.getNoteString(context);
        binding.etNote.setText(note);
        binding.tvStorageLocation.setText(storageDt);

        // Each stored format is used as a child index, so it must lie within the group's child
        // count. These checks run before the change listener is attached, so restoring the saved
        // choice neither writes preferences nor dismisses the dialog.
        binding.rgUnit.check(binding.rgUnit.getChildAt(unitFormat).getId());
        binding.rgGPS.check(binding.rgGPS.getChildAt(gpsFormat).getId());
        binding.rgAzimuth.check(binding.rgAzimuth.getChildAt(azimuthFormat).getId());
        binding.rgDateTime.check(binding.rgDateTime.getChildAt(dateTimeFormat).getId());
        binding.rgStorage.check(binding.rgStorage.getChildAt(storageFormat).getId());

        binding.tvSave.setOnClickListener(clickListener);

        binding.rgUnit.setOnCheckedChangeListener(changeListener);
        binding.rgGPS.setOnCheckedChangeListener(changeListener);
        binding.rgAzimuth.setOnCheckedChangeListener(changeListener);
        binding.rgStorage.setOnCheckedChangeListener(changeListener);
        binding.rgDateTime.setOnCheckedChangeListener(changeListener);


        // Index i of each array labels child i, so each array needs at least as many entries as
        // its group has radios.
        setRadioText(binding.rgUnit, R.array.format_units);
        setRadioText(binding.rgGPS, R.array.format_gps);
        setRadioText(binding.rgAzimuth, R.array.format_azimuth);
        setRadioText(binding.rgDateTime, R.array.format_date_time);
        setRadioText(binding.rgStorage, R.array.format_storage);
    }

    /**
     * Maps a storage format index to the folder-name pattern shown in the location preview. 1, 2
     * and 3 give day, month and year patterns, and anything else gives none.
     */
    private String getStorageSubDirectory(int storageFormat) {
        switch (storageFormat) {
            case 1:
                return "YYYYMMDD";
            case 2:
                return "YYYYMM";
            case 3:
                return "YYYY";
            default:
                return "";
        }
    }

    private void setRadioText(ViewGroup viewGroup, int id) {
        for (int index = 0; index < viewGroup.getChildCount(); index++) {
            ((RadioButton) viewGroup.getChildAt(index)).setText(context.getResources().getStringArray(id)[index]);
        }
    }

    private String getTitle() {
        return id == 0 ? context.getString(R.string.unit_type) : id == 1 ? context.getString(R.string.gps_coordinates) : id == 2 ? context.getString(R.string.azimuth_angle) : id == 3 ? context.getString(R.string.date_time) : id == 4 ? context.getString(R.string.storage) : context.getString(R.string.note);
    }

    /**
     * One listener serves all five groups. The checked radio's position in its group becomes the
     * stored format, and the group's id decides which preference receives it. For example, tapping
     * the third radio in rgGPS stores 2 through setGPSFormat. A single pick is final: the dialog
     * dismisses right after storing and then notifies the listener.
     */
    private final RadioGroup.OnCheckedChangeListener changeListener = (radioGroup, checkId) -> {
        int position = radioGroup.indexOfChild(radioGroup.findViewById(checkId));
        if (radioGroup.getId() == binding.rgUnit.getId()) {
            Preferences.setUnitFormat(context, position);
        } else if (radioGroup.getId() == binding.rgGPS.getId()) {
            Preferences.setGPSFormat(context, position);
        } else if (radioGroup.getId() == binding.rgAzimuth.getId()) {
            Preferences.setAzimuthFormat(context, position);
        } else if (radioGroup.getId() == binding.rgStorage.getId()) {
            Preferences.setStorageFormat(context, position);
        } else if (radioGroup.getId() == binding.rgDateTime.getId()) {
            Preferences.setDateTimeFormat(context, position);
        }
        dismiss();
        if (listener != null) {
            listener.OnComplete();
        }
    };

    /**
     * Only the save text uses this listener. The note is stored as typed, empty text included, and
     * only when save is tapped.
     */
    private final View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (view.getId() == binding.tvSave.getId()) {
                String note = binding.etNote.getText().toString();
                Preferences.setNoteString(context, note);
                dismiss();
                if (listener != null) {
                    listener.OnComplete();
                }
            }
        }
    };

    public interface FormatListener {
        void OnComplete();
    }
}
