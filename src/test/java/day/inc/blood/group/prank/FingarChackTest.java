/*
 * Robolectric tests of the scan and result screens. Holding the scan button must run the sound and
 * both animations, and releasing it must stop them and show a spinner. The result screen must open
 * only after a second of looper time. Leaving during the spinner must close it and end the player,
 * and the result must be one of the eight groups.
 */
package day.inc.blood.group.prank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.drawable.AnimationDrawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class FingarChackTest {

	@Test
	public void holdingScansAndReleasingOpensTheResult() {
		// Registers the sound's media info before the activity builds its player.
		Start.registerScanningSound();
		FingarChack activity = Robolectric.setupActivity(FingarChack.class);
		// The banner slot's first child must be an AdView.
		assertTrue(((ViewGroup) activity.findViewById(R.id.adView)).getChildAt(0) instanceof AdView);
		Button btn_scan = activity.findViewById(R.id.btn_scan);
		Button btn_ray = activity.findViewById(R.id.btn_ray);

		// The arguments are downTime, eventTime, action, x, y and metaState, so this is a press at
		// (10, 10).
		btn_scan.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
		AnimationDrawable animation = (AnimationDrawable) btn_scan.getBackground();
		AnimationDrawable animation2 = (AnimationDrawable) btn_ray.getBackground();
		assertTrue(activity.mediaPlayer.isPlaying());
		assertTrue(animation.isRunning());
		assertTrue(animation2.isRunning());

		btn_scan.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 10, 0));
		assertFalse(animation.isRunning());
		assertFalse(animation2.isRunning());
		assertFalse(activity.mediaPlayer.isPlaying());
		Dialog spinner = ShadowDialog.getLatestDialog();
		assertTrue(spinner.isShowing());
		// Right after release nothing has started yet, because the result screen waits on posted
		// work.
		assertNull(shadowOf(activity).getNextStartedActivity());

		// Advancing the paused main looper by one second runs the delayed start, and the spinner
		// must be dismissed by then.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(Result.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		assertFalse(spinner.isShowing());
	}

	@Test
	public void leavingDuringTheSpinnerReleasesThePlayerAndTheSpinner() {
		Start.registerScanningSound();
		ActivityController<FingarChack> controller = Robolectric.buildActivity(FingarChack.class).setup();
		Button btn_scan = controller.get().findViewById(R.id.btn_scan);
		btn_scan.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
		btn_scan.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 10, 0));
		Dialog spinner = ShadowDialog.getLatestDialog();

		// Destroying the activity must dismiss the spinner and release the player, which
		// ShadowMediaPlayer reports as END.
		controller.pause().stop().destroy();
		assertFalse(spinner.isShowing());
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(controller.get().mediaPlayer).getState());
	}

	@Test
	public void resultTellsABloodGroup() {
		Result result = Robolectric.setupActivity(Result.class);
		String group = ((TextView) result.findViewById(R.id.txt_group)).getText().toString();
		assertTrue(Arrays.asList("A+", "A-", "B+", "B-", "AB+", "AB-", "O+", "O-").contains(group));
	}
}
