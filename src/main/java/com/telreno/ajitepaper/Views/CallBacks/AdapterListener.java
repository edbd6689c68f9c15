package com.telreno.ajitepaper.Views.CallBacks;

import com.telreno.ajitepaper.RestApi.Models.Edition;

/**
 * Taps that the list adapters hand to their activity.
 */
public interface AdapterListener {

    interface EditionAdapterListener {
        void onEditionItemClick(Edition edition);
    }

    interface PageNumberListener {
        void onPageNumberClick(int pageNo);
    }
}
