package com.flyjingfish.openimagelib;

/**
 * The app's own merged callback class (R8 merged several of the app's lambdas into it, under a
 * library package name): {@code a} picks the case, {@code b} is the captured object. Each area fills
 * the cases of its own call sites.
 */
public final class h0_2 implements androidx.lifecycle.Observer {
    public final int a;
    public final Object b;
    public final Object c;

    public h0_2(int a, Object b, Object c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }

    @Override
    public void onChanged(Object value) {
        // cases: 7 MinePointsActivity, c = its s_2(14) callback (act)
        switch (a) {
            case 7: {
                // MinePointsActivity: points, the seven sign-in days and the task list, then c refreshes the pages
                com.dorlavel.sqnet.activity.MinePointsActivity host = (com.dorlavel.sqnet.activity.MinePointsActivity) b;
                com.dorlavel.sqnet.model.response.Points_QueryAllResponse r = (com.dorlavel.sqnet.model.response.Points_QueryAllResponse) value;
                if (r == null || !r.isSuccess()) {
                    if (r != null) app.toast.ToastUtils.show(host, r.getMessage());
                    break;
                }
                host.binding.mineScoreNum.setText(String.valueOf(r.getPoints() != null ? r.getPoints() : 0));
                host.binding.mineSignDays.setText(String.valueOf(r.getSignCount() != null ? r.getSignCount() : 0));
                java.util.List<com.dorlavel.sqnet.model.dto.TaskDTO> days = new java.util.ArrayList<>();
                if (r.getSpecialTaskList() != null) {
                    for (com.dorlavel.sqnet.model.dto.TaskDTO t : r.getSpecialTaskList()) if (t.getTaskId() != null && t.getTaskId() != -1) days.add(t);
                }
                for (int i = 0; i < host.dayLayouts.length; i++) {
                    com.dorlavel.sqnet.model.dto.TaskDTO day = i < days.size() ? days.get(i) : null;
                    boolean done = day != null && com.dorlavel.sqnet.common.UserFieldUtils.allNonZero(day.getIsFinish());
                    host.dayTexts[i].setText(host.weekLabels[i]);
                    host.dayCounts[i].setText(day != null && day.getPoints() != null ? "+" + day.getPoints() : "");
                    host.dayIcons[i].setImageResource(done ? com.dorlavel.sqnet.R.drawable.act_sign_done : com.dorlavel.sqnet.R.drawable.act_sign_todo);
                }
                // task ids with their icon, title and note
                int[][] looks = {{101, com.dorlavel.sqnet.R.drawable.ico_calendar, com.dorlavel.sqnet.R.string.act_task_101, com.dorlavel.sqnet.R.string.act_task_note_101},
                        {102, com.dorlavel.sqnet.R.drawable.ico_calendar, com.dorlavel.sqnet.R.string.act_task_102, com.dorlavel.sqnet.R.string.act_task_note_102},
                        {103, com.dorlavel.sqnet.R.drawable.ico_m_vip, com.dorlavel.sqnet.R.string.act_task_103, com.dorlavel.sqnet.R.string.act_task_note_103},
                        {104, com.dorlavel.sqnet.R.drawable.ico_tag_edu, com.dorlavel.sqnet.R.string.act_task_104, com.dorlavel.sqnet.R.string.act_task_note_104},
                        {105, com.dorlavel.sqnet.R.drawable.ico_tag_marry, com.dorlavel.sqnet.R.string.act_task_105, com.dorlavel.sqnet.R.string.act_task_note_105},
                        {106, com.dorlavel.sqnet.R.drawable.ico_look, com.dorlavel.sqnet.R.string.act_task_106, com.dorlavel.sqnet.R.string.act_task_note_106},
                        {107, com.dorlavel.sqnet.R.drawable.ico_m_send, com.dorlavel.sqnet.R.string.act_task_107, com.dorlavel.sqnet.R.string.act_task_note_107},
                        {108, com.dorlavel.sqnet.R.drawable.ico_m_star, com.dorlavel.sqnet.R.string.act_task_108, com.dorlavel.sqnet.R.string.act_task_note_108},
                        {109, com.dorlavel.sqnet.R.drawable.ico_m_limit, com.dorlavel.sqnet.R.string.act_task_109, com.dorlavel.sqnet.R.string.act_task_note_109},
                        {110, com.dorlavel.sqnet.R.drawable.ico_m_limit, com.dorlavel.sqnet.R.string.act_task_110, com.dorlavel.sqnet.R.string.act_task_note_110},
                        {111, com.dorlavel.sqnet.R.drawable.ico_m_limit, com.dorlavel.sqnet.R.string.act_task_111, com.dorlavel.sqnet.R.string.act_task_note_111}};
                host.defaultTasks.clear();
                if (r.getDayTaskList() != null) {
                    for (com.dorlavel.sqnet.model.dto.TaskDTO t : r.getDayTaskList()) {
                        int[] look = {0, com.dorlavel.sqnet.R.drawable.ico_notice, com.dorlavel.sqnet.R.string.act_task_other, com.dorlavel.sqnet.R.string.act_task_note_other};
                        for (int[] l : looks) if (t.getTaskId() != null && l[0] == t.getTaskId()) look = l;
                        host.defaultTasks.add(new com.dorlavel.sqnet.model.dto.TaskDTO(t.getTaskId(), t.getTitle(), t.getPoints(), t.getIsFinish(), look[2], look[3], look[1], t.getSignCount()));
                        if (host.dailyTask.getTaskId().equals(t.getTaskId())) host.dailyTask.setIsFinish(t.getIsFinish());
                        if (host.weeklyTask.getTaskId().equals(t.getTaskId())) host.weeklyTask.setIsFinish(t.getIsFinish());
                    }
                }
                boolean signed = com.dorlavel.sqnet.common.UserFieldUtils.allNonZero(host.dailyTask.getIsFinish());
                host.binding.toSignTxt.setText(signed ? com.dorlavel.sqnet.R.string.label_sign_already : com.dorlavel.sqnet.R.string.label_sign);
                host.binding.toSign.setEnabled(!signed);
                ((androidx.lifecycle.Observer) c).onChanged(host);
                break;
            }
        }
    }
}
