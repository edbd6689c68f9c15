/*
 * Binding for the edition detail screen. The constructor tags the root and looks up its ten views
 * once as public final fields: the back, refresh and share buttons, the title, the pager with its
 * circle indicator, the page strip, and the date strip with its container. With no bound
 * variables, every binding hook does nothing and setVariable accepts no id.
 */
package com.telreno.ajitepaper.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.telreno.ajitepaper.R;

import me.relex.circleindicator.CircleIndicator;

/**
 * What the data-binding compiler would generate for activity_news_detail.xml, written by hand.
 */
public class ActivityNewsDetailBinding extends ViewDataBinding {
    public final TextView ivback;
    public final TextView btnrefresh;
    public final TextView btnshare;
    public final TextView tvcityName;
    public final FrameLayout llview;
    public final LinearLayout datell;
    public final TextView tvDatescreenshot;
    public final ViewPager viewPager;
    public final CircleIndicator indicator;
    public final RecyclerView recyclerPages;

    public ActivityNewsDetailBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Marks the root as belonging to this binding, so ViewDataBinding can find the binding
        // from the view.
        setRootTag(root);
        // Each lookup runs once. A missing id leaves that field null instead of failing here.
        ivback = root.findViewById(R.id.ivback);
        btnrefresh = root.findViewById(R.id.btnrefresh);
        btnshare = root.findViewById(R.id.btnshare);
        tvcityName = root.findViewById(R.id.tvcityName);
        llview = root.findViewById(R.id.llview);
        datell = root.findViewById(R.id.datell);
        tvDatescreenshot = root.findViewById(R.id.tvDatescreenshot);
        viewPager = root.findViewById(R.id.viewPager);
        indicator = root.findViewById(R.id.indicator);
        recyclerPages = root.findViewById(R.id.recyclerPages);
    }

    /**
     * Returning false means no observable change ever schedules a rebind; the activity sets every
     * view directly through these fields.
     */
    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
    @Override public boolean setVariable(int variableId, Object value) { return false; }
    @Override protected void executeBindings() { }
    @Override public void invalidateAll() { }
    @Override public boolean hasPendingBindings() { return false; }
}
