package a.a.a.a.a;

/**
 * Stand-in for the image-zoom library's display types (not served): how a_2 shows its image.
 */
public enum j {
	FIT_TO_SCREEN
}
