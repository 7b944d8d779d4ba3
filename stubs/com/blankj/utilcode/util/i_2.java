// Stands in for utilcode's FileUtils under the obfuscated name i_2.
package com.blankj.utilcode.util;

public class i_2 extends FileUtils {
}
