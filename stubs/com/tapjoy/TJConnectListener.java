// Stand-in for the Tapjoy SDK's TJConnectListener: told whether Tapjoy.connect worked.
package com.tapjoy;

public interface TJConnectListener {
    void onConnectSuccess();

    void onConnectFailure();
}
