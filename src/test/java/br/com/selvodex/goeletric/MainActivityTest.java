/*
 * Robolectric test that drives MainActivity through its full lifecycle. It checks that the
 * manifest launches the activity with the splash style, and that the running activity has switched
 * to AppTheme, whose primary colour resolves to the app colour.
 */
package br.com.selvodex.goeletric;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.util.TypedValue;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
  @Test
  public void startsFromTheLaunchThemeIntoTheAppTheme() throws Exception {
    MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    assertEquals(MainActivity.class.getName(), activity.getPackageManager()
        .getLaunchIntentForPackage(activity.getPackageName()).getComponent().getClassName());
    assertEquals(activity.getString(R.string.app_name), activity.getTitle().toString());
    // The manifest entry still names the splash style, because only the runtime theme is replaced
    // in onCreate.
    assertEquals(R.style.Theme_App_SplashScreen,
        activity.getPackageManager().getActivityInfo(activity.getComponentName(), 0).theme);
    // The shadow reports the theme id last passed to setTheme, which shows the switch happened.
    assertEquals(R.style.AppTheme, (int) shadowOf(activity).callGetThemeResId());
    TypedValue colorPrimary = new TypedValue();
    activity.getTheme().resolveAttribute(android.R.attr.colorPrimary, colorPrimary, true);
    // With resolveRefs true, data holds the final colour value, so it is compared with the colour
    // itself rather than with its id.
    assertEquals(activity.getColor(R.color.colorPrimary), colorPrimary.data);
  }
}
