/*
 * Shows the hospital's departments in a sticky-header list. It inflates the layout, finds the list
 * and, only when Constants.hospitalInfo is already set, gives the list a HosBuildingFloorAdapter
 * built on the hosting activity.
 */
package cn.ixvoza.smarthospital.feature.hospital;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.ixvoza.smarthospital.R;
import cn.ixvoza.smarthospital.adapter.HosBuildingFloorAdapter;
import cn.ixvoza.smarthospital.utils.Constants;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

/**
 * 科室分布：楼栋为表头，楼层及其科室为行
 */
public class HosOfficeAddressFragment extends Fragment {

    /**
     * Takes no arguments, so the fragment carries no state of its own.
     */
    public static HosOfficeAddressFragment newInstance() {
        return new HosOfficeAddressFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_hos_office_address, container, false);
        StickyListHeadersListView stickyList = (StickyListHeadersListView) view.findViewById(R.id.list);
        // With hospitalInfo still null the list is left without an adapter and shows nothing. The
        // adapter is set only here, when the view is created.
        if (Constants.hospitalInfo != null) {
            stickyList.setAdapter(new HosBuildingFloorAdapter(getActivity()));
        }
        return view;
    }
}
