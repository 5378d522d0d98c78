/*
 * Empty final class with no members.
 */
package es.braratra.widget.resources;

public final class EmptyResources
{
}
