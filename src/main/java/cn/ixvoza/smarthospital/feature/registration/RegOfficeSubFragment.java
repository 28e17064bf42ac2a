/*
 * Lists the departments of one hospital for registration. newInstance stores the hospital id in
 * the arguments, and onCreate reads it back into mHosId. onCreateView binds the views, starts the
 * department request and attaches an adapter over entityList. The response does one of three
 * things: it shows a time-limit notice with start and end times, fills entityList and refreshes
 * the adapter, or shows a placeholder when no departments come back. Tapping a department with a
 * nonzero total amount opens RegConfirmActivity with the hospital and department ids.
 */
package cn.ixvoza.smarthospital.feature.registration;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnItemClick;

import cn.ixvoza.smarthospital.R;
import cn.ixvoza.smarthospital.adapter.RegOfficeAdapter;
import cn.ixvoza.smarthospital.app.BaseFragment;
import cn.ixvoza.smarthospital.model.RegOfficeList;
import cn.ixvoza.smarthospital.utils.GsonRequest;
import cn.ixvoza.smarthospital.utils.PreferencesUtils;
import cn.ixvoza.smarthospital.utils.Utils;

import com.android.volley.Request;
import com.android.volley.Response;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择科室的fragment
 */
public class RegOfficeSubFragment extends BaseFragment {

    private static final String HOS_ID = "HOS_ID";

    //科室列表
    @InjectView(R.id.listview_reg_office)
    ListView listview_reg_office;
    // 挂号时间限制提示
    @InjectView(R.id.stub_import_timeout)
    ViewStub viewStub_timeout;
    // 临时的占位view
    @InjectView(R.id.stub_import)
    ViewStub viewStub;
    private RegOfficeAdapter adapter;
    /**
     * Shared with the adapter. The response changes this list in place rather than replacing it,
     * so the adapter keeps reading the same instance.
     */
    private List<RegOfficeList.DataEntity.ListEntity> entityList = new ArrayList<>();
    // 医院ID
    private String mHosId;
    GsonRequest<RegOfficeList> requestRegOfficeList;

    // 初始化医院ID
    public static RegOfficeSubFragment newInstance(String mHosId) {
        RegOfficeSubFragment fragment = new RegOfficeSubFragment();
        Bundle args = new Bundle();
        args.putString(HOS_ID, mHosId);
        fragment.setArguments(args);
        return fragment;
    }

    public RegOfficeSubFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments mHosId stays null and is sent as is in the request.
        if (getArguments() != null) {
            mHosId = getArguments().getString(HOS_ID);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_reg_office_sub, container, false);
        ButterKnife.inject(this, rootView);
        // The response listener uses adapter, which is assigned on the next lines. Volley delivers
        // the response later on the main thread, after this method has returned.
        makeRequest();
        adapter = new RegOfficeAdapter(activity, entityList);
        listview_reg_office.setAdapter(adapter);
        return rootView;
    }

    @OnItemClick(R.id.listview_reg_office)
    void onItemClick(AdapterView<?> parent, View view, int position) {
        RegOfficeList.DataEntity.ListEntity item = (RegOfficeList.DataEntity.ListEntity) parent.getItemAtPosition(position);
        // A department whose total amount is 0 ignores the tap.
        if (item.getNumberTotalAmount() != 0) {
            Intent toRegNumberDetailAndConfirm = new Intent(activity, RegConfirmActivity.class);
            toRegNumberDetailAndConfirm.putExtra("hos_id", mHosId);
            // The department id is read from entityList at the tapped position, the list the
            // adapter was built over.
            toRegNumberDetailAndConfirm.putExtra("office_id", entityList.get(position).getOfficeId());
            startActivity(toRegNumberDetailAndConfirm);
        }
    }

    // 获取科室号源列表
    private void makeRequest() {
        String url = "https://api.hospital.example/api/v1";
        Uri.Builder builder = Uri.parse(url).buildUpon();
        // The token is read from preferences under "USER_TOKEN" on every request.
        builder.appendQueryParameter("server_token", PreferencesUtils.getString(activity, "USER_TOKEN"));
        builder.appendQueryParameter("kind", "serve");
        builder.appendQueryParameter("hos_id", mHosId);
        builder.appendQueryParameter("method", "getGuaHaoOfficeList");
        Logger.e("getGuaHaoOfficeList hos_id=" + mHosId);
        requestRegOfficeList = new GsonRequest<>(Request.Method.GET, builder.toString(), RegOfficeList.class, null,
                new Response.Listener<RegOfficeList>() {
                    @Override
                    public void onResponse(RegOfficeList response) {
                        // In the time-limited case only the notice is shown, and the list is left
                        // empty.
                        if (response.getData().isLimit()) {
                            // ViewStub.inflate replaces the stub in its parent and can be called
                            // only once per stub.
                            View timeOut = viewStub_timeout.inflate();
                            // Each Date is turned into a millisecond string before
                            // Utils.formatTime formats it.
                            String startTime = Utils.formatTime(String.valueOf(response.getData().getStartTime().getTime()));
                            String endTime = Utils.formatTime(String.valueOf(response.getData().getEndTime().getTime()));
                            TextView tv = (TextView) timeOut.findViewById(R.id.tv);
                            // The reg_timeout string receives the start time first and the end
                            // time second.
                            tv.setText(String.format(getActivity().getResources().getString(R.string.reg_timeout), startTime, endTime));
                        } else {
                            List<RegOfficeList.DataEntity.ListEntity> list = response.getData().getList();
                            if (list != null && !list.isEmpty()) {
                                try {
                                    // The list is cleared before the add, so a later response
                                    // replaces rows instead of appending to them.
                                    entityList.clear();
                                    entityList.addAll(list);
                                    adapter.notifyDataSetChanged();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    showToast("JSON parse error");
                                }
                            } else {
                                // A null or empty list inflates the placeholder stub instead of
                                // the list content.
                                viewStub.inflate();
                            }
                        }
                    }
                }, errorListener());
        // Failures go to errorListener() from the base class. The list then stays as it was.
        executeRequest(requestRegOfficeList);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields once the fragment's view is gone.
        ButterKnife.reset(this);
    }
}
