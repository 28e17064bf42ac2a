/*
 * Feeds a ListView with one row per report of the user, showing its name, its creation date and
 * the branch it came from. getView reuses a recycled row and its tagged ViewHolder or inflates
 * one. It then fills the name directly, formats the date through Utils, and looks up the branch
 * name from the report's hospital id through Utils with the adapter's context.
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
import cn.ixvoza.smarthospital.model.ReportList;
import cn.ixvoza.smarthospital.utils.Utils;

import java.util.List;

import org.json.JSONException;

/**
 * Lists the user's reports: name, date and branch.
 */
public class ReportItemAdapter extends BaseAdapter {
  private Context context;
  private LayoutInflater layoutInflater;
  private List<ReportList.DataEntity> reportList;

  public ReportItemAdapter(Context context, List<ReportList.DataEntity> reportList) {
    this.context = context;
    this.reportList = reportList;
    layoutInflater = LayoutInflater.from(context);
  }

  @Override
  public int getCount() {
    // A null list reads as empty, so no rows are requested.
    return reportList == null ? 0 : reportList.size();
  }

  @Override
  public Object getItem(int position) {
    return reportList.get(position);
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    ViewHolder viewHolder;
    // A recycled row brings the holder stored in its tag.
    if (convertView != null) {
      viewHolder = (ViewHolder) convertView.getTag();
    } else {
      convertView = layoutInflater.inflate(R.layout.activity_report_item, parent, false);
      viewHolder = new ViewHolder(convertView);
      convertView.setTag(viewHolder);
    }
    viewHolder.tv_report_name.setText(reportList.get(position).getReportName());
    // The creation time's getTime() value is what Utils.formatDate turns into the shown date.
    viewHolder.tv_report_date.setText(Utils.formatDate(reportList.get(position).getCreateTime().getTime()));
    // The branch lookup can throw JSONException, so it is wrapped on its own and name and date are
    // already set when it fails.
    try {
      viewHolder.tv_report_hos.setText(Utils.getSubHosNameByHosID(reportList.get(position).getHosId(), context));
    } catch (JSONException e) {
      // On failure only the stack trace is printed; the branch text is left unchanged.
      e.printStackTrace();
    }
    return convertView;
  }

  static public class ViewHolder {
    @InjectView(R.id.tv_report_name) TextView tv_report_name;
    @InjectView(R.id.tv_report_date) TextView tv_report_date;
    @InjectView(R.id.tv_report_hos) TextView tv_report_hos;

    public ViewHolder(View view) {
      ButterKnife.inject(this, view);
    }
  }
}
