/*
 * Home screen that lists the editions for one publish date, fetched through Retrofit when a
 * network is available and taken from the last cached reply otherwise. onCreate must set up
 * members, listeners and the adapter before loadcontent, because the network callback and the
 * offline path fill arrayList and notify adapterEditions. The caldate field decides which request
 * is sent: empty asks for the latest editions, and a yyyyMMdd value asks for that date; a reply
 * with editions and the date picker both set it. Swipe-to-refresh reruns the same load, and
 * tapping an edition saves it in UserPrefs before opening its detail screen.
 */
package com.telreno.ajitepaper.Views.Activities;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.blogspot.atifsoftwares.animatoolib.Animatoo;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.messaging.FirebaseMessaging;
import com.telreno.ajitepaper.R;
import com.telreno.ajitepaper.RestApi.ApiClient;
import com.telreno.ajitepaper.RestApi.ApiInterface;
import com.telreno.ajitepaper.RestApi.Models.Edition;
import com.telreno.ajitepaper.RestApi.Models.NewsResponse;
import com.telreno.ajitepaper.Storage.UserPrefs;
import com.telreno.ajitepaper.Utils.CheckInternetConnection;
import com.telreno.ajitepaper.Utils.Extras;
import com.telreno.ajitepaper.Views.Adapter.AdapterEditions;
import com.telreno.ajitepaper.Views.CallBacks.AdapterListener;
import com.telreno.ajitepaper.Views.Fragments.SettingFragment;
import com.telreno.ajitepaper.databinding.ActivityMainBinding;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MainActivity extends AppCompatActivity implements AdapterListener.EditionAdapterListener {

    AdapterEditions adapterEditions;
    ArrayList<Edition> arrayList;
    ActivityMainBinding binding;
    private FirebaseAnalytics mFirebaseAnalytics;
    private SwipeRefreshLayout refreshLayout;
    UserPrefs userPrefs;
    /**
     * Empty until a reply or the picker sets it; once it is set, each later load requests that
     * specific date.
     */
    private String caldate = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main);
        getSupportActionBar().hide();
        // Order matters: initMembers creates arrayList and userPrefs, which setAdapters and
        // loadcontent rely on.
        initMembers();
        setListeners();
        setAdapters();
        setupViews();
        loadcontent();
    }

    /**
     * Online, it shows the spinner and sends a request whose callbacks hide it. Offline, it hides
     * the spinner, fills the list from the cached NewsResponse and shows the publish date of the
     * last opened edition. When no cache exists, the list is left untouched.
     */
    private void loadcontent() {
        if (CheckInternetConnection.haveNetworkConnection(this)) {
            binding.refreshLayout.setRefreshing(true);
            hitDateEditionApi(caldate);
        } else {
            binding.refreshLayout.setRefreshing(false);
            Edition edition = userPrefs.getedition();
            if (edition != null) {
                setDate(edition.getPublishDt());
            }

            NewsResponse newsResponse = userPrefs.getNewsResponse();
            if (newsResponse != null) {
                arrayList.clear();
                arrayList.addAll(newsResponse.getEditions());
                adapterEditions.notifyDataSetChanged();
            }


        }
    }

    /**
     * An empty date sends callEdition with "1"; any other value, such as one from the picker, goes
     * to callEditionDate unchanged.
     */
    private void hitDateEditionApi(String caldate) {
        ApiInterface calladdress = ApiClient.getClient().create(ApiInterface.class);
        Call<NewsResponse> request;
        if (caldate.equalsIgnoreCase("")) {
            request = calladdress.callEdition("1");

        } else {
            request = calladdress.callEditionDate(caldate);
        }

        // Retrofit delivers these callbacks on the Android main thread, so they update views
        // directly.
        request.enqueue(new Callback<NewsResponse>() {
            @Override
            public void onResponse(Call<NewsResponse> call, Response<NewsResponse> response) {
                NewsResponse newsres = response.body();
                try {
                    // A null body throws here, before the list is cleared or the cache replaced.
                    ArrayList<Edition> editions = newsres.getEditions();
                    arrayList.clear();
                    // Any other reply is cached, so offline mode reflects the most recent reply.
                    userPrefs.setNewsResponse(newsres);
                    arrayList.addAll(editions);
                    adapterEditions.notifyDataSetChanged();
                    binding.refreshLayout.setRefreshing(false);
                    // Remembering the first edition's date makes later refreshes ask for that same
                    // date instead of the latest one. With an empty editions list, get(0) throws
                    // here, and the catch shows the error toast after the empty list has already
                    // been shown and cached.
                    MainActivity.this.caldate=newsres.getEditions().get(0).getPublishDt();
                    setDate(newsres.getEditions().get(0).getPublishDt());

                } catch (Exception ex) {
                    binding.refreshLayout.setRefreshing(false);
                    Toast.makeText(MainActivity.this, "Server Error Please Wait", Toast.LENGTH_SHORT).show();
                    ex.printStackTrace();
                }


            }

            @Override
            public void onFailure(Call<NewsResponse> call, Throwable t) {
                binding.refreshLayout.setRefreshing(false);
                Toast.makeText(MainActivity.this, "Server Error Please Wait", Toast.LENGTH_SHORT).show();
                t.printStackTrace();
            }
        });
    }

    /**
     * Reformats a publish date from yyyyMMdd to dd-MM-yyyy for tvDate, the same layout the date
     * picker writes. The day and month digits move to the front and the four-digit year goes to
     * the end.
     */
    private void setDate(String date) {
        Date date1 = null;
      SimpleDateFormat input = new SimpleDateFormat("yyyyMMdd");
        try {
            date1 = input.parse(date); // parse input
        } catch (ParseException e) {
            e.printStackTrace();
        }
         SimpleDateFormat output = new SimpleDateFormat("dd-MM-yyyy");

        binding.tvDate.setText(output.format(date1));


    }

    private void setupViews() {
        binding.refreshLayout.setColorSchemeColors(Color.RED, Color.BLUE);
    }

    /**
     * Built once, with the activity as both context and click listener; later loads refill
     * arrayList in place and call notifyDataSetChanged rather than replacing the adapter.
     */
    private void setAdapters() {
        LinearLayoutManager llm = new LinearLayoutManager(this,RecyclerView.VERTICAL,false);
        adapterEditions = new AdapterEditions(this, arrayList, this);
        binding.recyclerEdition.setLayoutManager(llm);
        binding.recyclerEdition.setAdapter(adapterEditions);

    }


    private void refresh() {
        loadcontent();
    }

    private void setListeners() {


        // A swipe repeats loadcontent with the current caldate, so it reloads whichever date is
        // shown, not necessarily the latest.
        binding.refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
        binding.tvSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(MainActivity.this, SettingActivity.class);
                i.putExtra(Extras.SCREENTOLOAD, SettingFragment.TAG);
                startActivity(i);
                Animatoo.animateZoom(MainActivity.this);
            }
        });


        binding.btnCalender.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowCalender();
            }
        });
    }

    private void ShowCalender() {
        TextView tv = new TextView(this);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        tv.setLayoutParams(lp);
        tv.setPadding(10, 10, 10, 10);
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
        tv.setText("ਈ-ਪੇਪਰ ਦੀ ਤਰੀਕ ਚੁਣੋ ਜੀ");
        tv.setTextColor(Color.parseColor("#ffffffff"));
        tv.setBackgroundColor(Color.parseColor("#cf1b1b"));


        // Starts the picker on today's date and, through setMaxDate below, blocks days after
        // today.
        Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);

        // date picker dialog
        DatePickerDialog datePicker = new DatePickerDialog(MainActivity.this, R.style.DialogTheme, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // store the chosen date, show it and reload the editions
                caldate = String.format("%d%02d%02d", year, (monthOfYear + 1),dayOfMonth);
                // monthOfYear is zero-based, hence the +1. Picking day 7 of the month with index 2
                // gives month 03 and day 07 in both caldate and the shown text, with %02d adding
                // the leading zero.
                binding.tvDate.setText(String.format("%02d-%02d-%d", dayOfMonth, (monthOfYear + 1),year));
                // Runs after caldate is set, so an online load sends callEditionDate for the
                // picked day. Offline, it shows cached data instead, and the shown text may be
                // replaced by the cached edition's date.
                loadcontent();

            }
        }, year, month, day);
        datePicker.getDatePicker().setMaxDate(c.getTimeInMillis());
        datePicker.setCustomTitle(tv);
        datePicker.show();
    }

    private void initMembers() {

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        // Subscribes this device to a messaging topic; the completion listener ignores the result,
        // so a failure passes silently.
        FirebaseMessaging.getInstance().subscribeToTopic("ajitandroidepaper")
                .addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {


                    }
                });


        arrayList = new ArrayList<>();

        userPrefs = new UserPrefs(this);
        // Starts the ads SDK in the background; nothing waits for it to finish.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
    }

    @Override
    public void onEditionItemClick(Edition edition) {
        // The saved edition is also where the offline path in loadcontent reads its publish date
        // from.
        userPrefs.setEdition(edition);
        startActivity(new Intent(this, NewsDetailActivity.class));
    }
}
