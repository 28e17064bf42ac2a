/*
 * Feeds a registration pager with one RegOfficeSubFragment per hospital branch, up to PAGE_COUNT,
 * taken from the JSON array stored under "HosBranchList" in ACache. The constructor reads that
 * array into jsonArray once. getCount, getItem and getPageTitle then index into it by page
 * position, using hosId as the fragment argument and hosShortName as the tab label.
 */
package cn.ixvoza.smarthospital.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.widget.Toast;

import cn.ixvoza.smarthospital.feature.registration.RegOfficeSubFragment;
import cn.ixvoza.smarthospital.utils.ACache;

import org.json.JSONArray;
import org.json.JSONException;

/**
 *     Registration Fragment Pager Adapter, shows offices registration
 */
public class OfficeRegFragmentPagerAdapter extends FragmentPagerAdapter {
  /**
   * One page per cached branch, three at most; getItem and getPageTitle read entries 0 to 2 of the cached branch list,
   * one page per entry.
   */
  final int PAGE_COUNT = 3;
  private JSONArray jsonArray;
  private ACache mCache;

  public OfficeRegFragmentPagerAdapter(FragmentManager fm, Context context) {
    super(fm);
    mCache = ACache.get(context);
    // The array is read only here, so pages built later reflect the cache as it stood when the
    // adapter was constructed.
    jsonArray = mCache.getAsJSONArray("HosBranchList");
    if(jsonArray == null) {
      Toast.makeText(context, "JSONArray cache is null ...", Toast.LENGTH_SHORT).show();
    }
  }

  @Override
  public int getCount() {
    // A null array yields no pages, so the pager never asks getItem or getPageTitle to index into
    // null.
    return jsonArray == null ? 0 : Math.min(PAGE_COUNT, jsonArray.length());
  }

  @Override
  public Fragment getItem(int position) {
    // on a parse failure, falls through to the next branch
    switch (position) {
      case 0:
        try {
          return RegOfficeSubFragment.newInstance(String.valueOf((jsonArray.getJSONObject(0).optInt("hosId"))));
        } catch (JSONException e) {
          e.printStackTrace();
        }
      case 1:
        try {
          return RegOfficeSubFragment.newInstance(String.valueOf((jsonArray.getJSONObject(1).optInt("hosId"))));
        } catch (JSONException e) {
          e.printStackTrace();
        }
      case 2:
        try {
          return RegOfficeSubFragment.newInstance(String.valueOf((jsonArray.getJSONObject(2).optInt("hosId"))));
        } catch (JSONException e) {
          e.printStackTrace();
        }
        break;
    }
    return null;
  }

  @Override
  public CharSequence getPageTitle(int position) {
    String title = "";
    try {
      // getString throws when hosShortName is missing, which leaves the tab title as the empty
      // string instead of failing the pager.
      title = jsonArray.getJSONObject(position).getString("hosShortName");
    } catch (JSONException e) {
      e.printStackTrace();
    }
    return title;
  }
}
