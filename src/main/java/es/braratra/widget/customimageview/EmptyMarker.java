/*
 * Empty final class with no members.
 */
package es.braratra.widget.customimageview;

public final class EmptyMarker
{
}
