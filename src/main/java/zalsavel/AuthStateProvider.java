package zalsavel;

import io.reactivex.Observable;

public interface AuthStateProvider {
   boolean isAuthenticated();

   String getAuthToken();

   /**
    * Refresh and check return Observable values, while isAuthenticated and getAuthToken answer directly.
    */
   Observable<Boolean> refreshAuthState();

   Observable<Boolean> checkAuthState();
}
