/*
 * Binds the generic HashAttributeSet to PrinterServiceAttribute and adds the
 * PrinterServiceAttributeSet type. Each constructor passes its argument unchanged to the matching
 * superclass constructor.
 */
package jp.co.velralio.advop.ssdk.function.printer.attribute;

import jp.co.velralio.advop.ssdk.function.attribute.HashAttributeSet;

public final class HashPrinterServiceAttributeSet extends HashAttributeSet<PrinterServiceAttribute> implements PrinterServiceAttributeSet {
	public HashPrinterServiceAttributeSet() {
		super();
	}

	public HashPrinterServiceAttributeSet(PrinterServiceAttribute attribute) {
		super(attribute);
	}

	public HashPrinterServiceAttributeSet(PrinterServiceAttribute[] attributes) {
		super(attributes);
	}

	public HashPrinterServiceAttributeSet(PrinterServiceAttributeSet attributes) {
		super(attributes);
	}
}
