/*
 * Shows a list of Group entries as rows with the name, the name's first character and the row's
 * position, and passes row taps to a listener set from outside. At bind time the position is
 * written as text into the last-message view. On a tap that text is read back and parsed, so the
 * reported index is whatever was last bound to that row. Each position is also returned as its own
 * view type and item id.
 */
package com.FENNOTO.LatstNewGrpii;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class DataAdapter extends RecyclerView.Adapter<DataAdapter.ViewHolder> {
    private List<Group> groupList;
    Context context;
    /**
     * Set through setOnItemClickListener, and taps are dropped while it is null. It is called with
     * a null parent and an id of -1.
     */
    private AdapterView.OnItemClickListener onItemClickListener;

    String catagary;
    /**
     * The list itself is kept, not a copy, so the caller's list and this adapter share one order.
     */
    public DataAdapter(Context context, String catagary, List<Group> groupList) {
        this.groupList = groupList;
        this.catagary=catagary;
        this.context=context;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public ConstraintLayout rowLayout;
        public TextView textView,letterView,textView2;


        public ViewHolder(View v) {
            super(v);
            letterView=(TextView)v.findViewById(R.id.mark);
            textView = (TextView) v.findViewById(R.id.tvUserName);
            textView2=(TextView)v.findViewById(R.id.tvLastMessage);

            rowLayout=(ConstraintLayout)v.findViewById(R.id.parent1);

        }
    }
    @Override
    public DataAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The parent is passed so the row gets its layout params, but attachToRoot is false
        // because RecyclerView attaches the row itself.
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_chatroom, viewGroup, false);

        final TextView textView2 = (TextView) v.findViewById(R.id.tvLastMessage);
        ConstraintLayout rowLayout=(ConstraintLayout)v.findViewById(R.id.parent1);
        // The listener is set once per created holder and reads the position from the text at tap
        // time, so it follows whatever the holder was last bound to.
        rowLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Example: a row bound at position 3 holds "3", so the listener gets position 3.
                if (onItemClickListener!=null){
                    // the bound position is kept in textView2
                    onItemClickListener.onItemClick(null,v,Integer.parseInt(textView2.getText().toString()),-1);
                }
            }
        });
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int i) {


        if (groupList != null) {
            Group group = groupList.get(i);
            if (group != null) {
                // getName must not be null, since equals is called on it. The letter is set only
                // for a non-empty name, e.g. "Dating" shows "D".
                if (!group.getName().equals("")){
                    char letter=group.getName().charAt(0);
                    viewHolder.letterView.setText(""+letter);
                }
               viewHolder.textView.setText(group.getName());
               // This text is what the click listener in onCreateViewHolder parses back into a
               // position.
               viewHolder.textView2.setText(""+i);
            }
        }


    }
    @Override
    public int getItemCount() {
        // A null list counts as empty, so onBindViewHolder is never asked for a row.
        return (null != groupList ? groupList.size() : 0);
    }

    /**
     * Decodes Base64 text into a Bitmap. Any exception while decoding, such as malformed Base64,
     * gives null, and BitmapFactory also gives null for bytes it cannot read as an image.
     */
    public android.graphics.Bitmap StringToBitMap(String encodedString) {
        try {
            byte[] encodeByte = Base64.decode(encodedString, Base64.DEFAULT);
            android.graphics.Bitmap bitmap = BitmapFactory.decodeByteArray(encodeByte, 0, encodeByte.length);
            return bitmap;
        } catch (Exception e) {
            e.getMessage();
            return null;
        }
    }
   public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener){
        this.onItemClickListener=onItemClickListener;

   }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so RecyclerView only reuses a holder for the same
        // position it was first made for.
        return position;
    }
}
