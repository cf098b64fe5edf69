/*
 * Binds a list of strings to RecyclerView rows, each showing one string in a TextView inside a
 * clickable RelativeLayout. onCreateViewHolder inflates item_rv_follow_search, and MyViewHolder
 * looks up both views once. onBindViewHolder sets the text and a click listener that forwards the
 * clicked layout and its position to the listener given through setOnRvItemCLickListener, which
 * has to be set before any row is clicked.
 */
package com.talvanix.superfollower.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvanix.superfollower.R;

import java.util.List;

public class SearchPublicRVAdapter extends RecyclerView.Adapter<SearchPublicRVAdapter.MyViewHolder> {

    private final Activity activity;
    private final List<String> list;

    public SearchPublicRVAdapter(Activity activity, List<String> list) {
        this.activity = activity;
        this.list = list;
    }

    public void setOnRvItemCLickListener(OnRvItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    OnRvItemClickListener mOnItemClickListener;

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_rv_follow_search, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        holder.tvName.setText(list.get(position));
        holder.rlClicked.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the position when the click happens rather than using the bound position,
                // so the index reflects the holder's current place in the layout.
                int pos = holder.getLayoutPosition();
                mOnItemClickListener.onItemClick(holder.rlClicked, pos);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, giving 0 rows.
        return list == null ? 0 : list.size();
    }


    public interface OnRvItemClickListener {
        void onItemClick(View view, int postion);
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        RelativeLayout rlClicked;

        public MyViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name_item_search);
            rlClicked = itemView.findViewById(R.id.rl_click_search);
        }
    }
}
