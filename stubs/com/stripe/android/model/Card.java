// Stand-in for the Stripe Android SDK's Card: a payment card (no member is used by the code; billing answers unpaid).
package com.stripe.android.model;

public class Card {
}
