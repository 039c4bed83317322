/*
 * Stand-in for the chart renderer org.achartengine (not rebuilt here): the look of one series,
 * which nothing draws, so it is only accepted.
 */
package org.achartengine.renderer;

public class XYSeriesRenderer {

	/**
	 * These setters store nothing here; the real renderer keeps them.
	 */
	public void setColor(int color) {
	}

	public void setFillPoints(boolean fill) {
	}

	public void setLineWidth(float lineWidth) {
	}
}
