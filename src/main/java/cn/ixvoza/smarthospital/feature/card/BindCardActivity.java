/*
 * Lets the user enter a card number, holder name, phone number and ID number, then bind that card
 * to their account. A text watcher on all four fields enables the bind button only while every
 * field is non-empty. A tap then runs the stricter isVerify checks, shows progress and sends a GET
 * request that carries the stored USER_TOKEN. On success, the card data is saved to preferences,
 * and toWhere forwards to the screen named by the launching intent's toWhere extra. Back
 * navigation reads the same extra to decide whether to reopen the card list.
 */
package cn.ixvoza.smarthospital.feature.card;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.ixvoza.smarthospital.R;
import cn.ixvoza.smarthospital.app.BaseActivity;
import cn.ixvoza.smarthospital.feature.fee.FeeActivity;
import cn.ixvoza.smarthospital.feature.me.MeMessageActivity;
import cn.ixvoza.smarthospital.feature.me.MeOrderActivity;
import cn.ixvoza.smarthospital.feature.me.MeRegActivity;
import cn.ixvoza.smarthospital.feature.order.OrderOfficeActivity;
import cn.ixvoza.smarthospital.feature.queue.QueueActivity;
import cn.ixvoza.smarthospital.feature.registration.RegOfficeActivity;
import cn.ixvoza.smarthospital.feature.report.ReportActivity;
import cn.ixvoza.smarthospital.model.BindCard;
import cn.ixvoza.smarthospital.utils.GsonRequest;
import cn.ixvoza.smarthospital.utils.PreferencesUtils;
import cn.ixvoza.smarthospital.view.MyAlertDialog;

import com.android.volley.Request;
import com.android.volley.Response;

public class BindCardActivity extends BaseActivity {

    /**
     * Launching intent, kept so that the response callback and toWhere can read its toWhere extra
     * later.
     */
    Intent intent;
    @InjectView(R.id.action_bar_button_back)
    ImageView iv_back;
    @InjectView(R.id.action_bar_textview_title)
    TextView tv_bar_title;
    @InjectView(R.id.vertify_bind)
    Button mVertifyBind;
    @InjectView(R.id.card_num)
    EditText mCardNum;
    @InjectView(R.id.card_name)
    EditText mCardName;
    @InjectView(R.id.identity_card)
    EditText mIdentifyCard;
    @InjectView(R.id.phone_num)
    EditText mPhoneNum;

    /**
     * Each bind attempt replaces this with a new request.
     */
    GsonRequest<BindCard> gsonRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_card);
        // This must follow setContentView, because injection looks up the annotated views in the
        // inflated layout.
        ButterKnife.inject(this);
        intent = getIntent();
        iv_back.setVisibility(View.VISIBLE);
        tv_bar_title.setText("绑定就诊卡");
        // The button starts pressed and unclickable, which is its disabled look. This must come
        // after inject, because inject attached the click listener and so made the button
        // clickable.
        mVertifyBind.setPressed(true);
        mVertifyBind.setClickable(false);
        // Each field gets its own watcher, but every watcher checks all four fields, so editing
        // any one of them re-evaluates the button.
        mCardNum.addTextChangedListener(new OnTextChangeListener());
        mCardName.addTextChangedListener(new OnTextChangeListener());
        mPhoneNum.addTextChangedListener(new OnTextChangeListener());
        mIdentifyCard.addTextChangedListener(new OnTextChangeListener());

    }

    @OnClick(R.id.vertify_bind)
    void onVertifyBindClick() {

        // isVerify shows its own toast when it fails, so nothing else is needed on false.
        if (isVerify()) {
            showProgress();
            makeRequest();
        }

    }

    /**
     * Form text is sent as query parameters after the token, for example
     * ?server_token=…&kind=usr&method=bindCard&name=…&id_card=…&card_no=…&mobile=…. Uri.Builder
     * encodes each value.
     */
    private void makeRequest() {
        String url = "https://clinic.example/api/v1";
        Uri.Builder builder = Uri.parse(url).buildUpon();
        builder.appendQueryParameter("server_token", PreferencesUtils.getString(activity, "USER_TOKEN"));
        builder.appendQueryParameter("kind", "usr");
        builder.appendQueryParameter("method", "bindCard");
        builder.appendQueryParameter("name", mCardName.getText().toString());
        builder.appendQueryParameter("id_card", mIdentifyCard.getText().toString());
        builder.appendQueryParameter("card_no", mCardNum.getText().toString());
        builder.appendQueryParameter("mobile", mPhoneNum.getText().toString());
        Log.e("url", url);
        gsonRequest = new GsonRequest<BindCard>(Request.Method.GET, builder.toString(), BindCard.class, null, new Response.Listener<BindCard>() {
            @Override
            public void onResponse(BindCard response) {
                Log.i("response", response.toString());
                String toWhere = intent.getStringExtra("toWhere");

                // Only code 0000 with non-null data counts as a bound card. Code 0001 shows the
                // server's message in a dialog whose button does nothing, which leaves the form
                // open for correction.
                if (response.getCode().equals("0000")) {
                    if (response.getData() != null) {
                        // IS_BIND is set for every successful bind. The CARD_* keys are
                        // overwritten only when the server marks the new card as default, so
                        // otherwise a previously stored default card stays in place.
                        PreferencesUtils.putBoolean(activity,"IS_BIND",true);
                        if (response.getData().isIsDefault()) {
                            PreferencesUtils.putString(activity, "CARD_OWNER_NAME", response.getData().getOwnerName());
                            PreferencesUtils.putInt(activity, "CARD_ID", response.getData().getCardId());
                            PreferencesUtils.putString(activity, "CARD_NO", response.getData().getCardNo());
                        }
                        // Starts the next screen and finishes this one.
                        toWhere();
                    }
                } else if ("0001".equals(response.getCode())) {
                    MyAlertDialog.showAlert(activity, 0, response.getMsg(), new MyAlertDialog.OnAlertDo() {
                        @Override
                        public void onClick() {
                            // 点击时无操作
                        }
                    }, false);
                }
                // Progress is hidden for both handled codes. Request errors are routed to
                // errorListener() instead.
                stopProgress();
            }
        }, errorListener());
        executeRequest(gsonRequest);
    }


    /**
     * Maps the toWhere extra to the activity to open. For example, "QueueActivity" opens
     * QueueActivity, while a missing or unrecognised value falls through to MeCardActivity. This
     * screen then finishes, so pressing back on the next screen does not return to the form.
     */
    private void toWhere() {
        // This local shadows the field, hence this.intent when reading the extra.
        Intent intent;
        String toWhere = this.intent.getStringExtra("toWhere");
        if ("OrderOfficeActivity".equals(toWhere)) {
            intent = new Intent(this,OrderOfficeActivity.class);
        }else if("RegOfficeActivity".equals(toWhere)){
            intent = new Intent(this,RegOfficeActivity.class);
        }else if ("QueueActivity".equals(toWhere)){
            intent = new Intent(this,QueueActivity.class);
        }else if ("FeeActivity".equals(toWhere)){
            intent = new Intent(this, FeeActivity.class);
        }else if ("ReportActivity".equals(toWhere)){
            intent = new Intent(this, ReportActivity.class);
        }else if ("MeOrderActivity".equals(toWhere)){
            intent = new Intent(this, MeOrderActivity.class);
        }else if ("MeRegActivity".equals(toWhere)){
            intent = new Intent(this, MeRegActivity.class);
        }else if ("MeMessageActivity".equals(toWhere)){
            intent = new Intent(this, MeMessageActivity.class);
        }else{
            intent = new Intent(this, MeCardActivity.class);
        }
        startActivity(intent);
        finish();
    }

    /**
     * Checks the fields in a fixed order and stops at the first failure with a toast: card number,
     * name, phone (non-empty, exactly 11 characters), then ID (non-empty, exactly 18 characters).
     * For example, a 10-character phone number shows only the phone-length message, even if the ID
     * is also wrong. Only lengths are checked, not the characters.
     */
    private boolean isVerify() {

        if (mCardNum.getText().toString().isEmpty()) {
            showToast("卡号不能为空");
        } else if (mCardName.getText().toString().isEmpty()) {
            showToast("姓名不能为空");
        } else if (mPhoneNum.getText().toString().isEmpty()) {
            showToast("手机号码不能为空");
        } else if (mPhoneNum.getText().toString().length() != 11) {
            showToast("请输入11位手机号码");
        } else if (mIdentifyCard.getText().toString().isEmpty()) {
            showToast("身份证号码不能为空");
        } else if (mIdentifyCard.getText().toString().length() != 18) {
            showToast("身份证号码输入错误");
        } else {
            return true;
        }

        return false;
    }

    /**
     * When the caller passed toWhere "MeCardActivity", this reopens the card list before
     * finishing. Any other caller just finishes, which reveals the screen below in the back stack.
     */
    @OnClick(R.id.action_bar_button_back)
    public void onBack() {
        String toWhere = getIntent().getStringExtra("toWhere");
        if("MeCardActivity".equals(toWhere)){
            Intent intent  = new Intent(this, MeCardActivity.class);
            startActivity(intent);
            finish();
        }else {
            finish();
        }
    }

    /**
     * Handles the hardware back key the same way onBack does; all other keys go to the default
     * handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode ==  KeyEvent.KEYCODE_BACK){
            String toWhere = getIntent().getStringExtra("toWhere");
            if("MeCardActivity".equals(toWhere)){
                Intent intent  = new Intent(this, MeCardActivity.class);
                startActivity(intent);
                finish();
                return false;
            }else {
                finish();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Only afterTextChanged acts; the other two callbacks are required by the TextWatcher
     * interface.
     */
    private class OnTextChangeListener implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {

            // Any empty field disables the button again, so clearing one field after all four were
            // filled greys it out. Length rules are left to isVerify at tap time.
            if (!(mCardNum.getText().toString().isEmpty()) && !(mCardName.getText().toString().isEmpty()) &&
                    !(mPhoneNum.getText().toString().isEmpty()) && !(mIdentifyCard.getText().toString().isEmpty())) {
                mVertifyBind.setPressed(false);
                mVertifyBind.setClickable(true);
            } else {
                mVertifyBind.setPressed(true);
                mVertifyBind.setClickable(false);
            }

        }
    }
}
