/*
 * Holds the input trays reported by a printer and lets callers list them, iterate over them or
 * look one up by name. convertFrom turns each response entry into a PrinterInputTray through
 * getInstance and hands the resulting list to the constructor. The constructor copies the entries
 * into this instance's own list. equals and hashCode delegate to that list, so both the order and
 * each tray's own equality matter.
 */
package jp.co.velralio.advop.ssdk.function.printer.attribute.standard;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import jp.co.velralio.advop.ssdk.function.printer.attribute.PrinterServiceAttribute;
import jp.co.velralio.ssdk.sample.wrapper.common.ArrayElement;
import jp.co.velralio.ssdk.sample.wrapper.rws.service.printer.GetPrinterInfoResponseBody;

public final class PrinterInputTrays implements PrinterServiceAttribute, Iterable<PrinterInputTray> {
	/**
	 * Copies element by element, so later changes to the passed list do not reach this object. A
	 * null argument throws when the loop starts.
	 */
	public PrinterInputTrays(List<PrinterInputTray> inputTrays) {
		for (PrinterInputTray inputTray : inputTrays) {
			this.inputTrays.add(inputTray);
		}
	}

	/**
	 * InputTrayリストからPrinterInputTraysオブジェクトを取得
	 *
	 * @param array InputTrayリストオブジェクト
	 * @return PrinterInputTraysオブジェクト
	 */
	public static PrinterInputTrays convertFrom(ArrayElement<GetPrinterInfoResponseBody.InputTray> array) {
		// A null array yields null, while an empty one yields an instance with no trays. A null
		// item becomes a null list element, because getInstance returns null for it.
		if (array == null)
			return null;
		List<PrinterInputTray> inputTrayList = new ArrayList<PrinterInputTray>();
		for (GetPrinterInfoResponseBody.InputTray item : array) {
			inputTrayList.add(PrinterInputTray.getInstance(item));
		}
		return new PrinterInputTrays(inputTrayList);
	}

	/**
	 * 給紙段リストを取得
	 *
	 * @return 給紙段リスト
	 */
	public List<PrinterInputTray> getInputTrays() {
		// Read-only view over the live internal list.
		return Collections.unmodifiableList(inputTrays);
	}

	/**
	 * Scans every tray and keeps the last one whose name equals trayName, so with duplicate names
	 * the later entry wins. Returns null when no tray matches.
	 */
	public PrinterInputTray getPrinterInputTray(TrayName trayName) {
		PrinterInputTray printerInputTray = null;
		for (PrinterInputTray tray : inputTrays) {
			if (tray.getTrayName().equals(trayName)) {
				printerInputTray = tray;
			}
		}
		return printerInputTray;
	}

	@Override
	public boolean equals(Object obj) {
		if(obj == this)
			return true;
		if(!(obj instanceof PrinterInputTrays))
			return false;
		PrinterInputTrays other = (PrinterInputTrays)obj;
		if(!isEqual(inputTrays, other.inputTrays))
			return false;
		return true;
	}

	private boolean isEqual(Object obj1, Object obj2) {
		return obj1 == null ? obj2 == null : obj1.equals(obj2);
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 17;
		// The list hash depends on order, matching the list-based equals.
		result = prime * result + inputTrays.hashCode();
		return result;
	}

	@Override
	public String toString() {
		// Cached the same way as in PrinterInputTray. The list's own toString supplies each tray's
		// cached text.
		if (cache == null) {
			StringBuilder sb = new StringBuilder();
			sb.append("inputTrays")
					.append(inputTrays)
					.append(", ");
			cache = sb.toString();
		}
		return cache;
	}

	@Override
	public Class<?> getCategory() {
		return getClass();
	}

	@Override
	public String getName() {
		return getClass().getSimpleName();
	}

	@Override
	public Iterator<PrinterInputTray> iterator() {
		// Returns the internal list's own iterator, not one over the read-only view.
		return inputTrays.iterator();
	}

	/**
	 * Filled once by the constructor and never reassigned.
	 */
	private List<PrinterInputTray> inputTrays = new ArrayList<PrinterInputTray>();
	private volatile String cache = null;
}
