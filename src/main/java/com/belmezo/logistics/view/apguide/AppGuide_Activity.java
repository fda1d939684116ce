/*
 * Builds three guide pages up front from the paired background and text arrays, and shows them in
 * a ViewPager with a fading underline indicator. The start button is made visible only on the last
 * page. Tapping it saves KEY_GUIDE_SHOWN as true, opens LoginActivity and closes the guide.
 */
package com.belmezo.logistics.view.apguide;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belmezo.logistics.R;
import com.belmezo.logistics.app.AppManager;
import com.belmezo.logistics.utils.PreferenceUtils;
import com.belmezo.logistics.view.usercenter.LoginActivity;
import com.viewpagerindicator.UnderlinePageIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * 引导页：三页说明，下面的下划线指示器跟着翻页；最后一页“立即体验”记下已看过引导并进入登录。
 */
public class AppGuide_Activity extends Activity {
    /** 偏好设置：引导页是否已看过，BootActivity 据此决定是否再显示。 */
    public static final String KEY_GUIDE_SHOWN = "guide_shown";

    /**
     * This array must be as long as PAGE_TEXTS, because the loop indexes both by its positions.
     */
    private static final int[] PAGE_BACKGROUNDS = {
            R.drawable.guide_page1, R.drawable.guide_page2, R.drawable.guide_page3
    };
    private static final int[] PAGE_TEXTS = {
            R.string.guide_page1_text, R.string.guide_page2_text, R.string.guide_page3_text
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        AppManager.getAppManager().addActivity(this);

        LayoutInflater inflater = LayoutInflater.from(this);
        List<View> pages = new ArrayList<View>();
        for (int i = 0; i < PAGE_BACKGROUNDS.length; i++) {
            // Inflated with a null parent because the adapter attaches and detaches each page
            // itself in instantiateItem and destroyItem.
            View page = inflater.inflate(R.layout.item_guide_page, null);
            page.setBackgroundResource(PAGE_BACKGROUNDS[i]);
            ((TextView) page.findViewById(R.id.guide_page_text)).setText(PAGE_TEXTS[i]);
            pages.add(page);
        }
        // The start button is looked up only on the last page, index size minus one. With three
        // pages that is index 2, so the first two pages keep it in its layout default.
        View start = pages.get(pages.size() - 1).findViewById(R.id.guide_start);
        start.setVisibility(View.VISIBLE);
        start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saved before leaving so that BootActivity's next start skips the guide. finish
                // then takes the guide off the back stack.
                PreferenceUtils.setPrefBoolean(AppGuide_Activity.this, KEY_GUIDE_SHOWN, true);
                startActivity(new Intent(AppGuide_Activity.this, LoginActivity.class));
                finish();
            }
        });

        ViewPager pager = (ViewPager) findViewById(R.id.guide_pager);
        pager.setAdapter(new GuidePagerAdapter(pages));
        UnderlinePageIndicator indicator = (UnderlinePageIndicator) findViewById(R.id.guide_indicator);
        indicator.setSelectedColor(getResources().getColor(R.color.start_primary));
        indicator.setFades(true);
        // The indicator is bound only after the adapter is set, because ViewPagerIndicator
        // requires the pager to already have an adapter.
        indicator.setViewPager(pager);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppManager.getAppManager().finishActivity(this);
    }

    /** 引导页的几页，视图事先建好。 */
    private static class GuidePagerAdapter extends PagerAdapter {
        private final List<View> pages;

        GuidePagerAdapter(List<View> pages) {
            this.pages = pages;
        }

        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as the key, so an identity comparison
            // is enough.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View page = pages.get(position);
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The view is only detached. It stays in the list, so instantiateItem can add it again
            // when the user swipes back.
            container.removeView((View) object);
        }
    }
}
