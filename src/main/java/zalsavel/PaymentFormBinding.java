/*
 * Binding for a payment form layout with a ScrollView root that declares no variables. It maps
 * nineteen views by id into the base class, among them a card entry form, card brand views, price
 * texts, a pay button and a progress bar. Its dirty flag only records that a rebind is pending,
 * and executeBindings clears it.
 */
package zalsavel;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import com.zalsavel.mangarock.android.app.R;

public final class PaymentFormBinding extends ViewBindingBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // These ids fill slots 1 to 19 and the root takes slot 0, which is why twenty slots are
        // requested below. Two of the ids come from a library's resource class rather than the
        // app's.
        sViewsWithIds.put(R.id.topMessage, 1);
        sViewsWithIds.put(R.id.leftIcon, 2);
        sViewsWithIds.put(io.presage.R.id.title, 3);
        sViewsWithIds.put(R.id.amex, 4);
        sViewsWithIds.put(R.id.master, 5);
        sViewsWithIds.put(R.id.visa, 6);
        sViewsWithIds.put(R.id.form_card_form, 7);
        sViewsWithIds.put(R.id.email_info, 8);
        sViewsWithIds.put(R.id.breakSpace, 9);
        sViewsWithIds.put(R.id.subscription_price_container, 10);
        sViewsWithIds.put(R.id.loading, 11);
        sViewsWithIds.put(R.id.subscription_price, 12);
        sViewsWithIds.put(R.id.subscription_offer, 13);
        sViewsWithIds.put(R.id.btn_pay_now, 14);
        sViewsWithIds.put(R.id.divider, 15);
        sViewsWithIds.put(io.presage.R.id.message, 16);
        sViewsWithIds.put(R.id.emailTo, 17);
        sViewsWithIds.put(R.id.term, 18);
        sViewsWithIds.put(R.id.support, 19);
    }

    private long mDirtyFlags = -1L;
    private final ScrollView scrollView;

    public PaymentFormBinding(BindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }

    private PaymentFormBinding(BindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, so the slots arrive shuffled:
        // the amex view from slot 4 comes first and the visa view from slot 6 comes last. Changing
        // a mapped id means updating both the table above and this order.
        super(bindingComponent, root, 0, (android.view.View) bindings[4], (android.view.View) bindings[9], (android.widget.TextView) bindings[14], (android.view.View) bindings[15], (android.widget.TextView) bindings[8], (android.support.v7.widget.AppCompatTextView) bindings[17], (com.braintreepayments.cardform.view.CardForm) bindings[7], (android.view.View) bindings[2], (android.widget.ProgressBar) bindings[11], (android.view.View) bindings[5], (android.support.v7.widget.AppCompatTextView) bindings[16], (android.widget.TextView) bindings[13], (android.widget.TextView) bindings[12], (android.widget.LinearLayout) bindings[10], (android.support.v7.widget.AppCompatTextView) bindings[19], (android.support.v7.widget.AppCompatTextView) bindings[18], (android.widget.TextView) bindings[3], (android.support.v7.widget.CardView) bindings[1], (android.view.View) bindings[6]);
        // The root ScrollView is kept here rather than passed to the base class.
        this.scrollView = (android.widget.ScrollView) bindings[0];
        this.scrollView.setTag(null);
        root.setTag(com.android.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // With nothing to bind, clearing the flag is the whole pass.
            mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // No variable ids are accepted; every call returns false.
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
