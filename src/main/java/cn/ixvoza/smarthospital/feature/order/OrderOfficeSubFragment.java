/*
 * Lists the bookable departments of one hospital and opens the date screen for the department
 * tapped. newInstance stores the hospital id in the arguments and onCreate reads it back.
 * onCreateView binds the views, sends a GET request for the department list and attaches an
 * ArrayAdapter over officeNameList. Each response is split into two lists: entityList keeps the
 * entities and officeNameList keeps their names in the same order, so one row position indexes
 * both. When the list is null or empty, the view stub is inflated instead.
 */
package cn.ixvoza.smarthospital.feature.order;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnItemClick;

import cn.ixvoza.smarthospital.R;
import cn.ixvoza.smarthospital.app.BaseFragment;
import cn.ixvoza.smarthospital.model.OrderOfficeList;
import cn.ixvoza.smarthospital.utils.GsonRequest;
import cn.ixvoza.smarthospital.utils.PreferencesUtils;

import com.android.volley.Request;
import com.android.volley.Response;

import java.util.ArrayList;
import java.util.List;

/**
 * 按科室分类预约的子FRAGMENT
 */

public class OrderOfficeSubFragment extends BaseFragment {

    @InjectView(R.id.listview_office)
    ListView listView_office;
    @InjectView(R.id.stub_import)
    ViewStub viewStub;

    GsonRequest<OrderOfficeList> requestOrderOfficeList;

    private ArrayAdapter officeArrayAdapter;

    // 存放科室列表
    private ArrayList<String> officeNameList = new ArrayList<>();
    // 科室列表实体
    private List<OrderOfficeList.DataEntity.ListEntity> entityList;

    /**
     * Hospital id from the fragment arguments; it stays null when the fragment was created without
     * arguments.
     */
    private String mHosId;

    /**
     * position indexes entityList because parseResponse adds the names in entity order. entityList
     * is only set once a response has arrived.
     */
    @OnItemClick(R.id.listview_office)
    void onItemClick(int position) {
        Intent toOrderDate = new Intent(getActivity(), OrderDateActivity.class);
        toOrderDate.putExtra("hos_id", mHosId);
        toOrderDate.putExtra("office_id", entityList.get(position).getOfficeId());
        toOrderDate.putExtra("office_name", entityList.get(position).getOfficeName());
        startActivity(toOrderDate);
    }

    /**
     * Create the fragment through this method rather than the constructor: a recreated fragment
     * gets its arguments back, but not its fields.
     */
    public static OrderOfficeSubFragment newInstance(String hosId) {
        OrderOfficeSubFragment fragment = new OrderOfficeSubFragment();
        Bundle args = new Bundle();
        args.putString("HOS_ID", hosId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mHosId = getArguments().getString("HOS_ID");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order_office_sub, container, false);
        // Views are bound before makeRequest, so the response handler can reach viewStub.
        ButterKnife.inject(this, view);
        // The request is sent before officeArrayAdapter is created below. The response handler
        // calls notifyDataSetChanged on it, so the adapter must exist before the response is
        // handled.
        makeRequest();

        // 为科室列表项赋值
        officeArrayAdapter = new ArrayAdapter<String>(activity, R.layout.activity_order_office_item, R.id.tv_office_name, officeNameList);
        listView_office.setAdapter(officeArrayAdapter);

        return view;
    }

    // 得到科室列表
    private void makeRequest() {

        // Asks the same service as the other booking screens for the department list of mHosId,
        // passing the token saved under USER_TOKEN.
        String url = "https://api.clinic.example/api/v1";
        Uri.Builder builder = Uri.parse(url).buildUpon();
        builder.appendQueryParameter("server_token", PreferencesUtils.getString(activity, "USER_TOKEN"));
        builder.appendQueryParameter("kind", "serve");
        builder.appendQueryParameter("hos_id", mHosId);
        builder.appendQueryParameter("method", "getYuYueOfficeList");
        requestOrderOfficeList = new GsonRequest<>(Request.Method.GET, builder.toString(), OrderOfficeList.class, null, new Response.Listener<OrderOfficeList>() {

            @Override
            public void onResponse(OrderOfficeList response) {

                try {
                    // A failure while parsing, such as a null data entity, skips
                    // notifyDataSetChanged and shows a toast instead.
                    OrderOfficeSubFragment.this.parseResponse(response);
                    officeArrayAdapter.notifyDataSetChanged();

                } catch (Exception e) {
                    e.printStackTrace();
                    showToast("JSON parse error");
                }


            }
        }, errorListener());

        executeRequest(requestOrderOfficeList);
    }

    /**
     * Rebuilds officeNameList from scratch and replaces entityList. For example, entities for
     * departments A and B give names [A, B], and row 1 maps to B in both lists.
     */
    private void parseResponse(OrderOfficeList response) {

        officeNameList.clear();
        entityList = response.getData().getList();

        if (entityList != null && !entityList.isEmpty()) {  //有科室列表
            for (int i = 0; i < entityList.size(); i++) {
                officeNameList.add(entityList.get(i).getOfficeName());
            }
        } else {    // 无科室列表
            // A ViewStub can be inflated only once. This runs once per response, and each call to
            // onCreateView injects a fresh stub.
            viewStub.inflate();
        }
    }

    /**
     * The fragment can outlive its view, so the bound view fields are cleared here when the view
     * is destroyed.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }
}
