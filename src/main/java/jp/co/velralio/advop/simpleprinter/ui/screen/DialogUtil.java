/*
 * Static tables, keyed by dialog id strings, give each dialog its layout resource, its message and
 * three button label resources, and the button resource that the back key stands for. A key is
 * either the toString of a DialogId value or one of the string constants declared here, and
 * callers pass the same string to every getter. Each getter returns a "none" resource when the id
 * is not in its table, so an unknown id yields a fallback value instead of throwing. The tables
 * are filled once in static initializers, and no shown code changes them afterwards.
 */
package jp.co.velralio.advop.simpleprinter.ui.screen;

import java.util.HashMap;
import java.util.Map;

import jp.co.velralio.advop.simpleprinter.R;
import jp.co.velralio.advop.ssdk.function.printer.attribute.standard.DialogId;

public class DialogUtil {
	//layout map
	private static final Map<String, Integer> LayoutMap = new HashMap<String, Integer>();
	//dialogmap
	private static final Map<String, int[]> DialogMap;
	//back key map
	private static final Map<String, Integer> BackKeyMap;
	
	/**
	 * Sets all sixteen low bits, so it contains every single-bit flag below from 0x0001 to 0x1000.
	 */
	public static final int ALL_DIALOG = 0xFFFF;
	//Dialog
	public static final int CONNECT_STATE_ERROR_DIALOG      = 0x0001;
	public static final int NOT_USE_APPLICATION_DIALOG      = 0x0002;
	public static final int CERTIFICATION_DIALOG            = 0x0004;
	public static final int JOBLIST_DELETE_DIALOG           = 0x0008;
	public static final int JOBLIST_DIALOG                  = 0x0010;
	public static final int JOBRESET_ALL_CONFIRM_DIALOG     = 0x0020;
	public static final int JOBRESET_CURRENT_CONFIRM_DIALOG = 0x0040;
	public static final int JOBRESET_DIALOG                 = 0x0080;
	public static final int CHARGE_DEVICE_CONFIRM_DIALOG    = 0x0100;
	public static final int CHARGE_DEVICE_DIALOG            = 0x0200;
	public static final int STATUS_DIALOG                   = 0x0400;
	public static final int FORM_FEED_DIALOG                = 0x0800;
	public static final int FEED_HELP_DIALOG                = 0x1000;
	
	/**
	 * These values are used as map keys, so lookups match only on the exact text; editing a value
	 * changes which callers' ids resolve.
	 */
	public static final String ERROR_OCURRED               = "Error Ocurred";
	public static final String NOT_USE_APPLICATION         = "Not Use Application";
	public static final String CONNECT_STATE_ERROR         = "ConnectStateErrorMessage";
	public static final String JOBRESET                    = "Jobrese";
	public static final String JOBRESET_ALL_CONFIRM        = "Jobrese All Confirm";
	public static final String JOBRESET_CURRENT_CONFIRM    = "Jobrese Currnet Confirm";
	public static final String CERTIFICATION               = "Certification";
	public static final String COIN_BOX                    = "Coin Box";
	public static final String KEY_CARD                    = "Key Card";
	public static final String KEY_COUNTER                 = "Key Counter";
	public static final String DELETE_CONFIRM              = "JobList Delete Confirm";
	/**
	 * Positions within each DialogMap array; the message sits at slot 0, ahead of the three
	 * buttons.
	 */
	private static final int LEFT_BUTTON = 1;
	private static final int CENTER_BUTTON = 2;
	private static final int RIGHT_BUTTON = 3;
	private static final int MESSAGE = 0;
	
	static{
		// Enum-based ids are stored by their toString, so callers must pass that same string form
		// to the getters.
		LayoutMap.put(DialogId.DIALOG_ID_FORMFEED_CONFIRM.toString(), R.layout.dialog01_normal);
		LayoutMap.put(DialogId.DIALOG_ID_WAITING_KCARD_PRINTCONFIRM.toString(), R.layout.dialog02_statusbt_01);
		LayoutMap.put(NOT_USE_APPLICATION, R.layout.dialog01_normal);
		LayoutMap.put(CONNECT_STATE_ERROR, R.layout.dialog01_normal);
		LayoutMap.put(JOBRESET, R.layout.jobreset_dialog);
		LayoutMap.put(JOBRESET_ALL_CONFIRM, R.layout.dialog02_statusbt_01);
		LayoutMap.put(JOBRESET_CURRENT_CONFIRM, R.layout.dialog02_statusbt_01);
		LayoutMap.put(CERTIFICATION, R.layout.dialog01_normal);
		LayoutMap.put(COIN_BOX, R.layout.dialog01_normal);
		LayoutMap.put(KEY_CARD, R.layout.dialog01_normal);
		LayoutMap.put(KEY_COUNTER, R.layout.dialog01_normal);
		LayoutMap.put(DELETE_CONFIRM, R.layout.dialog02_statusbt_01);
	}
	static{
		DialogMap = new HashMap<String, int[]>();
		// Order is message, left, center, right; a slot holding txid_prt_dlg_button_none is the
		// same value the button getters return for an unknown id.
		DialogMap.put(DialogId.DIALOG_ID_FORMFEED_CONFIRM.toString(), new int[]{
				R.string.txid_prt_dlg_formfeed_confirm,
				R.string.txid_prt_dlg_button_formfeed_cancel,
				R.string.txid_prt_dlg_button_none,
				R.string.txid_prt_dlg_button_formfeed_exec});
		DialogMap.put(DialogId.DIALOG_ID_WAITING_KCARD_PRINTCONFIRM.toString(), new int[]{
				R.string.txid_prt_dlg_waiting_kcard_printconfirm,
				R.string.txid_prt_dlg_button_jobreset,
				R.string.txid_prt_dlg_button_none,
				R.string.txid_prt_dlg_button_print_continue});
		DialogMap.put(ERROR_OCURRED, new int[]{
				R.string.txid_prt_d_009,
				R.string.txid_prt_dlg_button_none,
				R.string.txid_prt_dlg_button_none,
				R.string.txid_prt_dlg_button_confirm});
		DialogMap.put(NOT_USE_APPLICATION, new int[]{
				R.string.txid_prt_d_notuse_application,
				R.string.txid_prt_dlg_button_none,
				R.string.txid_prt_dlg_button_none,
				R.string.txid_prt_dlg_button_confirm});
		DialogMap.put(CONNECT_STATE_ERROR, new int[]{
				R.string.txid_prt_d_001,
				R.string.txid_prt_dlg_button_none,
				R.string.txid_prt_dlg_button_none,
				R.string.txid_prt_dlg_button_confirm});
		DialogMap.put(JOBRESET, new int[]{
				R.string.txid_prt_dlg_jobreset,
				R.string.txid_prt_dlg_button_jobreset_back,
				R.string.txid_prt_dlg_button_jobreset_all,
				R.string.txid_prt_dlg_button_jobreset_current});
		DialogMap.put(JOBRESET_ALL_CONFIRM, new int[]{
				R.string.txid_prt_dlg_jobreset_all_confirm,
				R.string.txid_prt_dlg_button_jobreset_cancel,
				R.string.txid_prt_dlg_button_none,
				R.string.txid_prt_dlg_button_jobreset_all_exec});
		DialogMap.put(JOBRESET_CURRENT_CONFIRM, new int[]{
				R.string.txid_prt_dlg_jobreset_current_confirm,
				R.string.txid_prt_dlg_button_jobreset_cancel,
				R.string.txid_prt_dlg_button_none,
				R.string.txid_prt_dlg_button_jobreset_current_exec});
		DialogMap.put(CERTIFICATION, new int[]{
				R.string.txid_prt_dlg_certification,
				R.string.txid_prt_dlg_button_none,
				R.string.txid_prt_dlg_button_none,
				R.string.txid_prt_dlg_button_certification_confirm});
		// The three charge-device entries (COIN_BOX, KEY_CARD, KEY_COUNTER) fill only the left
		// slot, and BackKeyMap gives them the same resource, so their back key matches their
		// single button.
		DialogMap.put(COIN_BOX, new int[]{
				R.string.txid_prt_dlg_coin_box,
				R.string.txid_prt_dlg_button_charge_device_back,
				R.string.txid_prt_dlg_button_none,
				R.string.txid_prt_dlg_button_none});
		DialogMap.put(KEY_CARD, new int[]{
				R.string.txid_prt_dlg_key_card,
				R.string.txid_prt_dlg_button_charge_device_back,
				R.string.txid_prt_dlg_button_none,
				R.string.txid_prt_dlg_button_none});
		DialogMap.put(KEY_COUNTER, new int[]{
				R.string.txid_prt_dlg_key_counter,
				R.string.txid_prt_dlg_button_charge_device_back,
				R.string.txid_prt_dlg_button_none,
				R.string.txid_prt_dlg_button_none});
		DialogMap.put(DELETE_CONFIRM, new int[]{
				R.string.txid_prt_dlg_job_delete_confirm,
				R.string.txid_prt_dlg_button_job_delete_cancel,
				R.string.txid_prt_dlg_button_none,
				R.string.txid_prt_dlg_button_job_delete_exec});
	}
	
	static{
		BackKeyMap = new HashMap<String, Integer>();
		// Where a back-key value is not button_none, it equals a label from the same dialog's
		// DialogMap entry; for example FORMFEED_CONFIRM maps to formfeed_cancel, its left button.
		BackKeyMap.put(DialogId.DIALOG_ID_FORMFEED_CONFIRM.toString(), R.string.txid_prt_dlg_button_formfeed_cancel);
		BackKeyMap.put(DialogId.DIALOG_ID_WAITING_KCARD_PRINTCONFIRM.toString(), R.string.txid_prt_dlg_button_none);
		BackKeyMap.put(ERROR_OCURRED, R.string.txid_prt_dlg_button_none);
		BackKeyMap.put(NOT_USE_APPLICATION, R.string.txid_prt_dlg_button_none);
		BackKeyMap.put(CONNECT_STATE_ERROR, R.string.txid_prt_dlg_button_none);
		BackKeyMap.put(JOBRESET, R.string.txid_prt_dlg_button_none);
		BackKeyMap.put(JOBRESET_ALL_CONFIRM, R.string.txid_prt_dlg_button_jobreset_cancel);
		BackKeyMap.put(JOBRESET_CURRENT_CONFIRM, R.string.txid_prt_dlg_button_jobreset_cancel);
		BackKeyMap.put(CERTIFICATION, R.string.txid_prt_dlg_button_none);
		BackKeyMap.put(COIN_BOX, R.string.txid_prt_dlg_button_charge_device_back);
		BackKeyMap.put(KEY_CARD, R.string.txid_prt_dlg_button_charge_device_back);
		BackKeyMap.put(KEY_COUNTER, R.string.txid_prt_dlg_button_charge_device_back);
	}
	
	
	
	
	/**
	 * This method return layout id.
	 */
	public static int getLayoutId(String dialogId){
		// The null check comes before the return because unboxing a missing Integer would throw a
		// NullPointerException.
		Integer value = LayoutMap.get(dialogId);
		if(value != null){
			return value;
		}else{
			return R.layout.none;
		}
	}
	
	public static int getMessageResId(String dialogId){
		// Every array stored in DialogMap has four entries, so the fixed index is in range for any
		// id that is found.
		int[] value = DialogMap.get(dialogId);
		if(value != null){
			return value[MESSAGE];
		}else{
			return R.string.txid_prt_dlg_none;
		}
	}
	/**
	 * Returns slot 1 of the dialog's array; for JOBRESET that is
	 * txid_prt_dlg_button_jobreset_back.
	 */
	public static int getLeftButtonResId(String dialogId){
		int[] value = DialogMap.get(dialogId);
		if(value != null){
			return value[LEFT_BUTTON];
		}else{
			return R.string.txid_prt_dlg_button_none;
		}
	}
	/**
	 * Returns slot 2; among the shown entries only JOBRESET stores a real center label there
	 * (jobreset_all), and every other entry stores button_none.
	 */
	public static int getCenterButtonResId(String dialogId){
		int[] value = DialogMap.get(dialogId);
		if(value != null){
			return value[CENTER_BUTTON];
		}else{
			return R.string.txid_prt_dlg_button_none;
		}
	}
	/**
	 * Returns slot 3; for ERROR_OCURRED this is the confirm button, its only label other than
	 * button_none.
	 */
	public static int getRightButtonResId(String dialogId){
		int[] value = DialogMap.get(dialogId);
		if(value != null){
			return value[RIGHT_BUTTON];
		}else{
			return R.string.txid_prt_dlg_button_none;
		}
	}

	/**
	 * This method return the button resource id used as the back key action.
	 */
	public static int getBackKeyActionResId(String dialogId){
		// Uses the same null check as getLayoutId, so an id missing from BackKeyMap, such as
		// DELETE_CONFIRM, returns button_none instead of failing on unboxing.
		Integer value = BackKeyMap.get(dialogId);
		if(value != null){
			return value;
		}else{
			return R.string.txid_prt_dlg_button_none;
		}
	}
	
}
