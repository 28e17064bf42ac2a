/*
 * Shows the office introduction pages as swipeable tabs. onCreate binds the views and shows the
 * back button with a fixed title. It then gives the view pager an OfficeIntroFragmentPagerAdapter
 * built on the support fragment manager, and links the tab strip to that pager. The class extends
 * FragmentActivity directly, so none of BaseActivity's request helpers are used here.
 */
package cn.ixvoza.smarthospital.feature.office;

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
import cn.ixvoza.smarthospital.adapter.OfficeIntroFragmentPagerAdapter;

import com.astuetz.PagerSlidingTabStrip;

public class OfficesActivity extends FragmentActivity {
    @InjectView(R.id.action_bar_button_back)
    ImageView iv_back;
    @InjectView(R.id.action_bar_textview_title)
    TextView tv_bar_title;
    @InjectView(R.id.viewpager)
    ViewPager viewPager;

    @OnClick(R.id.action_bar_button_back)
    public void back(){
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offices);
        ButterKnife.inject(this);
        iv_back.setVisibility(View.VISIBLE);
        tv_bar_title.setText("科室介绍");
        viewPager.setAdapter(new OfficeIntroFragmentPagerAdapter(getSupportFragmentManager(),this));

        // The strip must be linked after the pager has its adapter, because PagerSlidingTabStrip
        // builds its tabs from that adapter and rejects a pager without one.
        PagerSlidingTabStrip tabsStrip = (PagerSlidingTabStrip) findViewById(R.id.tabs);
        tabsStrip.setViewPager(viewPager);
    }
}
