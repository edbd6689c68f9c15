/*
 * Robolectric tests of the edition detail screen, each reached as a user would: list the editions,
 * tap the first row, then build NewsDetailActivity from the started intent. They cover page PDFs
 * fetched into the cache and reused from it, a page missing on the server, the page strip moving
 * the pager and title, the reload dialog's delete choices, sharing and screenshots, the
 * interstitial request and the storage permission.
 */
package com.telreno.ajitepaper.Views.Activities;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.telreno.ajitepaper.AppTestBase;
import com.telreno.ajitepaper.R;
import com.telreno.ajitepaper.RestApi.Models.Edition;
import com.telreno.ajitepaper.Storage.UserPrefs;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/**
 * Native graphics mode lets PDF pages render into real bitmaps, so the image views get drawables.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NewsDetailActivityTest extends AppTestBase {

    /** Taps the first edition, Jalandhar of 17-12-2026 (pages 1-3 and one supplement), and opens it. */
    private static NewsDetailActivity open(boolean pageOneMissing) throws Exception {
        MainActivity main = startMain();
        Intent intent = startedBy(((RecyclerView) main.findViewById(R.id.recyclerEdition)).findViewHolderForAdapterPosition(0).itemView);
        // Page one is pointed at a path the stub lacks and stored again before the activity is
        // built. The adapter reads the stored edition, so that one fetch fails.
        if (pageOneMissing) {
            UserPrefs prefs = new UserPrefs(main);
            Edition edition = prefs.getedition();
            edition.getPages().get(0).setPageURL("pages/missing.pdf");
            prefs.setEdition(edition);
        }
        return Robolectric.buildActivity(NewsDetailActivity.class, intent).setup().get();
    }

    private static File cached(NewsDetailActivity detail, int page) {
        // Built like the name ViewPagerAdapter gives a page: the publish date, category 1 and the
        // display page number.
        return new File(detail.getCacheDir(), "AjitEPAPER_20261217_1_" + page + ".pdf");
    }

    /**
     * Only pager children holding a drawable count. With the default offscreen limit of one, the
     * pager at item 0 builds two pages, which is why the tests wait for 2.
     */
    private static int pagesShown(NewsDetailActivity detail) {
        ViewPager pager = detail.findViewById(R.id.viewPager);
        int shown = 0;
        for (int i = 0; i < pager.getChildCount(); i++) {
            shown += ((ImageView) pager.getChildAt(i)).getDrawable() != null ? 1 : 0;
        }
        return shown;
    }

    private static Intent sharedIntent() {
        // The share goes out wrapped in a chooser; the actual send intent is its EXTRA_INTENT.
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Jalandhar", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).length() > 0);
        return send;
    }

    @Test
    public void pagesAreFetchedIntoTheCacheShownAndReused() throws Exception {
        NewsDetailActivity detail = open(false);
        // Pages 1 and 2 are the ones the pager builds at the start, so only their files are
        // expected.
        idleUntil(() -> pagesShown(detail) == 2);
        assertTrue(cached(detail, 1).isFile() && cached(detail, 2).isFile());
        // Four indicator dots: three numbered pages plus the supplement.
        assertEquals(4, ((ViewGroup) detail.findViewById(R.id.indicator)).getChildCount());
        // With the server gone, the new screen below can show the pages only from the cached
        // files.
        server.stop();
        // Built without an intent, so the edition comes only from UserPrefs.
        NewsDetailActivity again = Robolectric.buildActivity(NewsDetailActivity.class).setup().get();
        idleUntil(() -> pagesShown(again) == 2);
    }

    @Test
    public void pageMissingOnTheServerStaysEmpty() throws Exception {
        NewsDetailActivity detail = open(true);
        // Page two still caches and shows, so one failed page doesn't stop the others.
        idleUntil(() -> cached(detail, 2).isFile() && pagesShown(detail) == 1);
        // No file is left for page one, so a later open retries the download.
        assertFalse(cached(detail, 1).exists());
    }

    @Test
    public void pageStripMovesThePagerAndTitleFollows() throws Exception {
        NewsDetailActivity detail = open(false);
        TextView title = detail.findViewById(R.id.tvcityName);
        // The title is the edition name with the page number over the count of numbered pages, so
        // the first page reads 1/3.
        assertEquals("Jalandhar(1/3)", title.getText().toString());
        RecyclerView strip = detail.findViewById(R.id.recyclerPages);
        assertEquals(4, strip.getAdapter().getItemCount());
        // Strip position 2 is the third page.
        strip.findViewHolderForAdapterPosition(2).itemView.performClick();
        ViewPager pager = detail.findViewById(R.id.viewPager);
        // Waits until the pager moves and the strip has relaid out, so the selection read below
        // comes from the rebind.
        idleUntil(() -> pager.getCurrentItem() == 2 && !strip.isLayoutRequested());
        assertTrue(strip.findViewHolderForAdapterPosition(2).itemView.isSelected());
        assertEquals("3", ((TextView) strip.findViewHolderForAdapterPosition(2).itemView).getText().toString());
        assertFalse(strip.findViewHolderForAdapterPosition(0).itemView.isSelected());
        assertEquals("Jalandhar(3/3)", title.getText().toString());
        strip.findViewHolderForAdapterPosition(3).itemView.performClick();
        // The supplement shows as i. The title changes at once, with no idling between the click
        // and the check.
        assertEquals("Jalandhar(i/3)", title.getText().toString());
        String dateStrip = ((TextView) detail.findViewById(R.id.tvDatescreenshot)).getText().toString();
        // The date strip carries the publish date followed by the current title.
        assertTrue(dateStrip.contains("20261217") && dateStrip.endsWith("Jalandhar(i/3)"));
    }

    @Test
    public void reloadDialogDeletesTheCurrentPageOrTheWholeEdition() throws Exception {
        NewsDetailActivity detail = open(false);
        idleUntil(() -> pagesShown(detail) == 2);
        // Cleared so that any started activity found later can only come from the dialog.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        detail.findViewById(R.id.btnrefresh).performClick();
        // The neutral button cancels: nothing starts and both cached pages remain.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertTrue(cached(detail, 1).exists() && cached(detail, 2).exists());

        ((ViewPager) detail.findViewById(R.id.viewPager)).setCurrentItem(1);
        // The pager is moved to the second page first, since the positive button acts on the
        // current page.
        detail.findViewById(R.id.btnrefresh).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Deleting a page returns to MainActivity, and the toast names that page one-based.
        assertEquals(MainActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        assertEquals("Reloading Page 2", ShadowToast.getTextOfLatestToast());
        assertTrue(cached(detail, 1).exists());
        assertFalse(cached(detail, 2).exists());

        detail.findViewById(R.id.btnrefresh).performClick();
        // The negative button drops every cached page of the edition, so page one goes too.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MainActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        assertFalse(cached(detail, 1).exists());
    }

    @Test
    public void shareSendsThePageImageThroughMediaStore() throws Exception {
        NewsDetailActivity detail = open(false);
        detail.findViewById(R.id.btnshare).performClick();
        // The stream extra carries the image Uri handed out for sharing.
        assertNotNull(sharedIntent().getParcelableExtra(Intent.EXTRA_STREAM));
        // After sharing, the date strip is left invisible.
        assertEquals(View.INVISIBLE, detail.findViewById(R.id.datell).getVisibility());
    }

    @Test
    public void takeScreenWritesAJpegSharedThroughTheFileProvider() throws Exception {
        NewsDetailActivity detail = open(false);
        detail.takeScreen();
        Uri uri = sharedIntent().getParcelableExtra(Intent.EXTRA_STREAM);
        // The Uri's authority is the app's FileProvider. Its last segment names the file in
        // external storage.
        assertEquals("com.telreno.ajitepaper.provider", uri.getAuthority());
        File jpeg = new File(Environment.getExternalStorageDirectory(), uri.getLastPathSegment());
        assertTrue(jpeg.getName().startsWith("screen_") && jpeg.length() > 0);
    }

    @Test
    public void takeScreenSharesNothingWhenTheFileCannotBeWritten() throws Exception {
        NewsDetailActivity detail = open(false);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // External storage is pointed at a directory that doesn't exist, so writing the JPEG
        // fails.
        ShadowEnvironment.setExternalStorageDirectory(new File(detail.getCacheDir(), "unmounted").toPath());
        detail.takeScreen();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals("Could not save the screenshot.", ShadowToast.getTextOfLatestToast());
        // The date strip is hidden even when the save fails.
        assertEquals(View.INVISIBLE, detail.findViewById(R.id.datell).getVisibility());
    }

    @Test
    public void interstitialIsAskedForOnEveryThirdPage() throws Exception {
        NewsDetailActivity detail = open(false);
        ViewPager pager = detail.findViewById(R.id.viewPager);
        pager.setCurrentItem(1);
        // After one page turn, nothing has asked for the interstitial yet.
        assertFalse(ShadowLog.getLogsForTag("Ajit").stream().anyMatch(log -> log.msg.contains("wasn't loaded")));
        pager.setCurrentItem(2);
        // Reaching position 2, the third page, makes the request. None is loaded in tests, so the
        // not-loaded message is logged.
        assertTrue(ShadowLog.getLogsForTag("Ajit").stream().anyMatch(log -> log.msg.equals("The interstitial wasn't loaded yet.")));
    }

    @Test
    public void storagePermissionIsAskedForAndTheAnswerLogged() throws Exception {
        NewsDetailActivity detail = open(false);
        ShadowActivity.PermissionsRequest request = shadowOf(detail).getLastRequestedPermission();
        // Opening the screen asks for write access to external storage.
        assertArrayEquals(new String[]{WRITE_EXTERNAL_STORAGE}, request.requestedPermissions);
        // A granted answer is fed back directly, which makes the activity write its log line.
        detail.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        assertTrue(ShadowLog.getLogsForTag("value").stream().anyMatch(log -> log.msg.startsWith("Permission Granted")));
    }

    @Test
    public void backArrowClosesTheScreen() throws Exception {
        NewsDetailActivity detail = open(false);
        detail.findViewById(R.id.ivback).performClick();
        // The back arrow finishes the activity rather than starting another one.
        assertTrue(detail.isFinishing());
    }
}
