/*
 * Wraps one input tray entry from a printer info response as an immutable value. getInstance turns
 * a null entry into null and otherwise calls the private constructor, which copies each field
 * once. That copy maps the tray name and cover strings to enum constants and passes Conversions
 * the defaults 0 and false for the count and flags. Getters expose the copied values. equals and
 * hashCode leave out the two custom size fields. toString caches its text, since no field can
 * change after construction.
 */
package jp.co.velralio.advop.ssdk.function.printer.attribute.standard;

import jp.co.velralio.advop.ssdk.function.common.Conversions;
import jp.co.velralio.advop.ssdk.function.printer.attribute.PrinterServiceAttribute;
import jp.co.velralio.ssdk.sample.wrapper.rws.service.printer.GetPrinterInfoResponseBody;

public final class PrinterInputTray implements PrinterServiceAttribute {
	/**
	 * Holds the toString text built on the first call. It is volatile so another thread sees the
	 * finished string, and because every field is final the text never goes stale.
	 */
	private volatile String cache = null;

	/**
	 * インスタンスを取得
	 *
	 * @param info InputTrayオブジェクト
	 * @return PrinterInputTrayオブジェクト
	 */
	public static PrinterInputTray getInstance(GetPrinterInfoResponseBody.InputTray info) {
		// A null entry yields null rather than an exception, so callers must check the result
		// before use.
		return (info == null) ? null : new PrinterInputTray(info);
	}

	/**
	 * コンストラクタ
	 */
	private PrinterInputTray(GetPrinterInfoResponseBody.InputTray info) {
		// The name and cover strings go through their enums' fromString, and the result is stored
		// as is. equals, hashCode and toString all accept a null in these fields.
		name = TrayName.fromString(info.getName());
		paperSize = info.getPaperSize();
		paperSizeCustomHor = info.getPaperSizeCustomHor();
		paperSizeCustomVer = info.getPaperSizeCustomVer();
		paperKind = info.getPaperKind();
		// The remain count and each flag below are passed to Conversions with 0 or false as the
		// default argument.
		paperRemain = Conversions.getIntValue(info.getPaperRemain(), 0);
		isTrayDisplay = Conversions.getBooleanValue(info.getIsTrayDisplay(), false);
		isTrayLock = Conversions.getBooleanValue(info.getIsTrayLock(), false);
		isTraySc = Conversions.getBooleanValue(info.getIsTraySc(), false);
		// TrayCover.fromString gives null for a missing or unknown string: "cover" gives COVER,
		// but "Cover" gives null.
		trayCover = TrayCover.fromString(info.getTrayCover());
		isDpxForbidden = Conversions.getBooleanValue(info.getIsDpxForbidden(), false);
	}

	/**
	 * トレイ名を取得
	 *
	 * @return トレイ名
	 */
	public TrayName getTrayName() {
		return name;
	}

	/**
	 * 設定されている用紙サイズを取得
	 *
	 * @return 設定されている用紙サイズ
	 */
	public String getPaperSize() {
		return paperSize;
	}

	/**
	 * カスタム用紙サイズ（横）を取得
	 *
	 * @return カスタム用紙サイズ（横）
	 */
	public String getPaperSizeCustomHor() {
		return paperSizeCustomHor;
	}

	/**
	 * カスタム用紙サイズ（縦）を取得
	 *
	 * @return カスタム用紙サイズ（縦）
	 */
	public String getPaperSizeCustomVer() {
		return paperSizeCustomVer;
	}

	/**
	 * 設定されている用紙種類を取得
	 *
	 * @return 設定されている用紙種類
	 */
	public String getPaperKind() {
		return paperKind;
	}

	/**
	 * 残紙枚数を取得
	 *
	 * @return 残紙枚数
	 */
	public int getPaperRemain() {
		return paperRemain;
	}

	/**
	 * 表示の設定を取得
	 *
	 * @return 表示の設定
	 */
	public boolean getIsTrayDisplay() {
		return isTrayDisplay;
	}

	/**
	 * ロックの設定を取得
	 *
	 * @return ロックの設定
	 */
	public boolean getIsTrayLock() {
		return isTrayLock;
	}

	/**
	 * SCの設定を取得
	 *
	 * @return SCの設定
	 */
	public boolean getIsTraySc() {
		return isTraySc;
	}

	/**
	 * トレイカバーを取得
	 *
	 * @return トレイカバー
	 */
	public TrayCover getTrayCover() {
		return trayCover;
	}

	/**
	 * 両面禁止の設定を取得
	 *
	 * @return 両面禁止の設定
	 */
	public boolean getIsDpxForbidden() {
		return isDpxForbidden;
	}

	/**
	 * Compares name, paperSize, paperKind, paperRemain, trayCover and the four flags. The custom
	 * horizontal and vertical sizes are not compared, so two trays that differ only there are
	 * equal.
	 */
	@Override
	public boolean equals(Object obj) {
		if (obj == this)
			return true;
		if (!(obj instanceof PrinterInputTray))
			return false;
		PrinterInputTray other = (PrinterInputTray) obj;
		if (!isEqual(name, other.name))
			return false;
		if (!isEqual(paperSize, other.paperSize))
			return false;
		if (!isEqual(paperKind, other.paperKind))
			return false;
		if (paperRemain != other.paperRemain)
			return false;
		if (isTrayDisplay != other.isTrayDisplay)
			return false;
		if (isTrayLock != other.isTrayLock)
			return false;
		if (isTraySc != other.isTraySc)
			return false;
		if (!isEqual(trayCover, other.trayCover))
			return false;
		if (isDpxForbidden != other.isDpxForbidden)
			return false;
		return true;
	}

	/**
	 * Null-tolerant comparison: two nulls are equal, a null and a non-null are not, and otherwise
	 * the first object's equals decides.
	 */
	private boolean isEqual(Object obj1, Object obj2) {
		return obj1 == null ? obj2 == null : obj1.equals(obj2);
	}

	/**
	 * Starts at 17 and folds in each field with multiplier 31, using 0 for null references. Each
	 * boolean adds a fixed 1 whatever its value, so the hash depends only on name, paperSize,
	 * paperKind, paperRemain and trayCover, and equal objects still get equal hashes.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 17;
		result = prime * result + (name == null ? 0 : name.hashCode());
		result = prime * result + (paperSize == null ? 0 : paperSize.hashCode());
		result = prime * result + (paperKind == null ? 0 : paperKind.hashCode());
		result = prime * result + paperRemain;
		result = prime * result + 1;
		result = prime * result + 1;
		result = prime * result + 1;
		result = prime * result + (trayCover == null ? 0 : trayCover.hashCode());
		result = prime * result + 1;
		return result;
	}

	/**
	 * Builds a brace-wrapped list of the compared fields once and then reuses it. Two threads
	 * racing on the first call may both build it, and they produce the same text.
	 */
	@Override
	public String toString() {
		if (cache == null) {
			StringBuilder sb = new StringBuilder();
			sb.append("{");
			sb.append("name:")
					.append(name)
					.append(", ");
			sb.append("paperSize:")
					.append(paperSize)
					.append(", ");
			sb.append("paperKind:")
					.append(paperKind)
					.append(", ");
			sb.append("paperRemain:")
					.append(paperRemain)
					.append(", ");
			sb.append("isTrayDisplay:")
					.append(isTrayDisplay)
					.append(", ");
			sb.append("isTrayLock:")
					.append(isTrayLock)
					.append(", ");
			sb.append("isTraySc:")
					.append(isTraySc)
					.append(", ");
			sb.append("trayCover:")
					.append(trayCover)
					.append(", ");
			sb.append("isDpxForbidden:")
					.append(isDpxForbidden)
					.append(", ");
			sb.append("}");
			cache = sb.toString();
		}
		return cache;
	}

	/**
	 * The category is this object's own class, and the name is its simple class name.
	 */
	@Override
	public Class<?> getCategory() {
		return getClass();
	}

	@Override
	public String getName() {
		return getClass().getSimpleName();
	}

	/**
	 * Each field is assigned once in the constructor. The custom sizes serve only their getters
	 * and take no part in equals, hashCode or toString.
	 */
	private final TrayName name;
	private final String paperSize;
	private final String paperSizeCustomHor;
	private final String paperSizeCustomVer;
	private final String paperKind;
	private final int paperRemain;
	private final boolean isTrayDisplay;
	private final boolean isTrayLock;
	private final boolean isTraySc;
	private final TrayCover trayCover;
	private final boolean isDpxForbidden;
}
