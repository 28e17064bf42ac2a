/*
 * Shows a feedback conversation as a chat list. Row 0 is a fixed greeting on the developer side,
 * and each later row is the reply at index position minus one in repliesList. displayConversation
 * replaces the replies and triggers a redraw. getItemViewType picks the developer or user layout
 * per row, and getView fills the text and an optional time label, plus the avatar and sending
 * state for user replies. Rows are recycled per type through a ViewHolder stored in the view tag.
 */
package cn.ixvoza.smarthospital.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.ixvoza.smarthospital.R;
import cn.ixvoza.smarthospital.app.RequestManager;
import cn.ixvoza.smarthospital.utils.PreferencesUtils;
import cn.ixvoza.smarthospital.utils.PrettyDate;

import com.android.volley.toolbox.ImageLoader;
import com.umeng.fb.model.Conversation;
import com.umeng.fb.model.Reply;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 专门为UmengFeedback创建的Adapter
 */

public class FeedbackAdapter extends BaseAdapter {
    /**
     * View type values must lie between 0 and VIEW_TYPE_COUNT minus 1, because the list recycles
     * rows by these numbers.
     */
    private final int VIEW_TYPE_USER = 0;
    private final int VIEW_TYPE_DEV = 1;
    private final int VIEW_TYPE_COUNT = 2;
    /**
     * The adapter owns this list. displayConversation copies the reply references into it instead
     * of keeping the conversation's own list.
     */
    private final List<Reply> repliesList = new ArrayList<Reply>();
    private Context context;

    public FeedbackAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        // add first item for default activity header view
        return repliesList.size() + 1;
    }

    @Override
    public Reply getItem(int position) {
        // Row 0 has no reply and yields null, so callers must test the position before using the
        // result.
        return position == 0 ? null : repliesList.get(position - 1);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return VIEW_TYPE_COUNT;
    }

    @Override
    public int getItemViewType(int position) {
        // The position is tested first so the header's null item is never dereferenced; the header
        // uses the developer layout.
        if (position == 0 || "dev_reply".equals(getItem(position).type)) {
            return VIEW_TYPE_DEV;
        } else {
            return VIEW_TYPE_USER;
        }
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        final ViewHolder holder;
        // 确定显示布局view
        if (convertView == null) {

            // The list hands back a recycled view only for the same view type, so the tagged
            // holder matches the layout chosen here.
            switch (getItemViewType(position)) {
                // 用户（自己）
                case VIEW_TYPE_USER:
                    convertView = LayoutInflater.from(context).inflate(R.layout.feedback_item_user,
                            null);
                    break;

                // 开发人员
                case VIEW_TYPE_DEV:
                    convertView = LayoutInflater.from(context).inflate(R.layout.feedback_item_dev,
                            null);
                    break;

                default:
                    break;
            }

            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // 加载数据
        if (position == 0) {
            // The header shows the default greeting string and never a time.
            holder.replyContent.setText(context.getString(R.string.fb_reply_content_default));
            holder.replyDate.setVisibility(View.GONE);
        } else {
            Reply reply = getItem(position);
            // 消息框内容
            holder.replyContent.setText(reply.content);
            // reply.created_at为毫秒的时间戳 --> 距离目前时间的描述
            holder.replyDate.setText(PrettyDate.getDescription(reply.created_at, null));
            // Avatar and send state apply only to user replies. Developer rows never touch those
            // views.
            if (!"dev_reply".equals(reply.type)) {
                // 加载用户头像
                RequestManager.getImageLoader().get(
                        PreferencesUtils.getString(context, "HEAD_IMG", ""),
                        ImageLoader.getImageListener(holder.feedback_avatar, R.drawable.default_header, R.drawable
                                .default_header));
                // not_sent shows the failure icon and sending shows the spinner; any other status
                // hides both.
                if ("not_sent".equals(reply.status)) {
                    holder.replyStateFailed.setVisibility(View.VISIBLE);
                } else {
                    holder.replyStateFailed.setVisibility(View.GONE);
                }

                if ("sending".equals(reply.status)) {
                    holder.replyProgressBar.setVisibility(View.VISIBLE);
                } else {
                    holder.replyProgressBar.setVisibility(View.GONE);
                }
            }
            // 确定时间的显示
            if (position == 0) {
                holder.replyDate.setVisibility(View.GONE);
            } else if (position == 1) {
                // The first reply always shows its time.
                holder.replyDate.setText(PrettyDate.getDescription(reply.created_at, null));
                holder.replyDate.setVisibility(View.VISIBLE);
            } else {
                // For position 2 and up this is the reply just above, at index position minus 2 in
                // repliesList, never the header.
                Reply preReply = getItem(position - 1);
                // 与上一条回复相隔不少于10分钟则显示
                if ((reply.created_at - preReply.created_at) >= (10 * 60 * 1000)) {
                    // The time shows when at least 600000 ms (ten minutes) separate it from the
                    // previous reply. With the previous reply at 1000000 and this one at 1700000,
                    // the gap is 700000 and the time shows; at 1500000 the gap is 500000 and it is
                    // hidden.
                    holder.replyDate.setText(PrettyDate.getDescription(reply.created_at, null));
                    holder.replyDate.setVisibility(View.VISIBLE);
                } else {
                    holder.replyDate.setVisibility(View.GONE);
                }
            }
        }
        return convertView;
    }

    public void displayConversation(Conversation conversation) {
        // Clearing and then adding keeps the same list instance. notifyDataSetChanged then redraws
        // the list with the new replies plus the header row.
        repliesList.clear();
        repliesList.addAll(conversation.getReplyList());
        notifyDataSetChanged();
    }

    class ViewHolder {
        // 用户头像
        @InjectView(R.id.feedback_avatar)
        CircleImageView feedback_avatar;
        // 消息框体
        @InjectView(R.id.tv_fb_reply_content)
        TextView replyContent;
        // 消息发送的时间
        @InjectView(R.id.tv_fb_reply_date)
        TextView replyDate;
        // 用户发送失败标识
        @InjectView(R.id.iv_fb_reply_failed)
        ImageView replyStateFailed;
        // 用户发送等待(旋转图标)
        @InjectView(R.id.pb_fb_reply)
        ProgressBar replyProgressBar;

        /**
         * Binds the five annotated fields from the row view, which must contain all of their ids.
         */
        public ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
