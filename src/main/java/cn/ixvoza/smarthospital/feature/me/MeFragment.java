/*
 * Builds the profile tab: a header with the user's name and avatar, entries for card,
 * registrations, appointments, messages and settings, and an unread badge. Token, name, avatar
 * URL, bind flag and badge count all come from shared preferences, so onResume repaints the header
 * each time the tab returns. EventBus registration spans onCreate to onDestroy, which covers
 * several view lifecycles, so onEvent checks for a live view first.
 */
package cn.ixvoza.smarthospital.feature.me;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ixvoza.smarthospital.R;
import cn.ixvoza.smarthospital.app.BaseFragment;
import cn.ixvoza.smarthospital.app.RequestManager;
import cn.ixvoza.smarthospital.event.MessageCountEvent;
import cn.ixvoza.smarthospital.feature.card.BindCardActivity;
import cn.ixvoza.smarthospital.feature.card.MeCardActivity;
import cn.ixvoza.smarthospital.utils.PreferencesUtils;
import cn.ixvoza.smarthospital.utils.Utils;

import com.android.volley.toolbox.ImageLoader;

import de.greenrobot.event.EventBus;

/**
 * 我的：头像和昵称，就诊卡、挂号、预约、消息和设置入口
 */
public class MeFragment extends BaseFragment {

    /**
     * Reassigned on every onCreateView. After the view is destroyed, these still point at the old
     * widgets.
     */
    private ImageView iv_avatar;
    private TextView tv_name;
    private TextView tv_message_count;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //切换tab时fragment只是detach，照样刷新消息数
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_me, container, false);
        iv_avatar = (ImageView) view.findViewById(R.id.me_avatar);
        tv_name = (TextView) view.findViewById(R.id.me_name);
        tv_message_count = (TextView) view.findViewById(R.id.me_message_count);
        // Opens login only when no token is stored; a tap from a logged-in user does nothing.
        view.findViewById(R.id.me_header).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A missing token reads as the empty default and counts as logged out.
                if ("".equals(PreferencesUtils.getString(activity, "USER_TOKEN", ""))) {
                    startActivity(new Intent(activity, LoginActivity.class));
                }
            }
        });
        // Each of these four entries goes through the same network, login and card checks in
        // entry.
        entry(view, R.id.me_card, MeCardActivity.class);
        entry(view, R.id.me_reg, MeRegActivity.class);
        entry(view, R.id.me_order, MeOrderActivity.class);
        entry(view, R.id.me_message, MeMessageActivity.class);
        // Settings needs no network, login or card, so it skips entry.
        view.findViewById(R.id.me_set).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(activity, MeSetActivity.class));
            }
        });
        return view;
    }

    /**
     * 与首页入口相同的检查：网络，登录，绑卡
     */
    private void entry(View view, int id, final Class<?> target) {
        // Checks run at tap time, in this order. No network shows a toast; no token opens login; a
        // bound card opens target; otherwise BindCardActivity opens with target's simple name
        // under toWhere. For example, a logged-in user without a card who taps appointments gets
        // toWhere set to "MeOrderActivity".
        view.findViewById(id).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!Utils.isConnected(activity)) {
                    showToast("网络无法链接哦，等会再试试吧！");
                } else if ("".equals(PreferencesUtils.getString(activity, "USER_TOKEN", ""))) {
                    startActivity(new Intent(activity, LoginActivity.class));
                } else if (PreferencesUtils.getBoolean(activity, "IS_BIND", false)) {
                    startActivity(new Intent(activity, target));
                } else {
                    startActivity(new Intent(activity, BindCardActivity.class).putExtra("toWhere", target.getSimpleName()));
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        //登录、退出后刷新
        if ("".equals(PreferencesUtils.getString(activity, "USER_TOKEN", ""))) {
            tv_name.setText("点击登录");
            iv_avatar.setImageResource(R.drawable.default_header);
        } else {
            tv_name.setText(PreferencesUtils.getString(activity, "USER_NAME", ""));
            // Volley's ImageLoader shows default_header while the image loads and if loading
            // fails.
            RequestManager.getImageLoader().get(PreferencesUtils.getString(activity, "HEAD_IMG", ""),
                    ImageLoader.getImageListener(iv_avatar, R.drawable.default_header, R.drawable.default_header));
        }
        showCount();
    }

    private void showCount() {
        // Zero or a negative count hides the badge; a count of 5 shows "5".
        int count = PreferencesUtils.getInt(activity, "BADGE_COUNT", 0);
        tv_message_count.setText(String.valueOf(count));
        tv_message_count.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * MainActivity收到推送消息、累计消息数后发出
     */
    public void onEvent(MessageCountEvent event) {
        // An event can arrive while the tab is detached and its view destroyed, so getView is
        // null. The count is then repainted by onResume when the tab comes back.
        if (getView() != null) {
            showCount();
        }
    }

    @Override
    public void onDestroy() {
        // Pairs with the register in onCreate; without it, EventBus would keep holding this
        // fragment.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
