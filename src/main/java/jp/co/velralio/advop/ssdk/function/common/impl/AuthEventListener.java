package jp.co.velralio.advop.ssdk.function.common.impl;

import android.os.Bundle;

/**
 * Callbacks of AuthEventReceiver, each with the extras of the SDK service's broadcast or reply.
 */
public interface AuthEventListener {
    void onReceiveAuthSetting(Bundle map);

    void onReceiveAuthSettingDetail(Bundle map);

    void onReceiveAuthState(Bundle map);

    /** map is null when the service found no login user info. */
    void onReceiveLoginUserInfo(Bundle map);

    void onReceiveOneShotAuth(Bundle map);

    /**
     * This cancels a one-shot authentication, while onReceiveCancelAuth cancels the authentication
     * itself.
     */
    void onReceiveCancelOneShotAuth(Bundle map);

    void onReceiveCancelAuth(Bundle map);
}
