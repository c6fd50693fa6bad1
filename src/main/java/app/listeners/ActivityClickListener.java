/*
 * Runs one of ten unrelated screen actions on click, chosen by the integer mode fixed at
 * construction. In each branch ctx and param are cast to a different pair of types, so the creator
 * must pass the pair that matches the mode, or the click throws ClassCastException. Any mode
 * outside 0 to 8 falls into the final popup-toggle branch. Most branches read and write public
 * fields of the host activity, fragment, adapter or dialog directly, then start another screen,
 * dismiss a dialog or update a view.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.EditFormHolder;
import app.format.FormatUtils;
import app.layout.GradeTagBinding;
import app.home.HomeFragment;
import app.home.InformClickListener;
import app.profile.TaskListFragment;
import app.binding.TagItemBinding;
import app.ui.PopupDialog;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.dorlavel.lib.interfaces.OptionItem;
import com.dorlavel.sqnet.R;
import com.dorlavel.sqnet.activity.ActivityDetailActivity;
import com.dorlavel.sqnet.activity.ChatActivity;
import com.dorlavel.sqnet.activity.ChatSystemActivity;
import com.dorlavel.sqnet.activity.CompleteProfileActivity;
import com.dorlavel.sqnet.activity.EditBaseInfoActivity;
import com.dorlavel.sqnet.activity.EditDynamicActivity;
import com.dorlavel.sqnet.activity.EditTagGradeActivity;
import com.dorlavel.sqnet.activity.InformActivity;
import com.dorlavel.sqnet.activity.MatchmakerActivity;
import com.dorlavel.sqnet.activity.MineAuthActivity;
import com.dorlavel.sqnet.activity.OptionsListSearchActivity;
import com.dorlavel.sqnet.activity.RightsActivity;
import com.dorlavel.sqnet.activity.UserDetailActivity;
import com.dorlavel.sqnet.base.ViewUtils;
import com.dorlavel.sqnet.common.GlobalData;
import com.dorlavel.sqnet.model.ConsParams;
import com.dorlavel.sqnet.model.dto.TaskDTO;
import com.dorlavel.sqnet.model.vo.ActivityVO;
import com.dorlavel.sqnet.model.vo.TagTypeVO;
import com.dorlavel.sqnet.model.vo.UserDetailVO;

/**
 * 多用途点击监听器，根据 mode 区分不同的点击行为。
 */
public final class ActivityClickListener implements View.OnClickListener {

    public final int mode;
    /**
     * ctx is the host object and param is the payload for the branch; the runtime type of each
     * depends on mode.
     */
    public final Object ctx;
    public final Object param;

    public ActivityClickListener(int mode, Object ctx, Object param) {
        this.mode = mode; this.ctx = ctx; this.param = param;
    }

    @Override
    public void onClick(View v) {
        switch (this.mode) {
            case 0: {
                ChatActivity activity = (ChatActivity) this.ctx;
                BottomSheetDialog dialog = (BottomSheetDialog) this.param;

                // Opens the report screen for the current conversation's tid, then closes the
                // sheet that held this option.
                InformActivity.start(activity, activity.conversation.getTid());
                dialog.dismiss();
                break;
            }
            case 1: {
                ChatSystemActivity activity = (ChatSystemActivity) this.ctx;
                String option = (String) this.param;
                // Inserts option into the message box at the cursor and replaces any selected
                // range, then puts the cursor just after the inserted text.
                String text = activity.binding.messageContent.getText().toString();
                int start = activity.binding.messageContent.getSelectionStart();
                int end = activity.binding.messageContent.getSelectionEnd();
                int index;
                // With a selection, the selected text is replaced: text "hello", selection 1 to 3
                // and option "X" give "hXlo" with the cursor at 2.
                if (start != end) {
                    activity.binding.messageContent.setText(text.substring(0, start) + option + text.substring(end));
                    index = start + option.length();
                } else if (end == 0) {
                    activity.binding.messageContent.setText(new StringBuilder(option).append(text).toString());
                    index = end + option.length();
                } else if (end == text.length()) {
                    activity.binding.messageContent.setText(FormatUtils.concatToBuilder(text, option).toString());
                    index = end + option.length();
                } else {
                    StringBuilder builder = new StringBuilder();
                    builder.append(text.substring(0, end));
                    builder.append(option);
                    builder.append(text.substring(end));
                    activity.binding.messageContent.setText(builder.toString());
                    index = end + option.length();
                }

                // index is the insertion point plus the option length, which is never past the end
                // of the new text, so setSelection stays in range.
                activity.binding.messageContent.setSelection(index);
                break;
            }
            case 2: {
                EditBaseInfoActivity activity = (EditBaseInfoActivity) this.ctx;
                String searchType = (String) this.param;
                // Stores the search type on the host before the search screen opens; the same
                // value goes out as the "type" extra.
                activity.currentKey = searchType;

                Intent intent = new Intent(activity, OptionsListSearchActivity.class);
                intent.putExtra("type", searchType);
                activity.startActivity(intent);
                break;
            }
            case 3: {
                EditTagGradeActivity activity = (EditTagGradeActivity) this.ctx;
                GradeTagBinding itemBinding = (GradeTagBinding) this.param;

                // Any tap marks the form edited and gives the save button its active background,
                // even when the tapped grade is already selected.
                activity.edited = true;
                activity.saveView.setBackgroundResource(R.drawable.rect_back_pink_22);

                TagTypeVO tt = (TagTypeVO) v.getTag();
                // Only a grade whose code differs from the current one changes the selection. The
                // old binding is unmarked first, then the new binding and TagTypeVO are stored and
                // marked, so at most one grade shows as selected. The view's tag must hold a
                // TagTypeVO.
                if (activity.tagType == null || !tt.getCode().equals(activity.tagType.getCode())) {
                    if (activity.gradeBinding != null) {
                        activity.setGradeSelected(activity.gradeBinding, false);
                    }
                    activity.gradeBinding = itemBinding;
                    activity.tagType = tt;
                    activity.setGradeSelected(activity.gradeBinding, true);
                }
                break;
            }
            case 4: {
                MatchmakerActivity.ActivityAdapter adapter = (MatchmakerActivity.ActivityAdapter) this.ctx;
                ActivityVO item = (ActivityVO) this.param;
                // The whole item is kept in GlobalData.activity, while only its id goes in the
                // intent, with isManage set to true.
                GlobalData.activity = item;
                long id = item.getId();

                Intent intent = new Intent(adapter.activity, ActivityDetailActivity.class);
                intent.putExtra("id", id);
                intent.putExtra("isManage", true);
                adapter.activity.startActivity(intent);
                break;
            }
            case 5: {
                OptionsListSearchActivity.OptionAdapter adapter = (OptionsListSearchActivity.OptionAdapter) this.ctx;
                OptionItem item = (OptionItem) this.param;
                OptionsListSearchActivity activity = adapter.activity;
                // selectedItem must be set before finishWithResult. The result list is hidden and
                // focus is dropped.
                activity.selectedItem = item;
                ((EditText) activity.binding.searchInput).setText(item.getV());
                ((RecyclerView) activity.binding.resultList).setVisibility(View.GONE);
                ((EditText) activity.binding.searchInput).clearFocus();
                activity.updateSearch();

                OptionsListSearchActivity.finishWithResult(activity);
                break;
            }
            case 6: {
                UserDetailActivity activity = (UserDetailActivity) this.ctx;
                BottomSheetDialog dialog = (BottomSheetDialog) this.param;

                // Shares a snapshot of the profile card's root layout together with the viewed
                // user's id, then dismisses the share sheet.
                activity.shareMiniProgram(ConsParams.ShareType.detail, ViewUtils.captureView(activity.binding.card.rootLayout), "为您推荐，快去看看Ta吧。", activity.userDetail.getBase().getUserid());
                dialog.dismiss();
                break;
            }
            case 7: {
                HomeFragment fragment = (HomeFragment) this.ctx;
                UserDetailVO user = (UserDetailVO) this.param;

                // Builds a new bottom-sheet menu on each tap, and all three entries receive the
                // same dialog. The third entry uses MultiActionClickListener mode 3, which posts
                // the top card's tag and dismisses this dialog.
                BottomSheetDialog dialog = new BottomSheetDialog(fragment.requireContext());
                TagItemBinding binding = TagItemBinding.inflateMenu(fragment.inflater);
                dialog.setContentView((LinearLayout) binding.root);
                ((TextView) binding.second).setOnClickListener(new SwitchClickListener(18, dialog));
                ((TextView) binding.third).setOnClickListener(new MultiActionClickListener(3, fragment, dialog));
                ((TextView) binding.first).setOnClickListener(new InformClickListener(fragment, user, dialog));
                dialog.show();
                break;
            }
            case 8: {
                TaskListFragment.TaskAdapter adapter = (TaskListFragment.TaskAdapter) this.ctx;
                TaskDTO item = (TaskDTO) this.param;

                // Task taps route by the fragment's mode, and getTaskId must be non-null because
                // it is unboxed. notifyAndFinish is called with 2 for task 300101 when the mode is
                // non-zero. It is called with 1 for task 300102 when the mode is non-zero, and for
                // task 108 in mode 0. Every other path opens a screen or does nothing.
                TaskListFragment fragment = adapter.fragment;
                if (fragment.mode != 0) {
                    if (item.getTaskId().intValue() == 300101) {
                        TaskListFragment.notifyAndFinish(fragment, 2);
                        return;
                    }
                    if (item.getTaskId().intValue() != 300102) {
                        return;
                    }
                } else {
                    // In mode 0 a task whose isFinish is 1 does nothing; a null isFinish counts as
                    // unfinished.
                    if (item.getIsFinish() != null && item.getIsFinish().intValue() == 1) {
                        return;
                    }

                    // Listed ids open their screen and return. Id 108 breaks out of the switch to
                    // reach notifyAndFinish(fragment, 1), and unlisted ids do nothing.
                    switch (item.getTaskId().intValue()) {
                        case 103:
                            FormatUtils.startActivity(fragment.getActivity(), RightsActivity.class);
                            return;

                        case 104:
                        case 105:
                            CompleteProfileActivity.start(fragment.getActivity());
                            return;

                        case 106:
                        case 107:
                            FormatUtils.startActivity(fragment.getActivity(), EditDynamicActivity.class);
                            return;

                        case 108:
                            break;

                        case 109:
                        case 110:
                        case 111:
                            FormatUtils.startActivity(fragment.getActivity(), MineAuthActivity.class);
                            return;

                        default:
                            return;
                    }
                }
                TaskListFragment.notifyAndFinish(fragment, 1);
                break;
            }
            default: {
                PopupDialog dialog = (PopupDialog) this.ctx;
                EditFormHolder holder = (EditFormHolder) this.param;
                // Flips autoClose and colours the submit icon to match: grey when the flag is on,
                // transparent when it is off.
                dialog.autoClose = !dialog.autoClose;
                holder.submitIcon.setTextColor(dialog.context.getColor(dialog.autoClose ? R.color.grey_a : R.color.transparent));
                break;
            }
        }
    }
}
