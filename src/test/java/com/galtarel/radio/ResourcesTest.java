/*
 * Robolectric tests that check the app's compiled resources against the generated R class and the
 * application manifest. Every R field must map back to its own id by type and name, the launcher
 * entry must carry the expected label, icon and theme, two themes must resolve given attributes to
 * specific resources, and the dev server settings must point at this machine. Theme checks go
 * through resolve, which builds a fresh theme on each call so that styles applied for one
 * assertion cannot leak into another.
 */
package com.galtarel.radio;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import android.util.TypedValue;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class ResourcesTest {
  private final Application app = RuntimeEnvironment.getApplication();
  private final Resources res = app.getResources();

  @Test
  public void everyIdNamesItsResource() throws Exception {
    // The nested classes of R have simple names such as string, color and style, which are also
    // the resource type names that the assertions below compare against.
    for (Class<?> type : R.class.getDeclaredClasses()) {
      for (Field field : type.getFields()) {
        int id = field.getInt(null);
        String name = res.getResourceEntryName(id);
        assertEquals(type.getSimpleName(), res.getResourceTypeName(id));
        // Resource names may contain dots while field names cannot, so "Theme.App.SplashScreen"
        // becomes the field Theme_App_SplashScreen once dots are replaced with underscores.
        assertEquals(field.getName(), name.replace('.', '_'));
        assertEquals(id, res.getIdentifier(name, type.getSimpleName(), app.getPackageName()));
      }
    }
  }

  @Test
  public void launcherShowsLabelIconAndTheme() {
    ApplicationInfo info = app.getApplicationInfo();
    assertEquals("Radio", info.loadLabel(app.getPackageManager()).toString());
    assertEquals(R.mipmap.ic_launcher, info.icon);
    assertEquals(R.style.AppTheme, info.theme);
  }

  @Test
  public void appThemeSetsColourAndEditText() {
    assertEquals(R.color.colorPrimary, resolve(R.style.AppTheme, android.R.attr.colorPrimary));
    assertEquals(R.drawable.rn_edit_text_material, resolve(R.style.AppTheme, android.R.attr.editTextBackground));
  }

  @Test
  public void splashScreenShowsBackgroundAndLogo() {
    int style = R.style.Theme_App_SplashScreen;
    assertEquals(R.color.splashscreen_background, resolve(style, android.R.attr.windowSplashScreenBackground));
    assertEquals(R.drawable.splashscreen_logo, resolve(style, android.R.attr.windowSplashScreenAnimatedIcon));
    assertEquals("contain", res.getString(R.string.expo_splash_screen_resize_mode));
  }

  @Test
  public void devServerIsThisMachine() {
    assertEquals("localhost", res.getString(R.string.react_native_dev_server_ip));
    assertEquals(8081, res.getInteger(R.integer.react_native_dev_server_port));
  }

  private int resolve(int style, int attr) {
    Resources.Theme theme = res.newTheme();
    theme.applyStyle(style, true);
    TypedValue value = new TypedValue();
    // Passing true follows references, so resourceId holds the final resource; if the attribute is
    // unset, resourceId stays 0 and the caller's assertion fails.
    theme.resolveAttribute(attr, value, true);
    return value.resourceId;
  }
}
