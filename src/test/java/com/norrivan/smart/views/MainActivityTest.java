/*
 * Launches the app as its launcher does and checks that MainActivity lists the home's plug and
 * colour light. It then switches to the scene, mall and profile tabs and checks that each shows
 * its expected text.
 */
package com.norrivan.smart.views;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.norrivan.smart.AppRun;
import com.norrivan.smart.testing.Hosts;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @After
    public void tearDown() throws InterruptedException {
        Hosts.stop();
    }

    @Test
    public void launcherShowsTheHomesDevicesAndEachTabOpens() throws Exception {
        // Hosts.start must come first, because reset() works on Hosts.cloud and Hosts.devices, and
        // these stay null until the first start in this JVM.
        Hosts.start();
        Hosts.reset();
        Activity main = AppRun.launch();
        assertTrue(main instanceof MainActivity);
        List<String> home = AppRun.texts(main);
        assertTrue(home.toString(), home.contains("Plug") && home.contains("Colour light"));

        AppRun.showTab(main, "scene");
        assertTrue(AppRun.texts(main).contains("Morning"));
        AppRun.showTab(main, "mall");
        assertTrue(AppRun.texts(main).contains("Plug"));
        AppRun.showTab(main, "profile");
        assertTrue(AppRun.texts(main).toString(), AppRun.texts(main).contains("Demo"));
    }
}
