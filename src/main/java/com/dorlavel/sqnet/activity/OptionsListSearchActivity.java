package com.dorlavel.sqnet.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorlavel.lib.interfaces.OptionItem;
import com.dorlavel.sqnet.R;
import com.dorlavel.sqnet.base.BaseTitleActivity;
import com.dorlavel.sqnet.common.GlobalData;
import com.dorlavel.sqnet.common.UserApi;
import com.dorlavel.sqnet.model.vo.UserBaseVO;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import app.listeners.ActivityClickListener;
import app.listeners.OptionKeywordFilter;
import app.net.ApiClient;
import app.net.RequestBodies;
import app.ui.Tagged;
import app.view.ViewFinder;

import org.greenrobot.eventbus.EventBus;

/**
 * Searches a long option list (extra "type": "school" for schools, otherwise professions) by
 * typed text. The chosen option is saved to the profile and reported with event 121.
 */
public class OptionsListSearchActivity extends BaseTitleActivity {

  public static final class Binding {
    public final View searchInput;
    public final View resultList;

    public Binding(EditText searchInput, RecyclerView resultList) {
      this.searchInput = searchInput;
      this.resultList = resultList;
    }
  }

  public Binding binding;
  /** "school" or "profession": which list is searched and which field gets the choice. */
  public String type;
  public OptionItem selectedItem;
  public OptionAdapter adapter;

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setTransparentStatusBar();
    View view = getLayoutInflater().inflate(R.layout.activity_options_search, null, false);
    binding = new Binding(ViewFinder.findChildViewById(view, R.id.search_input), ViewFinder.findChildViewById(view, R.id.result_list));
    setContentView(view);
    type = getIntent().getStringExtra("type");
    setHeaderTitle("school".equals(type) ? R.string.prof_title_school : R.string.prof_title_profession);
    adapter = new OptionAdapter();
    RecyclerView list = (RecyclerView) binding.resultList;
    list.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
    list.setAdapter(adapter);
    EditText input = (EditText) binding.searchInput;
    input.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        updateSearch();
      }
    });
    // the school and job lists come with the option dictionaries: loaded here only if missing
    loadDicts(null);
  }

  /** Lists the options containing the typed text; the list shows only while the input has focus. */
  @SuppressLint("NotifyDataSetChanged")
  public final void updateSearch() {
    EditText input = (EditText) binding.searchInput;
    String keyword = input.getText().toString().trim();
    List<OptionItem> options = "school".equals(type) ? GlobalData.schoolOptions : GlobalData.jobOptions;
    adapter.items = keyword.isEmpty() || options == null ? new ArrayList<>()
        : (List<OptionItem>) options.stream().filter(new OptionKeywordFilter(keyword)).collect(Collectors.toList());
    adapter.notifyDataSetChanged();
    binding.resultList.setVisibility(input.hasFocus() && !adapter.items.isEmpty() ? View.VISIBLE : View.GONE);
  }

  /** Saves selectedItem into the profile, reports it with event 121 and closes the screen. */
  public static void finishWithResult(OptionsListSearchActivity activity) {
    OptionItem item = activity.selectedItem;
    UserBaseVO base = GlobalData.getUserBaseInfo();
    UserBaseVO change = new UserBaseVO();
    if ("school".equals(activity.type)) {
      base.setSchool(item.getV());
      change.setSchool(item.getV());
    } else {
      base.setProfession(Integer.valueOf(item.getC()));
      change.setProfession(Integer.valueOf(item.getC()));
    }
    activity.showLoading(0);
    ApiClient.create(UserApi.class).updateInfo(RequestBodies.singletonBody("base", change)).observe(activity, result -> {
      activity.dismissLoading();
      if (activity.checkResult(result)) {
        EventBus.getDefault().post(new Tagged<>(121));
        activity.finish();
      }
    });
  }

  public final class OptionAdapter extends RecyclerView.Adapter<LocationActivity.RowHolder> {
    public final OptionsListSearchActivity activity = OptionsListSearchActivity.this;
    public List<OptionItem> items = new ArrayList<>();

    @Override
    public LocationActivity.RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      return new LocationActivity.RowHolder(getLayoutInflater().inflate(R.layout.part_row_area, parent, false));
    }

    @Override
    public void onBindViewHolder(LocationActivity.RowHolder holder, int position) {
      OptionItem item = items.get(position);
      holder.text.setText(item.getV());
      holder.text.setOnClickListener(new ActivityClickListener(5, this, item));
    }

    @Override
    public int getItemCount() {
      return items.size();
    }
  }
}
