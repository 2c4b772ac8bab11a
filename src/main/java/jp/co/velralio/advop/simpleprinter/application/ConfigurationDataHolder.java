package jp.co.velralio.advop.simpleprinter.application;

import jp.co.velralio.advop.simpleprinter.common.Logger;
import jp.co.velralio.advop.ssdk.function.printer.attribute.standard.ForceStoredPrintMode;
import jp.co.velralio.advop.ssdk.function.printer.attribute.standard.Inch36RollPaperSpec;
import jp.co.velralio.advop.ssdk.function.printer.attribute.standard.PaperSizeCustomRollTraySetting;
import jp.co.velralio.advop.ssdk.function.printer.attribute.standard.PaperSizeCustomRollTraySettings;
import jp.co.velralio.advop.ssdk.function.printer.attribute.standard.Priority;
import jp.co.velralio.advop.ssdk.function.printer.attribute.standard.TrayName;
import jp.co.velralio.advop.ssdk.function.printer.attribute.standard.TraySettings;
import jp.co.velralio.ssdk.sample.wrapper.rws.service.printer.GetConfigurationResponseBody;

/**
 * プリンター設定情報保持クラス
 *
 */
public class ConfigurationDataHolder {

    /**
     * Zero stays zero; any other value is clamped into 10..999 when set.
     */
    private int mAutoResetTimer = 0;

    /**
     * トレイ設定。
     */
    private TraySettings traySettings = null;

    /**
     * プリント時に蓄積プリントを強制するためのモード。
     */
    private ForceStoredPrintMode forceStoredPrintMode = null;

    /**
     * ロール紙の動作を設定。
     */
    private PaperSizeCustomRollTraySettings paperSizeCustomRollTraySettings = null;

    /**
     * 36インチロール紙のサイズと紙種を設定。
     */
    private Inch36RollPaperSpec inch36RollPaperSpec = null;



    /**
     * プリンター設定情報を設定
     *
     * @param printerInfo プリンター設定情報
     */
    public void setConfigurationData(GetConfigurationResponseBody printerInfo) {

        // A null response keeps all earlier values and only logs a warning.
        if (printerInfo != null) {
            // All fields are updated under one lock, so readers see either the old set or the new
            // set, never a mix.
            synchronized (this) {
                //オートリセット時間は0以外の場合、10〜999の範囲に補正する
                String strAutoResetTimer = printerInfo.getAutoResetTimer();
                if(strAutoResetTimer != null) {
                    // A non-numeric string throws NumberFormatException before the tray fields are
                    // updated, so they keep their old values. Example: "5" becomes 10, "1500"
                    // becomes 999, "0" stays 0.
                    int iTimer = Integer.valueOf(strAutoResetTimer);
                    if (iTimer != 0) {
                        if (iTimer < 10) {
                            iTimer = 10;
                        } else if (iTimer > 999) {
                            iTimer = 999;
                        }
                    }
                    mAutoResetTimer = iTimer;
                }

                traySettings = TraySettings.convertFrom(printerInfo.getTraySettings());
                forceStoredPrintMode = ForceStoredPrintMode.fromString(printerInfo.getForceStoredPrintMode());
                paperSizeCustomRollTraySettings  = PaperSizeCustomRollTraySettings.convertFrom(printerInfo.getPaperSizeCustomRollSettings());
                inch36RollPaperSpec = Inch36RollPaperSpec.fromString(printerInfo.getInch36RollPaperSpec());
            }
        } else {
            Logger.w("Can't get configuration");
        }
    }

    /**
     * オートリセット時間を取得する。
     * @return
     *      オートリセット時間
     */
    public int getAutoResetTimer() {
        synchronized (this) {
            return mAutoResetTimer;
        }
    }

    /**
     * 優先給紙トレイ設定を取得する。
     *
     * @param trayName トレイ名
     * @return
     *      優先給紙トレイ設定
     */
    public Priority getTraySetting(TrayName trayName) {

        synchronized (this) {

            // Without tray settings the priority falls back to PANEL.
            Priority priority = Priority.PANEL;

            if (traySettings != null) {
                priority = traySettings.getPriority(trayName);
            }
            return priority;
        }
    }

    /**
     * ロール紙の動作を取得する。
     *
     * @param trayName トレイ名
     * @return
     *      ロール紙の動作。
     *       null : ロール種類、幅、長さを無視して給紙トレイを一時変更しない。
     *       指定あり : ロール種類、幅、長さが一致するロール紙が無い。または、そのロール紙が存在するが
     *                  給紙トレイの一時変更を「する」に設定で、既に他の給紙トレイを一時変更している。
     */
    public PaperSizeCustomRollTraySetting getPaperSizeCustomRollTraySetting(TrayName trayName){
        synchronized (this) {

            PaperSizeCustomRollTraySetting paperSizeCustomRollTraySetting = null;

            if ( paperSizeCustomRollTraySettings != null ) {
                paperSizeCustomRollTraySetting = paperSizeCustomRollTraySettings.getPaperSizeCustomRollTraySetting(trayName);
            }
            return paperSizeCustomRollTraySetting;
        }
    }

    /**
     * Get the 36inch roll paper specification.
     *
     * @return the 36inch roll paper specification. Null: rolls types, sizes, widths, lengths,
     *                                                    and weights are not specified.
     *                                                Not null : the settings of the paper size
     *                                                           and type of the 36inch roll paper..
     */
    public Inch36RollPaperSpec getInch36RollPaperSpec() {

        synchronized (this) {
            return inch36RollPaperSpec;
        }
    }

    /**
     * Get the machine settings that forces users to make a storage print.
     *
     * @return the settings that forces Secure Print or Stored Print
     */
    public ForceStoredPrintMode getForceStoredPrintMode() {
        synchronized (this) {
            return forceStoredPrintMode;
        }
    }
}
