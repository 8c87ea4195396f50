/*
 * Holds the HTTP endpoint addresses the SDK calls, as compile-time string constants. A few base
 * addresses, each ending in a slash, name the hosts and root paths, and every other constant
 * appends a relative path with no leading slash to one of them, so joining never doubles or drops
 * a separator. Because every value is a constant expression, the compiler copies it into each
 * class that reads it, so editing an address takes effect there only after those classes are
 * rebuilt. There is no state or behaviour, only lookup by name.
 */
package com.zendevo.ati.whatiesdk.util;

public class Urls {
    public static final String USER_URL = "https://users.iot-cloud.example/server/";
    public static final String FILE_URL = "https://files.iot-cloud.example/server/server/";
    public static final String DEVICE_URL = "https://devices.iot-cloud.example/device/";
    /**
     * Written as a literal, but it equals MSG_URL + "scene/", and CLOCK_URL likewise equals
     * MSG_URL + "clock/". POWER_URL and GATEWAY_URL share the same host, so moving the message
     * host means editing each of these lines, not just MSG_URL.
     */
    public static final String SCENE_URL = "https://msg.iot-cloud.example/mqtt/scene/";
    public static final String CLOCK_URL = "https://msg.iot-cloud.example/mqtt/clock/";
    public static final String MALL_URL = "https://users.shop-cloud.example/mall/";
    public static final String POWER_URL = "https://msg.iot-cloud.example/power/";
    public static final String MSG_URL = "https://msg.iot-cloud.example/mqtt/";
    public static final String GATEWAY_URL= "https://msg.iot-cloud.example/gateway/";
    public static final String ROOM_DEVICE_URL = DEVICE_URL + "appDevice/";
    public static final String ROOM_URL = USER_URL + "room/";
    public static final String HOME_URL = USER_URL + "home/";


    /**
     * Spelled out in full but equal to USER_URL + "defaultPicture/", so it does not follow later
     * edits to USER_URL.
     */
    public static final String DEFAULT_PICTURE = "https://users.iot-cloud.example/server/defaultPicture/";

    /**
     * These pages sit on the users host but outside its server/ root, so they are full literals
     * rather than built on USER_URL.
     */
    public static final String URL_INTEGRATION_AMAZON = "https://users.iot-cloud.example/jsp/index/amazonAccess.html";
    public static final String URL_INTEGRATION_GOOGLE = "https://users.iot-cloud.example/jsp/index/googleAccess.html";

    //login
    public static final String GET_TOKEN = MSG_URL + "netConfig/applyConfigureToken";
    /**
     * GET_TOKEN just above is grouped with login, yet it resolves on the message host under mqtt/,
     * while the login paths from here on sit under USER_URL.
     */
    public static final String LOGIN = USER_URL + "login/addCustomer";
    public static final String GET_PIN = USER_URL + "login/sendVerifyCodeToCustomerRe";
    /**
     * Differs from GET_PIN only by the missing trailing Re, so the two constants point at separate
     * endpoints.
     */
    public static final String GET_RECOVER_PIN = USER_URL + "login/sendVerifyCodeToCustomer";
    //产品类型
    public static final String GET_GATEWAY_PRODUCT_TYPE = DEVICE_URL + "productType/getGatewayProductTypes";
    public static final String GET_PRODUCT_TYPE_LIST = DEVICE_URL + "productType/getProductTypePageByApp";

    public static final String GET_ROOM_DEVICE = ROOM_DEVICE_URL + "getRoomDeviceList";
    public static final String GET_DEVICE_LIST = ROOM_DEVICE_URL + "getAppDeviceList";
    public static final String GET_HOME_DEVICE = ROOM_DEVICE_URL + "getHomeDeviceList";
    public static final String GET_SUBDEVICEVO_LIST = ROOM_DEVICE_URL + "getSubDeviceVoList";
    public static final String GET_PRODUCT_TYPE_BY_BARCODE = DEVICE_URL + "proPronew/getProductByScanId";
    public static final String CHECK_PIN = USER_URL + "login/checkVerifyCode";
    //设置密码
    public static final String SET_NEW_PASSWORD = USER_URL + "login/customerSetPassword";
    //登出
    public static final String LOG_OUT = USER_URL + "login/customerLogout";
    //登陆
    public static final String EHOME_LOGIN = USER_URL + "login/customerLogin";
    //用户
    public static final String GET_FEEDBACKS_LIST = USER_URL + "feedback/getFeedbacks";
    /**
     * Same relative path as POST_FEEDBACK_WITHOUT_PIC below; the two differ only in base, FILE_URL
     * here against USER_URL there. CHANGE_PROFILE_PHOTO further down also uses FILE_URL.
     */
    public static final String POST_FEEDBACK = FILE_URL + "feedback/addFeedback";
    public static final String POST_FEEDBACK_WITHOUT_PIC = USER_URL + "feedback/addFeedback";
    public static final String GET_CURRENT_POWERINFO= POWER_URL +"powerStatistics/getCurrentPowerInfo";
    public static final String GET_POWERINFO_HISTORYVOMAP= POWER_URL +"powerStatistics/getPowerInfoHistoryVOMap";
    public static final String GET_POWERINFO_HISTORYVOLIST= POWER_URL +"powerStatistics/getPowerInfoHistoryVOMap";
    public static final String GET_ALERT_INFO  = GATEWAY_URL + "getAlertInfo";
    public static final String GET_RING_TONE_LIST= GATEWAY_URL + "getRingtoneList";
    public static final String GET_DOORBELL_INFO = GATEWAY_URL + "getDoorBellInfo";
    public static final String GET_GATEWAY_INFO = GATEWAY_URL +"getGatewayInfo";
    public static final String GET_NIGHT_LIGHT_INFO = GATEWAY_URL +"getNightLightInfo";
    public static final String GET_DEFAULT_PICTURE_LIST = DEFAULT_PICTURE + "getDefaultPictureList";
    public static final String GET_CUSTOMER_INFO = USER_URL + "customer/getCustomerInfo";
    public static final String CHANGE_PROFILE_NAME = USER_URL + "customer/updateCustomerName";
    public static final String CHANGE_PROFILE_PHOTO = FILE_URL + "customer/updateCustomerPortrait";
    public static final String CHANGE_PASSWORD = USER_URL + "login/setPasswordByOldPassword";
    public static final String GET_LASTED_VERSION = USER_URL + "appVersion/getLastedVersion";
    public static final String GET_CUSTOMER_ROOM_LIST = ROOM_URL + "getCustomerRoomVoList";
    //场景
    public static final String GET_SCENE = SCENE_URL + "getScenes";
    public static final String GET_SCENE_DEVICES = SCENE_URL + "getSceneDevices";
    public static final String ADD_SCENE = SCENE_URL + "addScene";
    public static final String DELETE_SCENE = SCENE_URL + "deleteScene";
    public static final String EXECUTE_MANUAL_SCENE = SCENE_URL + "exeManualScene";
    public static final String UPDATE_SCENE_STATUS = SCENE_URL + "updateSceneStatus";
    public static final String UPDATE_SCENE = SCENE_URL + "updateScene";
    public static final String RESET_FAILED_DEVICE = SCENE_URL + "resetFailedDevice";
    public static final String DELETE_FAILED_DEVICE = SCENE_URL + "deleteFailedDevice";
    //智能场景
    public static final String GET_SMART_SCENES = MSG_URL + "smart/getSmartScenes";
    public static final String ADD_UPDATE_CUSTOM_SCENE = MSG_URL + "smart/addOrUpdateCustomScene";
    public static final String DELETE_SMART_SCENE = MSG_URL + "smart/deleteSmartScene";
    public static final String UPDATE_GATEWAY_DEFAULT = MSG_URL + "smart/updateGatewayDefaultScene";

    //定时器
    public static final String GET_CLOCK = CLOCK_URL + "getClock";
    public static final String ADD_CLOCK = CLOCK_URL + "addClock";
    public static final String GET_CLOCK_LIST = CLOCK_URL + "gainClockList";
    public static final String EDIT_CLOCK = CLOCK_URL + "editClock";
    public static final String EDIT_CLOCK_STATUS = CLOCK_URL + "editClockStatus";
    public static final String DELETE_CLOCK = CLOCK_URL + "deleteClock";
    //设备
    public static final String GET_ALL_PRODUCT_WITH_SORT = DEVICE_URL + "proPronew/getAllProduct";
    /**
     * Writes appDevice/ after DEVICE_URL instead of using ROOM_DEVICE_URL, giving the same prefix.
     * GET_SHARED_DEVICE_LIST and GET_SHARING_DEVICE_LIST do the same, so all of them must change
     * together if that segment moves.
     */
    public static final String GET_DEVICE_PAGE = DEVICE_URL + "appDevice/getAppDeviceVo";
    public static final String ADD_SHARED_DEVICE = USER_URL + "device/shareDeviceByApp";
    public static final String SHARED_DEVICE_BY_EMAIL = USER_URL + "device/shareDeviceByEmail";
    public static final String GET_SHARED_DEVICE_LIST = DEVICE_URL + "appDevice/getSharedDeviceVoList";
    public static final String GET_SHARING_DEVICE_LIST = DEVICE_URL + "appDevice/getMySharingDeviceList";
    /**
     * Unbinding appears twice on different hosts: this one under USER_URL, and UNBIND_DEVICE at
     * the end of the class under MSG_URL with the path unbindOfflineDevice.
     */
    public static final String DELETE_DEVICE = USER_URL + "device/unbindDevice";
    public static final String CHANGE_DEVICE_NAME = MSG_URL + "device/editDeviceByDevId";
    //房屋
    public static final String GET_ROOM = ROOM_URL + "getRoom";
    public static final String ADD_ROOM = ROOM_URL + "addRoom";
    public static final String UPDATE_ROOM = ROOM_URL + "updateRoom";
    /**
     * Unlike the other room operations, deletion goes to the message host under device/, as do
     * EXIT_HOME below and CHANGE_DEVICE_NAME above.
     */
    public static final String DELETE_ROOM = MSG_URL + "device/deleteRoom";
    public static final String GET_ROOM_LIST = ROOM_URL + "getRoomList";
    public static final String GET_USER_HOME_LIST = HOME_URL + "getUserHomeList";
    public static final String ADD_HOME = HOME_URL + "addHome";
    public static final String EDIT_HOME = HOME_URL + "editHomeName";
    public static final String EXIT_HOME = MSG_URL + "device/exitHome";
    public static final String CHANGE_DEVICE_ROOM = ROOM_URL + "changeDeviceRoom";
    public static final String ADD_ROOM_DEVICE_BY_DEFAULT = ROOM_URL + "addRoomDeviceByDefault";
    public static final String SET_DEVICE_IN_DEFAULT_HOME = ROOM_URL + "setDeviceInDefaultHome";
    public static final String UPDATE_DEVICE_BY_ROOM_NAME = ROOM_URL + "updateDeviceByRoomName";
    //成员
    public static final String ADD_MEMBER = HOME_URL + "member/addMember";
    public static final String DELETE_MEMBER = HOME_URL + "member/deleteMember";
    public static final String GET_MEMBER_LIST = HOME_URL + "member/getMemberList";
    public static final String TRANSFER_ADMIN = HOME_URL + "member/transferAdmin";
    public static final String TRANSFER_HOME = HOME_URL + "transferHome";
    /**
     * The only constant built on MALL_URL, and so the only one on the shop host.
     */
    public static final String GET_MALL_GOODSVO_LIST = MALL_URL + "mallGoods/getMallGoodsVOList";
    public static final String UNBIND_DEVICE= MSG_URL + "device/unbindOfflineDevice";


}
