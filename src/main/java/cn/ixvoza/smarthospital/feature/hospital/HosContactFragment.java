/*
 * Shows the hospital's booking phone number and website from the shared Constants.hospitalInfo.
 * When that info is present, tapping the phone row opens the dialer with the number filled in and
 * tapping the website row opens the address in a browser. When it is null, the layout text stays
 * as it is and neither row gets a click listener.
 */
package cn.ixvoza.smarthospital.feature.hospital;

import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.ixvoza.smarthospital.R;
import cn.ixvoza.smarthospital.utils.Constants;

/**
 * 联系方式：点电话拨号，点网址打开浏览器
 */
public class HosContactFragment extends Fragment {

    public static HosContactFragment newInstance() {
        return new HosContactFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_hos_contact, container, false);
        TextView tv_hos_phone = (TextView) view.findViewById(R.id.tv_hos_phone);
        TextView tv_hos_website = (TextView) view.findViewById(R.id.tv_hos_website);
        // hospitalInfo is filled elsewhere; without it the fragment shows the bare layout and its
        // rows do nothing when tapped.
        if (Constants.hospitalInfo != null) {
            // Both values are final so the click listeners below can capture them.
            final String phone = Constants.hospitalInfo.getData().getHosTel();
            final String url = Constants.hospitalInfo.getData().getHosSite();
            // %1$s puts the phone number after the label, e.g. 预约电话：12345.
            tv_hos_phone.setText(String.format("预约电话：%1$s", phone));
            tv_hos_website.setText(url);
            // The underline flag is OR-ed into the existing paint flags so the others stay set.
            tv_hos_website.getPaint().setFlags(tv_hos_website.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
            view.findViewById(R.id.rl_to_call).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // ACTION_DIAL only fills in the number in the dialer; the user still places
                    // the call.
                    startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
                }
            });
            view.findViewById(R.id.rl_to_browser).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The site string is parsed as given into the URI that the browser opens.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                }
            });
        }
        return view;
    }
}
