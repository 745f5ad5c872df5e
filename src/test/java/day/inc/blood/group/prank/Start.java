package day.inc.blood.group.prank;

import static org.robolectric.Shadows.shadowOf;

import adserver.AdServer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * The start, not a test (the test command leaves it out; run it with -Dtest=Start): under
 * Robolectric it serves the sample catalogue from the ad-server stand-in, points the app at it,
 * launches the launcher activity, waits for both downloads and prints the main screen's texts
 * and the apps that each download brought.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void start() throws Exception {
		AdServer server = serve(new File("stubs/server/adserver/catalogue.tsv"));
		registerScanningSound();

		Context context = RuntimeEnvironment.getApplication();
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		Activity main = Robolectric.buildActivity(
				Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
		waitForDownloads();

		System.out.println("Main screen (" + main.getClass().getSimpleName() + "):");
		printTexts(main.getWindow().getDecorView());
		System.out.println("Ad list:");
		for (AdListData app : AdListData.getArrAdListData()) {
			System.out.println("  " + app.app_name + " (" + app.package_name + ")");
		}
		System.out.println("Gift list:");
		for (GiftData app : GiftData.getArrGiftData()) {
			System.out.println("  " + app.app_name + " (" + app.package_name + ")");
		}
		server.stop();
	}

	/** Serves a catalogue from the ad-server stand-in and points the app's links at it. */
	static AdServer serve(File catalogue) throws IOException {
		AdServer server = new AdServer(catalogue);
		Constant.list_link = server.url("www/get_sayari_app_ad_list.php");
		Constant.gift_link = server.url("www/get_sayari_app_ad_gift.php");
		return server;
	}

	/** The phone's audio decoder's part: lets MediaPlayer open the scanning sound. */
	static void registerScanningSound() {
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://"
				+ RuntimeEnvironment.getApplication().getPackageName() + "/" + R.raw.scanning),
				new ShadowMediaPlayer.MediaInfo(1000, 0));
	}

	/** Idles the main looper until both downloads have finished, for ten seconds at most. */
	static void waitForDownloads() throws InterruptedException {
		for (int i = 0; i < 500 && (MainActivity.list_act == 0 || MainActivity.gift_act == 0); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	static void printTexts(View view) {
		if (view instanceof TextView) {
			System.out.println("  " + ((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				printTexts(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
