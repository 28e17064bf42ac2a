/*
 * Shows the signed-in user's list of reports and opens a detail screen for a tapped row. onCreate
 * binds views, shows a progress indicator, queues a GET for the list and attaches an adapter
 * backed by entityList. The response listener later refills that same list and notifies the
 * adapter, or inflates an empty-state stub when the server returns an empty data list. Tapping a
 * row puts that entry's hospital id and report id into the intent for ReportDetailActivity.
 */
package cn.ixvoza.smarthospital.feature.report;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.OnItemClick;

import cn.ixvoza.smarthospital.R;
import cn.ixvoza.smarthospital.adapter.ReportItemAdapter;
import cn.ixvoza.smarthospital.app.BaseActivity;
import cn.ixvoza.smarthospital.model.ReportList;
import cn.ixvoza.smarthospital.utils.GsonRequest;
import cn.ixvoza.smarthospital.utils.PreferencesUtils;

import com.android.volley.Request;
import com.android.volley.Response;

import java.util.ArrayList;
import java.util.List;

public class ReportActivity extends BaseActivity {

    @InjectView(R.id.action_bar_button_back)
    ImageView iv_back;
    @InjectView(R.id.action_bar_textview_title)
    TextView tv_bar_title;
    @InjectView(R.id.listview_report)
    ListView listview_report;

    GsonRequest<ReportList> gsonObjRequest;


    @OnItemClick(R.id.listview_report)
    void onItemClick(int position) {
        Intent toReportDetail = new Intent(activity, ReportDetailActivity.class);
        // hos_id is turned into a String because ReportDetailActivity reads it with
        // getStringExtra, which returns null for an extra stored as a number.
        toReportDetail.putExtra("hos_id", String.valueOf(entityList.get(position).getHosId()));
        toReportDetail.putExtra("report_id", entityList.get(position).getReportId());
        startActivity(toReportDetail);
    }

    private ReportItemAdapter adapter;

    /**
     * The adapter keeps this same list instance, so the response handler must change it in place
     * with clear and addAll; assigning a new list would leave the adapter showing the old rows.
     */
    private List<ReportList.DataEntity> entityList = new ArrayList<ReportList.DataEntity>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report);
        ButterKnife.inject(this);
        iv_back.setVisibility(View.VISIBLE);
        tv_bar_title.setText("取报告单");
        showProgress();

        // Volley posts responses to the main thread, so the listener cannot run before onCreate
        // returns, and by then adapter has been assigned below.
        makeRequest();

        adapter = new ReportItemAdapter(this, entityList);
        listview_report.setAdapter(adapter);
    }

    private void makeRequest() {
        String hostUrl = "https://report-service.example/api/v1";
        final Uri.Builder builder = Uri.parse(hostUrl).buildUpon();
        // The token stored under USER_TOKEN identifies the user to the service; Uri.Builder
        // URL-encodes each parameter value.
        builder.appendQueryParameter("server_token", PreferencesUtils.getString(activity, "USER_TOKEN"));
        builder.appendQueryParameter("kind", "serve");
        builder.appendQueryParameter("method", "getReportList");
        Log.e("ReportActivity", "request getReportList");


        gsonObjRequest = new GsonRequest<ReportList>(Request.Method.GET, builder.toString(), ReportList.class, null,

                new Response.Listener<ReportList>() {

                    @Override
                    public void onResponse(ReportList response) {
                        try {
                            // Example: data [] inflates the empty-state stub, stops the progress
                            // indicator and returns with the list untouched. A null data skips
                            // this branch, and addAll throws; the catch below turns that into the
                            // parse-error toast.
                            if (response.getData() != null && response.getData().size() == 0) {
                                ViewStub stub = (ViewStub) findViewById(R.id.stub_import);
                                stub.inflate();
                                stopProgress();
                                return;
                            }
                            entityList.clear();
                            entityList.addAll(response.getData());
                            adapter.notifyDataSetChanged();
                        } catch (Exception e) {
                            e.printStackTrace();
                            showToast("JSON parse error");
                        }
                        // Reached both after a successful refill and after a caught exception, so
                        // the indicator is dismissed either way; network failures go to
                        // errorListener() instead.
                        stopProgress();
                    }
                }, errorListener());
        executeRequest(gsonObjRequest);
    }

    @OnClick(R.id.action_bar_button_back)
    public void back() {
        finish();
    }


}
