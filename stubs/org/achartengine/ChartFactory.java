/*
 * Stand-in for the chart renderer org.achartengine, which no registry serves and which is not
 * rebuilt here. It hands the dataset and renderer to a GraphicalView; nothing is drawn.
 */
package org.achartengine;

import android.content.Context;

import org.achartengine.chart.BarChart;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.renderer.XYMultipleSeriesRenderer;

public class ChartFactory {

	public static GraphicalView getLineChartView(Context context,
			XYMultipleSeriesDataset dataset, XYMultipleSeriesRenderer renderer) {
		return new GraphicalView(context, dataset, renderer);
	}

	public static GraphicalView getBarChartView(Context context,
			XYMultipleSeriesDataset dataset, XYMultipleSeriesRenderer renderer,
			BarChart.Type type) {
		// Ignores type and builds no chart, unlike the real factory, which makes a BarChart of
		// that type.
		return new GraphicalView(context, dataset, renderer);
	}
}
