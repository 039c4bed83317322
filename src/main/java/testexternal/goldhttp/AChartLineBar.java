/*
 * Builds an achartengine line chart of one price series and returns its view. openChart plots each
 * YAxise value at x positions 0, 1, 2 and so on, and labels those positions with the matching X
 * strings. It fixes the Y axis to bounds from setYMaxValue and setYMinValue, which scan the data
 * through getMaxValue and getMinValue.
 */
package testexternal.goldhttp;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;

import org.achartengine.ChartFactory;
import org.achartengine.GraphicalView;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

public class AChartLineBar {

	/**
	 * Only XAxise.length is used from XAxise. X and YAxise need at least that many entries, and an
	 * empty YAxise fails in the bound helpers.
	 */
	public GraphicalView openChart(Context cont, String[] X, int[] XAxise,int[] YAxise) {
		
		int maxValue = setYMaxValue(YAxise);
		int minValue = setYMinValue(YAxise);
		Log.i("Max  "+maxValue, "Min  "+minValue);
		
	    // A null ChartMonth.month gives the title "null" through string concatenation.
	    XYSeries incomeSeries = new XYSeries(""+ChartMonth.month);// For Current Month
	  
		XYMultipleSeriesDataset dataset = new XYMultipleSeriesDataset();
		 dataset.addSeries(incomeSeries);
	    
		for(int i=0;i<XAxise.length;i++){
			incomeSeries.add(i, YAxise[i]);
		}

		// renderer for the price series
		XYSeriesRenderer incomeRenderer = new XYSeriesRenderer();
		incomeRenderer.setColor(Color.rgb(249, 168, 37));
		
		incomeRenderer.setFillPoints(true);
		incomeRenderer.setLineWidth(2);

		XYMultipleSeriesRenderer multipleRenderer = new XYMultipleSeriesRenderer();
		// With no numeric X labels, only the text labels added below appear on the X axis.
		multipleRenderer.setXLabels(0);
		multipleRenderer.setChartTitle("Live Gold Price INR/10g"); // For Chart Heading
		multipleRenderer.setXTitle("");
		multipleRenderer.setYTitle("Price /10Gram");
		multipleRenderer.setBarWidth(7f);
		
	    multipleRenderer.setAxesColor(Color.BLACK);
		multipleRenderer.setXLabelsColor(Color.BLACK);
		multipleRenderer.setYLabelsColor(0, Color.BLACK);
		multipleRenderer.setLabelsColor(Color.BLACK);// for heading color
		multipleRenderer.setShowGrid(true);
		multipleRenderer.setGridColor(Color.BLACK);
		multipleRenderer.setYAxisMin(minValue);
		multipleRenderer.setYAxisMax(maxValue);
		
		multipleRenderer.setXAxisMin(-0.50);// start the x axis slightly before the first point
		multipleRenderer.setClickEnabled(true);
		multipleRenderer.setZoomEnabled(false, false);
	    multipleRenderer.setPanEnabled(false, false);
	
	     multipleRenderer.setMarginsColor(Color.argb(0x00, 0xff,0x00, 0x00));
        // for x axis label display on x axis acendingly
	     for(int j=0;j<XAxise.length;j++){
		      multipleRenderer.addXTextLabel(j, X[j]);
				}
		multipleRenderer.addSeriesRenderer(incomeRenderer);

		GraphicalView chart = ChartFactory.getLineChartView(cont, dataset,multipleRenderer);
		return chart;
	}
	
	/**
	 * Throws ArrayIndexOutOfBoundsException on an empty array.
	 */
	public static int getMaxValue(int[] numbers){  
	  int maxValue = numbers[0];  
	  for(int i=1;i < numbers.length;i++){  
	    if(numbers[i] > maxValue){  
	      maxValue = numbers[i];  
	    }  
	  }  
	  return maxValue;  
	}
	
	public static int getMinValue(int[] numbers){  
		  int minValue = numbers[0];  
		  for(int i=1;i < numbers.length;i++){  
		    if(numbers[i] < minValue){  
		      minValue = numbers[i];  
		    }  
		  }  
		  return minValue;  
		} 
	
	private int setYMaxValue(int[] yValue) {

	      int axixmax;
	      int maxValue = getMaxValue(yValue);
	      // The body adds 250 and the update adds 1, so the bound climbs by 251 from 20000 until
	      // it passes the maximum, and then 250 is added. Example: a maximum of 20300 steps 20000,
	      // 20251, 20502 and returns 20752.
	      for(axixmax=20000;axixmax<=maxValue;axixmax++) {
	                axixmax+=250;
	      }
	     
	      return axixmax+250;
	}
	
	private int setYMinValue(int[] yValue) {

	      int axixmin;
	      int minValue = getMinValue(yValue);
	      // Steps down by 251 from 45000 until below the minimum, then subtracts 250. Example: a
	      // minimum of 44800 steps 45000, 44749 and returns 44499.
	      for(axixmin=45000;axixmin>=minValue;axixmin--) {
	                axixmin-=250;
	      }
	   
	      return axixmin-250;
	}
}
