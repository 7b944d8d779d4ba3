// Stands in for utilcode's PermissionUtils delegate type (used as a type only).
package com.blankj.utilcode.util;

public class PermissionDelegate {
}
