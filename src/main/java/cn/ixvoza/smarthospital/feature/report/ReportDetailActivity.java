/*
 * Shows one report's header fields and its item rows, fetched by the hospital id and report id
 * that arrive as string extras. onCreate reads the extras before makeRequest, so the query carries
 * them. It then binds the item list to reportItemList through an adapter. The response listener
 * refills that list in place, fills each text view from the returned detail and scrolls back to
 * the top. Clicking the title row expands or collapses a section and swaps its arrow icon to
 * match.
 */
package cn.ixvoza.smarthospital.feature.report;

import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.ixvoza.smarthospital.R;
import cn.ixvoza.smarthospital.adapter.ReportDetailItemAdapter;
import cn.ixvoza.smarthospital.app.BaseActivity;
import cn.ixvoza.smarthospital.model.ReportDetail;
import cn.ixvoza.smarthospital.utils.GsonRequest;
import cn.ixvoza.smarthospital.utils.PreferencesUtils;
import cn.ixvoza.smarthospital.utils.Utils;
import cn.ixvoza.smarthospital.view.ExpandView;
import cn.ixvoza.smarthospital.view.MyListView;

import com.android.volley.Request;
import com.android.volley.Response;

import java.util.ArrayList;
import java.util.List;

public class ReportDetailActivity extends BaseActivity {

    private ReportDetailItemAdapter adapter;

    @InjectView(R.id.action_bar_button_back)
    ImageView iv_back;

    @InjectView(R.id.action_bar_textview_title)
    TextView tv_bar_title;

    @InjectView(R.id.scrollview)
    ScrollView scrollview;

    @InjectView(R.id.tv_card_no)
    TextView tv_card_no;

    @InjectView(R.id.tv_inspection_item)
    TextView tv_inspection_item;

    @InjectView(R.id.tv_inspection_name)
    TextView tv_inspection_name;

    @InjectView(R.id.tv_gender)
    TextView tv_gender;

    @InjectView(R.id.tv_age)
    TextView tv_age;

    @InjectView(R.id.expandView)
    ExpandView mExpandView;

    @InjectView(R.id.ll_title)
    LinearLayout mLinearLayout;

    @InjectView(R.id.iv_state)
    ImageView mImageView;

    @InjectView(R.id.tv_hos)
    TextView tv_hos;

    @InjectView(R.id.tv_inspection_office)
    TextView tv_inspection_office;

    @InjectView(R.id.tv_inspection_doctor)
    TextView tv_inspection_doctor;

    @InjectView(R.id.tv_inspection_date)
    TextView tv_inspection_date;

    @InjectView(R.id.tv_remark)
    TextView tv_remark;
    /**
     * This view is not injected. onCreate assigns it with findViewById after the request has been
     * queued, which works because Volley delivers the response later on the main thread.
     */
    MyListView lv_report_item_list;

    /**
     * Both ids are kept as received from the intent. mHosId must also parse as an int, because the
     * response handler uses it to look up the hospital name.
     */
    private String mHosId;
    private String reportId;

    @OnClick(R.id.action_bar_button_back)
    public void back() {
        finish();
    }

    private List<ReportDetail.DataEntity.ReportItemListEntity> reportItemList = new ArrayList<ReportDetail.DataEntity.ReportItemListEntity>();
    GsonRequest<ReportDetail> gsonRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_detail);
        ButterKnife.inject(this);
        iv_back.setVisibility(View.VISIBLE);
        tv_bar_title.setText("报告单详情");
        // These must be read before makeRequest, which appends both values to the query.
        mHosId = getIntent().getStringExtra("hos_id");
        reportId = getIntent().getStringExtra("report_id");
        showProgress();
        makeRequest();

        lv_report_item_list = (MyListView) findViewById(R.id.lv_report_item_list);
        // The adapter keeps reportItemList itself, so the handler refills it with clear and addAll
        // rather than replacing it.
        adapter = new ReportDetailItemAdapter(this, reportItemList);
        lv_report_item_list.setAdapter(adapter);


        mLinearLayout.setClickable(true);
        mLinearLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The icon shows the state after the toggle: collapsing sets arrow_botton and
                // expanding sets arrow_top.
                if (mExpandView.isExpand()) {

                    mExpandView.collapse();
                    mImageView.setImageDrawable(getResources().getDrawable(
                            R.drawable.arrow_botton));
                } else {
                    mExpandView.expand();
                    mImageView.setImageDrawable(getResources().getDrawable(
                            R.drawable.arrow_top));
                }
            }
        });
    }

    private void makeRequest() {
        String hostUrl = "https://report-service.example/api/v1";
        final Uri.Builder builder = Uri.parse(hostUrl).buildUpon();
        builder.appendQueryParameter("server_token", PreferencesUtils.getString(activity, "USER_TOKEN"));
        builder.appendQueryParameter("kind", "serve");
        builder.appendQueryParameter("method", "getReportDetail");
        builder.appendQueryParameter("hos_id", mHosId);
        builder.appendQueryParameter("report_id", reportId);

        Log.e("ReportDetailActivity", "request getReportDetail");

        gsonRequest = new GsonRequest<ReportDetail>(Request.Method.GET, builder.toString(), ReportDetail.class, null,

                new Response.Listener<ReportDetail>() {

                    @Override
                    public void onResponse(ReportDetail response) {
                        try {
                            // A null data or a null createTime throws inside this try and ends in
                            // the parse-error toast. Any setText calls made before the failure
                            // stay applied.
                            ReportDetail.DataEntity detail = response.getData();
                            reportItemList.clear();
                            reportItemList.addAll(detail.getReportItemList());
                            adapter.notifyDataSetChanged();
                            tv_card_no.setText(detail.getCardNo());
                            tv_inspection_item.setText(detail.getReportName());
                            tv_inspection_name.setText(detail.getOwnerName());
                            tv_gender.setText(detail.getOwnerGender());
                            tv_age.setText(detail.getOwnerAge());
                            // The hospital name comes from a local lookup by mHosId, not from the
                            // response. Integer.parseInt throws for a null or non-numeric id, and
                            // the catch below handles it.
                            tv_hos.setText(Utils.getSubHosNameByHosID(Integer.parseInt(mHosId), activity));
                            tv_inspection_office.setText(detail.getOfficeName());
                            tv_inspection_doctor.setText(detail.getDoctorName());
                            // Utils.formatDate receives the creation time's getTime() value as
                            // decimal text; for example, 1500 becomes "1500".
                            tv_inspection_date.setText(Utils.formatDate(String.valueOf(detail.getCreateTime().getTime())));
                            tv_remark.setText(detail.getReportRemark());
                            // Returns the scroll view to its top once the header text and the item
                            // rows above have been refilled.
                            scrollview.fullScroll(ScrollView.FOCUS_UP);

                        } catch (Exception e) {
                            e.printStackTrace();
                            showToast("JSON parse error");
                        }
                        // Runs after a successful fill and after a caught exception alike, so the
                        // progress indicator is always dismissed here; network failures go to
                        // errorListener() instead.
                        stopProgress();
                    }
                }, errorListener());
        executeRequest(gsonRequest);
    }

}
