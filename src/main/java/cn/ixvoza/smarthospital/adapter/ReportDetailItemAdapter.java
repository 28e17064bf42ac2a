/*
 * Feeds a ListView with one row per result item of a report: name, result, unit and reference
 * range. getView inflates a row only when no recycled view is offered and stores its ViewHolder in
 * the view tag. Every call rewrites all four texts from the item at that position, so no value
 * carries over from a reused row.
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
import cn.ixvoza.smarthospital.model.ReportDetail;

import java.util.List;

/**
 * Lists a report's result items: name, result, unit and reference range.
 */
public class ReportDetailItemAdapter extends BaseAdapter {
  private Context context;
  private LayoutInflater layoutInflater;
  private List<ReportDetail.DataEntity.ReportItemListEntity> itemList;

  public ReportDetailItemAdapter(Context context, List<ReportDetail.DataEntity.ReportItemListEntity> itemList) {
    this.context = context;
    this.itemList = itemList;
    layoutInflater = LayoutInflater.from(context);
  }

  @Override
  public int getCount() {
    // A null list reads as empty, so the list shows no rows.
    return itemList == null ? 0 : itemList.size();
  }

  @Override
  public Object getItem(int position) {
    return itemList.get(position);
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    ViewHolder viewHolder;
    // A recycled row already carries its holder in its tag.
    if (convertView != null) {
      viewHolder = (ViewHolder) convertView.getTag();
    } else {
      convertView = layoutInflater.inflate(R.layout.activity_report_detail_item, parent, false);
      viewHolder = new ViewHolder(convertView);
      convertView.setTag(viewHolder);
    }
    // All four texts are set on every call; the getter values go to setText as they are.
    viewHolder.tv_item_name.setText(itemList.get(position).getItemName());
    viewHolder.tv_item_result.setText(itemList.get(position).getItemResult());
    viewHolder.tv_item_unit.setText(itemList.get(position).getItemUnit());
    viewHolder.tv_item_range.setText(itemList.get(position).getItemRange());
    return convertView;
  }

  static public class ViewHolder {
    @InjectView(R.id.tv_item_name) TextView tv_item_name;
    @InjectView(R.id.tv_item_result) TextView tv_item_result;
    @InjectView(R.id.tv_item_unit) TextView tv_item_unit;
    @InjectView(R.id.tv_item_range) TextView tv_item_range;

    public ViewHolder(View view) {
      ButterKnife.inject(this, view);
    }
  }
}
