/*
 * Feeds a ListView with one row per department, styling each row by its remaining count. getView
 * reuses a recycled row and its tagged ViewHolder when offered, otherwise inflates one. It then
 * picks one of two full styles: a green badge with the count and a visible image when numbers
 * remain, or gray text, no badge and a hidden image when none remain. The name is set last, after
 * its color has been chosen.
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
import cn.ixvoza.smarthospital.model.RegOfficeList;

import java.util.List;

/**
 * Lists department rows, each with its name and a badge for the numbers left today.
 */
public class RegOfficeAdapter extends BaseAdapter {
  private Context context;
  private LayoutInflater layoutInflater;

  private List<RegOfficeList.DataEntity.ListEntity> officeList;

  public RegOfficeAdapter(Context context, List<RegOfficeList.DataEntity.ListEntity> officeList) {
    this.context = context;
    this.officeList = officeList;

    layoutInflater = LayoutInflater.from(context);
  }

  @Override
  public int getCount() {
    // A null list reads as empty, so no rows are requested.
    return officeList == null ? 0 : officeList.size();
  }

  @Override
  public Object getItem(int position) {
    return officeList.get(position);
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    ViewHolder viewHolder = null;

    // A recycled row brings the holder stored in its tag.
    if(convertView != null) {
      viewHolder = (ViewHolder) convertView.getTag();
    } else {
      convertView = layoutInflater.inflate(R.layout.activity_reg_office_item, parent, false);
      viewHolder = new ViewHolder(convertView);
      convertView.setTag(viewHolder);
    }

    // The count alone chooses the style; e.g. 5 gives a green badge reading 余5, while 0 gives gray
    // text reading 无.
    int last = officeList.get(position).getNumberTotalAmount();
    if(last != 0) {
      // Each branch sets name color, badge background, badge color, badge text and image
      // visibility, because a recycled row keeps whatever the previous position set.
      viewHolder.tv_office_name.setTextColor(context.getResources().getColor(R.color.text_normal));
      viewHolder.tv_lastamount.setBackgroundResource(R.drawable.round_rectangle_green_bg);
      viewHolder.tv_lastamount.setTextColor(context.getResources().getColor(R.color.green));
      viewHolder.tv_lastamount.setText("余" + last);
      viewHolder.iv.setVisibility(View.VISIBLE);
    } else {
      viewHolder.tv_office_name.setTextColor(context.getResources().getColor(R.color.text_light_gray));
      // Resource id 0 removes the badge background.
      viewHolder.tv_lastamount.setBackgroundResource(0);
      viewHolder.tv_lastamount.setTextColor(context.getResources().getColor(R.color.text_light_gray));
      viewHolder.tv_lastamount.setText("无");
      // INVISIBLE rather than GONE keeps the image's space in the layout.
      viewHolder.iv.setVisibility(View.INVISIBLE);
    }
    viewHolder.tv_office_name.setText(officeList.get(position).getOfficeName());

    return convertView;
  }

  static public class ViewHolder {

    @InjectView(R.id.tv_office_name)
    TextView tv_office_name;
    @InjectView(R.id.tv_lastamount)
    TextView tv_lastamount;
    @InjectView(R.id.iv) ImageView iv;

    public ViewHolder(View view) {

      ButterKnife.inject(this, view);
    }
  }
}
