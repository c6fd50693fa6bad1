package com.flyjingfish.openimagelib;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the OpenImage image viewer builder (com.flyjingfish:OpenImage, not served): only the
 * members the app calls. j() opens a full-screen pager of the URLs given to i(), starting at e;
 * tapping an image closes it.
 */
public final class l0_2 {
    public final Context context;
    /** Position the viewer opens at. */
    public int e;
    /** Position of the clicked item. */
    public int f;
    /** Kept as given. */
    public boolean m;
    public final List<String> urls = new ArrayList<>();

    public l0_2(Context context, boolean flag) {
        this.context = context;
    }

    /** Sets the image URLs. */
    public void i(List<String> list) {
        urls.clear();
        urls.addAll(list);
    }

    /** Shows the viewer. */
    public void j() {
        Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        ViewPager2 pager = new ViewPager2(context);
        pager.setBackgroundColor(Color.BLACK);
        pager.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                ImageView image = new ImageView(parent.getContext());
                image.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
                image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                image.setOnClickListener(v -> dialog.dismiss());
                return new RecyclerView.ViewHolder(image) { };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                Glide.with(context).load(urls.get(position)).into((ImageView) holder.itemView);
            }

            @Override
            public int getItemCount() {
                return urls.size();
            }
        });
        if (e >= 0 && e < urls.size()) {
            pager.setCurrentItem(e, false);
        }
        dialog.setContentView(pager);
        dialog.show();
    }
}
