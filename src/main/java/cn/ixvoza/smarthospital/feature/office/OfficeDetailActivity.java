/*
 * Shows an office's address and introduction, and opens that office's doctor list. onCreate binds
 * the views, titles the bar with the office_name extra and calls makeRequest. makeRequest sends a
 * GET for the office_id and hos_id extras, and the parsed response fills in the address and
 * introduction. Tapping the office-doctor view passes hos_id, office_name and office_id on to
 * OfficeDoctorListActivity, so this activity must itself be started with those three string
 * extras.
 */
package cn.ixvoza.smarthospital.feature.office;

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
import cn.ixvoza.smarthospital.model.OfficeDetail;
import cn.ixvoza.smarthospital.utils.GsonRequest;

import com.android.volley.Request;
import com.android.volley.Response;

public class OfficeDetailActivity extends BaseActivity {
    @InjectView(R.id.action_bar_button_back)
    ImageView iv_back;
    @InjectView(R.id.action_bar_textview_title)
    TextView tv_bar_title;
    @InjectView(R.id.office_address)
    TextView officeAddress;
    @InjectView(R.id.office_intro)
    TextView officeIntro;

    @OnClick(R.id.action_bar_button_back)
    public void onBack() {
        finish();
    }

    GsonRequest<OfficeDetail> requestOfficeDetail;

    /**
     * Forwards the same three extras unchanged. The list screen uses office_name as its bar title
     * and the two ids in its own request.
     */
    @OnClick(R.id.office_doctor)
    void officeDoctorClick() {
        Intent intent = new Intent(this, OfficeDoctorListActivity.class);
        intent.putExtra("hos_id", getIntent().getStringExtra("hos_id"));
        intent.putExtra("office_name", getIntent().getStringExtra("office_name"));
        intent.putExtra("office_id",getIntent().getStringExtra("office_id"));
        startActivity(intent);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_office_introduction);
        ButterKnife.inject(this);
        iv_back.setVisibility(View.VISIBLE);
        // The bar title is taken from the office_name extra rather than a fixed string.
        tv_bar_title.setText(getIntent().getStringExtra("office_name"));
        makeRequest();
    }

    /**
     * Unlike the doctor screen, this request runs without a progress indicator.
     */
    private void makeRequest() {
        final String url = "http://clinic-api.example/api/v1";
        Uri.Builder builder = Uri.parse(url).buildUpon();
        builder.appendQueryParameter("kind", "hos");
        builder.appendQueryParameter("method", "getOfficeDetail");
        builder.appendQueryParameter("office_id", getIntent().getStringExtra("office_id"));
        builder.appendQueryParameter("hos_id",getIntent().getStringExtra("hos_id"));
        builder.appendQueryParameter("hos_group_id", "2");
        Log.e("url",builder.toString());
        requestOfficeDetail = new GsonRequest<OfficeDetail>(Request.Method.GET, builder.toString(), OfficeDetail.class, null, new Response.Listener<OfficeDetail>() {
            @Override
            public void onResponse(OfficeDetail response) {
                // A failure while filling the views is caught and shown as a toast instead of
                // escaping the response callback.
                try {
                    parseResponse(response);
                } catch (Exception e) {
                    e.printStackTrace();
                    showToast("JSON parse error");
                }
            }
        }, errorListener());
        executeRequest(requestOfficeDetail);
    }

    private void parseResponse(OfficeDetail response) {
        OfficeDetail.DataEntity data = response.getData();
        // When the response has no data, the views keep their layout contents.
        if (data != null) {
            officeAddress.setText(data.getOfficeLocation());
            // A null introduction is shown as empty text, while the address is set exactly as
            // received.
            officeIntro.setText(data.getOfficeIntro() == null ? "" : data.getOfficeIntro());
        }
    }
}
