/*
 * Shows the details of one registration. onCreate binds the views, sets up the action bar and at
 * once sends a GET request built from the stored user token and the regId and hosId extras. The
 * parsed RegDetail response fills the detail views through parseResponse, which also reads the
 * hosName extra, so the launching Intent must carry regId, hosId and hosName. The intent field is
 * set in onCreate before makeRequest runs, and it is read again when the response arrives.
 */
package cn.ixvoza.smarthospital.feature.me;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.ixvoza.smarthospital.R;
import cn.ixvoza.smarthospital.app.BaseActivity;
import cn.ixvoza.smarthospital.model.RegDetail;
import cn.ixvoza.smarthospital.utils.GsonRequest;
import cn.ixvoza.smarthospital.utils.PreferencesUtils;

import com.android.volley.Request;
import com.android.volley.Response;

public class MeRegDetailActivity extends BaseActivity {

    @InjectView(R.id.action_bar_textview_title)
    TextView tv_bar_title;
    @InjectView(R.id.action_bar_button_back)
    ImageView iv_back;
    Intent intent;

    @InjectView(R.id.reg_detail_card_no_value)
    TextView mCardNo;
    @InjectView(R.id.reg_detail_patient_value)
    TextView mPatient;
    @InjectView(R.id.reg_detail_office_value)
    TextView mOffice;
    @InjectView(R.id.reg_detail_area_value)
    TextView mArea;
    @InjectView(R.id.reg_detail_no_value)
    TextView mOrderNo;
    @InjectView(R.id.reg_detail_status_value)
    TextView mStatus;
    @InjectView(R.id.reg_detail_amount_value)
    TextView mAmount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_me_reg_detail);
        // Views must be bound before the lines below use iv_back and tv_bar_title, and before a
        // response can reach parseResponse.
        ButterKnife.inject(this);

        intent = getIntent();
        iv_back.setVisibility(View.VISIBLE);
        tv_bar_title.setText("挂号详情");
        makeRequest();
    }

    GsonRequest<RegDetail> mGsonRequest;
    private void makeRequest() {
        String url = "https://hospital-api.example/api/v1";
        Uri.Builder builder = Uri.parse(url).buildUpon();
        builder.appendQueryParameter("server_token", PreferencesUtils.getString(activity, "USER_TOKEN"));
        builder.appendQueryParameter("kind", "serve");
        builder.appendQueryParameter("method", "getGuaHaoDetail");
        // A missing regId extra becomes 0, so the request is still sent, with guahao_id=0.
        builder.appendQueryParameter("guahao_id", String.valueOf(intent.getIntExtra("regId", 0)));
        builder.appendQueryParameter("hos_id", intent.getStringExtra("hosId"));
        mGsonRequest = new GsonRequest<RegDetail>(Request.Method.GET, builder.toString(), RegDetail.class, null,
                new Response.Listener<RegDetail>() {
                    @Override
                    public void onResponse(RegDetail response) {
                        RegDetail.DataEntity dataEntity = response.getData();
                        // When the response has no data, the detail views keep the layout's text
                        // and no message is shown.
                        if (dataEntity != null) {
                            parseResponse(dataEntity);
                        }
                    }
                }, errorListener());
        executeRequest(mGsonRequest);
    }

    private void parseResponse(RegDetail.DataEntity dataEntity) {
        mCardNo.setText(dataEntity.getCardNo());
        mPatient.setText(dataEntity.getOwnerName());
        // Office and hospital names are joined in parentheses, e.g. office A and hosName B show as
        // A(B).
        mOffice.setText(dataEntity.getOfficeName() + "(" + intent.getStringExtra("hosName") + ")");
        mArea.setText(dataEntity.getRoomLocation());
        mOrderNo.setText(dataEntity.getGuahaoNo());
        mStatus.setText(dataEntity.getGuahaoStatus());
        // The amount is divided by 100 and shown with two decimals plus 元, e.g. 1250 becomes
        // 12.50元.
        mAmount.setText(String.format("%.2f", dataEntity.getOrderMoney() / 100.0) + "元");
    }

    /**
     * Runs from the back button listener that the injector attaches.
     */
    @OnClick(R.id.action_bar_button_back)
    public void onBack(){
        finish();
    }
}
