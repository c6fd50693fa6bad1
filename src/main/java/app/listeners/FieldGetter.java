/*
 * Reads one field chosen by kind: 0 returns a TagsVO's code, and any other kind returns a
 * UserDynamicVO's URL; an object of the wrong type makes the cast throw ClassCastException.
 */
package app.listeners;

import com.dorlavel.sqnet.model.vo.TagsVO;
import com.dorlavel.sqnet.model.vo.UserDynamicVO;

import java.util.function.Function;

public final class FieldGetter implements Function {
    public final int kind;

    public FieldGetter(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object obj) {
        switch (kind) {
            case 0:
                return ((TagsVO) obj).getCode();
            default:
                return ((UserDynamicVO) obj).getUrl();
        }
    }
}
