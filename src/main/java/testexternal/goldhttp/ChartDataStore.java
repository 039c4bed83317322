/*
 * Holds chart arrays and a view-type flag in static fields. Every caller in the process therefore
 * reads and writes the same values through the static getters and setters. The arrays stay null
 * until set, and setnullData clears them again.
 */
package testexternal.goldhttp;

public class ChartDataStore {

	
	  private static String [] chartDate; 
	  
	  private static int [] chartCount; 
	  
	  private static int [] chartKarat_22; 
	  
	  private static int [] chartKarat_24; 
	  
	  /**
	   * A Boolean wrapper, so it reads null until setGraphViewType is called.
	   */
	  private static Boolean graphViewType;
	  
	  public static Boolean getGraphViewType() {
		return graphViewType;
	}

	public static void setGraphViewType(Boolean graphViewType) {
		ChartDataStore.graphViewType = graphViewType;
	}
	
	/**
	 * An instance method that clears the shared static arrays; graphViewType is left as it is.
	 */
	public void setnullData(){
		  
		  ChartDataStore.chartDate=null;  
		  ChartDataStore.chartCount=null;
		  ChartDataStore.chartKarat_22=null;
		  ChartDataStore.chartKarat_24=null;
		  
		  
	  }
	
	public static String[] getChartDate() {
		return chartDate;
	}

	public static void setChartDate(String[] chartDate) {
		ChartDataStore.chartDate = chartDate;
	}

	public static int[] getChartCount() {
		return chartCount;
	}

	public static void setChartCount(int[] chartCount) {
		ChartDataStore.chartCount = chartCount;
	}

	public static int[] getChartKarat_22() {
		return chartKarat_22;
	}

	public static void setChartKarat_22(int[] chartKarat_22) {
		ChartDataStore.chartKarat_22 = chartKarat_22;
	}

	public static int[] getChartKarat_24() {
		return chartKarat_24;
	}

	public static void setChartKarat_24(int[] chartKarat_24) {
		ChartDataStore.chartKarat_24 = chartKarat_24;
	}
}
