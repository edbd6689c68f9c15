/*
 * The settings menu. Its two entries ask the hosting SettingActivity to load the Manage Space or
 * the Help fragment by tag, and goBack pops the parent back stack. It must be hosted by
 * SettingActivity, because each click casts the activity to that class.
 */
package com.telreno.ajitepaper.Views.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.telreno.ajitepaper.R;
import com.telreno.ajitepaper.Views.Activities.SettingActivity;
import com.telreno.ajitepaper.Views.CallBacks.FragmentInteraction;

/**
 * The settings screen: entries that open Manage Space and Help.
 */
public class SettingFragment extends Fragment implements FragmentInteraction {

    public static final String TAG = "SettingFragment";

    public static SettingFragment newInstance(String param1, String param2) {
        return new SettingFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_setting, container, false);
        // The tag picks the fragment that SettingActivity.LoadFragment shows. The second argument
        // is passed as null for both entries.
        view.findViewById(R.id.tvManageSpace).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((SettingActivity) requireActivity()).LoadFragment(ManageSpaceFragment.TAG, null);
            }
        });
        // Works the same way as the entry above, with the Help tag.
        view.findViewById(R.id.tvHelp).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((SettingActivity) requireActivity()).LoadFragment(HelpFragment.TAG, null);
            }
        });
        return view;
    }

    @Override
    public void goBack() {
        // Pops the last pushed entry, like the fragments it opens, so each FragmentInteraction
        // steps back the same way.
        getParentFragmentManager().popBackStack();
    }
}
