package day.inc.blood.group.prank;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * Main screen: starts the ad list and gift downloads, opens the scan screen, and opens the gift
 * grid once the gifts have arrived. Back lists the ad apps once they have arrived.
 */
public class MainActivity extends Activity {

	// Set to 1 by DownloadListIcon and DownloadGift when they finish.
	static int list_act = 0;
	static int gift_act = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		new DownloadListIcon().execute(getPackageName());
		new DownloadGift().execute(getPackageName());

		findViewById(R.id.btn_start).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				startActivity(new Intent(MainActivity.this, FingarChack.class));
			}
		});

		findViewById(R.id.btn_gift).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				if (gift_act == 1) {
					startActivity(new Intent(MainActivity.this, GiftActivity.class));
				}
			}
		});
	}

	@Override
	public void onBackPressed() {
		if (list_act == 1) {
			new AlertDialog.Builder(this)
					.setAdapter(new AdListAdapter(this, AdListData.getArrAdListData()), null)
					.setPositiveButton("Exit", new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							finish();
						}
					})
					.show();
		} else {
			super.onBackPressed();
		}
	}
}
