/*
 * Lists a hospital's top-level inquiry questions and opens InquirySortActivity for the chosen one.
 * newInstance puts the hospital id in the arguments and onCreate reads it back. onCreateView shows
 * either the list or an offline panel, sends the question request and attaches an ArrayAdapter
 * over mQuestionList. The response listener refills mQuestionList and mQuestionIdList in step, so
 * one position indexes both. Retry sends the request again, and onDestroyView cancels the latest
 * one.
 */
package cn.ixvoza.smarthospital.feature.inquiry;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.OnItemClick;

import cn.ixvoza.smarthospital.R;
import cn.ixvoza.smarthospital.app.BaseFragment;
import cn.ixvoza.smarthospital.app.RequestManager;
import cn.ixvoza.smarthospital.model.InquiryList;
import cn.ixvoza.smarthospital.utils.GsonRequest;
import cn.ixvoza.smarthospital.utils.Utils;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.ArrayList;

public class InquirySubFragment extends BaseFragment {
    private static final String ARG_HOS_ID = "HOS_ID";

    @InjectView(R.id.inquiry_listview)
    ListView mListView;

    @InjectView(R.id.network_unconnection)
    LinearLayout networkIsNotConnection;

    @InjectView(R.id.retry_btn)
    Button retryBtn;

    private ArrayAdapter inquiryArrayAdapter;
    /**
     * Parallel to mQuestionIdList: index i holds the text of the question whose id is at index i.
     */
    private ArrayList<String> mQuestionList = new ArrayList<>();
    private ArrayList<Integer> mQuestionIdList = new ArrayList<>();

    GsonRequest<InquiryList> mGsonRequest;
    private String mHosId;

    @OnItemClick(R.id.inquiry_listview)
    protected void onItemClick(int position) {
        Intent intent = new Intent(getActivity(), InquirySortActivity.class);
        intent.putExtra("hos_id", mHosId);
        intent.putExtra("questionSort", mQuestionList.get(position));
        intent.putExtra("questionId", mQuestionIdList.get(position));
        startActivity(intent);
    }

    @OnClick(R.id.retry_btn)
    public void retryBtnClick() {
        // Builds a fresh request and replaces mGsonRequest, so onDestroyView cancels this latest
        // one.
        makeRequest();
    }

    /**
     * Creating the fragment through this method keeps the hospital id in its arguments, so
     * onCreate can read it back when the system recreates the fragment.
     */
    public static InquirySubFragment newInstance(String hosId) {
        InquirySubFragment fragment = new InquirySubFragment();
        Bundle args = new Bundle();
        args.putString(ARG_HOS_ID, hosId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mHosId = getArguments().getString(ARG_HOS_ID);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_inquiry_sub, container, false);
        ButterKnife.inject(this, view);

        // The offline panel is shown up front when there is no connection, but the request is
        // still sent, and its success listener switches back to the list.
        if(Utils.isConnected(getActivity())) {
            networkIsNotConnection.setVisibility(View.GONE);
            mListView.setVisibility(View.VISIBLE);
        } else {
            networkIsNotConnection.setVisibility(View.VISIBLE);
            mListView.setVisibility(View.GONE);
        }



        makeRequest();

        // The adapter wraps mQuestionList itself, so refilling that list and calling
        // notifyDataSetChanged updates the rows.
        inquiryArrayAdapter = new ArrayAdapter<String>(getActivity(), R.layout.listview_item_inquiry, R.id.inquiry_question_name, mQuestionList);
        mListView.setAdapter(inquiryArrayAdapter);

        return view;
    }

    private void makeRequest() {
        String url = "http://hospital-api.example/api/v1";
        Uri.Builder builder = Uri.parse(url).buildUpon();
        builder.appendQueryParameter("kind", "hos");
        builder.appendQueryParameter("method", "getHosQuestionList");
        builder.appendQueryParameter("hos_id", mHosId);
        Log.e("getHosQuestionList", builder.toString());
        mGsonRequest = new GsonRequest<>(Request.Method.GET
                , builder.toString()
                , InquiryList.class
                , null
                , new Response.Listener<InquiryList>() {

            // Keep only the top-level questions (those without a parent)
            @Override
            public void onResponse(InquiryList response) {
                if (response.getData() != null) {
                    // Both lists are cleared together so a retry does not append duplicates and
                    // the two stay aligned by position.
                    mQuestionList.clear();
                    mQuestionIdList.clear();
                    networkIsNotConnection.setVisibility(View.GONE);
                    mListView.setVisibility(View.VISIBLE);
                    for (InquiryList.DataEntity dataEntity : response.getData()) {
                        // A parent id of 0 marks a top-level question.
                        if(dataEntity.getQueParentId() == 0) {
                            mQuestionList.add(dataEntity.getQueContent());
                            mQuestionIdList.add(dataEntity.getQueId());
                        }
                    }
                    inquiryArrayAdapter.notifyDataSetChanged();


                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Any failure, not only a lost connection, shows the offline panel with its retry
                // button.
                networkIsNotConnection.setVisibility(View.VISIBLE);
                mListView.setVisibility(View.GONE);
            }
        });

        RequestManager.addRequest(mGsonRequest, null);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // An answer that comes after the views are gone is dropped; onCreateView asks again.
        mGsonRequest.cancel();
        ButterKnife.reset(this);
    }
}
