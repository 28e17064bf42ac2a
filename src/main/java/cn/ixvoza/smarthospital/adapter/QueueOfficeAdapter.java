/*
 * Feeds a ListView with one row per consulting room, showing its name, the number now called and
 * how many are waiting. A row is inflated only when no recycled view is offered; its ViewHolder
 * rides in the view tag. Each getView call then rewrites all three texts from the room at that
 * position, so reused rows never show an earlier room.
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
import cn.ixvoza.smarthospital.model.QueueOfficeList;

import java.util.List;

/**
 * Lists an office's consulting rooms: room name, number now called, people waiting.
 */
public class QueueOfficeAdapter extends BaseAdapter {
  private Context context;
  private LayoutInflater layoutInflater;
  private List<QueueOfficeList.DataEntity.QueueRoomListEntity> roomList;

  public QueueOfficeAdapter(Context context, List<QueueOfficeList.DataEntity.QueueRoomListEntity> roomList) {
    this.context = context;
    this.roomList = roomList;
    layoutInflater = LayoutInflater.from(context);
  }

  @Override
  public int getCount() {
    // A null list reads as empty and the list shows no rows.
    return roomList == null ? 0 : roomList.size();
  }

  @Override
  public Object getItem(int position) {
    return roomList.get(position);
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    ViewHolder viewHolder;
    if (convertView != null) {
      // Reuse the holder stored in the tag when the row was first inflated.
      viewHolder = (ViewHolder) convertView.getTag();
    } else {
      convertView = layoutInflater.inflate(R.layout.activity_queue_office_item, parent, false);
      viewHolder = new ViewHolder(convertView);
      convertView.setTag(viewHolder);
    }
    // All three texts are set on every call because a recycled row still shows the previous room's
    // values.
    viewHolder.tv_room_name.setText(roomList.get(position).getRoomName());
    viewHolder.tv_curr_no.setText(roomList.get(position).getQueueCurrNo());
    // The waiting count is turned into a string first; passing an int to setText would be taken as
    // a string resource id.
    viewHolder.tv_wait_no.setText(String.valueOf(roomList.get(position).getQueueWaitNo()));
    return convertView;
  }

  static public class ViewHolder {
    @InjectView(R.id.tv_room_name) TextView tv_room_name;
    @InjectView(R.id.tv_curr_no) TextView tv_curr_no;
    @InjectView(R.id.tv_wait_no) TextView tv_wait_no;

    public ViewHolder(View view) {
      ButterKnife.inject(this, view);
    }
  }
}
