/*
 * Static holder shared across the process for chart data: a date-string array, three int arrays
 * and a Boolean view-type flag. The static accessors store and return the same array references
 * without copying.
 */
package testexternal.silverhttp;

public class sChartDataStore {

	private static String[] chartDate;
	private static int[] chartCount;
	private static int[] chartKarat_22;
	private static int[] chartKarat_24;

	/**
	 * Boxed Boolean that is null until setGraphViewType is called, so unboxing it earlier throws
	 * NullPointerException.
	 */
	private static Boolean graphViewType;

	public static Boolean getGraphViewType() {
		return graphViewType;
	}

	public static void setGraphViewType(Boolean graphViewType) {
		sChartDataStore.graphViewType = graphViewType;
	}

	/**
	 * An instance method that clears static fields, so calling it on any instance wipes the arrays
	 * for every reader; graphViewType is left unchanged.
	 */
	public void setnullData() {
		chartDate = null;
		chartCount = null;
		chartKarat_22 = null;
		chartKarat_24 = null;
	}

	public static String[] getChartDate() {
		return chartDate;
	}

	public static void setChartDate(String[] chartDate) {
		sChartDataStore.chartDate = chartDate;
	}

	public static int[] getChartCount() {
		return chartCount;
	}

	public static void setChartCount(int[] chartCount) {
		sChartDataStore.chartCount = chartCount;
	}

	public static int[] getChartKarat_22() {
		return chartKarat_22;
	}

	public static void setChartKarat_22(int[] chartKarat_22) {
		sChartDataStore.chartKarat_22 = chartKarat_22;
	}

	public static int[] getChartKarat_24() {
		return chartKarat_24;
	}

	public static void setChartKarat_24(int[] chartKarat_24) {
		sChartDataStore.chartKarat_24 = chartKarat_24;
	}

}
