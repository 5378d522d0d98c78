package es.braratra.widget.selector;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import es.braratra.widget.resources.LayoutIds;
import es.braratra.widget.resources.StringIds;
import es.braratra.widget.resources.StyleableIds;
import es.braratra.widget.resources.ViewIds;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
*  Android Mini Selector widget.
*/
public final class ChoiceSelector extends ClickableLayout
{
    /**
     * Messages.
     */
    Boolean multiChoice = false;
    /**
     * Only honoured in single-choice mode; multi-choice dialogs never get a negative button.
     */
    boolean showNegative = true;
    String hint;
    String title;
    String positiveText;
    String negativeText;
    /**
     * One flag per item, in the same order as items; sized by setItems and empty until then.
     */
    boolean[] checked;
    private String[] emptyItems;

    /**
     * Android related stuff.
     */
    Context context;
    View rootView;

    /**
     * Views
     */
    private ImageView arrowIcon;
    TextView valueView;

    /**
     * Listeners.
     */
    DialogInterface.OnClickListener positiveListener;
    DialogInterface.OnClickListener negativeListener;

    /**
     * Items of this widget.
     */
    private List<Object> items = null;
    /**
     * Name of a public no-argument method on each item that returns its label as a String.
     */
    private String getterName;
    private String displayKey;


    public ChoiceSelector(final Context context)
    {
        super(context);
        init(context);
    }

    public ChoiceSelector(final Context context, final AttributeSet attrs)
    {
        super(context, attrs);
        // readAttributes calls init first, so the views exist before attributes write to them.
        readAttributes(context, attrs);
    }

    public ChoiceSelector(final Context context, final AttributeSet attrs, final int defStyle)
    {
        super(context, attrs, defStyle);
        readAttributes(context, attrs);
    }

    private static Object invokeNoArgMethod(final Object obj, final String methodName)
    {
        // Any reflection failure is printed and yields null; getMethod finds only public methods,
        // inherited ones included.
        Object result = null;
        try {
            Method method = obj.getClass().getMethod(methodName);
            result = method.invoke(obj);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        return result;
    }

    private String itemLabel(final Object object)
    {
        // A non-String return throws ClassCastException; a getter that cannot be called gives a
        // null label.
        return (String) invokeNoArgMethod(object, getterName);
    }

    /**
     * Initializes the entire widget.
     *
     * @param context activity context.
     */
    @SuppressWarnings("deprecation")
    private void init(final Context context) {
        this.checked = new boolean[0];
        this.emptyItems = new String[0];
        this.title = "";
        // Read before readAttributes walks the XML, so button label attributes override these.
        this.positiveText = context.getString(StringIds.positiveLabelId);
        this.negativeText = context.getString(StringIds.negativeLabelId);
        int currentapiVersion = android.os.Build.VERSION.SDK_INT;
        this.context = context;

        /**
         * Reading the rootView from the XML.
         */
        final LayoutInflater inflater = ((LayoutInflater)context.getSystemService(
                                          Context.LAYOUT_INFLATER_SERVICE));
        if (currentapiVersion >= android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH)
        {
            rootView = inflater.inflate(LayoutIds.layoutId, null, false);
        }
        else
        {
            rootView = inflater.inflate(LayoutIds.legacyLayoutId, null, false);
        }

        /**
         * Listeners
         */
        positiveListener = new PositiveClickListener(this);
        negativeListener = new NegativeClickListener(this);

        /**
         * Adding the view to the root.
         */
        addView(rootView);

        /**
         * Getting view references.
         */
        arrowIcon = (ImageView) rootView.findViewById(ViewIds.iconViewId);
        valueView = (TextView) rootView.findViewById(ViewIds.textViewId);

        // The arrow forwards its clicks to valueView, so both open the same dialog.
        valueView.setOnClickListener(new OpenDialogClickListener(this));
        arrowIcon.setOnClickListener(new ValueClickListener(this));

    }

    /**
     * Assimilates all the available attributes of the XML layout.
     *
     * @param context activity context.
     * @param attrs XML layout attributes.
     */
    private void readAttributes(final Context context, final AttributeSet attrs) {
        init(context);

        // getIndex returns the position in choiceAttrs, so each case number is that array
        // position.
        final TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleableIds.choiceAttrs);
        // Only attributes set in XML are visited; unset ones keep the values from init.
        final int count = typedArray.getIndexCount();

        for (int i = 0; i < count; ++i) {
            int attr = typedArray.getIndex(i);
            switch (attr) {
                case 0:
                    hint = typedArray.getString(attr);
                    // Shown at once; updateValueText falls back to it when nothing is selected.
                    valueView.setText(hint);
                    break;
                case 1:
                    title = typedArray.getString(attr);
                    break;
                case 2:
                    positiveText = typedArray.getString(attr);
                    break;
                case 3:
                    negativeText = typedArray.getString(attr);
                    break;
                case 4:
                    showNegative = typedArray.getBoolean(attr, true);
                    break;
                case 5:
                    multiChoice = typedArray.getBoolean(attr, false);
                    break;
                default:
                    break;
            }
        }

        typedArray.recycle();
    }

    /**
     * Collects all selected items labels.
     * @return a list of all the item labels from the selected items.
     */
    private ArrayList<CharSequence> getSelectedLabels()
    {
        final ArrayList<CharSequence> result = new ArrayList<CharSequence>();

        // While items is null labels come from emptyItems, so checked must not be longer than that
        // array.
        for (int i = 0; i < checked.length; ++i)
        {
            if (checked[i])
            {
                if (items == null)
                {
                    result.add(emptyItems[i]);
                }
                else
                {
                    result.add(itemLabel(items.get(i)));
                }
            }
        }

        return result;
    }

    /**
     * Clears all the selected items.
     */
    final void clearSelection()
    {
        for (int i = 0; i < checked.length; i++)
        {
            checked[i] = false;
        }

        // With nothing checked the text reverts to the hint, or to empty when there is none.
        this.updateValueText();
    }

    /**
     * Gets the first selected index of the items.
     * @return the first selected index of the items.
     */
    final int getSelectedIndex()
    {
        // Returns -1 when nothing is checked, which the single-choice dialog reads as no
        // preselection.
        boolean found = false;
        int i = 0;

        for (i = 0; i < checked.length; i++) {
            if (checked[i])
            {
                found = true;
                break;
            }
        }

        return found ? i : -1;
    }

    /**
     * Updates the text inside the view.
     */
    private void updateValueText() {
        // Labels are joined with ", ", e.g. Red and Blue give "Red, Blue"; no labels shows the
        // hint or empty text.
        StringBuilder builder = new StringBuilder();
        ArrayList<CharSequence> labels = getSelectedLabels();

        for (int i = 0; i < labels.size(); i++) {
            builder.append(labels.get(i));
            if (i != labels.size() - 1) {
                builder.append(", ");
            }
        }

        if (builder.toString().equalsIgnoreCase("")) {
            if (hint != null) {
                valueView.setText(hint);
            } else {
                valueView.setText("");
            }

        }
        else
        {
            valueView.setText(builder.toString());
        }
    }

    /**
     * Retrieves all the labels for all the items available.
     * @return all the item labels.
     */
    final String[] getItemLabels()
    {
        // When items is null this returns the emptyItems array itself, not a copy.
        String[] result = null;

        if (items != null)
        {
            result = new String[items.size()];
            int i = 0;
            for (Object item : items)
            {
                result[i] = itemLabel(item);
                ++i;
            }
        }
        else
        {
            result = emptyItems;
        }

        return result;
    }

    /**
     * Gets the currently active selected item.
     *
     * @return the active item .
     */
    public final Object getSelectedItem()
    {
        // Returns the first checked item; null when items is null or nothing is checked.
        if (items != null) {
            for (int i = 0; i < checked.length; i++) {
                if (checked[i]) {
                    return items.get(i);
                }
            }
        }

        return null;
    }

    /**
     * Selects a new index in the item array.
     *
     * @param index the index in the item array.
     */
    public final void selectIndex(final int index)
    {
        // All flags are cleared first, so at most one stays checked; -1 only clears.
        clearSelection();

        if (index != -1)
        {
            // index must lie within checked, or this throws ArrayIndexOutOfBoundsException.
            checked[index] = true;
        }

        updateValueText();
    }

    /**
     * Sets a new value for a specific index in the item array.
     *
     * @param index the index in the item array.
     * @param isChecked the value for the specified index.
     */
    public final void setItemChecked(final int index, final boolean isChecked)
    {
        // Other flags are left alone, so several items may be checked at once.
        checked[index] = isChecked;

        updateValueText();
    }

    /**
     * Binds a view to open the dialog on click and sets the text view that shows the value.
     *
     * @param view the view to be bound.
     * @param tv the text view that shows the value.
     */
    public final void bindValueView(final View view, final TextView tv)
    {
        // Only view gets the dialog listener; tv just becomes the target of text and enabled
        // updates.
        view.setOnClickListener(new OpenDialogViewListener(this));

        valueView = tv;
    }

    /**
     * Set this widget's controls to enabled, clearing the selection when disabled.
     *
     * @param isEnabled status for the controls.
     */
    public final void setControlsEnabledAndReset(final Boolean isEnabled) {
        valueView.setEnabled(isEnabled);
        arrowIcon.setEnabled(isEnabled);

        if (!isEnabled)
        {
            this.clearSelection();
        }
    }

    /**
     * Set the items for this widget.
     *
     * @param data data to show
     * @param nameKey know the key value for the identifier of the item name
     * @param getterName name of the getter that returns the label of an item
     */
    public final void setItems(final List<Object>data, final String nameKey, final String getterName) {
        // The list is kept by reference and checked is sized from it now; null counts as zero
        // items.
        this.items = data;
        this.displayKey = nameKey;
        this.getterName = getterName;
        // Clears the shown text, hint included, and the new checked array starts with nothing
        // selected.
        valueView.setText("");
        checked = new boolean[ data == null ? new ArrayList<Object>().size() : data.size()];

        // Null or empty data disables both controls; non-empty data leaves the enabled state as it
        // was.
        if (items == null || items.size() == 0)
        {
            valueView.setEnabled(false);
            arrowIcon.setEnabled(false);
        }
    }

    /**
     * Set this widget's controls to enabled.
     *
     * @param isEnabled status for the controls.
     */
    public final void setControlsEnabled(final Boolean isEnabled) {
        valueView.setEnabled(isEnabled);
        arrowIcon.setEnabled(isEnabled);
    }

    /**
     * Get if the view is selected.
     * @return true if the view is selected
     */
    @Override
    public final boolean isSelected() {
        // Overrides View.isSelected to report whether any item is checked.
        return this.getSelectedIndex() != -1;
    }
}
