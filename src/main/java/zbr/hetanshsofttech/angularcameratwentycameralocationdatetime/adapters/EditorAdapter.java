/*
 * Drives the editor toolbar in one of two modes, chosen by the constructor. Given an Editor array,
 * each row is a tool showing that tool's res drawable. Given a single Editor, each row is one of
 * that editor's items, drawn as an image, sticker, color swatch or text depending on which editor
 * it is. onBindViewHolder picks the mode by which field is non-null and sets the visibility of
 * every child view, so a recycled holder keeps no state from the other mode, then fills the one
 * view that shows. Taps go back through AdapterItemClickListener: onItemClick for tools,
 * onContentItemClick for items.
 */
package zbr.hetanshsofttech.angularcameratwentycameralocationdatetime.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dalsabex.rapid.assistant.HeyMoon;
import com.melrario.angularcamera.databinding.AdapterEditBinding;

import zbr.hetanshsofttech.angularcameratwentycameralocationdatetime.enums.Editor;

public class EditorAdapter extends RecyclerView.Adapter<EditorAdapter.MyViewHolder> {
    private final Context context;
    private AdapterItemClickListener listener;
    /**
     * Each constructor sets only one of editors and editor. The other stays null, and the methods
     * test editors first.
     */
    private Editor[] editors;
    private Editor editor;

    public EditorAdapter(Context context, Editor[] editors) {
        this.context = context;
        this.editors = editors;
    }

    public EditorAdapter(Context context, Editor editor) {
        this.context = context;
        this.editor = editor;
    }

    public void setOnClickListener(AdapterItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        AdapterEditBinding binding = AdapterEditBinding.inflate(LayoutInflater.from(parent.getContext()));
        return new MyViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        boolean isLastItem;
        Object data;

        if (editors!=null) {
            isLastItem=position==editors.length -1;
            data = editors[position].res;
        }else if(editor!=null){
            isLastItem=position==editor.items.length -1;
            data=editor.items[position];
        }else return;

        holder.binding.ivDivider.setVisibility(isLastItem?View.GONE:View.VISIBLE);
        // For example, with editor == Border the panel, text and sticker views hide and only the
        // palette swatch shows; in the tool list the panel shows and the text hides.
        holder.binding.ivPanel.setVisibility(editors!=null || editor==Editor.Adjust?View.VISIBLE:View.GONE);
        holder.binding.ivColorPalate.setVisibility(editor==Editor.Border?View.VISIBLE:View.GONE);
        holder.binding.tvItem.setVisibility(editor==Editor.Stickers || editor==Editor.Adjust || editor==Editor.Border || editors!=null?View.GONE:View.VISIBLE);
        holder.binding.ivSticker.setVisibility(editor==Editor.Stickers?View.VISIBLE:View.GONE);

        // Adjust and Stickers items, and every tool's res, must be Integer drawable IDs. Other
        // editors' items must be Strings, and Border's must be colors that Color.parseColor
        // accepts, such as "#FF0000"; otherwise the cast or the parse throws.
        if (editors!=null || editor==Editor.Adjust) {
            holder.binding.ivItem.setImageResource((int) data);
        }else if(editor==Editor.Stickers){
            holder.binding.ivSticker.setImageResource((int) data);
        }else{
            if (editor==Editor.Border)holder.binding.ivColorPalate.setImageDrawable(new ColorDrawable(Color.parseColor((String) data)));
            else holder.binding.tvItem.setText((String) data);
            // This branch runs only when editors is null, so it always passes 0, which clears any
            // top drawable left on a recycled text view.
            holder.binding.tvItem.setCompoundDrawablesWithIntrinsicBounds(0, editors!=null ? editors[position].res : 0, 0, 0);
        }
    }

    @Override
    public int getItemCount() {
        return editors!=null? editors.length : editor.items.length;
    }

    /**
     * Scales by the display density over 160. For example, at 320 dpi, 16 dp becomes 32 px.
     */
    public int dpToPx(int dp) {
        float px = dp * ((float) context.getResources().getDisplayMetrics().densityDpi / DisplayMetrics.DENSITY_DEFAULT);
        return Math.round(px);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private final AdapterEditBinding binding;

        public MyViewHolder(AdapterEditBinding b) {
            super(b.getRoot());
            binding=b;
            Context con=b.getRoot().getContext();
            HeyMoon.resize().view(b.tvItem).measureWith(-1).now(con);
            HeyMoon.resize().view(b.ivItem).measureWith(-1).now(con);
            HeyMoon.resize().view(b.ivPanel).measureWith(-1).now(con);
            HeyMoon.resize().view(b.ivDivider).measureWith(-1).now(con);
            HeyMoon.resize().view(b.ivSticker).measureWith(-1).now(con);
            HeyMoon.resize().view(b.ivColorPalate).measureWith(-1).now(con);
            // Tool rows get 6 dp vertical padding and a 4 dp icon gap; item rows get 16 dp and no
            // gap. At 320 dpi, 6 dp becomes 12 px.
            b.tvItem.setPadding(dpToPx(16), editors!=null ? dpToPx(6) : dpToPx(16), dpToPx(16), editors!=null ? dpToPx(6) : dpToPx(16));
            b.tvItem.setCompoundDrawablePadding(editors!=null ? dpToPx(4) : 0);

            itemView.setOnClickListener(v->{
                int pos = getAdapterPosition();
                if(pos==RecyclerView.NO_POSITION)return;
                if(editors!=null){
                    if(listener!=null)listener.onItemClick(pos, editors[pos]);
                }else{
                    if(editor==null)return;
                    // The listener receives the adapter's single editor, not the tapped item, so
                    // it must look up editor.items[pos] itself.
                    if(listener!=null)listener.onContentItemClick(pos,editor);
                }
            });
        }
    }

    public interface AdapterItemClickListener {
        void onItemClick(int pos, Editor editor);
        void onContentItemClick(int pos, Editor editor);
    }
}
