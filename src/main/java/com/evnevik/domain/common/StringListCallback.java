/*
 * Callback that receives a list of strings as an operation's result.
 */
package com.evnevik.domain.common;

import java.util.List;

public interface StringListCallback {
    void onResult(List<String> result);
}
