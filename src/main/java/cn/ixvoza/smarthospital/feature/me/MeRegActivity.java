/*
 * Lists the user's registrations. onCreate binds the views and, only when the cached
 * hospital-branch array is present, sends a GET for the registration list and creates the adapter.
 * A response with code 0000 is copied into mList, which RegAdapter reads directly. Depending on
 * whether any entries came back, either the list or the empty-state image and text is shown.
 * Tapping a row opens MeRegDetailActivity with that entry's registration id, hospital id and
 * branch name.
 */
package cn.ixvoza.smarthospital.feature.me;

import android.content.Context;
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
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.ixvoza.smarthospital.R;
import cn.ixvoza.smarthospital.app.BaseActivity;
import cn.ixvoza.smarthospital.model.RegList;
import cn.ixvoza.smarthospital.utils.ACache;
import cn.ixvoza.smarthospital.utils.GsonRequest;
import cn.ixvoza.smarthospital.utils.PreferencesUtils;
import cn.ixvoza.smarthospital.utils.Utils;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class MeRegActivity extends BaseActivity {

    @InjectView(R.id.action_bar_button_back)
    ImageView iv_back;

    @InjectView(R.id.action_bar_textview_title)
    TextView tv_bar_title;

    @InjectView(R.id.me_reg_listview)
    ListView mListView;

    @InjectView(R.id.no_reg_image)
    ImageView mNoRegImage;

    @InjectView(R.id.no_reg_content)
    TextView mNoRegContent;

    /**
     * Created in onCreate only when the branch cache exists. parseResponse uses it without a null
     * check when it sets the adapter.
     */
    private RegAdapter mAdapter;

    /**
     * Backing list that parseResponse fills and RegAdapter reads by position. The adapter holds no
     * copy, so it always reflects the current contents.
     */
    private List<RegList.DataEntity> mList;

    private ACache mCache;
    /**
     * Holds the cached HosBranchList array. Whether it is present decides if registrations are
     * loaded at all.
     */
    private JSONArray jsonArray;
    GsonRequest<RegList> gsonRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_me_reg);
        ButterKnife.inject(this);

        iv_back.setVisibility(View.VISIBLE);
        tv_bar_title.setText("我的挂号");

        // mList is null on a fresh instance, so it is always created here.
        if (mList == null) {
            mList = new ArrayList<>();
        }

        mCache = ACache.get(MeRegActivity.this);
        // Without the cached branch array, only a toast is shown, no request is made and the
        // adapter stays null.
        jsonArray = mCache.getAsJSONArray("HosBranchList");
        if(jsonArray == null){
            Toast.makeText(MeRegActivity.this,"JSONArray cache is null ...", Toast.LENGTH_SHORT).show();
        }else {
            // The adapter is created after the request is queued. This works because Volley
            // delivers the response on the main thread later, after onCreate has returned.
            makeRequest();
            mAdapter = new RegAdapter(this);
        }
    }

    /**
     * 挂号列表.
     */
    private void makeRequest() {
        final String ENDPOINT = "https://clinic-api.example/api/v1";
        final Uri.Builder builder = Uri.parse(ENDPOINT).buildUpon();

        builder.appendQueryParameter("server_token", PreferencesUtils.getString(activity, "USER_TOKEN"));
        builder.appendQueryParameter("kind", "serve");
        // Only the token and method are sent. Each returned entry carries its own hosId, which is
        // used for naming and for the detail screen.
        builder.appendQueryParameter("method", "getGuaHaoList");

        gsonRequest = new GsonRequest<>(Request.Method.GET, builder.toString(),
                RegList.class, null,
                new Response.Listener<RegList>() {
                    @Override
                    public void onResponse(RegList response) {
                        try {
                            // Code 0000 loads the list and 0001 shows a failure toast. Any other
                            // code does nothing and leaves the previous list in place.
                            if (response.getCode().equals("0000")) {
                                parseResponse(response);
                            } else if (response.getCode().equals("0001")) {
                                showToast("挂号记录获取失败");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            showToast("JSON parse error");
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Errors are handled here by showing the Volley error message as a toast.
                showToast(error.getMessage());
            }
        });

        executeRequest(gsonRequest);

    }

    private void parseResponse(RegList response) {
        // Clearing first means a repeated response replaces entries rather than appending to them.
        mList.clear();
        final List<RegList.DataEntity> dataList = response.getData();
        // Null and empty data both take the empty-state branch.
        if (dataList != null && !dataList.isEmpty()) {

            mNoRegContent.setVisibility(View.GONE);
            mNoRegImage.setVisibility(View.GONE);
            mListView.setVisibility(View.VISIBLE);

            for (RegList.DataEntity data : dataList) {
                mList.add(data);
            }
            // Each non-empty response sets the adapter again, and notifyDataSetChanged then
            // refreshes the visible rows.
            mListView.setAdapter(mAdapter);
            mAdapter.notifyDataSetChanged();

        }else{
            mNoRegContent.setVisibility(View.VISIBLE);
            mNoRegImage.setVisibility(View.VISIBLE);
            mListView.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.action_bar_button_back)
    public void onBack() {
        finish();
    }

    /**
     * Caches the three row text views so recycled rows skip findViewById.
     */
    private static class ViewHolder {
        private TextView regRoomNameTv;
        private TextView regTimeTv;
        private TextView regStatusTv;

        private ViewHolder(ViewGroup v) {
            this.regRoomNameTv = (TextView) v.findViewById(R.id.reg_room_name);
            this.regTimeTv = (TextView) v.findViewById(R.id.reg_time_value);
            this.regStatusTv = (TextView) v.findViewById(R.id.reg_status_value);
        }
    }

    private class RegAdapter extends BaseAdapter {

        private Context context;

        private RegAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getCount() {
            // A null list counts as zero rows.
            return mList == null ? 0 : mList.size();
        }

        @Override
        public Object getItem(int position) {
            return mList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0, so item ids cannot tell entries apart.
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View v;
            ViewHolder holder;
            // A new row is inflated only when no recycled view is offered. The holder is stored in
            // the view's tag and read back when the view is reused.
            if (convertView == null) {
                ViewGroup itemView = (ViewGroup) LayoutInflater.from(MeRegActivity.this).
                        inflate(R.layout.listview_item_me_reg, null);
                holder = new ViewHolder(itemView);
                v = itemView;
                v.setTag(holder);
            } else {
                v = convertView;
                holder = (ViewHolder) v.getTag();
            }

            try {
                // A hosId below 1 shows the office name alone. Otherwise the branch name is looked
                // up, so office A with hosId 3 becomes A(branch name for 3). A JSONException from
                // the lookup is only logged, and this text is then not set.
                holder.regRoomNameTv.setText(mList.get(position).getOfficeName() + (mList.get(position).getHosId() < 1 ? "" : "(" + Utils.getSubHosNameByHosID(mList.get(position).getHosId(), context) + ")"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // getGuahaoDate is used as epoch milliseconds. The row shows that day as yyyy-MM-dd
            // followed by the segment in parentheses, so day D and segment S appear as D(S).
            holder.regTimeTv.setText(new SimpleDateFormat("yyyy-MM-dd").format(new Date(mList.get(position).getGuahaoDate()))
                + "(" + mList.get(position).getGuahaoSegment() + ")");
            holder.regStatusTv.setText(mList.get(position).getGuahaoStatus());
            // The colour follows the same status text that is shown.
            holder.regStatusTv.setTextColor(setStatusColor(mList.get(position).getGuahaoStatus()));

            // A fresh listener is set on every bind, so the captured position matches the row's
            // current entry, including on recycled rows.
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(MeRegActivity.this, MeRegDetailActivity.class);
                    intent.putExtra("regId", mList.get(position).getGuahaoId());
                    // hosId is put as a String extra, not an int.
                    intent.putExtra("hosId", String.valueOf(mList.get(position).getHosId()));
                    try {
                        // If the branch lookup throws, hosName is absent from the Intent and the
                        // detail screen still opens.
                        intent.putExtra("hosName", Utils.getSubHosNameByHosID(mList.get(position).getHosId(), context));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    startActivity(intent);
                }
            });
            return v;
        }

        /**
         * Maps three known status strings to blue, red and light gray, and any other status to the
         * normal text colour. A null status throws NullPointerException at the first equals.
         */
        private int setStatusColor(String status){
            if(status.equals("挂号成功")){
                return getResources().getColor(R.color.blue);
            }else if(status.equals("取消挂号")){
                return getResources().getColor(R.color.red);
            }else if(status.equals("已完成就诊")){
                return getResources().getColor(R.color.text_light_gray);
            }else {
                return getResources().getColor(R.color.text_normal);
            }
        }
    }

}
