package com.zalsavel.mangarock.android.repository.account.model;

/**
 * The user's account document (MRAccounts/&lt;user id&gt;): the profile shown for the account.
 */
public class AccountModel {
    public String displayName;
    public String email;
    public String avatarUrl;
}
