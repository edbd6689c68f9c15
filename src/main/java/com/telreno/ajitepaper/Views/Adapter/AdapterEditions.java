/*
 * Fills a RecyclerView with the editions of one date, one row per edition showing its name, and
 * passes the tapped Edition to the listener. The adapter holds the caller's list itself, not a
 * copy, and reads its size and items at each bind. So the caller changes that list and then
 * notifies the adapter.
 */
package com.telreno.ajitepaper.Views.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telreno.ajitepaper.R;
import com.telreno.ajitepaper.RestApi.Models.Edition;
import com.telreno.ajitepaper.Views.CallBacks.AdapterListener;

import java.util.ArrayList;

/**
 * One row per edition, showing its name. The list is the caller's own, refilled in place.
 */
public class AdapterEditions extends RecyclerView.Adapter<AdapterEditions.ViewHolder> {

    private final Context context;
    /**
     * Item count and rows follow this list, so any change to it must be followed by a notify call
     * on the adapter.
     */
    private final ArrayList<Edition> arrayList;
    private final AdapterListener.EditionAdapterListener listener;

    public AdapterEditions(Context context, ArrayList<Edition> arrayList, AdapterListener.EditionAdapterListener listener) {
        this.context = context;
        this.arrayList = arrayList;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_edition, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Captured per bind, so the listener reports the edition shown here. A recycled holder
        // gets a new listener with its new edition on its next bind.
        final Edition edition = arrayList.get(position);
        holder.tvEditionName.setText(edition.getEditionName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onEditionItemClick(edition);
            }
        });
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView tvEditionName;

        ViewHolder(View itemView) {
            super(itemView);
            // Looked up once per holder, so later binds don't search the row's views again.
            tvEditionName = itemView.findViewById(R.id.tvEditionName);
        }
    }
}
