/*
 * Shows one appointment's details and lets the user cancel it. onCreate binds the views, reads
 * orderStatus, orderId, hosId and hosName from the starting Intent, and at once issues a detail
 * GET whose response fills the text fields through parseResponse. The cancel button sends a second
 * GET with the same token, orderId and hosId. A positive returned id hides the button and rewrites
 * the status text locally. Both back paths set RESULT_OK before finishing, so the caller gets OK
 * whether or not anything changed.
 */
package cn.ixvoza.smarthospital.feature.me;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.ixvoza.smarthospital.R;
import cn.ixvoza.smarthospital.app.BaseActivity;
import cn.ixvoza.smarthospital.model.CancelOrder;
import cn.ixvoza.smarthospital.model.OrderDetail;
import cn.ixvoza.smarthospital.utils.GsonRequest;
import cn.ixvoza.smarthospital.utils.PreferencesUtils;
import cn.ixvoza.smarthospital.utils.Utils;

import com.android.volley.Request;
import com.android.volley.Response;

public class MeOrderDetailActivity extends BaseActivity {

    /**
     * Kept as a field so makeRequest, parseResponse and cancelOrder can read the launch extras
     * after onCreate returns.
     */
    Intent intent;

    @InjectView(R.id.action_bar_button_back)
    ImageView iv_back;

    @InjectView(R.id.action_bar_textview_title)
    TextView tv_bar_title;

    @InjectView(R.id.or_detail_card_no_value)
    TextView mCardNo;

    @InjectView(R.id.or_detail_patient_value)
    TextView mPatient;

    @InjectView(R.id.or_detail_office_value)
    TextView mOffice;

    @InjectView(R.id.or_detail_doctor_value)
    TextView mDoctor;

    @InjectView(R.id.or_detail_date_value)
    TextView mDate;

    @InjectView(R.id.or_detail_segment_value)
    TextView mSegment;

    @InjectView(R.id.or_detail_area_value)
    TextView mArea;

    @InjectView(R.id.or_detail_no_value)
    TextView mOrderNo;

    @InjectView(R.id.or_detail_status_value)
    TextView mStatus;

    @InjectView(R.id.cancel_order)
    Button mCancelOrder;

    /**
     * Kept as fields so the pending requests stay referenced; each call to makeRequest or
     * cancelOrder replaces the previous reference.
     */
    GsonRequest<OrderDetail> mGsonRequest;
    GsonRequest<CancelOrder> mCancelGsonRequest;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_me_order_detail);
        // Must follow setContentView, because the injector's required lookups fail if the ids are
        // not in the inflated layout.
        ButterKnife.inject(this);

        intent = getIntent();

        iv_back.setVisibility(View.VISIBLE);
        tv_bar_title.setText("预约详情");

        // The button's first visibility comes from the status string the caller passed, before any
        // server data arrives. parseResponse may later override it from the server's status.
        if(intent.getStringExtra("orderStatus").equals("预约取消")){
            mCancelOrder.setVisibility(View.INVISIBLE);
        }else{
            mCancelOrder.setVisibility(View.VISIBLE);
        }

        // The intent field must already be set here, since makeRequest reads orderId and hosId
        // from it.
        makeRequest();

    }

    /**
     * 预约详情.
     */
    private void makeRequest() {
        // stopProgress is called only in the success listener below, not on the error path.
        showProgress();

        final String ENDPOINT = "https://clinic-api.example/api/v1";
        final Uri.Builder builder = Uri.parse(ENDPOINT).buildUpon();

        // The query carries the stored user token, the method name selecting the detail call, the
        // appointment id and the hospital id. Uri.Builder percent-encodes each value.
        builder.appendQueryParameter("server_token", PreferencesUtils.getString(activity, "USER_TOKEN"));
        builder.appendQueryParameter("kind", "serve");
        builder.appendQueryParameter("method", "getYuYueDetail");
        builder.appendQueryParameter("yuyue_id", intent.getStringExtra("orderId"));
        builder.appendQueryParameter("hos_id", intent.getStringExtra("hosId"));

        mGsonRequest = new GsonRequest<>(Request.Method.GET, builder.toString(),
                OrderDetail.class, null,
                new Response.Listener<OrderDetail>() {
                    @Override
                    public void onResponse(OrderDetail response) {
                        try {
                            // Any exception while binding, such as a null nested date, is reported
                            // as a parse error instead of propagating out of the listener.
                            parseResponse(response);
                        } catch (Exception e) {
                            e.printStackTrace();
                            showToast("JSON parse error");
                        }
                        // Runs whether or not parsing failed, because the catch does not rethrow.
                        stopProgress();
                    }
                }, errorListener());

        executeRequest(mGsonRequest);
    }

    /**
     * A null data payload leaves every field as laid out and the button visibility unchanged.
     */
    private void parseResponse(OrderDetail res){
        OrderDetail.DataEntity dataEntity = res.getData();
        if(dataEntity != null){
            mCardNo.setText(dataEntity.getCardNo());
            mPatient.setText(dataEntity.getOwnerName());
            // The office line appends the hospital name from the Intent extras, so office X with
            // hosName Y displays as X(Y).
            mOffice.setText(dataEntity.getOfficeName() + "(" + intent.getStringExtra("hosName") + ")");
            mDoctor.setText(dataEntity.getDoctorName());
            // The getTime value of the returned day object is passed to Utils.formatDate for
            // display.
            mDate.setText(Utils.formatDate(dataEntity.getNumberDay().getTime()));
            mSegment.setText(dataEntity.getNumberSegment());
            mArea.setText(dataEntity.getRoomLocation());
            mOrderNo.setText(dataEntity.getYuyueNo());
            mStatus.setText(dataEntity.getYuyueStatusCh());

            // The server's status text sets the button's final visibility, replacing the decision
            // made from the Intent in onCreate.
            if(dataEntity.getYuyueStatusCh().equals("取消预约")){
                mCancelOrder.setVisibility(View.INVISIBLE);
            }else{
                mCancelOrder.setVisibility(View.VISIBLE);
            }

        }
    }

    @OnClick(R.id.action_bar_button_back)
    public void onBack() {
        // RESULT_OK is reported even when nothing was cancelled, so the caller cannot tell from
        // the result code alone.
        setResult(Activity.RESULT_OK);
        finish();
    }

    @OnClick(R.id.cancel_order)
    protected void onCancelOrder(){
        cancelOrder();
    }


    /**
     * Unlike makeRequest, this shows no progress indicator.
     */
    private void cancelOrder(){
        final String ENDPOINT = "https://clinic-api.example/api/v1";
        final Uri.Builder builder = Uri.parse(ENDPOINT).buildUpon();

        builder.appendQueryParameter("server_token", PreferencesUtils.getString(activity, "USER_TOKEN"));
        builder.appendQueryParameter("kind", "serve");
        builder.appendQueryParameter("method", "cancelYuYue");
        builder.appendQueryParameter("yuyue_id", intent.getStringExtra("orderId"));
        builder.appendQueryParameter("hos_id", intent.getStringExtra("hosId"));

        mCancelGsonRequest = new GsonRequest<>(Request.Method.GET, builder.toString(),
                CancelOrder.class, null,
                new Response.Listener<CancelOrder>() {
                    @Override
                    public void onResponse(CancelOrder response) {
                        try {
                            CancelOrder.DataEntity dataEntity = response.getData();
                            // Success needs a data payload with a yuyue_id greater than zero. A
                            // null payload, or an id of 0 or less, counts as failure.
                            if(dataEntity != null && dataEntity.getYuyue_id() > 0) {
                                mCancelOrder.setVisibility(View.INVISIBLE);
                                showToast("取消预约成功");

                                // The status text is updated locally, without fetching the detail
                                // again.
                                mStatus.setText("取消预约");
                            } else {
                                showToast("取消预约失败");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            showToast("JSON parse error");
                        }
                    }
                }, errorListener());

        executeRequest(mCancelGsonRequest);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key mirrors onBack by setting RESULT_OK before finishing. The method returns
        // false for every key, including back.
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            setResult(Activity.RESULT_OK);
            finish();

        }
        return false;
    }
}
