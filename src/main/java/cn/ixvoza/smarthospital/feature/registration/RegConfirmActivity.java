/*
 * Confirms a registration with a hospital office. onCreate reads the hospital and office ids,
 * picks the AM or PM segment, then loads the patient's card, name, office, fee and location for
 * display. The seg field is the state shared between the radio listener and confirmRequest, which
 * sends it as number_seg when the confirm button is tapped. The confirm reply has three outcomes.
 * It can show a failure alert, or offer a recharge when the balance is short. Otherwise it opens
 * the success screen with the new registration id and the owner name kept from the first request.
 */
package cn.ixvoza.smarthospital.feature.registration;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.ixvoza.smarthospital.R;
import cn.ixvoza.smarthospital.app.BaseActivity;
import cn.ixvoza.smarthospital.feature.card.RechargeActivity;
import cn.ixvoza.smarthospital.model.RegConfirm;
import cn.ixvoza.smarthospital.model.RegNumberDetail;
import cn.ixvoza.smarthospital.utils.Constants;
import cn.ixvoza.smarthospital.utils.GsonRequest;
import cn.ixvoza.smarthospital.utils.PreferencesUtils;
import cn.ixvoza.smarthospital.utils.TimeUtil;
import cn.ixvoza.smarthospital.utils.Utils;
import cn.ixvoza.smarthospital.view.MyAlertDialog;

import com.android.volley.Request;
import com.android.volley.Response;

import java.text.ParseException;

public class RegConfirmActivity extends BaseActivity {

    @InjectView(R.id.action_bar_button_back)
    ImageView iv_back;
    @InjectView(R.id.action_bar_textview_title)
    TextView tv_bar_title;
    @InjectView(R.id.seg)
    RadioGroup seg_group;
    @InjectView(R.id.seg_am)
    RadioButton seg_am;
    @InjectView(R.id.seg_pm)
    RadioButton seg_pm;
    @InjectView(R.id.tv_reg_patient_card)
    TextView tv_reg_patient_card;
    @InjectView(R.id.tv_reg_name)
    TextView tv_reg_name;
    @InjectView(R.id.tv_reg_office)
    TextView tv_reg_office;
    @InjectView(R.id.tv_reg_money)
    TextView tv_reg_money;
    @InjectView(R.id.tv_reg_area)
    TextView tv_reg_area;


    private String mHosId;
    /**
     * Starts empty and is filled from the detail reply. If confirmation succeeds before that reply
     * arrives, the success screen receives an empty name.
     */
    private String ownerName = "";
    private String officeId;
    /**
     * The time segment sent with confirmation, only ever "AM" or "PM". It defaults to AM and is
     * overwritten in onCreate or by the radio listener.
     */
    private String seg = "AM";
    private int regId;


    @OnClick(R.id.action_bar_button_back)
    public void back() {
        finish();
    }

    @OnClick(R.id.reg_confirm)
    public void regConfirm() {
        confirmRequest();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reg_confirm);
        ButterKnife.inject(this);
        iv_back.setVisibility(View.VISIBLE);
        tv_bar_title.setText("挂号确认");

        mHosId = getIntent().getStringExtra("hos_id");
        officeId = getIntent().getStringExtra("office_id");

        try {
            // A result of 1 from isInTime selects the afternoon. Any other result, or a
            // ParseException, keeps the AM default and leaves both buttons clickable.
            if (TimeUtil.isInTime("11:00:01", "17:00:00") == 1) {
                seg = "PM";
                Log.e("wml", "挂号选择" + seg);
                // The checked states and colours are set by hand because the checked-change
                // listener is registered further down. That listener does not fire for this change
                // and so would not update seg or the colours.
                seg_am.setChecked(false);
                seg_pm.setChecked(true);
                seg_am.setTextColor(getResources().getColor(R.color.blue));
                seg_pm.setTextColor(getResources().getColor(R.color.white));
                //当前时间只能选择下午，上午和下午都不可再切换
                seg_am.setClickable(false);
                seg_pm.setClickable(false);
            }
        } catch (ParseException e1) {
            e1.printStackTrace();
        }
        // Progress is shown here rather than inside makeRequest, which relies on its caller having
        // done so. The response listener closes it.
        showProgress();
        makeRequest();

        // Keeps seg and the button colours in step with the selection: the checked button gets
        // white text and the other gets blue. It is registered after the initial check, so only
        // later changes reach it.
        seg_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == seg_am.getId()) {
                    seg = "AM";
                    Log.e("wml", "挂号选择" + seg);
                    seg_am.setTextColor(getResources().getColor(R.color.white));
                    seg_pm.setTextColor(getResources().getColor(R.color.blue));

                } else if (checkedId == seg_pm.getId()) {
                    seg = "PM";
                    Log.e("wml", "挂号选择" + seg);
                    seg_am.setTextColor(getResources().getColor(R.color.blue));
                    seg_pm.setTextColor(getResources().getColor(R.color.white));

                }
            }
        });
    }

    GsonRequest<RegNumberDetail> gsonRequest;

    /**
     * Fetches the registration detail for the hospital and office, using the stored user token and
     * the same ids that confirmRequest later sends.
     */
    private void makeRequest() {

        String url = "https://hospital-api.example/api/v1";

        Uri.Builder builder = Uri.parse(url).buildUpon();

        builder.appendQueryParameter("server_token", PreferencesUtils.getString(activity, "USER_TOKEN"));
        builder.appendQueryParameter("kind", "serve");
        builder.appendQueryParameter("method", "getGuaHaoNumberDetail");
        builder.appendQueryParameter("hos_id", mHosId);
        builder.appendQueryParameter("office_id", officeId);

        gsonRequest = new GsonRequest<RegNumberDetail>(
                Request.Method.GET,
                builder.toString(),
                RegNumberDetail.class,
                null,
                new Response.Listener<RegNumberDetail>() {
                    @Override
                    public void onResponse(RegNumberDetail response) {
                        try {
                            RegNumberDetail.DataEntity dataEntity = response.getData();

                            tv_reg_patient_card.setText(dataEntity.getCardNo());
                            ownerName = dataEntity.getOwnerName();
                            tv_reg_name.setText(ownerName);
                            tv_reg_office.setText(dataEntity.getOfficeName());
                            // The fee is divided by 100 and shown with two decimals. For example,
                            // 1250 becomes "12.50元".
                            tv_reg_money.setText(String.format("%.2f", dataEntity.getGoodsMoney() / 100.0) + "元");
                            tv_reg_area.setText(Utils.getSubHosNameByHosID(Integer.parseInt(mHosId), activity) + dataEntity.getOfficeLocation());

                        } catch (Exception e) {
                            e.printStackTrace();
                            showToast("JSON parse error");
                        }
                        // This is outside the try, so the progress indicator closes even when the
                        // reply cannot be read.
                        stopProgress();
                    }
                },
                errorListener());
        executeRequest(gsonRequest);

    }

    GsonRequest<RegConfirm> gsonObjRequest;

    /**
     * Shows progress, then sends the confirmation with whatever seg holds at the moment the button
     * is tapped.
     */
    private void confirmRequest() {
        showProgress();

        String url = "https://hospital-api.example/api/v1";

        Uri.Builder builder = Uri.parse(url).buildUpon();

        builder.appendQueryParameter("server_token", PreferencesUtils.getString(activity, "USER_TOKEN"));
        builder.appendQueryParameter("kind", "serve");
        builder.appendQueryParameter("method", "confirmGuaHao");
        builder.appendQueryParameter("hos_id", mHosId);
        builder.appendQueryParameter("office_id", officeId);
        builder.appendQueryParameter("number_seg", seg);

        gsonObjRequest = new GsonRequest<RegConfirm>(
                Request.Method.GET,
                builder.toString(),
                RegConfirm.class,
                null,
                new Response.Listener<RegConfirm>() {
                    @Override
                    public void onResponse(RegConfirm response) {
                        try {
                            // Code "0001" shows the server's message in a failure alert, and
                            // "0000" means accepted. Any other code changes nothing on screen
                            // apart from closing progress.
                            if ("0001".equals(response.getCode())) {
                                MyAlertDialog.showAlert(activity, R.drawable.icon_defeat,
                                        response.getMsg(), null, false);
                            } else if ("0000".equals(response.getCode())) {
                                // An accepted reply with the recharge flag set leads to a recharge
                                // offer. The alert's action opens RechargeActivity with the card
                                // id, owner name and card number saved in preferences, not the
                                // name shown on this screen.
                                if (response.getData().isIsRecharge()) {
                                    MyAlertDialog.showAlert(activity, R.drawable.icon_money,
                                            getString(R.string.reg_no_money_msg), new MyAlertDialog.OnAlertDo() {
                                                @Override
                                                public void onClick() {
                                                    Intent intent = new Intent(activity, RechargeActivity.class);
                                                    intent.putExtra("cardId", PreferencesUtils.getInt(activity, "CARD_ID"));
                                                    intent.putExtra("ownerName", PreferencesUtils.getString(activity, "CARD_OWNER_NAME"));
                                                    intent.putExtra("cardNo", PreferencesUtils.getString(activity, "CARD_NO"));
                                                    // Records this screen as the payment's origin in a
                                                    // shared static field before the recharge screen
                                                    // starts.
                                                    Constants.payFrom = "RegConfirmActivity";
                                                    startActivity(intent);
                                                }
                                            }, false);
                                } else {
                                    // Otherwise the registration is complete, and its id plus the
                                    // owner name from the detail reply go to the success screen.
                                    // This activity is not finished, so it stays beneath that
                                    // screen.
                                    regId = response.getData().getGuahaoId();
                                    Intent toRegSuccess = new Intent(activity, RegSuccessActivity.class);
                                    toRegSuccess.putExtra("hos_id", mHosId);
                                    toRegSuccess.putExtra("reg_id", regId);
                                    toRegSuccess.putExtra("owner_name", ownerName);
                                    startActivity(toRegSuccess);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            showToast("JSON parse error");
                        }
                        stopProgress();
                    }
                },
                errorListener());
        executeRequest(gsonObjRequest);
    }
}
