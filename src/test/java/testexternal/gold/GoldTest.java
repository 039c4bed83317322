/*
 * Drives the gold screens under Robolectric against the local rates server, checking them against
 * the figures in the data file that Rates reads. setUp starts the server and clears the static
 * rate, month, chart and flag fields before each test, so no test starts with what an earlier one
 * stored. Tests then open gMenu, tap rows and build the screens the app starts. They read back
 * texts, tabs, chart series and the stored chart data, or cut the network to reach the stop screen
 * and its alert.
 */
package testexternal.gold;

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
import static testexternal.Rates.waitFor;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TabHost;

import java.util.ArrayList;
import java.util.List;

import org.achartengine.GraphicalView;
import org.achartengine.model.XYSeries;
import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowConnectivityManager;

import testexternal.Rates;
import testexternal.database.R;
import testexternal.goldhttp.ChartDataStore;
import testexternal.goldhttp.ChartMonth;
import testexternal.goldhttp.DataStore;
import testexternal.goldhttp.JSONParser;

@RunWith(RobolectricTestRunner.class)
public class GoldTest {

	@Before
	public void setUp() {
		Rates.startServer();
		// failedRateRequestLeavesTheStoredRates relies on this null: it can tell that nothing was
		// written only if the field starts empty.
		DataStore.del_22 = null;
		ChartMonth.month = null;
		ChartDataStore.setGraphViewType(null);
		// A chart stored by an earlier test thus cannot stand in for the one a tap should load.
		new ChartDataStore().setnullData();
	}

	/** The network is there when the menu checks it on the main thread and gone when its loading thread does. */
	@Implements(ConnectivityManager.class)
	public static class NetworkLostWhileLoading extends ShadowConnectivityManager {
		/**
		 * Only the main thread sees the real network; any other thread, such as the menu's loading
		 * thread, gets null, which ConnectionDetector reads as not connected. So gMenu's first
		 * check passes and a later one fails.
		 */
		@Implementation
		protected NetworkInfo getActiveNetworkInfo() {
			return Looper.myLooper() == Looper.getMainLooper() ? super.getActiveNetworkInfo() : null;
		}
	}

	/**
	 * gMenu sets its list adapter after onCreate returns, so the main looper is run until it is
	 * there; tests that read or tap rows start from here.
	 */
	private gMenu openMenu() {
		gMenu menu = Robolectric.buildActivity(gMenu.class).setup().get();
		ListView list = menu.findViewById(R.id.menulist);
		waitFor(() -> list.getAdapter() != null);
		return menu;
	}

	/**
	 * The series' y values in order, cut to int, so they compare directly with the int arrays in
	 * ChartDataStore.
	 */
	private static int[] values(GraphicalView chart) {
		XYSeries series = chart.getDataset().getSeriesAt(0);
		int[] values = new int[series.getItemCount()];
		for (int i = 0; i < values.length; i++) {
			values[i] = (int) series.getY(i);
		}
		return values;
	}

	/**
	 * Each of the 15 rows must carry its city's newest two rates from the data file. Row 8 is then
	 * drawn through CustomMenuAdapter.getView to check the texts land in rowcity, rowcarat22 and
	 * rowcarat24.
	 */
	@Test
	public void menuListsTheNewestRatesOfFifteenCities() {
		ListView list = openMenu().findViewById(R.id.menulist);
		ListAdapter adapter = list.getAdapter();
		assertEquals(15, adapter.getCount());
		for (int i = 0; i < 15; i++) {
			MenuDataModel row = (MenuDataModel) adapter.getItem(i);
			String[] day = newest("gold", row.getCity());
			assertEquals(row.getCity(), day[1], row.getCarat22());
			assertEquals(row.getCity(), day[2], row.getCarat24());
		}
		View ahmedabad = adapter.getView(8, null, list);
		assertEquals("Ahmedabad", text(ahmedabad, R.id.rowcity));
		assertEquals(newest("gold", "Ahmedabad")[1], text(ahmedabad, R.id.rowcarat22));
		assertEquals(newest("gold", "Ahmedabad")[2], text(ahmedabad, R.id.rowcarat24));
	}

	@Test
	public void offlineScreensShowTheStopScreenAndAlertWhoseOkCloses() {
		// With no active network, gMenu shows the gstop layout, which holds biggraph22, and the
		// network alert; pressing OK finishes it. A city screen opened offline must do the same.
		offline();
		gMenu menu = Robolectric.buildActivity(gMenu.class).setup().get();
		assertNotNull(menu.findViewById(R.id.biggraph22));
		pressOkOnNetworkAlert();
		assertTrue(menu.isFinishing());

		// Hyderabad is built directly rather than through a menu tap, so one day of chart data is
		// stored by hand first.
		ChartDataStore.setChartDate(new String[] { "2026-12-11" });
		ChartDataStore.setChartCount(new int[] { 1 });
		ChartDataStore.setChartKarat_22(new int[] { 27500 });
		ChartDataStore.setChartKarat_24(new int[] { 30000 });
		Hyderabad city = Robolectric.buildActivity(Hyderabad.class).setup().get();
		assertNotNull(city.findViewById(R.id.biggraph22));
		pressOkOnNetworkAlert();
		assertTrue(city.isFinishing());
	}

	@Test
	@Config(shadows = NetworkLostWhileLoading.class)
	public void networkLostWhileTheMenuLoadsShowsTheStopScreenAndAlert() {
		// Here the alert comes from the loading thread rather than from onCreate, so the stop
		// layout is waited for before the alert is checked.
		gMenu menu = Robolectric.buildActivity(gMenu.class).setup().get();
		waitFor(() -> menu.findViewById(R.id.biggraph22) != null);
		pressOkOnNetworkAlert();
		assertTrue(menu.isFinishing());
	}

	@Test
	public void tappingACityLoadsItsChartThenOpensItsScreenOrErrorStop() {
		gMenu menu = openMenu();
		// Row 1 is Mumbai. Its chart is stored oldest first: date 0 is the oldest of the 30 days
		// and date 29 the newest, count runs 1 to 30, and the month label reads oldest month -->
		// newest month.
		Intent next = tap(menu, 1);
		assertEquals(Mumbai.class.getName(), next.getComponent().getClassName());
		List<String[]> days = days("gold", "Mumbai");
		assertEquals(days.get(0)[0], ChartDataStore.getChartDate()[0]);
		assertEquals(days.get(29)[0], ChartDataStore.getChartDate()[29]);
		assertArrayEquals(column(days, 1), ChartDataStore.getChartKarat_22());
		assertArrayEquals(column(days, 2), ChartDataStore.getChartKarat_24());
		assertEquals(30, ChartDataStore.getChartCount()[29]);
		assertEquals(month(days.get(0)[0]) + " --> " + month(days.get(29)[0]), ChartMonth.month);

		// Row 0's tap starts ErrorStop and finishes the menu; that ErrorStop shows the same alert,
		// whose OK closes it.
		next = tap(menu, 0);
		assertEquals(ErrorStop.class.getName(), next.getComponent().getClassName());
		assertTrue(menu.isFinishing());
		ErrorStop stop = Robolectric.buildActivity(ErrorStop.class, next).setup().get();
		pressOkOnNetworkAlert();
		assertTrue(stop.isFinishing());
	}

	@Test
	public void cityScreenShowsItsRatesAndChartsAndOpensFullCharts() {
		// The Mumbai screen gets the intent the tap started, so ChartDataStore already holds
		// Mumbai's chart when it is built.
		Intent intent = tap(openMenu(), 1);
		Mumbai mumbai = Robolectric.buildActivity(Mumbai.class, intent).setup().get();
		String[] day = newest("gold", "Mumbai");
		assertEquals(day[1], text(mumbai, R.id.textcarat22));
		assertEquals(day[2], text(mumbai, R.id.textcarat24));
		assertEquals(day[0], text(mumbai, R.id.pdate));
		TabHost tabs = mumbai.findViewById(R.id.tabhost);
		// The screen opens on tab2. The TabWidget titles exist only because PhoneTabHost lets the
		// real TabHost add indicator views.
		assertEquals(R.id.tab2, tabs.getCurrentView().getId());
		assertEquals("24 Carat (10g)", text(tabs.getTabWidget().getChildAt(0), android.R.id.title));
		assertEquals("22 Carat (10g)", text(tabs.getTabWidget().getChildAt(1), android.R.id.title));
		assertArrayEquals(ChartDataStore.getChartKarat_22(), values(chartIn(mumbai, R.id.chartlayoutcarat22)));
		assertArrayEquals(ChartDataStore.getChartKarat_24(), values(chartIn(mumbai, R.id.chartlayoutcarat24)));

		// The g button opens the full chart with the flag false, the 22 carat one; a long press on
		// the 24 carat chart opens GraphicalIntent with the flag true.
		mumbai.findViewById(R.id.g).performClick();
		assertEquals(GraphicalIntent1.class.getName(), nextStarted().getComponent().getClassName());
		assertFalse(ChartDataStore.getGraphViewType());
		chartIn(mumbai, R.id.chartlayoutcarat24).performLongClick();
		assertEquals(GraphicalIntent.class.getName(), nextStarted().getComponent().getClassName());
		assertTrue(ChartDataStore.getGraphViewType());

		mumbai.onBackPressed();
		assertTrue(mumbai.isFinishing());

		// These four are built without a tap, so only the title and the two newest rates are
		// checked, not the charts.
		Class<?>[] screens = { Hyderabad.class, Jaipur.class, Madurai.class, Kochi.class };
		for (Class<?> screen : screens) {
			Activity city = Robolectric.buildActivity(screen.asSubclass(Activity.class)).setup().get();
			String[] newest = newest("gold", screen.getSimpleName());
			assertEquals(screen.getSimpleName(), city.getTitle().toString());
			assertEquals(screen.getSimpleName(), newest[1], text(city, R.id.textcarat22));
			assertEquals(screen.getSimpleName(), newest[2], text(city, R.id.textcarat24));
		}
	}

	@Test
	public void fullScreenChartDrawsTheKaratTheFlagNames() {
		// Two made-up days let each flag value be traced: true puts the 24 carat series into
		// biggraph24 and hides biggraph22, false does the reverse, and null adds no chart to
		// either.
		ChartDataStore.setChartDate(new String[] { "2026-12-10", "2026-12-11" });
		ChartDataStore.setChartCount(new int[] { 1, 2 });
		ChartDataStore.setChartKarat_22(new int[] { 27500, 27600 });
		ChartDataStore.setChartKarat_24(new int[] { 30000, 30100 });

		ChartDataStore.setGraphViewType(true);
		GraphicalIntent1 chart = Robolectric.buildActivity(GraphicalIntent1.class).setup().get();
		assertArrayEquals(new int[] { 30000, 30100 }, values(chartIn(chart, R.id.biggraph24)));
		assertEquals(View.INVISIBLE, chart.findViewById(R.id.biggraph22).getVisibility());

		ChartDataStore.setGraphViewType(false);
		chart = Robolectric.buildActivity(GraphicalIntent1.class).setup().get();
		assertArrayEquals(new int[] { 27500, 27600 }, values(chartIn(chart, R.id.biggraph22)));
		assertEquals(View.INVISIBLE, chart.findViewById(R.id.biggraph24).getVisibility());

		ChartDataStore.setGraphViewType(null);
		chart = Robolectric.buildActivity(GraphicalIntent1.class).setup().get();
		assertEquals(0, ((ViewGroup) chart.findViewById(R.id.biggraph22)).getChildCount());
		assertEquals(0, ((ViewGroup) chart.findViewById(R.id.biggraph24)).getChildCount());
	}

	@Test
	public void failedRateRequestLeavesTheStoredRates() {
		// A request to a page the server lacks must log and return, leaving del_22 at the null
		// that setUp gave it.
		new JSONParser().getExtraGoldRate("http://gold-rates.example/android_gold/missing.php");
		assertEquals(null, DataStore.del_22);
	}

	@Test
	public void failedChartRequestGivesNoEarlierResult() {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("city", "mumbai"));
		JSONParser parser = new JSONParser();
		// The same parser serves a working request and then one that fails; the second answer must
		// have no data, so a failed call does not hand back the first call's result.
		assertTrue(parser.makeHttpRequest("http://gold-rates.example/android_gold/chart_data.php", "POST", params).has("data"));
		assertFalse(parser.makeHttpRequest("http://gold-rates.example:81/android_gold/chart_data.php", "POST", params).has("data"));
	}
}
