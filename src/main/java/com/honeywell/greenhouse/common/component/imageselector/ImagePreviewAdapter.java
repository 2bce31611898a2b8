/*
 * Backs a ViewPager with one ImageView per path. instantiateItem creates the view and adds it to
 * the container, the pager uses that view as the page's key object, and destroyItem removes it
 * again. The page count follows the list given at construction, which the adapter keeps by
 * reference.
 */
package com.honeywell.greenhouse.common.component.imageselector;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.honeywell.greenhouse.common.R;
import com.honeywell.greenhouse.common.component.ImageLoader;

import java.util.List;

/**
 * 全屏图片预览，每页一张图片；点击图片交给 onItemClickListener。
 */
public class ImagePreviewAdapter extends PagerAdapter {

    public interface OnItemClickListener {
        void onItemClick();
    }

    private final List<String> urls;
    /**
     * Read at click time, so a listener set after the pages exist still gets taps; when it is
     * null, taps do nothing.
     */
    public OnItemClickListener onItemClickListener;

    public ImagePreviewAdapter(List<String> urls) {
        this.urls = urls;
    }

    @Override
    public int getCount() {
        return urls.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(container.getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        ImageLoader.loadWithPlaceholder(container.getContext(), urls.get(position), imageView, R.color.commonGray, R.color.commonGray);
        imageView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick();
            }
        });
        container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes notifyDataSetChanged rebuild every page instead of keeping the old
        // ones.
        return POSITION_NONE;
    }
}
