package com.telreno.ajitepaper.Views.CallBacks;

/**
 * Implemented by every fragment that SettingActivity loads.
 */
public interface FragmentInteraction {

    /**
     * Steps back one screen.
     */
    void goBack();
}
