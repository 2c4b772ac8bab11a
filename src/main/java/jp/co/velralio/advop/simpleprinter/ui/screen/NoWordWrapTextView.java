/*
 * Text view that breaks lines at any character once the measured width is full, rather than at
 * word boundaries, and ends the last allowed line with "…" when text is left over. setTextWithWrap
 * keeps the original text, which getText returns, and builds the wrapped copy once the view has a
 * width. If the width was zero at that point, onLayout builds it later.
 */
package jp.co.velralio.advop.simpleprinter.ui.screen;

import android.content.Context;
import android.os.Build;
import android.text.Layout;
import android.util.AttributeSet;
import android.widget.TextView;

public class NoWordWrapTextView extends TextView {

    private StringBuilder mStringBuilder;
    private CharSequence mCharsequence;

    public NoWordWrapTextView(Context context) {
        super(context);
    }

    public NoWordWrapTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoWordWrapTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Example with 100 px of room and 30 px characters: prefixes of 1 to 3 characters fit (90 px),
     * but 4 characters measure 120 px, so the first three become line one and the 4th starts line
     * two. A character whose prefix measures zero is skipped without moving endIndex.
     */
    private StringBuilder makeWrappedText(CharSequence text) {
        if (text != null) {
            mStringBuilder = new StringBuilder();
            int width = getWidth() - getCompoundPaddingLeft()
                    - getCompoundPaddingRight();
            int startIndx = 0;
            int endIndex = 0;
            int elipWidth = (int)Layout.getDesiredWidth("…", getPaint());
            int lineCnt = 1;
            int maxlines = Integer.MAX_VALUE;
            // Older platform versions get no line limit, so no ellipsis is added there.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.HONEYCOMB_MR2) {
                maxlines = Integer.MAX_VALUE;
            } else {
                maxlines = getMaxLines();
            }

            int i = startIndx;
            for (; i < text.length(); i++) {
                int currWidth = width;

                if (lineCnt == maxlines) {
                    // On the last allowed line the ellipsis width is held back so the appended "…"
                    // still fits.
                    currWidth -= elipWidth;
                }

                int proccessw = (int)Layout.getDesiredWidth(text,
                        startIndx, i + 1, getPaint());
                if (proccessw == 0) {
                    continue;
                }
                if (proccessw > currWidth) {
                    if (lineCnt != 1) {
                        mStringBuilder.append("\n");
                    }
                    mStringBuilder.append(text.subSequence(startIndx, endIndex));

                    if (lineCnt == maxlines && i < text.length()) {
                        mStringBuilder.append("…");
                        break;
                    }

                    lineCnt += 1;
                    startIndx = endIndex;
                }
                endIndex = i + 1;
            }

            // True only when the loop reached the end without the ellipsis break; the remaining
            // characters form the last line.
            if (i == text.length()) {
                if (lineCnt != 1) {
                    mStringBuilder.append("\n");
                }
                mStringBuilder.append(text.subSequence(startIndx, i));
            }
            return mStringBuilder;
        }
        return null;
    }

    public void setTextWithWrap(CharSequence text) {
        mCharsequence = text;
        // A width of 0 means the view is not laid out yet; leaving mStringBuilder null makes
        // onLayout do the wrapping.
        if (getWidth() != 0) {
            mStringBuilder = makeWrappedText(mCharsequence);
            super.setText(mStringBuilder);
        } else {
            mStringBuilder = null;
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Wraps only once per setTextWithWrap, so later layouts with a new width keep the earlier
        // line breaks.
        if (mCharsequence != null && mStringBuilder == null) {
            mStringBuilder = makeWrappedText(mCharsequence);
            super.setText(mStringBuilder);
        }
        return;
    }

    @Override
    public CharSequence getText() {
        return mCharsequence;
    }

    public void initTextView() {
        // Clears both the stored original and the shown text; the null original also stops
        // onLayout from wrapping.
        setTextWithWrap(null);
        setText(null);
    }
}
