/*
 * Shows the saved edition's pages in a swipeable pager, with a horizontal strip of page-number
 * buttons and a header giving the edition name and page position. It also shows an interstitial ad
 * on every third page selected, and shares a screenshot of the page area. onCreate runs
 * initMembers, setListeners and setAdapters in that order, and each step relies on state the one
 * before it created. The edition is read from UserPrefs each time it is needed instead of being
 * held in a field. The refresh dialog deletes cached PDF files for one page or for the whole
 * edition, then starts MainActivity with a toast saying what is being reloaded.
 */
package com.telreno.ajitepaper.Views.Activities;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Html;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;
import androidx.loader.content.CursorLoader;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.ViewPager;

import com.blogspot.atifsoftwares.animatoolib.Animatoo;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.telreno.ajitepaper.R;
import com.telreno.ajitepaper.RestApi.Models.Edition;
import com.telreno.ajitepaper.RestApi.Models.Pages;
import com.telreno.ajitepaper.Storage.UserPrefs;
import com.telreno.ajitepaper.Views.Adapter.AdapterPages;
import com.telreno.ajitepaper.Views.Adapter.ViewPagerAdapter;
import com.telreno.ajitepaper.Views.CallBacks.AdapterListener;
import com.telreno.ajitepaper.databinding.ActivityNewsDetailBinding;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Objects;
import java.util.Random;

public class NewsDetailActivity extends AppCompatActivity implements AdapterListener.PageNumberListener {
    /**
     * Passed with the storage permission request and matched again in onRequestPermissionsResult.
     */
    private static final int PERMISSION_REQUEST_CODE = 1;
    ActivityNewsDetailBinding binding;
    AdapterPages adapterPages;
    UserPrefs userPrefs;
    /**
     * Filled once in initMembers from the edition's pages and handed to the pager adapter.
     */
    private ArrayList<Pages> pagesArrayList;
    /**
     * Holds zero-based indexes, one per page; for example, 12 pages give 0 to 11. This is the data
     * set of the page-number strip.
     */
    private ArrayList<Integer> arrayListPageNo;
    /**
     * Created in initMembers and loaded again each time it closes, so a later third page can show
     * a fresh ad.
     */
    private InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_news_detail);
        getSupportActionBar().hide();
        // Must run first, because it fills both lists and creates mInterstitialAd, which
        // setListeners and setAdapters dereference.
        initMembers();
        setListeners();
        setAdapters();
        setupViews();
    }

    private void initMembers() {
        MobileAds.initialize(NewsDetailActivity.this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        userPrefs = new UserPrefs(this);
        pagesArrayList = new ArrayList<>();
        MobileAds.initialize(NewsDetailActivity.this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        //This is for display the ads.
        mInterstitialAd = new InterstitialAd(NewsDetailActivity.this);
        Random r = new Random();
        // nextInt(9) + 1 gives 1 to 9, and only 3, 6 and 9 pass the test below, so the first unit
        // is chosen about one time in three.
        int value = r.nextInt(9) + 1;
        if (value % 3 == 0) {
            mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        } else {
            mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/1111111111");
        }
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);

        // Copies the page references into this activity's own list; the pager and the strip both
        // depend on it.
        pagesArrayList.addAll(userPrefs.getedition().getPages());
        arrayListPageNo = new ArrayList<>();
        for (int i = 0; i < pagesArrayList.size(); i++) {
            arrayListPageNo.add(i);
        }
        Log.e("Pages", pagesArrayList.toString());
        // Starts the header at page 1, matching pager item 0.
        setCurrentpage(1);

        // Runtime permission requests exist only from API 23; below that, the grant comes at
        // install.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!checkPermission()) {
                requestPermission();
            }
        }
    }

    private void setListeners() {
        binding.btnrefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showRefreshDialog();
            }
        });
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdClicked() {
            }

            @Override
            public void onAdLeftApplication() {
            }

            @Override
            public void onAdClosed() {
                // Code to be executed when the interstitial ad is closed.
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
            }
        });
        binding.ivback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        binding.btnshare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The date strip is made visible before capture so its edition and date text land
                // in the bitmap. Both capture paths hide it again afterwards.
                binding.datell.setVisibility(View.VISIBLE);
                // Above API 28, the image is saved through MediaStore; on older versions it is
                // written as a plain file to external storage.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                    takeScreenshotUri();
                } else {
                    takeScreen();
                }
            }
        });
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                Log.i("Ajit", "Show Ads Called");
                // Keeps the strip's highlighted button on the pager position. setCurrentpage takes
                // a one-based number, and showAds takes the zero-based position.
                adapterPages.setEnablePosition(position);
                setCurrentpage(position + 1);
                showAds(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void takeScreenshotUri() {
        OutputStream outputStream;
        Uri imageUri = null;
        Bitmap bitmap;
        try {
            // The bitmap takes its size from the first child of llview, while the whole of llview
            // is drawn into it. Height is passed before width, as getBitmapFromView expects.
            bitmap = getBitmapFromView(binding.llview,
                    binding.llview.getChildAt(0).getHeight(),
                    binding.llview.getChildAt(0).getWidth());
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                ContentResolver resolver = getContentResolver();
                ContentValues contentValues = new ContentValues();
                // The millisecond suffix gives each saved screenshot its own display name.
                contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, "ajit" + System.currentTimeMillis());
                contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
                contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS);

                // Inserting a row in the Downloads collection returns the content URI that the
                // image bytes are then written to and that is shared.
                imageUri = resolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, contentValues);

                outputStream = resolver.openOutputStream(Objects.requireNonNull(imageUri));
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                Objects.requireNonNull(outputStream).close();
            }
        } catch (IOException e) {
            // On a write failure, the strip is hidden and nothing is shared.
            Toast.makeText(this, "Could not save the screenshot.", Toast.LENGTH_SHORT).show();
            binding.datell.setVisibility(View.INVISIBLE);
            return;
        }
        Log.i("Ajit", "Calling takeScreenshotUri");
        shareitUri(imageUri);
        binding.datell.setVisibility(View.INVISIBLE);
    }

    private void setAdapters() {
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        // Starts with position 0 enabled and passes this activity as the PageNumberListener, so
        // taps on the strip arrive at onPageNumberClick.
        adapterPages = new AdapterPages(this, arrayListPageNo, 0, this);
        binding.recyclerPages.setLayoutManager(manager);
        binding.recyclerPages.setAdapter(adapterPages);
        adapterPages.notifyDataSetChanged();

        ViewPagerAdapter adapter = new ViewPagerAdapter(this, pagesArrayList);
        // Keeps one page on each side of the current one built.
        binding.viewPager.setOffscreenPageLimit(1);
        binding.viewPager.onSaveInstanceState();
        binding.viewPager.setAdapter(adapter);
        // Binds the indicator after the adapter is set, so it sees the pager's page count.
        binding.indicator.setViewPager(binding.viewPager);
    }

    private void setupViews() {
    }

    private void loadcontent() {
    }

    @Override
    public void onPageNumberClick(final int pageNo) {
        // Changing the item also fires onPageSelected, which moves the strip highlight and may
        // show an ad.
        binding.viewPager.setCurrentItem(pageNo);
        setCurrentpage(pageNo + 1);
    }

    private void setCurrentpage(int currentpage) {
        // Throws NumberFormatException if the edition's page count is not a plain integer.
        int noOfrealPage = Integer.parseInt(userPrefs.getedition().getNoOfPages());
        // Index 0 is a blank filler, so supplement number n reads romans[n]; the table covers
        // supplements 1 to 10.
        String[] romans = {" ", "i", "ii", "iii", "iv", "v", "vi", "vii", "viii", "ix", "x"};
        String ptxt = String.valueOf(currentpage);
        // Pages past the real page count are supplements, numbered in roman numerals.
        if (currentpage > noOfrealPage) {
            // For example, with 12 real pages, page 14 gives supplement 2, shown as "ii", and the
            // header reads "Name(ii/12)".
            int supplementNo = currentpage - noOfrealPage;
            ptxt = romans[supplementNo];
        }
        binding.tvcityName.setText(userPrefs.getedition().getEditionName() + "(" + ptxt + "/" + userPrefs.getedition().getNoOfPages() + ")");
        String date = userPrefs.getedition().getPublishDt();
        // Copies the header text just set, so the screenshot strip repeats it under the date line.
        String data = "  " + binding.tvcityName.getText().toString();
        // Sets the screenshot strip to a fixed label with the publish date, followed by the header
        // on a new line.
        binding.tvDatescreenshot.setText("  " + "\u0a05\u0a1c\u0a40\u0a24 - \u0a2a\u0a70\u0a1c\u0a3e\u0a2c \u0a26\u0a40 \u0a06\u0a35\u0a3e\u0a5b : " + date + "\n" + data);
    }

    private void showAds(int lastPosition) {
        Log.i("Ajit", "Show Ads Called");
        // Fires at zero-based positions 2, 5, 8 and so on, which are pages 3, 6 and 9. If the ad
        // has not loaded yet, nothing is shown and no retry is made here.
        if ((lastPosition + 1) % 3 == 0) {
            Log.i("Ajit", "The interstitial will be shown at position " + lastPosition);
            if (mInterstitialAd.isLoaded()) {
                mInterstitialAd.show();
            } else {
                Log.i("Ajit", "The interstitial wasn't loaded yet.");
            }
        }
    }

    /**
     * Forces the view to measure at exactly the screen's width and height and lays it out at the
     * origin, which changes the view's own layout. It then draws the view into a new ARGB bitmap
     * of that size.
     */
    public static Bitmap loadBitmapFromView(Context context, View v) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        v.measure(View.MeasureSpec.makeMeasureSpec(displayMetrics.widthPixels, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(displayMetrics.heightPixels, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
        Bitmap bitmap = Bitmap.createBitmap(v.getMeasuredWidth(), v.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bitmap);
        v.draw(c);
        return bitmap;
    }

    private Bitmap getBitmapFromView(View view, int totalHeight, int totalWidth) {
        // Bitmap.createBitmap throws IllegalArgumentException if either size is zero, for example
        // before the child has been laid out.
        Bitmap returnedBitmap = Bitmap.createBitmap(totalWidth,
                totalHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(returnedBitmap);
        Drawable bgDrawable = view.getBackground();
        // The background is painted first, or plain white if there is none, so the JPEG has no
        // transparent areas; the view is drawn on top.
        if (bgDrawable != null)
            bgDrawable.draw(canvas);
        else
            canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        return returnedBitmap;
    }

    /**
     * Writes to the root of external storage, which on these API levels needs the
     * WRITE_EXTERNAL_STORAGE grant requested in initMembers. If writing fails the stack trace is
     * printed, a toast tells of it and nothing is shared.
     */
    public void takeScreen() {
        Bitmap whole_bitmap = getBitmapFromView(binding.llview, binding.llview.getChildAt(0).getHeight(),
                binding.llview.getChildAt(0).getWidth());
        // The name uses the current time in milliseconds, so repeated shares write separate files
        // instead of overwriting one.
        String mPath = Environment.getExternalStorageDirectory() + File.separator + "screen_"
                + System.currentTimeMillis() + ".jpeg";
        File imageFile = new File(mPath);

        OutputStream fout = null;
        // Becomes true only once compress and flush have both succeeded, and a failing close sets
        // it back to false.
        boolean written = false;
        try {
            fout = new FileOutputStream(imageFile);
            whole_bitmap.compress(Bitmap.CompressFormat.JPEG,
                    90, fout);
            fout.flush();
            written = true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (fout != null) {
                    fout.close();
                }
            } catch (IOException e) {
                written = false;
                e.printStackTrace();
            }
        }
        if (written)
            shareit(imageFile);
        else
            Toast.makeText(this, "Could not save the screenshot.", Toast.LENGTH_SHORT).show();
        binding.datell.setVisibility(View.INVISIBLE);
    }

    /**
     * Runs the CursorLoader query synchronously on the calling thread and returns the DATA column
     * of the first row.
     */
    private String getRealPathFromURI(Uri contentUri) {
        String[] proj = {MediaStore.Images.Media.DATA};
        CursorLoader loader = new CursorLoader(NewsDetailActivity.this, contentUri, proj, null, null, null);
        Cursor cursor = loader.loadInBackground();
        int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        cursor.moveToFirst();
        String result = cursor.getString(column_index);
        cursor.close();
        return result;
    }

    /**
     * Sends the image stream through a chooser, with the edition name as the subject and a fixed
     * message as the text.
     */
    private void shareitUri(Uri uri) {
        final Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        String shareBodyText = "*\u0a05\u0a1c\u0a40\u0a24 - \u0a2a\u0a70\u0a1c\u0a3e\u0a2c \u0a26\u0a40 \u0a06\u0a35\u0a3e\u0a5b* \n\u0a06\u0a2a\u0a23\u0a47 \u0a2e\u0a4b\u0a2c\u0a3e\u0a08\u0a32 \u0a26\u0a47 \u0a2a\u0a32\u0a47-\u0a38\u0a1f\u0a4b\u0a30 \u0a1c\u0a3e\u0a02 \u0a10\u0a2a \u0a38\u0a1f\u0a4b\u0a30 \u0a24\u0a4b\u0a02 \u0a05\u0a1c\u0a40\u0a24 \u0a08-\u0a2a\u0a47\u0a2a\u0a30 ( Ajit ePaper ) \u0a10\u0a2a \u0a21\u0a3e\u0a0a\u0a28\u0a32\u0a4b\u0a21 \u0a15\u0a30\u0a4b \u0a05\u0a24\u0a47 \u0a05\u0a1c\u0a40\u0a24 \u0a05\u0a59\u0a2c\u0a3e\u0a30 \u0a26\u0a47 \u0a21\u0a3f\u0a1c\u0a40\u0a1f\u0a32 \u0a10\u0a21\u0a40\u0a36\u0a28 \u0a26\u0a3e \u0a06\u0a28\u0a70\u0a26 \u0a2e\u0a3e\u0a23\u0a4b \u0964 ";
        intent.putExtra(Intent.EXTRA_SUBJECT, userPrefs.getedition().getEditionName());
        intent.putExtra(Intent.EXTRA_TEXT, shareBodyText);
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        Log.i("Ajit", "Calling shareitUri");
        startActivity(Intent.createChooser(intent, "Share via"));
    }

    private void shareit(File imageFile) {
        Log.i("Ajit", "Calling shareit");
        // The authority must match a FileProvider declared for the app, or getUriForFile throws
        // IllegalArgumentException. A content URI is used because plain file URIs cannot be passed
        // to other apps from API 24 on.
        Uri contentUri = FileProvider.getUriForFile(
                this, "com.telreno.ajitepaper.provider", imageFile);
        final Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        String shareBodyText = "*\u0a05\u0a1c\u0a40\u0a24 - \u0a2a\u0a70\u0a1c\u0a3e\u0a2c \u0a26\u0a40 \u0a06\u0a35\u0a3e\u0a5b* \n\u0a06\u0a2a\u0a23\u0a47 \u0a2e\u0a4b\u0a2c\u0a3e\u0a08\u0a32 \u0a26\u0a47 \u0a2a\u0a32\u0a47-\u0a38\u0a1f\u0a4b\u0a30 \u0a1c\u0a3e\u0a02 \u0a10\u0a2a \u0a38\u0a1f\u0a4b\u0a30 \u0a24\u0a4b\u0a02 \u0a05\u0a1c\u0a40\u0a24 \u0a08-\u0a2a\u0a47\u0a2a\u0a30 ( Ajit ePaper ) \u0a10\u0a2a \u0a21\u0a3e\u0a0a\u0a28\u0a32\u0a4b\u0a21 \u0a15\u0a30\u0a4b \u0a05\u0a24\u0a47 \u0a05\u0a1c\u0a40\u0a24 \u0a05\u0a59\u0a2c\u0a3e\u0a30 \u0a26\u0a47 \u0a21\u0a3f\u0a1c\u0a40\u0a1f\u0a32 \u0a10\u0a21\u0a40\u0a36\u0a28 \u0a26\u0a3e \u0a06\u0a28\u0a70\u0a26 \u0a2e\u0a3e\u0a23\u0a4b \u0964 ";
        intent.putExtra(Intent.EXTRA_SUBJECT, userPrefs.getedition().getEditionName());
        intent.putExtra(Intent.EXTRA_TEXT, shareBodyText);
        intent.putExtra(Intent.EXTRA_STREAM, contentUri);
        startActivity(Intent.createChooser(intent, "Share via"));
    }

    private boolean checkPermission() {
        int result = ContextCompat.checkSelfPermission(this, WRITE_EXTERNAL_STORAGE);
        return result == PackageManager.PERMISSION_GRANTED;
    }

    private void requestPermission() {
        // When a rationale is due, only the toast is shown and no request is made this time.
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, WRITE_EXTERNAL_STORAGE)) {
            Toast.makeText(this, "Write External Storage permission allows us to do store images. Please allow this permission in App Settings.", Toast.LENGTH_LONG).show();
        } else {
            // The request code matches the case in onRequestPermissionsResult.
            ActivityCompat.requestPermissions(this, new String[]{WRITE_EXTERNAL_STORAGE}, PERMISSION_REQUEST_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case PERMISSION_REQUEST_CODE:
                // An empty grantResults array means the request was interrupted. Either outcome is
                // only logged; sharing does not wait on it.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Log.e("value", "Permission Granted, Now you can use local drive .");
                } else {
                    Log.e("value", "Permission Denied, You cannot use local drive .");
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Closes the activity directly.
        finish();
    }

    /**
     * The positive button reloads a single page and the negative button reloads the full edition.
     * Neutral (Cancel) matches no case in the listener, so the dialog simply closes.
     */
    private void showRefreshDialog() {
        DialogInterface.OnClickListener dialogOnClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                switch (which) {
                    case DialogInterface.BUTTON_POSITIVE:
                        // The zero-based pager item doubles as the index into the edition's pages;
                        // the toast adds one to show a page number.
                        int pagePositionThatIsBeing = binding.viewPager.getCurrentItem();
                        deletePageFromEdition(userPrefs.getedition(), pagePositionThatIsBeing);
                        // MainActivity is started without finishing this activity.
                        Intent i = new Intent(NewsDetailActivity.this, MainActivity.class);
                        startActivity(i);
                        Animatoo.animateSlideLeft(NewsDetailActivity.this);
                        Toast.makeText(getApplicationContext(), "Reloading Page " + (pagePositionThatIsBeing + 1), Toast.LENGTH_LONG).show();
                        break;

                    case DialogInterface.BUTTON_NEGATIVE:
                        deleteEdition(userPrefs.getedition());
                        Intent i2 = new Intent(NewsDetailActivity.this, MainActivity.class);
                        startActivity(i2);
                        Animatoo.animateSlideLeft(NewsDetailActivity.this);
                        Toast.makeText(getApplicationContext(), "Reloading full edition from Internet.", Toast.LENGTH_LONG).show();
                        break;
                }
            }
        };

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        String text = "What do you want to reload ?";
        builder.setMessage(text)
                .setPositiveButton(Html.fromHtml("<font color='#cf1b1b'>Single Page</font>"), dialogOnClickListener)
                .setNegativeButton(Html.fromHtml("<font color='#cf1b1b'>Full Edition</font>"), dialogOnClickListener)
                .setNeutralButton(Html.fromHtml("<font color='#cf1b1b'>Cancel</font>"), dialogOnClickListener)
                .show();
    }

    private void deleteEdition(Edition edition) {
        File cacheDir = getCacheDir();
        for (int i = 0; i < edition.getPages().size(); i++) {
            // Cached page files are named from a fixed prefix, the publish date, the category id
            // and the display page number, with a .pdf extension. The delete result is ignored, so
            // missing files are skipped silently.
            String cityPageName = "AjitEPAPER_" + userPrefs.getedition().getPublishDt() + "_" + userPrefs.getedition().getCatId() + "_" + edition.getPages().get(i).getDisplayPageno() + ".pdf";
            File localFile = new File(cacheDir, cityPageName);
            localFile.delete();
        }
    }

    private void deletePageFromEdition(Edition edition, int pageNo) {
        File cacheDir = getCacheDir();
        // Throws IndexOutOfBoundsException if pageNo is outside the edition's pages. The pager is
        // built from those same pages, so its positions line up.
        String cityPageName = "AjitEPAPER_" + userPrefs.getedition().getPublishDt() + "_" + userPrefs.getedition().getCatId() + "_" + edition.getPages().get(pageNo).getDisplayPageno() + ".pdf";
        File localFile = new File(cacheDir, cityPageName);
        if (localFile.delete()) {
            Log.i("Ajit", "Deleted " + cityPageName);
        } else {
            Log.i("Ajit", "Could not delete " + cityPageName);
        }
    }
}
