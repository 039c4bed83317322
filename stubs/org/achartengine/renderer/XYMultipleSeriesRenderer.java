/*
 * Stand-in for the chart renderer org.achartengine (not rebuilt here). It keeps the chart's title,
 * y axis bounds and x labels; the rest is only accepted, since nothing is drawn.
 */
package org.achartengine.renderer;

import java.util.Map;
import java.util.TreeMap;

public class XYMultipleSeriesRenderer {

	private String chartTitle;
	private double yAxisMin;
	private double yAxisMax;
	private final Map<Double, String> xTextLabels = new TreeMap<Double, String>();

	public void setChartTitle(String chartTitle) {
		this.chartTitle = chartTitle;
	}

	public String getChartTitle() {
		return chartTitle;
	}

	public void setYAxisMin(double yAxisMin) {
		this.yAxisMin = yAxisMin;
	}

	public double getYAxisMin() {
		return yAxisMin;
	}

	public void setYAxisMax(double yAxisMax) {
		this.yAxisMax = yAxisMax;
	}

	public double getYAxisMax() {
		return yAxisMax;
	}

	public void addXTextLabel(double x, String text) {
		xTextLabels.put(x, text);
	}

	public String getXTextLabel(double x) {
		return xTextLabels.get(x);
	}

	/**
	 * addSeriesRenderer and the setters below it keep nothing in this stub, unlike achartengine,
	 * which stores each series renderer, title, color and flag for drawing.
	 */
	public void addSeriesRenderer(XYSeriesRenderer renderer) {
	}

	public void setXTitle(String xTitle) {
	}

	public void setYTitle(String yTitle) {
	}

	public void setXAxisMin(double xAxisMin) {
	}

	public void setXLabels(int xLabels) {
	}

	public void setBarWidth(float barWidth) {
	}

	public void setAxesColor(int color) {
	}

	public void setXLabelsColor(int color) {
	}

	public void setYLabelsColor(int scale, int color) {
	}

	public void setLabelsColor(int color) {
	}

	public void setShowGrid(boolean showGrid) {
	}

	public void setGridColor(int color) {
	}

	public void setClickEnabled(boolean enabled) {
	}

	public void setZoomEnabled(boolean x, boolean y) {
	}

	public void setPanEnabled(boolean x, boolean y) {
	}

	public void setMarginsColor(int color) {
	}
}
