/*
 * Takes each tag group passed to accept and appends the children kept by SelectedTagPredicate(0)
 * to the list given at construction.
 */
package app.listeners;

import com.dorlavel.sqnet.model.vo.TagTypeVO;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.function.Consumer;
import java.util.stream.Collectors;

/**
 * 标签列表过滤消费者，筛选已选标签。
 */
public final class TagListFilterConsumer implements Consumer {

    public final List tagList;

    public TagListFilterConsumer(ArrayList tagList) {
        this.tagList = tagList;
    }

    @Override
    public void accept(Object obj) {
        TagTypeVO parent = (TagTypeVO) obj;
        // Groups with a null or empty child list add nothing. The stored list is the caller's own
        // reference, so it grows in place across calls.
        if (parent.getList() != null && !parent.getList().isEmpty()) {
            Collection filtered = (Collection) parent.getList().stream().filter(new SelectedTagPredicate(0)).collect(Collectors.toList());
            this.tagList.addAll(filtered);
        }
    }
}
