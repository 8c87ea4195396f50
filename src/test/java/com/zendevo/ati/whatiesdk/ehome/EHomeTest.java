/*
 * Checks EHome's device bookkeeping, where each device list has a parallel list of devIds in the
 * same order. Saving fills EHome's own lists from a copy of the given list. Removing a device
 * takes it out of the id list and the vo list of its own kind only. The gateway lookup searches
 * both own and shared devices. EHome is a singleton, so tearDown saves empty lists to keep one
 * test's devices out of the next.
 */
package com.zendevo.ati.whatiesdk.ehome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.zendevo.ati.whatiesdk.bean.Device;
import com.zendevo.ati.whatiesdk.bean.DeviceVo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * EHome's device lists, which the MQTT and TCP services and the app's lists index in step.
 */
@RunWith(RobolectricTestRunner.class)
public class EHomeTest {

    private final EHome home = EHome.getInstance();

    /**
     * A DeviceVo whose Device has only a devId, plus a product name and room; the gateway tests
     * expect a product name of "Gateway" to mark a gateway and "Outlet" not to.
     */
    private static DeviceVo vo(String devId, String productName, String room) {
        Device device = new Device();
        device.setDevId(devId);
        DeviceVo vo = new DeviceVo(device);
        vo.setProductName(productName);
        vo.setRoomName(room);
        return vo;
    }

    @Before
    public void setUp() {
        home.init(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        home.saveDevices(Collections.<DeviceVo>emptyList());
        home.saveSharedDevices(Collections.<DeviceVo>emptyList());
    }

    @Test
    public void savedListsAreCopiesWithTheirDevIdsInStep() {
        // The id list is taken before saving so that assertSame can show saveDevices refills this
        // same list object instead of replacing it.
        List<String> ownIds = home.getmDevId();
        List<DeviceVo> fetched = new ArrayList<>(Arrays.asList(vo("a", "Outlet", "Hall"), vo("b", "Gateway", null)));

        home.saveDevices(fetched);
        // Clearing the caller's list after saving shows EHome kept its own copy of the entries.
        fetched.clear();

        assertSame(ownIds, home.getmDevId());
        assertEquals(Arrays.asList("a", "b"), home.getmDevId());
        assertEquals("b", home.getmDeviceVos().get(1).getDevice().getDevId());

        // A second save replaces the earlier entries rather than adding to them: only "c" is left.
        home.saveDevices(Collections.singletonList(vo("c", "Outlet", null)));
        assertEquals(Collections.singletonList("c"), home.getmDevId());
        assertEquals(1, home.getmDeviceVos().size());
        // The room a list once gave stays known after the device comes without one.
        assertEquals("Hall", home.getRoomName().get("a"));
    }

    @Test
    public void removingADeviceDropsItFromItsOwnListsOnly() {
        home.saveDevices(Arrays.asList(vo("a", "Outlet", null), vo("b", "Light", null), vo("c", "Outlet", null)));
        home.saveSharedDevices(Arrays.asList(vo("s", "Outlet", null), vo("b2", "Light", null)));

        // "b" sits at index 1 of the own list, so removing it must shift "c" down in both parallel
        // lists.
        home.removeDevice("b");
        home.removeSharedDevice("s");
        // "s" is no longer in any list at this point; removeDevice with an id the own list lacks
        // is expected to change nothing and not throw.
        home.removeDevice("s");

        assertEquals(Arrays.asList("a", "c"), home.getmDevId());
        // "c" moved to index 1 of the vo list, in step with the id list.
        assertEquals("c", home.getmDeviceVos().get(1).getDevice().getDevId());
        assertEquals(Collections.singletonList("b2"), home.getmSharedDevId());
        assertEquals("b2", home.getmSharedDeviceVos().get(0).getDevice().getDevId());
    }

    @Test
    public void gatewaysAreFoundInBothLists() {
        home.saveDevices(Collections.singletonList(vo("g", "Gateway", null)));
        home.saveSharedDevices(Arrays.asList(vo("o", "Outlet", null), vo("g2", "Gateway", null)));

        assertTrue(home.getIsGateWay("g"));
        assertTrue(home.getIsGateWay("g2"));
        assertFalse(home.getIsGateWay("o"));
        // An id that neither list holds gives false.
        assertFalse(home.getIsGateWay("unknown"));
    }
}
