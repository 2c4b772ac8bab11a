/*
 * Enum of cut orientation values, each paired with its response string. toString gives that
 * string, and fromString looks it up again through a lazily built map.
 */
package jp.co.velralio.advop.ssdk.function.printer.attribute.standard;

import java.util.HashMap;
import java.util.Map;

import jp.co.velralio.advop.ssdk.function.printer.attribute.PrinterServiceAttribute;

public enum CutOrient implements PrinterServiceAttribute {

	CUT_ORIENT_NONE("none"),
	CUT_ORIENT_PORT("port"),
	CUT_ORIENT_LAND("land"),
	CUT_ORIENT_FREE("free"),
	;

	private CutOrient(String cutOrient) {
		this.cutOrient = cutOrient;
	}

	private final String cutOrient;

	@Override
	public String toString() {
		return cutOrient;
	}

	@Override
	public Class<?> getCategory() {
		return getClass();
	}

	@Override
	public String getName() {
		return getClass().getSimpleName();
	}

	/** 列挙値と文字列の対応表 */
	private static volatile Map<String, CutOrient> states = null;

	/** 列挙値と文字列の対応表生成 */
	private static Map<String, CutOrient> getStates() {
		// Built once on demand; a concurrent first call may build a second map with the same
		// contents, which then replaces the first.
		if(states==null) {
			final CutOrient[] stateArray = CutOrient.values();
			final Map<String, CutOrient> map = new HashMap<String, CutOrient>(stateArray.length);
			for(CutOrient state : stateArray) {
				map.put(state.cutOrient, state);
			}
			states = map;
		}
		return states;
	}

	/** 文字列から列挙値を取得 */
	public static CutOrient fromString(String cutOrient) {
		// Exact, case-sensitive match: "land" yields CUT_ORIENT_LAND, while "LAND", an unknown
		// string or null yields null.
		return getStates().get(cutOrient);
	}

}
