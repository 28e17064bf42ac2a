/*
 * Shows the signed-in user's fee orders in a list and opens the detail screen for a tapped order.
 * onCreate binds the views, starts one GET request for the fee list and attaches an adapter over
 * feeList. The response callback refills that same list object in place and notifies the adapter,
 * or inflates an empty-state stub when no data comes back. Tapping a row passes that entry's
 * hospital id and order id to FeeDetailActivity.
 */
package cn.ixvoza.smarthospital.feature.fee;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.OnItemClick;

import cn.ixvoza.smarthospital.R;
import cn.ixvoza.smarthospital.adapter.FeeItemAdapter;
import cn.ixvoza.smarthospital.app.BaseActivity;
import cn.ixvoza.smarthospital.model.FeeList;
import cn.ixvoza.smarthospital.utils.GsonRequest;
import cn.ixvoza.smarthospital.utils.PreferencesUtils;

import com.android.volley.Request;
import com.android.volley.Response;

import java.util.ArrayList;
import java.util.List;

public class FeeActivity extends BaseActivity {

    @InjectView(R.id.action_bar_button_back)
    ImageView iv_back;
    @InjectView(R.id.action_bar_textview_title)
    TextView tv_bar_title;

    @InjectView(R.id.listview_fee)
    ListView listview_fee;

    /**
     * The adapter shares this list by reference, so the response clears and refills it rather than
     * replacing it; a new list would leave the adapter showing the old one.
     */
    private List<FeeList.DataEntity> feeList = new ArrayList<FeeList.DataEntity>();
    private FeeItemAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fee);
        ButterKnife.inject(this);
        iv_back.setVisibility(View.VISIBLE);
        tv_bar_title.setText("\u5c31\u8bca\u7f34\u8d39");
        showProgress();
        // The request is sent before the adapter is created, but onResponse calls
        // adapter.notifyDataSetChanged, so the adapter must be assigned before a response is
        // handled.
        makeRequest();
        adapter = new FeeItemAdapter(this, feeList);
        listview_fee.setAdapter(adapter);
    }

    @OnItemClick(R.id.listview_fee)
    void onItemClick(AdapterView<?> parent, View view, int position) {
        Intent tofeeDetail = new Intent(activity, FeeDetailActivity.class);
        // position indexes feeList directly, which matches the adapter's rows because both use the
        // same list.
        tofeeDetail.putExtra("hos_id", feeList.get(position).getHosId());
        tofeeDetail.putExtra("order_id", feeList.get(position).getOrderId());
        startActivity(tofeeDetail);
    }

    /**
     * @Method back()
     * @Description 返回
     */
    @OnClick(R.id.action_bar_button_back)
    public void back() {
        finish();
    }

    /**
     * @Method: makeRequest
     * @Description: 请求接口
     */
    GsonRequest<FeeList> gsonObjRequest;

    private void makeRequest() {
        String MODULE = "https://api.clinic.example/api/v1";
        Uri.Builder builder = Uri.parse(MODULE).buildUpon();
        // The stored user token, kind and method name go out as query parameters, and Uri.Builder
        // encodes each value.
        builder.appendQueryParameter("server_token", PreferencesUtils.getString(activity, "USER_TOKEN"));
        builder.appendQueryParameter("kind", "serve");
        builder.appendQueryParameter("method", "getFeeList");
        gsonObjRequest = new GsonRequest<FeeList>(Request.Method.GET, builder.toString(),
                FeeList.class, null, new Response.Listener<FeeList>() {

            @Override
            public void onResponse(FeeList response) {
                try {
                    // No fees: show the empty-state view instead of the list
                    if (response.getData() == null || response.getData().size() == 0) {
                        ((ViewStub) findViewById(R.id.stub_import)).inflate();
                        // Progress is stopped here because the early return skips the stopProgress
                        // call at the end of the method.
                        stopProgress();
                        return;
                    }
                    feeList.clear();
                    feeList.addAll(response.getData());
                    adapter.notifyDataSetChanged();

                } catch (Exception e) {
                    e.printStackTrace();
                    showToast("JSON parse error");
                }
                stopProgress();
            }
        }, errorListener());
        executeRequest(gsonObjRequest);
    }
}
