/*
 * Robolectric tests of the main screen against a local ad server fed from a temporary catalogue.
 * serve writes the catalogue and repoints the download links at a new server. launch creates the
 * main activity and waits until both finished flags are 1. The tests cover the parsed lists, the
 * back dialog and its Exit button, the screen before any list arrives, a refused answer, an
 * unreadable icon and the gift grid.
 */
package day.inc.blood.group.prank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import adserver.AdServer;

import android.app.AlertDialog;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	AdServer server;

	@Before
	public void setUp() {
		// The flags and lists are static and carry over between tests. A flag left at 1 would let
		// waitForDownloads return before this test's downloads finish.
		MainActivity.list_act = 0;
		MainActivity.gift_act = 0;
		AdListData.setArrAdListData(new ArrayList<AdListData>());
		GiftData.setArrGiftData(new ArrayList<GiftData>());
	}

	@After
	public void tearDown() {
		if (server != null) {
			server.stop();
		}
	}

	/** Serves these catalogue lines, with one real icon, icon.png, beside them. */
	void serve(String... lines) throws Exception {
		// Every icon.png in a catalogue resolves to this one real PNG, so decoding yields a
		// bitmap. missing.png is never written, so the server answers 404 for it.
		Files.copy(Paths.get("stubs/server/adserver/icons/list1.png"), folder.getRoot().toPath().resolve("icon.png"));
		File catalogue = folder.newFile("catalogue.tsv");
		Files.write(catalogue.toPath(), Arrays.asList(lines));
		// Start.serve points Constant.list_link and gift_link at this server's port.
		server = Start.serve(catalogue);
	}

	static void waitForDownloads() throws InterruptedException {
		Start.waitForDownloads();
		// Start.waitForDownloads gives up after 500 rounds of 20 ms, about ten seconds, without
		// failing. These checks turn that timeout into a failure.
		assertEquals(1, MainActivity.list_act);
		assertEquals(1, MainActivity.gift_act);
	}

	static MainActivity launch() throws InterruptedException {
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		waitForDownloads();
		return activity;
	}

	static void assertStar(ImageView star) {
		// Any of the three star drawables passes, so the test does not pin which one the adapter
		// picks.
		int id = shadowOf(star.getDrawable()).getCreatedFromResId();
		assertTrue(id == R.drawable.ad_star1 || id == R.drawable.ad_star2 || id == R.drawable.ad_star3);
	}

	@Test
	public void launchDownloadsBothLists() throws Exception {
		// Each line is kind, name, package and icon file, separated by tabs. Two list lines and
		// one gift line should give two ads, in catalogue order, and one gift.
		serve("list\tAlpha\ta.pkg\ticon.png", "list\tBeta\tb.pkg\ticon.png", "gift\tGamma\tg.pkg\ticon.png");
		launch();

		ArrayList<AdListData> ads = AdListData.getArrAdListData();
		assertEquals(2, ads.size());
		assertEquals("Alpha", ads.get(0).getApp_name());
		assertEquals("Beta", ads.get(1).getApp_name());
		assertNotNull(ads.get(1).getBmp());
		ArrayList<GiftData> gifts = GiftData.getArrGiftData();
		assertEquals(1, gifts.size());
		assertEquals("Gamma", gifts.get(0).app_name);
		assertNotNull(gifts.get(0).getBmp());
	}

	@Test
	public void backListsTheAdAppsAndExitFinishes() throws Exception {
		serve("list\tAlpha\ta.pkg\ticon.png", "list\tBeta\tb.pkg\ticon.png");
		MainActivity activity = launch();

		activity.onBackPressed();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		ListAdapter adapter = dialog.getListView().getAdapter();
		assertEquals(2, adapter.getCount());
		// Row 1 shows Beta, the second list line, so catalogue order survives through the adapter.
		View row = adapter.getView(1, null, dialog.getListView());
		assertEquals("Beta", ((TextView) row.findViewById(R.id.appname)).getText().toString());
		ImageView icon = row.findViewById(R.id.appicon);
		assertNotNull(((BitmapDrawable) icon.getDrawable()).getBitmap());
		assertStar((ImageView) row.findViewById(R.id.apprating));
		assertFalse(activity.isFinishing());

		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// The dialog delivers its button click through a main-looper message, so the looper is
		// idled before the check.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void beforeTheListsArriveBackLeavesAndGiftOpensNothing() {
		// The downloads are held back, so neither list arrives.
		ShadowPausedAsyncTask.overrideExecutor(runnable -> { });
		// With both flags at 0, the gift button starts nothing and back falls through to the
		// default, finishing with no dialog.
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);

		activity.findViewById(R.id.btn_gift).performClick();
		assertNull(shadowOf(activity).getNextStartedActivity());
		activity.onBackPressed();
		assertNull(ShadowDialog.getLatestDialog());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void anAnswerWithoutSuccessLeavesTheListsEmptyAndSetsTheFlags() throws Exception {
		serve("list\tAlpha\ta.pkg\ticon.png", "gift\tGamma\tg.pkg\ticon.png");
		// A blank pid makes the server answer success 0.
		new DownloadListIcon().execute("");
		new DownloadGift().execute("");
		// Both flags still reach 1 on a refused answer, so the wait passes while both lists stay
		// empty.
		waitForDownloads();

		assertTrue(AdListData.getArrAdListData().isEmpty());
		assertTrue(GiftData.getArrGiftData().isEmpty());
	}

	@Test
	public void anIconThatCannotBeOpenedKeepsTheEntriesBeforeIt() throws Exception {
		// The second entry of each kind names an icon that gets a 404. Sizes of 1 show each list
		// keeps its first entry and drops the failing entry and every entry after it.
		serve("list\tAlpha\ta.pkg\ticon.png", "list\tBeta\tb.pkg\tmissing.png", "list\tDelta\td.pkg\ticon.png",
				"gift\tGamma\tg.pkg\ticon.png", "gift\tEta\te.pkg\tmissing.png", "gift\tTheta\tt.pkg\ticon.png");
		launch();

		assertEquals(1, AdListData.getArrAdListData().size());
		assertEquals("Alpha", AdListData.getArrAdListData().get(0).getApp_name());
		assertEquals(1, GiftData.getArrGiftData().size());
		assertEquals("Gamma", GiftData.getArrGiftData().get(0).app_name);
	}

	@Test
	public void giftButtonOpensTheGridOfTheDownloadedGifts() throws Exception {
		serve("gift\tGamma\tg.pkg\ticon.png", "gift\tEta\te.pkg\ticon.png");
		MainActivity activity = launch();

		activity.findViewById(R.id.btn_gift).performClick();
		// The intent the click started is replayed into a newly built GiftActivity, because
		// Robolectric does not launch it on its own.
		GiftActivity gift = Robolectric.buildActivity(GiftActivity.class,
				shadowOf(activity).getNextStartedActivity()).setup().get();
		GridView grid = gift.findViewById(R.id.grid_gift);
		assertEquals(2, grid.getAdapter().getCount());
		View cell = grid.getAdapter().getView(1, null, grid);
		ImageView icon = cell.findViewById(R.id.appicon);
		assertNotNull(((BitmapDrawable) icon.getDrawable()).getBitmap());
		assertStar((ImageView) cell.findViewById(R.id.app_rate));
	}
}
