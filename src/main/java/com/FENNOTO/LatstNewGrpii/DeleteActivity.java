/*
 * Shows every loaded group in a single column, in reverse of the order MainActivity.All holds
 * them, and lets DeleteAdapter remove one when its name is tapped.
 */
package com.FENNOTO.LatstNewGrpii;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class DeleteActivity extends AppCompatActivity {

    List<Group> mlist;
    private RecyclerView mRecyclerView;


    DeleteAdapter groupAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delete);
        // This is the same list object as MainActivity.All; the adapter reverses and edits its
        // own copy of it.
        mlist=MainActivity.All;
        mRecyclerView = (RecyclerView) findViewById(R.id.card_view_recycler_listdelete);
        // A grid with one column lays the rows out as a plain vertical list.
        RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(getApplicationContext() , 1 );
        mRecyclerView.setLayoutManager(mLayoutManager);
        // The adapter copies the list at this point, so data that MainActivity loads later does
        // not show until this screen is opened again.
        groupAdapter = new DeleteAdapter(getApplicationContext(), "", mlist);
        mRecyclerView.setAdapter(groupAdapter);
    }
}
