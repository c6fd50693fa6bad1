/*
 * Maps a TagsVO to its code for use in stream mapping. index is read, but every value takes the
 * same branch.
 */
package app.listeners;

import com.dorlavel.sqnet.model.vo.TagsVO;

import java.util.function.Function;

public final class TagCodeMapper implements Function {
    public final int index;

    public TagCodeMapper(int index) {
        this.index = index;
    }

    @Override
    public final Object apply(Object tag) {
        int kind = this.index;
        // The input must be a TagsVO, or the cast throws.
        TagsVO value = (TagsVO) tag;
        switch (kind) {
            default:
                return value.getCode();
        }
    }
}
