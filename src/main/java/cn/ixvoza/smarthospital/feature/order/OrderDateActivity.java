/*
 * Lists bookable dates for one office and opens the doctor screen for the date the user picks.
 * onCreate reads the hospital and office ids and the office name from the intent, then queues the
 * request. It also attaches an OrderDateAdapter backed by numberList. The response copies the
 * dates into that same list and notifies the adapter, or inflates the empty-state stub when no
 * dates come back. Tapping a date with a nonzero total amount forwards the hospital, office,
 * formatted date and weekday.
 */
package cn.ixvoza.smarthospital.feature.order;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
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
import cn.ixvoza.smarthospital.adapter.OrderDateAdapter;
import cn.ixvoza.smarthospital.app.BaseActivity;
import cn.ixvoza.smarthospital.model.OrderDateList;
import cn.ixvoza.smarthospital.utils.GsonRequest;
import cn.ixvoza.smarthospital.utils.PreferencesUtils;
import cn.ixvoza.smarthospital.utils.Utils;

import com.android.volley.Request;
import com.android.volley.Response;

import java.util.ArrayList;
import java.util.List;

/**
 * 预约日期选择界面
 */
public class OrderDateActivity extends BaseActivity {

    /** back */
    @InjectView(R.id.action_bar_button_back)        ImageView iv_back;
    /** 预约 */
    @InjectView(R.id.action_bar_textview_title)     TextView  tv_bar_title;
    /**
     * Placeholder that the response listener inflates when the date list is empty.
     */
    @InjectView(R.id.stub_import)                   ViewStub viewStub;
    /** 日期列表 */
    @InjectView(R.id.listview_date)                 ListView listView;
    /** 不同医院对应ID */
    private String mHosId;
    /** 科室Id */
    private String officeId;
    /** 科室名称 */
    private String officeName="";
    /** VolleyRequest*/
    GsonRequest<OrderDateList> gsonObjRequest;
    /** 日期 */
    private List<OrderDateList.DataEntity.NumberListEntity> numberList= new ArrayList<OrderDateList.DataEntity.NumberListEntity>();
    /* 预约日期选择适配器 */
    private OrderDateAdapter adapter;

    @OnClick(R.id.action_bar_button_back)
    public void back(){
        finish();
    }
    /** 详情 */
    @OnItemClick(R.id.listview_date)
    void onItemClick(AdapterView<?> parent, View view, int position) {
        // The item comes through the adapter, while the date and weekday below are read from
        // numberList. Both refer to the same backing list, so they agree at any position.
        OrderDateList.DataEntity.NumberListEntity number = (OrderDateList.DataEntity.NumberListEntity) parent.getItemAtPosition(position);
        // A date whose total amount is 0 ignores the tap, and nothing opens.
        if (number.getNumberTotalAmount()!=0){
            Intent i = new Intent(activity, OrderDoctorActivity.class);
            i.putExtra("hos_id",mHosId);
            i.putExtra("office_id",officeId);
            i.putExtra("office_name",officeName);
            // The date is sent as text formatted from the entry's epoch milliseconds, not as a
            // timestamp.
            i.putExtra("order_date",Utils.formatDate(numberList.get(position).getNumberDay().getTime()));
            i.putExtra("order_week",numberList.get(position).getNumberWeek());
            startActivity(i);
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_date);
        ButterKnife.inject(this);

        iv_back.setVisibility(View.VISIBLE);
        tv_bar_title.setText("预约日期选择");
        mHosId= getIntent().getStringExtra("hos_id");
        officeId= getIntent().getStringExtra("office_id");
        // getStringExtra returns null when the extra is missing, so this can replace the ""
        // default with null.
        officeName= getIntent().getStringExtra("office_name");

        //网络请求
        this.showProgress();
        makeRequest();

        //适配器
        adapter= new OrderDateAdapter(this,numberList);
        listView.setAdapter(adapter);
    }

    private void makeRequest() {
        String url="https://hospital-api.example/api/v1";
        Uri.Builder builder= Uri.parse(url).buildUpon();

        builder.appendQueryParameter("server_token", PreferencesUtils.getString(activity, "USER_TOKEN"));
        builder.appendQueryParameter("kind", "serve");
        builder.appendQueryParameter("method", "getYuYueNumberDateList");
        builder.appendQueryParameter("hos_id", mHosId);
        builder.appendQueryParameter("office_id", officeId);

        Log.e("OrderDateActivity", url);

        gsonObjRequest= new GsonRequest<OrderDateList>(Request.Method.GET, builder.toString(),OrderDateList.class,null,
                new Response.Listener<OrderDateList>() {
                    @Override
                    public void onResponse(OrderDateList response) {
                        try {
                            // A null data entity throws here. The catch turns that into a toast,
                            // and neither the list nor the stub changes.
                            List<OrderDateList.DataEntity.NumberListEntity> list = response.getData().getNumberList();
                            if (list != null && !list.isEmpty()) {
                                numberList.clear();
                                numberList.addAll(list);
                                adapter.notifyDataSetChanged();
                            } else {
                                viewStub.inflate();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            showToast("JSON parse error");
                        }
                        // Runs after both branches and after a caught exception, so the progress
                        // indicator always stops once a response arrives.
                        stopProgress();
                    }
                }, errorListener());
        executeRequest(gsonObjRequest);
    }
}
