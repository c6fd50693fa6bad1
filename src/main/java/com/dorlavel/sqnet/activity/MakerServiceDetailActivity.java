package com.dorlavel.sqnet.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dorlavel.sqnet.R;
import com.dorlavel.sqnet.base.BaseTitleActivity;
import com.dorlavel.sqnet.common.PortalService;
import com.dorlavel.sqnet.common.UserFieldUtils;
import com.dorlavel.sqnet.model.dto.MerchantServiceItemDTO;

import java.util.HashMap;

import app.net.ApiClient;
import app.net.RequestBodies;
import app.view.ViewFinder;

/**
 * One matchmaker service. The list row hands the item over in serviceItem; the detail is then
 * asked for again. Buying goes through the service's own web page.
 */
public class MakerServiceDetailActivity extends BaseTitleActivity {
    public static MerchantServiceItemDTO serviceItem;

    public MerchantServiceItemDTO item;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A recreated screen takes the item from its saved state, as serviceItem is cleared by
        // then.
        item = savedInstanceState != null ? (MerchantServiceItemDTO) savedInstanceState.getSerializable("item") : serviceItem;
        serviceItem = null;
        setContentView(R.layout.activity_maker_service_detail);
        setHeaderTitle(R.string.menu_mm_service);
        show();
        HashMap<String, Object> params = new HashMap<>();
        params.put("serviceId", item.getServiceId());
        ApiClient.create(PortalService.class).queryMerchantDetail(RequestBodies.withBaseParams(params)).observe(this, result -> {
            if (result != null && result.isSuccess() && result.getServiceInfo() != null) {
                item = result.getServiceInfo();
                show();
            }
        });
        findViewById(R.id.service_buy).setOnClickListener(v -> {
            if (ViewFinder.isNotEmpty(item.getH5Url())) {
                CommonWebViewActivity.open(this, R.string.menu_mm_service, item.getH5Url(), null);
            }
        });
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putSerializable("item", item);
        super.onSaveInstanceState(outState);
    }

    public final void show() {
        ((TextView) findViewById(R.id.service_title)).setText(item.getTitle());
        ((TextView) findViewById(R.id.service_amount)).setText("￥" + String.format("%.2f", Double.parseDouble(item.getAmount()) / 100));
        ((TextView) findViewById(R.id.service_time)).setText(item.getTimeLength() + getString(R.string.label_days));
        ((TextView) findViewById(R.id.service_content)).setText(item.getContent());
        TextView buy = findViewById(R.id.service_buy);
        buy.setText(UserFieldUtils.allNonZero(item.getIsBuyed()) ? R.string.act_service_bought : R.string.act_service_buy);
        buy.setVisibility(ViewFinder.isNotEmpty(item.getH5Url()) ? View.VISIBLE : View.GONE);
    }
}
