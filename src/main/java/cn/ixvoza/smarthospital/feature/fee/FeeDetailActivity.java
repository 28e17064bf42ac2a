/*
 * Shows one fee order, fetched by the hospital id and order id passed in the launching Intent, and
 * lets the user pay it. onCreate reads those extras and requests the detail. The response fills
 * the text views, keeps the entity in dataEntity and shows the confirm button unless the order is
 * PAID. Confirming sends a payOrder request, whose reply shows an alert, offers a recharge screen,
 * or opens FeePaySuccessActivity with values read back from the filled text views and dataEntity.
 * The success path therefore needs the detail response to have been handled first. The items row
 * opens FeeItemDetailActivity for the same order.
 */
package cn.ixvoza.smarthospital.feature.fee;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.ixvoza.smarthospital.R;
import cn.ixvoza.smarthospital.app.BaseActivity;
import cn.ixvoza.smarthospital.feature.card.RechargeActivity;
import cn.ixvoza.smarthospital.model.FeeDetail;
import cn.ixvoza.smarthospital.model.PayOrderConfirm;
import cn.ixvoza.smarthospital.utils.Constants;
import cn.ixvoza.smarthospital.utils.GsonRequest;
import cn.ixvoza.smarthospital.utils.PreferencesUtils;
import cn.ixvoza.smarthospital.utils.Utils;
import cn.ixvoza.smarthospital.view.MyAlertDialog;

import com.android.volley.Request;
import com.android.volley.Response;

public class FeeDetailActivity extends BaseActivity {

    @InjectView(R.id.action_bar_button_back)
    ImageView iv_back;
    @InjectView(R.id.action_bar_textview_title)
    TextView tv_bar_title;

    @InjectView(R.id.tv_fee_patient_card)
    TextView tv_fee_patient_card;

    @InjectView(R.id.tv_fee_date)
    TextView tv_fee_date;

    @InjectView(R.id.tv_fee_memoy)
    TextView tv_fee_memoy;

    @InjectView(R.id.tv_fee_person)
    TextView tv_fee_person;

    @InjectView(R.id.tv_fee_item_name)
    TextView tv_fee_item_name;

    @InjectView(R.id.tv_fee_item_type)
    TextView tv_fee_item_type;

    @InjectView(R.id.tv_fee_pay_status)
    TextView tv_fee_pay_status;

    @InjectView(R.id.fee_confirm)
    Button fee_confirm;

    /**
     * Defaults to 0 when the Intent has no hos_id. It is sent in both requests, passed to the
     * items screen and used to look up the sub-hospital name.
     */
    private int mHosId;
    private String orderId;
    /**
     * Set by the detail response and read again on successful payment to take the last four
     * characters of the order number; it is null until that response arrives.
     */
    private FeeDetail.DataEntity dataEntity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fee_detail);
        ButterKnife.inject(this);

        iv_back.setVisibility(View.VISIBLE);
        tv_bar_title.setText("\u7f34\u8d39\u8be6\u60c5");
        // Both values must be read before makeRequest, which copies them into the query string.
        mHosId = getIntent().getIntExtra("hos_id",0);
        orderId = getIntent().getStringExtra("order_id");
        showProgress();
        makeRequest();
    }

    /**
     * @Method back()
     * @Description 返回
     */
    @OnClick(R.id.action_bar_button_back)
    public void back() {
        finish();
    }

    @OnClick(R.id.rl_fee_pay_items)
    public void getFeePayItemsInfo(){
        // Passes the same hospital id and order id so the items screen requests the lines of this
        // order.
        Intent toFeeItems = new Intent(activity,FeeItemDetailActivity.class);
        toFeeItems.putExtra("hos_id",mHosId);
        toFeeItems.putExtra("order_id",orderId);
        startActivity(toFeeItems);
    }

    @OnClick(R.id.fee_confirm)
    public void feeConfirm(){
        confirmRequest();
    }

    /**
     * @Method: makeRequest
     * @Description: 请求接口
     */
    GsonRequest<FeeDetail> feeDetailRequest;

    private void makeRequest() {
        String MODULE = "https://api.clinic.example/api/v1";
        Uri.Builder builder = Uri.parse(MODULE).buildUpon();
        builder.appendQueryParameter("server_token", PreferencesUtils.getString(activity, "USER_TOKEN"));
        builder.appendQueryParameter("kind", "serve");
        builder.appendQueryParameter("method", "getFeeDetail");
        builder.appendQueryParameter("hos_id", String.valueOf(mHosId));
        builder.appendQueryParameter("order_id", orderId);

        feeDetailRequest = new GsonRequest<FeeDetail>(Request.Method.GET, builder.toString(),
                FeeDetail.class, null, new Response.Listener<FeeDetail>() {

            @Override
            public void onResponse(FeeDetail response) {
                try {
                    dataEntity = response.getData();
                    // The button is only ever made visible here. This happens for any status other
                    // than PAID, including a null status.
                    if(!"PAID".equals(dataEntity.getOrderStatus())){
                        fee_confirm.setVisibility(View.VISIBLE);
                    }

                    tv_fee_patient_card.setText(dataEntity.getOrderNo());
                    tv_fee_date.setText(Utils.formatDateWithHour(dataEntity.getCreateTime().getTime()));
                    // The money value is divided by 100 and shown with two decimals: 12345 gives
                    // 123.45, followed by the suffix.
                    tv_fee_memoy.setText(String.format("%.2f",dataEntity.getOrderMoney()/100.0)+"元");
                    tv_fee_person.setText(dataEntity.getOwnerName());
                    // The item name is the order name followed by the sub-hospital name, looked up
                    // from mHosId, in full-width parentheses.
                    tv_fee_item_name.setText(dataEntity.getOrderName()+"（" +Utils.getSubHosNameByHosID(mHosId,activity) + "）");
                    tv_fee_item_type.setText(dataEntity.getObjType());
                    tv_fee_pay_status.setText(dataEntity.getOrderStatusCh());
                } catch (Exception e) {
                    e.printStackTrace();
                    showToast("JSON parse error");
                }
                // Runs whether or not the block above threw, so the progress shown in onCreate is
                // dismissed.
                stopProgress();
            }
        }, errorListener());
        executeRequest(feeDetailRequest);
    }


    /**
     * @Method: confirmRequest
     * @Description: 请求接口
     */
    GsonRequest<PayOrderConfirm> orderConfirmRequest;

    private void confirmRequest() {
        // Each confirm attempt shows progress again, and the end of onResponse dismisses it.
        showProgress();
        String MODULE = "https://api.clinic.example/api/v1";
        Uri.Builder builder = Uri.parse(MODULE).buildUpon();
        builder.appendQueryParameter("server_token", PreferencesUtils.getString(activity, "USER_TOKEN"));
        builder.appendQueryParameter("kind", "serve");
        builder.appendQueryParameter("method", "payOrder");
        builder.appendQueryParameter("hos_id", String.valueOf(mHosId));
        builder.appendQueryParameter("order_id", orderId);

        orderConfirmRequest = new GsonRequest<PayOrderConfirm>(Request.Method.GET, builder.toString(),
                PayOrderConfirm.class, null, new Response.Listener<PayOrderConfirm>() {

            @Override
            public void onResponse(PayOrderConfirm response) {
                try {
                    // The constant is on the left of each comparison, so a null code matches
                    // neither branch and only stops the progress.
                    if("0001".equals(response.getCode())){
                        MyAlertDialog.showAlert(activity,R.drawable.icon_defeat,response.getMsg(),null,false);
                    }else if("0000".equals(response.getCode())){
                        // Balance too low: offer to recharge the card
                        if(response.getData().isIsRecharge()){
                            // Confirming the alert opens the recharge screen for the card saved in
                            // preferences, after setting Constants.payFrom to this activity's
                            // name.
                            MyAlertDialog.showAlert(activity,R.drawable.icon_money,getString(R.string.reg_no_money_msg),new MyAlertDialog.OnAlertDo() {
                                @Override
                                public void onClick() {
                                    Intent intent = new Intent(activity,RechargeActivity.class);
                                    intent.putExtra("cardId",PreferencesUtils.getInt(activity,"CARD_ID"));
                                    intent.putExtra("ownerName",PreferencesUtils.getString(activity,"CARD_OWNER_NAME"));
                                    intent.putExtra("cardNo",PreferencesUtils.getString(activity,"CARD_NO"));
                                    Constants.payFrom="FeeDetailActivity";

                                    startActivity(intent);
                                }
                            },false);
                        }else{
                            Intent toSuccess = new Intent(activity,FeePaySuccessActivity.class);
                            toSuccess.putExtra("hos_id",mHosId);
                            toSuccess.putExtra("order_id",orderId);
                            // The success screen gets the last four characters of the order
                            // number; for example, A1234567 gives 4567. A number shorter than four
                            // characters, or a null dataEntity, throws into the catch below and
                            // shows a toast.
                            String s = dataEntity.getOrderNo();
                            toSuccess.putExtra("order_last_no",s.substring(s.length()-4));
                            // The remaining extras are copied from the formatted text views, so
                            // the success screen shows exactly what this screen displayed.
                            toSuccess.putExtra("order_time",tv_fee_date.getText());
                            toSuccess.putExtra("order_money",tv_fee_memoy.getText());
                            toSuccess.putExtra("patient",tv_fee_person.getText());
                            toSuccess.putExtra("order_project",tv_fee_item_name.getText());
                            toSuccess.putExtra("pay_type",tv_fee_item_type.getText());
                            startActivity(toSuccess);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    showToast("JSON parse error");
                }
                stopProgress();
            }
        }, errorListener());
        executeRequest(orderConfirmRequest);
    }
}
