/*
 * Confirmation dialog used for both delete and exit. setAction picks the mode, and show(listener)
 * stores the callback and displays the dialog. onCreate then builds the full-screen layout and
 * fills it through initUI. Tapping the action image runs the callback and closes the dialog, while
 * the close image only dismisses it.
 */
package zbr.hetanshsofttech.angularcameratwentycameralocationdatetime.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.WindowManager;

import com.melrario.angularcamera.databinding.DialogDeleteExitBinding;

import zbr.hetanshsofttech.angularcameratwentycameralocationdatetime.R;

public class DeleteExit extends Dialog {
    private DialogDeleteExitBinding binding;
    /**
     * 0 selects the delete title, message and icon, and every other value selects exit. initUI
     * reads it inside onCreate, so it must be set before the first show.
     */
    private int action;
    private final Context context;
    private DialogListener listener;

    public DeleteExit(Context context) {
        super(context, R.style.Theme_Transparent);
        this.context = context;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public void show(DialogListener listener) {
        this.listener = listener;
        show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        binding = DialogDeleteExitBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initUI();
    }

    private void initUI() {
        String title = action == 0 ? "Delete" : "Exit";
        binding.tvTitle.setText(title);
        binding.tvMessage.setText(action == 0 ? context.getString(R.string.are_you_sure_want_to_delete) : context.getString(R.string.are_you_sure_want_to_exit));
        binding.ivButton.setImageResource(action == 0 ? R.drawable.bt_delete : R.drawable.bt_exit2);

        binding.ivClose.setOnClickListener(view -> this.dismiss());
        // With no listener set, this tap does nothing, not even dismiss, and only the close image
        // can then close the dialog.
        binding.ivButton.setOnClickListener(view -> {
            if (listener != null) {
                listener.OnComplete();
                dismiss();
            }
        });
    }

    public interface DialogListener {
        void OnComplete();
    }
}
