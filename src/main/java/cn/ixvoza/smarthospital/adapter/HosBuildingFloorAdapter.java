/*
 * Lists every floor of every building in Constants.hospitalInfo under sticky building headers. The
 * constructor flattens the buildings' floor lists into one list in building order and records each
 * building's name by its id. getHeaderId groups rows by buildingId, so each building's adjacent
 * floors share one header, and getHeaderView looks up the name for the header text. Each row shows
 * a floor name and its offices as a bullet list.
 */
package cn.ixvoza.smarthospital.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.ixvoza.smarthospital.R;
import cn.ixvoza.smarthospital.model.HospitalInfo;
import cn.ixvoza.smarthospital.utils.Constants;

import java.util.ArrayList;
import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

public class HosBuildingFloorAdapter extends BaseAdapter implements StickyListHeadersAdapter {
    private ArrayList<HospitalInfo.DataEntity.BuildingListEntity.FloorListEntity> floorListEntities;

    private LayoutInflater inflater;

    private HospitalInfo hospitalInfo;

    SparseArray<String> stringSparseArray;

    public HosBuildingFloorAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        // Read once here: Constants.hospitalInfo and its data must be set before the adapter is
        // built, and later changes to it are not seen.
        hospitalInfo = Constants.hospitalInfo;
        floorListEntities = new ArrayList<>();
        List<HospitalInfo.DataEntity.BuildingListEntity> buildingListEntities = hospitalInfo.getData().getBuildingList();

        int buildings = buildingListEntities.size();

        stringSparseArray = new SparseArray<String>();
        for (int i = 0; i < buildings; i++) {
            floorListEntities.addAll(buildingListEntities.get(i).getFloorList());
            // Keyed by buildingId; if two buildings share an id, the later name replaces the
            // earlier one.
            stringSparseArray.put(buildingListEntities.get(i).getBuildingId(),buildingListEntities.get(i).getBuildingName());
        }
    }

    @Override
    public int getCount() {
        return floorListEntities.size();
    }

    @Override
    public HospitalInfo.DataEntity.BuildingListEntity.FloorListEntity getItem(int position) {
        return floorListEntities.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are floor ids, not positions.
        return floorListEntities.get(position).getFloorId();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.test_list_item_layout, parent, false);
            holder.tv_floor_name = (TextView) convertView.findViewById(R.id.tv_floor_name);
            holder.text = (TextView) convertView.findViewById(R.id.text);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        //set text
        holder.tv_floor_name.setText(getItem(position).getFloorName());

        String officesName = "";
        int offices = getItem(position).getOfficeList().size();

        // Each office adds one bullet line: offices A and B give "•  A\n•  B\n", and a floor
        // without offices shows empty text.
        for (int i = 0;i<offices;i++){
            officesName = officesName +"•  "+ getItem(position).getOfficeList().get(i).getOfficeName()+"\n";
        }

        holder.text.setText(officesName);

        return convertView;
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        final HeaderViewHolder holder;
        if (convertView == null) {
            holder = new HeaderViewHolder();
            convertView = inflater.inflate(R.layout.header, parent, false);
            holder.text = (TextView) convertView.findViewById(R.id.text1);
            convertView.setTag(holder);
        } else {
            holder = (HeaderViewHolder) convertView.getTag();
        }

        //set header text as the name of the floor's building
        for (int i = 0; i < stringSparseArray.size(); i++) {
            // Scans every key for the row's buildingId; when none matches, the header text is left
            // unchanged.
            int key = stringSparseArray.keyAt(i);
            if(floorListEntities.get(position).getBuildingId() == key ){
                holder.text.setText(stringSparseArray.get(key));
            }
        }
        return convertView;
    }

    @Override
    public long getHeaderId(int position) {
        // The sticky list starts a new header whenever this id differs between neighbouring rows.
        // That is why floorListEntities must keep each building's floors together.
        return floorListEntities.get(position).getBuildingId();
    }

    class HeaderViewHolder {
        TextView text;
    }

    class ViewHolder {
        TextView text;
        TextView tv_floor_name;
    }
}
