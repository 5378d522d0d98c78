/*
 * Names the animations a navigator can play on the next screen change.
 */
package es.braratra.navigation;

public enum TransitionType {
    slideToRight,
    slideToLeft,
    splash,
    scaleIn,
    scaleOut,
    slideTop,
    slideBottom
}
