/*
 * Binding for the main screen layout. The constructor tags the root and finds each of its five
 * views by id once, exposing them as public final fields. The layout declares no variables, so
 * setVariable returns false for every id and there is nothing to execute or invalidate.
 */
package com.telreno.ajitepaper.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.telreno.ajitepaper.R;

/**
 * What the data-binding compiler would generate for activity_main.xml, written by hand.
 */
public class ActivityMainBinding extends ViewDataBinding {
    public final SwipeRefreshLayout refreshLayout;
    public final RecyclerView recyclerEdition;
    public final TextView tvDate;
    public final TextView tvSetting;
    public final TextView btnCalender;

    public ActivityMainBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Marks the root as belonging to this binding, so ViewDataBinding can find the binding
        // from the view later.
        setRootTag(root);
        // A missing id leaves its field null here, rather than failing in the constructor.
        refreshLayout = root.findViewById(R.id.refreshLayout);
        recyclerEdition = root.findViewById(R.id.recyclerEdition);
        tvDate = root.findViewById(R.id.tvDate);
        tvSetting = root.findViewById(R.id.tvSetting);
        btnCalender = root.findViewById(R.id.btnCalender);
    }

    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
    @Override public boolean setVariable(int variableId, Object value) { return false; }
    @Override protected void executeBindings() { }
    @Override public void invalidateAll() { }
    @Override public boolean hasPendingBindings() { return false; }
}
