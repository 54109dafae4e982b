/*
 * Text field for a promotion code that asks for word capitalization, caps input at 50 characters
 * and reports every content as valid.
 */
package com.braintreepayments.cardform.view;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;

public class PromotionCodeEditText extends FloatingLabelEditText {
    /**
     * The three constructors run the same setup after the superclass constructor, so views built
     * in code and views inflated from XML get the same input type and limit.
     */
    public PromotionCodeEditText(Context context) {
        super(context);
        setInputType(InputType.TYPE_TEXT_FLAG_CAP_WORDS);
        setFilters(new InputFilter[] { new InputFilter.LengthFilter(50) });
    }

    public PromotionCodeEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_TEXT_FLAG_CAP_WORDS);
        setFilters(new InputFilter[] { new InputFilter.LengthFilter(50) });
    }

    public PromotionCodeEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setInputType(InputType.TYPE_TEXT_FLAG_CAP_WORDS);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(50)});
    }

    /**
     * Returns true whatever the text holds, so an empty code or any code up to 50 characters never
     * marks this field invalid.
     */
    @Override
    public final boolean isValid() {
        return true;
    }
}
