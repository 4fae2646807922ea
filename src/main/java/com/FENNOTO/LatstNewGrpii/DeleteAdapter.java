/*
 * Lists groups with their name and link, in reverse of the given order, and deletes a group when
 * its name is tapped. A delete removes the child under the group's key at the database root. It
 * then drops the row from this adapter's own copy and redraws every row. Because the copy is
 * separate, the caller's list never sees these removals.
 */
package com.FENNOTO.LatstNewGrpii;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.FirebaseDatabase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DeleteAdapter extends RecyclerView.Adapter<DeleteAdapter.ViewHolder> {
    /**
     * The constructor replaces this with a reversed copy.
     */
    private List<Group> groupList=new ArrayList<>();
    Context context;
    String catagary;
    public DeleteAdapter(Context context, String catagary, List<Group> groupList) {
        // Reverses a copy, so the caller's list keeps its order.
        this.groupList =new ArrayList<>(groupList);
        Collections.reverse(this.groupList);
        this.catagary=catagary;
        this.context=context;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public ConstraintLayout rowLayout;
        public TextView textView,textView2;


        public ViewHolder(View v) {
            super(v);
            textView = (TextView) v.findViewById(R.id.tvUserName);
            textView2=(TextView)v.findViewById(R.id.tvLastMessage);

            rowLayout=(ConstraintLayout)v.findViewById(R.id.parent1);
        }
    }
    @Override
    public DeleteAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_chatroom, viewGroup, false);

        return new DeleteAdapter.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int i) {


        if (groupList != null) {
            Group group = groupList.get(i);
            if (group != null) {
                viewHolder.textView.setText(group.getName());
                // The second line shows the link, where DataAdapter shows the position instead.
                viewHolder.textView2.setText(group.getLink());
                // Only the name text starts a delete, not the whole row.
                viewHolder.textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The remove is started and not awaited, so the row leaves the list at
                        // once whatever the remote result. If MainActivity's root listener is
                        // still active, this change makes it rebuild MainActivity.All.
                        FirebaseDatabase.getInstance().getReference().child(groupList.get(i).getKey()).removeValue();
                        groupList.remove(i);
                        // Every row is redrawn, so each row is bound again with its new index and
                        // its click listener captures that index.
                        notifyDataSetChanged();
                    }
                });
            }
        }


    }
    @Override
    public int getItemCount() {

        return (null != groupList ? groupList.size() : 0);
    }

    /**
     * The size is read before clearing, so RecyclerView is told how many rows went, e.g. 5 rows
     * gives a removed range of 0 to 4.
     */
    public void clear() {
        int size = groupList.size();
        groupList.clear();
        notifyItemRangeRemoved(0, size);
    }


    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so a holder is only reused for the position it was
        // made for.
        return position;
    }
}
