/*
 * Robolectric tests that drive the silver screens (splash, menu, city screens and full-screen
 * charts) and check that loaded rates land in the static fields of sDataStore, sChartDataStore and
 * sChartMonth and then on screen. Since those fields are static and shared by every test, setUp
 * clears them before each one. Expected values come from the Rates helpers newest and days rather
 * than from literals. Most tests first call openMenu, because the splash is what fills sDataStore.
 */
package testexternal.silver;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static testexternal.Rates.chartIn;
import static testexternal.Rates.column;
import static testexternal.Rates.days;
import static testexternal.Rates.month;
import static testexternal.Rates.newest;
import static testexternal.Rates.nextStarted;
import static testexternal.Rates.offline;
import static testexternal.Rates.pressOkOnNetworkAlert;
import static testexternal.Rates.tap;
import static testexternal.Rates.text;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import java.util.List;

import org.achartengine.GraphicalView;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import testexternal.Rates;
import testexternal.database.R;
import testexternal.gold.MenuDataModel;
import testexternal.silverhttp.sChartDataStore;
import testexternal.silverhttp.sChartMonth;
import testexternal.silverhttp.sDataStore;

@RunWith(RobolectricTestRunner.class)
public class SilverTest {

	@Before
	public void setUp() {
		Rates.startServer();
		// A value left over from an earlier test could let an assert pass with nothing loaded, so
		// each field is set back to null and every check must come from a fresh load.
		sDataStore.mum_1kg = null;
		sDataStore.cal_10g = null;
		sDataStore.Date = null;
		sChartMonth.month = null;
		sChartDataStore.setGraphViewType(null);
		new sChartDataStore().setnullData();
	}

	/** Starts the splash as the launcher does and returns the menu it opens. */
	private sMenu openMenu() {
		// The splash has to run before the menu, because the menu rows read the sDataStore values
		// that the splash filled.
		sSplash splash = Robolectric.buildActivity(sSplash.class).setup().get();
		Intent next = nextStarted();
		assertEquals(sMenu.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.isFinishing());
		// The menu is built from the intent the splash started, so it receives whatever extras the
		// splash put in it.
		return Robolectric.buildActivity(sMenu.class, next).setup().get();
	}

	@Test
	public void splashLoadsTheNewestRatesThenOpensTheMenu() {
		openMenu();
		// As the asserts below show, index 0 of a newest row is the date, 1 is the 10g rate and 2
		// is the 1kg rate.
		String[] mumbai = newest("silver", "Mumbai");
		assertEquals(mumbai[1], sDataStore.mum_10g);
		assertEquals(mumbai[2], sDataStore.mum_1kg);
		assertEquals(newest("silver", "Delhi")[2], sDataStore.del_1kg);
		assertEquals(newest("silver", "Calcutta")[1], sDataStore.cal_10g);
		assertEquals(mumbai[0], sDataStore.Date);
	}

	@Test
	public void splashOfflineOpensErrorStop() {
		// Going offline before the splash runs makes the load fail, so the splash should route to
		// sErrorStop instead of the menu.
		offline();
		sSplash splash = Robolectric.buildActivity(sSplash.class).setup().get();
		Intent next = nextStarted();
		assertEquals(sErrorStop.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.isFinishing());
		sErrorStop stop = Robolectric.buildActivity(sErrorStop.class, next).setup().get();
		pressOkOnNetworkAlert();
		assertTrue(stop.isFinishing());
	}

	@Test
	public void menuListsTheScreensRatesAndATapLoadsThatCitysChart() {
		sMenu menu = openMenu();
		ListAdapter rows = ((ListView) menu.findViewById(R.id.menulist)).getAdapter();
		// There are four rows: Mumbai shows Mumbai's rates, and Pune, Trichy and Madurai all show
		// Delhi's rates, as the ternaries below assert.
		assertEquals(4, rows.getCount());
		String[] cities = { "Mumbai", "Pune", "Trichy", "Madurai" };
		for (int i = 0; i < 4; i++) {
			MenuDataModel row = (MenuDataModel) rows.getItem(i);
			assertEquals(cities[i], row.getCity());
			assertEquals(i == 0 ? sDataStore.mum_10g : sDataStore.del_10g, row.getCarat22());
			assertEquals(i == 0 ? sDataStore.mum_1kg : sDataStore.del_1kg, row.getCarat24());
		}

		// Tapping row 1 (Pune) must have filled sChartDataStore already, because the chart data is
		// checked without ever building sPune.
		Intent next = tap(menu, 1);
		assertEquals(sPune.class.getName(), next.getComponent().getClassName());
		List<String[]> days = days("silver", "Pune");
		// Only the two ends of the 30 days are compared by date; the two rate columns are compared
		// whole.
		assertEquals(days.get(0)[0], sChartDataStore.getChartDate()[0]);
		assertEquals(days.get(29)[0], sChartDataStore.getChartDate()[29]);
		assertArrayEquals(column(days, 1), sChartDataStore.getChartKarat_22());
		assertArrayEquals(column(days, 2), sChartDataStore.getChartKarat_24());
		assertEquals(30, sChartDataStore.getChartCount()[29]);
		// The month label joins the months of the first and last day, for example "Nov 2026 -->
		// Dec 2026".
		assertEquals(month(days.get(0)[0]) + " --> " + month(days.get(29)[0]), sChartMonth.month);
	}

	@Test
	public void cityScreenShowsItsRatesAndChartsAndOpensFullCharts() {
		sMenu menu = openMenu();
		Intent intent = tap(menu, 0);
		// sMumbai is built with the tap's intent, so it starts the way the menu would start it.
		sMumbai mumbai = Robolectric.buildActivity(sMumbai.class, intent).setup().get();
		assertEquals(sDataStore.mum_10g, text(mumbai, R.id.textcarat22));
		assertEquals(sDataStore.mum_1kg, text(mumbai, R.id.textcarat24));
		assertEquals(sDataStore.Date, text(mumbai, R.id.pdate));
		GraphicalView chart10g = chartIn(mumbai, R.id.chartlayoutcarat22);
		assertEquals("Live Silver Price INR/10g", chart10g.getRenderer().getChartTitle());
		assertEquals("Live Silver Price INR/1kg", chartIn(mumbai, R.id.chartlayoutcarat24).getRenderer().getChartTitle());

		// The g2 button opens sGraphicalIntent1 and sets the view type to true. A long click on
		// the 10g chart opens sGraphicalIntent and sets it to false.
		mumbai.findViewById(R.id.g2).performClick();
		assertEquals(sGraphicalIntent1.class.getName(), nextStarted().getComponent().getClassName());
		assertTrue(sChartDataStore.getGraphViewType());
		chart10g.performLongClick();
		assertEquals(sGraphicalIntent.class.getName(), nextStarted().getComponent().getClassName());
		assertFalse(sChartDataStore.getGraphViewType());

		Class<?>[] screens = { sPune.class, sTrichy.class, sMadurai.class };
		for (Class<?> screen : screens) {
			// These screens are built without an intent; each title must equal the class name
			// minus its leading "s".
			Activity city = Robolectric.buildActivity(screen.asSubclass(Activity.class)).setup().get();
			assertEquals(screen.getSimpleName(), "s" + city.getTitle());
			assertEquals(screen.getSimpleName(), sDataStore.del_10g, text(city, R.id.textcarat22));
			assertEquals(screen.getSimpleName(), sDataStore.del_1kg, text(city, R.id.textcarat24));
		}

		// Once offline, Trichy still inflates its layout, since biggraph22 exists, and pressing OK
		// on the alert finishes it.
		offline();
		sTrichy trichy = Robolectric.buildActivity(sTrichy.class).setup().get();
		assertNotNull(trichy.findViewById(R.id.biggraph22));
		pressOkOnNetworkAlert();
		assertTrue(trichy.isFinishing());
	}

	@Test
	public void fullScreenChartDrawsTheWeightTheFlagNames() {
		// The chart store is seeded by hand here, so no server data is involved and the values are
		// known exactly.
		sChartMonth.month = "Nov 2026 --> Dec 2026";
		sChartDataStore.setChartDate(new String[] { "2026-12-10", "2026-12-11" });
		sChartDataStore.setChartCount(new int[] { 1, 2 });
		sChartDataStore.setChartKarat_22(new int[] { 452, 455 });
		sChartDataStore.setChartKarat_24(new int[] { 45200, 45500 });

		sChartDataStore.setGraphViewType(true);
		sGraphicalIntent1 full = Robolectric.buildActivity(sGraphicalIntent1.class).setup().get();
		GraphicalView chart = chartIn(full, R.id.biggraph24);
		assertEquals("Live Silver Price INR/1kg", chart.getRenderer().getChartTitle());
		// With the flag true, the 1kg chart fills biggraph24 and the 10g view is hidden; point 1
		// is the second 1kg value, 45500.
		assertEquals(45500, (int) chart.getDataset().getSeriesAt(0).getY(1));
		assertEquals(View.INVISIBLE, full.findViewById(R.id.biggraph22).getVisibility());

		sChartDataStore.setGraphViewType(false);
		full = Robolectric.buildActivity(sGraphicalIntent1.class).setup().get();
		chart = chartIn(full, R.id.biggraph22);
		assertEquals("Live Silver Price INR/10g", chart.getRenderer().getChartTitle());
		// With the flag false, the 10g chart fills biggraph22 instead, so point 1 is 455.
		assertEquals(455, (int) chart.getDataset().getSeriesAt(0).getY(1));
		assertEquals(View.INVISIBLE, full.findViewById(R.id.biggraph24).getVisibility());
	}
}
