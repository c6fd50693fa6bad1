/*
 * Loads the merchant's service items once in onCreate and shows them as vertical cards separated
 * by an 8-gap drawable. The only required view is the recycler, and the layout root must be a
 * RelativeLayout. The adapter's items field starts null, so no rows appear until a successful
 * response assigns the list and triggers a refresh. A failed response leaves the list empty. Each
 * row's click listener is built with the adapter and that row's item.
 */
package com.dorlavel.sqnet.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorlavel.sqnet.R;
import com.dorlavel.sqnet.base.BaseTitleActivity;
import com.dorlavel.sqnet.common.PortalService;
import com.dorlavel.sqnet.model.dto.MerchantServiceItemDTO;

import app.listeners.ActionClickListener;

import app.net.ApiClient;
import app.net.RequestBodies;

import app.databinding.MmCardRowBinding;

import app.view.ViewFinder;

import java.util.List;

public class MatchmakerServiceActivity extends BaseTitleActivity {

    public static final int INITIAL_COUNT = 0;

    public LayoutInflater inflater;

    public ServiceAdapter adapter;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        inflater = getLayoutInflater();
        View view = inflater.inflate(R.layout.activity_matchmaker_service, null, false);
        // If the recycler is missing, the exception names its resource id.
        RecyclerView recyclerView = ViewFinder.findChild(view, R.id.page_recyclerview);
        if (recyclerView == null) {
            String resourceName = view.getResources().getResourceName(R.id.page_recyclerview);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        // The cast throws a ClassCastException if the layout root is not a RelativeLayout.
        setContentView((RelativeLayout) view);
        setHeaderTitle(R.string.menu_mm_service);

        adapter = new ServiceAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        DividerItemDecoration gap = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        gap.setDrawable(getDrawable(R.drawable.gap_8));
        recyclerView.addItemDecoration(gap);


        // Fetched only here, not in onResume, so revisiting the screen does not reload the
        // services.
        ApiClient.create(PortalService.class).queryServices(RequestBodies.baseParamBody())
                .observe(this, e -> {
                    if (e.isSuccess()) {
                        // Assigns the response's list reference directly as the adapter's backing
                        // list.
                        adapter.items = e.getData();
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    public static final class ServiceViewHolder extends RecyclerView.ViewHolder {
        public final MmCardRowBinding binding;

        public ServiceViewHolder(MmCardRowBinding binding) {
            super(binding.root);
            this.binding = binding;
        }
    }

    public final class ServiceAdapter extends RecyclerView.Adapter<ServiceViewHolder> {
        public final MatchmakerServiceActivity outer = MatchmakerServiceActivity.this;
        public List<MerchantServiceItemDTO> items;

        @NonNull
        @Override
        public final ServiceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // The expiry label is the same for every row, so it is set once at creation; bind
            // fills only the per-item fields.
            MmCardRowBinding binding = MmCardRowBinding.inflate(inflater, (RecyclerView) parent);
            ((TextView) binding.expireLabel).setText(R.string.label_time_expire2);
            return new ServiceViewHolder(binding);
        }

        @SuppressLint({"SetTextI18n", "DefaultLocale"})
        @Override
        public final void onBindViewHolder(@NonNull ServiceViewHolder holder, int position) {

            MerchantServiceItemDTO vo = items.get(position);
            // Price example: an amount of "1990" parses to 1990.0, divided by 100 gives 19.9, and
            // it is formatted as "￥19.90". The expire field shows the time length followed by the
            // days label.
            MmCardRowBinding binding = holder.binding;

            ((TextView) binding.rowTitle).setText(vo.getTitle());
            // amount is given in cents
            ((TextView) binding.price).setText("￥" + String.format("%.2f", Double.parseDouble(vo.getAmount()) / 100));
            ((TextView) binding.rowNote).setText(vo.getContent());
            ((TextView) binding.expire).setText(vo.getTimeLength() + getString(R.string.label_days));

            ActionClickListener listener = new ActionClickListener(3, this, vo);
            binding.root.setOnClickListener(listener);
        }

        @Override
        public final int getItemCount() {

            // Returning 0 while items is null means onBindViewHolder only runs after the response
            // has assigned the list.
            return items != null ? items.size() : 0;
        }
    }
}
