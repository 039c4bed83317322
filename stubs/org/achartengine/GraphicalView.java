/*
 * Stand-in for the chart renderer org.achartengine (not rebuilt here): a plain View that keeps the
 * dataset and renderer a chart would be drawn from, so a reader can see what it would show.
 */
package org.achartengine;

import android.content.Context;
import android.view.View;

import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.renderer.XYMultipleSeriesRenderer;

public class GraphicalView extends View {

	private final XYMultipleSeriesDataset dataset;
	private final XYMultipleSeriesRenderer renderer;

	/**
	 * The real view is built from a chart object, not from a dataset and renderer.
	 */
	public GraphicalView(Context context, XYMultipleSeriesDataset dataset,
			XYMultipleSeriesRenderer renderer) {
		super(context);
		this.dataset = dataset;
		this.renderer = renderer;
	}

	public XYMultipleSeriesDataset getDataset() {
		return dataset;
	}

	public XYMultipleSeriesRenderer getRenderer() {
		return renderer;
	}
}
