/*
 * Hosts the department picker for booking. It shows a back button and a title, fills a ViewPager
 * from OfficeFragmentPagerAdapter and attaches a sliding tab strip to that pager. Unlike the other
 * booking screens, it extends FragmentActivity directly, which gives it the support fragment
 * manager the pager adapter is built with.
 */
package cn.ixvoza.smarthospital.feature.order;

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
import cn.ixvoza.smarthospital.adapter.OfficeFragmentPagerAdapter;

import com.astuetz.PagerSlidingTabStrip;

public class OrderOfficeActivity extends FragmentActivity {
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
        setContentView(R.layout.activity_order_office);
        ButterKnife.inject(this);
        iv_back.setVisibility(View.VISIBLE);

        tv_bar_title.setText("预约科室选择");
        // The adapter must be set before setViewPager below, because the tab strip builds its tabs
        // from the pager's adapter.
        viewPager.setAdapter(new OfficeFragmentPagerAdapter(getSupportFragmentManager(), this));
        // The tab strip is not an injected field, so it is looked up directly after injection.
        PagerSlidingTabStrip tabsStrip = (PagerSlidingTabStrip) findViewById(R.id.tabs);
        tabsStrip.setViewPager(viewPager);
    }
}
