/*
 * Text span that replaces the paint's typeface and text size with its own. The same apply runs for
 * drawing and for measuring, so text is measured at the size it is drawn.
 */
package com.lantavex.backuprestore.util;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;

/**
 * Draws and measures its text in the given typeface and size.
 */
public class CustomTypefaceSpan extends TypefaceSpan {
    private final Typeface typeface;
    private final int size;

    public CustomTypefaceSpan(String family, Typeface typeface, int size){
        super(family);
        this.typeface = typeface;
        this.size = size;
    }

    @Override
    public void updateDrawState(TextPaint paint){
        apply(paint);
    }

    @Override
    public void updateMeasureState(TextPaint paint){
        apply(paint);
    }

    private void apply(Paint paint){
        paint.setTypeface(typeface);
        // setTextSize takes pixels, so size is a pixel value, not a scaled one.
        paint.setTextSize(size);
    }
}
