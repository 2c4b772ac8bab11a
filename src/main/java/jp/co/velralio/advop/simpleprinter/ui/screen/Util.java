/*
 * Turns printer status keys from the printer SDK into R.string and R.drawable ids for the screens,
 * and turns delimited value lists into translated comma-joined text. A static initializer fills
 * six private HashMaps, keyed by the toString() form of MessageId, DialogId and Priority constants
 * or by literal color-limit names. init(boolean) can then overwrite some MessageId entries for
 * roll-tray machines, so it must run before those lookups to change their result. Each get...ResId
 * method checks its key for null, looks it up, and returns a fixed default id when the key is null
 * or absent.
 */
package jp.co.velralio.advop.simpleprinter.ui.screen;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.co.velralio.advop.simpleprinter.R;
import jp.co.velralio.advop.simpleprinter.common.Logger;
import jp.co.velralio.advop.ssdk.function.printer.PrinterService;
import jp.co.velralio.advop.ssdk.function.printer.attribute.standard.DialogId;
import jp.co.velralio.advop.ssdk.function.printer.attribute.standard.MessageId;
import jp.co.velralio.advop.ssdk.function.printer.attribute.standard.Priority;

/**
 * Holds only static members, so it keeps no per-instance state. The static initializer below runs
 * once, when the class is first used, and every later lookup reads the maps it filled. The maps
 * are private and this class never removes entries from them. init is the only later code that
 * writes into them.
 */
public class Util {

	/**
	 * These five int constants are the distinct powers of two 1, 2, 4, 8 and 16, so each takes its
	 * own bit. Any set of them can be combined with bitwise OR into one int and tested with AND.
	 * For example, IMAGE_SMALL | TEXT_SINGLELINE is 2 + 8 = 10, and 10 & TEXT_MULTILINE is 0.
	 */
	public static final int IMAGE_BIG = 1;
	public static final int IMAGE_SMALL = 2;
	/**
	 * Text flags start at 4, so none of them shares a bit with IMAGE_BIG or IMAGE_SMALL. An image
	 * flag and a text flag can therefore sit together in one value.
	 */
	public static final int TEXT_MULTILINE = 4;
	public static final int TEXT_SINGLELINE = 8;
	/**
	 * Any new flag added to this set must use the next unused power of two, 32, or it will collide
	 * with an existing bit.
	 */
	public static final int TEXT_SINGLELINE_LONG = 16;

	private static final int TRAY_MAX = 15;

	/**
	 * Maps MessageId.toString() to an R.string id. It is filled in the static block, and init may
	 * later replace some of its values. getMessageIdResId is its only reader in this class.
	 */
	private static final Map<String, Integer> MessageIdMap = new HashMap<String, Integer>();
	/**
	 * Three R.id values returned by getFreeMessageViewId for any job-support value other than
	 * PrinterService.JOB_OPERATION_SUPPORT. It has the same length as the array below, so callers
	 * get three ids whichever array is chosen.
	 */
	private static final int[] FREE_MESSAGE_VIEW_LIST = new int[] {R.id.free_message1,R.id.free_message2,R.id.free_message3};
	/**
	 * Three R.id values returned only when the job-support argument equals
	 * PrinterService.JOB_OPERATION_SUPPORT. Both arrays are static and handed out directly, so a
	 * caller that writes into the returned array changes it for every later caller.
	 */
	private static final int[] SUPPORT_JOB_LIST_FREE_MESSAGE_VIEW_LIST = new int[] {R.id.support_job_operation_free_message1, R.id.support_job_operation_free_message2, R.id.support_job_operation_free_message3};
	/**
	 * Keyed by the literal strings "monochrome", "two_color" and "color", not by SDK constants. A
	 * caller's key must match one of these exactly, case included, to avoid the monochrome
	 * fallback in getPrintColorLimitResId.
	 */
	private static final Map<String, Integer> PrintColorLimitIdMap = new HashMap<String, Integer>();
	/**
	 * The next three maps share the four Priority keys and are meant to be read together. One
	 * gives the title, one the illustration and one the five text lines of the same help screen.
	 */
	private static final Map<String, Integer> ManualFeedHelpTitleMap = new HashMap<String, Integer>();
	private static final Map<String, Integer> ManualFeedHelpImageMap = new HashMap<String, Integer>();
	/**
	 * Each value is a five-element int[] of R.string ids. getManualFeedHelpMessageResId returns
	 * the stored array itself, so changing it changes this map.
	 */
	private static final Map<String, int[]> ManualFeedHelpMessageMap = new HashMap<String, int[]>();
	/**
	 * Maps DialogId.toString() to one of four R.string ids: txid_prt_condconfirm_none, _error,
	 * _exit_paper_full or _wait_user. getDialogErrMsgResId returns txid_prt_condconfirm_error for
	 * any DialogId not listed, so an unlisted id is shown in the error category.
	 */
	private static final Map<String, Integer> DialogErrMsgIdMap = new HashMap<String, Integer>();

	static {
		// Each entry links one MessageId constant, as text, to its R.string id. HashMap.put
		// replaces an earlier value under the same key. This lets init overwrite entries set here.
		MessageIdMap.put(MessageId.APLI_OFFLINE.toString(), R.string.txid_prt_message_apli_offline);
		MessageIdMap.put(MessageId.JOB_RESETTING.toString(), R.string.txid_prt_message_job_resetting);
		MessageIdMap.put(MessageId.DRYING.toString(), R.string.txid_prt_message_drying);
		MessageIdMap.put(MessageId.MAINTENANCE.toString(), R.string.txid_prt_message_maintenance);
		MessageIdMap.put(MessageId.CALIBRATING.toString(), R.string.txid_prt_message_calibrating);
		MessageIdMap.put(MessageId.SUPPLYING_TONER.toString(), R.string.txid_prt_message_supplying_toner);
		MessageIdMap.put(MessageId.INIT_DEVELOPER.toString(), R.string.txid_prt_message_init_developer);
		MessageIdMap.put(MessageId.COOLING_DOWN.toString(), R.string.txid_prt_message_cooling_down);
		MessageIdMap.put(MessageId.WARMING_UP.toString(), R.string.txid_prt_message_warming_up);
		MessageIdMap.put(MessageId.HEXDUMP.toString(), R.string.txid_prt_message_hexdump);
		MessageIdMap.put(MessageId.PAUSE.toString(), R.string.txid_prt_message_pause);
		MessageIdMap.put(MessageId.PRINT_SUSPENDED.toString(), R.string.txid_prt_message_print_suspended);
		MessageIdMap.put(MessageId.PROCESSING.toString(), R.string.txid_prt_message_processing);
		MessageIdMap.put(MessageId.WAITING.toString(), R.string.txid_prt_message_waiting);
		MessageIdMap.put(MessageId.UPDATING_REMOTECERT.toString(), R.string.txid_prt_message_updating_remotecert);
		MessageIdMap.put(MessageId.ENERGY_SAVE.toString(), R.string.txid_prt_message_energy_save);
		MessageIdMap.put(MessageId.PREHEAT.toString(), R.string.txid_prt_message_preheat);
		MessageIdMap.put(MessageId.OFFLINE.toString(), R.string.txid_prt_message_offline);
		MessageIdMap.put(MessageId.READY.toString(), R.string.txid_prt_message_ready);
		// The W_..._PEXIST entries each map to their own string. A status that matches none of
		// them still resolves, through the fallback, to txid_prt_message_none.
		MessageIdMap.put(MessageId.W_FIN_PEXIST.toString(), R.string.txid_prt_message_w_fin_pexist);
		MessageIdMap.put(MessageId.W_PERFECTBIND_COLLECTTRAY_PEXIST.toString(), R.string.txid_prt_message_w_perfectbind_collecttray_pexist);
		MessageIdMap.put(MessageId.W_RINGBIND_ADJUSTTRAY_PEXIST.toString(), R.string.txid_prt_message_w_ringbind_adjusttray_pexist);
		MessageIdMap.put(MessageId.W_MULTIFOLD_UNIT_PEXIST.toString(), R.string.txid_prt_message_w_multifold_unit_pexist);
		MessageIdMap.put(MessageId.W_STACKER_PEXIST.toString(), R.string.txid_prt_message_w_stacker_pexist);
		MessageIdMap.put(MessageId.W_STACKER2_PEXIST.toString(), R.string.txid_prt_message_w_stacker2_pexist);
		MessageIdMap.put(MessageId.WORKERROR.toString(), R.string.txid_prt_message_workerror);
		MessageIdMap.put(MessageId.GRAPHIC.toString(), R.string.txid_prt_message_graphic);
		MessageIdMap.put(MessageId.PARAMETER.toString(), R.string.txid_prt_message_parameter);
		MessageIdMap.put(MessageId.MEMORYOVER.toString(), R.string.txid_prt_message_memoryover);
		MessageIdMap.put(MessageId.MEMORYSWITCH.toString(), R.string.txid_prt_message_memoryswitch);
		MessageIdMap.put(MessageId.MEDIAFULL.toString(), R.string.txid_prt_message_mediafull);
		MessageIdMap.put(MessageId.ERRSKIP.toString(), R.string.txid_prt_message_errskip);
		// MEMORYOVER, MEMORYOVER_92 and MEMORYOVER_93 are separate keys with separate strings, so
		// the suffix in the status decides which text is shown.
		MessageIdMap.put(MessageId.MEMORYOVER_92.toString(), R.string.txid_prt_message_memoryover_92);
		MessageIdMap.put(MessageId.MEMORYOVER_93.toString(), R.string.txid_prt_message_memoryover_93);
		MessageIdMap.put(MessageId.DOWNLOAD.toString(), R.string.txid_prt_message_download);
		MessageIdMap.put(MessageId.FONTERROR.toString(), R.string.txid_prt_message_fonterror);
		MessageIdMap.put(MessageId.MOJISETERROR.toString(), R.string.txid_prt_message_mojiseterror);
		MessageIdMap.put(MessageId.SELECTERROR.toString(), R.string.txid_prt_message_selecterror);
		MessageIdMap.put(MessageId.ALLOCATION.toString(), R.string.txid_prt_message_allocation);
		MessageIdMap.put(MessageId.ACCESSERROR.toString(), R.string.txid_prt_message_accesserror);
		MessageIdMap.put(MessageId.WARNING.toString(), R.string.txid_prt_message_warning);
		MessageIdMap.put(MessageId.RCS_ROTATE.toString(), R.string.txid_prt_message_rcs_rotate);
		MessageIdMap.put(MessageId.AUTH_INVALID.toString(), R.string.txid_prt_message_auth_invalid);
		MessageIdMap.put(MessageId.UCPPRINTED_ERROR.toString(), R.string.txid_prt_message_ucpprinted_error);
		MessageIdMap.put(MessageId.A3_OVERFLOW.toString(), R.string.txid_prt_message_a3_overflow);
		MessageIdMap.put(MessageId.A4_SORTOVER.toString(), R.string.txid_prt_message_a4_sortover);
		MessageIdMap.put(MessageId.A6_PAGEFULL.toString(), R.string.txid_prt_message_a6_pagefull);
		MessageIdMap.put(MessageId.A7_DRAWERROR.toString(), R.string.txid_prt_message_a7_drawerror);
		MessageIdMap.put(MessageId.A8_LIBRARY.toString(), R.string.txid_prt_message_a8_library);
		MessageIdMap.put(MessageId.A9_PAGEOVER.toString(), R.string.txid_prt_message_a9_pageover);
		MessageIdMap.put(MessageId.AA_DOCUMENTNUMOVER.toString(), R.string.txid_prt_message_aa_documentnumover);
		MessageIdMap.put(MessageId.AB_HDDFULL.toString(), R.string.txid_prt_message_ab_hddfull);
		MessageIdMap.put(MessageId.RAM_AREA_FULL.toString(), R.string.txid_prt_message_ram_area_full);
		MessageIdMap.put(MessageId.AC_HDDFULL.toString(), R.string.txid_prt_message_ac_hddfull);
		MessageIdMap.put(MessageId.AD_STOREDERROR.toString(), R.string.txid_prt_message_ad_storederror);
		MessageIdMap.put(MessageId.AE_OVERLAY_PAGEOVER.toString(), R.string.txid_prt_message_ae_overlay_pageover);
		MessageIdMap.put(MessageId.PUNCH_UNIT_WARNING.toString(), R.string.txid_prt_message_punch_unit_warning);
		MessageIdMap.put(MessageId.BOOKLET_PROC_WARNING.toString(), R.string.txid_prt_message_booklet_proc_warning);
		MessageIdMap.put(MessageId.PERIPHERALIFBOX_SOFTSTOP.toString(), R.string.txid_prt_message_peripheralifbox_softstop);
		MessageIdMap.put(MessageId.STAPLECUT_FULL.toString(), R.string.txid_prt_message_staplecut_full);
		MessageIdMap.put(MessageId.PERFECTBIND_PAPERCUT_FULL.toString(), R.string.txid_prt_message_perfectbind_papercut_full);
		MessageIdMap.put(MessageId.PERFECTBIND_GLUE_END.toString(), R.string.txid_prt_message_perfectbind_glue_end);
		MessageIdMap.put(MessageId.RINGBIND_PUNCH_FULL.toString(), R.string.txid_prt_message_ringbind_punch_full);
		MessageIdMap.put(MessageId.RINGBIND_RING_END.toString(), R.string.txid_prt_message_ringbind_ring_end);
		MessageIdMap.put(MessageId.RINGBIND_RING_NONE.toString(), R.string.txid_prt_message_ringbind_ring_none);
		MessageIdMap.put(MessageId.RINGBIND_PUNCH_NONE.toString(), R.string.txid_prt_message_ringbind_punch_none);
		MessageIdMap.put(MessageId.STACKER_WARNING.toString(), R.string.txid_prt_message_stacker_warning);
		MessageIdMap.put(MessageId.STACKER2_WARNING.toString(), R.string.txid_prt_message_stacker2_warning);
		MessageIdMap.put(MessageId.TRIMMER_PAPERCUT_FULL.toString(), R.string.txid_prt_message_trimmer_papercut_full);
		MessageIdMap.put(MessageId.PUNCH_FULL.toString(), R.string.txid_prt_message_punch_full);
		MessageIdMap.put(MessageId.ADD_STAPLES.toString(), R.string.txid_prt_message_add_staples);
		MessageIdMap.put(MessageId.ADD_BOOKLET_STAPLES.toString(),R.string.txid_prt_message_add_booklet_staples);
		MessageIdMap.put(MessageId.ADD_BOOKLET_STAPLES_LOWER.toString(), R.string.txid_prt_message_add_booklet_staples_lower);
		MessageIdMap.put(MessageId.ADD_BOOKLET_STAPLES_UPPER.toString(), R.string.txid_prt_message_add_booklet_staples_upper);
		// These ten W_CTRAY_PE entries are the defaults. init(true) overwrites each of them with a
		// roll-tray variant, so after that call they no longer show these strings.
		MessageIdMap.put(MessageId.W_CTRAY_PE_LCT.toString(), R.string.txid_prt_message_w_ctray_pe_lct);
		MessageIdMap.put(MessageId.W_CTRAY_PE_BYPASS.toString(), R.string.txid_prt_message_w_ctray_pe_bypass);
		MessageIdMap.put(MessageId.W_CTRAY_PE_TRAY1.toString(), R.string.txid_prt_message_w_ctray_pe_tray1);
		MessageIdMap.put(MessageId.W_CTRAY_PE_TRAY2.toString(), R.string.txid_prt_message_w_ctray_pe_tray2);
		MessageIdMap.put(MessageId.W_CTRAY_PE_TRAY3.toString(), R.string.txid_prt_message_w_ctray_pe_tray3);
		MessageIdMap.put(MessageId.W_CTRAY_PE_TRAY4.toString(), R.string.txid_prt_message_w_ctray_pe_tray4);
		MessageIdMap.put(MessageId.W_CTRAY_PE_TRAY5.toString(), R.string.txid_prt_message_w_ctray_pe_tray5);
		MessageIdMap.put(MessageId.W_CTRAY_PE_TRAY6.toString(), R.string.txid_prt_message_w_ctray_pe_tray6);
		MessageIdMap.put(MessageId.W_CTRAY_PE_TRAY7.toString(), R.string.txid_prt_message_w_ctray_pe_tray7);
		MessageIdMap.put(MessageId.W_CTRAY_PE_INSERTER.toString(), R.string.txid_prt_message_w_ctray_pe_inserter);
		MessageIdMap.put(MessageId.DPX_DISABLE.toString(), R.string.txid_prt_message_dpx_disable);
		// INTRAY_BUSY is the eleventh key that init(true) overwrites. The other *_BUSY entries
		// below keep these values on every machine.
		MessageIdMap.put(MessageId.INTRAY_BUSY.toString(), R.string.txid_prt_message_intray_busy);
		MessageIdMap.put(MessageId.FINISHER_BUSY.toString(), R.string.txid_prt_message_finisher_busy);
		MessageIdMap.put(MessageId.STAPLE_BUSY.toString(), R.string.txid_prt_message_staple_busy);
		MessageIdMap.put(MessageId.PERFECTBIND_BUSY.toString(), R.string.txid_prt_message_perfectbind_busy);
		MessageIdMap.put(MessageId.RINGBIND_BUSY.toString(), R.string.txid_prt_message_ringbind_busy);
		MessageIdMap.put(MessageId.MULTIFOLD_UNIT_BUSY.toString(), R.string.txid_prt_message_multifold_unit_busy);
		MessageIdMap.put(MessageId.STACKER_BUSY.toString(), R.string.txid_prt_message_stacker_busy);
		MessageIdMap.put(MessageId.PERFECTBIND_AUTOOUTPUT.toString(), R.string.txid_prt_message_perfectbind_autooutput);
		MessageIdMap.put(MessageId.W_DPX_PEXIST.toString(), R.string.txid_prt_message_w_dpx_pexist);
		MessageIdMap.put(MessageId.W_SADDLE_PEXIST.toString(), R.string.txid_prt_message_w_saddle_pexist);
		MessageIdMap.put(MessageId.AF_OVERLAY_NUMOVER.toString(), R.string.txid_prt_message_af_overlay_numover);
		MessageIdMap.put(MessageId.AG_OVERLAY_HDDFULL.toString(), R.string.txid_prt_message_ag_overlay_hddfull);
		MessageIdMap.put(MessageId.AH_OVERLAY_REGISTERROR.toString(), R.string.txid_prt_message_ah_overlay_registerror);
		MessageIdMap.put(MessageId.AI_OUTSIDE_SIZE.toString(), R.string.txid_prt_message_ai_outside_size);
		MessageIdMap.put(MessageId.AJ_INPUT_MEDIA_ERROR.toString(), R.string.txid_prt_message_aj_input_media_error);
		MessageIdMap.put(MessageId.AK_ERRORJOBSTORED_PAGE_ERROR.toString(), R.string.txid_prt_message_ak_errorjobstored_page_error);
		MessageIdMap.put(MessageId.AL_ERRORJOBSTORED_DOCUMENTNUM_ERROR.toString(), R.string.txid_prt_message_al_errorjobstored_documentnum_error);
		MessageIdMap.put(MessageId.AM_ERRORJOBSTORED_HDDFULL.toString(), R.string.txid_prt_message_am_errorjobstored_hddfull);
		MessageIdMap.put(MessageId.AN_ERRORJOBSTORED.toString(), R.string.txid_prt_message_an_errorjobstored);
		MessageIdMap.put(MessageId.L1_HDDFULL_CSV.toString(), R.string.txid_prt_message_l1_hddfull_csv);
		MessageIdMap.put(MessageId.L2_DOCUMENTNUMOVER_CSV.toString(), R.string.txid_prt_message_l2_documentnumover_csv);
		MessageIdMap.put(MessageId.L3_PAGEOVER_CSV.toString(), R.string.txid_prt_message_l3_pageover_csv);
		MessageIdMap.put(MessageId.L4_SIZEERROR_CSV.toString(), R.string.txid_prt_message_l4_sizeerror_csv);
		MessageIdMap.put(MessageId.L5_INVALID_CSV.toString(), R.string.txid_prt_message_l5_invalid_csv);
		MessageIdMap.put(MessageId.L6_FOLDER_NONE.toString(), R.string.txid_prt_message_l6_folder_none);
		MessageIdMap.put(MessageId.L7_FOLDER_INVALID_PASSWORD.toString(), R.string.txid_prt_message_l7_folder_invalid_password);
		MessageIdMap.put(MessageId.L8_FOLDER_LOCK.toString(), R.string.txid_prt_message_l8_folder_lock);
		MessageIdMap.put(MessageId.M1_HDDFULL_CAP.toString(), R.string.txid_prt_message_m1_hddfull_cap);
		MessageIdMap.put(MessageId.M2_DOCUMENTNUMOVER_CAP.toString(), R.string.txid_prt_message_m2_documentnumover_cap);
		MessageIdMap.put(MessageId.M3_PAGEOVER_CAP.toString(), R.string.txid_prt_message_m3_pageover_cap);
		MessageIdMap.put(MessageId.B6_AUTH_AUTOREGISTFULL.toString(), R.string.txid_prt_message_b6_auth_autoregistfull);
		MessageIdMap.put(MessageId.B7_AUTH_REGISTERED.toString(), R.string.txid_prt_message_b7_auth_registered);
		MessageIdMap.put(MessageId.B8_AUTH_TIMEOUT.toString(), R.string.txid_prt_message_b8_auth_timeout);
		MessageIdMap.put(MessageId.B9_AUTH_BUSY.toString(), R.string.txid_prt_message_b9_auth_busy);
		MessageIdMap.put(MessageId.BA_USERACCESS.toString(), R.string.txid_prt_message_ba_useraccess);
		MessageIdMap.put(MessageId.BB_LIMITNUM_ERROR.toString(), R.string.txid_prt_message_bb_limitnum_error);
		MessageIdMap.put(MessageId.BAC_LIMITNUM_ERROR.toString(), R.string.txid_prt_message_bac_limitnum_error);
		MessageIdMap.put(MessageId.BAD_LIMITNUM_ERROR.toString(), R.string.txid_prt_message_bad_limitnum_error);
		MessageIdMap.put(MessageId.BC_SORTERROR.toString(), R.string.txid_prt_message_bc_sorterror);
		MessageIdMap.put(MessageId.BD_STAPLEERROR.toString(), R.string.txid_prt_message_bd_stapleerror);
		MessageIdMap.put(MessageId.BA2_STAPLE_NUMOVER.toString(), R.string.txid_prt_message_ba2_staple_numover);
		MessageIdMap.put(MessageId.BE_PUNCHERROR.toString(), R.string.txid_prt_message_be_puncherror);
		MessageIdMap.put(MessageId.BF_DUPLEXERROR.toString(), R.string.txid_prt_message_bf_duplexerror);
		MessageIdMap.put(MessageId.BG_FOLDERROR.toString(), R.string.txid_prt_message_bg_folderror);
		MessageIdMap.put(MessageId.BH_WIDFOLDERROR.toString(), R.string.txid_prt_message_bh_widfolderror);
		MessageIdMap.put(MessageId.BAA_FOLDFINHALF_PAGEOVER.toString(), R.string.txid_prt_message_baa_foldfinhalf_pageover);
		MessageIdMap.put(MessageId.BAB_SADDLE_FOLDFINHALF_ERROR.toString(), R.string.txid_prt_message_bab_saddle_foldfinhalf_error);
		MessageIdMap.put(MessageId.BK_RINGBIND_PUNCHERROR.toString(), R.string.txid_prt_message_bk_ringbind_puncherror);
		MessageIdMap.put(MessageId.BL_RINGBIND_PAGEOVER.toString(), R.string.txid_prt_message_bl_ringbind_pageover);
		MessageIdMap.put(MessageId.BM_RINGBINDERROR.toString(), R.string.txid_prt_message_bm_ringbinderror);
		MessageIdMap.put(MessageId.BN_PERFECTBIND_PARAMERROR.toString(), R.string.txid_prt_message_bn_perfectbind_paramerror);
		MessageIdMap.put(MessageId.BO_PERFECTBIND_PAGEOVER.toString(), R.string.txid_prt_message_bo_perfectbind_paageover);
		MessageIdMap.put(MessageId.BP_PERFECTBINDERROR.toString(), R.string.txid_prt_message_bp_perfectbindeover);
		MessageIdMap.put(MessageId.BR_RINGBIND_CONFLICTERROR.toString(), R.string.txid_prt_message_br_ringbind_conflicterror);
		MessageIdMap.put(MessageId.BS_PERFECTBIND_CONFLICTERROR.toString(), R.string.txid_prt_message_bs_perfectbind_conflicterror);
		MessageIdMap.put(MessageId.BT_MULTIFOLD_UNIT_PARAMERROR.toString(), R.string.txid_prt_message_bt_multifold_unit_paramerror);
		MessageIdMap.put(MessageId.BU_MULTIFOLD_UNIT_PAGERROR.toString(), R.string.txid_prt_message_bu_multifold_unit_pagerror);
		MessageIdMap.put(MessageId.BV_MULTIFOLD_UNIT_ERROR.toString(), R.string.txid_prt_message_bv_multifold_unit_error);
		MessageIdMap.put(MessageId.BA1_PERIPHERALIFBOX_ERROR.toString(), R.string.txid_prt_message_ba1_peripheralifbox_error);
		MessageIdMap.put(MessageId.BW_MULTIFOLD_UNIT_CONFLICTERROR.toString(), R.string.txid_prt_message_bw_multifold_unit_conflicterror);
		MessageIdMap.put(MessageId.BY_TRIMMER_PARAMERROR.toString(), R.string.txid_prt_message_by_trimmer_paramerror);
		MessageIdMap.put(MessageId.BX_TRIMMERERROR.toString(), R.string.txid_prt_message_bx_trimmererror);
		MessageIdMap.put(MessageId.BZ_SECURITY_PRINT_ERROR.toString(), R.string.txid_prt_message_bz_security_print_error);
		MessageIdMap.put(MessageId.BA3_SECRETNUMBERING_ERROR.toString(), R.string.txid_prt_message_ba3_secretnumbering_error);
		MessageIdMap.put(MessageId.BA4_SECRETNUMBERING_HDD_NONE.toString(), R.string.txid_prt_message_ba4_secretnumbering_hdd_none);
		MessageIdMap.put(MessageId.C0_ERROR.toString(), R.string.txid_prt_message_c0_error);
		MessageIdMap.put(MessageId.C1_COMMANDERROR.toString(), R.string.txid_prt_message_c1_commanderror);
		MessageIdMap.put(MessageId.C2_PARAMETERNUMERROR.toString(), R.string.txid_prt_message_c2_parameternumerror);
		MessageIdMap.put(MessageId.C3_PARAMETERLIMITERROR.toString(), R.string.txid_prt_message_c3_parameterlimiterror);
		MessageIdMap.put(MessageId.C6_POSITIONERROR.toString(), R.string.txid_prt_message_c6_positionerror);
		MessageIdMap.put(MessageId.C7_POLYGONSIZEERROR.toString(), R.string.txid_prt_message_c7_polygonsizeerror);
		MessageIdMap.put(MessageId.C8_FONTCACHEERROR.toString(), R.string.txid_prt_message_c8_fontcacheerror);
		MessageIdMap.put(MessageId.C9_PATTERNCACHEERROR.toString(), R.string.txid_prt_message_c9_patterncacheerror);
		MessageIdMap.put(MessageId.CA_SIZEDECIDEERROR.toString(), R.string.txid_prt_message_ca_sizedecideerror);
		MessageIdMap.put(MessageId.D0_RESPONSEERROR.toString(), R.string.txid_prt_message_d0_responseerror);
		MessageIdMap.put(MessageId.D1_COMMANDERROR.toString(), R.string.txid_prt_message_d1_commanderror);
		MessageIdMap.put(MessageId.D2_INVALIDPARAMTERERROR.toString(), R.string.txid_prt_message_d2_invalidparamtererror);
		MessageIdMap.put(MessageId.D3_PARAMETERLIMITERROR.toString(), R.string.txid_prt_message_d3_parameterlimiterror);
		MessageIdMap.put(MessageId.D4_PARAMTERNUMERROR.toString(), R.string.txid_prt_message_d4_paramternumerror);
		MessageIdMap.put(MessageId.DC_FONTSELECTERROR.toString(), R.string.txid_prt_message_dc_fontselecterror);
		MessageIdMap.put(MessageId.DD_FONTERROR.toString(), R.string.txid_prt_message_dd_fonterror);
		MessageIdMap.put(MessageId.DE_PARAMETERLIMITERROR.toString(), R.string.txid_prt_message_de_parameterlimiterror);
		MessageIdMap.put(MessageId.DF_WORKMEMORYERROR.toString(), R.string.txid_prt_message_df_workmemoryerror);
		MessageIdMap.put(MessageId.EA_OUTBINCHANGE.toString(), R.string.txid_prt_message_ea_outbinchange);
		MessageIdMap.put(MessageId.PDF_NO_FILESYSTEM.toString(), R.string.txid_prt_message_pdf_no_filesystem);
		MessageIdMap.put(MessageId.PDF_FILESYSTEM_FULL.toString(), R.string.txid_prt_message_pdf_filesystem_full);
		MessageIdMap.put(MessageId.PDF_INVALID_PASSWORD.toString(), R.string.txid_prt_message_pdf_invalid_password);
		MessageIdMap.put(MessageId.PDF_OP_NOT_PERMITTED.toString(), R.string.txid_prt_message_pdf_op_not_permitted);
		MessageIdMap.put(MessageId.PDF_INTERNAL_ERROR.toString(), R.string.txid_prt_message_pdf_internal_error);
		MessageIdMap.put(MessageId.PDF_NO_AUTH_PRINT.toString(), R.string.txid_prt_message_pdf_no_auth_print);
		MessageIdMap.put(MessageId.PJL_DECRYPTIONERROR.toString(), R.string.txid_prt_message_pjl_decryptionerror);
		MessageIdMap.put(MessageId.BJ_BILLINGCODEERROR.toString(), R.string.txid_prt_message_bj_billingcodeerror);
		MessageIdMap.put(MessageId.RTF_99_FATALERROR.toString(), R.string.txid_prt_message_rtf_99_fatalerror);
		MessageIdMap.put(MessageId.MEMORYOVER_DISPLAYLIST.toString(), R.string.txid_prt_message_memoryover_displaylist);
		MessageIdMap.put(MessageId.P1_COMMANDERROR.toString(), R.string.txid_prt_message_p1_commanderror);
		MessageIdMap.put(MessageId.P2_MEMORYERROR.toString(), R.string.txid_prt_message_p2_memoryerror);
		MessageIdMap.put(MessageId.P3_MEMORYERROR.toString(), R.string.txid_prt_message_p3_memoryerror);
		MessageIdMap.put(MessageId.P4_SENDDATAABORTED.toString(), R.string.txid_prt_message_p4_senddataaborted);
		MessageIdMap.put(MessageId.P5_RECVDATAABORTED.toString(), R.string.txid_prt_message_p5_recvdataaborted);
		MessageIdMap.put(MessageId.BI_MEDIANAMEERROR.toString(), R.string.txid_prt_message_bi_medianameerror);
		MessageIdMap.put(MessageId.BQ_UNCOMPRESSERROR.toString(), R.string.txid_prt_message_bq_uncompresserror);
		MessageIdMap.put(MessageId.FONTFILE_ERROR.toString(), R.string.txid_prt_message_fontfile_error);
		MessageIdMap.put(MessageId.PARALELL_ERROR.toString(), R.string.txid_prt_message_paralell_error);

		// PLEASE_WAIT shares the warming-up string, so PLEASE_WAIT and WARMING_UP look the same on
		// screen while staying distinct keys.
		MessageIdMap.put(MessageId.PLEASE_WAIT.toString(), R.string.txid_prt_message_warming_up);
		// NONE maps to the same id that getMessageIdResId uses as its fallback. A NONE key and an
		// unknown key therefore show the same text, but only the unknown key calls Logger.w.
		MessageIdMap.put(MessageId.NONE.toString(), R.string.txid_prt_message_none);

		// Only these three names resolve directly. Any other non-null key, for example
		// "full_color", falls back to the monochrome string unless the color argument is "mono".
		PrintColorLimitIdMap.put("monochrome", R.string.txid_prt_dlg_color_limit_monochrome);
		PrintColorLimitIdMap.put("two_color", R.string.txid_prt_dlg_color_limit_two_color);
		PrintColorLimitIdMap.put("color", R.string.txid_prt_dlg_color_limit_color);

		// Each of the four Priority keys appears in the title, image and message maps. A new
		// Priority must be added to all three, or only the missing part of its help screen falls
		// back to the command-priority content.
		ManualFeedHelpTitleMap.put(Priority.COMMAND.toString(), R.string.txid_prt_trayinfo_commandpriority_title);
		ManualFeedHelpTitleMap.put(Priority.FREE_MODE.toString(), R.string.txid_prt_trayinfo_freepriorty_title);
		ManualFeedHelpTitleMap.put(Priority.CUSTOM_FREE_MODE.toString(), R.string.txid_prt_trayinfo_custumpriorty_title);
		ManualFeedHelpTitleMap.put(Priority.MEDIA_FREE_MODE.toString(), R.string.txid_prt_trayinfo_anytype_title);
		// Image entries use the same Priority keys as the titles above. For a given key the title
		// and illustration therefore come from the same priority.
		ManualFeedHelpImageMap.put(Priority.COMMAND.toString(), R.drawable.icon_illust_trayinfo_commandpriority);
		ManualFeedHelpImageMap.put(Priority.FREE_MODE.toString(), R.drawable.icon_illust_trayinfo_freepriorty);
		ManualFeedHelpImageMap.put(Priority.CUSTOM_FREE_MODE.toString(), R.drawable.icon_illust_trayinfo_custumpriorty);
		ManualFeedHelpImageMap.put(Priority.MEDIA_FREE_MODE.toString(), R.drawable.icon_illust_trayinfo_anytype);
		// Every array here has five entries, as does the default array in
		// getManualFeedHelpMessageResId. A caller gets five ids whether or not the key is found.
		ManualFeedHelpMessageMap.put(Priority.COMMAND.toString(), new int[] {R.string.txid_prt_trayinfo_commandpriority_line_1, R.string.txid_prt_trayinfo_commandpriority_line_2, R.string.txid_prt_trayinfo_commandpriority_line_3, R.string.txid_prt_trayinfo_commandpriority_line_4, R.string.txid_prt_trayinfo_commandpriority_line_5});
		ManualFeedHelpMessageMap.put(Priority.FREE_MODE.toString(), new int[] {R.string.txid_prt_trayinfo_freepriorty_line_1, R.string.txid_prt_trayinfo_freepriorty_line_2, R.string.txid_prt_trayinfo_freepriorty_line_3, R.string.txid_prt_trayinfo_freepriorty_line_4, R.string.txid_prt_trayinfo_freepriorty_line_5});
		ManualFeedHelpMessageMap.put(Priority.CUSTOM_FREE_MODE.toString(), new int[] {R.string.txid_prt_trayinfo_custumpriorty_line_1, R.string.txid_prt_trayinfo_custumpriorty_line_2, R.string.txid_prt_trayinfo_custumpriorty_line_3, R.string.txid_prt_trayinfo_custumpriorty_line_4, R.string.txid_prt_trayinfo_custumpriorty_line_5});
		ManualFeedHelpMessageMap.put(Priority.MEDIA_FREE_MODE.toString(), new int[] {R.string.txid_prt_trayinfo_anytype_line_1, R.string.txid_prt_trayinfo_anytype_line_2, R.string.txid_prt_trayinfo_anytype_line_3, R.string.txid_prt_trayinfo_anytype_line_4, R.string.txid_prt_trayinfo_anytype_line_5});

		// ダイアログ
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_START.toString(), R.string.txid_prt_condconfirm_none);
		// Start, cancel, format, hex-dump and test-print dialogs map to txid_prt_condconfirm_none,
		// the category for dialogs that report no fault.
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_CANCEL.toString(), R.string.txid_prt_condconfirm_none);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_CARDSAVEMODE.toString(), R.string.txid_prt_condconfirm_none);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_CARDSAVE_CONFIRM.toString(), R.string.txid_prt_condconfirm_none);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_FINISH_FORMAT.toString(), R.string.txid_prt_condconfirm_none);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_FORMATTING.toString(), R.string.txid_prt_condconfirm_none);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_HDDFORMAT_ERR.toString(), R.string.txid_prt_condconfirm_none);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_HEXDUMPMODE.toString(), R.string.txid_prt_condconfirm_none);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_HEXDUMP_CONFIRM.toString(), R.string.txid_prt_condconfirm_none);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_PRINTING.toString(), R.string.txid_prt_condconfirm_none);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_TESTPRINT_COLORSAMPLE.toString(), R.string.txid_prt_condconfirm_none);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_TESTPRINT_FORMLIST.toString(), R.string.txid_prt_condconfirm_none);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_TESTPRINT_FONTSET.toString(), R.string.txid_prt_condconfirm_none);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_TESTPRINT_FONTALL.toString(), R.string.txid_prt_condconfirm_none);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_TESTPRINT_MENU.toString(), R.string.txid_prt_condconfirm_none);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_TESTPRINT_PCLFONTLIST.toString(), R.string.txid_prt_condconfirm_none);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_TESTPRINT_PROGRAM.toString(), R.string.txid_prt_condconfirm_none);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_TESTPRINT_PSFONTLIST.toString(), R.string.txid_prt_condconfirm_none);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_TESTPRINT_SUMMARY.toString(), R.string.txid_prt_condconfirm_none);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_TESTPRINT_SYSTEM.toString(), R.string.txid_prt_condconfirm_none);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_TESTPRINT_ALL.toString(), R.string.txid_prt_condconfirm_none);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_TESTPRINT_ERRLOG.toString(), R.string.txid_prt_condconfirm_none);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_TESTPRINT_NIBSUMMARY.toString(), R.string.txid_prt_condconfirm_none);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_TESTPRINT_SUPPLYLIST.toString(), R.string.txid_prt_condconfirm_none);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_TESTPRINT_TESTMODE.toString(), R.string.txid_prt_condconfirm_none);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_TESTPRINT_TESTMODE_ERROR.toString(), R.string.txid_prt_condconfirm_none);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_TESTPRINT_PDF.toString(), R.string.txid_prt_condconfirm_none);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_TESTPRINT_COUNTERLIST.toString(), R.string.txid_prt_condconfirm_none);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_TESTPRINT_REGIST.toString(), R.string.txid_prt_condconfirm_none);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_TESTPRINT_IPDSFONT.toString(), R.string.txid_prt_condconfirm_none);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_CLEAR_IPDSFONT.toString(), R.string.txid_prt_condconfirm_none);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_NO_ERRLOG.toString(),  R.string.txid_prt_condconfirm_none);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_CLEAR802_DONE.toString(), R.string.txid_prt_condconfirm_none);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_SAVEGAMMA_DONE.toString(), R.string.txid_prt_condconfirm_none);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_CLEARGAMMA_DONE.toString(), R.string.txid_prt_condconfirm_none);
		// From here, fault-type dialogs use txid_prt_condconfirm_error and output-bin-full dialogs
		// use txid_prt_condconfirm_exit_paper_full. The category is chosen entry by entry, not by
		// any rule on the name.
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_1BIN_NONE.toString(), R.string.txid_prt_condconfirm_error);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_DEVELOPMENT_R_NONE.toString(), R.string.txid_prt_condconfirm_error);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_ADD_TONER_R.toString(), R.string.txid_prt_condconfirm_error);
		// Every standard, mailbox, finisher and saddle bin "FULL" id in this run maps to the
		// exit-paper-full category.
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_STD_BIN_FULL.toString(), R.string.txid_prt_condconfirm_exit_paper_full);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_1BIN_FULL_TYPE1.toString(), R.string.txid_prt_condconfirm_exit_paper_full);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_1BIN_FULL_TYPE2.toString(), R.string.txid_prt_condconfirm_exit_paper_full);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_MBOXPROOF_FULL.toString(), R.string.txid_prt_condconfirm_exit_paper_full);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_MBOX1_FULL.toString(), R.string.txid_prt_condconfirm_exit_paper_full);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_MBOX2_FULL.toString(), R.string.txid_prt_condconfirm_exit_paper_full);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_MBOX3_FULL.toString(), R.string.txid_prt_condconfirm_exit_paper_full);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_MBOX4_FULL.toString(), R.string.txid_prt_condconfirm_exit_paper_full);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_MBOX5_FULL.toString(), R.string.txid_prt_condconfirm_exit_paper_full);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_MBOX6_FULL.toString(), R.string.txid_prt_condconfirm_exit_paper_full);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_MBOX7_FULL.toString(), R.string.txid_prt_condconfirm_exit_paper_full);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_MBOX8_FULL.toString(), R.string.txid_prt_condconfirm_exit_paper_full);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_MBOX9_FULL.toString(), R.string.txid_prt_condconfirm_exit_paper_full);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_FIN_MAIN_FULL.toString(), R.string.txid_prt_condconfirm_exit_paper_full);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_FIN_SHIFT_FULL.toString(), R.string.txid_prt_condconfirm_exit_paper_full);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_FINSHIFT1_FULL.toString(), R.string.txid_prt_condconfirm_exit_paper_full);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_FINSHIFT2_FULL.toString(), R.string.txid_prt_condconfirm_exit_paper_full);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_FIN_SADDLE_FULL.toString(), R.string.txid_prt_condconfirm_exit_paper_full);
		// Tray errors for trays 1 to 7 and the bypass are in the error category. Trays 8 to 11 are
		// added further down with the same value.
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_TRAY_ERROR_TRAY1.toString(), R.string.txid_prt_condconfirm_error);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_TRAY_ERROR_TRAY2.toString(), R.string.txid_prt_condconfirm_error);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_TRAY_ERROR_TRAY3.toString(), R.string.txid_prt_condconfirm_error);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_TRAY_ERROR_TRAY4.toString(), R.string.txid_prt_condconfirm_error);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_TRAY_ERROR_TRAY5.toString(), R.string.txid_prt_condconfirm_error);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_TRAY_ERROR_TRAY6.toString(), R.string.txid_prt_condconfirm_error);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_TRAY_ERROR_TRAY7.toString(), R.string.txid_prt_condconfirm_error);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_TRAY_ERROR_BYPASS.toString(), R.string.txid_prt_condconfirm_error);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_BOOKLET_PROC_ERROR.toString(), R.string.txid_prt_condconfirm_error);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_PUNCH_UNIT_ERROR.toString(), R.string.txid_prt_condconfirm_error);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_RESET_INDEX_PAPER.toString(), R.string.txid_prt_condconfirm_error);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_TRAY_ERROR_INSERTER.toString(), R.string.txid_prt_condconfirm_error);
		// The LCT, duplex and cover-open entries are all in the error category, so the dialog text
		// does not tell these hardware faults apart.
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_TRAY_ERROR_LCT_TYPE1.toString(), R.string.txid_prt_condconfirm_error);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_TRAY_ERROR_LCT_TYPE2.toString(), R.string.txid_prt_condconfirm_error);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_LCTUNIT_COPEN.toString(), R.string.txid_prt_condconfirm_error);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_DPX_UOPEN.toString(), R.string.txid_prt_condconfirm_error);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_DPX_COPEN.toString(), R.string.txid_prt_condconfirm_error);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_DPX_ERROR.toString(), R.string.txid_prt_condconfirm_error);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_DPXTRANS_NONE.toString(), R.string.txid_prt_condconfirm_error);
		// The CTRAY_PE entries for trays 1 to 5, LCT and bypass are here. Trays 6 to 11 are added
		// near the end with the same error value.
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_CTRAY_PE_TRAY1.toString(), R.string.txid_prt_condconfirm_error);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_CTRAY_PE_TRAY2.toString(), R.string.txid_prt_condconfirm_error);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_CTRAY_PE_TRAY3.toString(), R.string.txid_prt_condconfirm_error);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_CTRAY_PE_TRAY4.toString(), R.string.txid_prt_condconfirm_error);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_CTRAY_PE_TRAY5.toString(), R.string.txid_prt_condconfirm_error);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_CTRAY_PE_LCT.toString(), R.string.txid_prt_condconfirm_error);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_CTRAY_PE_BYPASS.toString(), R.string.txid_prt_condconfirm_error);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_FIN_PEXIST.toString(), R.string.txid_prt_condconfirm_error);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_DPX_PEXIST.toString(), R.string.txid_prt_condconfirm_error);
		// SEQUENTIALSTACK_FULL maps to exit-paper-full, while the PEXIST ids around it map to
		// error, even though both concern paper in an output unit.
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_SEQUENTIALSTACK_FULL.toString(), R.string.txid_prt_condconfirm_exit_paper_full);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_SADDLE_PEXIST.toString(), R.string.txid_prt_condconfirm_error);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_MULTIFOLD_PROOF_PEXIST.toString(), R.string.txid_prt_condconfirm_error);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_STACKER_PEXIST.toString(), R.string.txid_prt_condconfirm_error);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_STACKER2_PEXIST.toString(), R.string.txid_prt_condconfirm_error);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_TRIMMER_PAPERCUT_FULL.toString(), R.string.txid_prt_condconfirm_exit_paper_full);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_STACKER_ERROR.toString(), R.string.txid_prt_condconfirm_error);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_STACKER2_ERROR.toString(), R.string.txid_prt_condconfirm_error);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_WSHEETFEED_DETECT_ERROR.toString(), R.string.txid_prt_condconfirm_error);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_RINGBIND_ADJUSTTRAY_PEXIST.toString(), R.string.txid_prt_condconfirm_error);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_PERFECTBIND_COLLECTTRAY_PEXIST.toString(), R.string.txid_prt_condconfirm_error);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_RINGBIND_RING_NONE.toString(), R.string.txid_prt_condconfirm_error);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_RINGBIND_RING_END.toString(), R.string.txid_prt_condconfirm_error);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_RINGBIND_PUNCH_FULL.toString(), R.string.txid_prt_condconfirm_error);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_PERFECTBIND_GLUE_END.toString(), R.string.txid_prt_condconfirm_error);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_PERFECTBIND_PAPERCUT_FULL.toString(), R.string.txid_prt_condconfirm_error);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_RINGBIND_STACKER_COPEN.toString(), R.string.txid_prt_condconfirm_error);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_PERFECTBIND_PAPERCUT_COPEN.toString(), R.string.txid_prt_condconfirm_error);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_PERFECTBIND_LDTRAY_COPEN.toString(), R.string.txid_prt_condconfirm_error);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_PERFECTBIND_INSERTER_COPEN.toString(), R.string.txid_prt_condconfirm_error);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_PERFECTBIND_INSERTER_UNIT_COPEN.toString(), R.string.txid_prt_condconfirm_error);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_RINGBIND_STACKER_FULL.toString(), R.string.txid_prt_condconfirm_exit_paper_full);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_RINGBIND_STACKER_FULL_1.toString(), R.string.txid_prt_condconfirm_exit_paper_full);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_PERFECTBIND_LDTRAY_FULL.toString(), R.string.txid_prt_condconfirm_exit_paper_full);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_PERFECTBIND_LDTRAY_FULL_1.toString(), R.string.txid_prt_condconfirm_exit_paper_full);
		// USER_CODE_WRONG is in the none category, but USER_LIMIT on the next line is in the error
		// category. Each dialog id gets its own category regardless of related names.
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_USER_CODE_WRONG.toString(), R.string.txid_prt_condconfirm_none);
		// USER_LIMIT and the TONER_END and DEVUNIT_END ids that follow all use the error category.
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_USER_LIMIT.toString(), R.string.txid_prt_condconfirm_error);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_TONER_END.toString(), R.string.txid_prt_condconfirm_error);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_DEVUNIT_END.toString(), R.string.txid_prt_condconfirm_error);
		// Every FIN_WARN_TYPE id put in this block maps to exit-paper-full. A FIN_WARN id that is
		// not put here falls back to the error category in getDialogErrMsgResId instead.
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_FIN_WARN_TYPE0.toString(), R.string.txid_prt_condconfirm_exit_paper_full);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_FIN_WARN_TYPE1.toString(), R.string.txid_prt_condconfirm_exit_paper_full);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_FIN_WARN_TYPE2.toString(), R.string.txid_prt_condconfirm_exit_paper_full);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_FIN_WARN_TYPE2_1.toString(), R.string.txid_prt_condconfirm_exit_paper_full);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_FIN_WARN_TYPE2_2.toString(), R.string.txid_prt_condconfirm_exit_paper_full);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_FIN_WARN_TYPE2_3.toString(), R.string.txid_prt_condconfirm_exit_paper_full);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_FIN_WARN_TYPE2_4.toString(), R.string.txid_prt_condconfirm_exit_paper_full);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_FIN_WARN_TYPE2_5.toString(), R.string.txid_prt_condconfirm_exit_paper_full);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_FIN_WARN_TYPE2_6.toString(), R.string.txid_prt_condconfirm_exit_paper_full);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_FIN_WARN_TYPE2_7.toString(), R.string.txid_prt_condconfirm_exit_paper_full);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_FIN_WARN_TYPE2_8.toString(), R.string.txid_prt_condconfirm_exit_paper_full);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_FIN_WARN_TYPE2_9.toString(), R.string.txid_prt_condconfirm_exit_paper_full);
		// The TYPE0nn keys are distinct strings from the TYPEn keys, for example TYPE01 against
		// TYPE1-style ids. Each needs its own entry.
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_FIN_WARN_TYPE01.toString(), R.string.txid_prt_condconfirm_exit_paper_full);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_FIN_WARN_TYPE02.toString(), R.string.txid_prt_condconfirm_exit_paper_full);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_FIN_WARN_TYPE03.toString(), R.string.txid_prt_condconfirm_exit_paper_full);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_FIN_WARN_TYPE04.toString(), R.string.txid_prt_condconfirm_exit_paper_full);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_FIN_WARN_TYPE05.toString(), R.string.txid_prt_condconfirm_exit_paper_full);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_FIN_WARN_TYPE06.toString(), R.string.txid_prt_condconfirm_exit_paper_full);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_FIN_WARN_TYPE07.toString(), R.string.txid_prt_condconfirm_exit_paper_full);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_FIN_WARN_TYPE08.toString(), R.string.txid_prt_condconfirm_exit_paper_full);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_FIN_WARN_TYPE09.toString(), R.string.txid_prt_condconfirm_exit_paper_full);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_FIN_WARN_TYPE010.toString(), R.string.txid_prt_condconfirm_exit_paper_full);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_FIN_WARN_TYPE011.toString(), R.string.txid_prt_condconfirm_exit_paper_full);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_FIN_WARN_TYPE011S.toString(), R.string.txid_prt_condconfirm_exit_paper_full);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_FIN_WARN_TYPE012.toString(), R.string.txid_prt_condconfirm_exit_paper_full);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_FIN_WARN_TYPE013.toString(), R.string.txid_prt_condconfirm_exit_paper_full);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_FIN_WARN_TYPE014.toString(), R.string.txid_prt_condconfirm_exit_paper_full);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_FIN_WARN_TYPE015.toString(), R.string.txid_prt_condconfirm_exit_paper_full);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_FIN_WARN_TYPE016.toString(), R.string.txid_prt_condconfirm_exit_paper_full);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_FIN_WARN_TYPE017.toString(), R.string.txid_prt_condconfirm_exit_paper_full);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_FIN_WARN_TYPE018.toString(), R.string.txid_prt_condconfirm_exit_paper_full);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_FIN_WARN_TYPE019.toString(), R.string.txid_prt_condconfirm_exit_paper_full);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_FIN_WARN_TYPE020.toString(), R.string.txid_prt_condconfirm_exit_paper_full);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_FIN_WARN_TYPE021.toString(), R.string.txid_prt_condconfirm_exit_paper_full);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_FIN_WARN_TYPE022.toString(), R.string.txid_prt_condconfirm_exit_paper_full);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_FIN_WARN_TYPE023.toString(), R.string.txid_prt_condconfirm_exit_paper_full);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_FIN_WARN_TYPE024.toString(), R.string.txid_prt_condconfirm_exit_paper_full);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_FIN_WARN_TYPE025.toString(), R.string.txid_prt_condconfirm_exit_paper_full);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_FIN_WARN_TYPE026.toString(), R.string.txid_prt_condconfirm_exit_paper_full);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_FIN_WARN_TYPE027.toString(), R.string.txid_prt_condconfirm_exit_paper_full);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_FIN_WARN_TYPE028.toString(), R.string.txid_prt_condconfirm_exit_paper_full);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_FIN_WARN_TYPE029.toString(), R.string.txid_prt_condconfirm_exit_paper_full);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_FIN_WARN_TYPE030.toString(), R.string.txid_prt_condconfirm_exit_paper_full);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_FIN_WARN_TYPE031.toString(), R.string.txid_prt_condconfirm_exit_paper_full);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_FIN_WARN_TYPE032.toString(), R.string.txid_prt_condconfirm_exit_paper_full);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_FIN_WARN_TYPE033.toString(), R.string.txid_prt_condconfirm_exit_paper_full);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_FIN_WARN_TYPE034.toString(), R.string.txid_prt_condconfirm_exit_paper_full);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_FIN_WARN_TYPE035.toString(), R.string.txid_prt_condconfirm_exit_paper_full);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_FIN_WARN_TYPE036.toString(), R.string.txid_prt_condconfirm_exit_paper_full);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_FIN_WARN_TYPE037.toString(), R.string.txid_prt_condconfirm_exit_paper_full);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_FIN_WARN_TYPE038.toString(), R.string.txid_prt_condconfirm_exit_paper_full);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_FIN_WARN_TYPE039.toString(), R.string.txid_prt_condconfirm_exit_paper_full);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_FIN_WARN_TYPE040.toString(), R.string.txid_prt_condconfirm_exit_paper_full);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_FIN_WARN_TYPE041.toString(), R.string.txid_prt_condconfirm_exit_paper_full);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_FIN_WARN_TYPE042.toString(), R.string.txid_prt_condconfirm_exit_paper_full);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_FIN_WARN_TYPE043.toString(), R.string.txid_prt_condconfirm_exit_paper_full);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_FIN_WARN_TYPE044.toString(), R.string.txid_prt_condconfirm_exit_paper_full);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_FIN_WARN_TYPE045.toString(), R.string.txid_prt_condconfirm_exit_paper_full);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_FIN_WARN_TYPE046.toString(), R.string.txid_prt_condconfirm_exit_paper_full);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_FIN_WARN_TYPE047.toString(), R.string.txid_prt_condconfirm_exit_paper_full);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_FIN_WARN_TYPE048.toString(), R.string.txid_prt_condconfirm_exit_paper_full);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_FIN_WARN_TYPE049.toString(), R.string.txid_prt_condconfirm_exit_paper_full);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_FIN_WARN_TYPE050.toString(), R.string.txid_prt_condconfirm_exit_paper_full);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_FIN_WARN_TYPE051.toString(), R.string.txid_prt_condconfirm_exit_paper_full);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_FIN_WARN_TYPE052.toString(), R.string.txid_prt_condconfirm_exit_paper_full);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_FIN_WARN_TYPE053.toString(), R.string.txid_prt_condconfirm_exit_paper_full);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_FIN_WARN_TYPE054.toString(), R.string.txid_prt_condconfirm_exit_paper_full);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_FIN_WARN_TYPE055.toString(), R.string.txid_prt_condconfirm_exit_paper_full);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_FIN_WARN_TYPE056.toString(), R.string.txid_prt_condconfirm_exit_paper_full);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_FIN_WARN_TYPE057.toString(), R.string.txid_prt_condconfirm_exit_paper_full);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_FIN_WARN_TYPE058.toString(), R.string.txid_prt_condconfirm_exit_paper_full);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_FIN_WARN_TYPE059.toString(), R.string.txid_prt_condconfirm_exit_paper_full);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_FIN_WARN_TYPE060.toString(), R.string.txid_prt_condconfirm_exit_paper_full);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_FIN_WARN_TYPE061.toString(), R.string.txid_prt_condconfirm_exit_paper_full);
		// The TYPE2_11 to TYPE2_19 entries continue the TYPE2_n series above them. They use the
		// same exit-paper-full value.
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_FIN_WARN_TYPE2_11.toString(), R.string.txid_prt_condconfirm_exit_paper_full);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_FIN_WARN_TYPE2_12.toString(), R.string.txid_prt_condconfirm_exit_paper_full);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_FIN_WARN_TYPE2_13.toString(), R.string.txid_prt_condconfirm_exit_paper_full);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_FIN_WARN_TYPE2_14.toString(), R.string.txid_prt_condconfirm_exit_paper_full);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_FIN_WARN_TYPE2_15.toString(), R.string.txid_prt_condconfirm_exit_paper_full);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_FIN_WARN_TYPE2_16.toString(), R.string.txid_prt_condconfirm_exit_paper_full);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_FIN_WARN_TYPE2_17.toString(), R.string.txid_prt_condconfirm_exit_paper_full);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_FIN_WARN_TYPE2_18.toString(), R.string.txid_prt_condconfirm_exit_paper_full);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_FIN_WARN_TYPE2_19.toString(), R.string.txid_prt_condconfirm_exit_paper_full);
		// The TYPE10 to TYPE20 entries and the TYPE1nn entries that follow are separate keys. All
		// of them carry exit-paper-full.
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_FIN_WARN_TYPE10.toString(), R.string.txid_prt_condconfirm_exit_paper_full);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_FIN_WARN_TYPE11.toString(), R.string.txid_prt_condconfirm_exit_paper_full);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_FIN_WARN_TYPE12.toString(), R.string.txid_prt_condconfirm_exit_paper_full);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_FIN_WARN_TYPE13.toString(), R.string.txid_prt_condconfirm_exit_paper_full);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_FIN_WARN_TYPE14.toString(), R.string.txid_prt_condconfirm_exit_paper_full);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_FIN_WARN_TYPE15.toString(), R.string.txid_prt_condconfirm_exit_paper_full);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_FIN_WARN_TYPE16.toString(), R.string.txid_prt_condconfirm_exit_paper_full);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_FIN_WARN_TYPE17.toString(), R.string.txid_prt_condconfirm_exit_paper_full);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_FIN_WARN_TYPE18.toString(), R.string.txid_prt_condconfirm_exit_paper_full);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_FIN_WARN_TYPE19.toString(), R.string.txid_prt_condconfirm_exit_paper_full);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_FIN_WARN_TYPE20.toString(), R.string.txid_prt_condconfirm_exit_paper_full);
		// The TYPE111S key with its S suffix is its own entry, as TYPE011S is above. It would not
		// be found by a lookup of TYPE111.
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_FIN_WARN_TYPE110.toString(), R.string.txid_prt_condconfirm_exit_paper_full);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_FIN_WARN_TYPE111.toString(), R.string.txid_prt_condconfirm_exit_paper_full);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_FIN_WARN_TYPE111S.toString(), R.string.txid_prt_condconfirm_exit_paper_full);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_FIN_WARN_TYPE112.toString(), R.string.txid_prt_condconfirm_exit_paper_full);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_FIN_WARN_TYPE113.toString(), R.string.txid_prt_condconfirm_exit_paper_full);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_FIN_WARN_TYPE114.toString(), R.string.txid_prt_condconfirm_exit_paper_full);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_FIN_WARN_TYPE115.toString(), R.string.txid_prt_condconfirm_exit_paper_full);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_FIN_WARN_TYPE116.toString(), R.string.txid_prt_condconfirm_exit_paper_full);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_FIN_WARN_TYPE117.toString(), R.string.txid_prt_condconfirm_exit_paper_full);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_FIN_WARN_TYPE118.toString(), R.string.txid_prt_condconfirm_exit_paper_full);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_FIN_WARN_TYPE119.toString(), R.string.txid_prt_condconfirm_exit_paper_full);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_FIN_WARN_TYPE120.toString(), R.string.txid_prt_condconfirm_exit_paper_full);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_FIN_WARN_TYPE121.toString(), R.string.txid_prt_condconfirm_exit_paper_full);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_FIN_WARN_TYPE122.toString(), R.string.txid_prt_condconfirm_exit_paper_full);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_FIN_WARN_TYPE123.toString(), R.string.txid_prt_condconfirm_exit_paper_full);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_FIN_WARN_TYPE124.toString(), R.string.txid_prt_condconfirm_exit_paper_full);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_FIN_WARN_TYPE125.toString(), R.string.txid_prt_condconfirm_exit_paper_full);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_FIN_WARN_TYPE126.toString(), R.string.txid_prt_condconfirm_exit_paper_full);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_FIN_WARN_TYPE127.toString(), R.string.txid_prt_condconfirm_exit_paper_full);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_FIN_WARN_TYPE128.toString(), R.string.txid_prt_condconfirm_exit_paper_full);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_FIN_WARN_TYPE129.toString(), R.string.txid_prt_condconfirm_exit_paper_full);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_FIN_WARN_TYPE130.toString(), R.string.txid_prt_condconfirm_exit_paper_full);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_FIN_WARN_TYPE131.toString(), R.string.txid_prt_condconfirm_exit_paper_full);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_FIN_WARN_TYPE137.toString(), R.string.txid_prt_condconfirm_exit_paper_full);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_FIN_WARN_TYPE138.toString(), R.string.txid_prt_condconfirm_exit_paper_full);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_FIN_WARN_TYPE139.toString(), R.string.txid_prt_condconfirm_exit_paper_full);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_FIN_WARN_TYPE140.toString(), R.string.txid_prt_condconfirm_exit_paper_full);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_FIN_WARN_TYPE141.toString(), R.string.txid_prt_condconfirm_exit_paper_full);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_FIN_WARN_TYPE142.toString(), R.string.txid_prt_condconfirm_exit_paper_full);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_FIN_WARN_TYPE143.toString(), R.string.txid_prt_condconfirm_exit_paper_full);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_FIN_WARN_TYPE144.toString(), R.string.txid_prt_condconfirm_exit_paper_full);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_FIN_WARN_TYPE145.toString(), R.string.txid_prt_condconfirm_exit_paper_full);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_FIN_WARN_TYPE146.toString(), R.string.txid_prt_condconfirm_exit_paper_full);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_FIN_WARN_TYPE147.toString(), R.string.txid_prt_condconfirm_exit_paper_full);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_FIN_WARN_TYPE148.toString(), R.string.txid_prt_condconfirm_exit_paper_full);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_FIN_WARN_TYPE149.toString(), R.string.txid_prt_condconfirm_exit_paper_full);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_FIN_WARN_TYPE150.toString(), R.string.txid_prt_condconfirm_exit_paper_full);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_FIN_WARN_TYPE151.toString(), R.string.txid_prt_condconfirm_exit_paper_full);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_FIN_WARN_TYPE152.toString(), R.string.txid_prt_condconfirm_exit_paper_full);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_FIN_WARN_TYPE153.toString(), R.string.txid_prt_condconfirm_exit_paper_full);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_FIN_WARN_TYPE154.toString(), R.string.txid_prt_condconfirm_exit_paper_full);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_FIN_WARN_TYPE155.toString(), R.string.txid_prt_condconfirm_exit_paper_full);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_FIN_WARN_TYPE156.toString(), R.string.txid_prt_condconfirm_exit_paper_full);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_FIN_WARN_TYPE157.toString(), R.string.txid_prt_condconfirm_exit_paper_full);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_FIN_WARN_TYPE158.toString(), R.string.txid_prt_condconfirm_exit_paper_full);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_FIN_WARN_TYPE159.toString(), R.string.txid_prt_condconfirm_exit_paper_full);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_FIN_WARN_TYPE160.toString(), R.string.txid_prt_condconfirm_exit_paper_full);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_FIN_WARN_TYPE161.toString(), R.string.txid_prt_condconfirm_exit_paper_full);
		// TYPE062 is put after the TYPE1nn run, not beside TYPE061. Order of puts does not matter
		// here because every key is different.
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_FIN_WARN_TYPE062.toString(), R.string.txid_prt_condconfirm_exit_paper_full);
		// XPDL and the generic DIALOG ids are in the none category.
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_XPDL.toString(), R.string.txid_prt_condconfirm_none);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_DIALOG.toString(), R.string.txid_prt_condconfirm_none);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_KDIALOG_1.toString(), R.string.txid_prt_condconfirm_none);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_KDIALOG_2.toString(), R.string.txid_prt_condconfirm_none);
		// All fifteen non-empty combinations of the K, C, M and Y letters are listed for
		// TONER_END, and the same set follows for DEVUNIT_END. Each is in the error category.
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_TONER_END_K.toString(), R.string.txid_prt_condconfirm_error);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_TONER_END_C.toString(), R.string.txid_prt_condconfirm_error);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_TONER_END_M.toString(), R.string.txid_prt_condconfirm_error);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_TONER_END_Y.toString(), R.string.txid_prt_condconfirm_error);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_TONER_END_KC.toString(), R.string.txid_prt_condconfirm_error);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_TONER_END_KM.toString(), R.string.txid_prt_condconfirm_error);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_TONER_END_KY.toString(), R.string.txid_prt_condconfirm_error);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_TONER_END_CM.toString(), R.string.txid_prt_condconfirm_error);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_TONER_END_CY.toString(), R.string.txid_prt_condconfirm_error);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_TONER_END_MY.toString(), R.string.txid_prt_condconfirm_error);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_TONER_END_CMY.toString(), R.string.txid_prt_condconfirm_error);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_TONER_END_KMY.toString(), R.string.txid_prt_condconfirm_error);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_TONER_END_KCY.toString(), R.string.txid_prt_condconfirm_error);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_TONER_END_KCM.toString(), R.string.txid_prt_condconfirm_error);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_TONER_END_KCMY.toString(), R.string.txid_prt_condconfirm_error);
		// The DEVUNIT_END color combinations mirror the TONER_END set above with the same error
		// value.
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_DEVUNIT_END_K.toString(), R.string.txid_prt_condconfirm_error);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_DEVUNIT_END_C.toString(), R.string.txid_prt_condconfirm_error);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_DEVUNIT_END_M.toString(), R.string.txid_prt_condconfirm_error);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_DEVUNIT_END_Y.toString(), R.string.txid_prt_condconfirm_error);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_DEVUNIT_END_KC.toString(), R.string.txid_prt_condconfirm_error);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_DEVUNIT_END_KM.toString(), R.string.txid_prt_condconfirm_error);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_DEVUNIT_END_KY.toString(), R.string.txid_prt_condconfirm_error);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_DEVUNIT_END_CM.toString(), R.string.txid_prt_condconfirm_error);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_DEVUNIT_END_CY.toString(), R.string.txid_prt_condconfirm_error);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_DEVUNIT_END_MY.toString(), R.string.txid_prt_condconfirm_error);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_DEVUNIT_END_CMY.toString(), R.string.txid_prt_condconfirm_error);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_DEVUNIT_END_KMY.toString(), R.string.txid_prt_condconfirm_error);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_DEVUNIT_END_KCY.toString(), R.string.txid_prt_condconfirm_error);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_DEVUNIT_END_KCM.toString(), R.string.txid_prt_condconfirm_error);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_DEVUNIT_END_KCMY.toString(), R.string.txid_prt_condconfirm_error);
		// Maintenance, lock-cancel, job-log, file-deletion, network-security and auto-density
		// dialogs are all in the none category, including their _NG and _FAIL outcomes.
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_PMCLEAR.toString(), R.string.txid_prt_condconfirm_none);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_TESTMODE_ERR_OK.toString(), R.string.txid_prt_condconfirm_none);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_LOCKCANCEL_EXEC.toString(), R.string.txid_prt_condconfirm_none);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_LOCKCANCEL_FINISH.toString(), R.string.txid_prt_condconfirm_none);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_LOCKCANCEL_FAIL.toString(), R.string.txid_prt_condconfirm_none);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_JOBLOGSEND_OK.toString(), R.string.txid_prt_condconfirm_none);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_DEL_SAVE_FILE_EXEC.toString(), R.string.txid_prt_condconfirm_none);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_DEL_SAVE_FILE_OK.toString(), R.string.txid_prt_condconfirm_none);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_DEL_KEPT_FILE_EXEC.toString(), R.string.txid_prt_condconfirm_none);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_DEL_KIPT_FILE_OK.toString(), R.string.txid_prt_condconfirm_none);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_NETWORK_SECURITY_UNDER_RELEASE.toString(), R.string.txid_prt_condconfirm_none);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_NETWORK_SECURITY_EXEC_OK.toString(), R.string.txid_prt_condconfirm_none);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_NETWORK_SECURITY_EXEC_NG.toString(), R.string.txid_prt_condconfirm_none);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_AUTO_DENSITY_EXEC_NG.toString(), R.string.txid_prt_condconfirm_none);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_AUTO_DENSITY_EXEC_OK.toString(), R.string.txid_prt_condconfirm_none);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_AUTO_DENSITY_UNDER_RELEASE.toString(), R.string.txid_prt_condconfirm_none);
		// The part-replacement dialogs (E_REPLACE_...) use the error category. FUSING_BELT is
		// added separately at the end with the same value.
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_E_REPLACE_MKIT.toString(), R.string.txid_prt_condconfirm_error);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_E_REPLACE_MKIT_A.toString(), R.string.txid_prt_condconfirm_error);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_E_REPLACE_MKIT_B.toString(), R.string.txid_prt_condconfirm_error);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_E_REPLACE_TRANSFER_BELT.toString(), R.string.txid_prt_condconfirm_error);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_E_REPLACE_FUSING_UNIT.toString(), R.string.txid_prt_condconfirm_error);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_E_REPLACE_PCU_COLOR.toString(), R.string.txid_prt_condconfirm_error);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_E_REPLACE_PCU_K.toString(), R.string.txid_prt_condconfirm_error);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_E_REPLACE_DRUM_UNIT_COLOR.toString(), R.string.txid_prt_condconfirm_error);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_E_REPLACE_DRUM_UNIT_K.toString(), R.string.txid_prt_condconfirm_error);
		// Both success and failure outcomes of settings save and restore map to none, so the
		// category does not show whether the operation worked.
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_SETTING_SAVE_START.toString(), R.string.txid_prt_condconfirm_none);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_SETTING_SAVE_EXEC.toString(), R.string.txid_prt_condconfirm_none);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_SETTING_SAVE_EXEC_SUCCESS.toString(), R.string.txid_prt_condconfirm_none);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_SETTING_SAVE_EXEC_FAILURE.toString(), R.string.txid_prt_condconfirm_none);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_SETTING_RESTORE_START.toString(), R.string.txid_prt_condconfirm_none);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_SETTING_RESTORE_EXEC.toString(), R.string.txid_prt_condconfirm_none);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_SETTING_RESTORE_SUCCESS.toString(), R.string.txid_prt_condconfirm_none);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_SETTING_RESTORE_START_FAILURE.toString(), R.string.txid_prt_condconfirm_none);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_SETTING_RESTORE_FAILURE.toString(), R.string.txid_prt_condconfirm_none);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_SETTING_RESTORE_PART_SUCCESS.toString(), R.string.txid_prt_condconfirm_none);
		// The TONER_END_STOP, head-position and tray or bin open/close dialogs use the error
		// category.
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_TONER_END_STOP.toString(), R.string.txid_prt_condconfirm_error);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_HEADPOSITION_WRONG.toString(), R.string.txid_prt_condconfirm_error);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_HEADPOSITION_UPPER.toString(), R.string.txid_prt_condconfirm_error);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_FEED_TRAY_CLOSE.toString(), R.string.txid_prt_condconfirm_error);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_OUTPUT_BIN_CLOSE.toString(), R.string.txid_prt_condconfirm_error);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_FEED_TRAY_OPEN.toString(), R.string.txid_prt_condconfirm_error);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_OUTPUT_BIN_OPEN.toString(), R.string.txid_prt_condconfirm_error);
		// LOWER_FULL is in the exit-paper-full category like the other full-bin ids.
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_LOWER_FULL.toString(), R.string.txid_prt_condconfirm_exit_paper_full);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_E_IPDS_CAPTUREFONT_ERROR.toString(), R.string.txid_prt_condconfirm_error);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_TESTPRINT_MICR.toString(), R.string.txid_prt_condconfirm_none);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_MICR_CARTRIDGE_NONE.toString(), R.string.txid_prt_condconfirm_error);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_STD_CARTRIDGE_NONE.toString(), R.string.txid_prt_condconfirm_error);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_FORMFEED_CONFIRM.toString(), R.string.txid_prt_condconfirm_none);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_TESTPRINT_RTIFFCONFIG.toString(), R.string.txid_prt_condconfirm_none);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_TESTPRINT_RPGLCONFIG.toString(), R.string.txid_prt_condconfirm_none);
		// PDLAUTOJOBRESET_CONFIRM is a confirmation id but is mapped to the error category, unlike
		// FORMFEED_CONFIRM, which is mapped to none.
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_PDLAUTOJOBRESET_CONFIRM.toString(), R.string.txid_prt_condconfirm_error);
		// Every WPS dialog, error and timeout ids included, is in the none category.
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_WPS_PBC.toString(), R.string.txid_prt_condconfirm_none);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_WPS_PIN.toString(), R.string.txid_prt_condconfirm_none);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_WPS_WLAN_DISABLE.toString(), R.string.txid_prt_condconfirm_none);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_WPS_SCAN.toString(), R.string.txid_prt_condconfirm_none);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_WPS_EXEC.toString(), R.string.txid_prt_condconfirm_none);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_WPS_WLAN_CONNECT.toString(), R.string.txid_prt_condconfirm_none);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_WPS_WLAN_CONNECTED.toString(), R.string.txid_prt_condconfirm_none);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_WPS_DISCONTINU_SCAN.toString(), R.string.txid_prt_condconfirm_none);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_WPS_DISCONTINU_EXEC.toString(), R.string.txid_prt_condconfirm_none);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_WPS_WLAN_TIMEOUT.toString(), R.string.txid_prt_condconfirm_none);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_WPS_WLAN_STOP.toString(), R.string.txid_prt_condconfirm_none);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_WPS_ERROR.toString(), R.string.txid_prt_condconfirm_none);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_WPS_TIMEOUT.toString(), R.string.txid_prt_condconfirm_none);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_TESTPRINT_GAMMA_SAVE.toString(), R.string.txid_prt_condconfirm_none);
		// The IBACC test-print, old and default result dialogs, for every grid size listed, are in
		// the none category.
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_TESTPRINT_IBACC_6x6_SUCCESS.toString(), R.string.txid_prt_condconfirm_none);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_TESTPRINT_IBACC_6x6x2_SUCCESS.toString(), R.string.txid_prt_condconfirm_none);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_TESTPRINT_IBACC_6x6x4_SUCCESS.toString(), R.string.txid_prt_condconfirm_none);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_TESTPRINT_IBACC_12x12_SUCCESS.toString(), R.string.txid_prt_condconfirm_none);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_TESTPRINT_IBACC_FAILURE.toString(), R.string.txid_prt_condconfirm_none);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_TESTPRINT_IBACC_EXEC.toString(), R.string.txid_prt_condconfirm_none);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_OLD_IBACC_6x6_SUCCESS.toString(), R.string.txid_prt_condconfirm_none);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_OLD_IBACC_6x6x2_SUCCESS.toString(), R.string.txid_prt_condconfirm_none);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_OLD_IBACC_6x6x4_SUCCESS.toString(), R.string.txid_prt_condconfirm_none);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_OLD_IBACC_12x12_SUCCESS.toString(), R.string.txid_prt_condconfirm_none);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_DEF_IBACC_6x6_SUCCESS.toString(), R.string.txid_prt_condconfirm_none);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_DEF_IBACC_6x6x2_SUCCESS.toString(), R.string.txid_prt_condconfirm_none);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_DEF_IBACC_6x6x4_SUCCESS.toString(), R.string.txid_prt_condconfirm_none);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_DEF_IBACC_12x12_SUCCESS.toString(), R.string.txid_prt_condconfirm_none);

		// LUBRICANT_END uses the error category.
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_LUBRICANT_END.toString(), R.string.txid_prt_condconfirm_error);

		// Each KEYNONE id takes the same category as the id without the suffix. LDTRAY_FULL gives
		// exit-paper-full, while LDTRAY_COPEN and PAPERCUT_FULL give error.
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_TRAY_OVER_ERROR_BYPASS.toString(), R.string.txid_prt_condconfirm_error);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_PERFECTBIND_LDTRAY_FULL_KEYNONE.toString(), R.string.txid_prt_condconfirm_exit_paper_full);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_PERFECTBIND_LDTRAY_FULL_1_KEYNONE.toString(), R.string.txid_prt_condconfirm_exit_paper_full);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_PERFECTBIND_LDTRAY_COPEN_KEYNONE.toString(), R.string.txid_prt_condconfirm_error);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_PERFECTBIND_PAPERCUT_FULL_KEYNONE.toString(), R.string.txid_prt_condconfirm_error);

		// Thickness errors for LCT, bypass, trays 1 to 7 and the inserter are in the error
		// category. Trays 8 and 9 follow below.
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_THICKNESS_ERROR_LCT.toString(), R.string.txid_prt_condconfirm_error);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_THICKNESS_ERROR_BYPASS.toString(), R.string.txid_prt_condconfirm_error);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_THICKNESS_ERROR_TRAY1.toString(), R.string.txid_prt_condconfirm_error);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_THICKNESS_ERROR_TRAY2.toString(), R.string.txid_prt_condconfirm_error);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_THICKNESS_ERROR_TRAY3.toString(), R.string.txid_prt_condconfirm_error);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_THICKNESS_ERROR_TRAY4.toString(), R.string.txid_prt_condconfirm_error);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_THICKNESS_ERROR_TRAY5.toString(), R.string.txid_prt_condconfirm_error);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_THICKNESS_ERROR_TRAY6.toString(), R.string.txid_prt_condconfirm_error);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_THICKNESS_ERROR_TRAY7.toString(), R.string.txid_prt_condconfirm_error);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_THICKNESS_ERROR_INSERTER.toString(), R.string.txid_prt_condconfirm_error);

		// Multi-sheet misfeed ids for each feed source are in the error category. Trays 8 and 9
		// are added a few lines later.
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_MSHEET_MISFEED_LCT.toString(), R.string.txid_prt_condconfirm_error);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_MSHEET_MISFEED_BYPASS.toString(), R.string.txid_prt_condconfirm_error);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_MSHEET_MISFEED_TRAY1.toString(), R.string.txid_prt_condconfirm_error);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_MSHEET_MISFEED_TRAY2.toString(), R.string.txid_prt_condconfirm_error);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_MSHEET_MISFEED_TRAY3.toString(), R.string.txid_prt_condconfirm_error);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_MSHEET_MISFEED_TRAY4.toString(), R.string.txid_prt_condconfirm_error);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_MSHEET_MISFEED_TRAY5.toString(), R.string.txid_prt_condconfirm_error);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_MSHEET_MISFEED_TRAY6.toString(), R.string.txid_prt_condconfirm_error);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_MSHEET_MISFEED_TRAY7.toString(), R.string.txid_prt_condconfirm_error);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_MSHEET_MISFEED_INSERTER.toString(), R.string.txid_prt_condconfirm_error);
		// Paper-size errors are listed only for the bypass and trays 1 and 2. Other paper-size ids
		// fall back to the error category anyway, which is the same value.
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_PAPER_SIZE_ERROR_BYPASS.toString(), R.string.txid_prt_condconfirm_error);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_PAPER_SIZE_ERROR_TRAY1.toString(), R.string.txid_prt_condconfirm_error);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_PAPER_SIZE_ERROR_TRAY2.toString(), R.string.txid_prt_condconfirm_error);
		// These entries extend the tray, thickness and misfeed groups to trays 8 and 9 with the
		// error category.
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_TRAY_ERROR_TRAY8.toString(),R.string.txid_prt_condconfirm_error);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_TRAY_ERROR_TRAY9.toString(), R.string.txid_prt_condconfirm_error);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_THICKNESS_ERROR_TRAY8.toString(), R.string.txid_prt_condconfirm_error);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_THICKNESS_ERROR_TRAY9.toString(), R.string.txid_prt_condconfirm_error);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_MSHEET_MISFEED_TRAY8.toString(), R.string.txid_prt_condconfirm_error);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_MSHEET_MISFEED_TRAY9.toString(), R.string.txid_prt_condconfirm_error);
		// WAITING_KCARD_PRINTCONFIRM is the only id mapped to txid_prt_condconfirm_wait_user.
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_WAITING_KCARD_PRINTCONFIRM.toString(), R.string.txid_prt_condconfirm_wait_user);
		// These entries extend CTRAY_PE to trays 6 to 11, and TRAY_ERROR to trays 10 and 11, all
		// with the error category.
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_CTRAY_PE_TRAY6.toString(), R.string.txid_prt_condconfirm_error);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_CTRAY_PE_TRAY7.toString(), R.string.txid_prt_condconfirm_error);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_CTRAY_PE_TRAY8.toString(), R.string.txid_prt_condconfirm_error);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_CTRAY_PE_TRAY9.toString(), R.string.txid_prt_condconfirm_error);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_TRAY_ERROR_TRAY10.toString(), R.string.txid_prt_condconfirm_error);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_TRAY_ERROR_TRAY11.toString(), R.string.txid_prt_condconfirm_error);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_CTRAY_PE_TRAY10.toString(), R.string.txid_prt_condconfirm_error);
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_CTRAY_PE_TRAY11.toString(), R.string.txid_prt_condconfirm_error);
		// COLOR_PATTERN test print is in the none category, like the other TESTPRINT ids.
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_TESTPRINT_COLOR_PATTERN.toString(), R.string.txid_prt_condconfirm_none);
		// SEQUENTIALSTACK_FULL_BIN matches SEQUENTIALSTACK_FULL above, with exit-paper-full.
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_SEQUENTIALSTACK_FULL_BIN.toString(), R.string.txid_prt_condconfirm_exit_paper_full);

		// FUSING_BELT is added apart from the other E_REPLACE ids but has the same error category.
		DialogErrMsgIdMap.put(DialogId.DIALOG_ID_E_REPLACE_FUSING_BELT.toString(), R.string.txid_prt_condconfirm_error);

	}

	/**
	 * Overwrites the default strings for ten W_CTRAY_PE keys and INTRAY_BUSY with roll-tray
	 * variants when the flag is true. Calls made before this one return the defaults. A later call
	 * with false does not restore the defaults, because nothing here puts the original ids back.
	 */
	public static void init(boolean isRollTrayMachine){
		// With false the method does nothing, so the map keeps whatever it already holds.
		if(isRollTrayMachine){
			// HashMap.put replaces the value under an existing key. Each line here swaps a default
			// set in the static block for its roll-tray string.
			MessageIdMap.put(MessageId.W_CTRAY_PE_LCT.toString(), R.string.txid_prt_message_w_roll_tray_ctray_pe_lct);
			MessageIdMap.put(MessageId.W_CTRAY_PE_BYPASS.toString(), R.string.txid_prt_message_w_roll_tray_ctray_pe_bypass);
			MessageIdMap.put(MessageId.W_CTRAY_PE_TRAY1.toString(), R.string.txid_prt_message_w_roll_tray_ctray_pe_tray1);
			MessageIdMap.put(MessageId.W_CTRAY_PE_TRAY2.toString(), R.string.txid_prt_message_w_roll_tray_ctray_pe_tray2);
			MessageIdMap.put(MessageId.W_CTRAY_PE_TRAY3.toString(), R.string.txid_prt_message_w_roll_tray_ctray_pe_tray3);
			MessageIdMap.put(MessageId.W_CTRAY_PE_TRAY4.toString(), R.string.txid_prt_message_w_roll_tray_ctray_pe_tray4);
			MessageIdMap.put(MessageId.W_CTRAY_PE_TRAY5.toString(), R.string.txid_prt_message_w_roll_tray_ctray_pe_tray5);
			MessageIdMap.put(MessageId.W_CTRAY_PE_TRAY6.toString(), R.string.txid_prt_message_w_roll_tray_ctray_pe_tray6);
			MessageIdMap.put(MessageId.W_CTRAY_PE_TRAY7.toString(), R.string.txid_prt_message_w_roll_tray_ctray_pe_tray7);
			MessageIdMap.put(MessageId.W_CTRAY_PE_INSERTER.toString(), R.string.txid_prt_message_w_roll_tray_ctray_pe_inserter);
			// INTRAY_BUSY is the only non-W_CTRAY_PE key this method changes. The other *_BUSY
			// keys keep their default strings.
			MessageIdMap.put(MessageId.INTRAY_BUSY.toString(), R.string.txid_prt_message_roll_tray_intray_busy);
		}
	}

	/**
	 * Looks up the R.string id for a status key that should be the toString() of a MessageId. Both
	 * a null key and an unknown key give txid_prt_message_none. For example, "READY" as produced
	 * by MessageId.READY.toString() gives txid_prt_message_ready.
	 */
	public static int getMessageIdResId(String key) {
		// Starts from the none string so the null-key path returns it without a map lookup.
		Integer resId = R.string.txid_prt_message_none;
		// A null key skips the lookup and calls Logger.w with "key null".
		if (key == null) {
			Logger.w("key null");
		} else {
			// HashMap.get returns null for an absent key, which the next check handles.
			resId = MessageIdMap.get(key);
			// An unknown key calls Logger.w and resets to the none string, so the value returned
			// below is never null.
			if (resId == null) {
				Logger.w(" called strange key");
				resId = R.string.txid_prt_message_none;
			}
		}
		// Unboxes the Integer to int. Every path above leaves resId non-null, so the unboxing
		// cannot fail here.
		return resId;
	}

	/**
	 * Splits values on the expression, trims each piece, passes it to translater, and joins the
	 * results with commas. For example, values "A4 | A3" with expression "\\|" gives pieces "A4 "
	 * and " A3", then translate("A4") and translate("A3"), joined as "x,y".
	 */
	public static String transSplitString(String values, String expression, Translater translater){

		// Holds the translated pieces in input order, so the output keeps the order of values.
		List<String> output = new ArrayList<String>();
		// TextUtils.split treats expression as a regular expression, so characters such as '|' or
		// '.' must be escaped. An empty values string yields no pieces and an empty result.
		// Adjacent separators yield empty pieces, which are still translated.
		for( String val : TextUtils.split(values,expression)){
			// Only the input piece is trimmed. The translated string is added as returned, so
			// spaces added by translate stay in the output.
			output.add(translater.translate(val.trim()));
		}
		// Always joins with a bare comma, whatever the input separator was. Input "a;b" split on
		// ";" comes back as "A,B", with no space.
		return TextUtils.join(",", output);
	}

	/**
	 * Chooses which set of three free-message view ids a screen uses. The choice depends only on
	 * whether supportJobList equals PrinterService.JOB_OPERATION_SUPPORT.
	 */
	public static int[] getFreeMessageViewId(int supportJobList){
		// Starts from the default set, so any value other than JOB_OPERATION_SUPPORT, including
		// zero or negative values, returns it.
		int[] res = FREE_MESSAGE_VIEW_LIST;
		// Compares the ints with ==, so only that exact constant selects the job-operation views.
		if( supportJobList == PrinterService.JOB_OPERATION_SUPPORT ){
			res = SUPPORT_JOB_LIST_FREE_MESSAGE_VIEW_LIST;
		}
		// Returns the shared static array itself, not a copy. Callers must not write into it.
		return res;
	}

	/**
	 * Resolves the color-limit text. A null key gives the monochrome string whatever the color.
	 * When the key is non-null, a color of "mono" gives txid_prt_dlg_color_limit_func; otherwise
	 * the key is looked up. Examples: ("two_color", "full") gives two_color, ("two_color", "mono")
	 * gives func, and (null, "mono") gives monochrome.
	 */
	public static int getPrintColorLimitResId(String key, String color) {
		// The default is the monochrome string. The null-key and unknown-key paths both end with
		// this value.
		Integer resId = R.string.txid_prt_dlg_color_limit_monochrome;
		// A null key calls Logger.w and returns before color is examined.
		if (key == null) {
			Logger.w("key null");
		} else {
			// Matches only the exact lowercase text "mono". "Mono" or "monochrome" passed as color
			// fall through to the key lookup. The key is then ignored in the "mono" case.
			if( color !=null && "mono".equals(color) ){
				resId = R.string.txid_prt_dlg_color_limit_func;
			}else{
				// Returns null for keys other than "monochrome", "two_color" and "color", which is
				// handled just below.
				resId = PrintColorLimitIdMap.get(key);
			}
			// This check can only catch the lookup branch, because the "mono" branch always sets a
			// value. An unknown key calls Logger.w and falls back to monochrome.
			if (resId == null) {
				Logger.w(" called strange key");
				resId = R.string.txid_prt_dlg_color_limit_monochrome;
			}
		}
		// Every path leaves resId non-null, so the unboxing to int is always valid.
		return resId;
	}

	/**
	 * Returns the help-screen title id for a Priority key. Both a null key and an unknown key give
	 * the command-priority title. Only the unknown key calls Logger.w, so a null key returns the
	 * default without any call.
	 */
	public static int getManualFeedHelpTitleResId(String key) {
		// The command-priority title is the default, and it is also the real value for
		// Priority.COMMAND. A caller cannot tell a missing key from COMMAND by the result.
		Integer resId = R.string.txid_prt_trayinfo_commandpriority_title;
		// Unlike getMessageIdResId, a null key here makes no Logger call.
		if (key != null) {
			resId = ManualFeedHelpTitleMap.get(key);
			if (resId == null) {
				// Reached only for a non-null key that is not one of the four Priority strings.
				Logger.w();
				resId = R.string.txid_prt_trayinfo_commandpriority_title;
			}
		}
		// resId is non-null on every path, so unboxing to int is always valid.
		return resId;
	}

	/**
	 * Works like getManualFeedHelpTitleResId but returns an R.drawable id. An unknown or null key
	 * gives the command-priority illustration.
	 */
	public static int getManualFeedHelpImageResId(String key) {
		Integer resId = R.drawable.icon_illust_trayinfo_commandpriority;
		// A null key skips both the lookup and the Logger.w call and returns the default drawable.
		if (key != null) {
			resId = ManualFeedHelpImageMap.get(key);
			if (resId == null) {
				Logger.w();
				resId = R.drawable.icon_illust_trayinfo_commandpriority;
			}
		}
		return resId;
	}

	/**
	 * Returns five line ids for the help text of a Priority key. A null or unknown key gives the
	 * command-priority lines. Unlike the title and image lookups, an unknown key here makes no
	 * Logger call.
	 */
	public static int[] getManualFeedHelpMessageResId(String key) {
		// A new default array is built on every call, so the fallback result can be changed by the
		// caller without affecting later calls.
		int[] resId = new int[] {R.string.txid_prt_trayinfo_commandpriority_line_1,
								 R.string.txid_prt_trayinfo_commandpriority_line_2,
								 R.string.txid_prt_trayinfo_commandpriority_line_3,
								 R.string.txid_prt_trayinfo_commandpriority_line_4,
								 R.string.txid_prt_trayinfo_commandpriority_line_5};
		// For a null key the newly built default array is returned as is.
		if (key != null) {
			int[] tmp = ManualFeedHelpMessageMap.get(key);
			// A found array replaces the default. This is the array stored in the map, so writing
			// into it changes what later calls with the same key return.
			if (tmp != null) {
				resId = tmp;
			}
		}
		// The result always has five entries, whether it comes from the map or from the default.
		return resId;
	}



	/**
	 * Returns the dialog category string for a DialogId key: none, error, exit-paper-full or
	 * wait-user. A null key and any unlisted key both give txid_prt_condconfirm_error, so a new
	 * DialogId without an entry is shown as an error.
	 */
	public static int getDialogErrMsgResId(String key) {
		// The default is the error category, not none. A missing entry is therefore shown as a
		// fault rather than as a neutral dialog.
		Integer resId = R.string.txid_prt_condconfirm_error;
		if (key != null) {
			// Keys must be DialogId.toString() text. A string with a different case or spelling is
			// not found.
			resId = DialogErrMsgIdMap.get(key);
			if (resId == null) {
				// Only the unknown-key path calls Logger.w. A null key returns the error category
				// without that call.
				Logger.w();
				resId = R.string.txid_prt_condconfirm_error;
			}
		}
		// Every path leaves resId non-null, so the unboxing to int is always valid.
		return resId;
	}


	/**
	 * The callback passed to transSplitString to turn one trimmed piece into display text. It is
	 * called once per piece, in input order, and is not called at all when values is empty.
	 */
	public interface Translater{
		/**
		 * Receives each piece after trimming, which may be an empty string when separators are
		 * adjacent. Its return value is used unchanged in the comma-joined result.
		 */
		String translate(String key);
	}


}
