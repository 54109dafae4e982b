/*
 * Firebase auth-state listener that forwards each change, together with the SocialAuthService
 * given at construction, to AccountAccessors.handleAuthStateChanged.
 */
package zalsavel;

import com.google.firebase.auth.FirebaseAuth;

final class AuthStateForwarder implements FirebaseAuth.AuthStateListener {
  private final SocialAuthService store;

  public AuthStateForwarder(final SocialAuthService theStore) {
    store = theStore;
  }

  @Override final public void onAuthStateChanged(final FirebaseAuth firebaseAuth) {
    AccountAccessors.handleAuthStateChanged(store, firebaseAuth);
  }
}
