/*
 * Holds the payment form's views as public final fields, so screen code reaches them without
 * lookups. A subclass finds the views and passes all of them to the single constructor, which
 * stores each under the name of its parameter. None of the fields is reassigned after
 * construction.
 */
package zalsavel;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.braintreepayments.cardform.view.CardForm;

/**
 * Base of the payment form binding (PaymentFormBinding): the form's views, one field per view id,
 * in the order the binding passes them.
 */
public abstract class ViewBindingBase extends ViewDataBinding {
    public final View amex;
    public final View breakSpace;
    public final TextView btnPayNow;
    public final View divider;
    public final TextView emailInfo;
    public final AppCompatTextView emailTo;
    public final CardForm formCardForm;
    public final View leftIcon;
    public final ProgressBar loading;
    public final View master;
    public final AppCompatTextView message;
    public final TextView subscriptionOffer;
    public final TextView subscriptionPrice;
    public final LinearLayout subscriptionPriceContainer;
    public final AppCompatTextView support;
    public final AppCompatTextView term;
    public final TextView title;
    public final CardView topMessage;
    public final View visa;

    /**
     * Several parameters share a type (amex, breakSpace, divider, leftIcon, master and visa are
     * all View), so passing two of them in swapped order still compiles and puts the wrong view in
     * a field.
     */
    protected ViewBindingBase(BindingComponent bindingComponent, View root, int localFieldCount,
            View amex, View breakSpace, TextView btnPayNow, View divider, TextView emailInfo,
            AppCompatTextView emailTo, CardForm formCardForm, View leftIcon, ProgressBar loading,
            View master, AppCompatTextView message, TextView subscriptionOffer,
            TextView subscriptionPrice, LinearLayout subscriptionPriceContainer,
            AppCompatTextView support, AppCompatTextView term, TextView title, CardView topMessage,
            View visa) {
        // localFieldCount goes unchanged to ViewDataBinding, which sizes its slots for observed
        // fields from it.
        super(bindingComponent, root, localFieldCount);
        this.amex = amex;
        this.breakSpace = breakSpace;
        this.btnPayNow = btnPayNow;
        this.divider = divider;
        this.emailInfo = emailInfo;
        this.emailTo = emailTo;
        this.formCardForm = formCardForm;
        this.leftIcon = leftIcon;
        this.loading = loading;
        this.master = master;
        this.message = message;
        this.subscriptionOffer = subscriptionOffer;
        this.subscriptionPrice = subscriptionPrice;
        this.subscriptionPriceContainer = subscriptionPriceContainer;
        this.support = support;
        this.term = term;
        this.title = title;
        this.topMessage = topMessage;
        this.visa = visa;
    }
}
