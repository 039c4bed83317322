/*
 * Builds an achartengine bar chart of one price series, drawn as BarChart.Type.DEFAULT, and
 * returns its view. openChart places each YAxise value as a bar at x positions 0, 1, 2 and so on,
 * and names the positions with the matching X strings. It clamps the Y axis to bounds from
 * setYMaxValue and setYMinValue, which find the extremes with getMaxValue and getMinValue.
 */
package testexternal.goldhttp;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;

import org.achartengine.ChartFactory;
import org.achartengine.GraphicalView;
import org.achartengine.chart.BarChart;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

public class AChartSingleBar {
	
	
	/**
	 * XAxise supplies only its length. X and YAxise must be at least that long, and an empty
	 * YAxise throws in the bound helpers.
	 */
	public GraphicalView openChart(Context cont, String[] X, int[] XAxise,int[] YAxise) {
		
		int maxValue = setYMaxValue(YAxise);
		int minValue = setYMinValue(YAxise);
		Log.i("Max  "+maxValue, "Min  "+minValue);
		
	    // Concatenation turns a null ChartMonth.month into the title "null".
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
		// Hiding the numeric X labels leaves the per-bar text labels as the only X labels.
		multipleRenderer.setXLabels(0);
		multipleRenderer.setChartTitle("Live Gold Price INR/10g"); // For Chart Heading
		multipleRenderer.setXTitle("");
		multipleRenderer.setYTitle("Price /10Gram");
		multipleRenderer.setBarWidth(10f);
		
	    multipleRenderer.setAxesColor(Color.BLACK);
		multipleRenderer.setXLabelsColor(Color.BLACK);
		multipleRenderer.setYLabelsColor(0, Color.BLACK);
		multipleRenderer.setLabelsColor(Color.BLACK);// for heading color
		multipleRenderer.setShowGrid(true);
		multipleRenderer.setGridColor(Color.BLACK);
		multipleRenderer.setYAxisMin(minValue);
		multipleRenderer.setYAxisMax(maxValue);
		
		multipleRenderer.setXAxisMin(-0.50);// start the x axis slightly before the first bar
		multipleRenderer.setClickEnabled(true);
		multipleRenderer.setZoomEnabled(false, false);
	    multipleRenderer.setPanEnabled(false, false);
	
	     // A zero alpha leaves the margins transparent.
	     multipleRenderer.setMarginsColor(Color.argb(0x00, 0xff,0x00, 0x00));
        // for x axis label display on x axis acendingly
	     for(int j=0;j<XAxise.length;j++){
		      multipleRenderer.addXTextLabel(j, X[j]);
				}
		multipleRenderer.addSeriesRenderer(incomeRenderer);
		

		GraphicalView chart = ChartFactory.getBarChartView(cont, dataset,multipleRenderer,BarChart.Type.DEFAULT);
		return chart;
	}
	
	/**
	 * An empty array throws ArrayIndexOutOfBoundsException.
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
	      // Each pass adds 251 (250 in the body, 1 in the update), starting from 20000, until the
	      // value exceeds the maximum, and 250 more is returned. Example: a maximum of 20300
	      // passes 20000 and 20251, stops at 20502 and returns 20752.
	      for(axixmax=20000;axixmax<=maxValue;axixmax++) {
	                axixmax+=250;
	      }
	     
	      return axixmax+250;
	}
	
	private int setYMinValue(int[] yValue) {

	      int axixmin;
	      int minValue = getMinValue(yValue);
	      // Counts down by 251 from 45000 until below the minimum, then returns 250 less. Example:
	      // a minimum of 44800 stops at 44749 and returns 44499.
	      for(axixmin=45000;axixmin>=minValue;axixmin--) {
	                axixmin-=250;
	      }
	   
	      return axixmin-250;
	}
}
