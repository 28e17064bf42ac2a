/*
 * Shows the queue information screen: a back button that finishes the activity, a fixed title, and
 * a ViewPager whose pages come from QueueFragmentPagerAdapter with a PagerSlidingTabStrip bound to
 * it as tabs. onCreate must set the layout before ButterKnife.inject, because injection looks the
 * views up in that layout.
 */
package cn.ixvoza.smarthospital.feature.queue;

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
import cn.ixvoza.smarthospital.adapter.QueueFragmentPagerAdapter;

import com.astuetz.PagerSlidingTabStrip;

public class QueueActivity extends FragmentActivity {

    @InjectView(R.id.viewpager)
    ViewPager viewPager;
    @InjectView(R.id.action_bar_textview_title)
    TextView tv_bar_title;
    @InjectView(R.id.action_bar_button_back)
    ImageView iv_back;


    @OnClick(R.id.action_bar_button_back)
    public void back() {
        this.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_queue);

        ButterKnife.inject(this);
        iv_back.setVisibility(View.VISIBLE);
        tv_bar_title.setText("排队信息");

        // 1. Initialize the pager/tab.
        viewPager.setAdapter(new QueueFragmentPagerAdapter(getSupportFragmentManager(), this));
        // The tab strip is attached only after the pager has its adapter, since setViewPager reads
        // the pager's adapter to build the tabs and rejects a pager without one.
        PagerSlidingTabStrip tabsStrip = (PagerSlidingTabStrip) findViewById(R.id.tabs);
        tabsStrip.setViewPager(viewPager);
    }
}
