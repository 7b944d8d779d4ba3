// Stands in for the scanner library's capture helper: holds the controller that restarts scanning.
package com.king.zxing;

import capture.ScanController;

public class CaptureHelper {
    public ScanController controller;
}
