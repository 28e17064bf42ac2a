/*
 * Shows the detail screen for one discover entry. onCreate inflates the layout and injects the
 * views, then reveals the back button and puts the "discoverName" extra into the action-bar title.
 * A back click finishes the activity.
 */
package cn.ixvoza.smarthospital.feature.discover;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.ixvoza.smarthospital.R;
import cn.ixvoza.smarthospital.app.BaseActivity;

public class DiscoverActivity extends BaseActivity{

    @InjectView(R.id.action_bar_button_back) ImageView iv_back;
    @InjectView(R.id.action_bar_textview_title) TextView tv_bar_title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_discover);
        // Injection has to follow setContentView because the views are looked up in that content;
        // before this call both fields are null.
        ButterKnife.inject(this);

        Intent intent = getIntent();
        // With no intent, the back button keeps its layout visibility; a missing extra gives a
        // null title text.
        if (intent != null) {
            iv_back.setVisibility(View.VISIBLE);
            tv_bar_title.setText(intent.getStringExtra("discoverName"));
        }
    }

    @OnClick(R.id.action_bar_button_back)
    public void onBack() {
        finish();
    }
}
