/*
 * Static month text and chart view shared process-wide; the chart classes title their series with
 * month.
 */
package testexternal.goldhttp;

import org.achartengine.GraphicalView;

public class ChartMonth {

	public static String month;
	private static GraphicalView graphicalView;

	public static GraphicalView getGraphicalView() {
		return graphicalView;
	}

	public static void setGraphicalView(GraphicalView graphicalView) {
		ChartMonth.graphicalView = graphicalView;
	}
}
