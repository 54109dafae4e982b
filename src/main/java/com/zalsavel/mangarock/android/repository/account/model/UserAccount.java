package com.zalsavel.mangarock.android.repository.account.model;

/**
 * The signed-in user's cloud documents as last read: the account and the user data. Null models
 * mean none was read (nobody signed in, or the read failed).
 */
public final class UserAccount {
    private static final UserAccount INSTANCE = new UserAccount();

    private volatile AccountModel accountModel;
    private volatile MRUserDataModel mrUserDataModel;

    private UserAccount() {
    }

    public static UserAccount getInstance() {
        return INSTANCE;
    }

    public AccountModel getAccountModel() {
        return accountModel;
    }

    public MRUserDataModel getMRUserDataModel() {
        return mrUserDataModel;
    }

    public void updateAccountModel(AccountModel model) {
        accountModel = model;
    }

    public void updateMRUserDataModel(MRUserDataModel model) {
        mrUserDataModel = model;
    }
}
