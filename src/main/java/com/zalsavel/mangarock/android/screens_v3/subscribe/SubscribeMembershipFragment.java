/*
 * The view model is created in onCreate, so onCreateView can prefill the email from its account
 * repository and then call refresh for the price. refresh loads the coupon and hands it to
 * showPrice. submit stores the trimmed email on the view model, then runs a map and a flatMap
 * built from that view model, ending in the payment response. On success the purchase event is
 * posted and then the credentials are cached; on failure the declined message is shown. Every
 * subscription goes into disposables, which is cleared when the view is destroyed.
 */
package com.zalsavel.mangarock.android.screens_v3.subscribe;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.screens_v3.a_base.BaseFragment;
import com.zalsavel.mangarock.android.service.subscription.model.Coupon;
import com.zalsavel.mangarock.android.service.subscription.model.StripeCoupon;

import io.reactivex.Flowable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.BackpressureStrategy;
import zalsavel.Injector;
import zalsavel.MetaResponse;
import zalsavel.RxComposerHolder;
import zalsavel.SubscriptionPurchaseHelper;
import zalsavel.SubscriptionRepository;

/**
 * The membership payment form: the price (with the running coupon) and the email the purchase is
 * made under; paying sends the payment to the subscription server. A payment the server takes
 * is kept as the cached purchase and announced on the purchase bus, so the post-purchase sheet
 * can apply it to an account; a refusal is shown on the form.
 */
public final class SubscribeMembershipFragment extends BaseFragment {
    /**
     * The single Companion instance; its class has only a private constructor.
     */
    public static final Companion Companion = new Companion();

    /**
     * Holds the refresh and submit subscriptions. clear, unlike dispose, leaves it usable when the
     * view is created again.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Scoped to this fragment by ViewModelProviders, so the email and account id stored on it
     * outlive a recreated view.
     */
    private SubscriptionMembershipViewModel viewModel;

    private TextView textPrice;
    private EditText email;
    private Button pay;
    private TextView message;
    private ProgressBar loading;

    public static final class Companion {
        private Companion() {
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = ViewModelProviders.of(this).get(SubscriptionMembershipViewModel.class);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.v3_frag_subscribe_membership, container, false);
        textPrice = root.findViewById(R.id.textPrice);
        email = root.findViewById(R.id.email);
        pay = root.findViewById(R.id.btnPayNow);
        message = root.findViewById(R.id.message);
        loading = root.findViewById(R.id.loading);
        // The field is prefilled only when the account has an email; the user may still change it.
        String accountEmail = viewModel.mAccountRepository.getEmail();
        if (accountEmail != null) {
            email.setText(accountEmail);
        }
        pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
        // Runs after the views are assigned; refresh returns early when textPrice is still null.
        refresh();
        return root;
    }

    /**
     * Reloads the price and the coupon.
     */
    public void refresh() {
        if (textPrice == null) {
            return;
        }
        // The spinner shows and Pay is disabled until either callback runs.
        setBusy(true);
        disposables.add(SubscriptionMembershipViewModel.fetchPlayPrice()
                .compose(RxComposerHolder.<Coupon>applySchedulers())
                .subscribe(new Consumer<Coupon>() {
                    @Override
                    public void accept(Coupon coupon) {
                        setBusy(false);
                        showPrice(coupon);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable error) {
                        setBusy(false);
                        // A throwable without a message passes null, which hides the message line.
                        showMessage(error.getMessage());
                    }
                }));
    }

    private void showPrice(Coupon coupon) {
        SubscriptionRepository repository = Injector.instance.repositoryManager().subscriptionRepository;
        // No coupon, or a coupon without a Stripe part, falls back to the plain price.
        StripeCoupon stripeCoupon = coupon == null ? null : coupon.getStripeCoupon();
        // A duration of 0 months counts as no coupon. With 3 months, the plural form is picked by
        // 3 and formatted with 3 and the subscription id.
        if (stripeCoupon != null && stripeCoupon.getDurationInMonths() != 0) {
            int months = stripeCoupon.getDurationInMonths();
            textPrice.setText(getResources().getQuantityString(R.plurals.subscription_promotion_price_quantity,
                    months, months, repository.getSubscriptionId()));
        } else {
            textPrice.setText(getString(R.string.subscription_without_coupon, repository.getSubscriptionId()));
        }
    }

    /**
     * Sends the payment under the entered email: the account's id is read first, then the
     * payment goes to the server.
     */
    @SuppressWarnings("unchecked")
    private void submit() {
        // Stored before the chain starts, because the functions hold the view model and the cache
        // call below reads purchaseEmail.
        viewModel.purchaseEmail = email.getText().toString().trim();
        setBusy(true);
        // Hides an earlier refusal before the new attempt.
        showMessage(null);
        // just(TRUE) only triggers the chain; the map runs first, and its result drives the
        // flatMap that yields the response.
        disposables.add(Flowable.just(Boolean.TRUE)
                .map((Function<Boolean, Boolean>) new SubscriptionMembershipViewModel$1(viewModel))
                .flatMap((Function<Boolean, Flowable<MetaResponse>>) new SubscriptionMembershipViewModel$2(viewModel))
                .compose(RxComposerHolder.<MetaResponse>applySchedulers())
                .subscribe(new Consumer<MetaResponse>() {
                    @Override
                    public void accept(MetaResponse response) {
                        setBusy(false);
                        // announced before the purchase is cached: a cached purchase is one
                        // announced already
                        SubscriptionPurchaseHelper.postPurchaseEvent(startFrom());
                        // Caches the stored email, an empty string, the account object id and 2.
                        SubscriptionPurchaseHelper.Companion.cachePurchaseCredentialsDefaults(
                                SubscriptionPurchaseHelper.Companion, viewModel.purchaseEmail, "", viewModel.accountObjectId, 2);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable error) {
                        setBusy(false);
                        // The refusal text wraps the error's own message.
                        showMessage(getString(R.string.subscription_payment_declined, error.getMessage()));
                    }
                }));
    }

    /**
     * The screen the purchase started from (the payment screen when it was opened directly).
     */
    private Class<?> startFrom() {
        // A detached fragment, a missing extra or a value that is not a Class all fall back to
        // SubscribeMembershipActivity.
        Object from = getActivity() == null ? null : getActivity().getIntent().getSerializableExtra("START_FROM");
        return from instanceof Class ? (Class<?>) from : SubscribeMembershipActivity.class;
    }

    private void setBusy(boolean busy) {
        // Touches the views directly; callbacks reach it only while disposables has not been
        // cleared.
        loading.setVisibility(busy ? View.VISIBLE : View.GONE);
        pay.setEnabled(!busy);
    }

    private void showMessage(String text) {
        // Null hides the line and empties its text; any other text shows it.
        message.setVisibility(text == null ? View.GONE : View.VISIBLE);
        message.setText(text);
    }

    @Override
    public void onDestroyView() {
        // Cleared before super so no pending callback can reach the views after they are released.
        disposables.clear();
        super.onDestroyView();
    }
}
