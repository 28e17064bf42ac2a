/*
 * Lists the doctors of one office and opens a doctor's detail page when a row is tapped. onCreate
 * binds the views, titles the bar with office_name, makes sure mList exists, sends the request and
 * creates the adapter. The adapter is attached to the list view only inside the response listener.
 * A successful response replaces mList with the returned list. The adapter and the item-click
 * handler both read mList on every call, so this shared field links them to the request callback.
 */
package cn.ixvoza.smarthospital.feature.office;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.OnItemClick;

import cn.ixvoza.smarthospital.R;
import cn.ixvoza.smarthospital.app.BaseActivity;
import cn.ixvoza.smarthospital.model.OfficeDoctorList;
import cn.ixvoza.smarthospital.utils.GsonRequest;

import com.android.volley.Request;
import com.android.volley.Response;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

public class OfficeDoctorListActivity extends BaseActivity {
    @InjectView(R.id.action_bar_button_back)
    ImageView iv_back;
    @InjectView(R.id.action_bar_textview_title)
    TextView tv_bar_title;
    @InjectView(R.id.listview_office_doctor)
    ListView mListView;
    /**
     * Created after makeRequest in onCreate. Volley delivers the response on the main thread once
     * onCreate has returned, so the adapter exists by the time the listener uses it.
     */
    OfficeDoctorAdapter mAdapter;
    GsonRequest<OfficeDoctorList> gsonRequest;

    /**
     * Replaced wholesale by the response's list rather than filled item by item. The adapter and
     * onItemClick always read the current reference.
     */
    List<OfficeDoctorList.DataEntity.ListEntity> mList;

    @OnClick(R.id.action_bar_button_back)
    public void onBack() {
        finish();
    }

    /**
     * position indexes mList directly. The doctor id is converted to a String because
     * DoctorActivity reads doctor_id with getStringExtra. hos_id is passed on, but the office
     * extras are not.
     */
    @OnItemClick(R.id.listview_office_doctor)
    void onItemClick(int position) {
        Intent intent = new Intent(this, DoctorActivity.class);
        intent.putExtra("doctor_id", String.valueOf(mList.get(position).getDoctorId()));
        intent.putExtra("hos_id",getIntent().getStringExtra("hos_id"));
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_office_doctor);
        ButterKnife.inject(this);
        iv_back.setVisibility(View.VISIBLE);
        tv_bar_title.setText(getIntent().getStringExtra("office_name"));
        // mList is null on a fresh instance, so this gives clear() in the listener a list to act
        // on when the first response arrives.
        if (mList == null) {
            mList = new ArrayList<>();
        }
        makeRequest();
        mAdapter = new OfficeDoctorAdapter();
    }

    private void makeRequest() {
        final String url = "http://clinic-api.example/api/v1";
        Uri.Builder builder = Uri.parse(url).buildUpon();
        builder.appendQueryParameter("kind", "hos");
        builder.appendQueryParameter("hos_id", getIntent().getStringExtra("hos_id"));
        builder.appendQueryParameter("method", "getDoctorList");
        builder.appendQueryParameter("office_id", getIntent().getStringExtra("office_id"));
        builder.appendQueryParameter("hos_group_id", "2");
        Logger.e(builder.toString());
        gsonRequest = new GsonRequest<OfficeDoctorList>(Request.Method.GET, builder.toString(), OfficeDoctorList.class, null, new Response.Listener<OfficeDoctorList>() {
            @Override
            public void onResponse(OfficeDoctorList response) {
                // Rows change only when the code equals "0000" and data is present. Any other
                // response leaves the list as it was.
                if (response.getCode().equals("0000")) {
                    if (response.getData() != null) {
                        mList.clear();
                        mList = response.getData().getList();
                        // Because the adapter is set here rather than in onCreate, the list view
                        // has no adapter until the first successful response.
                        mListView.setAdapter(mAdapter);
                        mAdapter.notifyDataSetChanged();
                    }
                }
            }
        }, errorListener());
        executeRequest(gsonRequest);
    }

    private class OfficeDoctorAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // Treats a null list, for example one returned by the response, as zero rows.
            return mList == null ? 0 : mList.size();
        }

        @Override
        public Object getItem(int position) {
            return mList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0, so rows can be told apart by position only.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Reuses a recycled row when the list view passes one, taking its ViewHolder from the
            // tag. A new row is inflated and tagged only when none is given.
            if (convertView == null) {
                ViewGroup layout = (ViewGroup) LayoutInflater.from(activity).inflate(R.layout.listview_item_office_doctor, null);
                holder = new ViewHolder(layout);
                convertView = layout;
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.docName.setText(mList.get(position).getDoctorName());
            // For example, gender "F" and level "Attending" give "F | Attending". The office name
            // is not part of this line.
            holder.docBasicInfo.setText(mList.get(position).getDoctorGender() + " | " + mList.get(position).getDoctorLevel());
            return convertView;
        }
    }

    /**
     * Holds the two text views of one row, so getView looks them up once per inflated row rather
     * than on every bind.
     */
    private class ViewHolder {
        TextView docName;
        TextView docBasicInfo;

        private ViewHolder(ViewGroup layout) {
            docName = (TextView) layout.findViewById(R.id.office_doctor_name);
            docBasicInfo = (TextView) layout.findViewById(R.id.office_doctor_basic_info);
        }
    }


}
