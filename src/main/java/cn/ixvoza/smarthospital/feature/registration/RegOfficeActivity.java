/*
 * Shows the fragment pages supplied by OfficeRegFragmentPagerAdapter under a swipeable tab strip.
 * onCreate inflates the layout and binds the views. It then gives the pager an adapter built on
 * the support fragment manager and attaches the tab strip to the pager.
 */
package cn.ixvoza.smarthospital.feature.registration;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.ixvoza.smarthospital.R;
import cn.ixvoza.smarthospital.adapter.OfficeRegFragmentPagerAdapter;

import com.astuetz.PagerSlidingTabStrip;

/**
 * Extends FragmentActivity, which supplies the getSupportFragmentManager call that the pager
 * adapter is built on.
 */
public class RegOfficeActivity extends FragmentActivity {

    @InjectView(R.id.action_bar_button_back)
    ImageView iv_back;
    @InjectView(R.id.action_bar_textview_title)
    TextView tv_bar_title;
    @InjectView(R.id.viewpager)
    ViewPager viewPager;

    @OnClick(R.id.action_bar_button_back)
    public void back() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reg_office);
        ButterKnife.inject(this);
        iv_back.setVisibility(View.VISIBLE);
        tv_bar_title.setText("今日挂号");

        viewPager.setAdapter(new OfficeRegFragmentPagerAdapter(getSupportFragmentManager(), this));

        // giving the PagerSlidingTabStrip the ViewPager

        PagerSlidingTabStrip tabsStrip = (PagerSlidingTabStrip) findViewById(R.id.tabs);
        // This must follow setAdapter, because the strip builds its tabs from the pager's adapter
        // and fails if none is set.
        tabsStrip.setViewPager(viewPager);

    }
}
