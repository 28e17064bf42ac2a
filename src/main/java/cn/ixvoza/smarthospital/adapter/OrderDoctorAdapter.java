/*
 * Lists doctors in a ListView, one row per DoctorListEntity. getView reuses rows through a
 * ViewHolder kept in the row's tag and styles each row by the doctor's remaining number amount. It
 * then fills in the name, level, time segment and price. Rows with numbers left show a green "余"
 * badge, an icon and a blue price. Rows with none are greyed out with "无" and no icon.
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
import cn.ixvoza.smarthospital.model.OrderDoctorList;

import java.util.List;

public class OrderDoctorAdapter extends BaseAdapter {
  private Context context;
  private LayoutInflater layoutInflater;
  private List<OrderDoctorList.DataEntity.DoctorListEntity> doctorList;


  public OrderDoctorAdapter(Context context, List<OrderDoctorList.DataEntity.DoctorListEntity> doctorList) {
    this.context = context;
    this.doctorList = doctorList;

    layoutInflater = LayoutInflater.from(context);
  }

  @Override
  public int getCount() {
    return doctorList == null ? 0 : doctorList.size();
  }

  @Override
  public Object getItem(int position) {
    return doctorList.get(position);
  }

  @Override
  public long getItemId(int position) {
    // The row id is just the position, so ids do not follow an item when the list changes.
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    ViewHolder viewHolder = null;

    // Recycled rows bring their holder from the tag. New rows are inflated without attaching to
    // the parent and get a holder whose fields are bound once.
    if (convertView != null) {
      viewHolder = (ViewHolder) convertView.getTag();
    } else {
      convertView = layoutInflater.inflate(R.layout.activity_order_doctor_item, parent, false);
      viewHolder = new ViewHolder(convertView);
      convertView.setTag(viewHolder);
    }

    int last = doctorList.get(position).getNumberAmount();
    // Both branches set the same properties, so a recycled row never keeps the previous doctor's
    // styling. The title view's colour is set in neither branch and stays as the layout gives it.
    if (last != 0) {
       viewHolder.tv_doctor_name.setTextColor(context.getResources().getColor(R.color.text_normal));
       viewHolder.tv_doctor_time.setTextColor(context.getResources().getColor(R.color.text_normal));
       viewHolder.tv_doctor_price.setTextColor(context.getResources().getColor(R.color.blue));

       viewHolder.tv_lastamount.setBackgroundResource(R.drawable.round_rectangle_green_bg);
       viewHolder.tv_lastamount.setTextColor(context.getResources().getColor(R.color.green));
       viewHolder.tv_lastamount.setText("余" + last);
       viewHolder.iv.setVisibility(View.VISIBLE);
    } else {
       viewHolder.tv_doctor_name.setTextColor(context.getResources().getColor(R.color.text_light_gray));
       viewHolder.tv_doctor_time.setTextColor(context.getResources().getColor(R.color.text_light_gray));
       viewHolder.tv_doctor_price.setTextColor(context.getResources().getColor(R.color.text_light_gray));

       viewHolder.tv_lastamount.setBackgroundResource(0);
       viewHolder.tv_lastamount.setTextColor(context.getResources().getColor(R.color.text_light_gray));
       viewHolder.tv_lastamount.setText("无");

       viewHolder.iv.setVisibility(View.INVISIBLE);
    }
    viewHolder.tv_doctor_name.setText(doctorList.get(position).getDoctorName());
    viewHolder.tv_doctor_title.setText(doctorList.get(position).getDoctorLevel());
    viewHolder.tv_doctor_time.setText(doctorList.get(position).getNumberSegment());
    // goodsMoney is divided by 100.0 and shown with two decimals, so 1250 becomes "12.50元" and 5
    // becomes "0.05元".
    viewHolder.tv_doctor_price.setText(String.format("%.2f",doctorList.get(position).getGoodsMoney() / 100.0) + "元");

    return convertView;
  }

  static public class ViewHolder {
    @InjectView(R.id.tv_doctor_name) TextView tv_doctor_name;
    @InjectView(R.id.tv_doctor_title) TextView tv_doctor_title;
    @InjectView(R.id.tv_doctor_time) TextView tv_doctor_time;
    @InjectView(R.id.tv_doctor_price) TextView tv_doctor_price;
    @InjectView(R.id.tv_lastamount) TextView tv_lastamount;
    @InjectView(R.id.iv) ImageView iv;

    public ViewHolder(View view) {
      ButterKnife.inject(this, view);
    }
  }
}
