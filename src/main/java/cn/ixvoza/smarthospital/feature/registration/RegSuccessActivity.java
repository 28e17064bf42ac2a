/*
 * Shows the details of a completed registration. onCreate binds the views and reads the hospital
 * id, registration id and patient name from the intent. It shows the name, then requests the
 * registration detail by hospital id and registration id. The response fills the remaining fields
 * and hides the progress indicator. Both the toolbar back button and the system back key start
 * MainActivity with FLAG_ACTIVITY_CLEAR_TOP.
 */
package cn.ixvoza.smarthospital.feature.registration;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.ixvoza.smarthospital.R;
import cn.ixvoza.smarthospital.app.BaseActivity;
import cn.ixvoza.smarthospital.feature.main.MainActivity;
import cn.ixvoza.smarthospital.model.RegDetail;
import cn.ixvoza.smarthospital.utils.GsonRequest;
import cn.ixvoza.smarthospital.utils.PreferencesUtils;
import cn.ixvoza.smarthospital.utils.Utils;

import com.android.volley.Request;
import com.android.volley.Response;

/**
 * 挂号成功界面
 */
public class RegSuccessActivity extends BaseActivity {
    @InjectView(R.id.action_bar_textview_title)
    TextView tv_bar_title;
    @InjectView(R.id.action_bar_button_back)
    ImageView iv_back;
    // 病患卡号
    @InjectView(R.id.tv_reg_patient_card)
    TextView tv_reg_patient_card;
    // 就诊人姓名
    @InjectView(R.id.tv_reg_name)
    TextView tv_reg_name;
    // 挂号科室
    @InjectView(R.id.tv_reg_office)
    TextView tv_reg_office;
    // 就诊时间段
    @InjectView(R.id.tv_reg_seg)
    TextView tv_reg_seg;
    // 挂号费
    @InjectView(R.id.tv_reg_money)
    TextView tv_reg_money;
    // 就诊区域
    @InjectView(R.id.tv_reg_area)
    TextView tv_reg_area;
    // 排队号码
    @InjectView(R.id.tv_reg_queue_num)
    TextView tv_reg_queue_num;
    //排队状态
    @InjectView(R.id.tv_reg_status)
    TextView tv_reg_status;
    //医院ID
    private String mHosId;
    //挂号id
    private int regId;
    private String ownerName = "";

    // 返回首页
    @OnClick(R.id.action_bar_button_back)
    public void back() {
        Intent i = new Intent(this, MainActivity.class);
        // If MainActivity is already in the task, the activities above it, this one included, are
        // finished and it is brought to the front.
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reg_success);
        ButterKnife.inject(this);
        iv_back.setVisibility(View.VISIBLE);
        tv_bar_title.setText("挂号成功");
        mHosId = getIntent().getStringExtra("hos_id");
        // Falls back to 1 when the intent has no "reg_id" extra.
        regId = getIntent().getIntExtra("reg_id", 1);
        ownerName = getIntent().getStringExtra("owner_name");
        tv_reg_name.setText(ownerName);
        makeRequest();
    }

    GsonRequest<RegDetail> gsonObjRequest;

    private void makeRequest() {
        // Shown here and hidden in the response listener after the try block, so it also hides
        // when filling the fields throws.
        showProgress();
        String url = "https://api.hospital.example/api/v1";
        Uri.Builder builder = Uri.parse(url).buildUpon();
        builder.appendQueryParameter("server_token", PreferencesUtils.getString(activity, "USER_TOKEN"));
        builder.appendQueryParameter("kind", "serve");
        builder.appendQueryParameter("method", "getGuaHaoDetail");
        builder.appendQueryParameter("hos_id", mHosId);
        builder.appendQueryParameter("guahao_id", String.valueOf(regId));
        Log.e("RegSuccessActivity", "getGuaHaoDetail guahao_id=" + regId);
        gsonObjRequest = new GsonRequest<>(Request.Method.GET, builder.toString(), RegDetail.class, null,
                new Response.Listener<RegDetail>() {
                    @Override
                    public void onResponse(RegDetail response) {
                        // A null data object, null dates or a non-numeric hospital id all end in
                        // the toast below rather than a crash.
                        try {
                            RegDetail.DataEntity entity = response.getData();
                            tv_reg_patient_card.setText(entity.getCardNo());
                            tv_reg_office.setText(entity.getOfficeName());
                            // Shows the formatted day, a space and the time segment, for example
                            // the date followed by " " and the segment text.
                            tv_reg_seg.setText(Utils.formatDate(String.valueOf(entity.getNumberDay().getTime())) + " " + entity.getNumberSegment());
                            // The amount is in hundredths: 1250 / 100.0 = 12.5, shown as "12.50元".
                            tv_reg_money.setText(String.format("%.2f",entity.getOrderMoney()/100.0)+"元");
                            // Integer.parseInt throws for a null or non-numeric mHosId, and that
                            // exception is caught below. The sub-hospital name is placed before
                            // the room location.
                            tv_reg_area.setText(Utils.getSubHosNameByHosID(Integer.parseInt(mHosId), activity) + entity.getRoomLocation());
                            tv_reg_queue_num.setText(entity.getGuahaoNo());
                            tv_reg_status.setText(entity.getGuahaoStatus());
                        } catch (Exception e) {
                            e.printStackTrace();
                            showToast("JSON parse error");
                        }
                        // Runs after both the success path and the caught-exception path.
                        stopProgress();
                    }
                }, errorListener());
        executeRequest(gsonObjRequest);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes this activity before MainActivity is started with
        // CLEAR_TOP.
        super.onBackPressed();
        // 回退到首页
        Intent i = new Intent(this, MainActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
    }
}
