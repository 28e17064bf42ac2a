/*
 * Home tab. onActivityCreated prepares the login and card-binding intents, shows the banner from
 * the cached hospital branch list (fetching the list when the cache is empty), and fills the
 * six-cell navigation grid. Most entry points pass the same gate: with no network a toast appears,
 * with no saved USER_TOKEN login opens, with IS_BIND false card binding opens with a toWhere
 * extra, and otherwise the target screen opens. getHosBranchList fetches the list with Volley,
 * caches it as HosBranchList, loads the banner and can then go on to the hospital info screen.
 */
package cn.ixvoza.smarthospital.feature.home;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.SimpleAdapter;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.ixvoza.smarthospital.R;
import cn.ixvoza.smarthospital.app.BaseFragment;
import cn.ixvoza.smarthospital.app.RequestManager;
import cn.ixvoza.smarthospital.feature.card.BindCardActivity;
import cn.ixvoza.smarthospital.feature.experts.ExpertsActivity;
import cn.ixvoza.smarthospital.feature.fee.FeeActivity;
import cn.ixvoza.smarthospital.feature.hospital.HospitalInfoActivity;
import cn.ixvoza.smarthospital.feature.me.LoginActivity;
import cn.ixvoza.smarthospital.feature.office.OfficesActivity;
import cn.ixvoza.smarthospital.feature.order.OrderOfficeActivity;
import cn.ixvoza.smarthospital.feature.queue.QueueActivity;
import cn.ixvoza.smarthospital.feature.registration.RegOfficeActivity;
import cn.ixvoza.smarthospital.feature.report.ReportActivity;
import cn.ixvoza.smarthospital.utils.ACache;
import cn.ixvoza.smarthospital.utils.PreferencesUtils;
import cn.ixvoza.smarthospital.utils.Utils;
import cn.ixvoza.smarthospital.view.MyGridView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.JsonObjectRequest;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeFragment extends BaseFragment {

    @InjectView(R.id.iv)
    ImageView iv_banner;//广告图
    @InjectView(R.id.gridview_main)
    MyGridView gridView;
    /**
     * Cache that holds the branch list under the key HosBranchList; it is set in
     * onActivityCreated, and both the click handlers and getHosBranchList read it.
     */
    private ACache mCache;
    /**
     * The last branch list read from the cache; the hosImg of its first entry is the banner image
     * URL.
     */
    private JSONArray jsonArray;
    JsonObjectRequest requestHosBranchList;
    /**
     * Created in onActivityCreated and reused by every gated click, so those handlers rely on that
     * method having run.
     */
    Intent toLogin;
    /**
     * A single shared intent, so each putExtra of toWhere replaces the value left by an earlier
     * click.
     */
    Intent toBind;

    @OnClick(R.id.rl_order)
    public void order() {        //预约挂号
        // The network check comes before the login check, so with no network the user only sees
        // the toast, whatever the login state.
        if (!Utils.isConnected(getActivity())) {
            showToast("网络无法链接哦，等会再试试吧！");
        } else {
            // The empty-string default means a missing token is treated the same as being logged
            // out.
            if (!"".equals(PreferencesUtils.getString(getActivity(), "USER_TOKEN", ""))) {
                // IS_BIND defaults to false, so a user whose flag was never saved is sent to card
                // binding.
                if (PreferencesUtils.getBoolean(getActivity(), "IS_BIND", false)) {
                    startActivity(new Intent(getActivity(), OrderOfficeActivity.class));
                } else {
                    // The extra names the screen the user asked for, and it goes with the bind
                    // intent instead of the target screen being opened now.
                    toBind.putExtra("toWhere", "OrderOfficeActivity");
                    startActivity(toBind);
                }
            } else {
                startActivity(toLogin);
            }
        }
    }

    /**
     * Same gate as order(), ending at RegOfficeActivity and tagging the bind intent with
     * RegOfficeActivity.
     */
    @OnClick(R.id.rl_reg)
    public void reg() {          //当日挂号
        if (!Utils.isConnected(getActivity())) {
            showToast("网络无法链接哦，等会再试试吧！");
        } else {
            if (!"".equals(PreferencesUtils.getString(getActivity(), "USER_TOKEN", ""))) {
                if (PreferencesUtils.getBoolean(getActivity(), "IS_BIND", false)) {
                    startActivity(new Intent(getActivity(), RegOfficeActivity.class));
                } else {
                    toBind.putExtra("toWhere", "RegOfficeActivity");
                    startActivity(toBind);
                }
            } else {
                startActivity(toLogin);
            }
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        // Views are bound from the inflated fragment layout instead of the activity, and they are
        // released again in onDestroyView.
        ButterKnife.inject(this, view);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        toLogin = new Intent(getActivity(), LoginActivity.class);
        toBind = new Intent(getActivity(), BindCardActivity.class);

        mCache = ACache.get(activity);
        jsonArray = mCache.getAsJSONArray("HosBranchList");

        // On a cache miss the list is fetched with an empty toWhere, so only the banner is loaded
        // and no screen is opened.
        if (jsonArray == null) {
            Logger.e("HomeFragment，无缓存");
            getHosBranchList("");
        } else {
            try {
                // getImageListener shows R.drawable.banner both while the image loads and if the
                // load fails.
                RequestManager.getImageLoader().get(jsonArray.getJSONObject(0).getString("hosImg"),
                        ImageLoader.getImageListener(iv_banner, R.drawable.banner, R.drawable.banner));
            } catch (JSONException e) {
                // A malformed first entry only prints the stack trace, and the rest of setup still
                // runs.
                e.printStackTrace();
            }
        }

        //GridView作为导航区
        int[] image = {R.drawable.home_lineup, R.drawable.home_pay, R.drawable.home_report, R.drawable.home_intro, R.drawable.home_division, R.drawable.home_expert};
        // 加载字符串数组，用来设置GridView中每个ImageView下的文本
        String[] array_gridview_item_titles = getActivity().getResources().getStringArray(R.array.array_gridview_item_title);

        ArrayList<HashMap<String, Object>> lstImageItem = new ArrayList<HashMap<String, Object>>();//存入Map的集合
        // Builds exactly six cells, one for each drawable in image, so array_gridview_item_title
        // needs at least six entries; the position i of each cell later picks a case in
        // clickListener.
        for (int i = 0; i < 6; i++) {
            HashMap<String, Object> map = new HashMap<String, Object>();//HashMap作用：使一个Key对应一个Value
            map.put("itemImage", image[i]);
            map.put("itemText", array_gridview_item_titles[i]);
            lstImageItem.add(map);
        }

        // SimpleAdapter matches the keys to view ids in order: itemImage to gridview_imageview,
        // with the int used as a drawable resource, and itemText to gridview_textview.
        SimpleAdapter simpleAdapter = new SimpleAdapter(getActivity(), lstImageItem, R.layout.fragment_home_gridview_item,
                new String[]{"itemImage", "itemText"}, new int[]{R.id.gridview_imageview, R.id.gridview_textview});
        gridView.setAdapter(simpleAdapter);
        gridView.setOnItemClickListener(clickListener);
    }

    /**
     * Grid positions follow the order of image: 0 queue, 1 fee list, 2 reports, 3 hospital info, 4
     * offices, 5 experts. Only positions 0 to 2 need login and a bound card.
     */
    private AdapterView.OnItemClickListener clickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            switch (position) {
                case 0: // 排队管理
                    if (!Utils.isConnected(getActivity())) {
                        showToast("网络无法链接哦，等会再试试吧！");
                        return;
                    }
                    if (!"".equals(PreferencesUtils.getString(getActivity(), "USER_TOKEN", ""))) {
                        if (PreferencesUtils.getBoolean(getActivity(), "IS_BIND", false)) {
                            startActivity(new Intent(getActivity(), QueueActivity.class));
                        } else {
                            toBind.putExtra("toWhere", "QueueActivity");
                            startActivity(toBind);
                        }
                    } else {
                        startActivity(toLogin);
                    }
                    break;
                case 1:// 费用清单
                    if (!Utils.isConnected(getActivity())) {
                        showToast("网络无法链接哦，等会再试试吧！");
                        return;
                    }
                    if (!"".equals(PreferencesUtils.getString(getActivity(), "USER_TOKEN", ""))) {
                        if (PreferencesUtils.getBoolean(getActivity(), "IS_BIND", false)) {
                            startActivity(new Intent(getActivity(), FeeActivity.class));
                        } else {
                            toBind.putExtra("toWhere", "FeeActivity");
                            startActivity(toBind);
                        }
                    } else {
                        startActivity(toLogin);
                    }
                    break;
                case 2:// 检验报告
                    if (!Utils.isConnected(getActivity())) {
                        showToast("网络无法链接哦，等会再试试吧！");
                        return;
                    }
                    if (!"".equals(PreferencesUtils.getString(getActivity(), "USER_TOKEN", ""))) {
                        if (PreferencesUtils.getBoolean(getActivity(), "IS_BIND", false)) {
                            startActivity(new Intent(getActivity(), ReportActivity.class));
                        } else {
                            toBind.putExtra("toWhere", "ReportActivity");
                            startActivity(toBind);
                        }
                    } else {
                        startActivity(toLogin);
                    }
                    break;
                case 3:// 医院介绍
                    if (!Utils.isConnected(getActivity())) {
                        showToast("网络无法链接哦，等会再试试吧！");
                        return;
                    }
                    // The cache is read again at click time, because a fetch started in
                    // onActivityCreated may have filled it since then.
                    jsonArray = mCache.getAsJSONArray("HosBranchList");
                    if (jsonArray == null) {
                        Logger.e("click 医院介绍，无缓存");
                        // Passing HospitalInfoActivity makes the response handler open that screen
                        // once the list is cached, so the click still ends up there after the
                        // fetch.
                        getHosBranchList("HospitalInfoActivity");
                    } else {
                        startActivity(new Intent(getActivity(), HospitalInfoActivity.class));
                    }
                    break;
                case 4:// 科室服务
                    if (!Utils.isConnected(getActivity())) {
                        showToast("网络无法链接哦，等会再试试吧！");
                        return;
                    }
                    // Offices and experts need only a network connection, not a token or a bound
                    // card.
                    startActivity(new Intent(getActivity(), OfficesActivity.class));
                    break;
                case 5:// 专家风采
                    if (!Utils.isConnected(getActivity())) {
                        showToast("网络无法链接哦，等会再试试吧！");
                        return;
                    }
                    startActivity(new Intent(getActivity(), ExpertsActivity.class));
                    break;
                // The grid holds only six items, so positions outside 0 to 5 do not occur.
                default:
                    break;
            }
        }
    };

    /**
     * toWhere picks what happens after a successful fetch: an empty string only caches the list
     * and sets the banner, HospitalInfoActivity also opens that screen, and any other value does
     * nothing more.
     */
    private void getHosBranchList(final String toWhere) {
        String url = "http://service.example/api/v1";
        Uri.Builder builder = Uri.parse(url).buildUpon();
        builder.appendQueryParameter("kind", "hos");
        builder.appendQueryParameter("method", "getHosInfoList");
        builder.appendQueryParameter("hos_group_id", "2");
        Log.e("url", builder.toString());
        requestHosBranchList = new JsonObjectRequest(Request.Method.GET, builder.toString(),
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject obj) {
                        try {
                            // Only code "0000" counts as success; any other code leaves the cache
                            // and the banner unchanged, with no message.
                            if ("0000".equals(obj.getString("code"))) {
                                // org.json's getJSONArray throws when data is missing or is not an
                                // array, so that case ends in the catch below with nothing cached.
                                if (obj.getJSONArray("data") != null) {
                                    // The list is cached before the navigation below, so a later
                                    // click on hospital info finds it and opens the screen
                                    // directly instead of fetching again.
                                    mCache.put("HosBranchList", obj.getJSONArray("data"));
                                    RequestManager.getImageLoader().get(obj.getJSONArray("data").getJSONObject(0).getString("hosImg"),
                                            ImageLoader.getImageListener(iv_banner, R.drawable.banner, R.drawable.banner));
                                    // 缓存加载完成后跳转到原本要打开的页面
                                    if (!"".equals(toWhere)) {
                                        // Switching on a String compares with equals;
                                        // HospitalInfoActivity is the only value with an action.
                                        switch (toWhere) {
                                            case "HospitalInfoActivity":
                                                startActivity(new Intent(getActivity(), HospitalInfoActivity.class));
                                                break;
                                            default:
                                                break;
                                        }
                                    }

                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, errorListener());
        executeRequest(requestHosBranchList);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears iv_banner and gridView after the fragment's view hierarchy is torn down;
        // onActivityCreated binds them again on the next creation.
        ButterKnife.reset(this);
    }
}
