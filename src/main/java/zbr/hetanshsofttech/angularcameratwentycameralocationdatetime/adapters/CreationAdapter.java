/*
 * Shows saved media paths as thumbnails loaded with Glide, with a play icon over any path that
 * names an MP4 file. The caller supplies the path list and an optional click listener. Each holder
 * reports a tap as its adapter position, which the caller uses to index the same list it passed
 * in.
 */
package zbr.hetanshsofttech.angularcameratwentycameralocationdatetime.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dalsabex.rapid.assistant.HeyMoon;
import com.melrario.angularcamera.databinding.AdapterCreationBinding;

import java.util.ArrayList;

public class CreationAdapter extends RecyclerView.Adapter<CreationAdapter.ViewHolder> {
    private final ArrayList<String> list;
    private OnItemClickListener listener;

    public CreationAdapter(ArrayList<String> list) {
        this.list = list;
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        AdapterCreationBinding binding = AdapterCreationBinding.inflate(LayoutInflater.from(parent.getContext()));
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        String path = list.get(position);
        // The check is a case-sensitive substring test: "clip.mp4" shows the icon, while
        // "clip.MP4" or "clip.mov" hides it.
        holder.binding.ivPlay.setVisibility(path.contains(".mp4")?View.VISIBLE:View.GONE);
        // DiskCacheStrategy.ALL caches both the source data and the decoded result on disk, so an
        // item scrolled back into view need not re-read the file.
        Glide.with(holder.binding.ivCreation).load(path).diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.binding.ivCreation);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private final AdapterCreationBinding binding;
        private final Context context;

        public ViewHolder(AdapterCreationBinding b) {
            super(b.getRoot());
            binding=b;
            context = b.getRoot().getContext();
            HeyMoon.resize().view(binding.ivCreation).measureWith(-1).now(context);
            HeyMoon.resize().view(binding.ivPlay).measureWith(-1).now(context);
            itemView.setOnClickListener(v -> {
                int pos = getAdapterPosition();
                // A holder that is being removed or is waiting for layout reports NO_POSITION, and
                // passing that on would index the caller's list at -1.
                if(pos==RecyclerView.NO_POSITION)return;
                if(listener!=null)listener.onItemClick(pos);
            });
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int pos);
    }
}
