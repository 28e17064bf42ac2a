/*
 * Shows the details of one chosen appointment number and lets the user confirm it. onCreate reads
 * the hospital, number and office ids from the starting intent, shows progress and fetches the
 * number details. Those details fill the text views and store ownerName for later. Tapping confirm
 * sends a second request with the hospital and number ids. A "0001" code shows a failure dialog
 * carrying the server message, while "0000" opens the success screen with the returned order id
 * and ownerName. Both listeners stop the progress indicator after handling the response, even when
 * parsing throws.
 */
package cn.ixvoza.smarthospital.feature.order;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.ixvoza.smarthospital.R;
import cn.ixvoza.smarthospital.app.BaseActivity;
import cn.ixvoza.smarthospital.model.OrderConfirm;
import cn.ixvoza.smarthospital.model.OrderNumberDetail;
import cn.ixvoza.smarthospital.utils.GsonRequest;
import cn.ixvoza.smarthospital.utils.PreferencesUtils;
import cn.ixvoza.smarthospital.utils.Utils;
import cn.ixvoza.smarthospital.view.MyAlertDialog;

import com.android.volley.Request;
import com.android.volley.Response;

/**
 * 预约确认界面
 */
public class OrderConfirmActivity extends BaseActivity {
    /** back */
    @InjectView(R.id.action_bar_button_back)    ImageView iv_back;
    /** 预约 */
    @InjectView(R.id.action_bar_textview_title)     TextView tv_bar_title;
    /** 就诊卡 */
    @InjectView(R.id.tv_order_patient_card)         TextView tv_order_patient_card;
    /** 就诊人 */
    @InjectView(R.id.tv_order_name)                 TextView tv_order_name;
    /** 预约科室 */
    @InjectView(R.id.tv_order_office)               TextView tv_order_office;
    /** 预约医生 */
    @InjectView(R.id.tv_order_doctor)               TextView tv_order_doctor;
    /** 预约日期 */
    @InjectView(R.id.tv_order_date)                 TextView tv_order_date;
    /** 预约时段 */
    @InjectView(R.id.tv_order_segment)              TextView tv_order_segment;
    /** 就诊地点 */
    @InjectView(R.id.tv_order_area)                 TextView tv_order_area;

    /** 不同医院对应ID */
    private String mHosId;
    /** 号ID */
    private int numberId;
    /** 科室Id */
    private String officeId;
    /** 预约成功单号 */
    private String orderId;
    /** 就诊人名称 */
    private String ownerName = "";

    /**VolleyRequest*/
    GsonRequest<OrderNumberDetail> gsonRequest;
    /**
     * Holds the confirm request. gsonRequest holds the detail request, so the two never overwrite
     * each other.
     */
    GsonRequest<OrderConfirm> gsonObjRequest;

    /** 确认预约信息 */
    @OnClick(R.id.order_confirm)
    public void orderConfirm(){
        // confirmRequest shows its own progress indicator before sending, so this method only
        // delegates.
        confirmRequest();
    }

    /** 返回 */
    @OnClick(R.id.action_bar_button_back)
    public void back(){
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_confirm);
        ButterKnife.inject(this);

        iv_back.setVisibility(View.VISIBLE);
        tv_bar_title.setText("预约确认");

        mHosId= getIntent().getStringExtra("hos_id");
        // numberId falls back to 1 when the intent has no number_id extra.
        numberId= getIntent().getIntExtra("number_id",1);
        officeId= getIntent().getStringExtra("office_id");

        //网络请求
        this.showProgress();
        // These ids must be read first, because makeRequest copies them into the query string.
        makeRequest();
    }

    private void makeRequest() {
        String url="https://hospital-api.example/api/v1";
        Uri.Builder builder= Uri.parse(url).buildUpon();

        // The token is read from preferences under USER_TOKEN each time a request is built, so a
        // refreshed token is picked up on the next call.
        builder.appendQueryParameter("server_token", PreferencesUtils.getString(activity,"USER_TOKEN"));
        builder.appendQueryParameter("kind","serve");
        builder.appendQueryParameter("method","getYuYueNumberDetail");
        builder.appendQueryParameter("hos_id", mHosId);
        builder.appendQueryParameter("office_id", officeId);
        builder.appendQueryParameter("number_id", String.valueOf(numberId));

        Log.e("OrderConfirmActivity",url);

        gsonRequest=new GsonRequest<OrderNumberDetail>(Request.Method.GET,builder.toString(), OrderNumberDetail.class, null,
                new Response.Listener<OrderNumberDetail>() {
                    @Override
                    public void onResponse(OrderNumberDetail response) {
                        // Any exception while filling the fields, such as a null data entity, is
                        // caught and shown as a toast. The views are then left partly filled.
                        try {
                            OrderNumberDetail.DataEntity dataEntity = response.getData();

                            tv_order_patient_card.setText(dataEntity.getCardNo());
                            // Kept in a field because confirmRequest passes it to the success
                            // screen. If the details never load, it stays "".
                            ownerName= dataEntity.getOwnerName();
                            tv_order_name.setText(ownerName);
                            tv_order_office.setText(dataEntity.getOfficeName());
                            // getNumberDay().getTime() yields epoch milliseconds, which
                            // Utils.formatDate turns into display text.
                            tv_order_date.setText(Utils.formatDate(dataEntity.getNumberDay().getTime()));
                            tv_order_doctor.setText(dataEntity.getDoctorName());
                            tv_order_segment.setText(dataEntity.getNumberSegment());
                            // The location text is the sub-hospital name looked up by numeric
                            // hospital id, followed by the room name. A non-numeric mHosId makes
                            // Integer.parseInt throw, and the catch below handles it.
                            tv_order_area.setText(Utils.getSubHosNameByHosID(Integer.parseInt(mHosId),activity)+dataEntity.getRoomName());

                        } catch (Exception e) {
                            e.printStackTrace();
                            showToast("JSON parse error");
                        }
                        // Placed outside the try, so progress stops whether filling succeeded or
                        // threw. Network failures go to errorListener() instead of this listener.
                        stopProgress();
                    }
                }, errorListener());

        executeRequest(gsonRequest);
    }


    private void confirmRequest() {

        this.showProgress();

        String url="https://hospital-api.example/api/v1";
        Uri.Builder builder= Uri.parse(url).buildUpon();
        builder.appendQueryParameter("server_token", PreferencesUtils.getString(activity,"USER_TOKEN"));
        builder.appendQueryParameter("kind","serve");
        builder.appendQueryParameter("method","confirmYuYue");
        builder.appendQueryParameter("hos_id", mHosId);
        builder.appendQueryParameter("number_id", String.valueOf(numberId));
        Log.e("OrderConfirmActivity", url);
        gsonObjRequest= new GsonRequest<OrderConfirm>(Request.Method.GET, builder.toString(),OrderConfirm.class,null,
                new Response.Listener<OrderConfirm>() {
                    @Override
                    public void onResponse(OrderConfirm response) {
                        try {
                            // Comparing from the literal side avoids a NullPointerException when
                            // the code is null. A code matching neither branch shows nothing, and
                            // only the progress indicator stops.
                            if ("0001".equals(response.getCode())){
                                MyAlertDialog.showAlert(activity, R.drawable.icon_defeat, response.getMsg(),null,false);
                            }else if ("0000".equals(response.getCode())){
                                // The order id returned by the server is stored and forwarded to
                                // the success screen.
                                orderId= response.getData().getYuyueId();

                                //预约成功页面
                                Intent i= new Intent(activity,OrderSuccessActivity.class);
                                i.putExtra("hos_id",mHosId);
                                i.putExtra("order_id",orderId);
                                i.putExtra("owner_name",ownerName);
                                // This screen is not finished, so it stays on the back stack
                                // beneath the success screen.
                                startActivity(i);
                            }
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
