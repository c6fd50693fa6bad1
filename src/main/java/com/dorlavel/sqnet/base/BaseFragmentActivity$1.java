/*
 * Gson type token that captures Map<String, String> for generic deserialization.
 */
package com.dorlavel.sqnet.base;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

class BaseFragmentActivity$1 extends TypeToken<Map<String, String>> {
    public BaseFragmentActivity$1() {
    }
}
