/*
 * Shows one doctor's details fetched from a web service. onCreate sets the layout, binds the views
 * and shows the back button with a fixed title. It then calls makeRequest, which builds a GET URL
 * from the doctor_id and hos_id intent extras and queues a Gson-parsed request through
 * BaseActivity. When the response arrives, parseResponse fills in the name, the basic info and the
 * introduction, and shows or hides the illness section. The progress indicator started in
 * makeRequest is stopped after parsing, whether or not parsing threw.
 */
package cn.ixvoza.smarthospital.feature.office;

import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.ixvoza.smarthospital.R;
import cn.ixvoza.smarthospital.app.BaseActivity;
import cn.ixvoza.smarthospital.model.DoctorDetail;
import cn.ixvoza.smarthospital.utils.GsonRequest;

import com.android.volley.Request;
import com.android.volley.Response;

public class DoctorActivity extends BaseActivity {
    @InjectView(R.id.action_bar_button_back)
    ImageView iv_back;
    @InjectView(R.id.action_bar_textview_title)
    TextView tv_bar_title;
    @InjectView(R.id.doctor_name)
    TextView docName;
    @InjectView(R.id.doctor_basic_info)
    TextView docBasicInfo;
    @InjectView(R.id.doctor_introduction)
    TextView docIntro;
    @InjectView(R.id.doctor_illness)
    TextView docIllness;
    @InjectView(R.id.doctor_surgery)
    TextView docSurgery;
    @InjectView(R.id.doctor_illness_layout)
    LinearLayout docIllnessLayout;
    @InjectView(R.id.doctor_surgery_layout)
    LinearLayout docSurgeryLayout;

    @OnClick(R.id.action_bar_button_back)
    public void onBack() {
        finish();
    }

    /**
     * Kept as a field so the queued request stays reachable from the activity after makeRequest
     * returns.
     */
    GsonRequest<DoctorDetail> requestDoctorDetail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doctor_introduction);
        // Must follow setContentView, because binding looks up views in the layout just set. Every
        // view field is null before this line.
        ButterKnife.inject(this);
        iv_back.setVisibility(View.VISIBLE);
        tv_bar_title.setText("医生介绍");
        makeRequest();

    }

    private void makeRequest() {
        // This progress indicator is stopped only inside the success listener below.
        showProgress();
        final String url = "http://clinic-api.example/api/v1";
        Uri.Builder builder = Uri.parse(url).buildUpon();
        builder.appendQueryParameter("kind", "hos");
        builder.appendQueryParameter("method", "getDoctorDetail");
        // The activity must be started with doctor_id and hos_id as string extras, which is what
        // OfficeDoctorListActivity.onItemClick supplies.
        builder.appendQueryParameter("doctor_id", getIntent().getStringExtra("doctor_id"));
        builder.appendQueryParameter("hos_id", getIntent().getStringExtra("hos_id"));
        builder.appendQueryParameter("hos_group_id", "2");
        // Logs the full request URL at error level.
        Log.e("url",builder.toString());
        requestDoctorDetail = new GsonRequest<DoctorDetail>(Request.Method.GET, builder.toString(), DoctorDetail.class, null, new Response.Listener<DoctorDetail>() {
            @Override
            public void onResponse(DoctorDetail response) {
                // Any exception while filling the views is caught and reported as a toast, so
                // stopProgress on the line after the catch still runs.
                try {
                    parseResponse(response);
                } catch (Exception e) {
                    e.printStackTrace();
                    showToast("JSON parse error");
                }
                stopProgress();
            }
        }, errorListener());

        executeRequest(requestDoctorDetail);
    }

    private void parseResponse(DoctorDetail response) {
            DoctorDetail.DataEntity data = response.getData();
        // When the response has no data, nothing is changed and the views keep their layout
        // contents.
        if(data!=null){
            docName.setText(data.getDoctorName());
            // The office part is left out when the office name is null. For example, gender "M",
            // office "Cardiology" and level "Chief" give "M | Cardiology | Chief", and with a null
            // office the result is "M | Chief".
            docBasicInfo.setText(data.getDoctorGender()+(data.getOfficeName()==null?"":(" | "+data.getOfficeName()))+" | "+data.getDoctorLevel());
            docIntro.setText(data.getDoctorIntro());
            // Only a null skill hides the illness section. An empty string still shows the
            // section, with empty text.
            if(data.getDoctorSkill()==null){
                docIllnessLayout.setVisibility(View.GONE);
            }else{
                docIllnessLayout.setVisibility(View.VISIBLE);
                docIllness.setText(data.getDoctorSkill());
            }

        }
    }

    @Override
    public void onBackPressed() {
        // Finishes the activity after the default back handling has run.
        super.onBackPressed();
        finish();
    }
}
