/*
 * Shared click handler whose fixed action decides how target and data are cast and used. The
 * actions cover picking an option in the tag list editor, toggling up to five tags, picking single
 * options with a typed tip during registration, playing or stopping a voice clip, opening a liked
 * user's detail or the rights page, and toggling or confirming a popup. Each branch casts target
 * and data without checks, so a listener built with objects of the wrong type throws
 * ClassCastException at click time. Selection state and answers live on the adapters' activities,
 * and adapters are refreshed after each change.
 */
package app.listeners;

import android.view.View;
import android.widget.TextView;

import app.databinding.EditFormHolder;
import app.format.FormatUtils;
import app.home.HomeFragment;
import app.log.Logger;
import app.profile.LikeMeFragment;
import app.toast.ToastUtils;
import app.ui.PopupDialog;
import com.dorlavel.lib.interfaces.OptionItem;
import com.dorlavel.sqnet.R;
import com.dorlavel.sqnet.activity.EditTagListActivity;
import com.dorlavel.sqnet.activity.RegisterActivity;
import com.dorlavel.sqnet.activity.RightsActivity;
import com.dorlavel.sqnet.activity.UserDetailActivity;
import com.dorlavel.sqnet.common.GlobalData;
import com.dorlavel.sqnet.common.UserFieldUtils;
import com.dorlavel.sqnet.common.VoiceRecorder;
import com.dorlavel.sqnet.model.ConsParams;
import com.dorlavel.sqnet.model.vo.TagsVO;
import com.dorlavel.sqnet.model.vo.UserDynamicVO;
import com.dorlavel.sqnet.model.vo.UserListVO;

import java.util.List;
import java.util.Random;

/**
 * 通用点击事件监听器（Object 版本），通过 action 参数区分操作，
 * target / data 为各操作所需的对象。
 *
 * <h2>支持的 action 值</h2>
 * <table border="1" cellpadding="4">
 *   <tr><th>action</th><th>target 类型</th><th>功能</th></tr>
 *   <tr><td>0</td><td>EditTagListActivity.TagListAdapter</td><td>选择选项</td></tr>
 *   <tr><td>1</td><td>RegisterActivity</td><td>多标签选择（最多5个）</td></tr>
 *   <tr><td>2</td><td>RegisterActivity.TagAdapter</td><td>单选选项并显示提示语</td></tr>
 *   <tr><td>3</td><td>HomeFragment</td><td>播放/停止动态语音</td></tr>
 *   <tr><td>4</td><td>LikeMeFragment.LikeAdapter</td><td>查看用户详情或进入权益页</td></tr>
 *   <tr><td>5</td><td>PopupDialog</td><td>切换 autoClose 状态</td></tr>
 *   <tr><td>其他</td><td>PopupDialog</td><td>回调录音（文件路径与时长）</td></tr>
 * </table>
 */
public final class MultiActionClickListener2 implements View.OnClickListener {

    /**
     * Chooses the branch; values 0 to 5 are handled one by one, and any other value runs the
     * recorder callback.
     */
    public final int action;
    /**
     * Its type depends on action, as listed in the class table, and it is cast without any check.
     */
    public final Object target;
    /**
     * Per-action payload: an option item, the candidate tag list, a dynamic entry, a user, a form
     * holder or a recorder.
     */
    public final Object data;

    /**
     * @param action 操作类型
     */
    public MultiActionClickListener2(int action, Object target, Object data) {
        this.action = action;
        this.target = target;
        this.data = data;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case 0: {
                // --------------------------------------------------------------------------
                // 0.点击选项列表中的选项
                // --------------------------------------------------------------------------
                EditTagListActivity.TagListAdapter adapter = (EditTagListActivity.TagListAdapter) target;
                OptionItem item = (OptionItem) data;
                // Flags the editor as edited and recolors its save button before the new choice is
                // stored.
                adapter.activity.edited = true;
                adapter.activity.saveView.setBackgroundResource(R.drawable.rect_back_pink_22);
                // The option code is parsed as a decimal string; a non-numeric code throws
                // NumberFormatException here, before weddingId changes.
                int code = Integer.parseInt(item.getC());
                adapter.activity.weddingId = code;
                // The whole adapter is refreshed once weddingId holds the new code.
                adapter.notifyDataSetChanged();
                break;
            }
            case 1: {
                // --------------------------------------------------------------------------
                // 1.点击标签（最多选择5个）
                // --------------------------------------------------------------------------
                RegisterActivity activity = (RegisterActivity) target;
                List<TagsVO> candidateList = (List<TagsVO>) data;
                // The clicked tag is read from the view's own tag, not from data; data is only
                // used to count the current selection.
                TagsVO tag = (TagsVO) view.getTag();
                //仅保留 被选择状态为选中的项中的code字段
                int[] selectedIds = candidateList.stream().filter(TagsVO::isSelected).mapToInt(TagsVO::getCode).toArray();
                // A sixth tag is refused, but an already selected tag can still be deselected at
                // the limit. Example: with 5 selected, clicking a selected tag drops the count to
                // 4, while clicking an unselected tag only shows the toast.
                if (selectedIds.length >= 5 && !tag.isSelected()) {
                    ToastUtils.show(activity, "最多只能选择5个标签");
                } else {
                    tag.setSelected(!tag.isSelected());
                    view.setBackgroundResource(tag.isSelected()
                            ? R.drawable.back_tag_on : R.drawable.back_border_tag_white);
                    ((TextView) view).setTextColor(activity.getColor(tag.isSelected() ? R.color.pink_11 : R.color.grey));
                    // Recounted after the toggle so the stored answer matches the new state.
                    int[] selected = candidateList.stream().filter(TagsVO::isSelected).mapToInt(TagsVO::getCode).toArray();
                    // An answer is stored only when at least 2 tags are selected; with 0 or 1
                    // selected, the field's key maps to null before updateNextButton runs.
                    activity.answers.put(activity.fieldKeys[activity.step][0], selected.length >= 2 ? selected : null);
                    activity.updateNextButton();
                }
                break;
            }
            case 2: {
                // --------------------------------------------------------------------------
                // 2.单选选项，并按分组显示提示语
                // --------------------------------------------------------------------------
                RegisterActivity.TagAdapter adapter = (RegisterActivity.TagAdapter) target;
                OptionItem item = (OptionItem) data;
                RegisterActivity activity = adapter.activity;
                // The option code comes from the view tag as a decimal string and is stored under
                // the key for this adapter's group and field.
                activity.answers.put(activity.fieldKeys[adapter.groupIndex][adapter.fieldIndex],
                        Integer.parseInt((String) view.getTag()));
                adapter.notifyDataSetChanged();
                activity.updateNextButton();
                String tip = null;
                // Only groups 3, 4 and 6 build a tip; any other group leaves tip null, and no text
                // is shown.
                if (adapter.groupIndex == 3) {
                    tip = activity.getString(activity.tipContentRes[3][0]);
                    Logger.log(activity, view.getTag());
                    // Picking the group's first item keeps the default tip; any other code
                    // replaces it with a percent tip.
                    if (!adapter.items.get(0).getC().equals((String) view.getTag())) {
                        // Code 2 reads percentRanges[0], code 3 reads percentRanges[1], and so on.
                        int rangeIndex = Integer.parseInt((String) view.getTag()) - 2;
                        Logger.log(activity, activity.percentRanges[rangeIndex]);
                        // The percent is the range's first value plus a random offset below its
                        // second value, or the first value alone when the second is 0. Example: a
                        // range of {20, 10} yields 20 to 29.
                        int finalPercent = activity.percentRanges[rangeIndex][0] +
                                (activity.percentRanges[rangeIndex][1] != 0 ?
                                        new Random().nextInt(activity.percentRanges[rangeIndex][1]) : 0);
                        // Formatted with the percent followed by "%" and the label for the user's
                        // own sex.
                        tip = String.format(activity.getString(activity.tipContentRes[3][1]),
                                FormatUtils.concat(finalPercent, "%"),
                                activity.isMale ? activity.maleLabel : activity.femaleLabel);
                    }
                } else if (adapter.groupIndex == 4) {
                    // Item codes are 1-based, so code 1 reads tipContentRes[4][0].
                    int toneIndex = Integer.parseInt(item.getC()) - 1;
                    tip = activity.getString(activity.tipContentRes[4][toneIndex]);
                    // Only the tips at indices 4 and 6 go through String.format, filled with the
                    // opposite sex's label.
                    if (toneIndex == 4 || toneIndex == 6) {
                        tip = String.format(tip, activity.isMale ? activity.femaleLabel : activity.maleLabel);
                    }
                } else if (adapter.groupIndex == 6) {
                    // A code with no entry in sameWeddingCounts counts as 0.
                    Integer count = GlobalData.sameWeddingCounts.get(Integer.parseInt(item.getC()));
                    int likedCnt = count == null ? 0 : count;
                    // The number shown is a random value below 5000 plus the stored count,
                    // followed by the opposite sex's label and the option's getV text.
                    tip = String.format(activity.getString(activity.tipContentRes[6][0]),
                            new Random().nextInt(5000) + likedCnt,
                            activity.isMale ? activity.femaleLabel : activity.maleLabel,
                            item.getV());
                }
                if (tip != null) {
                    activity.typewriter.showText(tip);
                }
                break;
            }
            case 3: {
                // --------------------------------------------------------------------------
                // 3.点击动态信息中的语音条，播放或停止
                // --------------------------------------------------------------------------
                HomeFragment fragment = (HomeFragment) target;
                UserDynamicVO dynamic = (UserDynamicVO) data;
                VoiceRecorder player = fragment.mediaPlayer;
                // The fragment shares one player, so a click while it is playing only stops it,
                // even if another entry started it, and does not start this clip.
                if (player.playing) {
                    // 停止播放
                    player.stop();
                } else {
                    // 开始播放
                    player.setMediaUrl(dynamic.getUrl());
                    // The URL is set just before play, so the player starts this entry's clip.
                    player.play();
                }
                break;
            }
            case 4: {
                // --------------------------------------------------------------------------
                // 4.列表项点击：会员查看对方详情，否则进入权益页
                // --------------------------------------------------------------------------
                LikeMeFragment.LikeAdapter adapter = (LikeMeFragment.LikeAdapter) target;
                UserListVO user = (UserListVO) data;
                // Only users for whom hasVip is true reach the detail screen; everyone else is
                // sent to the rights page.
                if (UserFieldUtils.hasVip()) {
                    UserDetailActivity.start(adapter.fragment.getContext(), user);
                } else {
                    // 进入到权益页
                    GlobalData.cachedList = adapter.fragment.durations;
                    // The fragment's durations list is stored in GlobalData.cachedList before the
                    // rights page is started.
                    RightsActivity.start(adapter.fragment.getActivity(), ConsParams.RIGHT_ENTER_LIKE_ME);
                }
                break;
            }
            case 5: {
                // --------------------------------------------------------------------------
                // 5.切换 autoClose 状态并更新文字颜色
                // --------------------------------------------------------------------------
                PopupDialog dialog = (PopupDialog) target;
                EditFormHolder binding = (EditFormHolder) data;
                // Each click flips autoClose; the icon turns grey_a when it is on and transparent
                // when it is off.
                dialog.autoClose = !dialog.autoClose;
                binding.submitIcon.setTextColor(dialog.context.getColor(
                        dialog.autoClose ? R.color.grey_a : R.color.transparent
                ));
                break;
            }
            default: {
                // --------------------------------------------------------------------------
                // 6.回调录音（文件路径与时长）并关闭弹窗
                // --------------------------------------------------------------------------
                PopupDialog dialog = (PopupDialog) target;
                VoiceRecorder recorder = (VoiceRecorder) data;
                // The result listener is optional; without one, the recorder goes nowhere, and the
                // dialog still closes.
                if (null != dialog.resultListener) {
                    dialog.resultListener.onResult(recorder);
                }
                // Dismiss runs after the callback, so the listener receives the recorder while the
                // dialog is still open.
                dialog.dialog.dismiss();
                break;
            }
        }
    }
}
