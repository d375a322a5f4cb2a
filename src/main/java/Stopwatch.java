/**
 * Gives the wall-clock seconds since construction, as a fractional double computed from
 * milliseconds.
 */
public class Stopwatch {
    private final double start;

    public Stopwatch() {
        start = System.currentTimeMillis();
    }

    public double elapsedTime() {
        double now = System.currentTimeMillis();
        return (now - start) / 1000.0;
    }
}
