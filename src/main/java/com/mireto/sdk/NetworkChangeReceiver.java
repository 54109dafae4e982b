/*
 * Handles each connectivity broadcast. When connected, it refreshes the ConfigFetcher and
 * translates the active network's type and subtype into integer codes for
 * CProxyJNI.setDeviceNetwork. It then pushes the fetcher's tlsProxies to the native proxy and
 * calls SslHostManager.onConnected with a runnable that marks ProxySelector2 connected. When there
 * is no connection, it calls onDisconnected and then setConnected(false). The proxy, networkState
 * and connectionTasks steps are each skipped when that field is null. An exception other than
 * SecurityException is logged and resets the shared CFMobileManager.
 */
package com.mireto.sdk;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.mireto.cproxy.CProxyJNI;

import zalsavel.CFMobileManager;
import zalsavel.ConfigFetcher;
import zalsavel.NetworkUtil;
import zalsavel.ProxySelector2;
import zalsavel.SslHostManager;


/**
 * Broadcast receiver for detecting network state changes
 */
@SuppressLint("NewApi")
public final class NetworkChangeReceiver extends BroadcastReceiver {
    public final static String TAG = ConnectionWaitReceiver.class.getSimpleName();

    private CProxyJNI proxy;
    private ConfigFetcher networkState;
    private SslHostManager connectionTasks;
    private ProxySelector2 connectionCallback;

    public NetworkChangeReceiver(CProxyJNI proxy, ConfigFetcher networkState, SslHostManager processable, ProxySelector2 callback) {
        this.proxy = proxy;
        this.networkState = networkState;
        this.connectionTasks = processable;
        this.connectionCallback = callback;
    }

    @Override
    public final void onReceive(final Context context, Intent intent) {
        try {
            // A null result or a disconnected network both take the disconnected branch at the
            // bottom.
            final NetworkInfo info = NetworkUtil.getNetworkInfo(context);

            if (info != null && info.isConnected()) {
                info.getType();
                if (networkState != null) {
                    networkState.refresh();
                }

                if (proxy != null) {
                    // All four codes default to 0, and any network type, subtype or branch left
                    // unmatched sends 0 to the native proxy.
                    int phoneType = 0;
                    int carrierType = 0;
                    int deviceType = 0;
                    int countryCode = 0;

                    final NetworkInfo networkInfo = NetworkUtil.getNetworkInfo(context);
                    if (networkInfo != null) {
                        // A second lookup. If it now reports disconnected, deviceType becomes 1.
                        // If it returns null, all four codes stay 0.
                        boolean connected = networkInfo.isConnected();
                        if (connected) {
                            // network type codes expected by the native proxy
                            if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                                deviceType = 2;
                            } else if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                                deviceType = 3;
                            } else if (networkInfo.getType() == ConnectivityManager.TYPE_BLUETOOTH) {
                                deviceType = 9;
                            } else if (networkInfo.getType() == ConnectivityManager.TYPE_DUMMY) {
                                deviceType = 10;
                            } else if (networkInfo.getType() == ConnectivityManager.TYPE_ETHERNET) {
                                deviceType = 11;
                            } else if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE_DUN) {
                                deviceType = 6;
                            } else if (networkInfo.getType() == ConnectivityManager.TYPE_WIMAX) {
                                deviceType = 8;
                            }

                            // Runs on API 23 and above, where getActiveNetwork exists. There, MMS
                            // or SUPL capabilities can override the type-based code. The legacy
                            // HIPRI, MMS and SUPL type checks in the else branches run only on API
                            // 22 and below.
                            if (Build.VERSION.SDK_INT > 22) {
                                ConnectivityManager connectivityManager
                                        = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                                Network activeNetwork = connectivityManager.getActiveNetwork();
                                // getNetworkCapabilities returns null for a null or unknown
                                // network, which the check below guards against.
                                NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(activeNetwork);
                                if (networkCapabilities != null) {
                                    // MMS is tested first, so a network with both capabilities is
                                    // sent as 4.
                                    if (networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_MMS)) {
                                        deviceType = 4;
                                    } else if (networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_SUPL)) {
                                        deviceType = 5;
                                    }
                                }
                            } else if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE_HIPRI) {
                                deviceType = 7;
                            } else if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE_MMS) {
                                deviceType = 4;
                            } else if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE_SUPL) {
                                deviceType = 5;
                            }


                            // mobile networks also report their phone subtype and carrier details
                            if (deviceType == 2 || deviceType == 6 || deviceType == 7 || deviceType == 4 || deviceType == 5) {

                                // Subtype, country and carrier are read only for the mobile-family
                                // codes 2, 4, 5, 6 and 7. For example, an LTE mobile network sends
                                // deviceType 2 and phoneType 13. A subtype missing from this list
                                // leaves phoneType 0.
                                int phoneSubType = networkInfo.getSubtype();

                                if (phoneSubType == TelephonyManager.NETWORK_TYPE_1xRTT) {
                                    phoneType = 7;
                                } else if (phoneSubType == TelephonyManager.NETWORK_TYPE_CDMA) {
                                    phoneType = 4;
                                } else if (phoneSubType == TelephonyManager.NETWORK_TYPE_EDGE) {
                                    phoneType = 2;
                                } else if (phoneSubType == TelephonyManager.NETWORK_TYPE_EVDO_0) {
                                    phoneType = 5;
                                } else if (phoneSubType == TelephonyManager.NETWORK_TYPE_EVDO_A) {
                                    phoneType = 6;
                                } else if (phoneSubType == TelephonyManager.NETWORK_TYPE_GPRS) {
                                    phoneType = 1;
                                } else if (phoneSubType == TelephonyManager.NETWORK_TYPE_GSM) {
                                    phoneType = 16;
                                } else if (phoneSubType == TelephonyManager.NETWORK_TYPE_HSDPA) {
                                    phoneType = 8;
                                } else if (phoneSubType == TelephonyManager.NETWORK_TYPE_HSPA) {
                                    phoneType = 10;
                                } else if (phoneSubType == TelephonyManager.NETWORK_TYPE_HSUPA) {
                                    phoneType = 9;
                                } else if (phoneSubType == TelephonyManager.NETWORK_TYPE_UMTS) {
                                    phoneType = 3;
                                } else if (phoneSubType == TelephonyManager.NETWORK_TYPE_EHRPD) {
                                    phoneType = 14;
                                } else if (phoneSubType == TelephonyManager.NETWORK_TYPE_EVDO_B) {
                                    phoneType = 12;
                                } else if (phoneSubType == TelephonyManager.NETWORK_TYPE_HSPAP) {
                                    phoneType = 15;
                                } else if (phoneSubType == TelephonyManager.NETWORK_TYPE_IDEN) {
                                    phoneType = 11;
                                } else if (phoneSubType == TelephonyManager.NETWORK_TYPE_LTE) {
                                    phoneType = 13;
                                }

                                // Wi-Fi, Ethernet and other non-mobile networks send 0 for both
                                // country and carrier.
                                countryCode  = NetworkUtil.getCountryCode(context);
                                carrierType  = NetworkUtil.getCarrierType(context);
                            }
                        } else {
                            // network unavailable
                            deviceType = 1;
                        }
                    }

                    // update proxy state after network connectivity change
                    CProxyJNI.setDeviceNetwork(deviceType, phoneType, countryCode, carrierType);

                    // This runs after every connected broadcast that has a networkState, so the
                    // native proxy always gets the freshly refreshed proxy list.
                    if (networkState != null) {
                        CProxyJNI.setTlsProxies(networkState.tlsProxies);
                    }
                }

                if (connectionTasks != null) {
                    // setConnected(true) is deferred to the runnable handed to onConnected, so its
                    // timing depends on SslHostManager. When connectionTasks is null, the selector
                    // is not marked connected on this path.
                    connectionTasks.onConnected(new Runnable() {
                        @Override
                        public void run() {
                            connectionCallback.setConnected(true);
                        }
                    });
                }
            } else {
                if (connectionTasks != null) {
                    // The host manager hears of the disconnect before the selector is marked
                    // disconnected.
                    connectionTasks.onDisconnected();
                }

                // forward fact that connection is no longer available
                if (connectionCallback != null) {
                    connectionCallback.setConnected(false);
                }
            }
        } catch (Exception ex) {
            // A SecurityException is swallowed without logging or reset. Every other exception is
            // logged and then resets the shared manager.
            if (!(ex instanceof SecurityException)) {
                ex.getMessage();
                CFMobileManager.getInstance().logError(getClass(), ex);
                CFMobileManager.getInstance().reset();
            }
        }
    }
}
