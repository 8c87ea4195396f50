package com.norrivan.smart.views.home;

import static com.norrivan.smart.views.home.AreaTesting.await;
import static com.norrivan.smart.views.home.AreaTesting.count;
import static com.norrivan.smart.views.home.AreaTesting.click;
import static com.norrivan.smart.views.home.AreaTesting.popup;
import static com.norrivan.smart.views.home.AreaTesting.row;
import static com.norrivan.smart.views.home.AreaTesting.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.mylhyl.zxing.scanner.ScannerView;
import com.norrivan.smart.R;
import com.norrivan.smart.testing.Hosts;
import com.norrivan.smart.views.MainActivity;
import com.norrivan.smart.views.ShareActivity;
import com.norrivan.smart.views.profile.ScanQRcodeActivity;
import com.zendevo.ati.whatiesdk.bean.User;
import com.zendevo.ati.whatiesdk.ehome.EHome;
import com.zendevo.ati.whatiesdk.util.SharedPreferenceUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** A home's settings: its name, its members, inviting, transferring and leaving. */
@RunWith(RobolectricTestRunner.class)
public class HomeEditActivityTest {
    private static final String BOB = "{\"id\": 2, \"name\": \"Bob\", \"email\": \"bob@home.example\","
            + " \"portrait\": {\"path\": \"img/u2.png\"}, \"portraitThumb\": {\"path\": \"img/u2.png\"}}";

    @Before
    public void setUp() throws Exception {
        AreaTesting.signIn();
    }

    @After
    public void tearDown() throws Exception {
        AreaTesting.close();
    }

    /** Opens the demo home from the list of homes, as the profile tab's "My homes" leads there. */
    private HomeEditActivity open(int rows) {
        HomeEditChoiceActivity homes = AreaTesting.open(HomeEditChoiceActivity.class, null);
        await(() -> count(homes.xrvHomeEditList) == 1);
        click(row(homes.xrvHomeEditList, 0).findViewById(R.id.ll_home_choice_item));
        HomeEditActivity edit = AreaTesting.open(HomeEditActivity.class, started());
        await(() -> count(edit.xrvHomeUserList) == rows);
        return edit;
    }

    /** Bob scans the code that the share screen shows. */
    private boolean scannedByBob(Intent share) throws Exception {
        ShareActivity screen = AreaTesting.open(ShareActivity.class, share);
        ImageView code = (ImageView) screen.findViewById(R.id.iv_share_qrcode);
        String text = AreaTesting.qrText(((BitmapDrawable) code.getDrawable()).getBitmap());
        EHome.getInstance().setmUser(JSON.parseObject(BOB, User.class));
        ScanQRcodeActivity scan = AreaTesting.open(ScanQRcodeActivity.class, null);
        ((ScannerView) scan.findViewById(R.id.scanner_view)).decode(text);
        await(scan::isFinishing);
        return true;
    }

    @Test
    public void countsTheHomesRooms() {
        AreaTesting.launch(MainActivity.class, null);
        HomeEditActivity edit = open(3);
        assertEquals("2 rooms", ((TextView) row(edit.xrvHomeUserList, 0).findViewById(R.id.tv_room_count)).getText().toString());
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
        await(() -> "Cottage".equals(SharedPreferenceUtils.get(edit, "homeName", "")));
        assertEquals("Cottage", Hosts.cloud.records("homes").getJSONObject(0).getString("name"));
    }

    @Test
    public void inviteShowsACodeThatMakesTheScannerAMember() throws Exception {
        HomeEditActivity edit = open(3);
        click(row(edit.xrvHomeUserList, 2).findViewById(R.id.tv_home_edit_invite));
        Intent invite = started();
        assertEquals(1, invite.getIntExtra("QRCode_usage", -1));

        assertTrue(scannedByBob(invite));
        JSONObject member = Hosts.cloud.records("members").getJSONObject(1);
        assertEquals(1, member.getIntValue("homeId"));
        assertEquals("bob@home.example", member.getJSONObject("customer").getString("email"));
    }

    @Test
    public void transferShowsACodeForTheNewHost() throws Exception {
        HomeEditActivity edit = open(3);
        click(row(edit.xrvHomeUserList, 2).findViewById(R.id.tv_home_edit_transfer));
        Intent transfer = started();
        assertEquals(3, transfer.getIntExtra("QRCode_usage", -1));
        assertEquals(1, transfer.getIntExtra("hostId", -1));
        assertTrue(scannedByBob(transfer));
    }

    @Test
    public void theHostRemovesAMember() {
        AreaTesting.record("members", "{\"homeId\": 1, \"type\": 0, \"host\": false, \"customer\": " + BOB + "}");
        HomeEditActivity edit = open(4);
        click(row(edit.xrvHomeUserList, 2).findViewById(R.id.rl_home_user_type));
        HomeMemberActivity member = AreaTesting.open(HomeMemberActivity.class, started());
        assertEquals("Bob", ((android.widget.TextView) member.findViewById(R.id.tv_home_member_name)).getText().toString());

        click(member.findViewById(R.id.tv_member_delete));
        await(member::isFinishing);
        assertEquals(1, Hosts.cloud.records("members").size());
    }

    @Test
    public void leavingTheHomeClosesItsSettings() {
        HomeEditActivity edit = open(3);
        click(row(edit.xrvHomeUserList, 2).findViewById(R.id.tv_home_edit_delete));
        await(edit::isFinishing);
        assertEquals(0, Hosts.cloud.records("members").size());
    }
}
