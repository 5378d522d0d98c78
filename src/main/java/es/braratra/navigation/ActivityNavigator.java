package es.braratra.navigation;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import es.braratra.feriasanfernando.R;
import es.braratra.feriasanfernando.views.MenuAct;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * classStack and bundleStack move together, one entry each per screen, while activityStack tracks
 * live activities separately. All three stay null until startRoot, except that registerActivity
 * can create activityStack.
 */
public class ActivityNavigator {

    /**
     * Stack for class to make navigation.
     */
    protected List<Object> classStack;

    /**
     * Bundle stack that contains parameters from the activities.
     */
    protected List<Bundle> bundleStack;

    /**
     * Stack for holding the activities disposables in every session.
     */
    protected List<Activity> activityStack;

    /**
     * Transition animation for displaying activities.
     */
    protected TransitionType transition;

    /**
     * Default activity is used to keep track of the home
     * activity or landing activity when it needs to get back.
     */
    private Class defaultActivity = MenuAct.class;

    /**
     * Private method for getting rid of previous activities in any scenario.
     *
     * @param currentActivity
     *            main activity where we are, we use it to activate it with its context
     * @param times
     *            amount of previous screens to delete
     * @param parameters
     *            extra parameters for the new starting activity
     * @param registerTransition
     *            whether to start the popped screen again (true) or go back (false)
     */
    private synchronized void popActivities(Activity currentActivity,
                                            Integer times, HashMap<String, Object> parameters, Boolean registerTransition) {

        List<Object> stack = new ArrayList<>();

        // We pop the following activities depending on the number given.
        for (int i = 0; i < times; i++){
            // Only the last pop's result is kept. registerTransition also serves as clearExtra, so
            // restarting a screen also finishes the activity below the top.
            stack = popStackEntry(registerTransition);
        }

        // If no activity found in the stack, we navigate to the default.
        if (stack == null){
            navigateToDefault(currentActivity);
        } else {
            // Proceed to navigation (back or normal).
            if (registerTransition) {
                // Start the popped screen again
                Intent intentActivity = new Intent(
                        currentActivity.getBaseContext(), (Class<?>) stack.get(0));
                // The pop result holds the class at 0 and the bundle at 1; a null bundle is
                // replaced by an empty one.
                intentActivity.putExtras(stack.get(1) != null ? (Bundle) stack
                        .get(1) : new Bundle());

                // Put the extras if not null.
                putExtras(intentActivity, parameters);

                currentActivity.startActivity(intentActivity);
                applyTransition(currentActivity);
            } else {

                // overridePendingTransition takes effect only when called right after starting or
                // leaving an activity, hence its place after each of these calls.
                currentActivity.onBackPressed();
                applyTransition(currentActivity);
            }

            // Destroy current activity
            currentActivity.finish();
        }
    }

    /**
     * Private method for finishing every stacked activity and pushing a class.
     *
     * @param activity
     *            current activity
     * @param clazz
     *            what class for go to
     */
    private synchronized void clearAndStart(Activity activity, Object clazz) {

        // Finish every activity in the stack.
        for (int i = 0; i < activityStack.size(); i++){
            // Activities are finished and dropped from activityStack; the class stack is not
            // cleared, and clazz is pushed on top of it.
            activityStack.get(i).finish();
        }
        activityStack.clear();
        pushActivity(activity, null, clazz);
    }

    /**
     * Private method for pushing a new Activity into the stack.
     *
     * @param currentActivity
     *            Activity that will start
     * @param parameters
     *            Parameters that will be sent there
     * @param nextClass
     *            Class name of the next screen/activity
     * @param clearStack
     *            Clear stack matching the value in position indicated
     * @param position
     *            How far the clearing will go
     */
    private synchronized void startActivityOnStack(Activity currentActivity,
                                                   HashMap<String, Object> parameters, Object nextClass, boolean clearStack, int position) {

        // Check if it's necessary to clear the stack up to position
        if (clearStack) {
            // Drops position entries before the push; with position 1 the new screen replaces the
            // current top.
            for (int i = 0; i < position; i++) {
                popStackEntry(false);
            }
        }

        // Navigation
        Intent intentActivity = new Intent(currentActivity.getBaseContext(),
                (Class<?>) nextClass);

        // Put the extras if not null.
        putExtras(intentActivity, parameters);

        // Store activity
        classStack.add(nextClass);
        // getExtras returns null when no extras were put, so bundleStack can hold null entries.
        bundleStack.add(intentActivity.getExtras());

        // The started activity is not added to activityStack here; only startRoot and
        // registerActivity add to it.
        currentActivity.startActivity(intentActivity);
        applyTransition(currentActivity);
    }

    /**
     * Method for starting
     *
     * @param activity
     *            main activity of the series
     * @param parameters
     *            parameters for the first screen
     * @param className
     *            class name for the first screen
     */
    public final synchronized void startRoot(Activity activity,
                                       HashMap<String, Object> parameters, Object className) {
        // Replaces all three stacks, so earlier history is dropped; the root activity is recorded
        // but not started.
        Intent intentActivity = new Intent(activity.getBaseContext(),
                (Class<?>) className);

        // List of classes and bundles.
        classStack = new ArrayList<>();
        bundleStack = new ArrayList<>();
        activityStack = new ArrayList<>();

        // Put the extras if not null.
        putExtras(intentActivity, parameters);

        // Add the managers to the stack
        classStack.add(className);
        bundleStack.add(intentActivity.getExtras());

        // All activities used will be strored in this stack
        // so we can easily kill all of them to navigate.
        activityStack.add(activity);
    }

    /**
     * Method that called from the activity starts the navigation between
     *
     * @param currentActivity
     *            main activity of the series
     * @param parameters
     *            parameters for the next screen
     * @param nextActivity
     *            class name for the next screen
     * @param clearStack
     *            flag to pop the current entry from the stack before navigating
     */
    public final synchronized void navigateTo(Activity currentActivity,
                                        HashMap<String, Object> parameters, Object nextActivity, Boolean clearStack) {

        // Start
        startActivityOnStack(currentActivity, parameters, nextActivity,
                clearStack, 1);
    }

    /**
     * Method for pushing an activity to the current stack
     *
     * @param currentActivity
     *            actual activity instance running at the moment
     * @param parameters
     *            parameters intended for another activity
     * @param className
     *            the actual name of the class/activity we want to run
     */
    public final synchronized void pushActivity(Activity currentActivity,
                                          HashMap<String, Object> parameters, Object className) {
        // New navigation
        startActivityOnStack(currentActivity, parameters, className, false, 1);
    }

    /**
     * Method for popping one single activity from the stack, can be called from the
     * specific activity.
     *
     * @param clearExtra
     *            whether to also finish and drop the activity below the top one
     * @return stack
     *             class and bundle of the new top entry, or null on failure
     */
    protected final synchronized List<Object> popStackEntry(Boolean clearExtra) {
        List<Object> stack = null;

        try {
            stack = new ArrayList<>();

            // Get rid of the top class and bundle
            classStack.remove(classStack.size() - 1);
            bundleStack.remove(bundleStack.size() - 1);

            stack.add(classStack.get(classStack.size() - 1));
            stack.add(bundleStack.get(bundleStack.size() - 1));

            // Deal with the activities stack
            if (activityStack.size() > 0){
                activityStack.get(activityStack.size() - 1).finish();
                activityStack.remove(activityStack.size() - 1);
            }

            if (clearExtra && activityStack.size() > 0){
                activityStack.get(activityStack.size() - 1).finish();
                activityStack.remove(activityStack.size() - 1);
            }

        } catch (Exception e) {
            e.printStackTrace();
            stack = null;
        }
        return stack;
    }

    /**
     * Method for popping the current stack and navigate back to the root activity.
     */
    public final synchronized void popToRoot() {
        List<Object> stack = new ArrayList<>();

        // Each pop finishes one tracked activity per class entry, so the root stays.
        while (classStack.size() > 1){
            stack = popStackEntry(false);
        }
        if ((stack == null) || (stack.size() == 0)){
            stack = peekStackEntry();
        }
    }

    /**
     * Method for navigating back in history
     *
     * @param currentActivity
     *            the current activity from which the navigation will happen
     */
    public final synchronized void goBack(Activity currentActivity) {

        // With false, popActivities goes back with onBackPressed instead of restarting the
        // previous screen.
        popAndNavigate(currentActivity, null, false);
    }

    /**
     * Method for popping one screen and navigating.
     *
     * @param currentActivity
     *            current activity asking for it
     * @param parameters
     *            unused
     * @param navigate
     *            whether to start the previous screen again instead of going back
     */
    private synchronized void popAndNavigate(Activity currentActivity, HashMap<String, Object> parameters, boolean navigate) {
        popActivities(currentActivity, 1, null, navigate);
    }

    /**
     * Method for putting extras to the new intent.
     *
     * @param intentActivity
     *        the next activity
     * @param parameters
     *        extras in a map
     */
    @SuppressWarnings({ "rawtypes", "unchecked" })
    private synchronized void putExtras(Intent intentActivity, HashMap<String, Object> parameters){
        // Keys must be Strings. Null values and values of unlisted types are skipped without
        // notice.
        Object object;

        // Extras exist?
        if (parameters != null) {
            Iterator it = parameters.keySet().iterator();

            while (it.hasNext()) {
                Object currentKey = it.next();
                object = parameters.get(currentKey);

                // Check for data types.
                if (object instanceof Boolean){
                    // The boxed types are checked before Serializable, which they all implement,
                    // so they keep their typed putExtra overloads.
                    intentActivity.putExtra((String) currentKey, (Boolean) object);

                } else if (object instanceof String){
                    intentActivity.putExtra((String) currentKey, (String) object);

                } else if (object instanceof Integer){
                    intentActivity.putExtra((String) currentKey, (Integer) object);
                } else if (object instanceof Double){
                    intentActivity.putExtra((String) currentKey, (Double) object);

                } else if (object instanceof Long){
                    intentActivity.putExtra((String) currentKey, (Long) object);
                } else if (object instanceof Serializable){
                    intentActivity.putExtra((String) currentKey, (Serializable) object);

                } else if (object instanceof Float){
                    intentActivity.putExtra((String) currentKey, (Float) object);
                }
            }
        }
    }

    /**
     * Method for navigating back with transition.
     *
     * @param currentActivity
     *            the current activity from which the navigation will happen
     * @param clearStack
     *            unused
     */
    public final synchronized void goBackWithTransition(Activity currentActivity,
                                                        boolean clearStack) {

        popAndNavigate(currentActivity, null, true);
    }

    /**
     * Method to apply the transition depending on the type stored on the object.
     */
    private synchronized void applyTransition(Activity activity) {

        // The transition applies once; later navigations use the default animation until
        // setTransition is called again.
        if (this.transition != null){
            switch (this.transition) {
                case slideToRight:
                    activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                    break;

                case slideToLeft:
                    activity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                    break;

                case splash:
                    activity.overridePendingTransition(R.anim.mainfadein, R.anim.splashfadeout);
                    break;

                case scaleIn:
                    activity.overridePendingTransition(R.anim.wallpaper_enter, R.anim.translucent_enter);
                    break;

                case scaleOut:
                    activity.overridePendingTransition(R.anim.translucent_enter, R.anim.wallpaper_out);
                    break;

                case slideTop:
                    activity.overridePendingTransition(R.anim.slide_in_up, R.anim.translucent_enter);
                    break;

                case slideBottom:
                    activity.overridePendingTransition(R.anim.translucent_enter, R.anim.slide_out_down);
                    break;

                default:
                    break;
            }

            // As we keep our animation instance we clear it after showing it.
            this.transition = null;
        }
    }

    /**
     * Method for setting the transition applied on the next navigation.
     *
     * @param transition
     *            type of {@link TransitionType}
     */
    public final synchronized void setTransition(TransitionType transition){
        this.transition = transition;
    }

    /**
     * Private method for navigating to the default activity.
     *
     * @param currentActivity
     *            current activity flag
     */
    private synchronized void navigateToDefault(Activity currentActivity) {
        // Navigate to the default activity.
        clearAndStart(currentActivity, this.defaultActivity);
    }

    /**
     * Method for getting the top position entry on the stack.
     *
     * @return stack
     *            stack with the information of all the navigator values
     */
    protected final synchronized List<Object> peekStackEntry() {
        List<Object> stack = null;

        try {
            stack = new ArrayList<>();
            // Returns the class and bundle of the top entry, or null when either stack is empty or
            // null.
            stack.add(classStack.get(classStack.size() - 1));
            stack.add(bundleStack.get(bundleStack.size() - 1));
        } catch (Exception e) {
            e.printStackTrace();
            stack = null;
        }
        return stack;
    }

    /**
     * Method to register an activity when comming back
     * from another activity for example that has a listener.
     *
     * @param activity
     *            instance of the activity
     */
    public final synchronized void registerActivity(Activity activity) {

        // In same scenarios the activity stack is null,
        // we want to avoid that's why we check this.
        if (this.activityStack == null){
            // This lets registration work before startRoot; a later startRoot replaces this list.
            this.activityStack = new ArrayList<Activity>();
        }

        this.activityStack.add(activity);
    }
}
