/*
 * Receives results from the WeChat SDK: onCreate and onNewIntent hand the delivering intent to an
 * IWXAPI, which calls back onReq or onResp. A successful SendAuth response's code is sent to the
 * app server in a GET request, and a "0000" reply has the user's token, ids, name and avatar saved
 * through PreferencesUtils. The activity finishes on every path: at once for a failed or non-login
 * response, and after the server reply otherwise.
 */
package cn.ixvoza.smarthospital.wxapi;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import cn.ixvoza.smarthospital.app.BaseActivity;
import cn.ixvoza.smarthospital.utils.PreferencesUtils;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 微信登录回调
 */
public class WXEntryActivity extends BaseActivity implements IWXAPIEventHandler {
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the intent that reached this running instance.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // errCode 0 is the SDK's success code; a cancelled, refused or non-login response ends the
        // screen without a server call.
        if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH && resp.errCode == 0) {
            loginFromServer(((SendAuth.Resp) resp).code);
        } else {
            finish();
        }
    }

    JsonObjectRequest loginRequest;

    private void loginFromServer(String code) {
        String url = "https://hospital-api.example/mobile/login";
        // Uri.Builder percent-encodes each query value, so the code reaches the server intact.
        Uri.Builder builder = Uri.parse(url).buildUpon();
        builder.appendQueryParameter("app_id", "YOUR_WECHAT_APP_ID");
        builder.appendQueryParameter("code", code);
        builder.appendQueryParameter("app_type", "ANDROID");
        loginRequest = new JsonObjectRequest(Request.Method.GET, builder.toString(), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    // Only "0000" counts as success; any other code shows a toast and saves
                    // nothing.
                    if ("0000".equals(response.getString("code"))) {
                        JSONObject data = response.getJSONObject("data");
                        // These are five separate commits. If a later field is missing, getString
                        // throws after the earlier values are saved, leaving a partial set.
                        PreferencesUtils.putString(activity, "USER_TOKEN", data.getString("userToken"));
                        PreferencesUtils.putString(activity, "OPEN_ID", data.getString("openId"));
                        PreferencesUtils.putString(activity, "UNION_ID", data.getString("unionId"));
                        PreferencesUtils.putString(activity, "USER_NAME", data.getString("userName"));
                        PreferencesUtils.putString(activity, "HEAD_IMG", data.getString("headImg"));
                    } else {
                        showToast("登录失败");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Reached after success, failure or a JSON error alike; request errors go to
                // errorListener() instead and skip this call.
                finish();
            }
        }, errorListener());
        executeRequest(loginRequest);
    }
}
