// Stand-in for the EasyAdapter library (not served here): single-layout RecyclerView adapter.
package com.lxj.easyadapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.List;

/**
 * Inflates the one item layout for every row and passes each element to bind.
 */
public abstract class EasyAdapter<T> extends RecyclerView.Adapter<ViewHolder> {
    protected List<T> data;
    private final int layoutId;

    public EasyAdapter(List<T> data, int layoutId) {
        this.data = data;
        this.layoutId = layoutId;
    }

    protected abstract void bind(ViewHolder holder, T t, int position);

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        bind(holder, data.get(position), position);
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }
}
