/*
 * Backs a ViewPager with one image per page of the edition read from UserPrefs when the adapter is
 * built. instantiateItem attaches the page view at once. A background thread then downloads the
 * page PDF into the cache dir if it is absent, renders it to a Bitmap with PDFBox, and posts the
 * bitmap to the main thread. The cache file name must match the name that the delete and
 * space-clearing code looks for. A failed fetch or render is only logged.
 */
package com.telreno.ajitepaper.Views.Adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.telreno.ajitepaper.R;
import com.telreno.ajitepaper.RestApi.Models.Edition;
import com.telreno.ajitepaper.RestApi.Models.Pages;
import com.telreno.ajitepaper.Storage.UserPrefs;
import com.tom_roush.pdfbox.android.PDFBoxResourceLoader;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.rendering.PDFRenderer;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okio.BufferedSink;
import okio.Okio;

/**
 * One view per page of the edition stored in UserPrefs. A page's PDF is fetched from the
 * edition's baseURL + pageURL into the cache dir, reused when already there, and its first page is
 * drawn into the page's ImageView. A page that can't be fetched stays empty.
 */
public class ViewPagerAdapter extends PagerAdapter {

    private final Context context;
    private final ArrayList<Pages> pages;
    private final Edition edition;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final OkHttpClient client = new OkHttpClient();

    public ViewPagerAdapter(Context context, ArrayList<Pages> pages) {
        this.context = context;
        this.pages = pages;
        // Read once, so an edition stored in UserPrefs later is not seen by this adapter.
        this.edition = new UserPrefs(context).getedition();
        // PDFBox on Android needs its resource loader set up before any document is loaded on the
        // worker threads.
        PDFBoxResourceLoader.init(context.getApplicationContext());
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the page view itself as the key, so identity is the match.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_page, container, false);
        final ImageView ivPage = view.findViewById(R.id.ivPage);
        // Added before the load starts, so the pager has its page at once and the bitmap fills in
        // later.
        container.addView(view);
        final Pages page = pages.get(position);
        // The same name that NewsDetailActivity.deleteEdition and deletePageFromEdition build.
        final File file = new File(context.getCacheDir(), "AjitEPAPER_" + edition.getPublishDt() + "_"
                + edition.getCatId() + "_" + page.getDisplayPageno() + ".pdf");
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // An existing file is taken as complete, because download only ever renames a
                    // finished .part file into place.
                    if (!file.exists()) {
                        download(edition.getBaseURL() + page.getPageURL(), file);
                    }
                    final Bitmap bitmap;
                    try (PDDocument document = PDDocument.load(file)) {
                        // Only page index 0 is drawn. The document is closed by the try block
                        // before the bitmap is handed over.
                        bitmap = new PDFRenderer(document).renderImage(0);
                    }
                    // Views may only be touched on the main thread, so the bitmap goes through the
                    // main-looper handler.
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            ivPage.setImageBitmap(bitmap);
                        }
                    });
                } catch (IOException e) {
                    // No file is stored on failure, so the download is tried again the next time
                    // the pager builds this page's view.
                    Log.e("Ajit", "Page " + page.getDisplayPageno() + " not loaded", e);
                }
            }
        }).start();
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    /**
     * Writes to a temporary file first, so that a broken download is never taken for a cached page.
     */
    private void download(String url, File file) throws IOException {
        // Okio opens the sink without appending, so a .part left by an earlier failure is
        // overwritten.
        File part = new File(file.getPath() + ".part");
        try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
            // A non-2xx reply, such as a 404 for a missing page, ends the call before anything is
            // written.
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code() + " for " + url);
            }
            try (BufferedSink sink = Okio.buffer(Okio.sink(part))) {
                sink.writeAll(response.body().source());
            }
        }
        // The rename is the commit point. If it fails, only the .part remains and the page stays
        // uncached.
        if (!part.renameTo(file)) {
            throw new IOException("Could not store " + file);
        }
    }
}
