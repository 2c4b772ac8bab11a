/*
 * Enum of page description language values, each paired with the lowercase string the response
 * uses. toString returns that string, and fromString maps it back through a lazily built table.
 */
package jp.co.velralio.advop.ssdk.function.printer.attribute.standard;

import java.util.HashMap;
import java.util.Map;

import jp.co.velralio.advop.ssdk.function.printer.attribute.PrinterServiceAttribute;

public enum CurrentPdl implements PrinterServiceAttribute {

	RPCS("rpcs"),
	RPDL("rpdl"),
	R98("r98"),
	R16("r16"),
	R55("r55"),
	RPGL("rpgl"),
	HPGL2("hpgl2"),
	RTIFF("rtiff"),
	POSTSCRIPT("postscript"),
	PCL("pcl"),
	PCLXL("pclxl"),
	TIFF("tiff"),
	PDF("pdf"),
	BMLINKS("bmlinks"),
	PICTBRIDGE("pictbridge"),
	IPDS("ipds"),
	XPS("xps"),
	MPTIFF("mptiff"),
	MPJPEG("mpjpeg"),
	OTHER("other"),
	;

	private CurrentPdl(String currentPdl) {
		this.currentPdl = currentPdl;
	}

	private final String currentPdl;

	@Override
	public String toString() {
		return currentPdl;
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
	private static volatile Map<String, CurrentPdl> states = null;

	/** 列挙値と文字列の対応表生成 */
	private static Map<String, CurrentPdl> getStates() {
		// Built on first use; concurrent first calls may each build a map, but every map holds the
		// same pairs.
		if(states==null) {
			final CurrentPdl[] stateArray = CurrentPdl.values();
			final Map<String, CurrentPdl> map = new HashMap<String, CurrentPdl>(stateArray.length);
			for(CurrentPdl state : stateArray) {
				map.put(state.currentPdl, state);
			}
			states = map;
		}
		return states;
	}

	/** 文字列から列挙値を取得 */
	public static CurrentPdl fromString(String currentPdl) {
		// Case-sensitive exact match: "pdf" gives PDF, while "PDF", an unknown string or null
		// gives null.
		return getStates().get(currentPdl);
	}

}
