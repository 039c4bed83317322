package testexternal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.function.BooleanSupplier;

import org.achartengine.GraphicalView;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import ratesserver.RatesServer;
import testexternal.database.R;

/** What the tests share: the rates server, the data file's figures and the host's waiting. */
public final class Rates {

	/** Starts the rates server of stubs/ once for the test JVM. */
	public static void startServer() {
		try {
			RatesServer.start();
		} catch (IOException e) {
			// Unchecked, so test methods need not declare IOException.
			throw new IllegalStateException(e);
		}
	}

	/** The newest 30 days of a city in the data file, oldest first: {date, 22 or 10g, 24 or 1kg}. */
	public static List<String[]> days(String metal, String city) {
		List<String[]> days = new ArrayList<String[]>();
		try {
			// Plain comma split with no quoting; column 0 is the metal, 1 the city, 3 the date, 4
			// and 5 the rates.
			for (String line : Files.readAllLines(Paths.get("stubs/rates.csv"))) {
				String[] row = line.split(",");
				if (row[0].equals(metal) && row[1].equals(city)) {
					days.add(new String[] { row[3], row[4], row[5] });
				}
			}
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		// ISO dates such as "2026-12-11" sort as text in date order.
		days.sort((a, b) -> a[0].compareTo(b[0]));
		// A city with fewer than 30 rows makes subList throw IndexOutOfBoundsException.
		return days.subList(days.size() - 30, days.size());
	}

	public static String[] newest(String metal, String city) {
		// Index 29 is the newest day of the 30.
		return days(metal, city).get(29);
	}

	public static String month(String date) {
		// "2026-12-11" gives "Dec 2026". The English locale keeps month names independent of the
		// host.
		return LocalDate.parse(date).format(DateTimeFormatter.ofPattern("MMM yyyy", Locale.ENGLISH));
	}

	public static int[] column(List<String[]> days, int index) {
		return days.stream().mapToInt(day -> Integer.parseInt(day[index])).toArray();
	}

	/** Runs the main looper, as the phone would, until the app's worker threads make this true. */
	public static void waitFor(BooleanSupplier condition) {
		// At most 400 rounds of 25 ms, about 10 s, before the assertion below fails.
		for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
			// Runs what the workers posted to the main thread, such as sMenu's handler.post.
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(25);
			} catch (InterruptedException e) {
				throw new IllegalStateException(e);
			}
		}
		assertTrue(condition.getAsBoolean());
	}

	/** The activity the app starts next, once a worker thread has started it. */
	public static Intent nextStarted() {
		waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
		// Peek waits without consuming; get then removes the intent so the next call sees the one
		// after.
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	/** Taps a row of the menu's list and returns the activity the app then starts. */
	public static Intent tap(Activity menu, int position) {
		ListView list = menu.findViewById(R.id.menulist);
		// The click listener ignores the view, so null is enough.
		list.performItemClick(null, position, position);
		return nextStarted();
	}

	public static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	public static String text(Activity activity, int id) {
		return text(activity.getWindow().getDecorView(), id);
	}

	/** The one chart that the layout holds. */
	public static GraphicalView chartIn(Activity activity, int layoutId) {
		ViewGroup layout = activity.findViewById(layoutId);
		// Exactly one child, so a chart added twice fails here.
		assertEquals(1, layout.getChildCount());
		return (GraphicalView) layout.getChildAt(0);
	}

	public static void offline() {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network, ConnectionDetector reports offline.
		shadowOf(cm).setActiveNetworkInfo(null);
	}

	/** Checks the network alert that is showing, presses its OK, and runs what that posts. */
	public static void pressOkOnNetworkAlert() {
		AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(alert.isShowing());
		assertEquals("Network problem", shadowOf(alert).getTitle());
		assertEquals("Check your internet connection", shadowOf(alert).getMessage());
		alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Runs the main-thread work that the OK click queued, so finish has taken effect before
		// the caller checks it.
		shadowOf(Looper.getMainLooper()).idle();
	}
}
