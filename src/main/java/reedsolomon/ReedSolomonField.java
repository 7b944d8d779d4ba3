/*
 * Builds the exponent and logarithm tables of a power-of-two Galois field once in the constructor,
 * then serves multiply and inverse from them in constant time. It also provides shared zero and
 * one polynomials and a monomial factory for GfPoly.
 */
package reedsolomon;

/**
 * The Galois field GF(size) built from a primitive polynomial, with exp/log tables for fast
 * multiplication (e.g. QR codes use primitive 0x011D, size 256, generator base 0).
 */
public final class ReedSolomonField {
    public final int[] expTable;
    public final int[] logTable;
    public final int size;
    public final int generatorBase;
    public final GfPoly zero;
    public final GfPoly one;

    public ReedSolomonField(int primitive, int size, int generatorBase) {
        this.size = size;
        this.generatorBase = generatorBase;
        expTable = new int[size];
        logTable = new int[size];
        // expTable[i] holds 2 raised to i: the value doubles each step, and once it reaches size
        // it is XORed with primitive and masked to size-1 bits. logTable is filled only for i
        // below size-1, because for a primitive polynomial expTable wraps back to 1 at size-1 and
        // would overwrite logTable[1].
        int x = 1;
        for (int i = 0; i < size; i++) {
            expTable[i] = x;
            x *= 2;
            if (x >= size) {
                x ^= primitive;
                x &= size - 1;
            }
        }
        for (int i = 0; i < size - 1; i++) {
            logTable[expTable[i]] = i;
        }
        zero = new GfPoly(this, new int[]{0});
        one = new GfPoly(this, new int[]{1});
    }

    public GfPoly buildMonomial(int degree, int coefficient) {
        if (degree < 0) {
            throw new IllegalArgumentException();
        }
        if (coefficient == 0) {
            return zero;
        }
        int[] coefficients = new int[degree + 1];
        coefficients[0] = coefficient;
        return new GfPoly(this, coefficients);
    }

    /**
     * Computes a^-1 as 2^(size-1-log a). For a=1 the log is 0 and index size-1 holds the
     * wrapped-around 1.
     */
    public int inverse(int a) {
        if (a == 0) {
            throw new ArithmeticException();
        }
        return expTable[size - logTable[a] - 1];
    }

    /**
     * Adds the logs modulo size-1, the order of the multiplicative group. Zero has no logarithm,
     * hence the early return.
     */
    public int multiply(int a, int b) {
        if (a == 0 || b == 0) {
            return 0;
        }
        return expTable[(logTable[a] + logTable[b]) % (size - 1)];
    }
}
