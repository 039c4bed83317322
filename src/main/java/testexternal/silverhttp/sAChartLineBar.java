/*
 * Builds achartengine line-chart views of one price series, one view per kilogram and one per 10
 * grams. Each openChart method first gets y-axis bounds from the price array through a stepping
 * helper. It then plots each price at an x position equal to its index and labels those positions
 * with the matching strings. Last, it styles the renderer with black axes and grid and a fixed
 * view that cannot zoom or pan. The series title is read from the static sChartMonth.month when
 * the chart is built, and a null month becomes the text "null".
 */
package testexternal.silverhttp;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;

import org.achartengine.ChartFactory;
import org.achartengine.GraphicalView;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

public class sAChartLineBar {

	sChartMonth monthData = new sChartMonth();

	public GraphicalView openChart(Context context, String[] xValue, int[] xup,
			int[] yup) {

		// Both bounds come from yup, so an empty yup throws ArrayIndexOutOfBoundsException inside
		// getMaxValue.
		int Max = setYMaxValue(yup);
		int Min = setYMinValue(yup);

		Log.i("Max  " + Max, "Min  " + Min);

		XYSeries renderseries = new XYSeries(sChartMonth.month + "");

		XYMultipleSeriesDataset mySeries = new XYMultipleSeriesDataset();

		mySeries.addSeries(renderseries);

		// Only the length of xup is used. yup and xValue must hold at least that many entries or
		// indexing throws, and the x coordinates are the indices 0 to n-1.
		for (int i = 0; i < xup.length; i++) {

			renderseries.add(i, yup[i]);

		}

		XYSeriesRenderer myXyRenderer = new XYSeriesRenderer();
		myXyRenderer.setColor(Color.rgb(192, 192, 192));
		myXyRenderer.setFillPoints(true);
		myXyRenderer.setLineWidth(2f);

		XYMultipleSeriesRenderer multiRenderer = new XYMultipleSeriesRenderer();

		// Zero automatic x labels, so the text labels added further down are the only ones on the
		// x axis.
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

		// Starting the axis half a slot before x=0 keeps the first point off the left edge.
		multiRenderer.setXAxisMin(-0.5);

		multiRenderer.setClickEnabled(true);
		
		multiRenderer.setZoomEnabled(false, false);
		multiRenderer.setPanEnabled(false, false);

		// Alpha 0 makes the margin area fully transparent.
		multiRenderer.setMarginsColor(Color.argb(0, 255, 0, 0));

		for (int i = 0; i < xup.length; i++) {

			multiRenderer.addXTextLabel(i, xValue[i]);

		}

		multiRenderer.addSeriesRenderer(myXyRenderer);

		GraphicalView gView = ChartFactory.getLineChartView(context, mySeries,
				multiRenderer);

		return gView;

	}

	/**
	 * Linear scan that reads numbers[0] first, so it needs a non-empty array; a single element is
	 * returned as is.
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

		// Each pass adds 251 (the 250 plus the ++). For max 35600 the loop visits 35000, 35251 and
		// 35502, then stops at 35753, giving 36003; any max below 35000 skips the loop and yields
		// 35250.
		Max = Max + 250;

		return Max;
	}

	private int setYMinValue(int[] YMin) {
		int min = getMinValue(YMin);

		int Min = 60000;

		// step down until below the lowest value, then subtract one more margin
		for (Min = 60000; Min >= min; Min = Min - 250, Min--)
			;

		// Each pass subtracts 251. For min 59500 the loop visits 60000 and 59749, then stops at
		// 59498, giving 59248; a min above 60000 yields 59750.
		Min = Min - 250;

		return Min;
	}

	/**
	 * Same build as openChart, but with per-10-gram titles and the small-step bounds from
	 * setYMaxValue10 and setYMinValue10.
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

		GraphicalView gView = ChartFactory.getLineChartView(context, mySeries,
				multiRenderer);

		return gView;

	}

	private int setYMaxValue10(int[] YMax) {
		int max = getMaxValue(YMax);

		int Max = 350;

		for (Max = 350; Max <= max; Max = Max + 3, Max++)
			;

		// Steps by 4 (3 plus ++) from 350. For max 400 the first value above it is 402, giving
		// 405; a max under 350 gives 353.
		Max = Max + 3;

		return Max;
	}

	private int setYMinValue10(int[] YMin) {
		int min = getMinValue(YMin);

		int Min = 600;

		for (Min = 600; Min >= min; Min = Min - 3, Min--)
			;

		// Steps down by 4 from 600. For min 380 the first value below it is 376, giving 373; a min
		// above 600 gives 597.
		Min = Min - 3;

		return Min;
	}

}
