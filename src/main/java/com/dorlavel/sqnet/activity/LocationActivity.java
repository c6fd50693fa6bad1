package com.dorlavel.sqnet.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorlavel.lib.interfaces.OptionItem;
import com.dorlavel.sqnet.R;
import com.dorlavel.sqnet.base.BaseTitleActivity;
import com.dorlavel.sqnet.common.GlobalData;
import com.dorlavel.sqnet.common.LocationHelper;

import java.util.ArrayList;
import java.util.List;

import app.listeners.ClickDispatcher;
import app.listeners.LocationConfirmClickListener;
import app.view.ViewFinder;

/**
 * Picks a place: provinces on the left (AreaAdapter), the cities of the chosen one on the right
 * (CityAdapter). A city stores the location, uploads it and posts event 108 (LocationConfirmClickListener).
 */
public class LocationActivity extends BaseTitleActivity {

  /** The provinces (GlobalData.areaOptions). */
  public List<OptionItem> areas = new ArrayList<>();
  /** Position of the chosen province in areas. */
  public int selectedIndex = 0;
  public AreaAdapter areaAdapter;
  public CityAdapter cityAdapter;

  /** Opens the picker at the province of code (the field's current area code, may be blank). */
  public static void start(Activity activity, String code) {
    activity.startActivity(new Intent(activity, LocationActivity.class).putExtra("code", code));
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setTransparentStatusBar();
    View view = getLayoutInflater().inflate(R.layout.activity_location, null, false);
    RecyclerView areaList = ViewFinder.findChildViewById(view, R.id.list_area);
    RecyclerView cityList = ViewFinder.findChildViewById(view, R.id.list_city);
    setContentView(view);
    setHeaderTitle(R.string.prof_title_location);
    areaAdapter = new AreaAdapter();
    cityAdapter = new CityAdapter();
    areaList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
    cityList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
    areaList.setAdapter(areaAdapter);
    cityList.setAdapter(cityAdapter);
    loadAreas(data -> showAreas(getIntent().getStringExtra("code")));
  }

  /** Fills both lists, starting at the province of code. */
  @SuppressLint("NotifyDataSetChanged")
  public final void showAreas(String code) {
    areas = GlobalData.areaOptions != null ? GlobalData.areaOptions : new ArrayList<>();
    GlobalData.SelectionState state = LocationHelper.resolveAreaName(code);
    selectedIndex = state.selectedIndex >= 0 ? state.selectedIndex : 0;
    areaAdapter.notifyDataSetChanged();
    if (!areas.isEmpty()) {
      cityAdapter.items = areas.get(selectedIndex).getS();
      cityAdapter.notifyDataSetChanged();
    }
  }

  /** One text row of part_row_area (also the lists of EditTagTreeActivity and OptionsListSearchActivity). */
  public static final class RowHolder extends RecyclerView.ViewHolder {
    public final TextView text;

    public RowHolder(View view) {
      super(view);
      text = (TextView) view;
    }
  }

  public final class AreaAdapter extends RecyclerView.Adapter<RowHolder> {
    public final LocationActivity activity = LocationActivity.this;

    @Override
    public RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      return new RowHolder(getLayoutInflater().inflate(R.layout.part_row_area, parent, false));
    }

    @Override
    public void onBindViewHolder(RowHolder holder, int position) {
      holder.text.setText(areas.get(position).getV());
      holder.text.setSelected(position == selectedIndex);
      holder.text.setBackgroundResource(position == selectedIndex ? R.color.white : R.color.prof_area_back);
      holder.text.setOnClickListener(new ClickDispatcher(position, 1, this));
    }

    @Override
    public int getItemCount() {
      return areas.size();
    }
  }

  public final class CityAdapter extends RecyclerView.Adapter<RowHolder> {
    public final LocationActivity activity = LocationActivity.this;
    public List<OptionItem> items = new ArrayList<>();

    @Override
    public RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      return new RowHolder(getLayoutInflater().inflate(R.layout.part_row_area, parent, false));
    }

    @Override
    public void onBindViewHolder(RowHolder holder, int position) {
      OptionItem option = items.get(position);
      holder.text.setText(option.getV());
      holder.text.setOnClickListener(new LocationConfirmClickListener(this, option, position));
    }

    @Override
    public int getItemCount() {
      return items != null ? items.size() : 0;
    }
  }
}
