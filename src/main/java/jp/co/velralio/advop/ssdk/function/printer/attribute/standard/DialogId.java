/*
 * Maps printer dialog identifiers between enum constants and their fixed string forms, so code can
 * hold a typed constant while exchanging plain strings. Each constant stores the string passed to
 * its constructor, and toString returns that string rather than the constant name. fromString does
 * the reverse lookup through a string-to-constant HashMap that getStates builds on first use and
 * caches in a volatile static field. Any string not found in that map, null included, resolves to
 * DIALOG_ID_END. getCategory and getName satisfy PrinterServiceAttribute by returning the enum's
 * class and its simple name, which are the same for every constant.
 */
package jp.co.velralio.advop.ssdk.function.printer.attribute.standard;

import java.util.HashMap;
import java.util.Map;

import jp.co.velralio.advop.ssdk.function.printer.attribute.PrinterServiceAttribute;

/**
 * None of the constants declares a body, so getClass() on any of them is DialogId.class itself,
 * and getCategory and getName depend on that. If a constant were given a body, getClass() would
 * return an anonymous subclass, and both results would change for that constant alone.
 */
public enum DialogId implements PrinterServiceAttribute {
    /**
     * The string argument of each constant becomes its dialogId and is also the key under which
     * getStates files it. The strings generally follow dlg_prt_ plus the lowercased rest of the
     * constant name, so DIALOG_ID_START carries dlg_prt_start. fromString compares whole strings
     * with exact case, so a constant is found only through the precise literal written here.
     */
    DIALOG_ID_START("dlg_prt_start"),                                   // プリントジョブ開始
    DIALOG_ID_CANCEL("dlg_prt_cancel"),                                 // 処理中のためあとで実行ください
    DIALOG_ID_CARDSAVEMODE("dlg_prt_cardsavemode"),                     // カード保存モードで利用できません
    DIALOG_ID_CARDSAVE_CONFIRM("dlg_prt_cardsave_confirm"),             // カード保存の実行確認
    DIALOG_ID_FINISH_FORMAT("dlg_prt_finish_format"),                   // フォーマットが完了しました
    DIALOG_ID_FORMATTING("dlg_prt_formatting"),                         // フォーマット実行中
    DIALOG_ID_HDDFORMAT_ERR("dlg_prt_hddformat_err"),                   // フォーマット失敗
    DIALOG_ID_HEXDUMPMODE("dlg_prt_hexdumpmode"),                       // HEXダンプモードで利用できません
    DIALOG_ID_HEXDUMP_CONFIRM("dlg_prt_hexdump_confirm"),               // HEXダンプの実行確認
    DIALOG_ID_PRINTING("dlg_prt_printing"),                             // プリント実行中
    DIALOG_ID_TESTPRINT_COLORSAMPLE("dlg_prt_testprint_colorsample"),   // カラーサンプル印字中
    DIALOG_ID_TESTPRINT_FORMLIST("dlg_prt_testprint_formlist"),         // フォームリスト印字中
    DIALOG_ID_TESTPRINT_FONTSET("dlg_prt_testprint_fontset"),           // フォントセット印字中
    DIALOG_ID_TESTPRINT_FONTALL("dlg_prt_testprint_fontall"),           // フォント集合印字中
    DIALOG_ID_TESTPRINT_MENU("dlg_prt_testprint_menu"),                 // 初期値・設定値リスト印字中
    DIALOG_ID_TESTPRINT_PCLFONTLIST("dlg_prt_testprint_pclfontlist"),   // PCL Mode:PCLフォントリスト印字中
    DIALOG_ID_TESTPRINT_PROGRAM("dlg_prt_testprint_program"),           // メンテ・プログラムリスト印字中
    DIALOG_ID_TESTPRINT_PSFONTLIST("dlg_prt_testprint_psfontlist"),     // PostScript Mode:PSフォントリスト印字中
    DIALOG_ID_TESTPRINT_SUMMARY("dlg_prt_testprint_summary"),           // サマリ情報リスト印字中
    DIALOG_ID_TESTPRINT_SYSTEM("dlg_prt_testprint_system"),             // ジョブリスト印字中
    DIALOG_ID_TESTPRINT_ALL("dlg_prt_testprint_all"),                   // 全てのテストプリント印字中
    DIALOG_ID_TESTPRINT_ERRLOG("dlg_prt_testprint_errlog"),             // エラーログ印字中
    DIALOG_ID_TESTPRINT_NIBSUMMARY("dlg_prt_testprint_nibsummary"),     // NIB Summary印刷中
    DIALOG_ID_TESTPRINT_SUPPLYLIST("dlg_prt_testprint_supplylist"),     // 供給品リスト印刷中
    DIALOG_ID_TESTPRINT_TESTMODE("dlg_prt_testprint_testmode"),         // Test Modeで印刷できません
    /**
     * This is a separate constant from DIALOG_ID_TESTPRINT_TESTMODE and has its own string.
     * fromString("dlg_prt_testprint_testmode_error") yields this one, while the shorter string
     * yields the entry above, because keys are compared whole and never by prefix.
     */
    DIALOG_ID_TESTPRINT_TESTMODE_ERROR("dlg_prt_testprint_testmode_error"), // Test Modeで印刷できません Error
    DIALOG_ID_TESTPRINT_PDF("dlg_prt_testprint_pdf"),                   // PDFテストプリント印字中
    DIALOG_ID_TESTPRINT_COUNTERLIST("dlg_prt_testprint_counterlist"),   // カウンタリスト印字中
    DIALOG_ID_TESTPRINT_REGIST("dlg_prt_testprint_regist"),             // あて先リスト印字中
    DIALOG_ID_TESTPRINT_IPDSFONT("dlg_prt_testprint_ipdsfont"),         // IPDSフォント登録中
    DIALOG_ID_CLEAR_IPDSFONT("dlg_prt_clear_ipdsfont"),                 // IPDSフォント削除中
    DIALOG_ID_NO_ERRLOG("dlg_prt_no_errlog"),                           // エラーログの記録が無い
    DIALOG_ID_CLEAR802_DONE("dlg_prt_clear802_done"),                   // 802.1X認証クリア完了
    DIALOG_ID_SAVEGAMMA_DONE("dlg_prt_savegamma_done"),                 // Gamma補正情報の保存が完了しました
    DIALOG_ID_CLEARGAMMA_DONE("dlg_prt_cleargamma_done"),               // Gamma補正情報の消去が完了しました
    DIALOG_ID_1BIN_NONE("dlg_prt_1bin_none"),                           // 普通紙が無い
    DIALOG_ID_DEVELOPMENT_R_NONE("dlg_prt_development_r_none"),         // 現像剤回収トナーが無い
    DIALOG_ID_ADD_TONER_R("dlg_prt_add_toner_r"),                       // トナーを補充できません
    DIALOG_ID_STD_BIN_FULL("dlg_prt_std_bin_full"),                     // 普通紙ビンが一杯
    DIALOG_ID_1BIN_FULL_TYPE1("dlg_prt_1bin_full_type1"),               // ソート１が一杯
    DIALOG_ID_1BIN_FULL_TYPE2("dlg_prt_1bin_full_type2"),               // スタック１が一杯
    DIALOG_ID_MBOXPROOF_FULL("dlg_prt_mboxproof_full"),                 // プルーフが一杯
    /**
     * The nine MBOX entries differ only in the digit inside the string. The code never derives a
     * constant from that number, so fromString("dlg_prt_mbox10_full") finds no key and falls back
     * to DIALOG_ID_END.
     */
    DIALOG_ID_MBOX1_FULL("dlg_prt_mbox1_full"),                         // MB全体が一杯（MBx1）
    DIALOG_ID_MBOX2_FULL("dlg_prt_mbox2_full"),                         // MB全体が一杯（MBx2）
    DIALOG_ID_MBOX3_FULL("dlg_prt_mbox3_full"),                         // MB全体が一杯（MBx3）
    DIALOG_ID_MBOX4_FULL("dlg_prt_mbox4_full"),                         // MB全体が一杯（MBx4）
    DIALOG_ID_MBOX5_FULL("dlg_prt_mbox5_full"),                         // MB全体が一杯（MBx5）
    DIALOG_ID_MBOX6_FULL("dlg_prt_mbox6_full"),                         // MB全体が一杯（MBx6）
    DIALOG_ID_MBOX7_FULL("dlg_prt_mbox7_full"),                         // MB全体が一杯（MBx7）
    DIALOG_ID_MBOX8_FULL("dlg_prt_mbox8_full"),                         // MB全体が一杯（MBx8）
    DIALOG_ID_MBOX9_FULL("dlg_prt_mbox9_full"),                         // MB全体が一杯（MBx9）
    DIALOG_ID_FIN_MAIN_FULL("dlg_prt_fin_main_full"),                   // メイン排紙部が一杯
    DIALOG_ID_FIN_SHIFT_FULL("dlg_prt_fin_shift_full"),                 // シフト排紙部が一杯
    DIALOG_ID_FINSHIFT1_FULL("dlg_prt_finshift1_full"),                 // 排紙部が一杯（単finisher）
    DIALOG_ID_FINSHIFT2_FULL("dlg_prt_finshift2_full"),                 // 排紙部が一杯（2重）
    DIALOG_ID_FIN_SADDLE_FULL("dlg_prt_fin_saddle_full"),               // 本〆め・排紙部が一杯（Saddle）
    /**
     * TRAY1 to TRAY7 and BYPASS are declared here, while TRAY8 to TRAY11 come much further down.
     * Declaration order affects only ordinal() and the order values() returns; it has no effect on
     * fromString, which looks up by string.
     */
    DIALOG_ID_TRAY_ERROR_TRAY1("dlg_prt_tray_error_tray1"),             // 給紙段Iに紙が無い
    DIALOG_ID_TRAY_ERROR_TRAY2("dlg_prt_tray_error_tray2"),             // 給紙段IIに紙が無い
    DIALOG_ID_TRAY_ERROR_TRAY3("dlg_prt_tray_error_tray3"),             // 給紙段IIIに紙が無い
    DIALOG_ID_TRAY_ERROR_TRAY4("dlg_prt_tray_error_tray4"),             // 給紙段ＩＶに紙が無い
    DIALOG_ID_TRAY_ERROR_TRAY5("dlg_prt_tray_error_tray5"),             // 給紙段Ｖに紙が無い
    DIALOG_ID_TRAY_ERROR_TRAY6("dlg_prt_tray_error_tray6"),             // 給紙段ＶＩに紙が無い
    DIALOG_ID_TRAY_ERROR_TRAY7("dlg_prt_tray_error_tray7"),             // 給紙段ＶＩＩに紙が無い
    DIALOG_ID_TRAY_ERROR_BYPASS("dlg_prt_tray_error_bypass"),           // 給紙段Ｂに紙が無い
    DIALOG_ID_BOOKLET_PROC_ERROR("dlg_prt_booklet_proc_error"),         // 製本加工不良
    DIALOG_ID_PUNCH_UNIT_ERROR("dlg_prt_punch_unit_error"),             // 紙抜きユニット異常
    DIALOG_ID_RESET_INDEX_PAPER("dlg_prt_reset_index_paper"),           // 表紙用紙をIDトレイに戻す
    DIALOG_ID_TRAY_ERROR_INSERTER("dlg_prt_tray_error_inserter"),       // インサート・トレイに紙が無い
    /**
     * LCT_TYPE1 and LCT_TYPE2 share a description but are distinct constants with distinct
     * strings. Comparing them with == or equals gives false, and each string resolves only to its
     * own constant.
     */
    DIALOG_ID_TRAY_ERROR_LCT_TYPE1("dlg_prt_tray_error_lct_type1"),     // LCTに用紙が無い
    DIALOG_ID_TRAY_ERROR_LCT_TYPE2("dlg_prt_tray_error_lct_type2"),     // LCTに用紙が無い
    DIALOG_ID_LCTUNIT_COPEN("dlg_prt_lctunit_copen"),                   // ＬＣＴ本体用ユニットがオープン状態
    DIALOG_ID_DPX_UOPEN("dlg_prt_dpx_uopen"),                           // 両面ユニットが開いています
    DIALOG_ID_DPX_COPEN("dlg_prt_dpx_copen"),                           // 両面ユニットのカバーが開いています
    DIALOG_ID_DPX_ERROR("dlg_prt_dpx_error"),                           // 両面ユニットが使用できません
    DIALOG_ID_DPXTRANS_NONE("dlg_prt_dpxtrans_none"),                   // 両面搬送ユニットが無い
    DIALOG_ID_CTRAY_PE_TRAY1("dlg_prt_ctray_pe_tray1"),                 // 給紙段Ｉに用紙をセットしてください
    DIALOG_ID_CTRAY_PE_TRAY2("dlg_prt_ctray_pe_tray2"),                 // 給紙段ＩＩに用紙をセットしてください
    DIALOG_ID_CTRAY_PE_TRAY3("dlg_prt_ctray_pe_tray3"),                 // 給紙段ＩＩＩに用紙をセットしてください
    DIALOG_ID_CTRAY_PE_TRAY4("dlg_prt_ctray_pe_tray4"),                 // 給紙段IVに用紙をセットしてください。
    DIALOG_ID_CTRAY_PE_TRAY5("dlg_prt_ctray_pe_tray5"),                 // 給紙段Ｖに用紙をセットしてください
    DIALOG_ID_CTRAY_PE_LCT("dlg_prt_ctray_pe_lct"),                     // LCTに用紙をセットしてください
    DIALOG_ID_CTRAY_PE_BYPASS("dlg_prt_ctray_pe_bypass"),               // 給紙段Ｂに用紙をセットしてください
    DIALOG_ID_FIN_PEXIST("dlg_prt_fin_pexist"),                         // 本体排紙部に給紙すこし待つ
    DIALOG_ID_DPX_PEXIST("dlg_prt_dpx_pexist"),                         // 両面ユニットに給紙すこし待つ
    DIALOG_ID_SEQUENTIALSTACK_FULL("dlg_prt_sequentialstack_full"),     // 排紙トレイが一杯
    DIALOG_ID_SADDLE_PEXIST("dlg_prt_saddle_pexist"),                   // 製本排紙部に給紙すこし待つ
    DIALOG_ID_MULTIFOLD_PROOF_PEXIST("dlg_prt_multifold_proof_pexist"), // プルーフ排紙部に排紙すこし待つ
    DIALOG_ID_STACKER_PEXIST("dlg_prt_stacker_pexist"),                 // Trim/Punch排紙部に排紙すこし待つ
    DIALOG_ID_STACKER2_PEXIST("dlg_prt_stacker2_pexist"),               // ＴｒｉｍｍｅｒＩＩ排紙部に排紙すこし待つ
    DIALOG_ID_TRIMMER_PAPERCUT_FULL("dlg_prt_trimmer_papercut_full"),   // 断裁屑回収BOXが一杯
    DIALOG_ID_STACKER_ERROR("dlg_prt_stacker_error"),                   // Trimmerの異常
    DIALOG_ID_STACKER2_ERROR("dlg_prt_stacker2_error"),                 // TrimmerII の異常です
    DIALOG_ID_WSHEETFEED_DETECT_ERROR("dlg_prt_wsheetfeed_detect_error"),   // ＭＴＣユニット異常
    DIALOG_ID_RINGBIND_ADJUSTTRAY_PEXIST("dlg_prt_ringbind_adjusttray_pexist"), // 本体排紙部に給紙すこし待つ
    DIALOG_ID_PERFECTBIND_COLLECTTRAY_PEXIST("dlg_prt_perfectbind_collecttray_pexist"), // 本体排紙部に給紙すこし待つ
    DIALOG_ID_RINGBIND_RING_NONE("dlg_prt_ringbind_ring_none"),         // リングが無い／数が足りない
    DIALOG_ID_RINGBIND_RING_END("dlg_prt_ringbind_ring_end"),           // リング開閉不良／リングが途切れた
    DIALOG_ID_RINGBIND_PUNCH_FULL("dlg_prt_ringbind_punch_full"),       // 紙抜き屑回収箱が一杯
    DIALOG_ID_PERFECTBIND_GLUE_END("dlg_prt_perfectbind_glue_end"),     // 接着剤が足りない／無い
    DIALOG_ID_PERFECTBIND_PAPERCUT_FULL("dlg_prt_perfectbind_papercut_full"), // 小口カッター屑回収箱が一杯
    DIALOG_ID_RINGBIND_STACKER_COPEN("dlg_prt_ringbind_stacker_copen"),     // Ring Binderのオープンカバーを閉じる
    DIALOG_ID_PERFECTBIND_PAPERCUT_COPEN("dlg_prt_perfectbind_papercut_copen"), // Perfect Binderの小口カッター屑回収箱をセット
    DIALOG_ID_PERFECTBIND_LDTRAY_COPEN("dlg_prt_perfectbind_ldtray_copen"),     // Perfect BinderのＬＤトレイを閉じる
    DIALOG_ID_PERFECTBIND_INSERTER_COPEN("dlg_prt_perfectbind_inserter_copen"), // Perfect Binderのインサーターの抜き取り紙回収箱をセット
    DIALOG_ID_PERFECTBIND_INSERTER_UNIT_COPEN("dlg_prt_perfectbind_inserter_unit_copen"),   //　Perfect Binderのインサーターユニットを閉じる
    DIALOG_ID_RINGBIND_STACKER_FULL("dlg_prt_ringbind_stacker_full"),           // リング製本部のスタッカ部が満杯
    /**
     * The _1 suffix makes this a key separate from the entry above, even though both carry the
     * same description. fromString("dlg_prt_ringbind_stacker_full_1") returns this constant, and
     * the unsuffixed string returns the other; the same split applies to the LDTRAY_FULL pair
     * below.
     */
    DIALOG_ID_RINGBIND_STACKER_FULL_1("dlg_prt_ringbind_stacker_full_1"),       // リング製本部のスタッカ部が満杯
    DIALOG_ID_PERFECTBIND_LDTRAY_FULL("dlg_prt_perfectbind_ldtray_full"),       // 無線綴じのＬＤトレイが満杯
    DIALOG_ID_PERFECTBIND_LDTRAY_FULL_1("dlg_prt_perfectbind_ldtray_full_1"),   // 無線綴じのＬＤトレイが満杯
    DIALOG_ID_USER_CODE_WRONG("dlg_prt_user_code_wrong"),               // 部門コードが違う
    DIALOG_ID_USER_LIMIT("dlg_prt_user_limit"),                         // 部門コードの制限を超えた
    DIALOG_ID_TONER_END("dlg_prt_toner_end"),                           // トナー切れ
    DIALOG_ID_DEVUNIT_END("dlg_prt_devunit_end"),                       // 現像剤切れ
    /**
     * The FIN_WARN entries mix several numbering schemes: TYPE0 to TYPE2, TYPE2_n, TYPE0nn, TYPE1n
     * and TYPE1nn. The key is the full string and is never parsed, so leading zeros matter. For
     * example, dlg_prt_fin_warn_type1 resolves to DIALOG_ID_FIN_WARN_TYPE1, while
     * dlg_prt_fin_warn_type01 resolves to DIALOG_ID_FIN_WARN_TYPE01.
     */
    DIALOG_ID_FIN_WARN_TYPE0("dlg_prt_fin_warn_type0"),                 //　内１排paper residue,その他
    DIALOG_ID_FIN_WARN_TYPE1("dlg_prt_fin_warn_type1"),                 //　シフト排paper residue
    DIALOG_ID_FIN_WARN_TYPE2("dlg_prt_fin_warn_type2"),                 //　中排paper residue
    DIALOG_ID_FIN_WARN_TYPE2_1("dlg_prt_fin_warn_type2_1"),             //　中排paper residue,スタッカがHALF-PAPER-RESIDUE
    DIALOG_ID_FIN_WARN_TYPE2_2("dlg_prt_fin_warn_type2_2"),             //　中排paper residue,スタッカがFULL-PAPER-RESIDUE
    DIALOG_ID_FIN_WARN_TYPE2_3("dlg_prt_fin_warn_type2_3"),             //　プルーフ排紙部Proof排紙部が半杯
    DIALOG_ID_FIN_WARN_TYPE2_4("dlg_prt_fin_warn_type2_4"),             //　プルーフ排紙部Proof排紙部が満杯
    DIALOG_ID_FIN_WARN_TYPE2_5("dlg_prt_fin_warn_type2_5"),             //　プルーフ排紙部Docuｽﾀｯｶ排紙部が半杯
    DIALOG_ID_FIN_WARN_TYPE2_6("dlg_prt_fin_warn_type2_6"),             //　プルーフ排紙部Docuｽﾀｯｶ排紙部が満杯
    DIALOG_ID_FIN_WARN_TYPE2_7("dlg_prt_fin_warn_type2_7"),             //　プルーフ排紙部共通排紙部の容量が不足
    DIALOG_ID_FIN_WARN_TYPE2_8("dlg_prt_fin_warn_type2_8"),             //　プルーフ排紙部排紙エラーです
    DIALOG_ID_FIN_WARN_TYPE2_9("dlg_prt_fin_warn_type2_9"),             //　中排paper residue,その他
    DIALOG_ID_FIN_WARN_TYPE01("dlg_prt_fin_warn_type01"),       // メイン排紙部ﾊｰﾌ
    DIALOG_ID_FIN_WARN_TYPE02("dlg_prt_fin_warn_type02"),       // メイン排紙部ﾌﾙ
    DIALOG_ID_FIN_WARN_TYPE03("dlg_prt_fin_warn_type03"),       // Trim/Punch排紙部ﾊｰﾌ
    DIALOG_ID_FIN_WARN_TYPE04("dlg_prt_fin_warn_type04"),       // Trim/Punch排紙部ﾌﾙ
    DIALOG_ID_FIN_WARN_TYPE05("dlg_prt_fin_warn_type05"),       // Saddle排紙部
    DIALOG_ID_FIN_WARN_TYPE06("dlg_prt_fin_warn_type06"),       // 本体排紙部ﾊｰﾌ
    DIALOG_ID_FIN_WARN_TYPE07("dlg_prt_fin_warn_type07"),       // 本体排紙部ﾌﾙ
    DIALOG_ID_FIN_WARN_TYPE08("dlg_prt_fin_warn_type08"),       // プルーフ／FM/TRIMMER
    DIALOG_ID_FIN_WARN_TYPE09("dlg_prt_fin_warn_type09"),       // プルーフ／ＦＭ
    DIALOG_ID_FIN_WARN_TYPE010("dlg_prt_fin_warn_type010"),     // TRIMMER
    DIALOG_ID_FIN_WARN_TYPE011("dlg_prt_fin_warn_type011"),     // プルーフ排紙部TRIMMER
    /**
     * The trailing s is part of the key. dlg_prt_fin_warn_type011s and dlg_prt_fin_warn_type011
     * resolve to two different constants. Because the lookup is case-sensitive, an uppercase S
     * would match neither and would fall back to DIALOG_ID_END.
     */
    DIALOG_ID_FIN_WARN_TYPE011S("dlg_prt_fin_warn_type011s"),   // TRIMMER排紙部
    DIALOG_ID_FIN_WARN_TYPE012("dlg_prt_fin_warn_type012"),     // Saddle排紙部
    DIALOG_ID_FIN_WARN_TYPE013("dlg_prt_fin_warn_type013"),     // Saddle排紙部
    DIALOG_ID_FIN_WARN_TYPE014("dlg_prt_fin_warn_type014"),     // FM Proof Unit
    DIALOG_ID_FIN_WARN_TYPE015("dlg_prt_fin_warn_type015"),     // FM Proof Unit
    DIALOG_ID_FIN_WARN_TYPE016("dlg_prt_fin_warn_type016"),     // FM Proof Unit
    DIALOG_ID_FIN_WARN_TYPE017("dlg_prt_fin_warn_type017"),     // Stapler Trim Unit
    DIALOG_ID_FIN_WARN_TYPE018("dlg_prt_fin_warn_type018"),     // Punch Unit
    DIALOG_ID_FIN_WARN_TYPE019("dlg_prt_fin_warn_type019"),     // ﾌﾗｯﾄﾙｰﾌﾟ
    DIALOG_ID_FIN_WARN_TYPE020("dlg_prt_fin_warn_type020"),     // 給紙部
    DIALOG_ID_FIN_WARN_TYPE021("dlg_prt_fin_warn_type021"),     // 給紙部
    DIALOG_ID_FIN_WARN_TYPE022("dlg_prt_fin_warn_type022"),     // 給紙部
    DIALOG_ID_FIN_WARN_TYPE023("dlg_prt_fin_warn_type023"),     // 反転部
    DIALOG_ID_FIN_WARN_TYPE024("dlg_prt_fin_warn_type024"),     // 反転部
    DIALOG_ID_FIN_WARN_TYPE025("dlg_prt_fin_warn_type025"),     // 本〆め・排紙部
    DIALOG_ID_FIN_WARN_TYPE026("dlg_prt_fin_warn_type026"),     // トリマー
    DIALOG_ID_FIN_WARN_TYPE027("dlg_prt_fin_warn_type027"),     // トリマー
    DIALOG_ID_FIN_WARN_TYPE028("dlg_prt_fin_warn_type028"),     // トリマー　その他
    DIALOG_ID_FIN_WARN_TYPE029("dlg_prt_fin_warn_type029"),     // Multiple Feed Detect Unit
    DIALOG_ID_FIN_WARN_TYPE030("dlg_prt_fin_warn_type030"),     // メイン排紙部ﾊｰﾌ
    DIALOG_ID_FIN_WARN_TYPE031("dlg_prt_fin_warn_type031"),     // メイン排紙部ﾌﾙ
    DIALOG_ID_FIN_WARN_TYPE032("dlg_prt_fin_warn_type032"),     // Trim/Punch排紙部ﾊｰﾌ
    DIALOG_ID_FIN_WARN_TYPE033("dlg_prt_fin_warn_type033"),     // Trim/Punch排紙部ﾌﾙ
    DIALOG_ID_FIN_WARN_TYPE034("dlg_prt_fin_warn_type034"),     // Saddle排紙部
    DIALOG_ID_FIN_WARN_TYPE035("dlg_prt_fin_warn_type035"),     // 本体排紙部ﾊｰﾌ
    DIALOG_ID_FIN_WARN_TYPE036("dlg_prt_fin_warn_type036"),     // 本体排紙部ﾌﾙ
    DIALOG_ID_FIN_WARN_TYPE037("dlg_prt_fin_warn_type037"),     // プルーフ/FM/Trimmer
    DIALOG_ID_FIN_WARN_TYPE038("dlg_prt_fin_warn_type038"),     // プルーフ／ＦＭ
    DIALOG_ID_FIN_WARN_TYPE039("dlg_prt_fin_warn_type039"),     // Trimmer
    DIALOG_ID_FIN_WARN_TYPE040("dlg_prt_fin_warn_type040"),     // Trimmer Delivery Unit
    DIALOG_ID_FIN_WARN_TYPE041("dlg_prt_fin_warn_type041"),     // Trimmer Delivery Unit
    DIALOG_ID_FIN_WARN_TYPE042("dlg_prt_fin_warn_type042"),     // Saddle Unit
    DIALOG_ID_FIN_WARN_TYPE043("dlg_prt_fin_warn_type043"),     // Saddle Unit
    DIALOG_ID_FIN_WARN_TYPE044("dlg_prt_fin_warn_type044"),     // FM-Proof Unit
    DIALOG_ID_FIN_WARN_TYPE045("dlg_prt_fin_warn_type045"),     // FM-Proof Unit
    DIALOG_ID_FIN_WARN_TYPE046("dlg_prt_fin_warn_type046"),     // FM-Proof Unit
    DIALOG_ID_FIN_WARN_TYPE047("dlg_prt_fin_warn_type047"),     // Stapler Trim Unit
    DIALOG_ID_FIN_WARN_TYPE048("dlg_prt_fin_warn_type048"),     // Stapler Trim Unit
    DIALOG_ID_FIN_WARN_TYPE049("dlg_prt_fin_warn_type049"),     // Punch Unit
    DIALOG_ID_FIN_WARN_TYPE050("dlg_prt_fin_warn_type050"),     // Flapter Unit
    DIALOG_ID_FIN_WARN_TYPE051("dlg_prt_fin_warn_type051"),     // 給紙部
    DIALOG_ID_FIN_WARN_TYPE052("dlg_prt_fin_warn_type052"),     // 給紙部
    DIALOG_ID_FIN_WARN_TYPE053("dlg_prt_fin_warn_type053"),     // 給紙部
    DIALOG_ID_FIN_WARN_TYPE054("dlg_prt_fin_warn_type054"),     // 反転部
    DIALOG_ID_FIN_WARN_TYPE055("dlg_prt_fin_warn_type055"),     // 反転部
    DIALOG_ID_FIN_WARN_TYPE056("dlg_prt_fin_warn_type056"),     // 本〆め・排紙部
    DIALOG_ID_FIN_WARN_TYPE057("dlg_prt_fin_warn_type057"),     // トリマー
    DIALOG_ID_FIN_WARN_TYPE058("dlg_prt_fin_warn_type058"),     // トリマー
    DIALOG_ID_FIN_WARN_TYPE059("dlg_prt_fin_warn_type059"),     // トリマー
    DIALOG_ID_FIN_WARN_TYPE060("dlg_prt_fin_warn_type060"),     // Multiple Feed Detect Unit
    DIALOG_ID_FIN_WARN_TYPE061("dlg_prt_fin_warn_type061"),     // 本体排紙部ﾊｰﾌ
    /**
     * TYPE2_11 and TYPE2_1 are unrelated keys. The string is matched whole, so
     * dlg_prt_fin_warn_type2_11 never falls back to the shorter TYPE2_1 entry, even though one is
     * a prefix of the other.
     */
    DIALOG_ID_FIN_WARN_TYPE2_11("dlg_prt_fin_warn_type2_11"),   // 中排paper residue,スタッカなし,半杯サイズ以下の用紙がある
    DIALOG_ID_FIN_WARN_TYPE2_12("dlg_prt_fin_warn_type2_12"),   // 中排paper residue,スタッカなし,半杯サイズ以上の用紙がある
    DIALOG_ID_FIN_WARN_TYPE2_13("dlg_prt_fin_warn_type2_13"),   // 中排paper residue,Stacker2あり,半杯サイズ以下の用紙がある
    DIALOG_ID_FIN_WARN_TYPE2_14("dlg_prt_fin_warn_type2_14"),   // 中排paper residue,Stacker2あり,半杯サイズ以上の用紙がある
    DIALOG_ID_FIN_WARN_TYPE2_15("dlg_prt_fin_warn_type2_15"),   // 中排paper residue,スタッカなしが一杯
    DIALOG_ID_FIN_WARN_TYPE2_16("dlg_prt_fin_warn_type2_16"),   // 中排paper residue,スタッカあり排紙部が半杯
    DIALOG_ID_FIN_WARN_TYPE2_17("dlg_prt_fin_warn_type2_17"),   // 中排paper residue,スタッカあり排紙部が満杯
    DIALOG_ID_FIN_WARN_TYPE2_18("dlg_prt_fin_warn_type2_18"),   // 中排paper residue,共通排紙部が半杯
    DIALOG_ID_FIN_WARN_TYPE2_19("dlg_prt_fin_warn_type2_19"),   // 中排paper residue,共通排紙部が満杯
    /**
     * The entries from here down to TYPE062 have no description. Their numbering skips values
     * (TYPE131 is followed by TYPE137). This has no effect on lookup, because nothing here
     * computes a constant from a number, only from the exact string.
     */
    DIALOG_ID_FIN_WARN_TYPE10("dlg_prt_fin_warn_type10"),
    DIALOG_ID_FIN_WARN_TYPE11("dlg_prt_fin_warn_type11"),
    DIALOG_ID_FIN_WARN_TYPE12("dlg_prt_fin_warn_type12"),
    DIALOG_ID_FIN_WARN_TYPE13("dlg_prt_fin_warn_type13"),
    DIALOG_ID_FIN_WARN_TYPE14("dlg_prt_fin_warn_type14"),
    DIALOG_ID_FIN_WARN_TYPE15("dlg_prt_fin_warn_type15"),
    DIALOG_ID_FIN_WARN_TYPE16("dlg_prt_fin_warn_type16"),
    DIALOG_ID_FIN_WARN_TYPE17("dlg_prt_fin_warn_type17"),
    DIALOG_ID_FIN_WARN_TYPE18("dlg_prt_fin_warn_type18"),
    DIALOG_ID_FIN_WARN_TYPE19("dlg_prt_fin_warn_type19"),
    DIALOG_ID_FIN_WARN_TYPE20("dlg_prt_fin_warn_type20"),
    DIALOG_ID_FIN_WARN_TYPE110("dlg_prt_fin_warn_type110"),
    DIALOG_ID_FIN_WARN_TYPE111("dlg_prt_fin_warn_type111"),
    DIALOG_ID_FIN_WARN_TYPE111S("dlg_prt_fin_warn_type111s"),
    DIALOG_ID_FIN_WARN_TYPE112("dlg_prt_fin_warn_type112"),
    DIALOG_ID_FIN_WARN_TYPE113("dlg_prt_fin_warn_type113"),
    DIALOG_ID_FIN_WARN_TYPE114("dlg_prt_fin_warn_type114"),
    DIALOG_ID_FIN_WARN_TYPE115("dlg_prt_fin_warn_type115"),
    DIALOG_ID_FIN_WARN_TYPE116("dlg_prt_fin_warn_type116"),
    DIALOG_ID_FIN_WARN_TYPE117("dlg_prt_fin_warn_type117"),
    DIALOG_ID_FIN_WARN_TYPE118("dlg_prt_fin_warn_type118"),
    DIALOG_ID_FIN_WARN_TYPE119("dlg_prt_fin_warn_type119"),
    DIALOG_ID_FIN_WARN_TYPE120("dlg_prt_fin_warn_type120"),
    DIALOG_ID_FIN_WARN_TYPE121("dlg_prt_fin_warn_type121"),
    DIALOG_ID_FIN_WARN_TYPE122("dlg_prt_fin_warn_type122"),
    DIALOG_ID_FIN_WARN_TYPE123("dlg_prt_fin_warn_type123"),
    DIALOG_ID_FIN_WARN_TYPE124("dlg_prt_fin_warn_type124"),
    DIALOG_ID_FIN_WARN_TYPE125("dlg_prt_fin_warn_type125"),
    DIALOG_ID_FIN_WARN_TYPE126("dlg_prt_fin_warn_type126"),
    DIALOG_ID_FIN_WARN_TYPE127("dlg_prt_fin_warn_type127"),
    DIALOG_ID_FIN_WARN_TYPE128("dlg_prt_fin_warn_type128"),
    DIALOG_ID_FIN_WARN_TYPE129("dlg_prt_fin_warn_type129"),
    DIALOG_ID_FIN_WARN_TYPE130("dlg_prt_fin_warn_type130"),
    DIALOG_ID_FIN_WARN_TYPE131("dlg_prt_fin_warn_type131"),
    DIALOG_ID_FIN_WARN_TYPE137("dlg_prt_fin_warn_type137"),
    DIALOG_ID_FIN_WARN_TYPE138("dlg_prt_fin_warn_type138"),
    DIALOG_ID_FIN_WARN_TYPE139("dlg_prt_fin_warn_type139"),
    DIALOG_ID_FIN_WARN_TYPE140("dlg_prt_fin_warn_type140"),
    DIALOG_ID_FIN_WARN_TYPE141("dlg_prt_fin_warn_type141"),
    DIALOG_ID_FIN_WARN_TYPE142("dlg_prt_fin_warn_type142"),
    DIALOG_ID_FIN_WARN_TYPE143("dlg_prt_fin_warn_type143"),
    DIALOG_ID_FIN_WARN_TYPE144("dlg_prt_fin_warn_type144"),
    DIALOG_ID_FIN_WARN_TYPE145("dlg_prt_fin_warn_type145"),
    DIALOG_ID_FIN_WARN_TYPE146("dlg_prt_fin_warn_type146"),
    DIALOG_ID_FIN_WARN_TYPE147("dlg_prt_fin_warn_type147"),
    DIALOG_ID_FIN_WARN_TYPE148("dlg_prt_fin_warn_type148"),
    DIALOG_ID_FIN_WARN_TYPE149("dlg_prt_fin_warn_type149"),
    DIALOG_ID_FIN_WARN_TYPE150("dlg_prt_fin_warn_type150"),
    DIALOG_ID_FIN_WARN_TYPE151("dlg_prt_fin_warn_type151"),
    DIALOG_ID_FIN_WARN_TYPE152("dlg_prt_fin_warn_type152"),
    DIALOG_ID_FIN_WARN_TYPE153("dlg_prt_fin_warn_type153"),
    DIALOG_ID_FIN_WARN_TYPE154("dlg_prt_fin_warn_type154"),
    DIALOG_ID_FIN_WARN_TYPE155("dlg_prt_fin_warn_type155"),
    DIALOG_ID_FIN_WARN_TYPE156("dlg_prt_fin_warn_type156"),
    DIALOG_ID_FIN_WARN_TYPE157("dlg_prt_fin_warn_type157"),
    DIALOG_ID_FIN_WARN_TYPE158("dlg_prt_fin_warn_type158"),
    DIALOG_ID_FIN_WARN_TYPE159("dlg_prt_fin_warn_type159"),
    DIALOG_ID_FIN_WARN_TYPE160("dlg_prt_fin_warn_type160"),
    DIALOG_ID_FIN_WARN_TYPE161("dlg_prt_fin_warn_type161"),
    /**
     * TYPE062 is declared after TYPE161, so values() lists it there and its ordinal is larger than
     * TYPE161's. The string lookup does not depend on where it sits.
     */
    DIALOG_ID_FIN_WARN_TYPE062("dlg_prt_fin_warn_type062"),
    DIALOG_ID_XPDL("dlg_prt_xpdl"),   // XPDL Error
    /**
     * The DIALOG and KDIALOG strings keep uppercase letters, unlike the usual lowercase pattern.
     * HashMap keys are compared with String.equals, so fromString("dlg_prt_dialog") finds nothing
     * and returns DIALOG_ID_END; only dlg_prt_DIALOG yields this constant.
     */
    DIALOG_ID_DIALOG("dlg_prt_DIALOG"),                         // ＤＩＡＬＯＧ部準備中
    DIALOG_ID_KDIALOG_1("dlg_prt_kDIALOG_1"),                   // ＤＩＡＬＯＧ部が実行されていません．再起動してください．．
    DIALOG_ID_KDIALOG_2("dlg_prt_kDIALOG_2"),                   // ＤＩＡＬＯＧ部との接続ができません．再起動してください．．
    /**
     * The toner entries cover every non-empty combination of K, C, M and Y: 4 singles, 6 pairs, 4
     * triples and 1 quadruple, for 15 constants. In each string the letters keep the order K, C,
     * M, Y. fromString("dlg_prt_toner_end_kc") gives DIALOG_ID_TONER_END_KC, but
     * dlg_prt_toner_end_ck is not a key and resolves to DIALOG_ID_END.
     */
    DIALOG_ID_TONER_END_K("dlg_prt_toner_end_k"),               // トナー切れ(K)
    DIALOG_ID_TONER_END_C("dlg_prt_toner_end_c"),               // トナー切れ(C)
    DIALOG_ID_TONER_END_M("dlg_prt_toner_end_m"),               // トナー切れ(M)
    DIALOG_ID_TONER_END_Y("dlg_prt_toner_end_y"),               // トナー切れ(Y)
    DIALOG_ID_TONER_END_KC("dlg_prt_toner_end_kc"),             // トナー切れ(K C)
    DIALOG_ID_TONER_END_KM("dlg_prt_toner_end_km"),             // トナー切れ(K M)
    DIALOG_ID_TONER_END_KY("dlg_prt_toner_end_ky"),             // トナー切れ(K Y)
    DIALOG_ID_TONER_END_CM("dlg_prt_toner_end_cm"),             // トナー切れ(C M)
    DIALOG_ID_TONER_END_CY("dlg_prt_toner_end_cy"),             // トナー切れ(C Y)
    DIALOG_ID_TONER_END_MY("dlg_prt_toner_end_my"),             // トナー切れ(M Y)
    DIALOG_ID_TONER_END_CMY("dlg_prt_toner_end_cmy"),           // トナー切れ(C M Y)
    DIALOG_ID_TONER_END_KMY("dlg_prt_toner_end_kmy"),           // トナー切れ(K M Y)
    DIALOG_ID_TONER_END_KCY("dlg_prt_toner_end_kcy"),           // トナー切れ(K C Y)
    DIALOG_ID_TONER_END_KCM("dlg_prt_toner_end_kcm"),           // トナー切れ(K C M)
    DIALOG_ID_TONER_END_KCMY("dlg_prt_toner_end_kcmy"),         // トナー切れ(K C M Y)
    /**
     * The developer-unit entries repeat the same 15 combinations and the same letter order as the
     * toner entries, but under the devunit_end prefix, so the two families never share a key. The
     * unsuffixed DIALOG_ID_DEVUNIT_END declared earlier is yet another distinct key.
     */
    DIALOG_ID_DEVUNIT_END_K("dlg_prt_devunit_end_k"),           // 現像剤切れ(K)
    DIALOG_ID_DEVUNIT_END_C("dlg_prt_devunit_end_c"),           // 現像剤切れ(C)
    DIALOG_ID_DEVUNIT_END_M("dlg_prt_devunit_end_m"),           // 現像剤切れ(M)
    DIALOG_ID_DEVUNIT_END_Y("dlg_prt_devunit_end_y"),           // 現像剤切れ(Y)
    DIALOG_ID_DEVUNIT_END_KC("dlg_prt_devunit_end_kc"),         // 現像剤切れ(K C)
    DIALOG_ID_DEVUNIT_END_KM("dlg_prt_devunit_end_km"),         // 現像剤切れ(K M)
    DIALOG_ID_DEVUNIT_END_KY("dlg_prt_devunit_end_ky"),         // 現像剤切れ(K Y)
    DIALOG_ID_DEVUNIT_END_CM("dlg_prt_devunit_end_cm"),         // 現像剤切れ(C M)
    DIALOG_ID_DEVUNIT_END_CY("dlg_prt_devunit_end_cy"),         // 現像剤切れ(C Y)
    DIALOG_ID_DEVUNIT_END_MY("dlg_prt_devunit_end_my"),         // 現像剤切れ(M Y)
    DIALOG_ID_DEVUNIT_END_CMY("dlg_prt_devunit_end_cmy"),       // 現像剤切れ(C M Y)
    DIALOG_ID_DEVUNIT_END_KMY("dlg_prt_devunit_end_kmy"),       // 現像剤切れ(K M Y)
    DIALOG_ID_DEVUNIT_END_KCY("dlg_prt_devunit_end_kcy"),       // 現像剤切れ(K C Y)
    DIALOG_ID_DEVUNIT_END_KCM("dlg_prt_devunit_end_kcm"),       // 現像剤切れ(K C M)
    DIALOG_ID_DEVUNIT_END_KCMY("dlg_prt_devunit_end_kcmy"),     // 現像剤切れ(K C M Y)


    DIALOG_ID_PMCLEAR("dlg_prt_pmclear"),                               // PMクリア
    DIALOG_ID_TESTMODE_ERR_OK("dlg_prt_testmode_err_ok"),               // テストモード エラー OK
    DIALOG_ID_LOCKCANCEL_EXEC("dlg_prt_lockcancel_exec"),               // セキュリティロックの強制解除実行
    DIALOG_ID_LOCKCANCEL_FINISH("dlg_prt_lockcancel_finish"),           // セキュリティロックの強制解除終了
    DIALOG_ID_LOCKCANCEL_FAIL("dlg_prt_lockcancel_fail"),               // セキュリティロックの強制解除失敗
    DIALOG_ID_JOBLOGSEND_OK("dlg_prt_joblogsend_ok"),                   // Job Log今すぐ転送 OK
    DIALOG_ID_DEL_SAVE_FILE_EXEC("dlg_prt_del_save_file_exec"),         // 保存ファイル一括削除実行中
    DIALOG_ID_DEL_SAVE_FILE_OK("dlg_prt_del_save_file_ok"),             // 保存ファイル一括削除完了
    DIALOG_ID_DEL_KEPT_FILE_EXEC("dlg_prt_del_kept_file_exec"),         // 保留データ一括削除実行中
    /**
     * The constant name and its string both spell kipt, while the EXEC entry above spells kept.
     * fromString recognises only dlg_prt_del_kipt_file_ok for this constant, so anything sending
     * this value must use that exact literal.
     */
    DIALOG_ID_DEL_KIPT_FILE_OK("dlg_prt_del_kipt_file_ok"),             // 保留データ一括削除完了
    DIALOG_ID_NETWORK_SECURITY_UNDER_RELEASE("dlg_prt_network_security_under_release"), // 初期化中のサービス
    DIALOG_ID_NETWORK_SECURITY_EXEC_OK("dlg_prt_network_security_exec_ok"),             // ネットワークセキュリティの実行確認（OK）
    DIALOG_ID_NETWORK_SECURITY_EXEC_NG("dlg_prt_network_security_exec_ng"),             // ネットワークセキュリティの実行確認（NG）
    DIALOG_ID_AUTO_DENSITY_EXEC_NG("dlg_prt_auto_density_exec_ng"),                     // 自動濃度調整の実行確認（NG）
    DIALOG_ID_AUTO_DENSITY_EXEC_OK("dlg_prt_auto_density_exec_ok"),                     // 自動濃度調整の実行確認（OK）
    DIALOG_ID_AUTO_DENSITY_UNDER_RELEASE("dlg_prt_auto_density_under_release"),         // 自動濃度調整の初期化中のサービス表示
    DIALOG_ID_E_REPLACE_MKIT("dlg_prt_e_replace_mkit"),                   //　Maintenance Kit交換時期です
    DIALOG_ID_E_REPLACE_MKIT_A("dlg_prt_e_replace_mkit_a"),               //　Maintenance Kit(A)交換時期です
    DIALOG_ID_E_REPLACE_MKIT_B("dlg_prt_e_replace_mkit_b"),               //　Maintenance Kit(B)交換時期です
    DIALOG_ID_E_REPLACE_TRANSFER_BELT("dlg_prt_e_replace_transfer_belt"), //　転写ベルト交換時期です
    DIALOG_ID_E_REPLACE_FUSING_UNIT("dlg_prt_e_replace_fusing_unit"),     //　定着ユニット交換時期です
    DIALOG_ID_E_REPLACE_PCU_COLOR("dlg_prt_e_replace_pcu_color"),         //　PCU (Color)交換時期です
    DIALOG_ID_E_REPLACE_PCU_K("dlg_prt_e_replace_pcu_k"),                 //　PCU (K)交換時期です
    DIALOG_ID_E_REPLACE_DRUM_UNIT_COLOR("dlg_prt_e_replace_drum_unit_color"),   //　ドラムユニット（Color)交換時期です
    DIALOG_ID_E_REPLACE_DRUM_UNIT_K("dlg_prt_e_replace_drum_unit_k"),           //　ドラムユニット（K)交換時期です
    DIALOG_ID_SETTING_SAVE_START("dlg_prt_setting_save_start"),                 //　設定のSD保存を実行中です
    DIALOG_ID_SETTING_SAVE_EXEC("dlg_prt_setting_save_exec"),                   //　設定のSD保存を実行確認です
    DIALOG_ID_SETTING_SAVE_EXEC_SUCCESS("dlg_prt_setting_save_exec_success"),   //　設定のSD保存を正常に完了しました
    DIALOG_ID_SETTING_SAVE_EXEC_FAILURE("dlg_prt_setting_save_exec_failure"),   //　設定のSD保存を失敗しました
    DIALOG_ID_SETTING_RESTORE_START("dlg_prt_setting_restore_start"),           //　設定のSD復元を開始します
    DIALOG_ID_SETTING_RESTORE_EXEC("dlg_prt_setting_restore_exec"),             //　設定のSD復元を実行確認です
    DIALOG_ID_SETTING_RESTORE_SUCCESS("dlg_prt_setting_restore_success"),           //　設定のSD復元を正常に完了しました
    DIALOG_ID_SETTING_RESTORE_START_FAILURE("dlg_prt_setting_restore_start_failure"),  //　設定のSD復元に失敗しました
    /**
     * RESTORE_START_FAILURE above and RESTORE_FAILURE here share a description but are different
     * keys. Each string maps back only to its own constant, and callers that compare constants see
     * them as unequal.
     */
    DIALOG_ID_SETTING_RESTORE_FAILURE("dlg_prt_setting_restore_failure"),               //　設定のSD復元に失敗しました
    DIALOG_ID_SETTING_RESTORE_PART_SUCCESS("dlg_prt_setting_restore_part_success"),     //　設定のSD復元を一部失敗しました
    DIALOG_ID_TONER_END_STOP("dlg_prt_toner_end_stop"),                                 //　トナー切れで停止しています
    DIALOG_ID_HEADPOSITION_WRONG("dlg_prt_headposition_wrong"),                         //　開閉センサー異常です。サービスコール発生
    /**
     * HEADPOSITION_WRONG and HEADPOSITION_UPPER carry the same description. The map still holds
     * them as two keys, so their strings are not interchangeable when converted back with
     * fromString.
     */
    DIALOG_ID_HEADPOSITION_UPPER("dlg_prt_headposition_upper"),                         //　開閉センサー異常です。サービスコール発生
    DIALOG_ID_FEED_TRAY_CLOSE("dlg_prt_feed_tray_close"),                               //　給紙トレイを閉めてください
    DIALOG_ID_OUTPUT_BIN_CLOSE("dlg_prt_output_bin_close"),                             //　排紙トレイを閉めてください
    DIALOG_ID_FEED_TRAY_OPEN("dlg_prt_feed_tray_open"),                                 //　給紙トレイが開いています
    DIALOG_ID_OUTPUT_BIN_OPEN("dlg_prt_output_bin_open"),                               //　排紙トレイが開いています
    DIALOG_ID_LOWER_FULL("dlg_prt_lower_full"),                                         //　下段が一杯
    DIALOG_ID_E_IPDS_CAPTUREFONT_ERROR("dlg_prt_e_ipds_capturefont_error"),             //　IPDSのCaptureFontの登録エラーが発生しました
    DIALOG_ID_TESTPRINT_MICR("dlg_prt_testprint_micr"),                                 //　MICRリスト印刷中

    DIALOG_ID_MICR_CARTRIDGE_NONE("dlg_prt_micr_cartridge_none"),                       // Cartridgeがセットされていない
    /**
     * The MICR and STD cartridge entries share a description but differ in their string prefix.
     * fromString picks between them only by that literal.
     */
    DIALOG_ID_STD_CARTRIDGE_NONE("dlg_prt_std_cartridge_none"),                         // Cartridgeがセットされていない

    DIALOG_ID_FORMFEED_CONFIRM("dlg_prt_formfeed_confirm"),                             // フォームフィード実行確認
    DIALOG_ID_TESTPRINT_RTIFFCONFIG("dlg_prt_testprint_rtiffconfig"),                   // TIFF変換時設定印字中(RPCS)
    DIALOG_ID_TESTPRINT_RPGLCONFIG("dlg_prt_testprint_rpglconfig"),                     // HP-GL/2アイテム設定印字中(RPCS)
    DIALOG_ID_PDLAUTOJOBRESET_CONFIRM("dlg_prt_pdlautojobreset_confirm"),               // PDLの自動切替失敗のリセット実行確認(RPCS)

    // 無線LAN
    DIALOG_ID_WPS_PBC("dlg_prt_wps_pbc"),                                // プッシュボタンの操作を選択してください
    DIALOG_ID_WPS_PIN("dlg_prt_wps_pin"),                                // PinｺｰﾄﾞをアクセスポイントまたはAOSSユニットに入力してください。
    DIALOG_ID_WPS_WLAN_DISABLE("dlg_prt_wps_wlan_disable"),              // 無線LANを有効にしてください
    DIALOG_ID_WPS_SCAN("dlg_prt_wps_scan"),                              // プッシュボタンのスキャン中です
    DIALOG_ID_WPS_EXEC("dlg_prt_wps_exec"),                              // スキャン中
    DIALOG_ID_WPS_WLAN_CONNECT("dlg_prt_wps_wlan_connect"),              // 無線LAN接続中
    DIALOG_ID_WPS_WLAN_CONNECTED("dlg_prt_wps_wlan_connected"),          // WPS(WPA キーの設定中...)無線LAN接続中
    DIALOG_ID_WPS_DISCONTINU_SCAN("dlg_prt_wps_discontinu_scan"),        // スキャンを強制終了します
    DIALOG_ID_WPS_DISCONTINU_EXEC("dlg_prt_wps_discontinu_exec"),        // 強制終了処理中
    /**
     * WLAN_TIMEOUT and the plain TIMEOUT below are separate keys (dlg_prt_wps_wlan_timeout and
     * dlg_prt_wps_timeout) despite the same description, so each resolves to its own constant.
     */
    DIALOG_ID_WPS_WLAN_TIMEOUT("dlg_prt_wps_wlan_timeout"),              // スキャン時間が切れました
    DIALOG_ID_WPS_WLAN_STOP("dlg_prt_wps_wlan_stop"),                    // 無線LAN設定を解除します
    DIALOG_ID_WPS_ERROR("dlg_prt_wps_error"),                            // スキャン中にエラーが発生しました
    DIALOG_ID_WPS_TIMEOUT("dlg_prt_wps_timeout"),                        // スキャン時間が切れました

    DIALOG_ID_TESTPRINT_GAMMA_SAVE("dlg_prt_testprint_gamma_save"),     // テストグレー印刷されました SDにGamma補正情報を保存しました
    /**
     * The 6x6, 6x6x2, 6x6x4 and 12x12 suffixes keep a lowercase x in both the constant name and
     * the string. The TESTPRINT, OLD and DEF families each repeat those four sizes under their own
     * prefix, which gives twelve distinct success keys.
     */
    DIALOG_ID_TESTPRINT_IBACC_6x6_SUCCESS("dlg_prt_testprint_ibacc_6x6_success"),    // Nimble Printingファントム作成中
    DIALOG_ID_TESTPRINT_IBACC_6x6x2_SUCCESS("dlg_prt_testprint_ibacc_6x6x2_success"),// Nimble Printingファントム作成中

    DIALOG_ID_TESTPRINT_IBACC_6x6x4_SUCCESS("dlg_prt_testprint_ibacc_6x6x4_success"),// Nimble Printingファントム作成中
    DIALOG_ID_TESTPRINT_IBACC_12x12_SUCCESS("dlg_prt_testprint_ibacc_12x12_success"),// Nimble Printingファントム作成中
    DIALOG_ID_TESTPRINT_IBACC_FAILURE("dlg_prt_testprint_ibacc_failure"),            // Nimble Printingファントム作成失敗
    DIALOG_ID_TESTPRINT_IBACC_EXEC("dlg_prt_testprint_ibacc_exec"),                  // Nimble Printingファントム作成中しばらくお待ち下さい
    DIALOG_ID_OLD_IBACC_6x6_SUCCESS("dlg_prt_old_ibacc_6x6_success"),           //Nimble Printingファントム作成中
    DIALOG_ID_OLD_IBACC_6x6x2_SUCCESS("dlg_prt_old_ibacc_6x6x2_success"),       //Nimble Printingファントム作成中
    DIALOG_ID_OLD_IBACC_6x6x4_SUCCESS("dlg_prt_old_ibacc_6x6x4_success"),       //Nimble Printingファントム作成中
    DIALOG_ID_OLD_IBACC_12x12_SUCCESS("dlg_prt_old_ibacc_12x12_success"),       //Nimble Printingファントム作成中
    DIALOG_ID_DEF_IBACC_6x6_SUCCESS("dlg_prt_def_ibacc_6x6_success"),           //Nimble Printingファントム作成中
    DIALOG_ID_DEF_IBACC_6x6x2_SUCCESS("dlg_prt_def_ibacc_6x6x2_success"),       //Nimble Printingファントム作成中
    DIALOG_ID_DEF_IBACC_6x6x4_SUCCESS("dlg_prt_def_ibacc_6x6x4_success"),       //Nimble Printingファントム作成中
    DIALOG_ID_DEF_IBACC_12x12_SUCCESS("dlg_prt_def_ibacc_12x12_success"),       //Nimble Printingファントム作成中
    DIALOG_ID_LUBRICANT_END("dlg_prt_lubricant_end"),                                 //潤滑剤でエラーが発生しました
    DIALOG_ID_TRAY_OVER_ERROR_BYPASS("dlg_prt_tray_over_error_bypass"),               //用紙が多すぎます
    /**
     * Each KEYNONE entry is a separate key from the same name without the suffix, for example
     * dlg_prt_perfectbind_ldtray_full versus dlg_prt_perfectbind_ldtray_full_keynone. A caller
     * must send the suffixed string to get this variant.
     */
    DIALOG_ID_PERFECTBIND_LDTRAY_FULL_KEYNONE("dlg_prt_perfectbind_ldtray_full_keynone"),     //積載棚が満杯(ｷｰ使用無)
    DIALOG_ID_PERFECTBIND_LDTRAY_FULL_1_KEYNONE("dlg_prt_perfectbind_ldtray_full_1_keynone"), //積載棚が満杯(ｷｰ使用無)
    DIALOG_ID_PERFECTBIND_LDTRAY_COPEN_KEYNONE("dlg_prt_perfectbind_ldtray_copen_keynone"),   //積載棚のカバーを閉めてください(ｷｰ使用無)
    DIALOG_ID_PERFECTBIND_PAPERCUT_FULL_KEYNONE("dlg_prt_perfectbind_papercut_full_keynone"), //断裁屑回収箱が満杯です(ｷｰ使用無)

    /**
     * The thickness entries for TRAY8 and TRAY9 are declared later, next to the tray 8 and 9
     * paper-out entries. Lookups do not depend on that placement.
     */
    DIALOG_ID_THICKNESS_ERROR_LCT("dlg_prt_thickness_error_lct"),       // LCT で紙厚不足
    DIALOG_ID_THICKNESS_ERROR_BYPASS("dlg_prt_thickness_error_bypass"), // BYPASS で紙厚不足
    DIALOG_ID_THICKNESS_ERROR_TRAY1("dlg_prt_thickness_error_tray1"),       // TRAY1 で紙厚不足
    DIALOG_ID_THICKNESS_ERROR_TRAY2("dlg_prt_thickness_error_tray2"),       // TRAY2 で紙厚不足
    DIALOG_ID_THICKNESS_ERROR_TRAY3("dlg_prt_thickness_error_tray3"),       // TRAY3 で紙厚不足
    DIALOG_ID_THICKNESS_ERROR_TRAY4("dlg_prt_thickness_error_tray4"),       // TRAY4 で紙厚不足
    DIALOG_ID_THICKNESS_ERROR_TRAY5("dlg_prt_thickness_error_tray5"),       // TRAY5 で紙厚不足
    DIALOG_ID_THICKNESS_ERROR_TRAY6("dlg_prt_thickness_error_tray6"),       // TRAY6 で紙厚不足
    DIALOG_ID_THICKNESS_ERROR_TRAY7("dlg_prt_thickness_error_tray7"),       // TRAY7 で紙厚不足
    DIALOG_ID_THICKNESS_ERROR_INSERTER("dlg_prt_thickness_error_inserter"), // INSERTER で紙厚不足

    DIALOG_ID_MSHEET_MISFEED_LCT("dlg_prt_msheet_misfeed_lct"),       // LCTで重送発生
    DIALOG_ID_MSHEET_MISFEED_BYPASS("dlg_prt_msheet_misfeed_bypass"), // バイパス給紙で重送発生
    DIALOG_ID_MSHEET_MISFEED_TRAY1("dlg_prt_msheet_misfeed_tray1"),       // 給紙段Iで重送発生
    DIALOG_ID_MSHEET_MISFEED_TRAY2("dlg_prt_msheet_misfeed_tray2"),       // 給紙段IIで重送発生
    DIALOG_ID_MSHEET_MISFEED_TRAY3("dlg_prt_msheet_misfeed_tray3"),       // 給紙段IIIで重送発生
    DIALOG_ID_MSHEET_MISFEED_TRAY4("dlg_prt_msheet_misfeed_tray4"),       // 給紙段IVで重送発生
    DIALOG_ID_MSHEET_MISFEED_TRAY5("dlg_prt_msheet_misfeed_tray5"),       // 給紙段Vで重送発生
    DIALOG_ID_MSHEET_MISFEED_TRAY6("dlg_prt_msheet_misfeed_tray6"),       // 給紙段VIで重送発生
    DIALOG_ID_MSHEET_MISFEED_TRAY7("dlg_prt_msheet_misfeed_tray7"),       // 給紙段VIIで重送発生
    DIALOG_ID_MSHEET_MISFEED_INSERTER("dlg_prt_msheet_misfeed_inserter"), // INSERTERで重送発生

    /**
     * Only BYPASS, TRAY1 and TRAY2 have paper-size keys. For example,
     * fromString("dlg_prt_paper_size_error_tray3") finds no entry and resolves to DIALOG_ID_END.
     */
    DIALOG_ID_PAPER_SIZE_ERROR_BYPASS("dlg_prt_paper_size_error_bypass"), // 用紙サイズ不備　BYPASS
    DIALOG_ID_PAPER_SIZE_ERROR_TRAY1("dlg_prt_paper_size_error_tray1"),  // 用紙サイズ不備　給紙段I
    DIALOG_ID_PAPER_SIZE_ERROR_TRAY2("dlg_prt_paper_size_error_tray2"),  // 用紙サイズ不備　給紙段II

    DIALOG_ID_TRAY_ERROR_TRAY8("dlg_prt_tray_error_tray8"),               // 給紙段ＶＩＩＩに紙が無い

    DIALOG_ID_TRAY_ERROR_TRAY9("dlg_prt_tray_error_tray9"),               // 給紙段IXに紙が無い
    DIALOG_ID_THICKNESS_ERROR_TRAY8("dlg_prt_thickness_error_tray8"),           // 給紙段Viii　厚紙No Paper error
    DIALOG_ID_THICKNESS_ERROR_TRAY9("dlg_prt_thickness_error_tray9"),           // 給紙段IX　厚紙No Paper error
    DIALOG_ID_MSHEET_MISFEED_TRAY8("dlg_prt_msheet_misfeed_tray8"),     // 給紙段ＶＩＩＩで重送発生
    DIALOG_ID_MSHEET_MISFEED_TRAY9("dlg_prt_msheet_misfeed_tray9"),     // 給紙段IXで重送発生
    DIALOG_ID_WAITING_KCARD_PRINTCONFIRM("dlg_prt_waiting_kcard_printconfirm"), // 認証ダイアログ WAITING_KCARD_PRINTCONFIRM

    DIALOG_ID_CTRAY_PE_TRAY6("dlg_prt_ctray_pe_tray6"),            // 給紙段VIにセットしてください
    DIALOG_ID_CTRAY_PE_TRAY7("dlg_prt_ctray_pe_tray7"),            // 給紙段VIIにセットしてください
    DIALOG_ID_CTRAY_PE_TRAY8("dlg_prt_ctray_pe_tray8"),            // 給紙段VIIIにセットしてください
    DIALOG_ID_CTRAY_PE_TRAY9("dlg_prt_ctray_pe_tray9"),            // 給紙段IXにセットしてください
    /**
     * TRAY10 and TRAY11 exist only in the paper-out and set-paper families, while the thickness
     * and misfeed families stop at TRAY9. A string such as dlg_prt_thickness_error_tray10
     * therefore falls back to DIALOG_ID_END.
     */
    DIALOG_ID_TRAY_ERROR_TRAY10("dlg_prt_tray_error_tray10"),      // 給紙段Xに用紙が無い
    DIALOG_ID_TRAY_ERROR_TRAY11("dlg_prt_tray_error_tray11"),      // 給紙段XIに用紙が無い
    DIALOG_ID_CTRAY_PE_TRAY10("dlg_prt_ctray_pe_tray10"),          // 給紙段Xに用紙をセットしてください
    DIALOG_ID_CTRAY_PE_TRAY11("dlg_prt_ctray_pe_tray11"),          // 給紙段XIに用紙をセットしてください

    DIALOG_ID_UNAVAILABLE_FONT("dlg_prt_unavailable_font"),         // この漢字を印刷することができません。
    DIALOG_ID_TESTPRINT_COLOR_PATTERN("dlg_prt_testprint_color_pattern"),   // カラーパターン印字中

    /**
     * This is a separate key from DIALOG_ID_SEQUENTIALSTACK_FULL declared earlier. The _bin suffix
     * is required to get this constant back from fromString.
     */
    DIALOG_ID_SEQUENTIALSTACK_FULL_BIN("dlg_prt_sequentialstack_full_bin"),    // 第○トレイが一杯(SequentialStack)
    DIALOG_ID_E_REPLACE_FUSING_BELT("dlg_prt_e_replace_fusing_belt"),          // 定着ベルト交換時期です

    /**
     * fromString reaches this constant as its fallback through the literal dlg_prt_end, not
     * through the constant itself, so this constructor argument and that literal must stay equal.
     * If they diverged, unknown strings would come back as null. fromString("dlg_prt_end") also
     * returns this constant, so a caller cannot tell an explicit end value from an unrecognised
     * one.
     */
    DIALOG_ID_END("dlg_prt_end");                                       // 必ず最後に定義


    /**
     * Assigned once in the constructor and never changed. toString returns it, and getStates uses
     * it as the map key.
     */
    private final String dialogId;
    /**
     * Stays null until the first getStates call and then holds the shared lookup map. volatile
     * ensures that a thread reading a non-null value sees a map that was fully populated before it
     * was assigned.
     */
    private static volatile Map<String, DialogId> states = null;

    /**
     * Only stores the identifier; no validation happens here, so the literals in the constant list
     * are used exactly as written.
     */
    private DialogId(String dialogId) {
        this.dialogId = dialogId;
    }

    /**
     * Returns the dialog string, not the constant name. String concatenation and String.valueOf
     * therefore produce dlg_prt_start for DIALOG_ID_START. fromString is the inverse of this
     * method, whereas Enum.valueOf is the inverse of name() and expects DIALOG_ID_START.
     */
    @Override
    public String toString() {
        return dialogId;
    }

    /**
     * Returns DialogId.class for every constant, since none declares a body. Callers grouping
     * attributes by category therefore see all dialog identifiers under one class.
     */
    @Override
    public Class<?> getCategory() {
        return getClass();
    }

    @Override
    public String getName() {
        // Yields "DialogId" for every constant, since getSimpleName reads the class and not the
        // constant. Use toString or name() to tell constants apart.
        return getClass().getSimpleName();
    }

    // 文字列値から列挙子への対応表を初回呼び出し時に作成する
    private static Map<String, DialogId> getStates() {
        // If two threads arrive while the field is still null, each builds its own complete map
        // and the last assignment wins. Both maps hold the same entries, so callers get identical
        // results either way.
        if (states == null) {
            // values() returns a fresh array each time it is called, and it is called only while
            // the map is being built, not on every lookup.
            final DialogId[] stateArray = values();
            // Sizing the map to the number of constants is only a capacity hint. Entries are still
            // added with put, and the map can grow if needed.
            final Map<String, DialogId> s = new HashMap<String, DialogId>(stateArray.length);
            for (final DialogId state : stateArray) {
                // Keys come from dialogId, so if two constants ever shared a string, the one
                // declared later would overwrite the earlier one in this map. fromString would
                // then never return the earlier constant.
                s.put(state.dialogId, state);
            }
            // The local map is filled completely before this single volatile write publishes it.
            // Other threads never observe a partly built map through the field.
            states = s;
        }
        // Later calls skip the build and return the cached map directly.
        return states;
    }

    // 未知の値はDIALOG_ID_ENDとして扱う
    public static DialogId fromString(String value) {
        // HashMap.get matches whole strings with exact case. A null value is also accepted, and
        // since no null key is ever stored, it returns null and goes to the fallback below.
        DialogId dialogId = getStates().get(value);
        // A null here means the string is not a key. For example, fromString("dlg_prt_unknown")
        // gets null from the map and continues to the fallback lookup.
        if (dialogId == null) {
            // The second getStates call returns the same cached map, so this is an ordinary lookup
            // of the DIALOG_ID_END string.
            dialogId = getStates().get("dlg_prt_end");
        }
        // The result is non-null as long as DIALOG_ID_END keeps the string dlg_prt_end: a known
        // string yields its constant, and anything else, null included, yields DIALOG_ID_END.
        return dialogId;
    }
}
