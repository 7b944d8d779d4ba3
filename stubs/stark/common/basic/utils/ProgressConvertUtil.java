// Stands in for the maker's ProgressConvertUtil: maps a value in [min, max] to a seek bar step in [0, maxProgress] and back.
package stark.common.basic.utils;

public class ProgressConvertUtil {

    public static int value2Progress(float value, float min, float max, int maxProgress) {
        return Math.round((value - min) / (max - min) * maxProgress);
    }

    public static float progress2value(int progress, float min, float max, int maxProgress) {
        return min + progress * (max - min) / maxProgress;
    }
}
