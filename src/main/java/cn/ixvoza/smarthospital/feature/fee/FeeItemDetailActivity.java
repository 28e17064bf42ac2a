/*
 * Lists the individual charge lines of one fee order, identified by the hospital id and order id
 * in the launching Intent. onCreate reads those extras, starts a getFeeItemList request and
 * attaches an adapter over entityList. The response clears and refills that list in place, then
 * notifies the adapter. There is no empty-state view, so an empty reply leaves the list blank.
 */
package cn.ixvoza.smarthospital.feature.fee;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.ixvoza.smarthospital.R;
import cn.ixvoza.smarthospital.adapter.FeeItemDetailItemAdapter;
import cn.ixvoza.smarthospital.app.BaseActivity;
import cn.ixvoza.smarthospital.model.FeeItemDetail;
import cn.ixvoza.smarthospital.utils.GsonRequest;
import cn.ixvoza.smarthospital.utils.PreferencesUtils;

import com.android.volley.Request;
import com.android.volley.Response;

import java.util.ArrayList;
import java.util.List;

public class FeeItemDetailActivity extends BaseActivity {

    @InjectView(R.id.action_bar_button_back)
    ImageView iv_back;
    @InjectView(R.id.action_bar_textview_title)
    TextView tv_bar_title;
    @InjectView(R.id.listview_fee_items)
    ListView listview_fee_items;

    /**
     * The adapter shares this list by reference, which is why the response changes its contents
     * instead of assigning a new list.
     */
    private List<FeeItemDetail.DataEntity> entityList = new ArrayList<>();
    private FeeItemDetailItemAdapter adapter;
    private int mHosId;
    private String orderId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fee_item_detail);
        ButterKnife.inject(this);

        iv_back.setVisibility(View.VISIBLE);
        tv_bar_title.setText("\u652f\u4ed8\u660e\u7ec6");
        // Read before makeRequest because the query string is built from these values; a missing
        // hos_id becomes 0.
        mHosId = getIntent().getIntExtra("hos_id", 0);
        orderId = getIntent().getStringExtra("order_id");
        showProgress();
        makeRequest();
        adapter = new FeeItemDetailItemAdapter(this, entityList);
        listview_fee_items.setAdapter(adapter);
    }


    /**
     * @Method back()
     * @Description 返回
     */
    @OnClick(R.id.action_bar_button_back)
    public void back() {
        finish();
    }

    GsonRequest<FeeItemDetail> gsonObjRequest;

    private void makeRequest() {
        String MODULE = "https://api.clinic.example/api/v1";
        Uri.Builder builder = Uri.parse(MODULE).buildUpon();
        builder.appendQueryParameter("server_token", PreferencesUtils.getString(activity, "USER_TOKEN"));
        builder.appendQueryParameter("kind", "serve");
        builder.appendQueryParameter("method", "getFeeItemList");
        builder.appendQueryParameter("hos_id", String.valueOf(mHosId));
        builder.appendQueryParameter("order_id", orderId);
        gsonObjRequest = new GsonRequest<FeeItemDetail>(Request.Method.GET, builder.toString(),
                FeeItemDetail.class, null, new Response.Listener<FeeItemDetail>() {

            @Override
            public void onResponse(FeeItemDetail response) {
                try {
                    entityList.clear();
                    // A null data list makes addAll throw after the clear, so the list ends up
                    // empty and the catch shows a toast.
                    entityList.addAll(response.getData());
                    adapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                    showToast("JSON parse error");
                }
                // Runs after success or a caught exception, so the progress from onCreate is
                // dismissed.
                stopProgress();
            }
        }, errorListener());
        executeRequest(gsonObjRequest);
    }
}
