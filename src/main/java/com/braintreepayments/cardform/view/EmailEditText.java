/*
 * Text field for an email address: each constructor sets the email input type and a 160-character
 * limit, and isValid accepts only non-empty text that matches Android's built-in email pattern.
 */
package com.braintreepayments.cardform.view;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Patterns;

public class EmailEditText extends FloatingLabelEditText {
    public EmailEditText(Context context) {
        super(context);
        setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        // setFilters replaces the whole filter array with one length filter, so typed or pasted
        // text beyond 160 characters is cut off.
        setFilters(new InputFilter[] { new InputFilter.LengthFilter(160) });
    }

    public EmailEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        setFilters(new InputFilter[] { new InputFilter.LengthFilter(160) });
    }

    public EmailEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        setFilters(new InputFilter[] { new InputFilter.LengthFilter(160) });
    }

    @Override
    public final boolean isValid() {
        String www;
        boolean b;
        if (!TextUtils.isEmpty(www = this.getText().toString())) {
            b = true;
        }
        else {
            b = false;
        }
        if (b) {
            return Patterns.EMAIL_ADDRESS.matcher(www).matches();
        }
        return false;
    }
}
