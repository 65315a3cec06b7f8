/*
 * A TextView that trims long text and appends a clickable label to expand it, plus an optional
 * label to collapse it again. setText stores the full text, and every refresh derives the shown
 * text from it, so trimming never alters fullText. Mode 0 cuts after a number of lines, measured
 * once after the first layout; mode 1 cuts after a character count. Clicking the label flips
 * collapsed and rebuilds the text.
 */
package com.ixrelia.beautyapp.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatTextView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;

import com.ixrelia.beautyapp.R;

/**
 * 类 名: ReadMoreTextView
 * 描 述: 可展开/收起的文本控件
 */
public class ReadMoreTextView extends AppCompatTextView {

    /**
     * When false, the expanded text has no label, so a click cannot collapse it again.
     */
    private boolean addCollapseText;

    private boolean collapsed = true;
    private CharSequence fullText;
    private BufferType bufferType;

    private CharSequence trimCollapsedText;
    private CharSequence trimExpandedText;
    private int colorClickableText;
    private int trimLength;
    private int trimLines;
    /**
     * Character offset where the allowed lines end in mode 0. It stays 0 until measured, and 0
     * disables trimming.
     */
    private int collapseOffset;

    private ToggleSpan toggleSpan;

    /**
     * 0 trims by lines and 1 by characters; any other value never trims.
     */
    private int trimMode;

    public ReadMoreTextView(Context context) {
        this(context, null);
    }

    public ReadMoreTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attributes are read by index, so indexes 0 to 6 must follow the order of the
        // ReadMoreTextView styleable.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ReadMoreTextView);
        trimLength = typedArray.getInt(2, 240);

        int trimCollapsedTextId = typedArray.getResourceId(1, R.string.read_more);
        int trimExpandedTextId = typedArray.getResourceId(0, R.string.read_less);

        trimCollapsedText = getResources().getString(trimCollapsedTextId);
        trimExpandedText = getResources().getString(trimExpandedTextId);
        trimLines = typedArray.getInt(5, 2);
        colorClickableText = typedArray.getColor(4,
                ContextCompat.getColor(context, R.color.colorff3064));
        addCollapseText = typedArray.getBoolean(3, true);
        trimMode = typedArray.getInt(6, 0);
        typedArray.recycle();
        toggleSpan = new ToggleSpan();
        // The layout listener is registered only here, so line trimming needs mode 0 at
        // construction; setTrimMode alone does not register it.
        addLayoutListener();
        updateText();
    }

    private CharSequence applySpan(SpannableStringBuilder str, CharSequence trimText) {
        // The span covers only the label at the end, so clicks on the body text do nothing.
        str.setSpan(toggleSpan, str.length() - trimText.length(), str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return str;
    }

    private CharSequence pickDisplayText(CharSequence text) {
        // Mode 1 trims only text longer than trimLength. Mode 0 trims only once collapseOffset has
        // been set after layout and falls short of the text's end.
        if (trimMode == 1 && text != null && text.length() > trimLength) {
            if (collapsed) {
                text = buildCollapsedText();
            } else {
                text = buildExpandedText();
            }
        } else if (trimMode == 0 && text != null) {
            if (collapseOffset > 0 && collapseOffset < text.length()) {
                if (collapsed) {
                    text = buildCollapsedText();
                } else {
                    text = buildExpandedText();
                }
            }
        }
        return text;
    }

    private void updateText() {
        // super.setText bypasses the override, so fullText keeps the untrimmed text.
        super.setText(getDisplayableText(), bufferType);
        // LinkMovementMethod delivers clicks to ToggleSpan, and the transparent highlight hides
        // the press highlight.
        setMovementMethod(LinkMovementMethod.getInstance());
        setHighlightColor(Color.TRANSPARENT);
    }

    /**
     * fullText must be longer than the cut index; pickDisplayText calls this only in such cases.
     */
    private CharSequence buildCollapsedText() {
        int index;
        switch (trimMode) {
            case 0:
                // Leaves room for "... ", the label and one more character inside the measured
                // lines. With collapseOffset 60 and a 4-character label the cut is at 51; a result
                // of 0 or below falls back to collapseOffset.
                int trimTextLength = "... ".length() + trimCollapsedText.length() + 1;
                index = collapseOffset - trimTextLength;
                if (index <= 0) {
                    index = collapseOffset;
                }
                break;
            case 1:
                // With the default trimLength of 240, the first 241 characters are kept.
                index = trimLength + 1;
                break;
            default:
                index = fullText.length();
                break;
        }

        SpannableStringBuilder ssb = new SpannableStringBuilder(fullText,
                0, index);
        ssb.append("... ").append(trimCollapsedText);
        return applySpan(ssb, trimCollapsedText);
    }

    private CharSequence buildExpandedText() {
        if (addCollapseText) {
            SpannableStringBuilder ssb = new SpannableStringBuilder(fullText, 0, fullText.length());
            ssb.append(trimExpandedText);
            return applySpan(ssb, trimExpandedText);
        } else {
            return fullText;
        }
    }

    public void setTrimMode(int trimMode) {
        this.trimMode = trimMode;
    }

    private void addLayoutListener() {
        if (trimMode == 0)
            getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    ViewTreeObserver obs = getViewTreeObserver();
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        obs.removeOnGlobalLayoutListener(this);
                    } else {
                        obs.removeGlobalOnLayoutListener(this);
                    }

                    // The offset needs a layout, so it is measured here and the text rebuilt; the
                    // listener has already removed itself, so this happens once.
                    computeCollapseOffset();
                    updateText();
                }
            });
    }

    private void computeCollapseOffset() {
        try {
            //trimLines is 0
            if (trimLines == 0) {
                collapseOffset = getLayout().getLineEnd(0);
            } else if (trimLines > 0 && getLineCount() >= trimLines) {
                collapseOffset = getLayout().getLineEnd(trimLines - 1);
            } else {
                collapseOffset = getLayout().getLineEnd(getLayout().getLineCount() - 1);
            }
        } catch (Exception e) {
            // If there is no layout yet, the exception is printed and collapseOffset keeps its
            // previous value.
            e.printStackTrace();
        }

    }

    private CharSequence getDisplayableText() {
        return pickDisplayText(fullText);
    }

    public void setColorClickableText(int color) {
        // Stored only; the colour appears after the next updateText, such as from setText or a
        // label click.
        this.colorClickableText = color;
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        fullText = text;
        bufferType = type;
        updateText();
    }

    /**
     * Text to display when collapsed
     *
     * @param trimCollapsedText Text
     */
    public void setTrimCollapsedText(CharSequence trimCollapsedText) {
        // Stored only; the label changes at the next updateText.
        this.trimCollapsedText = trimCollapsedText;
    }

    /**
     * Text to display when expanded
     *
     * @param trimExpandedText Text
     */
    public void setTrimExpandedText(CharSequence trimExpandedText) {
        this.trimExpandedText = trimExpandedText;
    }

    /**
     * Max number of characters before text is trimmed
     * <p>Default is 240 characters</p>
     *
     * @param trimLength
     */
    public void setTrimLength(int trimLength) {
        // Unlike the other setters, this refreshes the text immediately.
        this.trimLength = trimLength;
        this.updateText();
    }

    /**
     * Max number of lines before text is trimmed
     * <p>Default is 2 lines</p>
     *
     * @param trimLines
     */
    public void setTrimLines(int trimLines) {
        // collapseOffset is measured once, so a change after the first layout does not move the
        // cut.
        this.trimLines = trimLines;
    }

    private class ToggleSpan extends ClickableSpan {
        @Override
        public void onClick(View widget) {
            // Flipping the flag and rebuilding swaps between the collapsed and expanded text.
            collapsed = !collapsed;
            updateText();
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(colorClickableText);
        }
    }
}
