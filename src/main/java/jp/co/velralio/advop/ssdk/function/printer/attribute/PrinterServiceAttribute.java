/*
 * Marker interface with no members of its own, tagging attributes a PrinterServiceAttributeSet may
 * hold.
 */
package jp.co.velralio.advop.ssdk.function.printer.attribute;

import jp.co.velralio.advop.ssdk.function.attribute.Attribute;

public interface PrinterServiceAttribute extends Attribute {
}
