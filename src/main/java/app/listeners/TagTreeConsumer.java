/*
 * For each tag group it receives, runs TagViewConsumer in mode 1 over the group's children for the
 * edit screen; groups with a null or empty child list are skipped.
 */
package app.listeners;

import com.dorlavel.sqnet.activity.EditTagTreeActivity;
import com.dorlavel.sqnet.model.vo.TagTypeVO;

import java.util.function.Consumer;

/**
 * 标签消费者，对标签进行处理。
 */
public final class TagTreeConsumer implements Consumer {

    public final EditTagTreeActivity activity;

    public TagTreeConsumer(EditTagTreeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Object obj) {
        TagTypeVO group = (TagTypeVO) obj;
        EditTagTreeActivity activity = this.activity;

        if (group.getList() == null || group.getList().isEmpty()) {
            return;
        }

        group.getList().forEach(new TagViewConsumer(activity, 1));
    }
}
