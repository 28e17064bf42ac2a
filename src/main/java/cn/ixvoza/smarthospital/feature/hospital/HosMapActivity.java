/*
 * Shows the hospital location screen built around a Baidu MapView. onCreate sets up the back
 * button and title and finds the map view. The activity then forwards its resume, pause and
 * destroy to the map so the map runs, pauses and releases along with the screen.
 */
package cn.ixvoza.smarthospital.feature.hospital;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ixvoza.smarthospital.R;
import cn.ixvoza.smarthospital.app.BaseActivity;

import com.baidu.mapapi.map.MapView;

/**
 * 医院位置地图
 */
public class HosMapActivity extends BaseActivity {

    private MapView mMapView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hos_map);
        ImageView iv_back = (ImageView) findViewById(R.id.action_bar_button_back);
        iv_back.setVisibility(View.VISIBLE);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((TextView) findViewById(R.id.action_bar_textview_title)).setText("医院位置");
        mMapView = (MapView) findViewById(R.id.bmapView);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The map resumes after the activity has resumed, and onPause pauses it after the activity
        // has paused.
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onDestroy() {
        // The map is destroyed before super.onDestroy, while the activity is still fully alive.
        mMapView.onDestroy();
        super.onDestroy();
    }
}
