/*
 * Hosts one of three settings screens in flContainer, picked by the screen name in the launching
 * intent's extras, and routes back presses through the fragment being shown. setCurrentFragment
 * adds the first fragment and replaces later ones. It puts each one on the back stack under its
 * tag and keeps currentFragment and fmInteraction pointing at the newest. The back button closes
 * the activity when one entry is left; otherwise it hands the step to the fragment's goBack.
 */
package com.telreno.ajitepaper.Views.Activities;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.telreno.ajitepaper.R;
import com.telreno.ajitepaper.Utils.Extras;
import com.telreno.ajitepaper.Views.CallBacks.FragmentInteraction;
import com.telreno.ajitepaper.Views.Fragments.HelpFragment;
import com.telreno.ajitepaper.Views.Fragments.ManageSpaceFragment;
import com.telreno.ajitepaper.Views.Fragments.SettingFragment;

public class SettingActivity extends AppCompatActivity {

    private Fragment currentFragment;
    private FrameLayout flContainer;
    /**
     * Holds the same object as currentFragment, cast to FragmentInteraction, so every hosted
     * fragment must implement it or a ClassCastException is thrown.
     */
    private FragmentInteraction fmInteraction;
    ImageView ivback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        getSupportActionBar().hide();
        initViews();
        // Loads from the intent only on first creation, so a rotation does not stack a second copy
        // of the screen.
        if (savedInstanceState == null) {
            initMembers();
        } else {
            // After a configuration change the fragment manager has restored the shown screen and
            // its back stack.
            currentFragment = getSupportFragmentManager().findFragmentById(R.id.flContainer);
            fmInteraction = (FragmentInteraction) currentFragment;
        }
        setListeners();
    }

    protected void initViews() {
        flContainer = findViewById(R.id.flContainer);
        ivback = findViewById(R.id.ivback);
    }

    protected void initMembers() {
        Bundle bundleReceived = getIntent().getExtras();
        // The extras must be present and hold SCREENTOLOAD, or a NullPointerException is thrown. A
        // name that matches no tag loads nothing.
        LoadFragment(bundleReceived.getString(Extras.SCREENTOLOAD), bundleReceived);

    }

    protected void setListeners() {
        ivback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    public void LoadFragment(String name, Bundle bundleData) {
        // The name is compared without regard to case against each fragment's TAG, and every
        // fragment is built with two empty arguments.
        if (name.equalsIgnoreCase(SettingFragment.TAG))
            setCurrentFragment(SettingFragment.newInstance("", ""), name);
        else if (name.equalsIgnoreCase(ManageSpaceFragment.TAG))
            setCurrentFragment(ManageSpaceFragment.newInstance("", ""), name);
        else if (name.equalsIgnoreCase(HelpFragment.TAG))
            setCurrentFragment(HelpFragment.newInstance("", ""), name);
    }

    public void setCurrentFragment(Fragment fragment, String tag) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        // The first screen fades in and later screens slide in.
        if (currentFragment == null)
            ft.setCustomAnimations(R.anim.fade_in, R.anim.fade_out);
        else
            ft.setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_right);
        if (currentFragment != null)
            ft.replace(flContainer.getId(), fragment, tag);
        else
            ft.add(flContainer.getId(), fragment, tag);
        // Every fragment, the first included, goes on the back stack, so a count of 1 in
        // onBackPressed means only the first screen is left.
        ft.addToBackStack(tag);
        ft.commit();

        fmInteraction = (FragmentInteraction) fragment;
        currentFragment = fragment;

    }

    @Override
    public void onBackPressed() {
        // While no fragment is set, back presses do nothing.
        if (currentFragment != null && fmInteraction != null) {
            int count = getSupportFragmentManager().getBackStackEntryCount();
            if (count == 1) {
                finish();
            } else {
                // The fragment decides how to step back. currentFragment is not changed here and
                // still points at the last fragment loaded.
                fmInteraction.goBack();
            }
        }
    }
}
