/*
 * Feeds a ListView with one row per fee item, showing the item name and its amount in yuan, e.g. a
 * stored 1234 divided by 100.00 shows as 12.34元. getView inflates a row only when no recycled view
 * is offered and keeps the row's ViewHolder in the view tag. It then rebinds both texts on every
 * call, so a reused row never keeps the previous item's data.
 */
package cn.ixvoza.smarthospital.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.ixvoza.smarthospital.R;
import cn.ixvoza.smarthospital.model.FeeItemDetail;

import java.util.List;

/**
 * Lists the items of one fee order, each with its name and amount.
 */
public class FeeItemDetailItemAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater layoutInflater;
	private List<FeeItemDetail.DataEntity> itemList;

	public FeeItemDetailItemAdapter(Context activity, List<FeeItemDetail.DataEntity> itemList) {
		this.context = activity;
		this.itemList = itemList;
		layoutInflater = LayoutInflater.from(context);
	}
	@Override
	public int getCount() {
		// A null list counts as empty, so the list asks for no rows and getItem is never reached
		// with it.
		return itemList == null ? 0 : itemList.size();
	}
	@Override
	public Object getItem(int i) {
		return itemList.get(i);
	}
	@Override
	public long getItemId(int i) {
		return i;
	}
	@Override
	public View getView(int pos, View view, ViewGroup viewGroup) {
		FeeItemDetailItemAdapter.ViewHolder viewHolder;
		// A recycled row already carries the holder that the else branch stored in its tag.
		if (view != null) {
			viewHolder = (ViewHolder) view.getTag();
		} else {
			view = layoutInflater.inflate(R.layout.activity_fee_item_detail_item, viewGroup, false);
			viewHolder = new FeeItemDetailItemAdapter.ViewHolder(view);
			// The tag is what lets later calls skip inflating and looking up the two text views
			// again.
			view.setTag(viewHolder);
		}
		// 设置项目名称
		viewHolder.tv_item_name.setText(itemList.get(pos).getOrderItemName());
		// 设置项目金额
		viewHolder.tv_item_money.setText(String.format("%.2f", itemList.get(pos).getOrderItemMoney() / 100.00) + "元");
		return view;
	}
	static public class ViewHolder {
		@InjectView(R.id.tv_item_name)
		TextView tv_item_name;
		@InjectView(R.id.tv_item_money)
		TextView tv_item_money;
		public ViewHolder(View view) {
			ButterKnife.inject(this, view);
		}
	}
}
