/*
 * Declares one callback, onConfigChangeEvent, that receives a Bundle.
 */
package jp.co.velralio.advop.ssdk.function.common.impl;

import android.os.Bundle;

public interface ConfigChangeEventListener {
    void onConfigChangeEvent(final Bundle bundle);
}
