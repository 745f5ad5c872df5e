package day.inc.blood.group.prank;

import android.app.Activity;
import android.os.Bundle;
import android.widget.GridView;

/**
 * Gift screen: a grid of the gift apps that DownloadGift brought.
 */
public class GiftActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gift);

		GridView grid_gift = findViewById(R.id.grid_gift);
		grid_gift.setAdapter(new GiftAdapter(this, GiftData.getArrGiftData()));
	}
}
