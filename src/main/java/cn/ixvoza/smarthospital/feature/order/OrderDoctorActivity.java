/*
 * Shows the doctors available in one department on one day and sends the chosen doctor on to the
 * booking confirmation screen. onCreate reads the hospital, department, department name, date and
 * weekday from the launching intent, shows a progress indicator and sends a GET request for the
 * doctor list. The response listener refills doctorList, the list handed to the adapter, and stops
 * the progress indicator. Tapping a row whose number amount is non-zero starts
 * OrderConfirmActivity with the ids plus the doctor's name, segment and number id.
 */
package cn.ixvoza.smarthospital.feature.order;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.OnItemClick;

import cn.ixvoza.smarthospital.R;
import cn.ixvoza.smarthospital.adapter.OrderDoctorAdapter;
import cn.ixvoza.smarthospital.app.BaseActivity;
import cn.ixvoza.smarthospital.model.OrderDoctorList;
import cn.ixvoza.smarthospital.utils.GsonRequest;
import cn.ixvoza.smarthospital.utils.PreferencesUtils;

import com.android.volley.Request;
import com.android.volley.Response;

import java.util.ArrayList;
import java.util.List;

public class OrderDoctorActivity extends BaseActivity {

    @InjectView(R.id.action_bar_button_back)
    ImageView iv_back;
    @InjectView(R.id.action_bar_textview_title)
    TextView tv_bar_title;
    @InjectView(R.id.listview_doctor)
    ListView listView;
    @InjectView(R.id.tv_order_date)
    TextView tv_order_date;

    GsonRequest<OrderDoctorList> gsonObjRequest;
    private OrderDoctorAdapter adapter;

    /**
     * mHosId, officeId, officeName and orderDate are read from the launching intent in onCreate.
     * They serve both as request parameters and as extras for the next screen.
     */
    private String mHosId;
    private String officeId;
    private String officeName = "";
    private String orderDate = "";
    private String orderWeek = "";

    /**
     * This same instance is given to the adapter, so the response listener clears and refills it
     * in place rather than assigning a new list.
     */
    private List<OrderDoctorList.DataEntity.DoctorListEntity> doctorList = new ArrayList<>();


    @OnItemClick(R.id.listview_doctor)
    void onItemClick(AdapterView<?> adapterView, View view, int position) {
        // The clicked doctor is taken from the adapter only to test its number amount. The extras
        // below are read from doctorList at the same position, so both must list doctors in the
        // same order.
        OrderDoctorList.DataEntity.DoctorListEntity doctor = (OrderDoctorList.DataEntity.DoctorListEntity) adapterView.getItemAtPosition(position);

        // A number amount of 0 makes the tap do nothing. For example, a doctor with amount 0 opens
        // no screen, while one with amount 3 opens the confirmation screen.
        if (doctor.getNumberAmount() != 0) {
            Intent toOrderConfirm = new Intent(activity, OrderConfirmActivity.class);
            toOrderConfirm.putExtra("hos_id", mHosId);
            toOrderConfirm.putExtra("office_id", officeId);
            toOrderConfirm.putExtra("office_name", officeName);
            toOrderConfirm.putExtra("order_date", orderDate);
            toOrderConfirm.putExtra("order_doctor", doctorList.get(position).getDoctorName());
            toOrderConfirm.putExtra("order_segment", doctorList.get(position).getNumberSegment());
            toOrderConfirm.putExtra("number_id", doctorList.get(position).getNumberId());
            startActivity(toOrderConfirm);

        }

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_doctor);
        ButterKnife.inject(this);
        iv_back.setVisibility(View.VISIBLE);

        tv_bar_title.setText("选择医生");
        // A missing extra comes back as null. For orderDate and orderWeek, the concatenation below
        // then shows the text null, so date D with no week gives "D null".
        mHosId = getIntent().getStringExtra("hos_id");
        officeId = getIntent().getStringExtra("office_id");
        officeName = getIntent().getStringExtra("office_name");
        orderDate = getIntent().getStringExtra("order_date");
        orderWeek = getIntent().getStringExtra("order_week");
        tv_order_date.setText(orderDate + " " + orderWeek);

        // The success listener stops this indicator after it has handled the response.
        showProgress();
        makeRequest();

        // The response listener calls adapter.notifyDataSetChanged(), so adapter must be assigned
        // before that listener runs, even though the request is sent first.
        adapter = new OrderDoctorAdapter(this, doctorList);
        listView.setAdapter(adapter);
    }

    private void makeRequest() {

        // The query names the server method and passes the token saved under USER_TOKEN, the
        // hospital, the department and the day; Uri.Builder encodes each value.
        String url = "https://api.clinic.example/api/v1";
        Uri.Builder builder = Uri.parse(url).buildUpon();
        builder.appendQueryParameter("server_token", PreferencesUtils.getString(activity, "USER_TOKEN"));
        builder.appendQueryParameter("kind", "serve");
        builder.appendQueryParameter("method", "getYuYueNumberDoctorList");
        builder.appendQueryParameter("hos_id", mHosId);
        builder.appendQueryParameter("office_id", officeId);
        builder.appendQueryParameter("number_day", orderDate);

        gsonObjRequest = new GsonRequest<>(Request.Method.GET, builder.toString(), OrderDoctorList.class, null, new Response.Listener<OrderDoctorList>() {

            @Override
            public void onResponse(OrderDoctorList response) {

                try {
                    // Any exception while reading the response, such as a null data entity or
                    // doctor list, is caught below and reported with a toast instead of updating
                    // the list.
                    doctorList.clear();
                    doctorList.addAll(response.getData().getDoctorList());
                    adapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                    showToast("JSON parse error");
                }

                // This sits outside the try block, so the indicator stops whether or not the
                // response could be read. Request failures go to errorListener() rather than to
                // this method.
                stopProgress();
            }
        }, errorListener());

       executeRequest(gsonObjRequest);
    }


    /**
     * Closes this screen and returns to the activity below it.
     */
    @OnClick(R.id.action_bar_button_back)
    public void back() {
        finish();
    }

}
