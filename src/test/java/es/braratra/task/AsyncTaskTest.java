/*
 * Checks that a task built from the menu can be executed only once, by calling execute again both
 * while it runs and after it finishes.
 */
package es.braratra.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import es.braratra.feriasanfernando.AppDriver;
import es.braratra.feriasanfernando.views.FirstUpdateTask;
import es.braratra.feriasanfernando.views.MenuAct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AsyncTaskTest {

	/** A task runs once: a second execute fails while it runs and after its result was delivered. */
	@Test
	public void taskRunsOnlyOnce() {
		MenuAct menu = AppDriver.startMenu();
		AsyncTask<Object, ?, ?> task = new FirstUpdateTask(menu);
		task.execute();
		assertEquals(TaskStatus.RUNNING, task.status);
		// A second execute while the status is RUNNING must fail with "already running".
		executeAgain(task, "already running");
		AppDriver.idle();
		assertEquals(TaskStatus.FINISHED, task.status);
		// Once idling has delivered the result and the status is FINISHED, a second execute must
		// fail with "already been executed".
		executeAgain(task, "already been executed");
	}

	private static void executeAgain(AsyncTask<Object, ?, ?> task, String why) {
		try {
			task.execute();
			fail("executed twice");
		} catch (IllegalStateException e) {
			assertEquals(true, e.getMessage().contains(why));
		}
	}
}
