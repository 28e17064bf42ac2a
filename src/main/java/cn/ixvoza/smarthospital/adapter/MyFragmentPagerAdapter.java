/*
 * Supplies the four fixed tabs of the hospital detail screen. Each page is created by its
 * fragment's newInstance and titled from tabTitles at the same position.
 */
package cn.ixvoza.smarthospital.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import cn.ixvoza.smarthospital.feature.hospital.HosContactFragment;
import cn.ixvoza.smarthospital.feature.hospital.HosInfoFragment;
import cn.ixvoza.smarthospital.feature.hospital.HosOfficeAddressFragment;
import cn.ixvoza.smarthospital.feature.hospital.HosTrafficFragment;

/**
 * 医院详情界面的ViewPager适配器
 */

public class MyFragmentPagerAdapter extends FragmentPagerAdapter {

    /**
     * PAGE_COUNT, the switch cases in getItem and the entries of tabTitles must stay in step, so
     * adding a tab means changing all three.
     */
    final int PAGE_COUNT = 4;
    private String tabTitles[] = new String[]{"医院介绍", "科室分布", "交通", "联系方式"};

    public MyFragmentPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        return PAGE_COUNT;
    }

    @Override
    public Fragment getItem(int position) {
        // A position outside 0 to 3 matches no case and returns null. FragmentPagerAdapter asks
        // for a position only when no fragment exists for it yet.
        Fragment fragment = null;
        switch (position) {
            case 0:
                fragment = HosInfoFragment.newInstance();
                break;
            case 1:
                fragment = HosOfficeAddressFragment.newInstance();
                break;
            case 2:
                fragment = HosTrafficFragment.newInstance();
                break;

            case 3:
                fragment = HosContactFragment.newInstance();
                break;
        }
        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabTitles[position];
    }
}
