/*
 * Decides whether the job-reset buttons may be pressed, based on the authentication state held by
 * the application. Resetting all content is allowed only without user authentication, or for a
 * machine administrator logged in normally or by one-shot. Resetting the current content also
 * admits other users, depending on the job's security level and on who ran the job.
 */
package jp.co.velralio.advop.simpleprinter.ui.screen;

import jp.co.velralio.advop.simpleprinter.application.AuthSettingDataHolder;
import jp.co.velralio.advop.simpleprinter.application.SimplePrinterApplication;
import jp.co.velralio.advop.simpleprinter.application.SystemDataHolder;
import jp.co.velralio.advop.simpleprinter.common.Logger;

public class AccessRoleUtil {

    /**
     * 全てのContent消去が押下可能かを判定します
     * @param mApplication アプリケーションクラス
     * @return True / False
     */
    public static boolean jobResetAll(SimplePrinterApplication mApplication) {

        // false ＝ 押下不可
        boolean returnValue = false;

        AuthSettingDataHolder authSetting = mApplication.getAuthSettingDataHolder();

        // The branches are tried in order; the first true condition allows the reset, and if none
        // holds the result stays false.
        if (authSetting.isUserAuthSetting() == false) {
            // 認証無し
            returnValue = true;
        } else if (authSetting.isMachineAdminLogin()) {
            // 認証有り（機械管理者としてログインしている場合）
            returnValue = true;
        } else if (authSetting.isOneShotMachineAdminLogin()) {
            // ワンショットで機械管理者としてログインしている場合
            returnValue = true;
        }
        return returnValue;
    }

    /**
     * Current Contentのジョブリセットが押下可能かを判定します
     * @param mApplication
     * @return True / False
     */
    public static boolean jobResetCurrent(SimplePrinterApplication mApplication) {
        // false ＝ 押下不可
        boolean returnValue = false;
        AuthSettingDataHolder authSetting = mApplication.getAuthSettingDataHolder();

        // システムホルダーから、ジョブのセキュリティレベルを取得
        String jobSecurityLevel = mApplication.getSystemDataHolder().getJobCertificate();

        // ジョブホルダーから、ジョブ実行時のログインユーザIDを取得
        String jobAuthUserId = mApplication.getJobInfoDataHolder().getAuthUserId();

        // 機械管理者としてログインしていたらTrue
        if (authSetting.isMachineAdminLogin() == true) {
            // The administrator, no-authentication and one-shot administrator cases are checked
            // before the job's level, so they allow the reset whatever that level is.
            returnValue = true;
            // 認証が掛かっていなければTrue
        } else if (authSetting.isUserAuthSetting() == false) {
            returnValue = true;
            // ワンショットで機械管理者としてログインしていればTrue
        } else if (authSetting.isOneShotMachineAdminLogin()){
            returnValue = true;
            // セキュリティーが無い場合はTrue
        } else if (jobSecurityLevel != null
                && jobSecurityLevel.equals(SystemDataHolder.SecurityLevel.SCRTY_LEVEL_NONE.toString())) {
            // Levels are matched against the enum constants' toString form. A null level skips
            // every level branch and ends in the warning below with false.
            returnValue = true;
            // セキュリティーが低い場合はログインしていればTrue
        } else if (jobSecurityLevel != null
                && jobSecurityLevel.equals(SystemDataHolder.SecurityLevel.SCRTY_LEVEL_LOW.toString())) {
            if (authSetting.isFunctionAvailableUserLogin()) {
                // At low security, any user logged in with access to the function is enough,
                // whether the login is normal or one-shot.
                returnValue = true;
            } else if (authSetting.isFunctionAvailableUserOneShotLogin()) {
                returnValue = true;
            }

            // セキュリティ高い場合はジョブ実行ユーザと同一ならTrue
        } else if (jobSecurityLevel != null
                && jobSecurityLevel.equals(SystemDataHolder.SecurityLevel.SCRTY_LEVEL_HIGH.toString())) {
            // At high security only the user who ran the job may reset; jobAuthUserId must be
            // non-null here or equals throws.
            if (jobAuthUserId.equals(authSetting.getLoginUserId())) {
                // Example: for a job run by "u1", a normal or one-shot login as "u1" allows the
                // reset, while any other user gets false.
                returnValue = true;
            } else if (jobAuthUserId.equals(authSetting.getOneShotLoginUserId())) {
                returnValue = true;
            }
        } else {
            // An unrecognised level string also ends here, and the method returns false.
            Logger.w("Invalid Case");
        }
        // The level is logged on every path, even when it is null.
        Logger.d(jobSecurityLevel);
        return returnValue;
    }

}
