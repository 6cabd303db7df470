/*
 * Starts the app as a launcher would: `launch()` finds the activity the manifest marks as launcher
 * and builds it with the launch intent, and `StartRun` reuses it. The test then checks several
 * things in order. The application class is `QuickSdkApplication`. The splash took at least four
 * seconds and ended on `splash_img_1`. It started `Projecttk` and finished itself. The `Projecttk`
 * built from that intent is published through both static handles.
 */
package net.valvivex.projecttk1s;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.quavotor.quicksdk.QuickSdkApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	/** The activity that the manifest names as the launcher, as the host starts it. */
	static ActivityController<? extends Activity> launch() throws Exception {
		// The package manager resolves the app's own launch intent, so the class started comes
		// from the manifest rather than from the test. The intent is handed to `buildActivity` so
		// the activity sees what a host would send; the caller still has to call `setup()`.
		Application app = RuntimeEnvironment.getApplication();
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
	}

	@Test
	public void launcherShowsEachSplashImageThenOpensProjecttk() throws Exception {
		assertTrue(RuntimeEnvironment.getApplication() instanceof QuickSdkApplication);
		// Under Robolectric, `SystemClock` follows the scheduler's clock, so this difference
		// counts the delays the launcher posted, not wall time.
		long start = SystemClock.uptimeMillis();
		// Robolectric runs the view animations to their end while the launcher starts.
		SplashActivity splash = (SplashActivity) launch().setup().get();

		// Two images of two seconds each, the last one splash_img_1.
		assertTrue(SystemClock.uptimeMillis() - start >= 4000);
		// This relies on the layout: the content view's first child is a `ViewGroup` whose first
		// child is the splash `ImageView`.
		ViewGroup content = (ViewGroup) splash.findViewById(android.R.id.content);
		ImageView image = (ImageView) ((ViewGroup) content.getChildAt(0)).getChildAt(0);
		// `getIdentifier` gives 0 for an unknown name, so a renamed drawable fails this check
		// instead of passing by accident.
		assertEquals(splash.getResources().getIdentifier("splash_img_1", "drawable", splash.getPackageName()),
				shadowOf(image.getDrawable()).getCreatedFromResId());

		// The shadow returns the first intent the splash started and removes it from its queue; it
		// is null if none was started.
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertNotNull(next);
		assertEquals(Projecttk.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.isFinishing());

		// Building with the splash's own intent hands `Projecttk` whatever extras the splash put
		// on it.
		Projecttk game = Robolectric.buildActivity(Projecttk.class, next).setup().get();
		// Both static handles must point to this new activity, not to one left over from an
		// earlier test.
		assertSame(game, Projecttk.instance);
		assertSame(game, Projecttk.getContext());
	}
}
