package zalsavel;

public interface AuthStateProvider {
   boolean isAuthenticated();

   String getAuthToken();

   /**
    * Refresh and check return caE values, while isAuthenticated and getAuthToken answer directly.
    */
   caE<Boolean> refreshAuthState();

   caE<Boolean> checkAuthState();
}
