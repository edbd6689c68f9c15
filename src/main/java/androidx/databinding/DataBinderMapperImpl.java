/*
 * Maps a layout resource id to its binding so data binding can wrap an inflated view. The two
 * known layouts get their hand-written binding. Any other id, and every multi-view root, yields
 * null. Tag-to-layout lookups return 0 and id-to-name lookups return null.
 */
package androidx.databinding;

import android.view.View;

import com.telreno.ajitepaper.R;
import com.telreno.ajitepaper.databinding.ActivityMainBinding;
import com.telreno.ajitepaper.databinding.ActivityNewsDetailBinding;

/**
 * What the data-binding compiler would generate (DataBindingUtil creates it), written by hand.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    @Override public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        if (layoutId == R.layout.activity_main) return new ActivityMainBinding(component, view);
        if (layoutId == R.layout.activity_news_detail) return new ActivityNewsDetailBinding(component, view);
        return null;
    }
    @Override public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }
    @Override public int getLayoutId(String tag) { return 0; }
    @Override public String convertBrIdToString(int id) { return null; }
}
