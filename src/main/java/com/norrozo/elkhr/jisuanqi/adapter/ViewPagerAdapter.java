/*
 * Serves a fixed list of prebuilt page views to a ViewPager, adding a page to the container when
 * it is instantiated and removing it when it is destroyed.
 */
package com.norrozo.elkhr.jisuanqi.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class ViewPagerAdapter extends PagerAdapter {
    private List<View> pages;

    public ViewPagerAdapter(List<View> pages) {
        this.pages = pages;
    }


        @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key, so an identity comparison
        // matches a key to its view.
        return view == object;
    }
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removal looks the view up by position, so the list must stay unchanged while pages are
        // attached.
        container.removeView(pages.get(position));
    }
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View page = pages.get(position);
        container.addView(page);
        return page;
    }
}
