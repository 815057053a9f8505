/*
 * Robolectric tests that walk every field of several generated R classes. For each id, they check
 * that it maps back to its resource type and name, then load the resource it names. A shared
 * helper does the walk and takes a per-type check as a lambda. Further asserts pin which colours
 * and images the app and splash themes resolve, that raw files open and the keep rules cover the
 * bundled images, and that strings are non-empty.
 */
package br.com.selvodex.goeletric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;
import java.io.InputStream;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {
  private final Context context = RuntimeEnvironment.getApplication();
  private final Resources res = context.getResources();

  /** Checks that each id of an R class names a resource of that type and name, by id and by name. */
  private void eachId(Class<?> type, IdCheck check) throws Exception {
    Field[] fields = type.getFields();
    // An empty R class would let the loop pass without checking anything, so at least one field is
    // required.
    assertFalse(fields.length == 0);
    for (Field field : fields) {
      int id = field.getInt(null);
      // Style fields use underscores where resource names use dots, so Theme_App_SplashScreen is
      // looked up as Theme.App.SplashScreen.
      String name = type == R.style.class ? field.getName().replace('_', '.') : field.getName();
      assertEquals(type.getSimpleName(), res.getResourceTypeName(id));
      assertEquals(name, res.getResourceEntryName(id));
      // The name is the assert message, so a failed lookup shows which entry broke.
      assertEquals(name, id, res.getIdentifier(name, type.getSimpleName(), context.getPackageName()));
      check.run(id);
    }
  }

  private interface IdCheck {
    void run(int id) throws Exception;
  }

  private int resolve(Resources.Theme theme, int attr) {
    TypedValue value = new TypedValue();
    // With resolveRefs true, references are followed, so resourceId is the id of the final
    // resource. The assert fails if the theme leaves the attribute undefined.
    assertTrue(theme.resolveAttribute(attr, value, true));
    return value.resourceId;
  }

  @Test
  public void themesUseTheAppColoursAndImages() throws Exception {
    // getColor throws for an id it cannot read as a colour, so just calling it checks every
    // colour.
    eachId(R.color.class, id -> res.getColor(id, null));
    eachId(R.mipmap.class, id -> assertNotNull(res.getDrawable(id, null)));
    // Applying every style to a fresh theme fails if any parent or referenced value is missing.
    eachId(R.style.class, id -> res.newTheme().applyStyle(id, true));
    Resources.Theme app = res.newTheme();
    app.applyStyle(R.style.AppTheme, true);
    assertEquals(R.color.colorPrimary, resolve(app, android.R.attr.colorPrimary));
    assertEquals(R.color.colorPrimaryDark, resolve(app, android.R.attr.colorPrimaryDark));
    assertEquals(R.drawable.rn_edit_text_material, resolve(app, android.R.attr.editTextBackground));
    Resources.Theme splash = res.newTheme();
    splash.applyStyle(R.style.Theme_App_SplashScreen, true);
    assertEquals(R.color.colorPrimary, resolve(splash, android.R.attr.colorPrimary));
    assertEquals(R.color.splashscreen_background,
        resolve(splash, android.R.attr.windowSplashScreenBackground));
    assertEquals(R.drawable.splashscreen_logo,
        resolve(splash, android.R.attr.windowSplashScreenAnimatedIcon));
  }

  @Test
  public void everyBundledImageLoadsByIdAndByName() throws Exception {
    eachId(R.drawable.class, id -> assertNotNull(res.getDrawable(id, null)));
    // getIdentifier returns 0 when no drawable has that name, so unknown image names do not
    // resolve.
    assertEquals(0, res.getIdentifier("assets_images_unknown", "drawable", context.getPackageName()));
  }

  @Test
  public void fontsOpenAndKeepRulesAreBundled() throws Exception {
    eachId(R.raw.class, id -> {
      try (InputStream in = res.openRawResource(id)) {
        // Reading to the end proves each raw resource is fully readable, and try-with-resources
        // closes the stream even when the read throws.
        in.readAllBytes();
      }
    });
    try (InputStream in = res.openRawResource(R.raw.keep)) {
      // The keep file must retain drawables whose names start with assets_, which covers the
      // bundled images.
      assertTrue(new String(in.readAllBytes(), "UTF-8").contains("tools:keep=\"@drawable/assets_*"));
    }
  }

  @Test
  public void configValuesArePlain() throws Exception {
    eachId(R.string.class, id -> assertFalse(res.getString(id).isEmpty()));
    eachId(R.integer.class, id -> res.getInteger(id));
    assertEquals(8081, res.getInteger(R.integer.react_native_dev_server_port));
  }
}
