/*
 * Builds every gold and silver chart, line and single bar, and for silver both the 1kg and the 10g
 * form, from the data file's 30 newest days, then checks each chart against its inputs. assertFits
 * wants the series title to be the month label that ChartMonth or sChartMonth held at build time.
 * It also wants each x label to be that day's date, each y value that day's rate, and the y axis
 * to run strictly below and above every rate.
 */
package testexternal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import java.util.List;

import org.achartengine.GraphicalView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testexternal.goldhttp.AChartLineBar;
import testexternal.goldhttp.AChartSingleBar;
import testexternal.goldhttp.ChartMonth;
import testexternal.silverhttp.sAChartLineBar;
import testexternal.silverhttp.sAChartSingleBar;
import testexternal.silverhttp.sChartMonth;

/** Every chart labels its x axis with the dates and fits its y axis around the rates it plots. */
@RunWith(RobolectricTestRunner.class)
public class ChartAxesTest {

	/**
	 * The bounds are strict, so a rate lying on the axis minimum or maximum fails: for rates 27500
	 * and 27600, an axis starting at 27500 would fail.
	 */
	private static void assertFits(GraphicalView chart, String[] dates, int[] rates, String month) {
		assertEquals(month, chart.getDataset().getSeriesAt(0).getTitle());
		for (int i = 0; i < rates.length; i++) {
			assertEquals(dates[i], chart.getRenderer().getXTextLabel(i));
			assertEquals(rates[i], (int) chart.getDataset().getSeriesAt(0).getY(i));
			assertTrue(chart.getRenderer().getYAxisMin() < rates[i]);
			assertTrue(chart.getRenderer().getYAxisMax() > rates[i]);
		}
	}

	@Test
	public void chartsLabelTheDatesAndFitTheirAxesAroundTheRates() {
		Context context = RuntimeEnvironment.getApplication();
		// Both labels are set before any chart is built and they differ, so a silver chart titled
		// with the gold label would fail.
		ChartMonth.month = "Nov 2026 --> Dec 2026";
		sChartMonth.month = "Oct 2026 --> Nov 2026";

		List<String[]> gold = Rates.days("gold", "Kochi");
		String[] dates = gold.stream().map(day -> day[0]).toArray(String[]::new);
		// count stays all zeros: nothing here checks x positions, only labels and y values by
		// index.
		int[] count = new int[30];
		int[] karat_24 = Rates.column(gold, 2);
		assertFits(new AChartLineBar().openChart(context, dates, count, karat_24), dates, karat_24, ChartMonth.month);
		assertFits(new AChartSingleBar().openChart(context, dates, count, karat_24), dates, karat_24, ChartMonth.month);

		// The silver charts reuse the gold dates as labels; assertFits compares against whatever
		// was passed, so these need not be Madurai's own dates.
		List<String[]> silver = Rates.days("silver", "Madurai");
		int[] silver_10g = Rates.column(silver, 1);
		int[] silver_1kg = Rates.column(silver, 2);
		assertFits(new sAChartLineBar().openChart(context, dates, count, silver_1kg), dates, silver_1kg, sChartMonth.month);
		assertFits(new sAChartLineBar().openChart10(context, dates, count, silver_10g), dates, silver_10g, sChartMonth.month);
		assertFits(new sAChartSingleBar().openChart(context, dates, count, silver_1kg), dates, silver_1kg, sChartMonth.month);
		assertFits(new sAChartSingleBar().openChart10(context, dates, count, silver_10g), dates, silver_10g, sChartMonth.month);
	}
}
