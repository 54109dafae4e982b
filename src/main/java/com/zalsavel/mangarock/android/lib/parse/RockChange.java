package com.zalsavel.mangarock.android.lib.parse;

/**
 * A change of the user's rock balance: the rocks given or taken (amount) and the balance after it.
 */
public class RockChange {
    public final int amount;
    public final int balance;

    public RockChange(int amount, int balance) {
        this.amount = amount;
        this.balance = balance;
    }
}
