/*
 * Sets up the main screen: a two-column grid of fixed category tiles, a navigation drawer that
 * opens the other screens, and a banner ad. When online at start, it keeps a listener on the
 * database root that rebuilds the static All list from every child on each change.
 * LatestGroupsActivity and DeleteActivity read All when they open. It also lists the files in a
 * storage folder and collects their download URLs into a local list. In onDestroy the database
 * listener is removed and the banner is destroyed.
 */
package com.FENNOTO.LatstNewGrpii;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.ListResult;
import com.google.firebase.storage.StorageReference;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends AppCompatActivity {

    RecyclerView recyclerView;
    /**
     * These are static so the other activities read them directly. categoryList outlives this
     * activity within the process and is built only once, while All is replaced on every database
     * snapshot.
     */
    public static List<Group> categoryList,All;
    public static int addcont;
    private DatabaseReference mDatabase;
    private ValueEventListener mListener;
    private AdView adView;
    private Toolbar mToolbar;
    private ActionBarDrawerToggle mToggle;
    private DrawerLayout mDrawerLayout;
    ProgressBar prgload;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        mToolbar = (Toolbar) findViewById(R.id.my_toolbar);
        setSupportActionBar(mToolbar);

        mDrawerLayout = (DrawerLayout)findViewById(R.id.d1);
        // The toggle links the drawer to the up button, and onOptionsItemSelected passes item taps
        // on to it.
        mToggle = new ActionBarDrawerToggle(this,mDrawerLayout,R.string.open,R.string.close);
        mToggle.setDrawerIndicatorEnabled(true);
        mDrawerLayout.addDrawerListener(mToggle);
        mToggle.syncState();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        NavigationView navigationView = (NavigationView ) findViewById(R.id.nav_view);


// Any exception during setup is only logged, and the steps after the failing one are skipped.
try {
    navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
            int id = item.getItemId();


            // Each id is checked on its own. Exit finishes this activity, and every item counts as
            // handled because the method returns true.
            if (id == R.id.exit) {
                finish();
            }
            if (id == R.id.upload) {
                Intent Send = new Intent(MainActivity.this, UploadActivity.class);

                startActivity(Send);
            }
            if (id == R.id.privacy) {
                Intent Send = new Intent(MainActivity.this, PrivacyActivity.class);

                startActivity(Send);
            }
            if (id == R.id.delete) {
                startActivity(new Intent(MainActivity.this, DeleteActivity.class));
            }

            return true;
        }
    });

    // This is replaced again inside loadGroups, so screens only see data once the listener has
    // filled that newer list.
    All = new ArrayList<>();

    initializeCategoryList();

    // With no connection the listener is never added, so All stays empty and mDatabase stays null
    // until the activity is created again.
    if (isNetworkConnected()) {
        loadGroups();
    } else {
        Toast.makeText(MainActivity.this, "Connect to internet", Toast.LENGTH_SHORT).show();
    }

    // Looked up after loadGroups registers the listener. Firebase delivers callbacks later on the
    // main thread, by which time this field is set.
    prgload = (ProgressBar) findViewById(R.id.prgload);

    recyclerView = (RecyclerView) findViewById(R.id.rec);

    // Two columns of category tiles.
    RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(this, 2);
    recyclerView.setLayoutManager(mLayoutManager);

    // The adapter receives the static category list built above.
    RecyclerViewDataAdapter recyclerViewDataAdapter = new RecyclerViewDataAdapter(this, categoryList);

    recyclerView.setAdapter(recyclerViewDataAdapter);


    AudienceNetworkAds.initialize(this);
    adView = new com.facebook.ads.AdView(this, "YOUR_MAIN_BANNER_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);
    LinearLayout adContainer = (LinearLayout) findViewById(R.id.banner_container1);
// Add the ad view to your activity layout
    adContainer.addView(adView);


// Request an ad
    adView.loadAd();
}
catch (Exception e){
Log.d("abcd error",""+e);
}
    }




@Override
public boolean onCreateOptionsMenu(Menu menu) {

    return super.onCreateOptionsMenu(menu);
}

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The drawer toggle handles the home button tap first, opening or closing the drawer.
        if (mToggle.onOptionsItemSelected(item)){
            return true;
        }

        return super.onOptionsItemSelected(item);


    }
    private void initializeCategoryList() {

        // Built once per process, because the static list outlives this activity and a new
        // instance reuses it. The tiles appear in this order.
        if (categoryList == null) {

            categoryList = new ArrayList<Group>();
            categoryList.add(new Group("Latest Groups", R.drawable.latest));
            categoryList.add(new Group("Friendship", R.drawable.frrends));
            categoryList.add(new Group("Dating", R.drawable.dating));
            categoryList.add(new Group("Status", R.drawable.status));
            categoryList.add(new Group("Earning",R.drawable.earningg));
            categoryList.add(new Group("Travel",R.drawable.travel));
            categoryList.add(new Group("Motivational", R.drawable.magesjpeg));
            categoryList.add(new Group("PUBG", R.drawable.pubgmobile));
            categoryList.add(new Group("Entertainment", R.drawable.entter));
            categoryList.add(new Group("Funny", R.drawable.funy));
            categoryList.add(new Group("Love", R.drawable.love));
            categoryList.add(new Group("Sports", R.drawable.sportlarge));
            categoryList.add(new Group("Games", R.drawable.games));
            categoryList.add(new Group("Others", R.drawable.otherrs));
        }

    }
    private void loadGroups(){
        // The reference points at the database root, so every top-level child is read as a group.
        mDatabase = FirebaseDatabase.getInstance().getReference();
        // Listens on the database root and fires once with current data, then on every change
        // until onDestroy removes the listener.
        // Each child must have "name", "catagary" and "url" values, because toString is called on
        // each value.
        mDatabase.addValueEventListener(mListener = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // Each snapshot holds the whole database, so All is made anew from it.
                All=new ArrayList<>();
                // Each direct child of the root becomes one Group, in the order the snapshot
                // gives. Its key is kept so DeleteAdapter can remove it.
                for (DataSnapshot data : dataSnapshot.getChildren()) {

                    // Values of any type become text through toString, e.g. a numeric name shows
                    // as its digits.
                    String name1 = data.child("name").getValue().toString();
                    String catagary1 = data.child("catagary").getValue().toString();
                    String link1 = data.child("url").getValue().toString();

                    Log.v("abcd",""+dataSnapshot.child("url").toString());
                     All.add(new Group(catagary1, name1, link1,data.getKey()));

                }
                // Hides the spinner after each snapshot has been read.
                prgload.setVisibility(View.GONE);
            }
            // When the listen is cancelled, for example when permission is denied, the spinner is
            // hidden and the error message is shown, and All keeps its last contents.
            @Override
            public void onCancelled(DatabaseError databaseError) {
                prgload.setVisibility(View.GONE);
                Toast.makeText(MainActivity.this, databaseError.getMessage(), Toast.LENGTH_SHORT).show();

            }
        });

         // Collects download URLs from the storage listing. The list is local, so only the
         // callbacks below add to it.
         List<String> items=new ArrayList<>();

        FirebaseStorage storage = FirebaseStorage.getInstance();
        StorageReference listRef = storage.getReference().child("nature");
        // listAll fetches every item in the folder. The success listener is bound to this
        // activity, so it is dropped once the activity stops.
        listRef.listAll()
                .addOnSuccessListener(this, new OnSuccessListener<ListResult>() {
                    @Override
                    public void onSuccess(ListResult listResult) {
                        for (StorageReference item : listResult.getItems()) {
                            items.clear();
                            // Each item's URL is fetched separately, so URLs reach items in the
                            // order the fetches complete, not in listing order.
                            item.getDownloadUrl().addOnCompleteListener(new OnCompleteListener<Uri>() {
                                @Override
                                public void onComplete(@NonNull Task<Uri> task) {
                                    // getResult throws if the download-URL task failed, so a
                                    // failed one is skipped.
                                    if (!task.isSuccessful()) {
                                        Log.d("error","error");
                                        return;
                                    }
                                    String downloadUrl=task.getResult().toString();
                                    items.add(downloadUrl);
                                    Log.d("abcd listu",downloadUrl);
                                }
                            });



                        }

                    }
                }).addOnFailureListener(e -> { Log.d("error","error");});



    }
    /**
     * getActiveNetworkInfo returns null when there is no active network, and that counts as
     * offline.
     */
    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isConnected();
    }


    @Override
    protected void onDestroy() {
        // The banner and the database listener are released before the activity is torn down.
        if (adView != null) {
            adView.destroy();
        }
        if (mDatabase != null) {
            // mDatabase is only set when loadGroups ran, so the null check covers a start that was
            // offline.
            mDatabase.removeEventListener(mListener);
        }
        super.onDestroy();
    }
}
