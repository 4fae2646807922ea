/*
 * Shows the groups of the category named in the launching intent and opens a tapped group's link.
 * Entries whose category contains that name are copied from MainActivity.All into a local list and
 * then reversed, so the rows keep what All held when this screen was created. A tap stores the
 * link in url, opens it and starts loading an interstitial ad. That ad is shown as soon as it
 * loads, and when it is dismissed the link held in url is opened. A banner ad is also placed in
 * the banner container.
 */
package com.FENNOTO.LatstNewGrpii;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LatestGroupsActivity extends AppCompatActivity {
    List<Group> mlist;
    private InterstitialAd interstitialAd;

    private RecyclerView mRecyclerView;
    /**
     * Set on each tap and read when an interstitial is dismissed, so it holds the link of the most
     * recent tap.
     */
    String url;

    DataAdapter groupAdapter;
    private AdView adView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_latest_groups);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Any exception during setup is only logged, and the steps after the failing one are
        // skipped.
        try {
            // This is null if the extra is missing. contains(null) then throws
            // NullPointerException, and the catch below logs it.
            String catagary = getIntent().getStringExtra("catagary");
            setTitle(catagary);
            mRecyclerView = (RecyclerView) findViewById(R.id.card_view_recycler_list);
            RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(getApplicationContext(), 1);
            mRecyclerView.setLayoutManager(mLayoutManager);
            mlist = new ArrayList<>();
            for (int i = 0; i < MainActivity.All.size(); i++) {

                // contains is a substring test, so a category of "Love Status" appears under both
                // "Love" and "Status". getCatagary must not be null.
                if (MainActivity.All.get(i).getCatagary().contains(catagary)) {

                    mlist.add(MainActivity.All.get(i));

                }

            }
            // After reversing, the last matching entry of All comes first. The adapter and the tap
            // handler both use this same list, so a tapped position indexes the row that was
            // shown.
            Collections.reverse(mlist);
            groupAdapter = new DataAdapter(getApplicationContext(), catagary, mlist);
            groupAdapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                    try {
                        // url is set before the ad load starts, so the dismiss callback has this
                        // link.
                        url = mlist.get(position).getLink();
                        loadInterstitialAd();
                        // Restricted to the package set on the next line. If no app with that
                        // package can handle it, startActivity throws and the catch retries with
                        // no package.
                        Intent Send = new Intent(Intent.ACTION_VIEW, Uri.parse(mlist.get(position).getLink()));
                        Send.setPackage("com.whatsapp");
                        startActivity(Send);
                    } catch (Exception e) {
                        // With no package set, any app that handles the link may open it. A
                        // failure here is only logged.
                        Intent Send = new Intent(Intent.ACTION_VIEW, Uri.parse(mlist.get(position).getLink()));

                        try {
                            startActivity(Send);
                        } catch (Exception e1) {
                            Log.d("abcd error", "" + e1);
                        }
                    }
                }
            });
            mRecyclerView.setAdapter(groupAdapter);

            // The ad SDK is initialized before the banner is built and loaded.
            AudienceNetworkAds.initialize(this);
            adView = new com.facebook.ads.AdView(this, "YOUR_BANNER_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);
            LinearLayout adContainer = (LinearLayout) findViewById(R.id.banner_container);
// Add the ad view to your activity layout
            adContainer.addView(adView);


// Request an ad
            adView.loadAd();
        } catch (Exception e) {
            Log.d("abcd error", "" + e);
        }
    }
    /**
     * Each call creates a new interstitial and overwrites the field, so onDestroy only destroys
     * the most recent one. The load runs in the background, and the listener callbacks carry out
     * the rest.
     */
    public void loadInterstitialAd(){
        try {
            interstitialAd = new InterstitialAd(this, "YOUR_INTERSTITIAL_PLACEMENT_ID");

// Create listeners for the Interstitial Ad
            InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {
                    // Interstitial ad displayed callback
                    Log.e("abcd", "Interstitial ad displayed.");
                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    // Interstitial dismissed callback
                    Log.e("abcd", "Interstitial ad dismissed.");
                    try {
                        // Opens the link of the most recent tap, trying the package first and then
                        // falling back, in the same order as the tap handler.
                        Intent Send = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        Send.setPackage("com.whatsapp");
                        startActivity(Send);
                    } catch (Exception e) {
                        Intent Send = new Intent(Intent.ACTION_VIEW, Uri.parse(url));

                        try {
                            startActivity(Send);
                        } catch (Exception e1) {
                            Log.d("abcd error", "" + e1);
                        }
                    }

                }

                // A failed load is only logged, so the link opened directly by the tap is the only
                // navigation in that case.
                @Override
                public void onError(Ad ad, AdError adError) {
                    // Ad error callback
                    Log.e("abcd", "Interstitial ad failed to load: " + adError.getErrorMessage());
                }

                // Shows the ad as soon as it loads, the one that loaded even if a newer one is in the
                // field.
                @Override
                public void onAdLoaded(Ad ad) {
                    // Interstitial ad is loaded and ready to be displayed
                    Log.d("abcd", "Interstitial ad is loaded and ready to be displayed!");
                    // Show the ad
                    ((InterstitialAd) ad).show();
                }

                @Override
                public void onAdClicked(Ad ad) {
                    // Ad clicked callback
                    Log.d("abcd", "Interstitial ad clicked!");
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                    // Ad impression logged callback
                    Log.d("abcd", "Interstitial ad impression logged!");
                }
            };

            // The listener is attached through the load config, and its callbacks arrive after
            // this call returns.
            interstitialAd.loadAd(
                    interstitialAd.buildLoadAdConfig()
                            .withAdListener(interstitialAdListener)
                            .build());
        }
        catch (Exception e){
            Log.d("abcd error",""+e);
        }
    }

    @Override
    protected void onDestroy() {
        // The banner and the last interstitial are released before the activity is torn down.
        if (adView != null) {
            adView.destroy();
        }
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        super.onDestroy();
    }
}
