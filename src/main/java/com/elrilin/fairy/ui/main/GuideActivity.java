/*
 * Shows a five-page swipeable introduction and, from its last page, hands off to MainActivity.
 * initView finds the ViewPager. initData inflates five copies of one item layout and pairs each
 * with an image resource by index. The inner adapter then attaches those prebuilt views as pages.
 * Tapping the button on the last page stores false under the "guide" preference key, which
 * SplashActivity reads to skip this screen on later launches, then opens MainActivity and
 * finishes.
 */
package com.elrilin.fairy.ui.main;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.elrilin.fairy.R;
import com.elrilin.fairy.base.CActivity;
import com.elrilin.fairy.utils.ImageLoader;
import com.elrilin.fairy.utils.SharePreferenceUtils;
import com.elrilin.fairy.utils.StatusBarUtils;

import java.util.ArrayList;

@SuppressLint("InflateParams")
public class GuideActivity extends CActivity {
    private ViewPager viewPager;

    @Override
    protected int provateLayoutId() {
        return R.layout.activity_guide;
    }

    @Override
    protected void initView() {
        StatusBarUtils.setTranslucentForView(this, 0, null);
        viewPager = findViewById(R.id.viewPager);
    }

    @Override
    protected void initData() {
        // The views list and imageResIds must stay the same length and in the same order, because
        // the adapter indexes both by page position but sizes the pager from the list alone.
        ArrayList<View> list = new ArrayList<>();
        View view01 = LayoutInflater.from(this).inflate(R.layout.view_guide_item, null);
        View view02 = LayoutInflater.from(this).inflate(R.layout.view_guide_item, null);
        View view03 = LayoutInflater.from(this).inflate(R.layout.view_guide_item, null);
        View view04 = LayoutInflater.from(this).inflate(R.layout.view_guide_item, null);
        View view05 = LayoutInflater.from(this).inflate(R.layout.view_guide_item, null);
        list.add(view01);
        list.add(view02);
        list.add(view03);
        list.add(view04);
        list.add(view05);
        int[] imageResIds = new int[]{R.mipmap.guide01,R.mipmap.guide02,R.mipmap.guide03,R.mipmap.guide04,R.mipmap.guide05};
        viewPager.setAdapter(new GuidePagerAdapter(list, imageResIds, GuideActivity.this));
    }

    @Override
    protected void initListener() {

    }

    class GuidePagerAdapter extends PagerAdapter {

        /**
         * Pages are the prebuilt views from this list and are reused rather than inflated anew;
         * destroyItem detaches a page so that instantiateItem can add the same object again later.
         */
        private ArrayList<View> list;
        private int[] imageResIds;
        private Activity activity;

        public GuidePagerAdapter(ArrayList<View> list, int[] imageResIds, Activity activity) {
            this.list = list;
            this.imageResIds = imageResIds;
            this.activity = activity;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // Identity comparison works because instantiateItem returns the page view itself as
            // the key object.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            View view = list.get(position);
            ImageLoader.loadResource(view.findViewById(R.id.image), imageResIds[position]);
            LinearLayout setUp = view.findViewById(R.id.setUp);
            // Only the final page shows the button: with five pages, position 4 is VISIBLE and
            // positions 0–3 are GONE.
            setUp.setVisibility(position == list.size() - 1 ? View.VISIBLE : View.GONE);
            setUp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SharePreferenceUtils.putValue("guide", false);
                    activity.startActivity(new Intent(activity, MainActivity.class));
                    activity.finish();
                }
            });
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }

}
