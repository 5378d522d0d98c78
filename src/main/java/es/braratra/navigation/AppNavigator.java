package es.braratra.navigation;

import android.app.Activity;

import es.braratra.base.BaseControllerActivity;
import es.braratra.base.BaseControllerFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Process-wide navigator kept in a static field and shared by all activities.
 */
public final class AppNavigator extends ActivityNavigator {

	/**
	 * AppNavigator instance.
	 */
	protected static AppNavigator instance = null;

	/**
	 * Constructor for application navigator.
	 */
	protected AppNavigator() { }

	/**
	 * Public static method for fetching application navigator.
	 *
	 * @param context
	 *            current activity
	 * @return AppNavigator
	 *            instance of application navigator
	 */
	public static synchronized AppNavigator getInstance(Activity context) {
		// Each time a method is getting the navigator we can start creating a default one
		// if it's null, from the current activity where we are fetching it.
		if ((instance == null) && !restoreFromActivity(context)) {
			// A navigator held by the activity wins over a new one; a new one has null stacks
			// until startRoot.
			instance = new AppNavigator();
		}

		return instance;
	}

	/**
	 * Take the navigator held by the given activity, if it has one.
	 *
	 * @param context
	 *          current activity instance.
	 * @return boolean
	 * 			  true when a navigator was found on the activity
	 */
	private static synchronized boolean restoreFromActivity(Activity context) {
		boolean result = false;

		// The first match is taken, and a null navigator on the activity counts as no match.
		if ((context instanceof BaseControllerActivity) && (((BaseControllerActivity) context).getNavigator() != null)) {
			instance = ((BaseControllerActivity) context).getNavigator();
			result = true;
		} else if ((context instanceof BaseControllerFragment) && (((BaseControllerFragment) context).getNavigator() != null)) {
			instance = ((BaseControllerFragment) context).getNavigator();
			result = true;
		}

		return result;
	}
	
	/**
	 * Get the number of activities held in the stack.
	 * 
	 * @return integer
	 * 			size of the activity stack, or 0 if there is none
	 */
	public final synchronized int getActivityCount(){
		int result = 0;
		
		if(activityStack != null){
			result = activityStack.size(); 
		}
		
		return result;
	}

	
	/**
	 * Method for navigating fresh to the indicated screen,
	 * that means that we clear the stack and navigate there.
	 *
	 * @param currentActivity
	 *             current activity instance.
	 * @param parameters
	 *             parameters instance of a map.
	 * @param className
	 *             name of the next class.
	 */
	public final synchronized void navigateFresh(Activity currentActivity,
			HashMap<String, Object> parameters, Object className) {
		// Clear stack
		List<Object> stack = new ArrayList<Object>();

		// startRoot must have run, since classStack is null before it. Popping with false finishes
		// only the top tracked activity per entry.
		while (classStack.size() > 1) {
			stack = popStackEntry(false);
		}

		// Check if stack is empty and peek the top entry.
		if ((stack == null) || (stack.size() == 0)) {
			stack = peekStackEntry();
		}

		// Navigate to the next screen
		navigateTo(currentActivity, parameters, className, false);
	}

	
	/**
	 * Method for knowing whether the navigation is started.
	 *
	 * @return boolean
	 * 			  flag to know if the current state is active
	 */
	public final boolean isActive() {
		// Both stacks are required because registerActivity can create activityStack alone, while
		// only startRoot creates classStack.
		return ((activityStack != null) && (classStack != null));
	}
}
