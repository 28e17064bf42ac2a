/*
 * Shows the login screen and starts WeChat OAuth when the login button is tapped. loginWithWechat
 * creates the WeChat API object once and checks that the client app is installed. It then
 * registers the app id and sends a SendAuth request asking for the snsapi_userinfo scope. The
 * activity closes right after sending, so it never waits for or handles the reply itself.
 */
package cn.ixvoza.smarthospital.feature.me;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.ixvoza.smarthospital.R;
import cn.ixvoza.smarthospital.app.BaseActivity;

import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 *微信登录
 */
public class LoginActivity extends BaseActivity{
    @InjectView(R.id.action_bar_button_back) ImageView iv_back;
    @InjectView(R.id.action_bar_textview_title) TextView tv_bar_title;
    @OnClick(R.id.action_bar_button_back) public void back() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.inject(this);

        iv_back.setVisibility(View.VISIBLE);
        tv_bar_title.setText("用户登录");

    }

    //////////////////////login with Wechat ///////////////////////////
    private IWXAPI mWeixinAPI;
    @OnClick(R.id.bt_wechat_login) public void wechatLogin(){

        loginWithWechat();
    }

    private void loginWithWechat() {
        // The API object is created on the first tap and reused on later taps.
        if (mWeixinAPI == null) {
            mWeixinAPI = WXAPIFactory.createWXAPI(activity,"YOUR_WECHAT_APP_ID",false);
        }
        // Without the client installed, a toast is shown and the screen stays open, so the user
        // can retry after installing.
        if (!mWeixinAPI.isWXAppInstalled()) {
            Toast.makeText(activity, "请先安装微信客户端...", Toast.LENGTH_SHORT).show();
        } else {
            // send oauth request
            mWeixinAPI.registerApp("YOUR_WECHAT_APP_ID");
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = String.valueOf(1234567890);
            mWeixinAPI.sendReq(req);
            // Finishing right after sendReq means a cancelled or failed authorization does not
            // return the user to this screen.
            finish();
        }
    }
}
