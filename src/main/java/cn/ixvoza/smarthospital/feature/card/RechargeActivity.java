/*
 * Tops up one medical card by starting a WeChat payment. The card id, number and owner name come
 * from the starting intent, and the pay button checks only that an amount was typed before showing
 * progress and calling makeRequest. makeRequest asks the server for a prepay id with the amount in
 * fen; on code 0000 it stores the response in Constants.rechangeInfo and sends a PayReq through
 * the WeChat API. Any other code ends with a failure toast.
 */
package cn.ixvoza.smarthospital.feature.card;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ixvoza.smarthospital.R;
import cn.ixvoza.smarthospital.app.BaseActivity;
import cn.ixvoza.smarthospital.model.CardRechange;
import cn.ixvoza.smarthospital.utils.Constants;
import cn.ixvoza.smarthospital.utils.GsonRequest;
import cn.ixvoza.smarthospital.utils.PreferencesUtils;

import com.android.volley.Request;
import com.android.volley.Response;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * 就诊卡充值
 */
public class RechargeActivity extends BaseActivity {

    ImageView iv_back;
    TextView tv_bar_title;
    EditText mMoney;
    int cardId;
    GsonRequest<CardRechange> gsonRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge);
        iv_back = (ImageView) findViewById(R.id.action_bar_button_back);
        tv_bar_title = (TextView) findViewById(R.id.action_bar_textview_title);
        mMoney = (EditText) findViewById(R.id.recharge_money);
        iv_back.setVisibility(View.VISIBLE);
        tv_bar_title.setText("就诊卡充值");
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // A missing cardId extra becomes 0.
        cardId = getIntent().getIntExtra("cardId", 0);
        ((TextView) findViewById(R.id.recharge_card_no)).setText(getIntent().getStringExtra("cardNo"));
        ((TextView) findViewById(R.id.recharge_owner_name)).setText(getIntent().getStringExtra("ownerName"));
        findViewById(R.id.recharge_pay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only emptiness is checked here; the typed text is parsed to an int in
                // makeRequest.
                if (mMoney.getText().toString().isEmpty()) {
                    showToast("充值金额不能为空");
                } else {
                    showProgress();
                    // Progress shows before the request; the success listener stops it as soon as
                    // a reply arrives.
                    makeRequest();
                }
            }
        });
    }

    private void makeRequest() {
        String url = "https://pay-server.example/api/v1";
        Uri.Builder builder = Uri.parse(url).buildUpon();
        // The stored user token authenticates the call; kind and method select the recharge
        // operation.
        builder.appendQueryParameter("server_token", PreferencesUtils.getString(activity, "USER_TOKEN"));
        builder.appendQueryParameter("kind", "pay");
        builder.appendQueryParameter("method", "wechatRecharge");
        // card_id comes from the intent; the next parameter turns the typed yuan into fen, e.g. 50
        // becomes 5000.
        builder.appendQueryParameter("card_id", String.valueOf(cardId));
        // 输入以元计, 服务端以分计
        builder.appendQueryParameter("money", String.valueOf(Integer.parseInt(mMoney.getText().toString()) * 100));
        gsonRequest = new GsonRequest<CardRechange>(Request.Method.GET, builder.toString(), CardRechange.class, null,
                new Response.Listener<CardRechange>() {
                    @Override
                    public void onResponse(CardRechange response) {
                        // Progress stops first so it clears whether the code means success or
                        // failure.
                        stopProgress();
                        if ("0000".equals(response.getCode())) {
                            // The whole response is kept in Constants.rechangeInfo so it remains
                            // reachable after control passes to WeChat.
                            Constants.rechangeInfo = response;
                            // The API object is created and registered with the same app id that
                            // the PayReq carries.
                            IWXAPI api = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID", false);
                            api.registerApp("YOUR_WECHAT_APP_ID");
                            PayReq req = new PayReq();
                            req.appId = "YOUR_WECHAT_APP_ID";
                            // The prepay id from the server reply ties the WeChat payment to the
                            // recharge order just created.
                            req.prepayId = response.getData().getPrePayId();
                            api.sendReq(req);
                        } else {
                            showToast("充值失败");
                        }
                    }
                }, errorListener());
        executeRequest(gsonRequest);
    }
}
