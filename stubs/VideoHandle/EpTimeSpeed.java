// Stands in for the EpMedia library's EpTimeSpeed: a section [startTime, endTime) in seconds played at speed.
package VideoHandle;

public class EpTimeSpeed {
    public float startTime;
    public float endTime;
    public float speed = 1f;
}
