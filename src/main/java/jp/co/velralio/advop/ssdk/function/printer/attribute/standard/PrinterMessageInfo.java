/*
 * Wraps the message ID from a printer info response as a value object. getInstance maps a null
 * entry to null and otherwise calls the public constructor, which converts the raw ID through
 * MessageId.fromString. equals, hashCode and the cached toString all rest on that single field.
 */
package jp.co.velralio.advop.ssdk.function.printer.attribute.standard;

import jp.co.velralio.advop.ssdk.function.printer.attribute.PrinterServiceAttribute;
import jp.co.velralio.ssdk.sample.wrapper.rws.service.printer.GetPrinterInfoResponseBody;

public final class PrinterMessageInfo implements PrinterServiceAttribute{
	private volatile String cache = null;

	/**
	 * インスタンスを取得
	 *
	 * @param info PrinterMessageInfoオブジェクト
	 * @return PrinterMessageInfoオブジェクト
	 */
	public static PrinterMessageInfo getInstance(
			GetPrinterInfoResponseBody.PrinterMessageInfo info) {
		return (info == null) ? null : new PrinterMessageInfo(info);
	}

	/**
	 * コンストラクタ
	 *
	 * @param info PrinterMessageInfoオブジェクト
	 */
	public PrinterMessageInfo(GetPrinterInfoResponseBody.PrinterMessageInfo info) {
		// Unlike getInstance, calling this constructor directly with null throws as soon as
		// getMessageID is invoked.
		messageId = MessageId.fromString(info.getMessageID());
	}

	/**
	 * メッセージIDを取得
	 *
	 * @return メッセージID
	 */
	public MessageId getMessageId() {
		return messageId;
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == this)
			return true;
		if (!(obj instanceof PrinterMessageInfo))
			return false;
		PrinterMessageInfo other = (PrinterMessageInfo) obj;
		if (!isEqual(messageId, other.messageId))
			return false;
		return true;
	}

	private boolean isEqual(Object obj1, Object obj2) {
		// If either side is null, the two are compared by reference, so two nulls are equal and a
		// single null is not. Otherwise equals decides.
		return (obj1 == null || obj2 == null) ? obj1 == obj2 : obj1.equals(obj2);
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 17;
		// Gives 31 * 17 = 527 plus the ID's hash, or exactly 527 for a null ID.
		result = prime * result + (messageId == null ? 0 : messageId.hashCode());
		return result;
	}

	@Override
	public String toString() {
		// Built once, and since messageId is final the cached text stays valid.
		if (cache == null) {
			StringBuilder sb = new StringBuilder();
			sb.append("{");
			sb.append("messageId:")
					.append(messageId)
					.append(", ");
			sb.append("}");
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

	private final MessageId messageId;
}
