/*
 * Draws the strip of page numbers. Each entry of the caller's integer list is shown as its value
 * plus one, and the row whose position equals enablePosition is drawn selected. A tap hands the
 * stored value, not the row position, to the listener. The owner moves the mark by calling
 * setEnablePosition, which rebinds every row.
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
import com.telreno.ajitepaper.Views.CallBacks.AdapterListener;

import java.util.ArrayList;

/**
 * The strip of page numbers (position + 1); the enabled position is marked apart from the rest.
 */
public class AdapterPages extends RecyclerView.Adapter<AdapterPages.ViewHolder> {

    private final Context context;
    private final ArrayList<Integer> arrayList;
    /**
     * Changed only through setEnablePosition. A value with no row, such as -1, leaves every row
     * unselected, since positions start at 0.
     */
    private int enablePosition;
    private final AdapterListener.PageNumberListener listener;

    public AdapterPages(Context context, ArrayList<Integer> arrayList, int enablePosition, AdapterListener.PageNumberListener listener) {
        this.context = context;
        this.arrayList = arrayList;
        this.enablePosition = enablePosition;
        this.listener = listener;
    }

    public void setEnablePosition(int enablePosition) {
        this.enablePosition = enablePosition;
        // A full rebind is needed because two rows change: the one losing the mark and the one
        // gaining it.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_page_number, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final int pageNo = arrayList.get(position);
        // Stored values are zero-based and shown one-based, so a stored 2 reads as 3.
        holder.tvPageNo.setText(String.valueOf(pageNo + 1));
        // Set both ways on every bind, so a recycled holder never keeps the mark from the row it
        // showed before.
        holder.tvPageNo.setSelected(position == enablePosition);
        holder.tvPageNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onPageNumberClick(pageNo);
            }
        });
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView tvPageNo;

        ViewHolder(View itemView) {
            super(itemView);
            tvPageNo = itemView.findViewById(R.id.tvPageNo);
        }
    }
}
