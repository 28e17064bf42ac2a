/*
 * Shows the queue state of each room in one office. onCreate reads the hospital id, office id and
 * office name from the launching intent, starts a progress indicator and issues a GET request. The
 * response listener refills queueRoomList and notifies the list adapter, or inflates the ViewStub
 * placeholder when no rooms come back. The adapter is created after the request is issued; this
 * works because Volley delivers the response on the main thread, after onCreate returns.
 */
package cn.ixvoza.smarthospital.feature.queue;

import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.ixvoza.smarthospital.R;
import cn.ixvoza.smarthospital.adapter.QueueOfficeAdapter;
import cn.ixvoza.smarthospital.app.BaseActivity;
import cn.ixvoza.smarthospital.model.QueueOfficeList;
import cn.ixvoza.smarthospital.utils.GsonRequest;
import cn.ixvoza.smarthospital.utils.PreferencesUtils;

import com.android.volley.Request;
import com.android.volley.Response;

import java.util.ArrayList;
import java.util.List;

public class QueueOfficeActivity extends BaseActivity {

    @InjectView(R.id.lv_office_queue)
    ListView lv_office_queue;
    @InjectView(R.id.action_bar_button_back)
    ImageView iv_back;
    @InjectView(R.id.action_bar_textview_title)
    TextView tv_bar_title;

    @InjectView(R.id.table_title)
    ViewGroup table_title;

    private String mHosId;
    private String officeId;

    GsonRequest<QueueOfficeList> gsonObjRequest;

    private QueueOfficeAdapter adapter;
    /**
     * Handed to QueueOfficeAdapter in onCreate; the listener clears and refills this same list
     * instead of assigning a new one.
     */
    private List<QueueOfficeList.DataEntity.QueueRoomListEntity> queueRoomList = new ArrayList<>();

    @OnClick(R.id.action_bar_button_back)
    public void back() {
        this.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_queue_office);

        ButterKnife.inject(this);
        iv_back.setVisibility(View.VISIBLE);
        // If the office_name extra is missing, getStringExtra returns null and the title shows
        // "null" followed by the suffix.
        tv_bar_title.setText(getIntent().getStringExtra("office_name") + "排队情况");

        mHosId = getIntent().getStringExtra("hos_id");
        officeId = getIntent().getStringExtra("office_id");

        // Progress is shown before the request so that it covers the network wait; each path of
        // the success listener calls stopProgress.
        showProgress();
        makeRequest();

        adapter = new QueueOfficeAdapter(this, queueRoomList);
        lv_office_queue.setAdapter(adapter);
    }

    // Loads the queue details of the office's rooms
    private void makeRequest() {
        String mUrl = "https://queue-api.example/api/v1";

        // appendQueryParameter percent-encodes each value, so the token and ids need no escaping
        // here.
        Uri.Builder builder = Uri.parse(mUrl).buildUpon();
        builder.appendQueryParameter("server_token", PreferencesUtils.getString(activity, "USER_TOKEN"));
        builder.appendQueryParameter("kind", "serve");
        builder.appendQueryParameter("method", "getOfficeQueueDetailList");
        builder.appendQueryParameter("hos_id", mHosId);
        builder.appendQueryParameter("office_id", officeId);

        Log.e("QueueOfficeActivity", "getOfficeQueueDetailList hos_id=" + mHosId + " office_id=" + officeId);

        // The success listener gets the response already turned into a QueueOfficeList; failed
        // requests go to the base activity's errorListener.
        gsonObjRequest = new GsonRequest<>(Request.Method.GET, builder.toString(), QueueOfficeList.class, null,
                new Response.Listener<QueueOfficeList>() {
                    @Override
                    public void onResponse(QueueOfficeList response) {
                        try {
                            // A null anywhere in getData().getQueueRoomList() throws here and is
                            // handled by the catch below. With zero rooms, the placeholder stub is
                            // inflated, progress stops and the method returns early, so the list
                            // stays empty.
                            if (response.getData().getQueueRoomList().size() == 0) {
                                ((ViewStub) findViewById(R.id.stub_import)).inflate();
                                stopProgress();
                                return;
                            }
                            // Clearing before addAll stops rows from an earlier response from
                            // piling up.
                            queueRoomList.clear();
                            queueRoomList.addAll(response.getData().getQueueRoomList());
                            adapter.notifyDataSetChanged();

                        } catch (Exception e) {
                            e.printStackTrace();
                            showToast("JSON parse error");
                        }
                        // Runs after success and after a caught exception, so the indicator stops
                        // in both cases; the empty branch has already stopped it before returning.
                        stopProgress();
                    }
                }, errorListener());

        executeRequest(gsonObjRequest);
    }
}
