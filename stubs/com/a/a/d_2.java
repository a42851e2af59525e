package com.a.a;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Stand-in for the skeleton-screen library's list skeleton: while shown, the list holds a number
 * of rows of the skeleton layout in place of its adapter's; hidden, the adapter is back.
 */
final class d_2 implements a_2 {
    private final RecyclerView recyclerView;
    private final RecyclerView.Adapter<?> actualAdapter;
    private final int layoutRes;
    private final int count;

    d_2(RecyclerView recyclerView, RecyclerView.Adapter<?> actualAdapter, int layoutRes, int count) {
        this.recyclerView = recyclerView;
        this.actualAdapter = actualAdapter;
        this.layoutRes = layoutRes;
        this.count = count;
    }

    @Override
    public void a() {
        recyclerView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View view = LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false);
                return new RecyclerView.ViewHolder(view) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return count;
            }
        });
    }

    @Override
    public void b() {
        recyclerView.setAdapter(actualAdapter);
    }
}
