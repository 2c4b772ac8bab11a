/*
 * Collects the reasons behind a printer status, each mapped to a severity, from a status response.
 * convertFrom reads each reason and severity string, converts both through their enums, and keeps
 * only the entries whose reason converts to a non-null value. The package-private constructor
 * copies that map. Callers read either all reasons or the subset with one severity, and equality,
 * hashing and text come straight from the map.
 */
package jp.co.velralio.advop.ssdk.function.printer.attribute.standard;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import jp.co.velralio.advop.ssdk.function.attribute.Severity;
import jp.co.velralio.advop.ssdk.function.printer.attribute.PrinterServiceAttribute;
import jp.co.velralio.ssdk.sample.wrapper.rws.service.printer.GetPrinterStatusResponseBody;

public final class PrinterStateReasons implements PrinterServiceAttribute{
	PrinterStateReasons(HashMap<PrinterStateReason, Severity> reasonMap) {
		// putAll copies the entries, so the caller's map can change afterwards without affecting
		// this object.
		reasons.putAll(reasonMap);
	}

	public static PrinterStateReasons convertFrom(
			GetPrinterStatusResponseBody.PrinterStatusReasonsArray array) {
		if (array == null)
			return null;
		HashMap<PrinterStateReason, Severity> reasons = new HashMap<PrinterStateReason, Severity>();
		for (GetPrinterStatusResponseBody.PrinterStatusReasons item : array) {
			PrinterStateReason key = PrinterStateReason.fromString(item
					.getPrinterStatusReason());
			Severity value = Severity.fromString(item.getSeverity());
			// Entries whose reason converts to null are dropped. If the same reason appears twice,
			// the later severity overwrites the earlier one.
			if (key != null)
				reasons.put(key, value);
		}
		return new PrinterStateReasons(reasons);
	}

	/**
	 * 理由リストを取得
	 *
	 * @return 理由リスト
	 */
	public Set<PrinterStateReason> getReasons() {
		// Read-only view of the map's key set.
		return Collections.unmodifiableSet(reasons.keySet());
	}

	/**
	 * 指定された重要度に合致する理由リストを取得
	 *
	 * @param filter severity指定
	 * @return フィルタ後の理由リスト
	 */
	public Set<PrinterStateReason> copyStateReasonSet(Severity filter) {
		// Builds a fresh set on every call. Severities are compared by identity, so a null filter
		// matches entries stored with a null severity.
		HashSet<PrinterStateReason> subset = new HashSet<PrinterStateReason>();
		for (Map.Entry<PrinterStateReason, Severity> entry : reasons.entrySet()) {
			Severity v = entry.getValue();
			if (v == filter) {
				subset.add(entry.getKey());
			}
		}
		return Collections.unmodifiableSet(subset);
	}

	@Override
	public boolean equals(Object obj) {
		return (obj == this) ? true : (obj instanceof PrinterStateReasons) ? reasons.equals(((PrinterStateReasons) obj).reasons) : false;
	}

	@Override
	public int hashCode() {
		// Gives 527 plus the map's hash, so it agrees with the map-based equals.
		return 31 * 17 + reasons.hashCode();
	}

	@Override
	public String toString() {
		return reasons.toString();
	}

	@Override
	public Class<?> getCategory() {
		// Uses the class literal rather than getClass; because the class is final, both give the
		// same value.
		return PrinterStateReasons.class;
	}

	@Override
	public String getName() {
		return getClass().getSimpleName();
	}

	private final HashMap<PrinterStateReason, Severity> reasons = new HashMap<PrinterStateReason, Severity>();
}
