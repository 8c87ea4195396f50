/*
 * Drives a home's settings screen the way the launcher reaches it: setUp signs in, and open walks
 * from the profile tab to "My homes" and then to one home's settings. The tests rename, invite,
 * transfer, remove, leave or delete, then check the settings list, the shared preferences and the
 * records of Hosts.cloud. open stores the two controllers, homes and edit, and later steps pause
 * and resume them so those screens load again. Tests act as Bob by calling Hosts.signIn with his
 * email, and they call Hosts.signIn() with no argument before checking the demo user's screens
 * again.
 */
package com.norrivan.smart.views.home;

import static com.norrivan.smart.views.home.AreaTesting.await;
import static com.norrivan.smart.views.home.AreaTesting.count;
import static com.norrivan.smart.views.home.AreaTesting.click;
import static com.norrivan.smart.views.home.AreaTesting.popup;
import static com.norrivan.smart.views.home.AreaTesting.row;
import static com.norrivan.smart.views.home.AreaTesting.started;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.norrivan.smart.R;
import com.norrivan.smart.testing.Hosts;
import com.norrivan.smart.views.MainActivity;
import com.norrivan.smart.views.profile.ProfileFragment;
import com.zendevo.ati.whatiesdk.util.SharedPreferenceUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** A home's settings, from the launcher's profile tab: its name, its members, inviting, transferring and leaving. */
@RunWith(RobolectricTestRunner.class)
public class HomeEditActivityTest {
    /**
     * Bob's email, used both for scanning invitation and transfer codes and for signing in as Bob.
     */
    private static final String BOB = "bob@home.example";
    /**
     * Controller of the home list that the last open call launched; theHostDeletesTheHome pauses
     * and resumes it so the list reloads.
     */
    private ActivityController<HomeEditChoiceActivity> homes;
    /**
     * Controller of the settings screen that the last open call launched; card reads from it, so
     * card only works after open.
     */
    private ActivityController<HomeEditActivity> edit;

    @Before
    public void setUp() throws Exception {
        AreaTesting.signIn();
    }

    @After
    public void tearDown() throws Exception {
        AreaTesting.close();
    }

    /** The signed-in user opens "My homes" on the profile tab, then the first home's settings. */
    private HomeEditActivity open(int rows) {
        return open(AreaTesting.open(MainActivity.class, null), 1, 0, rows);
    }

    /** From the launcher's profile tab, the settings of the home at that row of the user's homes. */
    private HomeEditActivity open(MainActivity main, int homeCount, int home, int rows) {
        click(main.findViewById(R.id.tv_tab_profile));
        ProfileFragment profile = (ProfileFragment) main.getSupportFragmentManager().findFragmentByTag("profile");
        click(profile.getView().findViewById(R.id.rl_profile_menu_my_homes));
        // started() gives the intent that the "My homes" click issued, and launching from it
        // builds the home list screen.
        homes = AreaTesting.launch(HomeEditChoiceActivity.class, started());
        await(() -> count(homes.get().xrvHomeEditList) == homeCount);
        click(row(homes.get().xrvHomeEditList, home).findViewById(R.id.ll_home_choice_item));
        edit = AreaTesting.launch(HomeEditActivity.class, started());
        await(() -> count(edit.get().xrvHomeUserList) == rows);
        return edit.get();
    }

    /** A member's name and role as their card shows them. */
    private String card(int position) {
        View card = row(edit.get().xrvHomeUserList, position);
        return ((TextView) card.findViewById(R.id.tv_home_user_name)).getText() + " "
                + ((TextView) card.findViewById(R.id.tv_user_identity)).getText();
    }

    /** Bob, a member of the demo home. */
    private void bobJoined() {
        AreaTesting.record("members", "{\"homeId\": 1, \"type\": 0, \"host\": false, \"customer\": "
                + Hosts.cloud.records("users").getJSONObject(1) + "}");
    }

    @Test
    public void countsTheHomesRooms() {
        open(3);
        assertEquals("2 rooms", ((TextView) row(edit.get().xrvHomeUserList, 0).findViewById(R.id.tv_room_count)).getText().toString());
    }

    @Test
    public void renameRefusesAnEmptyNameThenRenames() {
        HomeEditActivity edit = open(3);
        click(row(edit.xrvHomeUserList, 0).findViewById(R.id.ll_home_rename));
        EditText name = (EditText) popup(R.id.et_dialog_et);
        name.setText("");
        click(popup(R.id.btn_dialog_et_confirm));
        assertEquals(AreaTesting.text(R.string.home_name_cannot_empty), ShadowToast.getTextOfLatestToast());
        assertEquals("My home", Hosts.cloud.records("homes").getJSONObject(0).getString("name"));

        name.setText("Cottage");
        click(popup(R.id.btn_dialog_et_confirm));
        // The rename is treated as finished once the preference write shows, so that is awaited
        // before the cloud is checked.
        await(() -> "Cottage".equals(SharedPreferenceUtils.get(edit, "homeName", "")));
        assertEquals("Cottage", Hosts.cloud.records("homes").getJSONObject(0).getString("name"));
    }

    @Test
    public void anInvitedUserShowsInTheHomeSettings() throws Exception {
        click(row(open(3).xrvHomeUserList, 2).findViewById(R.id.tv_home_edit_invite));
        Intent invite = started();
        assertEquals(1, invite.getIntExtra("QRCode_usage", -1));
        AreaTesting.scan(invite, BOB);

        Hosts.signIn();
        // Pausing and then resuming the screen is what makes it fetch the members again before the
        // count is awaited.
        edit.pause().resume();
        await(() -> count(edit.get().xrvHomeUserList) == 4);
        assertEquals("Bob Member", card(2));
    }

    @Test
    public void aHomeJoinedWhileTheAppRunsCountsItsRooms() throws Exception {
        click(row(open(3).xrvHomeUserList, 2).findViewById(R.id.tv_home_edit_invite));
        Intent invite = started();
        // Bob's app is running when he takes up the invitation.
        Hosts.signIn(BOB);
        MainActivity bobs = AreaTesting.open(MainActivity.class, null);
        AreaTesting.scan(invite, BOB);
        Hosts.settle();
        assertEquals("2 rooms", ((TextView) row(open(bobs, 2, 1, 4).xrvHomeUserList, 0).findViewById(R.id.tv_room_count)).getText().toString());
    }

    @Test
    public void aTransferredHomeShowsTheNewHost() throws Exception {
        click(row(open(3).xrvHomeUserList, 2).findViewById(R.id.tv_home_edit_transfer));
        Intent transfer = started();
        assertEquals(3, transfer.getIntExtra("QRCode_usage", -1));
        assertEquals(1, transfer.getIntExtra("hostId", -1));
        AreaTesting.scan(transfer, BOB);

        Hosts.signIn();
        edit.pause().resume();
        await(() -> count(edit.get().xrvHomeUserList) == 4);
        assertEquals("Demo Member", card(1));
        assertEquals("Bob Host", card(2));
        assertEquals(View.GONE, row(edit.get().xrvHomeUserList, 3).findViewById(R.id.tv_home_edit_transfer).getVisibility());
    }

    @Test
    public void aUserLeftWithoutAHomeSignsInToNone() throws Exception {
        click(row(open(3).xrvHomeUserList, 2).findViewById(R.id.tv_home_edit_transfer));
        AreaTesting.scan(started(), BOB);
        // Bob, its host now, deletes the home.
        HomeEditActivity bobs = open(AreaTesting.open(MainActivity.class, null), 2, 0, 4);
        // Row 3 is the footer, and for the host its delete action removes the home; the settings
        // screen finishing marks the request as done.
        click(row(bobs.xrvHomeUserList, 3).findViewById(R.id.tv_home_edit_delete));
        await(bobs::isFinishing);

        Hosts.signIn();
        MainActivity main = AreaTesting.open(MainActivity.class, null);
        HomeDeviceListFragment tab = (HomeDeviceListFragment) main.getSupportFragmentManager().findFragmentByTag("home");
        // The default passed here is 0, so reading -1 means a -1 was stored for homeId.
        assertEquals(-1, SharedPreferenceUtils.get(main, "homeId", 0));
        assertEquals(0, count(tab.xrvDeviceList));
    }

    @Test
    public void theHostRemovesAMember() {
        bobJoined();
        HomeEditActivity edit = open(4);
        click(row(edit.xrvHomeUserList, 2).findViewById(R.id.rl_home_user_type));
        HomeMemberActivity member = AreaTesting.open(HomeMemberActivity.class, started());
        assertEquals("Bob", ((TextView) member.findViewById(R.id.tv_home_member_name)).getText().toString());

        click(member.findViewById(R.id.tv_member_delete));
        await(member::isFinishing);
        assertEquals(2, Hosts.cloud.records("members").size());
    }

    @Test
    public void theHostHandsTheHostRoleToAMember() {
        bobJoined();
        click(row(open(4).xrvHomeUserList, 2).findViewById(R.id.rl_home_user_type));
        HomeMemberActivity member = AreaTesting.open(HomeMemberActivity.class, started());
        click(member.findViewById(R.id.tv_set_administrator));
        await(member::isFinishing);

        edit.pause().resume();
        await(() -> "Demo Member".equals(card(1)));
        assertEquals("Bob Host", card(2));
    }

    @Test
    public void aMemberWhoLeavesTheShownHomeIsShownTheirOwn() {
        bobJoined();
        Hosts.signIn(BOB);
        MainActivity main = AreaTesting.open(MainActivity.class, null);
        HomeDeviceListFragment tab = (HomeDeviceListFragment) main.getSupportFragmentManager().findFragmentByTag("home");
        assertEquals("Bob's home", tab.tvLeftMenuNotice.getText().toString());
        // Bob shows the home he joined, then leaves it from its settings.
        click(tab.getView().findViewById(R.id.ll_left_menu));
        click(row((RecyclerView) popup(R.id.rv_homes_dialog), 0).findViewById(R.id.ll_homes_choose));
        // Ten device rows show that the joined home is the one displayed before its settings open.
        await(() -> count(tab.xrvDeviceList) == 10);
        // In the "My homes" list, the joined home is row 1 of two.
        HomeEditActivity edit = open(main, 2, 1, 4);
        View footer = row(edit.xrvHomeUserList, 3);
        // For a member, the footer shows the exit text where a host would see delete.
        assertEquals(AreaTesting.text(R.string.home_member_exit), ((TextView) footer.findViewById(R.id.tv_home_edit_delete)).getText().toString());
        click(footer.findViewById(R.id.tv_home_edit_delete));
        await(edit::isFinishing);
        assertEquals(2, Hosts.cloud.records("members").size());

        click(main.findViewById(R.id.tv_tab_home));
        await(() -> "Bob's home".equals(tab.tvLeftMenuNotice.getText().toString()) && count(tab.xrvDeviceList) == 0);
    }

    @Test
    public void theHostDeletesTheHome() {
        HomeEditActivity edit = open(3);
        click(row(edit.xrvHomeUserList, 2).findViewById(R.id.tv_home_edit_delete));
        await(edit::isFinishing);
        homes.pause().resume();
        await(() -> count(homes.get().xrvHomeEditList) == 0);
        assertEquals("Bob's home", Hosts.cloud.records("homes").getJSONObject(0).getString("name"));
    }
}
