/*
 * Shows one hospital's offices in a list and opens an office detail screen for the row the user
 * taps. The hospital id arrives through the argument bundle that newInstance builds, and onCreate
 * reads it back. onCreateView binds the views, queues the list request and creates the adapter. On
 * a "0000" response with data, the listener swaps in the new list, attaches the adapter and
 * refreshes it. With no data, it inflates the empty-state stub instead. The adapter and the click
 * handler both read the outer mList field, so they see whichever list was assigned last.
 */
package cn.ixvoza.smarthospital.feature.office;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnItemClick;

import cn.ixvoza.smarthospital.R;
import cn.ixvoza.smarthospital.app.BaseFragment;
import cn.ixvoza.smarthospital.model.OfficesList;
import cn.ixvoza.smarthospital.utils.GsonRequest;

import com.android.volley.Request;
import com.android.volley.Response;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * 科室列表
 */
public class OfficesFragment  extends BaseFragment{

	/**
	 * newInstance and onCreate must use this same key, or mHosId is never set.
	 */
	private static final String ARG_HOS_ID = "HOS_ID";
	private String mHosId;
	/** ListView */
	@InjectView(R.id.listview_offices) ListView mListView;
	/**  ViewStub */
	@InjectView(R.id.stub_import)ViewStub viewStub;
	/** ArrayList */
	List<OfficesList.DataEntity> mList ;
	/** OfficesAdapter */
	private OfficesAdapter mAdapter;
	/** VolleyRequest */
	GsonRequest<OfficesList> requestOfficeList;

	@OnItemClick(R.id.listview_offices)
	void onItemClick(int position){
        // The position indexes mList directly. This matches the visible rows because getView reads
        // the same list at the same position.
        Intent i= new Intent(getActivity(), OfficeDetailActivity.class);
		//科室ID
		i.putExtra("office_id",String.valueOf(mList.get(position).getOfficeId()));
		//科室名称
		i.putExtra("office_name",mList.get(position).getOfficeName());
		//医院ID
		i.putExtra("hos_id",mHosId);
        startActivity(i);
    }

	/**
	 * 通过hosId实例化
	 *
	 * @param hosId
	 * @return A new instance of fragment OfficesFragment.
	 */
	public static OfficesFragment newInstance(String hosId) {
		// The id travels in the argument bundle rather than a constructor parameter, because the
		// platform recreates fragments through the empty constructor and restores only the
		// arguments.
		OfficesFragment fragment = new OfficesFragment();
		Bundle args = new Bundle();
		args.putString(ARG_HOS_ID, hosId);
		fragment.setArguments(args);
		return fragment;
	}

	public OfficesFragment() {
		// Required empty public constructor
	}


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Without arguments, mHosId stays null and the request is built with that value.
		if (getArguments() != null) {
			mHosId = getArguments().getString(ARG_HOS_ID);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		View view=inflater.inflate(R.layout.fragment_offices, container, false);
		ButterKnife.inject(this, view);

        // The list is created only once, so a view recreated after onDestroyView starts from the
        // earlier list.
        if (mList== null){
            mList= new ArrayList<OfficesList.DataEntity>();
        }

		//Volley
		makeRequest();

		// The list has no adapter until a non-empty response arrives, because the listener is the
		// only place that calls setAdapter.
		mAdapter = new OfficesAdapter();
		return view;
	}

	/**
	 * 请求科室列表
	 */
	private void makeRequest() {

		String url="http://hospital-api.example/api/v1";
		// The query is appended in order, giving kind=hos, hos_id=<id>, method=getOfficeList,
		// hos_group_id=2 after the base address.
		Uri.Builder builder= Uri.parse(url).buildUpon();
		builder.appendQueryParameter("kind","hos");
		builder.appendQueryParameter("hos_id", mHosId);
		builder.appendQueryParameter("method","getOfficeList");
		builder.appendQueryParameter("hos_group_id","2");
		Logger.e(builder.toString());

		requestOfficeList=new GsonRequest<OfficesList>(Request.Method.GET,builder.toString(), OfficesList.class, null,
				new Response.Listener<OfficesList>() {
					@Override
					public void onResponse(OfficesList response) {
								// Any code other than "0000" leaves both the list and the stub
								// untouched.
								if (response.getCode().equals("0000")) {
									if (response.getData() != null && !response.getData().isEmpty()) {
										mList.clear();
										// The field is pointed at the response's list rather than
										// copied into it. The adapter reads mList on every call,
										// so it picks up the new list.
										mList = response.getData();
                                        mListView.setAdapter(mAdapter);
                                        mAdapter.notifyDataSetChanged();
                                    } else {
                                        // ViewStub.inflate replaces the stub in the layout with
                                        // its target layout, which serves as the empty-state view.
                                        viewStub.inflate();
                                    }
                            }
					}
				}, errorListener());

		executeRequest(requestOfficeList);

	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Nulls the injected list and stub references set during inject.
		ButterKnife.reset(this);
	}

	/**
	 * 科室列表 ViewHolder
	 */
    private class ViewHolder{
		/**
		 * The name view is cached per row, so recycled rows skip the findViewById lookup.
		 */
		private TextView officeName;
		 private ViewHolder(ViewGroup view){
            officeName= (TextView) view.findViewById(R.id.office_name);
		}
	}

	/**
	 * 科室列表 适配器
	 */
	private class OfficesAdapter extends BaseAdapter{

		@Override
		public int getCount() {
			// A null list reports zero rows instead of throwing.
			return mList==null?0:mList.size();
		}

		@Override
		public Object getItem(int position) {
			return mList.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Every row reports id 0, so callers cannot tell rows apart by id.
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;

			// A new row is inflated with its holder stored as the tag. A recycled convertView
			// returns its holder from that tag.
			if (convertView==null){
				ViewGroup view= (ViewGroup) LayoutInflater.from(getActivity()).inflate(R.layout.listview_item_offices, null);
				holder= new ViewHolder(view);
				convertView=view;
				convertView.setTag(holder);
			}else {
				holder= (ViewHolder) convertView.getTag();
			}

			holder.officeName.setText(mList.get(position).getOfficeName());
			return convertView;
		}
	}
}
