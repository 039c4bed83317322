/*
 * Builds achartengine bar-chart views of one price series, one view per kilogram and one per 10
 * grams. Each openChart method gets y-axis bounds from the prices through a stepping helper. It
 * then adds one bar per array index, labels each index with the matching string, and styles a
 * renderer with black axes and grid and no zoom or pan. The series title is read from the static
 * sChartMonth.month at build time, so it should be set beforehand.
 */
package testexternal.silverhttp;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;

import org.achartengine.ChartFactory;
import org.achartengine.GraphicalView;
import org.achartengine.chart.BarChart;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

public class sAChartSingleBar {

	sChartMonth monthData = new sChartMonth();

	public GraphicalView openChart(Context context, String[] xValue, int[] xup,
			int[] yup) {

		// Bounds come only from yup, and an empty array throws ArrayIndexOutOfBoundsException in
		// getMaxValue.
		int Max = setYMaxValue(yup);
		int Min = setYMinValue(yup);

		Log.i("Max  " + Max, "Min  " + Min);

		XYSeries renderseries = new XYSeries(sChartMonth.month + "");

		XYMultipleSeriesDataset mySeries = new XYMultipleSeriesDataset();

		mySeries.addSeries(renderseries);

		// Only xup's length drives the loop. yup and xValue need at least as many entries, and
		// bars sit at x = 0, 1, 2 and so on.
		for (int i = 0; i < xup.length; i++) {

			renderseries.add(i, yup[i]);

		}

		XYSeriesRenderer myXyRenderer = new XYSeriesRenderer();
		myXyRenderer.setColor(Color.rgb(192, 192, 192));
		myXyRenderer.setFillPoints(true);
		myXyRenderer.setLineWidth(2f);

		XYMultipleSeriesRenderer multiRenderer = new XYMultipleSeriesRenderer();

		// Turns off automatic numeric x labels, so only the text labels added below appear.
		multiRenderer.setXLabels(0);
		multiRenderer.setChartTitle("Live Silver Price INR/1kg");
		multiRenderer.setXTitle("");
		multiRenderer.setYTitle("Price /1kg");
		multiRenderer.setBarWidth(10);

		multiRenderer.setAxesColor(Color.BLACK);
		multiRenderer.setXLabelsColor(Color.BLACK);
		multiRenderer.setYLabelsColor(0, Color.BLACK);
		multiRenderer.setLabelsColor(Color.BLACK);

		multiRenderer.setShowGrid(true);
		multiRenderer.setGridColor(Color.BLACK);

		multiRenderer.setYAxisMin(Min);
		multiRenderer.setYAxisMax(Max);

		// Starting at -0.5 leaves half a slot before the first bar at x=0 so it is not cut by the
		// axis.
		multiRenderer.setXAxisMin(-0.5);

		multiRenderer.setClickEnabled(true);
		
		multiRenderer.setZoomEnabled(false, false);
		multiRenderer.setPanEnabled(false, false);

		// Alpha 0 makes the margins fully transparent.
		multiRenderer.setMarginsColor(Color.argb(0, 255, 0, 0));

		for (int i = 0; i < xup.length; i++) {

			multiRenderer.addXTextLabel(i, xValue[i]);

		}

		multiRenderer.addSeriesRenderer(myXyRenderer);

		// DEFAULT type draws the single series as plain bars, with their width taken from
		// setBarWidth(10) above.
		GraphicalView gView = ChartFactory.getBarChartView(context, mySeries,
				multiRenderer,BarChart.Type.DEFAULT);

		return gView;

	}

	/**
	 * Reads numbers[0] before scanning, so an empty array throws; one element is returned
	 * directly.
	 */
	public static int getMaxValue(int[] numbers) {
		int maxValue = numbers[0];
		for (int i = 1; i < numbers.length; i++) {
			if (numbers[i] > maxValue) {
				maxValue = numbers[i];
			}
		}
		return maxValue;
	}

	public static int getMinValue(int[] numbers) {
		int minValue = numbers[0];
		for (int i = 1; i < numbers.length; i++) {
			if (numbers[i] < minValue) {
				minValue = numbers[i];
			}
		}
		return minValue;
	}

	private int setYMaxValue(int[] values) {

		int max = getMaxValue(values);

		int Max = 35000;

		// step up until past the highest value, then add one more margin
		for (Max = 35000; Max <= max; Max = Max + 250, Max++)
			;

		// The loop steps by 251 (250 plus ++). For max 35600 the steps run 35000, 35251, 35502 and
		// 35753, giving 36003; a max under 35000 gives 35250.
		Max = Max + 250;

		return Max;
	}

	private int setYMinValue(int[] YMin) {
		int min = getMinValue(YMin);

		int Min = 60000;

		// step down until below the lowest value, then subtract one more margin
		for (Min = 60000; Min >= min; Min = Min - 250, Min--)
			;

		// Steps down by 251 from 60000. For min 59500 the steps run 60000, 59749 and 59498, giving
		// 59248; a min above 60000 gives 59750.
		Min = Min - 250;

		return Min;
	}

	/**
	 * Same bar build as openChart, with per-10-gram titles and bounds from the 10g helpers.
	 */
	public GraphicalView openChart10(Context context, String[] xValue,
			int[] xup, int[] yup) {

		int Max = setYMaxValue10(yup);
		int Min = setYMinValue10(yup);

		Log.i("Max  " + Max, "Min  " + Min);

		XYSeries renderseries = new XYSeries(sChartMonth.month + "");

		XYMultipleSeriesDataset mySeries = new XYMultipleSeriesDataset();

		mySeries.addSeries(renderseries);

		for (int i = 0; i < xup.length; i++) {

			renderseries.add(i, yup[i]);

		}

		XYSeriesRenderer myXyRenderer = new XYSeriesRenderer();
		myXyRenderer.setColor(Color.rgb(192, 192, 192));
		myXyRenderer.setFillPoints(true);
		myXyRenderer.setLineWidth(2f);

		XYMultipleSeriesRenderer multiRenderer = new XYMultipleSeriesRenderer();

		multiRenderer.setXLabels(0);
		multiRenderer.setChartTitle("Live Silver Price INR/10g");
		multiRenderer.setXTitle("Year 2015");
		multiRenderer.setYTitle("Price /10Gram");
		multiRenderer.setBarWidth(10);

		multiRenderer.setYAxisMin(Min);
		multiRenderer.setYAxisMax(Max);

		multiRenderer.setXAxisMin(-0.5);

		multiRenderer.setAxesColor(Color.BLACK);
		multiRenderer.setXLabelsColor(Color.BLACK);
		multiRenderer.setYLabelsColor(0, Color.BLACK);
		multiRenderer.setLabelsColor(Color.BLACK);

		multiRenderer.setShowGrid(true);
		multiRenderer.setGridColor(Color.BLACK);

		multiRenderer.setClickEnabled(true);
		
		multiRenderer.setZoomEnabled(false, false);
		multiRenderer.setPanEnabled(false, false);

		multiRenderer.setMarginsColor(Color.argb(0, 255, 0, 0));

		for (int i = 0; i < xup.length; i++) {

			multiRenderer.addXTextLabel(i, xValue[i]);

		}

		multiRenderer.addSeriesRenderer(myXyRenderer);

		GraphicalView gView = ChartFactory.getBarChartView(context, mySeries,
				multiRenderer,BarChart.Type.DEFAULT);

		return gView;

	}

	private int setYMaxValue10(int[] YMax) {
		int max = getMaxValue(YMax);

		int Max = 350;

		for (Max = 350; Max <= max; Max = Max + 3, Max++)
			;

		// Steps by 4 (3 plus ++) from 350. For max 400 the loop ends at 402, giving 405.
		Max = Max + 3;

		return Max;
	}

	private int setYMinValue10(int[] YMin) {
		int min = getMinValue(YMin);

		int Min = 600;

		for (Min = 600; Min >= min; Min = Min - 3, Min--)
			;

		// Steps down by 4 from 600. For min 380 the loop ends at 376, giving 373; a min above 600
		// gives 597.
		Min = Min - 3;

		return Min;
	}

}
