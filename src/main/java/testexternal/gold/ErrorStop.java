package testexternal.gold;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;

import testexternal.database.R;

/**
 * Opened by gMenu when the tapped city has no screen of its own: the gstop screen with the network
 * alert, whose OK closes it.
 */
public class ErrorStop extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gstop);

		// The dialog needs this activity's window, not the application context.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("Network problem");
		builder.setMessage("Check your internet connection");
		builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				// Closes the screen along with the alert. Back only dismisses the alert, since it
				// stays cancelable.
				finish();
			}
		});
		builder.show();
	}
}
