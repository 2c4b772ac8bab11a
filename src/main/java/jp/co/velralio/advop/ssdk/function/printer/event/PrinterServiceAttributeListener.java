package jp.co.velralio.advop.ssdk.function.printer.event;

/**
 * Listener of changed printer service attributes.
 */
public interface PrinterServiceAttributeListener {
}
