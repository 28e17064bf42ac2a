package cn.ixvoza.smarthospital.feature.queue;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnItemClick;

import cn.ixvoza.smarthospital.R;
import cn.ixvoza.smarthospital.app.BaseFragment;
import cn.ixvoza.smarthospital.model.QueueList;
import cn.ixvoza.smarthospital.model.QueueUser;
import cn.ixvoza.smarthospital.utils.GsonRequest;
import cn.ixvoza.smarthospital.utils.PreferencesUtils;

import com.android.volley.Request;
import com.android.volley.Response;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the offices with queues for one hospital and, under them, the current user's own queues.
 * newInstance supplies the hospital id as an argument. onCreateView binds the views and requests
 * the office list. That listener fills entityList and officeNameList and, only when offices exist,
 * requests the user's queues, so the two requests run one after the other. An empty office result
 * inflates viewStub, and a non-empty user result inflates viewStubUser as a second list. Tapping
 * an office opens QueueOfficeActivity, and tapping a user queue opens QueueUserActivity.
 */
public class QueueSubFragment extends BaseFragment {

    private String mHosId;

    @InjectView(R.id.listview_queue_office)
    ListView listview_queue_office;

    /**
     * Not injected: this is set only when viewStubUser is inflated, so it stays null until the
     * user has at least one queue.
     */
    ListView listview_queue_user;

    @InjectView(R.id.stub_import)
    ViewStub viewStub;

    @InjectView(R.id.stub_import_user)
    ViewStub viewStubUser;

    /**
     * Backs officeArrayAdapter and is filled in the same order as entityList, so one list position
     * indexes both lists.
     */
    private ArrayList<String> officeNameList = new ArrayList<>();
    private ArrayList<String> userOfficeList = new ArrayList<>();

    /**
     * Set from the office response; onItemClick indexes it by the clicked row.
     */
    private List<QueueList.DataEntity> entityList;

    private List<QueueUser.DataEntity> userEntityList;
    private ArrayAdapter officeArrayAdapter;

    GsonRequest<QueueList> officeQueueRequest;

    GsonRequest<QueueUser> userQueueRequest;

    @OnItemClick(R.id.listview_queue_office)
    void onItemClick(int position) {
        // The position maps straight into entityList. For example, row 2 shows
        // entityList.get(2).getOfficeName() and sends that entry's office id and name.
        Intent toQueueOffice = new Intent(activity, QueueOfficeActivity.class);
        toQueueOffice.putExtra("hos_id", mHosId);
        toQueueOffice.putExtra("office_id", entityList.get(position).getOfficeId());
        toQueueOffice.putExtra("office_name", entityList.get(position).getOfficeName());
        startActivity(toQueueOffice);
    }

    /**
     * Stores the hospital id in the arguments bundle, which is kept with the fragment; onCreate
     * reads it back under HOS_ID.
     */
    public static QueueSubFragment newInstance(String hosId) {
        QueueSubFragment fragment = new QueueSubFragment();
        Bundle args = new Bundle();
        args.putString("HOS_ID", hosId);
        fragment.setArguments(args);
        return fragment;
    }

    public QueueSubFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, mHosId stays null and is used as that value in both requests and in
        // the intents.
        if (getArguments() != null) {
            mHosId = getArguments().getString("HOS_ID");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_queue_sub, container, false);
        ButterKnife.inject(this, view);


        // The request goes out before the adapter exists; the response is delivered later on the
        // main thread, when officeArrayAdapter is already set.
        makeRequestOfOfficeList();
        // ArrayAdapter works on officeNameList itself, so parseResponse's in-place changes appear
        // after notifyDataSetChanged.
        officeArrayAdapter = new ArrayAdapter(activity, R.layout.activity_order_office_item, R.id.tv_office_name, officeNameList);
        listview_queue_office.setAdapter(officeArrayAdapter);

        return view;
    }

    private void makeRequestOfUserQueue() {
        String mUrl = "https://queue-api.example/api/v1";
        Uri.Builder builder = Uri.parse(mUrl).buildUpon();

        builder.appendQueryParameter("server_token", PreferencesUtils.getString(activity, "USER_TOKEN"));
        builder.appendQueryParameter("kind", "serve");
        builder.appendQueryParameter("hos_id", mHosId);
        builder.appendQueryParameter("method", "getUserQueueList");

        Logger.e("getUserQueueList hos_id=" + mHosId);

        userQueueRequest = new GsonRequest<>(Request.Method.GET, builder.toString(), QueueUser.class, null,
                new Response.Listener<QueueUser>() {

                    @Override
                    public void onResponse(QueueUser response) {
                        try {
                            // A null or empty data list leaves viewStubUser uninflated, so the
                            // user section is never shown.
                            if (response.getData() != null && !response.getData().isEmpty()) {

                                // ViewStub.inflate replaces the stub with its layout and returns
                                // that layout's root, which this cast expects to be a ListView.
                                listview_queue_user = (ListView) viewStubUser.inflate();

                                userEntityList = response.getData();
                                userOfficeList.clear();
                                // Builds one label per user queue, in order, so a clicked position
                                // indexes userEntityList; two queues give rows 0 and 1, matching
                                // entries 0 and 1.
                                for (int i = 0; i < userEntityList.size(); i++) {
                                    userOfficeList.add("查看我的排队信息 (" + userEntityList.get(i).getOfficeName() + ")");
                                }
                                listview_queue_user.setAdapter(new ArrayAdapter(activity, R.layout.activity_queue_item, R.id.tv_str_office_name, userOfficeList));

                                listview_queue_user.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                        Intent toUserQueueDetail = new Intent(activity, QueueUserActivity.class);
                                        toUserQueueDetail.putExtra("hos_id", mHosId);
                                        // String.valueOf turns the queue id into a String extra
                                        // before it is passed on.
                                        toUserQueueDetail.putExtra("queue_id", String.valueOf(userEntityList.get(position).getQueueId()));
                                        startActivity(toUserQueueDetail);
                                    }
                                });
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            showToast("JSON parse error");
                        }
                    }
                }, errorListener());

        executeRequest(userQueueRequest);
    }

    private void makeRequestOfOfficeList() {
        String mUrl = "https://queue-api.example/api/v1";
        Uri.Builder builder = Uri.parse(mUrl).buildUpon();

        builder.appendQueryParameter("server_token", PreferencesUtils.getString(activity, "USER_TOKEN"));
        builder.appendQueryParameter("kind", "serve");
        builder.appendQueryParameter("hos_id", mHosId);
        builder.appendQueryParameter("method", "getOfficeQueueList");

        Logger.e("getOfficeQueueList hos_id=" + mHosId);

        officeQueueRequest = new GsonRequest<>(Request.Method.GET, builder.toString(), QueueList.class, null,
                new Response.Listener<QueueList>() {
                    @Override
                    public void onResponse(QueueList response) {
                        try {
                            // The names are rebuilt before the adapter is notified. An exception
                            // from either step, including one caused by a null response field,
                            // shows the parse-error toast.
                            parseResponse(response);
                            officeArrayAdapter.notifyDataSetChanged();
                        } catch (Exception e) {
                            e.printStackTrace();
                            showToast("JSON parse error");
                        }
                    }
                }, errorListener());

        executeRequest(officeQueueRequest);
    }

    private void parseResponse(QueueList response) {
        // Cleared first so that a repeated response replaces the names instead of adding to them,
        // and so that an empty response leaves the visible list empty.
        officeNameList.clear();
        entityList = response.getData();
        if (entityList == null || entityList.isEmpty()) {
            viewStub.inflate();
            return;
        }
        for (int i = 0; i < entityList.size(); i++) {
            officeNameList.add(entityList.get(i).getOfficeName());
        }

        // The user queue request is made only here, once the office names are in place, so an
        // empty office list never triggers it.
        makeRequestOfUserQueue();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the injected views so the fragment stops holding the destroyed view hierarchy.
        ButterKnife.reset(this);
    }
}
