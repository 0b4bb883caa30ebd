/*
 * Lists saved locations as cards, each showing a title, an address, formatted latitude and
 * longitude, and a stored map snapshot. Each bind reads one SavedLocation from the caller's list
 * and decodes its image bytes again, because no bitmap is kept between binds. A tap is reported as
 * the adapter position, which the caller uses to index the same list.
 */
package zbr.hetanshsofttech.angularcameratwentycameralocationdatetime.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dalsabex.rapid.assistant.HeyMoon;
import com.melrario.angularcamera.databinding.AdapterMapBinding;

import java.util.ArrayList;

import zbr.hetanshsofttech.angularcameratwentycameralocationdatetime.R;
import zbr.hetanshsofttech.angularcameratwentycameralocationdatetime.models.SavedLocation;

public class MapAdapter extends RecyclerView.Adapter<MapAdapter.ViewHolder> {
    private final ArrayList<SavedLocation> list;
    private OnItemClickListener listener;

    public MapAdapter(ArrayList<SavedLocation> list) {
        this.list = list;
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        AdapterMapBinding binding = AdapterMapBinding.inflate(LayoutInflater.from(parent.getContext()));
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        SavedLocation location = list.get(position);
        // Coordinates are formatted through the latitude_value and longitude_value string
        // resources, which are read from the context of the holder's own view.
        holder.binding.tvLatitude.setText(holder.context.getString(R.string.latitude_value, location.latitude));
        holder.binding.tvLongitude.setText(holder.context.getString(R.string.longitude_value, location.longitude));
        holder.binding.tvAddress.setText(location.address);
        holder.binding.tvTitle.setText(location.title);
        // bytes must be non-null. If they are not a decodable image, decodeByteArray returns null,
        // and setImageBitmap(null) leaves the map view empty instead of showing a recycled row's
        // old image.
        Bitmap bmp = BitmapFactory.decodeByteArray(location.bytes, 0, location.bytes.length);
        holder.binding.ivMap.setImageBitmap(bmp);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private final AdapterMapBinding binding;
        private final Context context;
        public ViewHolder(AdapterMapBinding b) {
            super(b.getRoot());
            binding=b;
            context = b.getRoot().getContext();
            HeyMoon.resize().view(binding.ivBorder).measureWith(-1).now(context);
            HeyMoon.resize().view(binding.ivMap).measureWith(-1).now(context);
            HeyMoon.resize().view(binding.contentPanel).measureWith(-1).now(context);
            itemView.setOnClickListener(v -> {
                int pos = getAdapterPosition();
                // Skips taps on a holder that is being removed or is not yet laid out, since its
                // position would be NO_POSITION.
                if(pos==RecyclerView.NO_POSITION)return;
                if(listener!=null)listener.onItemClick(pos);
            });
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int pos);
    }
}
