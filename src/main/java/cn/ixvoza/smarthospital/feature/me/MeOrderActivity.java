/*
 * Lists the user's appointments. onCreate sets up the action bar and the list, then makeRequest
 * fetches OrderList through a GsonRequest using the stored token. Each reply replaces mList, which
 * the inner OrderAdapter reads directly, so the adapter is notified after every change. Tapping a
 * row opens MeOrderDetailActivity with that appointment's id, hospital id and name, and status;
 * any return from it triggers a fresh fetch.
 */
package cn.ixvoza.smarthospital.feature.me;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.ixvoza.smarthospital.R;
import cn.ixvoza.smarthospital.app.BaseActivity;
import cn.ixvoza.smarthospital.model.OrderList;
import cn.ixvoza.smarthospital.utils.GsonRequest;
import cn.ixvoza.smarthospital.utils.PreferencesUtils;
import cn.ixvoza.smarthospital.utils.Utils;

import com.android.volley.Request;
import com.android.volley.Response;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * 我的预约
 */
public class MeOrderActivity extends BaseActivity {

    private ListView mListView;
    private TextView mNoOrderContent;
    /**
     * Shared by the adapter and the click listener, so a row's position is its index here.
     */
    private List<OrderList.DataEntity> mList = new ArrayList<>();
    private OrderAdapter mAdapter;
    /**
     * The most recent request; reassigned on every fetch.
     */
    GsonRequest<OrderList> gsonRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_me_order);
        ImageView iv_back = (ImageView) findViewById(R.id.action_bar_button_back);
        iv_back.setVisibility(View.VISIBLE);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((TextView) findViewById(R.id.action_bar_textview_title)).setText("我的预约");
        mNoOrderContent = (TextView) findViewById(R.id.no_order_content);
        mListView = (ListView) findViewById(R.id.me_order_listview);
        mAdapter = new OrderAdapter();
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                OrderList.DataEntity order = mList.get(position);
                Intent intent = new Intent(activity, MeOrderDetailActivity.class);
                // The appointment's hospital id is an int but travels as a String extra; the
                // hospital name is looked up here.
                intent.putExtra("orderId", order.getYuyueId());
                intent.putExtra("hosId", String.valueOf(order.getHosId()));
                intent.putExtra("hosName", hosName(order.getHosId()));
                intent.putExtra("orderStatus", order.getYuyueStatus());
                // onActivityResult reloads on every return, whatever the request or result code. A
                // status change made on the detail screen therefore shows when the user comes
                // back.
                startActivityForResult(intent, 1);
            }
        });
        makeRequest();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        makeRequest();
    }

    /**
     * 预约列表.
     */
    private void makeRequest() {
        Uri.Builder builder = Uri.parse("https://clinic-api.example/api/v1").buildUpon();
        // Token, kind and method all travel as query parameters of a GET.
        builder.appendQueryParameter("server_token", PreferencesUtils.getString(activity, "USER_TOKEN"));
        builder.appendQueryParameter("kind", "serve");
        builder.appendQueryParameter("method", "getYuYueList");
        gsonRequest = new GsonRequest<>(Request.Method.GET, builder.toString(), OrderList.class, null,
                new Response.Listener<OrderList>() {
                    @Override
                    public void onResponse(OrderList response) {
                        // Cleared first, so a reply with another code or null data leaves the list
                        // empty and the no-appointment text showing, not stale rows.
                        mList.clear();
                        if ("0000".equals(response.getCode()) && response.getData() != null) {
                            mList.addAll(response.getData());
                        }
                        mNoOrderContent.setVisibility(mList.isEmpty() ? View.VISIBLE : View.GONE);
                        mAdapter.notifyDataSetChanged();
                    }
                }, errorListener());
        executeRequest(gsonRequest);
    }

    /**
     * Maps the int hospital id to a sub-hospital name through Utils. A JSONException gives an
     * empty name, so a row would read, for example, "Office()".
     */
    private String hosName(int hosId) {
        try {
            return Utils.getSubHosNameByHosID(hosId, activity);
        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Reads straight from mList; each item's id is its position.
     */
    private class OrderAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object getItem(int position) {
            return mList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are inflated only when no recycled view is offered. All four texts are set on
            // every call, so a reused row never keeps old values.
            if (convertView == null) {
                convertView = LayoutInflater.from(activity).inflate(R.layout.listview_item_me_order, parent, false);
            }
            OrderList.DataEntity order = mList.get(position);
            ((TextView) convertView.findViewById(R.id.order_office_name)).setText(order.getOfficeName() + "(" + hosName(order.getHosId()) + ")");
            ((TextView) convertView.findViewById(R.id.order_doctor_name)).setText(order.getDoctorName() + " " + order.getDoctorLevel());
            ((TextView) convertView.findViewById(R.id.order_time_value)).setText(Utils.formatDate(order.getYuyueDate()) + "(" + order.getYuyueSegment() + ")");
            ((TextView) convertView.findViewById(R.id.order_status_value)).setText(order.getYuyueStatus());
            return convertView;
        }
    }
}
