/*
 * Shows one queue entry for the user whose token is stored in preferences. onCreate inflates the
 * layout, binds the views and reads the hospital and queue ids from the launching Intent. It then
 * starts one GET request whose JSON is mapped to QueueUserDetail. The response listener fills in
 * the area, office, doctor, ticket number, passed flag, current number and wait count, then hides
 * the progress indicator. Both ids must be present as extras before makeRequest runs, because they
 * go straight into the query.
 */
package cn.ixvoza.smarthospital.feature.queue;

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
import cn.ixvoza.smarthospital.model.QueueUserDetail;
import cn.ixvoza.smarthospital.utils.GsonRequest;
import cn.ixvoza.smarthospital.utils.PreferencesUtils;
import cn.ixvoza.smarthospital.utils.Utils;

import com.android.volley.Request;
import com.android.volley.Response;

public class QueueUserActivity extends BaseActivity {
    @InjectView(R.id.action_bar_button_back)
    ImageView iv_back;
    @InjectView(R.id.action_bar_textview_title)
    TextView tv_bar_title;
    @InjectView(R.id.tv_queue_area)
    TextView tv_queue_area;
    @InjectView(R.id.tv_queue_office)
    TextView tv_queue_office;
    @InjectView(R.id.tv_queue_doctor)
    TextView tv_queue_doctor;
    @InjectView(R.id.tv_queue_no)
    TextView tv_queue_no;
    @InjectView(R.id.tv_queue_passed)
    TextView tv_queue_passed;
    @InjectView(R.id.tv_queue_current_no)
    TextView tv_queue_current_no;
    @InjectView(R.id.tv_queue_last)
    TextView tv_queue_last;

    /**
     * Hospital id from the Intent. It stays a string for the query and is parsed to an int only
     * when the area name is looked up.
     */
    private String mHosId;
    private String queueId;


    @OnClick(R.id.action_bar_button_back)
    public void back() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_queue_user);
        ButterKnife.inject(this);
        iv_back.setVisibility(View.VISIBLE);
        tv_bar_title.setText("我的排队信息");

        mHosId = getIntent().getStringExtra("hos_id");
        queueId = getIntent().getStringExtra("queue_id");
        makeRequest();

    }

    GsonRequest<QueueUserDetail> gsonObjRequest;

    /**
     * Shows progress first, then builds the query from the stored user token and the two ids and
     * hands the request to executeRequest. The reply arrives later on the listener.
     */
    private void makeRequest() {
        showProgress();

        String url = "https://hospital-api.example/api/v1";

        Uri.Builder builder = Uri.parse(url).buildUpon();

        builder.appendQueryParameter("server_token", PreferencesUtils.getString(activity, "USER_TOKEN"));
        builder.appendQueryParameter("kind", "serve");
        builder.appendQueryParameter("hos_id", mHosId);
        builder.appendQueryParameter("queue_id", queueId);
        builder.appendQueryParameter("method", "getUserQueueDetail");

        gsonObjRequest = new GsonRequest<QueueUserDetail>(
                Request.Method.GET,
                builder.toString(),
                QueueUserDetail.class,
                null,
                new Response.Listener<QueueUserDetail>() {
                    @Override
                    public void onResponse(QueueUserDetail response) {
                        try {
                            QueueUserDetail.DataEntity dataEntity = response.getData();
                            // The area text is the sub-hospital name for the numeric hospital id
                            // followed by the room location. If mHosId is null or not a number,
                            // this throws into the catch below and the remaining fields stay
                            // unfilled.
                            tv_queue_area.setText(Utils.getSubHosNameByHosID(Integer.parseInt(mHosId), activity) + dataEntity.getRoomLocation());
                            tv_queue_office.setText(dataEntity.getOfficeName());
                            tv_queue_doctor.setText(dataEntity.getDoctorName());
                            tv_queue_no.setText(dataEntity.getMyGuhaoNo());

                            // Any value other than exactly "N", null included, is shown as passed.
                            if ("N".equals(dataEntity.getQueueIsPassed())) {
                                tv_queue_passed.setText("否");
                            } else {
                                tv_queue_passed.setText("是");
                            }
                            tv_queue_current_no.setText(dataEntity.getQueueCurrNo());
                            // Three or fewer people waiting turns the count red. For example, 2
                            // shows "2人" in red, while 5 shows "5人" in the normal text colour.
                            int last = dataEntity.getQueueWaitNo();
                            if (last <= 3) {
                                tv_queue_last.setTextColor(getResources().getColor(R.color.red));
                            } else {
                                tv_queue_last.setTextColor(getResources().getColor(R.color.text_normal));
                            }

                            tv_queue_last.setText(String.valueOf(last) + "人");

                        } catch (Exception e) {
                            e.printStackTrace();
                            showToast("JSON parse error");
                        }
                        // This sits after the try/catch, so the progress indicator closes whether
                        // or not filling the views failed.
                        stopProgress();
                    }
                },
                errorListener());
        executeRequest(gsonObjRequest);
    }
}
