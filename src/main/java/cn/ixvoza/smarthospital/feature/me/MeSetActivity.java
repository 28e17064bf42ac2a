/*
 * Settings screen offering feedback, an update check and logout. onCreate shows the logout row
 * only when a non-empty user token is stored. Logout runs through quit, then showConfirmDialog,
 * and after confirmation quitFromServer, which sends the stored open id, union id and token to the
 * server. When the reply carries the expected code, it clears the token, the bind flag and the
 * badge count and hides the logout row, so the screen matches the stored state without being
 * reopened.
 */
package cn.ixvoza.smarthospital.feature.me;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.ixvoza.smarthospital.R;
import cn.ixvoza.smarthospital.app.BaseActivity;
import cn.ixvoza.smarthospital.app.RequestManager;
import cn.ixvoza.smarthospital.utils.PreferencesUtils;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.umeng.update.UmengUpdateAgent;

import org.json.JSONException;
import org.json.JSONObject;

public class MeSetActivity extends BaseActivity {

    @InjectView(R.id.action_bar_textview_title)
    TextView tv_bar_title;
    @InjectView(R.id.action_bar_button_back)
    ImageView iv_back;
    @InjectView(R.id.user_logout)
    LinearLayout user_logout;

    @OnClick(R.id.set_feedback)
    public void toFeedBack() {
        startActivity(new Intent().setClass(this, FeedBackActivity.class));
    }

    @OnClick(R.id.set_upgrade)
    public void checkUpgrade() {
        // Hands the update check to UmengUpdateAgent on every tap.
        UmengUpdateAgent.forceUpdate(activity);
    }

    @OnClick(R.id.bt_quit_user)
    public void quit() {
        // Logout is never sent directly; the user must confirm in the dialog first.
        showConfirmDialog();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set);
        ButterKnife.inject(this);

        iv_back.setVisibility(View.VISIBLE);
        tv_bar_title.setText("设置");

        //本地存有USER_TOKEN时显示退出登录
        if (!"".equals(PreferencesUtils.getString(activity, "USER_TOKEN", ""))) {
            user_logout.setVisibility(View.VISIBLE);
        }

    }

    @OnClick(R.id.action_bar_button_back)
    public void onBack() {
        finish();
    }

    public void showConfirmDialog() {
        // The dialog is final so both button listeners can dismiss it; cancel only dismisses it
        // and changes no stored state.
        final Dialog dialog = new Dialog(this, R.style.dialog);
        View v = LayoutInflater.from(this).inflate(R.layout.dialog_confirm, null);
        TextView cancel = (TextView) v.findViewById(R.id.cancel);
        TextView sure = (TextView) v.findViewById(R.id.sure);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before the request is sent, so the reply is handled with no
                // dialog on screen.
                dialog.dismiss();
                quitFromServer();
            }
        });
        dialog.setContentView(v);
        dialog.show();
    }

    JsonObjectRequest quitRequest;

    private void quitFromServer() {
        String url = "https://hospital-api.example/mobile/logout";
        Uri.Builder builder = Uri.parse(url).buildUpon();
        builder.appendQueryParameter("app_id", "YOUR_WECHAT_APP_ID");
        builder.appendQueryParameter("open_id", PreferencesUtils.getString(activity, "OPEN_ID"));
        builder.appendQueryParameter("union_id", PreferencesUtils.getString(activity, "UNION_ID"));
        builder.appendQueryParameter("app_type", "ANDROID");
        builder.appendQueryParameter("usertoken", PreferencesUtils.getString(activity, "USER_TOKEN"));
        quitRequest = new JsonObjectRequest(Request.Method.GET, builder.toString(), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    // Only a code equal to "0000" clears local state. Any other code leaves the
                    // user logged in, and a reply without a code field throws JSONException, which
                    // is caught and printed.
                    if ("0000".equals(response.getString("code"))) {
                        // Writing an empty token matches the empty-string check in onCreate, so
                        // the logout row stays hidden on later visits as well.
                        PreferencesUtils.putString(activity, "USER_TOKEN", "");
                        user_logout.setVisibility(View.GONE);
                        PreferencesUtils.putBoolean(activity, "IS_BIND", false);
                        PreferencesUtils.putInt(activity, "BADGE_COUNT", 0);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, errorListener());
        // Failures go to errorListener; the matching-code branch above is the only place these
        // stored values change.
        RequestManager.addRequest(quitRequest, this);
    }
}
