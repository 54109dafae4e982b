/*
 * Abstract binding base for a payment option layout. It holds fifteen views as final public fields
 * and four bound inputs: a title and a checked state as MutableLiveData, a plain checked Boolean,
 * and a click listener. Each of the four abstract setters takes the type of one of the four
 * protected input fields.
 */
package zalsavel;

import android.arch.lifecycle.MutableLiveData;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public abstract class PaymentOptionsBinding extends ViewDataBinding {

    protected PaymentOptionsBinding(BindingComponent bindingComponent, View root, int localFieldCount
        , ConstraintLayout rootLayout
        , Button primaryButton
        , View dividerView
        , TextView messageText
        , TextView titleText
        , Button secondaryButton
        , View separatorView
        , TextView amountText
        , TextView priceText
        , TextView offerText
        , TextView termText
        , View spaceView
        , View emailView
        , CardView cardView
        , View bottomView) {
        // Two observable slots are reserved, matching the two MutableLiveData inputs declared
        // below.
        super(bindingComponent, root, 2);
        this.rootLayout = rootLayout;
        this.primaryButton = primaryButton;
        this.dividerView = dividerView;
        this.messageText = messageText;
        this.titleText = titleText;
        this.secondaryButton = secondaryButton;
        this.separatorView = separatorView;
        this.amountText = amountText;
        this.priceText = priceText;
        this.offerText = offerText;
        this.termText = termText;
        this.spaceView = spaceView;
        this.emailView = emailView;
        this.cardView = cardView;
        this.bottomView = bottomView;
    }

    public final ConstraintLayout rootLayout;
    public final Button primaryButton;
    public final View dividerView;
    public final TextView messageText;
    public final TextView titleText;
    public final Button secondaryButton;
    public final View separatorView;
    public final TextView amountText;
    public final TextView priceText;
    public final TextView offerText;
    public final TextView termText;
    public final View spaceView;
    public final View emailView;
    public final CardView cardView;
    public final View bottomView;
    /**
     * Protected, so subclasses can read and replace the inputs; like any Java reference field,
     * each is null until assigned.
     */
    protected MutableLiveData<String> titleLiveData;
    protected MutableLiveData<Boolean> checkedLiveData;
    /**
     * A plain Boolean with no observer, unlike checkedLiveData; null until assigned.
     */
    protected Boolean checked;
    protected View.OnClickListener clickListener;

    public abstract void setCheckedLiveData(MutableLiveData<Boolean> checkedLiveData);

    public abstract void setChecked(Boolean checked);

    public abstract void setTitleLiveData(MutableLiveData<String> titleLiveData);

    public abstract void setClickListener(View.OnClickListener clickListener);
}
