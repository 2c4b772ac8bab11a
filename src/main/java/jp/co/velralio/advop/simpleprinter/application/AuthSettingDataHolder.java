/*
 * Caches device authentication data received as Android Bundles and answers login,
 * administrator-permission, one-shot-authentication and restricted-device queries from it. Five
 * static Bundles hold auth settings, setting details, auth state, login user info and one-shot
 * results. Because they are static, every instance shares them, so a setter called through one
 * holder is seen by all others. Each setter merges its Bundle in with putAll, or clears the stored
 * Bundle when given null. The typed getters read back false or null for missing keys, and the
 * query methods combine these reads, for example requiring a true LOGIN_STATUS plus an "all"
 * permission value. User code, the user-code auth flag and the current restricted device are plain
 * per-instance fields with no link to the Bundles.
 */
package jp.co.velralio.advop.simpleprinter.application;

import android.os.Bundle;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import jp.co.velralio.advop.simpleprinter.common.Logger;

/**
 * 認証設定情報保持クラス
 *
 */
public class AuthSettingDataHolder implements AuthSettingData {
    /**
     * Keys for saving state into a Bundle; no method uses them.
     */
    private static final String SAVESTATE_USERCODE = "usercode";
    private static final String SAVESTATE_SELECT_DEVICE = "selectDevice";
    private static final String SAVESTATE_DEVICE_LIST = "deviceList";

    /**
     * 各種認証設定の有効/無効を保持しているBundle
     */
    private static Bundle mAuthSetting = new Bundle();

    /**
     * 各種認証設定の詳細を保持しているBundle
     */
    private static Bundle mAuthSettingDetail = new Bundle();

    /**
     * 各種認証設定の状態を保持しているBundle
     */
    private static Bundle mAuthState = new Bundle();

    /**
     * ログインユーザー情報を保持しているBundle
     */
    private static Bundle mLoginUserInfo = new Bundle();

    /**
     * Bundle read by the one-shot queries for keys such as RESULT, AUTH_TOKEN, USER_ID and the
     * permission keys; it is static, so all instances share it like the other four.
     */
    private static Bundle mOneShotAuth = new Bundle();

    /**
     * ユーザーコード
     */
    private String mUserCode = null;

    /**
     * ユーザーコード認証ついて
     */
    private boolean mUserCodeAuth = false;

    /**
     * 使用制限デバイス
     */
    private String mCurRestrictDevice = null;

    /**
     * 認証設定変更フラグ
     */
    private boolean isAuthUpdated = false;

    /**
     * 認証確認フラグ
     */
    private boolean isAuthChecked = false;

    /**
     * プリンターの機能制限を認証する対象のデバイスを指定
     * キーカウンター、キーカード、コインボックスを対象とする
     */
    private static final String[] PRINTER_USE_RESTRICT_DEVICE_ARRAY = {
                    AuthSettingDataHolder.KEY_COUNTER, AuthSettingDataHolder.KEY_COUNTER_FUNC,
                    AuthSettingDataHolder.KEY_CARD, AuthSettingDataHolder.KEY_CARD_FUNC,
                    AuthSettingDataHolder.COIN_BOX, AuthSettingDataHolder.COIN_BOX_FUNC};
    /**
     * 認証制限確認フラグ
     */
    private boolean isAuthRestrictChecked = false;

    /**
     * Not read or written by any method.
     */
    private HashMap<String, String> restrictAccountDevaiceMap = new HashMap<String, String>();

    /**
     * 使用制限デバイス数の上限
     */
    public static final int MAX_RESTRICT_DEVICE_NUM = 4;

    /**
     * Pairs each administrator permission key with its auth-setting key; the double-brace
     * LinkedHashMap subclass keeps insertion order (machine, user, document, network). The keys
     * are compile-time String constants, so using them before their declaration still yields their
     * values.
     */
    private static final Map<String, String> restrictRoleAuthMap = new LinkedHashMap<String, String>() {{
        put(AuthSettingDataHolder.MACHINE_ADMIN_PERMISSION, AuthSettingDataHolder.MACHINE_ADMIN_AUTH);
        put(AuthSettingDataHolder.USER_ADMIN_PERMISSION, AuthSettingDataHolder.USER_ADMIN_AUTH);
        put(AuthSettingDataHolder.DOCUMENT_ADMIN_PERMISSION, AuthSettingDataHolder.DOCUMENT_ADMIN_AUTH);
        put(AuthSettingDataHolder.NETWORK_ADMIN_PERMISSION, AuthSettingDataHolder.NETWORK_ADMIN_AUTH);
    }};

    /**
     * Pairs the same four permission keys, in the same order, with role-name strings, so each
     * entry lines up with the entry for that key in restrictRoleAuthMap.
     */
    private static final Map<String, String> restrictRoleNameMap = new LinkedHashMap<String, String>() {{
        put(AuthSettingDataHolder.MACHINE_ADMIN_PERMISSION, AuthSettingDataHolder.MACHINE_ADMINISTRATOR);
        put(AuthSettingDataHolder.USER_ADMIN_PERMISSION, AuthSettingDataHolder.USER_ADMINISTRATOR);
        put(AuthSettingDataHolder.DOCUMENT_ADMIN_PERMISSION, AuthSettingDataHolder.FILE_ADMINISTRATOR);
        put(AuthSettingDataHolder.NETWORK_ADMIN_PERMISSION, AuthSettingDataHolder.NETWORK_ADMINISTRATOR);
    }};

    // CHECKSTYLE:OFF

    /**
     * 全権限
     */
    public static final String ALL_PERMISSION = "all";

    /**
     * 無権限
     */
    public static final String NONE_PERMISSION = "none";

    /**
     * Keys for boolean settings: isUserAuthSetting reads USER_AUTH from the auth-setting Bundle,
     * while isPrinterAuth reads PRINTER_AUTH from the detail Bundle.
     */
    public static final String USER_AUTH = "USER_AUTH";
    public static final String PRINTER_AUTH = "PRINTER_AUTH";

    /**
     * Key of the one-shot success flag; getOneShotAuthToken, isOneShotMachineAdminLogin and
     * getOneShotLoginUserId each return a result only when it is true.
     */
    public static final String RESULT = "RESULT";

    /**
     * Keys read from the auth-state Bundle (LOGIN_STATUS, USER_NAME, USER_ID) and from the
     * one-shot Bundle (USER_ID, AUTH_TOKEN).
     */
    public static final String LOGIN_STATUS = "LOGIN_STATUS";
    public static final String USER_NAME = "USER_NAME";
    public static final String USER_ID = "USER_ID";
    public static final String AUTH_TOKEN = "AUTH_TOKEN";

    /**
     * Permission keys whose String values are compared with ALL_PERMISSION or NONE_PERMISSION; for
     * example, MACHINE_ADMIN_PERMISSION equal to "all" grants machine-admin permission.
     */
    public static final String MACHINE_ADMIN_PERMISSION = "MACHINE_ADMIN_PERMISSION";
    public static final String USER_ADMIN_PERMISSION = "USER_ADMIN_PERMISSION";
    public static final String DOCUMENT_ADMIN_PERMISSION = "DOCUMENT_ADMIN_PERMISSION";
    public static final String NETWORK_ADMIN_PERMISSION = "NETWORK_ADMIN_PERMISSION";
    public static final String COPIER_PERMISSION = "COPIER_PERMISSION";
    public static final String PRINTER_PERMISSION = "PRINTER_PERMISSION";
    public static final String FAX_PERMISSION = "FAX_PERMISSION";
    public static final String SCANNER_PERMISSION = "SCANNER_PERMISSION";
    public static final String DOCUMENT_SERVER_PERMISSION = "DOCUMENT_SERVER_PERMISSION";
    public static final String BROWSER_PERMISSION = "BROWSER_PERMISSION";
    public static final String SUPERVISOR_PERMISSION = "SUPERVISOR_PERMISSION";

    /**
     * Its value must equal "all" before getLoginUserName, getLoginUserId or getOneShotLoginUserId
     * return anything but null.
     */
    public static final String CERTIFICATE_USER_PERMISSION = "CERTIFICATE_USER_PERMISSION";

    /* 各種機能の利用可否 */
    public static final String IS_COPIER_AVAILABLE = "IS_COPIER_AVAILABLE";
    /**
     * Read by isFunctionAvailableUserLogin, which treats a missing key as not available.
     */
    public static final String IS_PRINTER_AVAILABLE = "IS_PRINTER_AVAILABLE";
    public static final String IS_FAX_AVAILABLE = "IS_FAX_AVAILABLE";
    public static final String IS_SCANNER_AVAILABLE = "IS_SCANNER_AVAILABLE";
    public static final String IS_DOCUMENT_SERVER_AVAILABLE = "IS_DOCUMENT_SERVER_AVAILABLE";
    public static final String IS_BROWSER_AVAILABLE = "IS_BROWSER_AVAILABLE";

    /**
     * Auth-setting keys paired with the admin permission keys in restrictRoleAuthMap;
     * isMachineAdminAuthSetting also reads MACHINE_ADMIN_AUTH.
     */
    public static final String USER_ADMIN_AUTH = "USER_ADMIN_AUTH";
    public static final String MACHINE_ADMIN_AUTH = "MACHINE_ADMIN_AUTH";
    public static final String NETWORK_ADMIN_AUTH = "NETWORK_ADMIN_AUTH";
    public static final String DOCUMENT_ADMIN_AUTH = "DOCUMENT_ADMIN_AUTH";

    public static final String SUPERVISOR = "supervisor";
    public static final String SERVICE = "service";

    /**
     * Role-name values that restrictRoleNameMap assigns to each admin permission key.
     */
    public static final String MACHINE_ADMINISTRATOR = "machine_administrator";
    public static final String USER_ADMINISTRATOR = "user_administrator";
    public static final String NETWORK_ADMINISTRATOR = "network_administrator";
    public static final String FILE_ADMINISTRATOR = "file_administrator";

    public static final String NOT_LOGIN_USER = "not_login_user";
    public static final String NOT_ADMIN_USER = "not_admin_user";
    public static final String PERSONAL_HAUTHENTICATION = "personal_hauthentication";
    public static final String THE_OTHERS = "the_others";

    /**
     * Restricted-device identifiers; these six make up PRINTER_USE_RESTRICT_DEVICE_ARRAY, which
     * isShowDialogAuthRestrictDevice checks.
     */
    public static final String KEY_COUNTER = "key_counter";
    public static final String KEY_COUNTER_FUNC = "key_counter_func";
    public static final String KEY_CARD = "key_card";
    public static final String KEY_CARD_FUNC = "key_card_func";
    public static final String COIN_BOX = "coin_box";
    public static final String COIN_BOX_FUNC = "coin_box_func";

    public static final String USER_CODE = "user_code";
    public static final String USER_CODE_FUNC = "user_code_func";
    public static final String COIN_BOX_PAPER_SIZE = "coin_box_paper_size";
    public static final String COIN_BOX_PAPER_SIZE_FUNC = "coin_box_paper_size_func";

    /* コンストラクタ */
    public AuthSettingDataHolder( ) {
    }

    /**
     * Merges rather than replaces: keys absent from the new Bundle keep their old values, and only
     * a null argument empties the shared Bundle. Example: after {USER_AUTH=true} and then
     * {MACHINE_ADMIN_AUTH=true}, both keys read back true.
     */
    public void setAuthSetting(Bundle authSetting) {
        if (authSetting != null) {
            mAuthSetting.putAll(authSetting);
        } else {
            mAuthSetting.clear();
        }
    }

    /**
     * Same merge-or-clear rule as setAuthSetting, applied to the detail Bundle that the static
     * isPrinterAuth reads.
     */
    public void setAuthSettingDetail(Bundle authSettingDetail) {
        if (authSettingDetail != null) {
            mAuthSettingDetail.putAll(authSettingDetail);
        } else {
            mAuthSettingDetail.clear();
        }
    }

    /**
     * Same merge rule; a later Bundle that lacks LOGIN_STATUS leaves the earlier LOGIN_STATUS
     * value in place until it is overwritten or cleared with null.
     */
    public void setAuthState(Bundle authState) {
        if (authState != null) {
            mAuthState.putAll(authState);
        } else {
            mAuthState.clear();
        }
    }

    public void setLoginUserInfo(Bundle loginUserInfo) {
        if (loginUserInfo != null) {
            mLoginUserInfo.putAll(loginUserInfo);
        } else {
            mLoginUserInfo.clear();
        }
    }

    /**
     * Same merge-or-clear rule, for the one-shot Bundle; an earlier RESULT and AUTH_TOKEN survive
     * a merge that omits them.
     */
    public void setOneShotAuthState(Bundle oneShotAuth) {
        if (oneShotAuth != null) {
            mOneShotAuth.putAll(oneShotAuth);
        } else {
            mOneShotAuth.clear();
        }
    }

    /**
     * A missing key yields false.
     */
    public boolean getAuthSettingBoolean(String key) {
        return mAuthSetting.getBoolean(key, false);
    }

    public boolean getAuthStateBoolean(String key) {
        return mAuthState.getBoolean(key, false);
    }

    /**
     * Returns null when the key is absent.
     */
    public String getAuthStateString(String key) {
        return mAuthState.getString(key);
    }

    public boolean getLoginUserInfoBoolean(String key) {
        return mLoginUserInfo.getBoolean(key, false);
    }

    public boolean getOneShotAuthBoolean(String key) {
        return mOneShotAuth.getBoolean(key, false);
    }

    public String getOneShotAuthString(String key) {
        return mOneShotAuth.getString(key);
    }

    public String getLoginUserInfoString(String key) {
        return mLoginUserInfo.getString(key);
    }

    /**
     * Returns USER_NAME only when LOGIN_STATUS is true and CERTIFICATE_USER_PERMISSION is exactly
     * "all"; a logged-in state with "none" gives null.
     */
    public String getLoginUserName() {
        String username = null;

        if(getAuthStateBoolean(LOGIN_STATUS) && ALL_PERMISSION.equals(getAuthStateString(CERTIFICATE_USER_PERMISSION))) {
            username = getAuthStateString(USER_NAME);
        }

        return username;
    }

    /**
     * Same gate as getLoginUserName, but returns USER_ID instead.
     */
    public String getLoginUserId() {
        String userId = null;

        if(getAuthStateBoolean(LOGIN_STATUS) && ALL_PERMISSION.equals(getAuthStateString(CERTIFICATE_USER_PERMISSION))) {
            userId = getAuthStateString(USER_ID);
        }

        return userId;
    }

    /**
     * Per-instance, unlike the static Bundles, so a value set here is visible only through this
     * holder object.
     */
    public void setUserCode(String code) {
        mUserCode = code;
    }

    public void setCurRestrictDevice(String code) {
        mCurRestrictDevice = code;
    }


    public void setUserCodeAuth(boolean value) {
        mUserCodeAuth = value;
    }

    public String getUserCode() {
        return mUserCode;
    }

    public String getCurRestrictDevice() {
        return mCurRestrictDevice;
    }

    public boolean getUserCodeAuth() {
        return mUserCodeAuth;
    }

    /**
     * Returns true when panelInfo equals one of the six key counter, key card or coin box
     * identifiers: "coin_box_func" gives true and "user_code" gives false. panelInfo must be
     * non-null because equals is called on it.
     */
    public boolean isShowDialogAuthRestrictDevice(String panelInfo){
        boolean ret = false;
        for (String dev : PRINTER_USE_RESTRICT_DEVICE_ARRAY) {
            if(panelInfo.equals(dev)) {
                ret = true;
                break;
            }
        }
        return ret;
    }

    /**
     * OneShot認証Tokenを取得する。
     *
     * @return 認証に失敗した場合はnull
     */
    public String getOneShotAuthToken() {
        String token = null;

        // A missing RESULT counts as failure, so the token stays null even when AUTH_TOKEN is
        // present.
        if (getOneShotAuthBoolean(RESULT)) {
            token = getOneShotAuthString(AUTH_TOKEN);
        }

        return token;
    }

    @Override
    public boolean isUserAuthSetting() {
        return getAuthSettingBoolean(USER_AUTH);
    }

    @Override
    public boolean isMachineAdminAuthSetting() {
        return getAuthSettingBoolean(MACHINE_ADMIN_AUTH);
    }

    @Override
    public boolean isMachineAdminPermission() {
        // Only the exact string "all" counts; "none", any other value or a missing key gives
        // false.
        return ALL_PERMISSION.equals(getAuthStateString(MACHINE_ADMIN_PERMISSION));
    }

    /**
     * 管理者がログインしているか
     * @return true ログインしている
     */
    public boolean isMachineAdminLogin() {

        Logger.d(getAuthStateBoolean(LOGIN_STATUS) + ":" + isMachineAdminPermission());
        // Both conditions must hold, so admin permission without a true LOGIN_STATUS still returns
        // false.
        if (getAuthStateBoolean(LOGIN_STATUS) && isMachineAdminPermission()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean isFunctionAvailableUserLogin() {
        // A missing IS_PRINTER_AVAILABLE key yields false, the opposite default to
        // isFunctionAvailableUserOneShotLogin.
        return getAuthStateBoolean(IS_PRINTER_AVAILABLE);
    }

    /**
     * Static because it reads only the static detail Bundle; returns false when PRINTER_AUTH is
     * absent.
     */
    public static boolean isPrinterAuth(){
        return mAuthSettingDetail.getBoolean(PRINTER_AUTH, false);
    }

    /**
     * ログインしているユーザーのOneShot認証が機械管理者権限を所持しているかを取得する。
     * @return true(所持している)
     *          false(所持していない)
     */
    public boolean isOneShotMachineAdminPermission() {
        return ALL_PERMISSION.equals(getOneShotAuthString(MACHINE_ADMIN_PERMISSION));
    }

    /**
     * ログインしているユーザーのOneShot認証が機械管理者権限を所持しているかを取得する。
     * @return true   (Oneshotログイン成功)
     *         false  (Oneshotログイン失敗)
     */
    public boolean isOneShotMachineAdminLogin() {
        Logger.d(getOneShotAuthBoolean(RESULT) + ":" + isOneShotMachineAdminPermission());
        // Needs a true RESULT and a MACHINE_ADMIN_PERMISSION of "all" in the one-shot Bundle.
        if (getOneShotAuthBoolean(RESULT) && isOneShotMachineAdminPermission()) {
            return true;
        }
        return false;
    }

    /**
     * Mirrors getLoginUserId, but reads the one-shot Bundle and checks RESULT in place of
     * LOGIN_STATUS.
     */
    public String getOneShotLoginUserId() {
        String userId = null;

        if(getOneShotAuthBoolean(RESULT) && ALL_PERMISSION.equals(getOneShotAuthString(CERTIFICATE_USER_PERMISSION))) {
            userId = getOneShotAuthString(USER_ID);
        }

        return userId;
    }

    /**
     * ログインしているユーザーに機能利用許可されているかを取得する。
     * @return true(機能利用可)
     *          false(機能利用許可されてない)
     */
    public boolean isFunctionAvailableUserOneShotLogin() {
        // Denies only on an explicit "none": a missing PRINTER_PERMISSION gives null, and
        // !"none".equals(null) is true, so the result is true.
        return !NONE_PERMISSION.equals(getOneShotAuthString(PRINTER_PERMISSION));
    }

}
