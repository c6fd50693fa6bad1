/*
 * BiConsumer that casts each key and value to String and appends them to GlobalData.jobOptions as
 * an OptionItem.
 */
package com.dorlavel.sqnet.base;

import com.dorlavel.lib.interfaces.OptionItem;
import com.dorlavel.sqnet.common.GlobalData;

import java.util.function.BiConsumer;

public final class SecondOptionCollector implements BiConsumer {
    @Override
    public final void accept(Object key, Object value) {
        GlobalData.jobOptions.add(new OptionItem((String) key, (String) value));
    }
}
