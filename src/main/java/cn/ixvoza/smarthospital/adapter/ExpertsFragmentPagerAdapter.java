/*
 * Builds the expert tabs from the branch array cached under "HosBranchList". The constructor reads
 * that array once, and getCount, getItem and getPageTitle all index the same array by tab
 * position. Each page is an ExpertsFragment created from the branch's hosId as a string, and its
 * tab title is the branch's hosShortName.
 */
package cn.ixvoza.smarthospital.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.widget.Toast;

import cn.ixvoza.smarthospital.feature.experts.ExpertsFragment;
import cn.ixvoza.smarthospital.utils.ACache;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * One page per cached branch, three at most. Page N shows the experts of entry N in the cached
 * "HosBranchList" array.
 */
public class ExpertsFragmentPagerAdapter extends FragmentPagerAdapter {
    /**
     * Upper bound on tabs. getCount takes the smaller of this and the array length: five cached
     * branches give three tabs, and two give two.
     */
    final int PAGE_COUNT = 3;
    private ACache mCache;
    private JSONArray jsonArray;

    public ExpertsFragmentPagerAdapter(FragmentManager fm, Context context) {
        super(fm);
        mCache = ACache.get(context);
        // The array is read only here, so branches cached after construction are not seen until a
        // new adapter is made. When the cache holds nothing under this key, a toast appears and
        // getCount reports zero tabs.
        jsonArray = mCache.getAsJSONArray("HosBranchList");
        if (jsonArray == null) {
            Toast.makeText(context, "JSONArray cache is null ...", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public int getCount() {
        return jsonArray == null ? 0 : Math.min(PAGE_COUNT, jsonArray.length());
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                try {
                    // optInt yields 0 when hosId is missing or not numeric, so such a branch
                    // passes "0". A hosId of 12 passes "12".
                    return ExpertsFragment.newInstance(String.valueOf(jsonArray.getJSONObject(0).optInt("hosId")));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            case 1:
                try {
                    return ExpertsFragment.newInstance(String.valueOf(jsonArray.getJSONObject(1).optInt("hosId")));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            case 2:
                try {
                    return ExpertsFragment.newInstance(String.valueOf(jsonArray.getJSONObject(2).optInt("hosId")));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            default:
                return null;
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        String str = "";
        try {
            // getString throws when hosShortName is missing; the exception is only printed, and
            // the tab gets an empty title.
            str = jsonArray.getJSONObject(position).getString("hosShortName");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return str;
    }
}
