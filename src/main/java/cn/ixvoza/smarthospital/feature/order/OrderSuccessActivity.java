/*
 * Shows the details of a booking and sends both back actions to MainActivity. onCreate reads the
 * hospital id, booking id and owner name from the intent, shows the name at once and requests the
 * booking detail. The response listener fills the remaining text views and stops the progress
 * indicator. Both the toolbar back button and the system back key start MainActivity with
 * FLAG_ACTIVITY_CLEAR_TOP.
 */
package cn.ixvoza.smarthospital.feature.order;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.ixvoza.smarthospital.R;
import cn.ixvoza.smarthospital.app.BaseActivity;
import cn.ixvoza.smarthospital.feature.main.MainActivity;
import cn.ixvoza.smarthospital.model.OrderDetail;
import cn.ixvoza.smarthospital.utils.GsonRequest;
import cn.ixvoza.smarthospital.utils.PreferencesUtils;
import cn.ixvoza.smarthospital.utils.Utils;

import com.android.volley.Request;
import com.android.volley.Response;

public class OrderSuccessActivity extends BaseActivity {

    @InjectView(R.id.action_bar_button_back)
    ImageView iv_back;
    @InjectView(R.id.action_bar_textview_title)
    TextView tv_bar_title;
    @InjectView(R.id.tv_order_patient_card)
    TextView tv_order_patient_card;
    @InjectView(R.id.tv_order_name)
    TextView tv_order_name;
    @InjectView(R.id.tv_order_office)
    TextView tv_order_office;
    @InjectView(R.id.tv_order_doctor)
    TextView tv_order_doctor;
    @InjectView(R.id.tv_order_date)
    TextView tv_order_date;
    @InjectView(R.id.tv_order_segment)
    TextView tv_order_segment;
    @InjectView(R.id.tv_order_area)
    TextView tv_order_area;
    @InjectView(R.id.tv_order_id)
    TextView tv_order_id;

    /**
     * mHosId must hold a decimal integer, because the response handler parses it to look up the
     * sub-hospital name.
     */
    private String mHosId;
    private String orderId;
    private String ownerName = "";

    GsonRequest<OrderDetail> gsonObjRequest;


    /**
     * Unlike onBackPressed, this does not call finish(). FLAG_ACTIVITY_CLEAR_TOP removes this
     * screen only when a MainActivity already sits below it in the task.
     */
    @OnClick(R.id.action_bar_button_back)
    public void back() {
        Intent i = new Intent(this, MainActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_success);
        ButterKnife.inject(this);

        iv_back.setVisibility(View.VISIBLE);
        tv_bar_title.setText("预约成功");

        mHosId = getIntent().getStringExtra("hos_id");
        orderId = getIntent().getStringExtra("order_id");
        // The owner name comes from the intent rather than from the response, so it shows before
        // the request completes.
        ownerName = getIntent().getStringExtra("owner_name");
        tv_order_name.setText(ownerName);

        makeRequest();

    }

    private void makeRequest() {

        // Shown before the request is sent and stopped at the end of the success listener.
        showProgress();

        String url = "https://api.clinic.example/api/v1";
        Uri.Builder builder = Uri.parse(url).buildUpon();
        builder.appendQueryParameter("server_token", PreferencesUtils.getString(activity, "USER_TOKEN"));
        builder.appendQueryParameter("kind", "serve");
        builder.appendQueryParameter("method", "getYuYueDetail");
        builder.appendQueryParameter("hos_id", mHosId);
        // yuyue_id carries the booking id that was passed in as order_id.
        builder.appendQueryParameter("yuyue_id", orderId);

        gsonObjRequest = new GsonRequest<>(Request.Method.GET, builder.toString(), OrderDetail.class, null, new Response.Listener<OrderDetail>() {

            @Override
            public void onResponse(OrderDetail response) {

                try {
                    // Every setText is inside the try. A failure partway through, such as a null
                    // getNumberDay(), leaves the earlier fields filled and the later ones empty,
                    // then shows a toast.
                    OrderDetail.DataEntity orderDetail = response.getData();
                    tv_order_patient_card.setText(orderDetail.getCardNo());
                    tv_order_office.setText(orderDetail.getOfficeName());
                    tv_order_doctor.setText(orderDetail.getDoctorName());
                    tv_order_date.setText(Utils.formatDate(orderDetail.getNumberDay().getTime()));
                    tv_order_segment.setText(orderDetail.getNumberSegment());
                    // Integer.parseInt throws NumberFormatException for a non-numeric mHosId, and
                    // the catch turns that into the toast. For example, "3" parses to 3, and the
                    // sub-hospital name is joined to the room location with no separator.
                    tv_order_area.setText(Utils.getSubHosNameByHosID(Integer.parseInt(mHosId), activity) + orderDetail.getRoomLocation());
                    tv_order_id.setText(orderDetail.getYuyueNo());

                } catch (Exception e) {
                    e.printStackTrace();
                    showToast("JSON parse error");
                }

                // Runs after the try/catch, so the indicator stops even when the fields could not
                // be filled.
                stopProgress();
            }
        }, errorListener());

        executeRequest(gsonObjRequest);

    }

    /**
     * super.onBackPressed() finishes this activity first. MainActivity is then started with
     * CLEAR_TOP, which removes any activities above an existing MainActivity.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();

        Intent i = new Intent(this, MainActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
    }
}
