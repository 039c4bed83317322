/*
 * Static holder for the month string that the chart classes use as the series title, and for one
 * shared GraphicalView.
 */
package testexternal.silverhttp;

import org.achartengine.GraphicalView;

public class sChartMonth {

	public static String month;

	private static GraphicalView graphicalView;

	public static GraphicalView getGraphicalView() {
		return graphicalView;
	}

	public static void setGraphicalView(GraphicalView graphicalView) {
		sChartMonth.graphicalView = graphicalView;
	}
	

}
