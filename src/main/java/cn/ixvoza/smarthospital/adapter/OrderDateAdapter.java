/*
 * Shows bookable days in a ListView, one row per NumberListEntity. getView reuses rows through a
 * ViewHolder kept in the row's tag, then styles the row by the entry's remaining total. A positive
 * total shows a green "余" badge with the count and an icon, and zero shows a grey "无" with
 * neither. The date and weekday text are filled on every call, after the styling.
 */
package cn.ixvoza.smarthospital.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.ixvoza.smarthospital.R;
import cn.ixvoza.smarthospital.model.OrderDateList;
import cn.ixvoza.smarthospital.utils.Utils;

import java.util.List;

public class OrderDateAdapter extends BaseAdapter {
  private Context context;
  private LayoutInflater layoutInflater;

  private List<OrderDateList.DataEntity.NumberListEntity> numberList;

  public OrderDateAdapter(Context context, List<OrderDateList.DataEntity.NumberListEntity> numberList) {
    this.context = context;
    this.numberList = numberList;

    layoutInflater = LayoutInflater.from(context);
  }

  @Override
  public int getCount() {
    // A null list counts as empty. getItem and getView assume a non-null list, because they are
    // only asked for positions below this count.
    return numberList == null ? 0 : numberList.size();
  }

  @Override
  public Object getItem(int position) {
    return numberList.get(position);
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    ViewHolder viewHolder = null;

    // A recycled row already carries the holder that was set in its tag when it was first inflated
    // below, so each row looks up its views once rather than on every call.
    if(convertView != null) {
      viewHolder = (ViewHolder) convertView.getTag();
    } else {
      convertView = layoutInflater.inflate(R.layout.activity_order_date_item, parent, false);
      viewHolder = new ViewHolder(convertView);
      convertView.setTag(viewHolder);
    }

    int last = numberList.get(position).getNumberTotalAmount();
    // Every style property set here is also set in the else branch, because a recycled row may
    // still carry the other state. For example, a total of 5 gives green "余5" on the green rounded
    // background, with the icon shown.
    if(last != 0) {
      viewHolder.tv_date.setTextColor(context.getResources().getColor(R.color.text_normal));
      viewHolder.tv_weak.setTextColor(context.getResources().getColor(R.color.text_normal));
      viewHolder.tv_lastamount.setBackgroundResource(R.drawable.round_rectangle_green_bg);
      viewHolder.tv_lastamount.setTextColor(context.getResources().getColor(R.color.green));
      viewHolder.tv_lastamount.setText("余" + last);
      viewHolder.iv.setVisibility(View.VISIBLE);
    } else {
      // A zero total goes back to the layout's grey "无" with no badge and no icon, also on a recycled row.
      viewHolder.tv_date.setTextColor(context.getResources().getColor(R.color.text_light_gray));
      viewHolder.tv_weak.setTextColor(context.getResources().getColor(R.color.text_light_gray));
      viewHolder.tv_lastamount.setBackgroundResource(0);
      viewHolder.tv_lastamount.setTextColor(context.getResources().getColor(R.color.text_light_gray));
      viewHolder.tv_lastamount.setText("无");
      viewHolder.iv.setVisibility(View.INVISIBLE);
    }
      viewHolder.tv_date.setText(Utils.formatDate(numberList.get(position).getNumberDay().getTime()));
      viewHolder.tv_weak.setText(numberList.get(position).getNumberWeek());

      return convertView;
  }

  static public class ViewHolder {

    @InjectView(R.id.tv_date)
    TextView tv_date;
    @InjectView(R.id.tv_weak)
    TextView tv_weak;
    @InjectView(R.id.tv_lastamount)
    TextView tv_lastamount;
    @InjectView(R.id.iv) ImageView iv;

    public ViewHolder(View view) {

      ButterKnife.inject(this, view);
    }
  }
}
