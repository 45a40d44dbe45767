/*
 * Hands a ViewPager one full-size NetworkImageView per SliderUtils entry. Each view loads its
 * address through the shared CustomVolleyRequest image loader, and the pager adds and removes
 * these views in its container as pages are created and dropped.
 */
package net.norretia.me.sfasonsrep;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.android.volley.toolbox.NetworkImageView;

import java.util.List;

/**
 * Pager of the home screen's product slider: one image per SliderUtils address.
 */
public class ViewPagerAdapter extends PagerAdapter {

    private Context context;
    private List<SliderUtils> sliderImg;

    public ViewPagerAdapter(List<SliderUtils> sliderImg, Context context) {
        this.sliderImg = sliderImg;
        this.context = context;
    }

    @Override
    public int getCount() {
        return sliderImg.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page key returned by instantiateItem is the view itself, so identity decides which
        // view belongs to which page.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        NetworkImageView imageView = new NetworkImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setImageUrl(sliderImg.get(position).getSliderImageUrl(), CustomVolleyRequest.getInstance(context).getImageLoader());
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // This undoes the addView in instantiateItem; without it, dropped pages would stay in the
        // container.
        container.removeView((View) object);
    }
}
