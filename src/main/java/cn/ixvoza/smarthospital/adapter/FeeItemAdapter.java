/*
 * Shows one row per fee order from the list given to the constructor, reusing rows through a
 * ViewHolder kept in each view's tag. getView fills four texts per row: the order name with its
 * branch name, the creation time, the amount and the payment state. The payment state also picks
 * the badge background and text colour. The amount is divided by 100 and printed with two decimals
 * plus 元, so 1234 shows as 12.34元.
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
import cn.ixvoza.smarthospital.model.FeeList;
import cn.ixvoza.smarthospital.utils.Utils;

import java.util.List;

import org.json.JSONException;

public class FeeItemAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater layoutInflater;
	private List<FeeList.DataEntity> feeList;

	public FeeItemAdapter(Context activity, List<FeeList.DataEntity> feeList) {
		this.context = activity;
		this.feeList = feeList;
		layoutInflater = LayoutInflater.from(context);
	}
	@Override
	public int getCount() {
		// A null list counts as empty, so no rows are shown instead of failing.
		return feeList == null ? 0 : feeList.size();
	}
	@Override
	public Object getItem(int i) {
		return feeList.get(i);
	}
	@Override
	public long getItemId(int i) {
		return i;
	}
	@Override
	public View getView(int pos, View view, ViewGroup viewGroup) {
		FeeItemAdapter.ViewHolder viewHolder;
		// A recycled row already carries its holder in the tag. Only new rows are inflated and
		// bound through ButterKnife, so the view tree is not searched on every call.
		if (view != null) {
			viewHolder = (ViewHolder) view.getTag();
		} else {
			view = layoutInflater.inflate(R.layout.activity_fee_item, viewGroup, false);
			viewHolder = new FeeItemAdapter.ViewHolder(view);
			view.setTag(viewHolder);
		}
		// The name text is the order name followed by the branch name in full-width brackets. A
		// JSONException from the branch lookup is only printed, and this text is not set in that
		// case.
		try {
			// 设置收费名称(科室)
			viewHolder.tv_fee_name.setText(feeList.get(pos).getOrderName() + "（" + Utils.getSubHosNameByHosID(feeList.get(pos).getHosId(), context) + "）");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// 设置收费时间
		viewHolder.tv_fee_date.setText(Utils.formatDateWithSecond(feeList.get(pos).getCreateTime().getTime()));
		// 设置收费的金额
		viewHolder.tv_money.setText(String.format("%.2f", feeList.get(pos).getOrderMoney() / 100.00) + "元");
		// 设置是否已经缴费的状态
		String payStatus = feeList.get(pos).getOrderStatus();
		// Only the exact text 已付款 gets the paid label and green badge; any other value, null
		// included, shows as unpaid in red. Calling equals on the constant keeps a null status
		// from throwing.
		if ("已付款".equals(payStatus)) {
			viewHolder.tv_pay_status.setText("已付款");
			viewHolder.tv_pay_status.setBackgroundResource(R.drawable.round_rectangle_payed_bg);
			viewHolder.tv_pay_status.setTextColor(context.getResources().getColor(R.color.green));
		} else {
			viewHolder.tv_pay_status.setText("未付款");
			viewHolder.tv_pay_status.setBackgroundResource(R.drawable.round_rectangle_nopay_bg);
			viewHolder.tv_pay_status.setTextColor(context.getResources().getColor(R.color.red));
		}
		return view;
	}
	static public class ViewHolder {
		@InjectView(R.id.tv_fee_name)
		TextView tv_fee_name;
		@InjectView(R.id.tv_fee_date)
		TextView tv_fee_date;
		@InjectView(R.id.tv_money)
		TextView tv_money;
		@InjectView(R.id.tv_pay_status)
		TextView tv_pay_status;
		public ViewHolder(View view) {
			ButterKnife.inject(this, view);
		}
	}
}
