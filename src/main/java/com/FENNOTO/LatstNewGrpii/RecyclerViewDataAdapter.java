/*
 * Binds each Group of the list to a tile inflated from item_catagary, with its picture resource
 * and name. A tap starts LatestGroupsActivity with the name as the catagary extra, started from
 * the Context given to the constructor. The list is kept by reference, so every bind reads its
 * current contents, and a null list shows no tiles.
 */
package com.FENNOTO.LatstNewGrpii;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * The category tiles: each shows its picture and name, and a tap opens that category's groups.
 */
public class RecyclerViewDataAdapter extends RecyclerView.Adapter<RecyclerViewDataAdapter.ViewHolder> {
    private List<Group> groupList;
    Context context;

    public RecyclerViewDataAdapter(Context context, List<Group> groupList) {
        this.groupList = groupList;
        this.context = context;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView imageView;
        public TextView textView;

        public ViewHolder(View v) {
            super(v);
            // Views are looked up once per inflated tile, so rebinding a recycled holder does no
            // search.
            imageView = (ImageView) v.findViewById(R.id.pic);
            textView = (TextView) v.findViewById(R.id.name);
        }
    }

    @Override
    public RecyclerViewDataAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView attaches the row itself; passing the parent
        // still gives the row its layout params.
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_catagary, viewGroup, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int i) {
        Group group = groupList.get(i);
        viewHolder.imageView.setImageResource(group.getPic());
        viewHolder.textView.setText(group.getName());
        // The listener is set again on every bind, since a recycled holder would otherwise still
        // open the group it showed before.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // LatestGroupsActivity lists the groups whose category contains this name.
                Intent Send = new Intent(context, LatestGroupsActivity.class);
                Send.putExtra("catagary", group.getName());
                context.startActivity(Send);
            }
        });
    }

    @Override
    public int getItemCount() {
        return (null != groupList ? groupList.size() : 0);
    }
}
