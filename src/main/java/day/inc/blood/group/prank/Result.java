/*
 * Shows a blood group drawn uniformly at random each time the screen is created.
 */
package day.inc.blood.group.prank;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import java.util.Random;

/**
 * Result screen: tells a blood group picked at random.
 */
public class Result extends Activity {

	String[] arr_group = {"A+", "A-", "B+", "B-", "AB+", "AB-", "O+", "O-"};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.result);

		Random rand = new Random();
		TextView txt_group = findViewById(R.id.txt_group);
		// nextInt(8) returns 0 to 7, so every index is in range.
		txt_group.setText(arr_group[rand.nextInt(arr_group.length)]);
	}
}
