/*
 * Stand-in for the chart renderer org.achartengine (not rebuilt here): only the bar type the
 * charts name.
 */
package org.achartengine.chart;

public class BarChart {

	/**
	 * Only DEFAULT here; the real enum also has STACKED.
	 */
	public enum Type {
		DEFAULT
	}
}
