// Stands in for the ad SDK's error type (type only).
package com.qq.e.comm.util;

public class AdError {
}
