/*
 * Shows a list of tasks in one of two modes. onCreateView inflates a list, attaches a TaskAdapter
 * over the tasks given to the constructor and adds an 8-pixel-gap divider. In mode 0 each row
 * shows a score task with a finished or claimable button. In any other mode every row shows the
 * welfare label in one style. Each row's button gets a click listener built with the adapter and
 * its task, and notifyAndFinish posts an event and closes the host activity.
 */
package app.profile;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.list.ItemBinding;
import app.listeners.ActivityClickListener;
import app.row.GradeTagBinding;
import app.ui.Tagged;
import app.view.ViewFinder;

import com.dorlavel.sqnet.R;
import com.dorlavel.sqnet.base.BaseFragment;
import com.dorlavel.sqnet.model.dto.TaskDTO;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public final class TaskListFragment extends BaseFragment {

    /**
     * 0 selects the score task style; any other value selects the welfare style for every row.
     */
    public int mode = 0;
    public LayoutInflater inflater;
    /**
     * Holds the list passed to the constructor itself, not a copy, so later changes to that list
     * appear once the adapter is notified.
     */
    public List<TaskDTO> tasks;
    public TaskAdapter adapter;

    /**
     * The mode and tasks must be given at construction, because onCreateView and the adapter read
     * them as they are.
     */
    public TaskListFragment(int mode, ArrayList<TaskDTO> tasks) {
        this.mode = mode;
        this.tasks = tasks;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.inflater = inflater;
        ItemBinding binding = ItemBinding.inflate(inflater, container);

        adapter = new TaskAdapter();
        RecyclerView list = binding.list;

        // 初始化列表
        list.setLayoutManager(new LinearLayoutManager(getActivity()));

        // 设置适配器
        list.setAdapter(adapter);

        // A vertical divider using the gap_8 drawable separates consecutive rows.
        DividerItemDecoration decoration = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
        decoration.setDrawable(getActivity().getDrawable(R.drawable.gap_8));
        list.addItemDecoration(decoration);

        adapter.notifyDataSetChanged();

        return binding.root;
    }

    public static final class TaskViewHolder extends RecyclerView.ViewHolder {
        public final GradeTagBinding binding;

        public TaskViewHolder(GradeTagBinding binding) {
            super((LinearLayout) binding.root);
            this.binding = binding;
        }
    }

    public final class TaskAdapter extends RecyclerView.Adapter {
        public final TaskListFragment fragment = TaskListFragment.this;

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            // 初始化绑定
            View rowView = inflater.inflate(R.layout.part_row_task, parent, false);
            // id tracks the view being looked up, so the exception after the nested checks names
            // the first required row view that is missing.
            int id = R.id.row_button;
            TextView rowButton = (TextView) ViewFinder.findChildViewById(rowView, R.id.row_button);
            if (rowButton != null) {
                id = R.id.row_div_s;
                LinearLayout rowDivS = (LinearLayout) ViewFinder.findChildViewById(rowView, R.id.row_div_s);
                if (rowDivS != null) {
                    id = R.id.row_icon;
                    ImageView rowIcon = (ImageView) ViewFinder.findChildViewById(rowView, R.id.row_icon);
                    if (rowIcon != null) {
                        id = R.id.row_note;
                        TextView rowNote = (TextView) ViewFinder.findChildViewById(rowView, R.id.row_note);
                        if (rowNote != null) {
                            id = R.id.row_number;
                            TextView rowNumber = (TextView) ViewFinder.findChildViewById(rowView, R.id.row_number);
                            if (rowNumber != null) {
                                id = R.id.row_title;
                                TextView rowTitle = (TextView) ViewFinder.findChildViewById(rowView, R.id.row_title);
                                if (rowTitle != null) {
                                    // All six views were found; they are wrapped together with 2
                                    // in one binding for the holder.
                                    GradeTagBinding binding = new GradeTagBinding((LinearLayout) rowView, rowButton,
                                            rowDivS, rowIcon, rowNote, rowNumber, rowTitle, 2);

                                    // 返回 ViewHolder
                                    return new TaskViewHolder(binding);
                                }
                            }
                        }
                    }
                }
            }
            // Reached only when a lookup returned null.
            String resourceName = rowView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        @Override
        @SuppressLint("")
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

            // 从 tasks 中取出数据项
            TaskViewHolder taskHolder = (TaskViewHolder) holder;
            TaskDTO task = tasks.get(position);
            GradeTagBinding binding = taskHolder.binding;

            // 任务图标
            ((ImageView) binding.rowIcon).setImageResource(task.getIconRes());

            // 任务标题
            ((TextView) binding.rowTitle).setText(task.getTitleRes());

            // 任务说明
            ((TextView) binding.rowNote).setText(task.getNoteRes());

            // 分隔线
            ((LinearLayout) binding.rowDivS).setVisibility(mode == 0 && position == 0 ? View.GONE : View.VISIBLE);

            // 积分
            ((TextView) binding.rowNumber).setText((task.getPoints() > 0 ? "+" : "") + task.getPoints());

            // 积分颜色
            ((TextView) binding.rowNumber).setTextColor(TaskListFragment.this.getActivity()
                    .getColor(mode == 0 ? R.color.green_b : R.color.gray_l));

            // 任务状态
            boolean isFinish = task.getIsFinish() != null && task.getIsFinish() == 1;
            ((TextView) binding.rowButton).setText(mode == 0
                    ? (isFinish ? R.string.label_score_already : R.string.label_score_get)
                    : R.string.label_get_welfare);

            // 按钮样式
            ((TextView) binding.rowButton).setTextColor(TaskListFragment.this.getActivity()
                    .getColor(mode == 0 && isFinish ? R.color.white : R.color.green_d));
            ((TextView) binding.rowButton).setBackgroundResource(mode == 0 && isFinish
                    ? R.drawable.rect_back_gray_22 : R.drawable.border_green_r_22);
            ((TextView) binding.rowButton).setOnClickListener(new ActivityClickListener(8, this, task));
        }

        @Override
        public final int getItemCount() {
            // A null task list gives an empty list instead of failing.
            return tasks == null ? 0 : tasks.size();
        }
    }

    // 发送事件并关闭页面
    public static void notifyAndFinish(TaskListFragment fragment, int type) {
        EventBus.getDefault().post(new Tagged<>(111, type));
        fragment.getActivity().finish();
    }
}
