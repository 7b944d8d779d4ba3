// Stands in for the ad SDK's express ad view (type only); shows no ad.
package com.qq.e.ads.nativ;

public class NativeExpressADView {
}
