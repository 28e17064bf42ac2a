/*
 * Shows one bound card and lets the user make it the default or unbind it. onCreate reads cardId
 * and isDefault from the intent, sets the default button's state, then fetches the card by id.
 * initData fills the text views and only then attaches the unbind and default listeners, so
 * neither button acts before data arrives. Each action is a GET request carrying the stored
 * USER_TOKEN and the same cardId, and the SetCard data flag decides whether it succeeded.
 * Unbinding returns RESULT_OK with a message extra; leaving by back also returns RESULT_OK, but
 * without extras.
 */
package cn.ixvoza.smarthospital.feature.card;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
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
import cn.ixvoza.smarthospital.model.CardDetail;
import cn.ixvoza.smarthospital.model.SetCard;
import cn.ixvoza.smarthospital.utils.GsonRequest;
import cn.ixvoza.smarthospital.utils.PreferencesUtils;
import cn.ixvoza.smarthospital.view.MyAlertDialog;

import com.android.volley.Request;
import com.android.volley.Response;

public class CardDetailActivity extends BaseActivity {

    @InjectView(R.id.action_bar_button_back)
    ImageView iv_back;
    @InjectView(R.id.action_bar_textview_title)
    TextView tv_bar_title;

    @InjectView(R.id.card_detail_name)
    TextView mCardName;
    @InjectView(R.id.detail_phone_num)
    TextView mPhoneNum;
    @InjectView(R.id.detail_identity_card)
    TextView mIdentityCard;
    @InjectView(R.id.detail_card_num)
    TextView mCardNum;
    @InjectView(R.id.detail_setting_default_card)
    Button mSetDefaultCard;
    @InjectView(R.id.detail_unbind)
    Button mUnbind;
    /**
     * Each action keeps its own request field; a new tap replaces only that action's request.
     */
    GsonRequest<CardDetail> mGsonRequest;
    GsonRequest<SetCard> mSetDefaultCardGsonRequest;
    GsonRequest<SetCard> mSetUnbindCardGsonRequest;


    /**
     * Card id taken from the intent; all three requests send it as the id parameter.
     */
    int cardId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_detail);
        ButterKnife.inject(this);
        iv_back.setVisibility(View.VISIBLE);
        tv_bar_title.setText("就诊卡详情");

        Intent intent = getIntent();
        if (intent != null) {
            // The value is 0 when the extra is missing, and that 0 is still sent by every request.
            cardId = intent.getIntExtra("cardId", 0);
            boolean isDefaultCard = intent.getBooleanExtra("isDefault", false);
            // The default state comes from the caller's extra, not the server. A pressed,
            // unclickable button marks the card as already default.
            if (isDefaultCard) {
                mSetDefaultCard.setText("已设为默认就诊卡");
                mSetDefaultCard.setPressed(true);
                mSetDefaultCard.setClickable(false);
            } else {
                mSetDefaultCard.setText("设为默认就诊卡");
                mSetDefaultCard.setPressed(false);
                mSetDefaultCard.setClickable(true);
            }
        }
        // The fetch runs even when the intent was null, in which case it sends cardId 0.
        makeRequest();
    }

    private void makeRequest() {
        String url = "https://clinic.example/api/v1";
        Uri.Builder builder = Uri.parse(url).buildUpon();
        builder.appendQueryParameter("server_token", PreferencesUtils.getString(activity, "USER_TOKEN"));
        builder.appendQueryParameter("kind", "usr");
        builder.appendQueryParameter("method", "getCardById");
        builder.appendQueryParameter("id", String.valueOf(cardId));
        Log.e("getCardById", url);
        mGsonRequest = new GsonRequest<CardDetail>(Request.Method.GET, builder.toString(), CardDetail.class, null,
                new Response.Listener<CardDetail>() {
                    @Override
                    public void onResponse(CardDetail response) {
                        // A null data entity leaves the views empty and both action buttons
                        // without listeners.
                        final CardDetail.DataEntity dataEntity = response.getData();
                        if (dataEntity != null) {
                            initData(dataEntity);
                        }
                    }
                }, errorListener());
        executeRequest(mGsonRequest);
    }

    private void initData(final CardDetail.DataEntity dataEntity) {
        mCardName.setText(dataEntity.getOwnerName());
        mPhoneNum.setText(dataEntity.getOwnerMobile());
        mIdentityCard.setText(dataEntity.getOwnerIdCard());
        mCardNum.setText(dataEntity.getCardNo());
        // The listener captures this dataEntity, so the balance check uses the values from this
        // fetch.
        mUnbind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any positive balance blocks unbinding with a dialog whose button does nothing. A
                // zero or negative balance asks for confirmation, and only the confirm callback
                // sends the request. For example, a balance of 0 leads to the confirm dialog and
                // then to setUnBindCard.
                if(dataEntity.getBalance() > 0){
                    MyAlertDialog.showAlert(activity, 0, getString(R.string.card_has_balance), new MyAlertDialog.OnAlertDo() {
                        @Override
                        public void onClick() {
                        }
                    },false);
                }else {
                    MyAlertDialog.showAlert(activity, 0, getString(R.string.card_unbind), new MyAlertDialog.OnAlertDo() {
                        @Override
                        public void onClick() {
                            setUnBindCard();
                        }
                    },true);
                }
            }
        });
        // setOnClickListener makes the button clickable: the default card's button stays as it was.
        boolean clickable = mSetDefaultCard.isClickable();
        mSetDefaultCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setDefaultCard();
            }
        });
        mSetDefaultCard.setClickable(clickable);
    }

    /**
     * On success, the button switches to the already-default look and cannot be tapped again. A
     * false flag leaves the button unchanged, so it can be tapped again. No preferences are
     * written here.
     */
    private void setDefaultCard() {
        String url = "https://clinic.example/api/v1";
        Uri.Builder builder = Uri.parse(url).buildUpon();
        builder.appendQueryParameter("server_token", PreferencesUtils.getString(activity, "USER_TOKEN"));
        builder.appendQueryParameter("kind", "usr");
        builder.appendQueryParameter("method", "setDefaultCard");
        builder.appendQueryParameter("id", String.valueOf(cardId));
        Log.e("setDefaultCard", url);
        mSetDefaultCardGsonRequest = new GsonRequest<SetCard>(Request.Method.GET, builder.toString(), SetCard.class, null,
                new Response.Listener<SetCard>() {
                    @Override
                    public void onResponse(SetCard response) {
                        boolean isSuccess = response.isData();
                        if (isSuccess) {
                            mSetDefaultCard.setText("已设为默认就诊卡");
                            mSetDefaultCard.setPressed(true);
                            mSetDefaultCard.setClickable(false);
                        }
                    }
                }, errorListener());
        executeRequest(mSetDefaultCardGsonRequest);
    }

    /**
     * Reached only from the confirm dialog. On success, it returns RESULT_OK with the
     * unbindSuccess text for the caller and then finishes; a false flag keeps the screen open.
     */
    private void setUnBindCard() {
        String url = "https://clinic.example/api/v1";
        Uri.Builder builder = Uri.parse(url).buildUpon();
        builder.appendQueryParameter("server_token", PreferencesUtils.getString(activity, "USER_TOKEN"));
        builder.appendQueryParameter("kind", "usr");
        builder.appendQueryParameter("method", "unBindCard");
        builder.appendQueryParameter("id", String.valueOf(cardId));
        Log.e("setUnBindCard", url);
        mSetUnbindCardGsonRequest = new GsonRequest<SetCard>(Request.Method.GET, builder.toString(), SetCard.class, null,
                new Response.Listener<SetCard>() {
                    @Override
                    public void onResponse(SetCard response) {
                        boolean isSuccess = response.isData();
                        if (isSuccess) {
                            Intent intent = new Intent();
                            intent.putExtra("unbindSuccess","解除就诊卡绑定成功");
                            setResult(Activity.RESULT_OK,intent);
                            finish();
                        }
                    }
                }, errorListener());
        executeRequest(mSetUnbindCardGsonRequest);
    }


    /**
     * The caller receives RESULT_OK here as well, but without the unbindSuccess extra.
     */
    @OnClick(R.id.action_bar_button_back)
    protected void onBack() {
        setResult(Activity.RESULT_OK);
        finish();
    }

    /**
     * The back key finishes with RESULT_OK, the same as onBack. The method returns false for every
     * key, so other keys get no handling here.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(Activity.RESULT_OK);
            finish();
        }
        return false;
    }
}
