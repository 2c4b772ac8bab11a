/*
 * Snapshot of a dialog shown on the printer, taken from the response body's DialogStatusInfo.
 * getInstance returns null for a missing section. The private constructor converts the two
 * booleans through Conversions and the three coded strings through the fromString of DialogId,
 * PaperSize and PaperOrient. equals compares all five values, hashCode mixes the three reference
 * fields, and toString is cached after its first call.
 */
package jp.co.velralio.advop.ssdk.function.printer.attribute.standard;

import java.util.Objects;

import jp.co.velralio.advop.ssdk.function.common.Conversions;
import jp.co.velralio.advop.ssdk.function.printer.attribute.PrinterServiceAttribute;
import jp.co.velralio.ssdk.sample.wrapper.rws.service.printer.GetPrinterInfoResponseBody;

public final class DialogStatusInfo implements PrinterServiceAttribute {

	@Override
	public Class<?> getCategory() {
		return getClass();
	}

	@Override
	public String getName() {
		return getClass().getSimpleName();
	}

	/**
	 * Null in gives null out; the constructor reads its argument without a check.
	 */
	public static DialogStatusInfo getInstance(GetPrinterInfoResponseBody.DialogStatusInfo dialogStatusInfo) {
		if(dialogStatusInfo==null) return null;
		

		return new DialogStatusInfo(dialogStatusInfo);
	}

	private final boolean isDisplay;
	private final DialogId dialogId;
	private final boolean isKeyDialog;
	private final PaperSize paperSize;
	private final PaperOrient paperOrient;

	// キャッシュ用変数
	private volatile String cache = null;

	private DialogStatusInfo(GetPrinterInfoResponseBody.DialogStatusInfo dialogStatusInfo) {
		this.isDisplay = Conversions.getBooleanValue(dialogStatusInfo.getIsDisplay(), false);
		this.dialogId = DialogId.fromString(dialogStatusInfo.getDialogID());
		this.isKeyDialog = Conversions.getBooleanValue(dialogStatusInfo.getIsKeyDialog(), false);
		this.paperSize = PaperSize.fromString(dialogStatusInfo.getPaperSize());
		this.paperOrient = PaperOrient.fromString(dialogStatusInfo.getPaperOrient());
	}


	public boolean getIsDisplay() {
		return isDisplay;
	}

	public DialogId getDialogId() {
		return dialogId;
	}

	public boolean getIsKeyDialog() {
		return isKeyDialog;
	}

	public PaperSize getPaperSize() {
		return paperSize;
	}

	public PaperOrient getPaperOrient() {
		return paperOrient;
	}


	@Override
	public boolean equals(Object obj) {
		if(obj==this) return true;

		if(!(obj instanceof DialogStatusInfo)) return false;
		DialogStatusInfo rhs = (DialogStatusInfo) obj;
		
		if(isDisplay!=rhs.isDisplay) return false;
		// These reference fields compare by identity with != rather than equals, so two values
		// match only when they are the same object or both null.
		if(dialogId!=rhs.dialogId) return false;
		if(isKeyDialog!=rhs.isKeyDialog) return false;
		if(paperSize!=rhs.paperSize) return false;
		if(paperOrient!=rhs.paperOrient) return false;
		return true;
	}

	/**
	 * Both booleans add a constant 1 here, and a null enum field adds 0.
	 */
	@Override
	public int hashCode() {
		// With every reference field null the hash goes 17, 31*17+1 = 528, 31*528+0 = 16368,
		// 31*16368+1 = 507409, then 507409*31 = 15729679, then 15729679*31 = 487620049.
		int hash = 17;
		hash = 31 * hash + 1;
		hash = 31 * hash + Objects.hashCode(dialogId);
		hash = 31 * hash + 1;
		hash = 31 * hash + Objects.hashCode(paperSize);
		hash = 31 * hash + Objects.hashCode(paperOrient);

		return hash;
	}

	@Override
	public String toString() {
		// The text is built once, and because every field is final the cached string never goes
		// stale.
		if(cache==null) {

			final StringBuilder sb = new StringBuilder();
			sb.append("{");
			sb.append("isDisplay:").append(isDisplay).append(", ");
			sb.append("dialogId:").append(dialogId).append(", ");
			sb.append("isKeyDialog:").append(isKeyDialog).append(", ");
			sb.append("paperSize:").append(paperSize).append(", ");
			sb.append("paperOrient:").append(paperOrient).append(", ");
			sb.append("}");

			cache = sb.toString();
		}
		return cache;
	}

}
