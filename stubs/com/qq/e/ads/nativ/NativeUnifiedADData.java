// Stands in for the ad SDK's native ad data (type only).
package com.qq.e.ads.nativ;

public interface NativeUnifiedADData {
}
