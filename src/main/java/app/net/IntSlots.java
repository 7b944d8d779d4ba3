/*
 * Holds a bitmask plus one data object, which is a ten-slot int array, a ProxyEntry array or an
 * ArrayList, depending on the constructor. Bit n of the mask marks int slot n as written.
 */
package app.net;

import app.core.ProxyEntry;

import java.util.ArrayList;

public final class IntSlots {

    public int bits;
    public final Object data;

    public IntSlots() {
        this.data = new int[10];
    }

    public int getSeventhValue() {
        // Slot 7 is read only when bit 7 (0x80) is set; otherwise 65535 is returned as the
        // default.
        if ((bits & 0x80) != 0) {
            return ((int[])data)[7];
        } else {
            return 65535;
        }
    }

    public void setValue(int n, int value) {
        // Indices outside the array, here 0 to 9, are silently ignored and set no bit.
        if (n >= 0 && n < ((int[])this.data).length) {
            this.bits |= (1 << n);
            ((int[])this.data)[n] = value;
        }
    }

    public IntSlots(int bits, ProxyEntry proxyEntry) {
        this.bits = bits;
        this.data = new ProxyEntry[] { proxyEntry };
    }

    public IntSlots(ProxyEntry proxyEntry, ProxyEntry proxyEntry2) {
        this.bits = 62;
        this.data = new ProxyEntry[] { proxyEntry, proxyEntry2 };
    }

    public IntSlots(int bits, ProxyEntry... proxyEntries) {
        this.bits = bits;
        this.data = proxyEntries;
    }

    public IntSlots(ArrayList arrayList) {
        this.data = arrayList;
    }
}
