package es.braratra.widget.selector.callback;

/**
 * Simple callback for extension points.
 */
public interface SelectionCallback
{
    /**
     * Call when the selection of an item changes.
     */
    void onSelectionChanged();
}
