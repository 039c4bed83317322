package testexternal.silverhttp;

import android.content.Context;

import testexternal.goldhttp.ConnectionDetector;

/**
 * The silver screens' name for ConnectionDetector.
 */
public class sConnectionDetector extends ConnectionDetector {

	/**
	 * Adds nothing; the whole check is ConnectionDetector's.
	 */
	public sConnectionDetector(Context context) {
		super(context);
	}
}
