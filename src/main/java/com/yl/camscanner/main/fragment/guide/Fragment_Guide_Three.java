/*
 * Shows the last guide page and ends the guide when its one image is tapped. The tap writes
 * "no_open_guide" as true into the preferences named by Constant.SP_NAME, starts Activity_Main and
 * finishes the host activity. View binding is attached in onCreateView and released in
 * onDestroyView.
 */
package com.yl.camscanner.main.fragment.guide;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.yl.camscanner.R;
import com.yl.camscanner.app.BaseFragment;
import com.yl.camscanner.app.Constant;
import com.yl.camscanner.main.Activity_Main;
import com.yl.camscanner.utils.SpManager;

public class Fragment_Guide_Three extends BaseFragment {
    @BindView(R.id.iv_cut)
    ImageView ivCut;
    Unbinder unbinder;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_guide_three;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        // The binding runs after the base class has built the view, because every lookup needs the
        // inflated layout.
        unbinder = ButterKnife.bind(this, v);
        return v;
    }



    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Called once per view lifecycle; a second call on the same unbinder would throw.
        unbinder.unbind();
    }



    @OnClick(R.id.iv_cut)
    public void onClick() {
        SharedPreferences.Editor edit = SpManager.startWrite(getActivity(), Constant.SP_NAME);
        edit.putBoolean("no_open_guide", true);
        // commit writes the flag synchronously, so it is stored before the activity is finished
        // below.
        edit.commit();
        startActivity(new Intent(getActivity(), Activity_Main.class));
        // Finishing the guide's activity means the back button from the main screen does not lead
        // back into the guide.
        getActivity().finish();
    }
}
