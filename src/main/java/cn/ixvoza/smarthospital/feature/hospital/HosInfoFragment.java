/*
 * Shows the hospital introduction text from the shared Constants.hospitalInfo, which
 * HospitalInfoActivity sets in its response handler just before it attaches a new pager adapter.
 */
package cn.ixvoza.smarthospital.feature.hospital;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.ixvoza.smarthospital.R;
import cn.ixvoza.smarthospital.utils.Constants;

public class HosInfoFragment extends Fragment {

    /**
     * Takes no arguments because all content is read from Constants.hospitalInfo when the view is
     * built, not when the fragment is created.
     */
    public static HosInfoFragment newInstance() {
        HosInfoFragment fragment = new HosInfoFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_hos_info, container, false);
        TextView tvHosInfo = (TextView) view.findViewById(R.id.tv_hos_info);
        // With no stored response, the text view keeps its layout default and only an error is
        // logged.
        if (Constants.hospitalInfo != null) {
            tvHosInfo.setText(Constants.hospitalInfo.getData().getHosIntro());
        } else {
            Log.e("HospitalInfoActivity", "获取医院信息未成功...");
        }
        return view;
    }
}
