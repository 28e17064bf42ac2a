/*
 * Builds a tabbed pager once, with pages from InquiryFragmentPagerAdapter and a
 * PagerSlidingTabStrip bound to it. Later onCreateView calls return that same view.
 */
package cn.ixvoza.smarthospital.feature.inquiry;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.ixvoza.smarthospital.R;
import cn.ixvoza.smarthospital.adapter.InquiryFragmentPagerAdapter;

import com.astuetz.PagerSlidingTabStrip;

/**
 * 常见问题：每个分院一页。The support library in use has no child fragment manager, so the pages
 * live in the activity's; the view is kept while the tab host detaches this tab, so that the pages
 * stay in their pager.
 */
public class InquiryFragment extends Fragment {

    /**
     * The inflated root, kept across onCreateView calls; null until the first call.
     */
    private View view;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // A reused view still sits in its old container, and a view can have only one parent. The
        // else branch therefore detaches it before the framework adds it to the new container.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_inquiry, container, false);
            ViewPager viewPager = (ViewPager) view.findViewById(R.id.viewpager);
            viewPager.setAdapter(new InquiryFragmentPagerAdapter(getFragmentManager(), getActivity()));
            // The pager's adapter must already be set here, because the strip builds its tabs from
            // that adapter.
            PagerSlidingTabStrip tabsStrip = (PagerSlidingTabStrip) view.findViewById(R.id.tabs);
            tabsStrip.setViewPager(viewPager);
        } else {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        return view;
    }
}
