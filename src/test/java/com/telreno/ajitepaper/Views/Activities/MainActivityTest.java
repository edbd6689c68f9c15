/*
 * Robolectric tests of the edition list screen, run against the stub server that the base class
 * starts. Each test builds MainActivity and idles the main looper until rows or a toast appear. It
 * then checks the rows, the shown date, the reply stored in UserPrefs, or the activity a tap
 * starts. Failures come from pointing the base URL at an unserved path, restarting the server on a
 * data dir with no editions, or stopping the server.
 */
package com.telreno.ajitepaper.Views.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.telreno.ajitepaper.AppTestBase;
import com.telreno.ajitepaper.R;
import com.telreno.ajitepaper.RestApi.ApiClient;
import com.telreno.ajitepaper.Storage.UserPrefs;
import com.telreno.ajitepaper.stubserver.EditionServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;

public class MainActivityTest extends AppTestBase {

    /**
     * Returns null while the row isn't laid out, so idleUntil can poll it without failing. The
     * row's itemView is itself the TextView.
     */
    private static String row(MainActivity main, int position) {
        RecyclerView list = main.findViewById(R.id.recyclerEdition);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : ((TextView) holder.itemView).getText().toString();
    }

    private static String shownDate(MainActivity main) {
        return ((TextView) main.findViewById(R.id.tvDate)).getText().toString();
    }

    /**
     * Opens the picker, checks that no future day can be chosen, sets the day and confirms.
     * DatePickerDialog months are zero-based, so the month argument is one less than the month
     * shown.
     */
    private static void pickDate(MainActivity main, int year, int month, int day) throws InterruptedException {
        main.findViewById(R.id.btnCalender).performClick();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.getDatePicker().getMaxDate() <= System.currentTimeMillis());
        dialog.updateDate(year, month, day);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Waits for Ludhiana, the one edition the stub lists for the day every caller picks, so
        // this helper only fits that day.
        idleUntil(() -> "Ludhiana".equals(row(main, 0)));
    }

    @Test
    public void startListsLatestEditionsAndCachesTheReply() throws Exception {
        MainActivity main = startMain();
        assertEquals(2, ((RecyclerView) main.findViewById(R.id.recyclerEdition)).getAdapter().getItemCount());
        assertEquals("Jalandhar", row(main, 0));
        assertEquals("Amritsar", row(main, 1));
        // The shown date comes from the reply and is formatted day-month-year with dashes.
        assertEquals("17-12-2026", shownDate(main));
        // The whole reply is stored, which is what the offline test later relies on.
        assertEquals("Amritsar", new UserPrefs(main).getNewsResponse().getEditions().get(1).getEditionName());
    }

    @Test
    public void replyWithNoEditionsShowsServerError() throws Exception {
        // The running server is replaced by one on a data dir with no editions, so the server
        // answers but lists nothing.
        server.stop();
        server = new EditionServer(new File("target/no-editions"), 0);
        System.setProperty(ApiClient.BASE_URL_PROPERTY, server.baseUrl());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idleUntil(() -> "Server Error Please Wait".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, ((RecyclerView) main.findViewById(R.id.recyclerEdition)).getAdapter().getItemCount());
    }

    @Test
    public void errorStatusOrUnreachableServerStopsTheSpinner() throws Exception {
        // A base URL under a path the stub doesn't serve gives an error reply instead of editions.
        System.setProperty(ApiClient.BASE_URL_PROPERTY, server.baseUrl() + "missing/");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        SwipeRefreshLayout refreshLayout = main.findViewById(R.id.refreshLayout);
        idleUntil(() -> "Server Error Please Wait".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(refreshLayout.isRefreshing());
        server.stop();
        // SwipeRefreshLayout has no public way to fire its listener, so the registered one is read
        // by reflection and called as a pull would call it.
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(refreshLayout, "mListener").onRefresh();
        assertTrue(refreshLayout.isRefreshing());
        // The server is stopped, so the call fails, and the spinner must still clear.
        idleUntil(() -> !refreshLayout.isRefreshing());
    }

    @Test
    public void pickedDateListsThatDaysEditions() throws Exception {
        MainActivity main = startMain();
        pickDate(main, 2026, 11, 16);
        assertEquals(1, ((RecyclerView) main.findViewById(R.id.recyclerEdition)).getAdapter().getItemCount());
        assertEquals("16-12-2026", shownDate(main));
    }

    @Test
    public void pullToRefreshReloadsTheShownDate() throws Exception {
        MainActivity main = startMain();
        pickDate(main, 2026, 11, 16);
        // Emptying the rows first proves that the rows seen next come from a new request.
        main.arrayList.clear();
        main.adapterEditions.notifyDataSetChanged();
        SwipeRefreshLayout refreshLayout = main.findViewById(R.id.refreshLayout);
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(refreshLayout, "mListener").onRefresh();
        idleUntil(() -> "Ludhiana".equals(row(main, 0)) && !refreshLayout.isRefreshing());
        // Exactly one row shows that the refresh asked for the picked day, not the latest
        // editions, which number two.
        assertEquals(1, main.arrayList.size());
    }

    @Test
    public void offlineShowsCachedDateAndList() throws Exception {
        MainActivity online = startMain();
        startedBy(((RecyclerView) online.findViewById(R.id.recyclerEdition)).findViewHolderForAdapterPosition(0).itemView);
        ConnectivityManager cm = (ConnectivityManager) online.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is what CheckInternetConnection reads as offline.
        shadowOf(cm).setActiveNetworkInfo(null);
        // The server is also stopped, so the rows can only come from the stored reply.
        server.stop();
        MainActivity offline = Robolectric.buildActivity(MainActivity.class).setup().get();
        idleUntil(() -> "Amritsar".equals(row(offline, 1)));
        assertEquals("Jalandhar", row(offline, 0));
        assertEquals("17-12-2026", shownDate(offline));
    }

    @Test
    public void tappingARowStoresThatEditionAndOpensIt() throws Exception {
        MainActivity main = startMain();
        // Row 1 is tapped, so the stored edition differs from the first row, showing that the
        // tapped row is the one saved.
        Intent started = startedBy(((RecyclerView) main.findViewById(R.id.recyclerEdition)).findViewHolderForAdapterPosition(1).itemView);
        assertEquals(NewsDetailActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("Amritsar", new UserPrefs(main).getedition().getEditionName());
    }
}
