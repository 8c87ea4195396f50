/*
 * Covers the profile tab and the terms page it opens. After sign-in the tab shows the user's name,
 * and each menu row starts its own screen. Device pictures and the portrait load from the cloud,
 * and the terms web view loads terms.html from BASE_URL. The terms test also reads that page over
 * the network with java.net.URL, so the server at BASE_URL has to answer.
 */
package com.norrivan.smart.views.profile;

import static com.norrivan.smart.views.home.AreaTesting.await;
import static com.norrivan.smart.views.home.AreaTesting.click;
import static com.norrivan.smart.views.home.AreaTesting.count;
import static com.norrivan.smart.views.home.AreaTesting.row;
import static com.norrivan.smart.views.home.AreaTesting.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.norrivan.smart.BuildConfig;
import com.norrivan.smart.R;
import com.norrivan.smart.testing.Hosts;
import com.norrivan.smart.views.MainActivity;
import com.norrivan.smart.views.home.AreaTesting;
import com.norrivan.smart.views.home.HomeEditChoiceActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** The profile tab of the launcher and the help page it opens. */
@RunWith(RobolectricTestRunner.class)
public class ProfileFragmentTest {

    @Before
    public void setUp() throws Exception {
        AreaTesting.signIn();
    }

    @After
    public void tearDown() throws Exception {
        AreaTesting.close();
    }

    @Test
    public void showsTheUserAndEachRowOpensItsScreen() {
        MainActivity main = AreaTesting.open(MainActivity.class, null);
        click(main.findViewById(R.id.tv_tab_profile));
        ProfileFragment profile = (ProfileFragment) main.getSupportFragmentManager().findFragmentByTag("profile");
        await(() -> "Demo".equals(profile.tvProfileName.getText().toString()));

        // rows and screens are paired by index, so both arrays must keep the same order and
        // length; e.g. index 1 pairs the my-devices row with MyDeviceListActivity.
        int[] rows = {R.id.rl_profile_menu_my_homes, R.id.rl_profile_menu_my_devices,
                R.id.rl_profile_menu_devices_sharing, R.id.rl_profile_menu_tuya_message, R.id.rl_profile_menu_help_feedback};
        Class<?>[] screens = {HomeEditChoiceActivity.class, MyDeviceListActivity.class,
                SharedDeviceListActivity.class, TuyaMessageActivity.class, TermsActivity.class};
        for (int i = 0; i < rows.length; i++) {
            click(profile.getView().findViewById(rows[i]));
            // Each click is checked against the component of the intent it started.
            assertEquals(screens[i].getName(), started().getComponent().getClassName());
        }
    }

    @Test
    public void theHomeTabShowsDevicePicturesAndTheProfileThePortrait() {
        MainActivity main = AreaTesting.open(MainActivity.class, null);
        RecyclerView devices = main.findViewById(R.id.xrv_device_list);
        await(() -> count(devices) == 10);
        ImageView plug = (ImageView) row(devices, 0).findViewById(R.id.iv_device);
        await(() -> plug.getDrawable() instanceof BitmapDrawable);
        click(main.findViewById(R.id.tv_tab_profile));
        ProfileFragment profile = (ProfileFragment) main.getSupportFragmentManager().findFragmentByTag("profile");
        // The cloud's picture, not the app's own avatar that stands in while it loads or when it fails.
        await(() -> shadowOf(profile.ivProfilePhoto.getDrawable()).getCreatedFromResId() != R.drawable.ic_avatar);
    }

    @Test
    public void termsShowsThePageOfTheAppsServer() throws Exception {
        TermsActivity terms = AreaTesting.open(TermsActivity.class, null);
        assertEquals(BuildConfig.BASE_URL + "terms.html", shadowOf(terms.wvterms).getLastLoadedUrl());
        // The server has the page.
        try (InputStream page = new URL(shadowOf(terms.wvterms).getLastLoadedUrl()).openStream()) {
            assertTrue(new String(page.readAllBytes(), StandardCharsets.UTF_8).contains("<html>"));
        }
        click(terms.llTitleLeft);
        assertTrue(terms.isFinishing());
    }
}
