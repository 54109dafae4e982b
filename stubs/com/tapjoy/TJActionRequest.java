// Stand-in for the Tapjoy SDK's TJActionRequest: a purchase or reward request from content (none is ever shown here).
package com.tapjoy;

public interface TJActionRequest {
}
