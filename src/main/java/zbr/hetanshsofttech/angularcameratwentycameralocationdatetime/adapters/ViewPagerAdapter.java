/*
 * Builds one ViewPager page per media path. Each page shows a Glide preview and, for MP4 paths, a
 * play button that starts RapidVideo with that path. Each page's root view is both added to the
 * container and returned as the page key. That is why isViewFromObject compares by identity and
 * destroyItem removes the key as a view.
 */
package zbr.hetanshsofttech.angularcameratwentycameralocationdatetime.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.dalsabex.video_player.assistant.RapidVideo;
import com.melrario.angularcamera.databinding.AdapterViewpagerBinding;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public class ViewPagerAdapter extends PagerAdapter {
    private final LayoutInflater inflater;
    /**
     * Holds only the most recently inflated page. initItem reads this field, so it must run right
     * after inflation in instantiateItem.
     */
    private AdapterViewpagerBinding binding;
    private final List<String> list;
    private final Context context;

    public ViewPagerAdapter(Context context, LayoutInflater inflater, List<String> list) {
        this.inflater = inflater;
        this.list = list;
        this.context=context;
    }

    @Override
    public Object instantiateItem(@NotNull ViewGroup container, int position) {
        binding= AdapterViewpagerBinding.inflate(inflater);
        initItem(position);
        container.addView(binding.getRoot());
        return binding.getRoot();
    }

    public void initItem(int position) {
        String path = list.get(position);
        Glide.with(binding.getRoot()).load(path).into(binding.ivPreview);
        // This is a case-sensitive substring test: "a.mp4" shows the button and "a.MP4" does not.
        binding.ivPlay.setVisibility(path.contains(".mp4")?View.VISIBLE:View.GONE);
        binding.ivPlay.setOnClickListener(v-> RapidVideo.videoBuilder().setVideoUri(path).start(context));
    }

    @Override
    public void destroyItem(@NotNull ViewGroup container, int position, @NotNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public boolean isViewFromObject(@NotNull View view, @NotNull Object object) {
        return view == object;
    }
}
