package jp.co.velralio.advop.simpleprinter.application;

/**
 * 認証設定情報
 *
 *
 */
public interface AuthSettingData {

    /**
     * ユーザー認証設定を取得する。
     *
     * @return ユーザー認証設定がある場合：true
     *         ユーザー認証設定が無い場合：false
     */
    public boolean isUserAuthSetting();

    /**
     * 機械管理者認証設定を取得する。
     *
     * @return 機械管理者認証設定有効：true
     *         機械管理者認証設定無効：false
     */
    public boolean isMachineAdminAuthSetting();

    /**
     * 機械管理者権限を取得する。
     * @return true(所持している)
     *         false(所持していない)
     */
    public boolean isMachineAdminPermission();

    /**
     * ログインしているユーザーに機能利用許可されているかを取得する。
     * @return true(機能利用可)
     *         false(機能利用許可されてない)
     */
    public boolean isFunctionAvailableUserLogin();

}
