/*
 * Shows the hospital's full address and its bus and metro directions from Constants.hospitalInfo,
 * and opens HosMapActivity when the address row is tapped. ButterKnife binds the views in
 * onCreateView and releases them in onDestroyView, so the fields are non-null only between those
 * two calls.
 */
package cn.ixvoza.smarthospital.feature.hospital;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.ixvoza.smarthospital.R;
import cn.ixvoza.smarthospital.utils.Constants;

public class HosTrafficFragment extends Fragment {

    @InjectView(R.id.tv_hos_address)
    TextView tv_hos_address;

    @InjectView(R.id.tv_address_bus)
    TextView tv_address_bus;

    @InjectView(R.id.tv_address_subway)
    TextView tv_address_subway;

    /**
     * Reached through the injector's debounced listener; the Intent carries no extras, so
     * HosMapActivity gets no location from here.
     */
    @OnClick(R.id.rl_hos_address)
    public void showHosLocationInMap(){
        Intent i = new Intent(getActivity(),HosMapActivity.class);
        startActivity(i);
    }
    public static HosTrafficFragment newInstance() {
        HosTrafficFragment fragment = new HosTrafficFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_hos_traffic, container, false);
        ButterKnife.inject(this, view);
        // Without stored data all three texts keep their layout defaults.
        if (Constants.hospitalInfo!=null){
            String hosProvince =  Constants.hospitalInfo.getData().getHosProvince();
            String hosCity =  Constants.hospitalInfo.getData().getHosCity();
            String hosArea =  Constants.hospitalInfo.getData().getHosArea();
            String hosAddr =  Constants.hospitalInfo.getData().getHosAddr();
            // The parts are joined with no separators: province "A", city "B", area "C" and addr
            // "D" show as "ABCD".
            tv_hos_address.setText(hosProvince+hosCity+hosArea+hosAddr);
            tv_address_bus.setText(Constants.hospitalInfo.getData().getHosBus());
            tv_address_subway.setText(Constants.hospitalInfo.getData().getHosMetro());
        }

        return view;
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the view references so the destroyed hierarchy is not held while the fragment
        // instance itself lives on.
        ButterKnife.reset(this);
    }
}
