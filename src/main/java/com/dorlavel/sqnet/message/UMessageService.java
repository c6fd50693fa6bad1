/*
 * Extends the JPush common service, adding only an int constant set to 0.
 */
package com.dorlavel.sqnet.message;

import cn.jpush.android.service.JCommonService;

public class UMessageService extends JCommonService {
    public static final int DEFAULT_FLAGS;

    static {
        DEFAULT_FLAGS = 0;
    }
}
