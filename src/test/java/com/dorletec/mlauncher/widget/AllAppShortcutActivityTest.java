/*
 * Checks AllAppShortcutActivity under Robolectric by starting it with a chosen intent action and
 * reading the result it sets. start() registers the shared favorites cursor with the activity's
 * content resolver before creating it, so the activity's favorites query sees that cursor. The
 * tests vary the cursor rows and the action to cover the granted, refused and cancelled cases.
 */
package com.dorletec.mlauncher.widget;

import static android.app.Activity.*;
import static android.content.Intent.*;
import static org.junit.Assert.*;

import android.content.Intent;
import android.net.Uri;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class AllAppShortcutActivityTest {
	private static final String ICON = "com.tortuga.launcher.note:drawable/all_apps_button_icon";
	/**
	 * JUnit builds a new instance for each test, so this cursor has no rows unless a test sets
	 * them.
	 */
	private final RoboCursor favorites = new RoboCursor();

	private ShadowActivity start(String action) {
		var controller = Robolectric.buildActivity(AllAppShortcutActivity.class, new Intent(action));
		// Registered before create() so the cursor is already in place for any query made during
		// creation.
		Shadows.shadowOf(controller.get().getContentResolver()).setCursor(Uri.parse("content://com.tortuga.launcher.note.settings/favorites?notify=false"), favorites);
		return Shadows.shadowOf(controller.create().get());
	}

	@Test
	public void addsAllAppsShortcut() {
		ShadowActivity activity = start(ACTION_CREATE_SHORTCUT);
		assertEquals(RESULT_OK, activity.getResultCode());
		Intent result = activity.getResultIntent();
		assertEquals("All apps", result.getStringExtra(EXTRA_SHORTCUT_NAME));
		assertEquals(ICON, result.<ShortcutIconResource>getParcelableExtra(EXTRA_SHORTCUT_ICON_RESOURCE).resourceName);
		Intent launch = result.getParcelableExtra(EXTRA_SHORTCUT_INTENT);
		assertEquals("com.android.launcher3.Launcher", launch.getComponent().getClassName());
		assertTrue(launch.getBooleanExtra("toallapp", false));
	}

	@Test
	public void refusesSecondShortcut() {
		// One row stands for an all-apps shortcut already stored in favorites.
		favorites.setResults(new Object[][] {{1}});
		assertEquals(RESULT_CANCELED, start(ACTION_CREATE_SHORTCUT).getResultCode());
		assertEquals("All apps is there already", ShadowToast.getTextOfLatestToast());
		// Shows that the lookup filtered favorites by the icon resource name.
		assertEquals(ICON, favorites.selectionArgs[0]);
	}

	@Test
	public void otherActionCancels() {
		ShadowActivity activity = start(ACTION_VIEW);
		assertEquals(RESULT_CANCELED, activity.getResultCode());
		assertNull(activity.getResultIntent());
	}
}
