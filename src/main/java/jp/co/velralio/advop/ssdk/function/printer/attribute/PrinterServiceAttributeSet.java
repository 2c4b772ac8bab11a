/*
 * Names the AttributeSet whose elements are fixed to PrinterServiceAttribute, adding no members.
 */
package jp.co.velralio.advop.ssdk.function.printer.attribute;

import jp.co.velralio.advop.ssdk.function.attribute.AttributeSet;

public interface PrinterServiceAttributeSet extends AttributeSet<PrinterServiceAttribute>{
}
