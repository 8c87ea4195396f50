/*
 * Runs the DaoOpe helpers against the database under Robolectric. The tests cover saving again by
 * id, which replaces a row, lookups of unknown ids, which return null, deleting devices by home,
 * by room or by devId, and accounts keyed by their name. Each test builds its rows with the small
 * factories below, which set only ids, names and the home and room a device is placed in.
 */
package com.norrivan.smart.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.norrivan.smart.database.db.AccountDaoOpe;
import com.norrivan.smart.database.db.DataBaseUtil;
import com.norrivan.smart.database.db.DeviceDaoOpe;
import com.norrivan.smart.database.db.HomeDaoOpe;
import com.norrivan.smart.database.db.RoomDaoOpe;
import com.norrivan.smart.database.db.SharedDeviceDaoOpe;
import com.zendevo.ati.whatiesdk.bean.Device;
import com.zendevo.ati.whatiesdk.bean.DeviceVo;
import com.zendevo.ati.whatiesdk.bean.Home;
import com.zendevo.ati.whatiesdk.bean.Room;
import com.zendevo.ati.whatiesdk.bean.RoomVo;
import com.zendevo.ati.whatiesdk.util.SharedPreferenceUtils;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The local copies of homes, rooms, devices, shared devices and accounts, in a real database.
 */
@RunWith(RobolectricTestRunner.class)
public class DaoOpeTest {

    /**
     * The application context that every DaoOpe call takes to reach the database.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    private static Home home(int id, String name) {
        Home home = new Home();
        home.setId(id);
        home.setName(name);
        return home;
    }

    /**
     * Wraps a Device that carries only an id and a devId; the tests pass 0 for a device that has
     * no home or room.
     */
    private static DeviceVo device(int id, String devId, int homeId, int roomId) {
        Device device = new Device();
        device.setId(id);
        device.setDevId(devId);
        DeviceVo vo = new DeviceVo(device);
        vo.setHomeId(homeId);
        vo.setRoomId(roomId);
        return vo;
    }

    /**
     * Every room built here belongs to home 1.
     */
    private static RoomVo room(int id, String name) {
        Room room = new Room();
        room.setId(id);
        room.setName(name);
        RoomVo vo = new RoomVo();
        vo.setRoom(room);
        vo.setHomeId(1);
        return vo;
    }

    @Test
    public void homesAreReplacedByIdAndHoldTheirDevices() {
        HomeDaoOpe.saveHomes(context, Arrays.asList(home(1, "Flat"), home(2, "Cabin")));
        // Saving home 1 again replaces the Flat row instead of adding a third one, so two homes
        // remain and the first reads New flat.
        HomeDaoOpe.saveHomes(context, Collections.singletonList(home(1, "New flat")));
        // Devices 7 and 8 go to home 1 and device 9 to home 2, so the row of home 1 lists two
        // devices.
        DeviceDaoOpe.saveDevices(context, Arrays.asList(device(7, "d7", 1, 0), device(8, "d8", 1, 0), device(9, "d9", 2, 0)));

        List<Home> homes = HomeDaoOpe.queryAllHomes(context);
        assertEquals(2, homes.size());
        assertEquals("New flat", homes.get(0).getName());
        assertEquals(2, HomeDaoOpe.queryHomeDBById(context, 1).getDeviceDBs().size());
        // An id that was never saved gives null, not an exception.
        assertNull(HomeDaoOpe.queryHomeDBById(context, 3));

        // Deleting by devId removes d7 from the device table and from the list of home 1, which
        // leaves d8 first.
        DeviceDaoOpe.deleteDeviceByDevId(context, "d7");
        assertNull(DeviceDaoOpe.queryDeviceVoById(context, 7));
        assertEquals("d8", DataBaseUtil.deviceDBsToDeviceVos(
                HomeDaoOpe.queryHomeDBById(context, 1).getDeviceDBs()).get(0).getDevice().getDevId());

        // Deleting the devices of home 1 removes d8 but keeps d9, which is in home 2.
        HomeDaoOpe.deleteDeviceVosInHome(context, 1);
        assertNull(DeviceDaoOpe.queryDeviceVoByDevId(context, "d8"));
        assertNotNull(DeviceDaoOpe.queryDeviceVoByDevId(context, "d9"));

        // Deleting all homes leaves an empty list rather than null.
        HomeDaoOpe.deleteAllHomes(context);
        assertEquals(0, HomeDaoOpe.queryAllHomes(context).size());
    }

    @Test
    public void onlyTheTuyaDevicesWithoutAHomeAreDeletedAsTuya() {
        // Device 10086 has no home (0); device 5 is in home 1.
        DeviceDaoOpe.saveDevice(context, device(10086, "tuya-cam", 0, 0));
        DeviceDaoOpe.saveDevice(context, device(5, "plug", 1, 0));

        // Only device 10086 is gone afterwards; device 5 stays.
        DeviceDaoOpe.deleteAllTuyaDevices(context);

        assertNull(DeviceDaoOpe.queryDeviceVoById(context, 10086));
        assertNotNull(DeviceDaoOpe.queryDeviceVoById(context, 5));
    }

    @Test
    public void roomsAreFiledUnderTheirHomeWithTheirDevices() {
        // Puts homeId 1 into preferences before any room call; queryRoomNames, unlike
        // queryRoomNamesByHomeId, is not passed a home.
        SharedPreferenceUtils.put(context, "homeId", 1);
        HomeDaoOpe.saveHomes(context, Collections.singletonList(home(1, "Flat")));
        RoomDaoOpe.saveRoomVos(context, Arrays.asList(room(11, "Kitchen"), room(12, "Hall")));
        DeviceDaoOpe.saveDevices(context, Arrays.asList(device(7, "d7", 1, 11), device(8, "d8", 1, 12)));

        // Room names come back in the order in which they were saved.
        assertEquals(Arrays.asList("Kitchen", "Hall"), RoomDaoOpe.queryRoomNames(context));
        assertEquals("Hall", RoomDaoOpe.queryRoomVoById(context, 12).getRoom().getName());

        // Deleting the devices of room 11 and then the room itself removes d7 and Kitchen, while
        // Hall and its device d8 stay.
        RoomDaoOpe.deletDeviceVosInRoom(context, 11);
        RoomDaoOpe.deleteRoom(context, 11);
        assertEquals(Collections.singletonList("Hall"), RoomDaoOpe.queryRoomNamesByHomeId(context, 1));
        assertNull(DeviceDaoOpe.queryDeviceVoById(context, 7));
        assertNotNull(DeviceDaoOpe.queryDeviceVoById(context, 8));
    }

    @Test
    public void sharedDevicesAreSavedReplacedAndDeleted() {
        SharedDeviceDaoOpe.saveSharedDevices(context, Arrays.asList(device(3, "s3", 0, 0), device(4, "s4", 0, 0)));
        // Saving s3 again, now with home 2, replaces it by id: there are still two shared devices,
        // and the first one now has home 2.
        SharedDeviceDaoOpe.saveSharedDevices(context, Collections.singletonList(device(3, "s3", 2, 0)));

        List<DeviceVo> shared = SharedDeviceDaoOpe.queryAllSharedDevices(context);
        assertEquals(2, shared.size());
        assertEquals(2, shared.get(0).getHomeId());

        // Deleting s4 by devId leaves one shared device, and deleting all of them leaves an empty
        // list.
        SharedDeviceDaoOpe.deleteDeviceByDevId(context, "s4");
        assertEquals(1, SharedDeviceDaoOpe.queryAllSharedDevices(context).size());
        SharedDeviceDaoOpe.deleteAllSharedDevices(context);
        assertEquals(0, SharedDeviceDaoOpe.queryAllSharedDevices(context).size());
    }

    @Test
    public void anAccountSavedAgainKeepsOnlyItsNewPassword() {
        // Saving the same account twice keeps a single entry whose password is the second one.
        AccountDaoOpe.saveAccount(context, "ann@example.com", "old");
        AccountDaoOpe.saveAccount(context, "ann@example.com", "new");

        assertEquals(Collections.singletonList("ann@example.com"), AccountDaoOpe.getAllAccounts(context));
        assertEquals("new", AccountDaoOpe.queryPwd(context, "ann@example.com"));
        // An account that was never saved gives a null password.
        assertNull(AccountDaoOpe.queryPwd(context, "bob@example.com"));
    }
}
