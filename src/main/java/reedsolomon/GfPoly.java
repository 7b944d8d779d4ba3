/*
 * Represents polynomials over a ReedSolomonField as coefficient arrays ordered from the highest
 * degree down, and supplies the arithmetic a Reed-Solomon decoder needs: evaluation, addition, and
 * multiplication by a polynomial, a scalar or a monomial. Every result goes through the
 * constructor, which strips leading zeros so that getDegree and isZero can read the array ends
 * directly. Coefficient products go through the field's multiply, and sums use XOR, so adding and
 * subtracting are the same operation.
 */
package reedsolomon;

/**
 * A polynomial over a ReedSolomonField, coefficients from the highest degree down. Leading zeros
 * are stripped, so the first coefficient is non-zero unless the polynomial is zero ({0}).
 */
public final class GfPoly {
    private final ReedSolomonField field;
    private final int[] coefficients;

    /**
     * Zero-length input is rejected. Stripping stops at the last element, so {0,0} becomes {0} and
     * the zero polynomial keeps one slot. With no leading zero the caller's array is kept as
     * passed, not copied, so it must not be changed afterwards.
     */
    public GfPoly(ReedSolomonField field, int[] coefficients) {
        if (coefficients.length == 0) {
            throw new IllegalArgumentException();
        }
        this.field = field;
        int start = 0;
        while (start < coefficients.length - 1 && coefficients[start] == 0) {
            start++;
        }
        if (start == 0) {
            this.coefficients = coefficients;
        } else {
            this.coefficients = new int[coefficients.length - start];
            System.arraycopy(coefficients, start, this.coefficients, 0, this.coefficients.length);
        }
    }

    public int getDegree() {
        return coefficients.length - 1;
    }

    /**
     * This check relies on the stripping rule: only the zero polynomial can keep a zero leading
     * coefficient.
     */
    public boolean isZero() {
        return coefficients[0] == 0;
    }

    /**
     * Degrees count from the right end. For {3,0,5}, degree 0 gives 5 and degree 2 gives 3, and a
     * degree above getDegree gives a negative index and throws.
     */
    public int getCoefficient(int degree) {
        return coefficients[coefficients.length - 1 - degree];
    }

    /**
     * Uses Horner's rule from the leading coefficient. For {3,0,5} at a, the result goes 3, then
     * 3·a, then 3·a·a XOR 5. At 0 only the constant term is left, and at 1 every power is 1, so
     * the value is the XOR of all coefficients.
     */
    public int evaluateAt(int a) {
        if (a == 0) {
            return getCoefficient(0);
        }
        int result = 0;
        if (a == 1) {
            for (int c : coefficients) {
                result ^= c;
            }
            return result;
        }
        result = coefficients[0];
        for (int i = 1; i < coefficients.length; i++) {
            result = field.multiply(a, result) ^ coefficients[i];
        }
        return result;
    }

    /**
     * When either side is zero the other operand itself is returned, not a copy. Otherwise the
     * longer array's extra leading part is copied and the overlapping tail is XORed: {1,2,3} plus
     * {4,5} gives {1,2^4,3^5} = {1,6,6}. Equal leading terms cancel, and the constructor strips
     * the zeros this leaves.
     */
    public GfPoly addOrSubtract(GfPoly other) {
        if (isZero()) {
            return other;
        }
        if (other.isZero()) {
            return this;
        }
        int[] smaller = coefficients;
        int[] larger = other.coefficients;
        if (smaller.length > larger.length) {
            smaller = other.coefficients;
            larger = coefficients;
        }
        int[] sum = new int[larger.length];
        int lengthDiff = larger.length - smaller.length;
        System.arraycopy(larger, 0, sum, 0, lengthDiff);
        for (int i = lengthDiff; i < larger.length; i++) {
            sum[i] = smaller[i - lengthDiff] ^ larger[i];
        }
        return new GfPoly(field, sum);
    }

    /**
     * Schoolbook product: each pair a[i], b[j] adds into slot i+j, so the degrees add and the
     * result needs a.length+b.length-1 slots.
     */
    public GfPoly multiply(GfPoly other) {
        if (isZero() || other.isZero()) {
            return field.zero;
        }
        int[] a = coefficients;
        int[] b = other.coefficients;
        int[] product = new int[a.length + b.length - 1];
        for (int i = 0; i < a.length; i++) {
            for (int j = 0; j < b.length; j++) {
                product[i + j] ^= field.multiply(a[i], b[j]);
            }
        }
        return new GfPoly(field, product);
    }

    /**
     * A scalar of 0 returns the field's shared zero, and 1 returns this same instance.
     */
    public GfPoly multiplyScalar(int scalar) {
        if (scalar == 0) {
            return field.zero;
        }
        if (scalar == 1) {
            return this;
        }
        int[] product = new int[coefficients.length];
        for (int i = 0; i < coefficients.length; i++) {
            product[i] = field.multiply(coefficients[i], scalar);
        }
        return new GfPoly(field, product);
    }

    /**
     * Multiplies by coefficient·x^degree. The scaled coefficients fill the front and the degree
     * extra trailing slots stay zero, which shifts every term up. For example, degree 2 with
     * coefficient 1 on {1,1} gives {1,1,0,0}.
     */
    public GfPoly multiplyByMonomial(int degree, int coefficient) {
        if (degree < 0) {
            throw new IllegalArgumentException();
        }
        if (coefficient == 0) {
            return field.zero;
        }
        int[] product = new int[coefficients.length + degree];
        for (int i = 0; i < coefficients.length; i++) {
            product[i] = field.multiply(coefficients[i], coefficient);
        }
        return new GfPoly(field, product);
    }
}
