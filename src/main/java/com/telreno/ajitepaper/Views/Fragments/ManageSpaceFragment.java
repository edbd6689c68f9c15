/*
 * Shows how much cache space the stored page PDFs take and clears them on request. The total and
 * the clear button both use the same filename filter, so only files named like the pages
 * ViewPagerAdapter saves are counted or removed. After a clear, the total is recomputed from what
 * is left.
 */
package com.telreno.ajitepaper.Views.Fragments;

import android.os.Bundle;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.telreno.ajitepaper.R;
import com.telreno.ajitepaper.Views.CallBacks.FragmentInteraction;

import java.io.File;
import java.io.FilenameFilter;

/**
 * Shows the space that the cached page PDFs take and deletes them on request.
 */
public class ManageSpaceFragment extends Fragment implements FragmentInteraction {

    public static final String TAG = "ManageSpaceFragment";
    /**
     * Set in onCreateView. showSpace depends on it, so it runs only once the view exists.
     */
    private TextView tvSpace;

    public static ManageSpaceFragment newInstance(String param1, String param2) {
        return new ManageSpaceFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_manage_space, container, false);
        tvSpace = view.findViewById(R.id.tvSpace);
        view.findViewById(R.id.btnClear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (File file : cachedPages()) {
                    // A file that could not be removed stays in place and is counted again by the
                    // redraw below.
                    file.delete();
                }
                showSpace();
            }
        });
        showSpace();
        return view;
    }

    /**
     * The page PDFs that ViewPagerAdapter stores in the cache dir.
     */
    private File[] cachedPages() {
        File[] files = requireContext().getCacheDir().listFiles(new FilenameFilter() {
            @Override
            public boolean accept(File dir, String name) {
                // Matches only finished page files. A leftover download ends in .part, so it is
                // neither counted nor deleted.
                return name.startsWith("AjitEPAPER_") && name.endsWith(".pdf");
            }
        });
        // listFiles gives null when the directory can't be read. That case is treated as no pages,
        // so the total shows 0 and the clear does nothing.
        return files == null ? new File[0] : files;
    }

    private void showSpace() {
        long bytes = 0;
        for (File file : cachedPages()) {
            // Summed as a long, so many large pages don't overflow the total.
            bytes += file.length();
        }
        tvSpace.setText(getString(R.string.cached_pages_space, Formatter.formatFileSize(requireContext(), bytes)));
    }

    @Override
    public void goBack() {
        getParentFragmentManager().popBackStack();
    }
}
