// Stands in for utilcode's ToastUtils under the obfuscated name V_2.
package com.blankj.utilcode.util;

public class V_2 extends ToastUtils {
}
