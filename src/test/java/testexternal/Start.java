package testexternal;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import testexternal.gold.gMenu;
import testexternal.silver.sSplash;

/**
 * Starts the app with Robolectric standing in for the phone; left out of the plain test run.
 * mvn -q test -Dtest=Start -Dapp=gold starts gMenu, -Dapp=silver starts sSplash. Each screen the
 * app opens is started in turn and printed once the app's worker threads are done.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void start() throws Exception {
		Rates.startServer();
		// Any value other than "silver", or none, starts gMenu.
		Class<? extends Activity> launcher = "silver".equals(System.getProperty("app")) ? sSplash.class : gMenu.class;
		Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
		while (launcher != null) {
			// setup runs create, start and resume, as a launch would.
			Activity activity = Robolectric.buildActivity(launcher, intent).setup().get();
			settle();
			print(activity);
			// Taking the intent consumes it. The loop ends on the first screen that starts
			// nothing.
			intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
			launcher = intent == null ? null
					: Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		}
	}

	/** Runs the main looper until the threads the app started (named Thread-n) have finished. */
	private static void settle() throws InterruptedException {
		boolean working = true;
		while (working) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
			// Unnamed new Thread objects get the default "Thread-n" names; any such thread keeps
			// the loop waiting.
			working = Thread.getAllStackTraces().keySet().stream()
					.anyMatch(thread -> thread.getName().startsWith("Thread-"));
		}
		// One more round runs what the last thread posted just before it ended.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void print(Activity activity) {
		System.out.println("== " + activity.getClass().getSimpleName() + ": " + activity.getTitle());
		for (String text : texts(activity.findViewById(android.R.id.content), true)) {
			System.out.println(text);
		}
		AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
		if (alert != null && alert.isShowing()) {
			System.out.println("alert: " + shadowOf(alert).getTitle() + " / " + shadowOf(alert).getMessage());
		}
	}

	/** The texts a view shows, each row of a list as one line. */
	private static List<String> texts(View view, boolean shownOnly) {
		List<String> texts = new ArrayList<String>();
		// Skips hidden layouts, such as the chart view made INVISIBLE. Rows built from an adapter
		// are never shown, so they are read with shownOnly false.
		if (shownOnly && !view.isShown()) {
			return texts;
		}
		if (view instanceof ListView) {
			ListView list = (ListView) view;
			for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
				// Builds each row afresh, with no recycled view.
				texts.add("row: " + String.join(" | ", texts(list.getAdapter().getView(i, null, list), false)));
			}
		} else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			texts.add(((TextView) view).getText().toString());
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				texts.addAll(texts(((ViewGroup) view).getChildAt(i), shownOnly));
			}
		}
		return texts;
	}
}
