/*
 * Presents a menu of five discover entries. Tapping a row reads the string stored as that row's
 * view tag and starts DiscoverActivity with it in the "discoverName" extra, which that activity
 * shows as its title. Views are bound in onCreateView and released in onDestroyView, so the click
 * handlers run only while the view exists.
 */
package cn.ixvoza.smarthospital.feature.discover;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.ixvoza.smarthospital.R;

public class DiscoverFragment extends Fragment {

    @InjectView (R.id.discover_ask) RelativeLayout discoverAsk;
    @InjectView (R.id.discover_comm) RelativeLayout discoverComm;
    @InjectView (R.id.discover_remind) RelativeLayout discoverRemind;
    @InjectView (R.id.discover_scan) RelativeLayout discoverScan;
    @InjectView (R.id.discover_surf) RelativeLayout discoverSurf;

    private int[] mDiscover = new int[] {
            R.id.discover_ask,
            R.id.discover_comm,
            R.id.discover_surf,
            R.id.discover_remind,
            R.id.discover_scan
    };

    public DiscoverFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_discover, container, false);
        // Binds against the inflated view v rather than the fragment, since the fragment has no
        // view of its own until this method returns.
        ButterKnife.inject(this, v);
        return v;
    }

    @OnClick(R.id.discover_ask)
    void onAskClick() {
        // The row's tag supplies the title text, so each row in the layout needs a tag; a null tag
        // makes toString throw here.
        onItemClick(discoverAsk.getTag().toString());
    }

    @OnClick(R.id.discover_comm)
    void onCommClick() {
        onItemClick(discoverComm.getTag().toString());
    }

    @OnClick(R.id.discover_surf)
    void onSurfClick() {
        onItemClick(discoverSurf.getTag().toString());
    }

    @OnClick(R.id.discover_remind)
    void onRemindClick() {
        onItemClick(discoverRemind.getTag().toString());
    }

    @OnClick(R.id.discover_scan)
    void onScanClick() {
        onItemClick(discoverScan.getTag().toString());
    }


    /**
     * Every entry opens the same activity and only the extra differs; tapping the ask row, for
     * example, passes that row's tag as "discoverName".
     */
    private void onItemClick(String itemTag) {
        Intent intent = new Intent(getActivity(), DiscoverActivity.class);
        intent.putExtra("discoverName", itemTag);
        startActivity(intent);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Nulls the five row fields so the destroyed view is not kept alive while the fragment
        // sits on the back stack.
        ButterKnife.reset(this);
    }
}
