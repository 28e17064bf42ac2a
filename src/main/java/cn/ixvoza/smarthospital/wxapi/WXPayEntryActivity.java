/*
 * Handles the result of a WeChat Pay request and, on success, confirms the payment with the server
 * before returning the user to the screen that started it. onCreate and onNewIntent pass each
 * incoming intent to the IWXAPI instance, which calls back onResp. onResp acts only on pay
 * responses: code 0 runs orderQueryRequest, while -1 and -2 show a dialog whose button closes the
 * activity. orderQueryRequest reads the shared Constants.rechangeInfo and Constants.payFrom
 * values, sends a GET query and routes on the server's answer.
 */
package cn.ixvoza.smarthospital.wxapi;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import cn.ixvoza.smarthospital.app.BaseActivity;
import cn.ixvoza.smarthospital.feature.card.MeCardActivity;
import cn.ixvoza.smarthospital.feature.fee.FeeDetailActivity;
import cn.ixvoza.smarthospital.feature.registration.RegConfirmActivity;
import cn.ixvoza.smarthospital.model.OrderPayQuery;
import cn.ixvoza.smarthospital.utils.Constants;
import cn.ixvoza.smarthospital.utils.GsonRequest;
import cn.ixvoza.smarthospital.utils.PreferencesUtils;

import com.android.volley.Request;
import com.android.volley.Response;
import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends BaseActivity implements
        IWXAPIEventHandler {
    private IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The handler is created once per instance; onNewIntent reuses this field, so it relies on
        // onCreate having run first.
        api = WXAPIFactory.createWXAPI(this, "");

        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent() pointing at the newest intent, so later reads see this
        // payment result rather than the one that launched the activity.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    /**
     * Requests from WeChat are ignored; only responses drive this activity.
     */
    @Override
    public void onReq(BaseReq req) {
    }


    @Override
    public void onResp(BaseResp resp) {
        Log.d("WXPayEntryActivity", "onPayFinish, errStr = " + resp.errStr + " ,errCode = " + resp.errCode);

        // Responses of other types get no handling, and the activity stays open.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // Any code other than 0, -1 or -2 falls to default and does nothing, leaving the
            // activity open with no dialog.
            switch (resp.errCode) {
                case 0:
                    orderQueryRequest();
                    break;
                case -1:
                    // In this branch finish() runs only when the dialog's button is pressed; the
                    // dialog's context is the activity reference inherited from BaseActivity.
                    new AlertDialog.Builder(activity, AlertDialog.THEME_HOLO_LIGHT)
                            .setTitle("")//设置对话框标题
                            .setMessage("")//设置显示的内容
                            .setNegativeButton("", new DialogInterface.OnClickListener() {//添加返回按钮
                                @Override
                                public void onClick(DialogInterface dialog, int which) {//响应事件
                                    finish();
                                }

                            }).show();
                    break;
                case -2:
                    // Same flow as the failure case, with a cancellation message; the activity
                    // closes only from the button.
                    new AlertDialog.Builder(activity, AlertDialog.THEME_HOLO_LIGHT)
                            .setTitle("")//设置对话框标题
                            .setMessage("您已取消此次充值...")//设置显示的内容
                            .setNegativeButton("", new DialogInterface.OnClickListener() {//添加返回按钮
                                @Override
                                public void onClick(DialogInterface dialog, int which) {//响应事件
                                    finish();
                                }

                            }).show();
                    break;
                default:
                    break;
            }
        }
    }

    GsonRequest<OrderPayQuery> orderquery;

    /**
     * Requires Constants.rechangeInfo and its getData() result to be non-null, because the
     * recharge number is read while building the URL and a null there throws before any request is
     * sent.
     */
    private void orderQueryRequest() {
        String urlHeader = "https://pay-server.example/api/v1";
        Uri.Builder uriBuilder = Uri.parse(urlHeader).buildUpon();
        // Uri.Builder encodes each appended value, so the token and recharge number need no
        // escaping here.
        uriBuilder.appendQueryParameter("server_token",
                PreferencesUtils.getString(activity, "USER_TOKEN"));
        uriBuilder.appendQueryParameter("kind", "pay");
        uriBuilder.appendQueryParameter("method", "wechatOrderQuery");
        uriBuilder.appendQueryParameter("rechargeNo", Constants.rechangeInfo.getData().getRechargeNo());
        // The full URL carries the user's server token, so only the base URL is logged
        Log.e("WXPayEntryActivity", urlHeader);
        // Errors reported by the request go to errorListener() from BaseActivity, not to the try
        // block below.
        orderquery = new GsonRequest<>(Request.Method.GET,
                uriBuilder.toString(),
                OrderPayQuery.class, null,
                new Response.Listener<OrderPayQuery>() {
                    @Override
                    public void onResponse(OrderPayQuery response) {
                        try {
                            // Only the code "0000" counts as success. When payFrom names
                            // RegConfirmActivity or FeeDetailActivity, that screen is reopened and
                            // payFrom is cleared so a later payment does not reuse it; any other
                            // value, including null, falls through to MeCardActivity and leaves
                            // payFrom unchanged.
                            if("0000".equals(response.getCode())) {

                                if (Constants.payFrom != null) {
                                    if ("RegConfirmActivity".equals(Constants.payFrom)) {
                                        Intent intent = new Intent(WXPayEntryActivity.this, RegConfirmActivity.class);
                                        // CLEAR_TOP with SINGLE_TOP brings an existing instance
                                        // back to the top and hands it this intent through
                                        // onNewIntent instead of creating another.
                                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                        startActivity(intent);
                                        Constants.payFrom = null;
                                        return;
                                    } else if ("FeeDetailActivity".equals(Constants.payFrom)) {
                                        Intent intent = new Intent(WXPayEntryActivity.this, FeeDetailActivity.class);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                        startActivity(intent);
                                        Constants.payFrom = null;
                                        return;
                                    }
                                }
                                // Only CLEAR_TOP is set here, and this path does not call finish()
                                // itself.
                                Intent intent = new Intent(WXPayEntryActivity.this, MeCardActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intent);
                            }else {
                                // Any non-success code shows a short toast and closes this
                                // activity.
                                Toast.makeText(getApplicationContext(),"",Toast.LENGTH_SHORT).show();
                                finish();
                            }
                        } catch (Exception e) {
                            // An exception thrown while routing, such as from a null response, is
                            // printed and reported with a toast; the activity is not finished.
                            e.printStackTrace();
                            showToast("JSON parse error");
                        }
                    }
                }, errorListener());
        // executeRequest from BaseActivity sends the request; the listener above runs later with
        // the result.
        executeRequest(orderquery);
    }

}
