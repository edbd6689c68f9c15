/*
 * Robolectric tests open SettingActivity from the intent that MainActivity's settings view
 * produces, click through its screens and check which fragment fills R.id.flContainer after each
 * step. open() builds the activity from that intent. shown() drains the main looper before looking
 * up the fragment, so each check sees the screen after queued fragment transactions have run. The
 * tests cover back navigation, recreation, clearing cached pages and the help text.
 */
package com.telreno.ajitepaper.Views.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.text.format.Formatter;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.telreno.ajitepaper.AppTestBase;
import com.telreno.ajitepaper.R;
import com.telreno.ajitepaper.Views.Fragments.HelpFragment;
import com.telreno.ajitepaper.Views.Fragments.ManageSpaceFragment;
import com.telreno.ajitepaper.Views.Fragments.SettingFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;

public class SettingActivityTest extends AppTestBase {

    /** SettingActivity as MainActivity's settings button starts it. */
    private static ActivityController<SettingActivity> open() throws Exception {
        Intent intent = startedBy(startMain().findViewById(R.id.tvSetting));
        // Fails the tests early if the settings view starts some other activity.
        assertEquals(SettingActivity.class.getName(), intent.getComponent().getClassName());
        // setup() takes the activity through create, start and resume, so its first fragment can
        // be attached.
        return Robolectric.buildActivity(SettingActivity.class, intent).setup();
    }

    private static Fragment shown(SettingActivity settings) {
        // Without idling, findFragmentById could still return the fragment from before the last
        // click.
        shadowOf(Looper.getMainLooper()).idle();
        return settings.getSupportFragmentManager().findFragmentById(R.id.flContainer);
    }

    @Test
    public void eachScreenOpensAndBackStepsBackThenFinishes() throws Exception {
        SettingActivity settings = open().get();
        assertTrue(shown(settings) instanceof SettingFragment);
        settings.findViewById(R.id.tvManageSpace).performClick();
        assertTrue(shown(settings) instanceof ManageSpaceFragment);
        settings.onBackPressed();
        assertTrue(shown(settings) instanceof SettingFragment);
        settings.findViewById(R.id.tvHelp).performClick();
        assertTrue(shown(settings) instanceof HelpFragment);
        // From Help, the ivback view steps back the same way onBackPressed did from ManageSpace.
        // On SettingFragment, a second click finishes the activity.
        settings.findViewById(R.id.ivback).performClick();
        assertTrue(shown(settings) instanceof SettingFragment);
        assertFalse(settings.isFinishing());
        settings.findViewById(R.id.ivback).performClick();
        assertTrue(settings.isFinishing());
    }

    @Test
    public void rotationKeepsOneScreenAndBackStillStepsBack() throws Exception {
        ActivityController<SettingActivity> controller = open();
        controller.get().findViewById(R.id.tvManageSpace).performClick();
        // Lets the ManageSpace transaction complete before recreate(), so the state being saved
        // has ManageSpace showing.
        shown(controller.get());
        SettingActivity settings = controller.recreate().get();
        assertTrue(shown(settings) instanceof ManageSpaceFragment);
        // A second fragment here would mean recreation added a fresh screen on top of the restored
        // one.
        assertEquals(1, settings.getSupportFragmentManager().getFragments().size());
        settings.onBackPressed();
        assertTrue(shown(settings) instanceof SettingFragment);
        settings.onBackPressed();
        assertTrue(settings.isFinishing());
    }

    @Test
    public void manageSpaceShowsAndDeletesTheCachedPages() throws Exception {
        SettingActivity settings = open().get();
        File page = new File(settings.getCacheDir(), "AjitEPAPER_20261217_1_1.pdf");
        // A non-PDF file beside the page, used to check that clearing removes only the cached
        // page.
        File other = new File(settings.getCacheDir(), "other.txt");
        try (FileOutputStream out = new FileOutputStream(page)) {
            out.write(new byte[5000]);
        }
        other.createNewFile();
        settings.findViewById(R.id.tvManageSpace).performClick();
        shown(settings);
        TextView space = settings.findViewById(R.id.tvSpace);
        // The space label shows the 5000-byte page size, formatted by the platform formatter.
        assertEquals(settings.getString(R.string.cached_pages_space, Formatter.formatFileSize(settings, 5000)), space.getText().toString());
        settings.findViewById(R.id.btnClear).performClick();
        assertFalse(page.exists());
        assertTrue(other.exists());
        // After clearing, the label is refreshed to a size of zero.
        assertEquals(settings.getString(R.string.cached_pages_space, Formatter.formatFileSize(settings, 0)), space.getText().toString());
    }

    @Test
    public void helpShowsHowToUseTheApp() throws Exception {
        SettingActivity settings = open().get();
        settings.findViewById(R.id.tvHelp).performClick();
        // Expects the help text to be the first child of the fragment's root view.
        TextView text = (TextView) ((ViewGroup) shown(settings).getView()).getChildAt(0);
        assertEquals(settings.getString(R.string.help_text), text.getText().toString());
    }
}
