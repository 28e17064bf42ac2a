/*
 * Loads and lists the experts of one hospital. newInstance stores the hospital id in the arguments
 * and onCreate reads it back. onCreateView binds the list view and sends a GET request built from
 * that id through the base class's executeRequest. When a response with data and code "0000"
 * arrives, its list replaces mList and the list view gets ExpertAdapter, which draws each row from
 * mList and loads the photo through the shared image loader.
 */
package cn.ixvoza.smarthospital.feature.experts;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.ixvoza.smarthospital.R;
import cn.ixvoza.smarthospital.app.BaseFragment;
import cn.ixvoza.smarthospital.app.RequestManager;
import cn.ixvoza.smarthospital.model.ExpertsList;
import cn.ixvoza.smarthospital.utils.GsonRequest;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.ImageLoader;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

public class ExpertsFragment extends BaseFragment {

    @InjectView(R.id.listview_experts) ListView mListView;

    /**
     * Stays null when the fragment was created without arguments.
     */
    private String mHosId;
    /**
     * Backing data for ExpertAdapter; the adapter reads this field on every call, so reassigning
     * it in onResponse is enough for the new list to be drawn.
     */
    List<ExpertsList.DataEntity> mList;
    private ExpertAdapter mAdapter;
    GsonRequest<ExpertsList> requestExpertList;

    /**
     * The id travels in the arguments so it survives when the system recreates the fragment;
     * onCreate reads it back under the same "HOS_ID" key.
     */
    public static ExpertsFragment newInstance(String hosId) {
        ExpertsFragment fragment = new ExpertsFragment();
        Bundle args = new Bundle();
        args.putString("HOS_ID", hosId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mHosId = getArguments().getString("HOS_ID");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_experts, container, false);
        ButterKnife.inject(this, view);

        // The list is created only when absent, so a view rebuilt from the back stack keeps the
        // experts loaded earlier in the field.
        if (mList == null) {
            mList = new ArrayList<>();
        }
        // Each onCreateView sends a fresh request. The adapter is created right after it, which is
        // still before any response, because Volley posts responses to the main thread, which is
        // busy running this method.
        makeRequest();
        mAdapter = new ExpertAdapter();

        return view;
    }

    private void makeRequest() {
        String url = "http://api.example/api/v1";
        // Query parameters are appended in order and encoded by Uri.Builder; with an id "12" the
        // query becomes kind=hos&hos_id=12&method=getExpertList.
        Uri.Builder builder = Uri.parse(url).buildUpon();
        builder.appendQueryParameter("kind", "hos");
        builder.appendQueryParameter("hos_id", mHosId);
        builder.appendQueryParameter("method", "getExpertList");

        Logger.e(builder.toString());

        // GsonRequest parses the body into ExpertsList; failures go to the base class's
        // errorListener().
        requestExpertList = new GsonRequest<>(
                Request.Method.GET,
                builder.toString(),
                ExpertsList.class,
                null,
                new Response.Listener<ExpertsList>() {
                    @Override
                    public void onResponse(ExpertsList response) {
                        // A response with null data, or a code other than "0000", leaves the
                        // current list and adapter untouched.
                        if (response.getData() != null && response.getCode().equals("0000")) {
                            // clear empties the previous list object before the field is pointed
                            // at the response's list.
                            mList.clear();
                            mList = response.getData();
                            // The adapter is attached only on the first usable response, so the
                            // list view is empty until then.
                            mListView.setAdapter(mAdapter);
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                },
                errorListener()
        );
        executeRequest(requestExpertList);
    }


    /**
     * Caches a row's child views so findViewById runs once per inflated row, and keeps the row's
     * last photo request so it can be cancelled when the row is reused.
     */
    private class ViewHolder {
        private TextView expertName;
        private ImageView expertPhoto;
        private TextView expertBasicInfo;
        private TextView expertIntroduction;
        private TextView expertIllness;
        private TextView expertSurgery;

        private LinearLayout expertIllnessLayout;
        private LinearLayout expertSurgeryLayout;
        /**
         * Null until the first getView call for this row.
         */
        private ImageLoader.ImageContainer photoRequest;

        private ViewHolder (ViewGroup root) {
            expertName = (TextView) root.findViewById(R.id.expert_name);
            expertPhoto = (ImageView) root.findViewById(R.id.expert_photo);
            expertBasicInfo = (TextView) root.findViewById(R.id.expert_basic_info);
            expertIntroduction = (TextView) root.findViewById(R.id.expert_introduction);
            expertIllness = (TextView) root.findViewById(R.id.expert_illness);
            expertSurgery = (TextView) root.findViewById(R.id.expert_surgery);

            expertIllnessLayout = (LinearLayout) root.findViewById(R.id.expert_illness_layout);
            expertSurgeryLayout = (LinearLayout) root.findViewById(R.id.expert_surgery_layout);
        }
    }

    private class ExpertAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // Reports zero rows while mList is null.
            return mList == null ? 0 : mList.size();
        }

        @Override
        public Object getItem(int position) {
            return mList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        /**
         * Fills one row from mList.get(position). Basic info joins gender, the office name when
         * present, and level with " | "; for example, gender "M", a null office and level "Chief"
         * give "M | Chief".
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            View rowView = convertView;
            // New rows are inflated with a null parent and tagged with their holder; recycled rows
            // get the holder back from the tag, so a row's tag must only ever hold a ViewHolder.
            if (rowView == null) {
                ViewGroup root = (ViewGroup) LayoutInflater.from(getActivity()).inflate(
                        R.layout.listview_item_experts, null);
                holder = new ViewHolder(root);
                rowView = root;
                rowView.setTag(holder);
            } else {
                holder = (ViewHolder) rowView.getTag();
            }

            //设置专家头像; a recycled row's earlier photo request is cancelled, so it can't land here
            if (holder.photoRequest != null) holder.photoRequest.cancelRequest();
            // R.drawable.image_expect serves as both the loading and the error image; the returned
            // container is kept for cancellation on reuse.
            holder.photoRequest = RequestManager.getImageLoader().get(mList.get(position).getExpertImg(),
                    ImageLoader.getImageListener(holder.expertPhoto,
                            R.drawable.image_expect, R.drawable.image_expect));

            //设置专家姓名
            holder.expertName.setText(mList.get(position).getExpertName());

            //设置专家信息
            holder.expertBasicInfo.setText(
                    mList.get(position).getExpertGender() +
                            (mList.get(position).getOfficeName() == null ? "" :
                                    (" | " + mList.get(position).getOfficeName())) +
                            " | " + mList.get(position).getExpertLevel());

            //设置专家介绍
            holder.expertIntroduction.setText(mList.get(position).getExpertIntro());

            //设置擅长疾病
            if (mList.get(position).getExpertIllness() == null) {
                holder.expertIllnessLayout.setVisibility(View.GONE);
            } else {
                // Visibility is set in both branches because a recycled row may have had this
                // section hidden for a previous expert.
                holder.expertIllnessLayout.setVisibility(View.VISIBLE);
                holder.expertIllness.setText(mList.get(position).getExpertIllness());
            }

            //设置擅长手术
            if (mList.get(position).getExpertSurgery() == null) {
                holder.expertSurgeryLayout.setVisibility(View.GONE);
            } else {
                // Same rule as the illness section: a null value hides the whole section, and any
                // other value, even an empty one, shows it.
                holder.expertSurgeryLayout.setVisibility(View.VISIBLE);
                holder.expertSurgery.setText(mList.get(position).getExpertSurgery());
            }

            return rowView;
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Nulls mListView so the destroyed list view can be collected while the fragment itself is
        // retained.
        ButterKnife.reset(this);
    }
}
