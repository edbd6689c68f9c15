/*
 * A static help screen inflated from its layout. goBack pops the parent fragment manager's back
 * stack to leave it.
 */
package com.telreno.ajitepaper.Views.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.telreno.ajitepaper.R;
import com.telreno.ajitepaper.Views.CallBacks.FragmentInteraction;

/**
 * Shows how to use the app.
 */
public class HelpFragment extends Fragment implements FragmentInteraction {

    public static final String TAG = "HelpFragment";

    /**
     * Both parameters are unused. Each call returns a fresh fragment with no arguments.
     */
    public static HelpFragment newInstance(String param1, String param2) {
        return new HelpFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_help, container, false);
    }

    @Override
    public void goBack() {
        // Pops whatever entry was pushed last, the same as the other settings fragments.
        getParentFragmentManager().popBackStack();
    }
}
