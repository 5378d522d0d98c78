package a.a.a.a.a;

/**
 * Stand-in for the image-zoom library's listener of taps on the image (not served), kept by a_2.
 * The app's listeners implement it with no methods.
 */
public interface c {
}
