package com.zendevo.ati.whatiesdk.ehome;

import android.app.Application;

import com.zendevo.ati.whatiesdk.api.HttpApi;
import com.zendevo.ati.whatiesdk.bean.DeviceVo;
import com.zendevo.ati.whatiesdk.callback.AlertInfoCallback;
import com.zendevo.ati.whatiesdk.callback.BaseCallback;
import com.zendevo.ati.whatiesdk.callback.BaseStringCallback;
import com.zendevo.ati.whatiesdk.callback.ClockCallback;
import com.zendevo.ati.whatiesdk.callback.DevicesCallback;
import com.zendevo.ati.whatiesdk.callback.DoorBellInfoCallback;
import com.zendevo.ati.whatiesdk.callback.FeedbacksCallback;
import com.zendevo.ati.whatiesdk.callback.GatewayInfoCallback;
import com.zendevo.ati.whatiesdk.callback.HomeCallback;
import com.zendevo.ati.whatiesdk.callback.HomeListCallback;
import com.zendevo.ati.whatiesdk.callback.MallGoodsVOListCallback;
import com.zendevo.ati.whatiesdk.callback.NightLightInfoCallback;
import com.zendevo.ati.whatiesdk.callback.PictureCallback;
import com.zendevo.ati.whatiesdk.callback.PowerInfoCallback;
import com.zendevo.ati.whatiesdk.callback.PowerInfoHistoryVOListCallback;
import com.zendevo.ati.whatiesdk.callback.PowerInfoVOCallback;
import com.zendevo.ati.whatiesdk.callback.ProductSortCallback;
import com.zendevo.ati.whatiesdk.callback.ProductTypeCallback;
import com.zendevo.ati.whatiesdk.callback.ProductionCallback;
import com.zendevo.ati.whatiesdk.callback.RingtoneListCallback;
import com.zendevo.ati.whatiesdk.callback.RoomDetailCallback;
import com.zendevo.ati.whatiesdk.callback.RoomListCallback;
import com.zendevo.ati.whatiesdk.callback.SceneCallback;
import com.zendevo.ati.whatiesdk.callback.SceneDevicesVoCallback;
import com.zendevo.ati.whatiesdk.callback.SceneVoCallback;
import com.zendevo.ati.whatiesdk.callback.SmartSceneCallback;
import com.zendevo.ati.whatiesdk.callback.UserCallback;
import com.zendevo.ati.whatiesdk.callback.UsersHasIdentityCallback;
import com.zendevo.ati.whatiesdk.callback.VersionCallback;
import com.zendevo.ati.whatiesdk.event.ZigbeeSendEvent;
import com.zendevo.ati.whatiesdk.mqtt.MqttInstructionSender;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Facade over the HttpApi and MqttInstructionSender singletons. Most methods only forward their
 * arguments, and many also add EHome.getAPPID() and EHome.getSECRETKEY(). Those getters are read
 * on every call, not cached here. The tag argument is always passed through untouched.
 */
public class EHomeInterface {

    private Application mContext;


    /**
     * Created lazily on the first getINSTANCE() call and reused after that. The constructor takes
     * no arguments, so init(Application) must be called separately.
     */
    private static EHomeInterface INSTANCE;
    public static EHomeInterface getINSTANCE(){
        if(INSTANCE==null){
            INSTANCE = new EHomeInterface();
        }
        return INSTANCE;
    }
    /**
     * 初始化
     * @param app 在Application中调用
     */
    public void init(Application app){
        mContext= app;
        EHome.getInstance().init(app);
    }
    /**
     * The list is handed to EHome as is, and nothing is copied or checked here.
     */
    public void saveDevices(List<DeviceVo> devices){
        EHome.getInstance().saveDevices(devices);
    }
    /**
     * Same pass-through as saveDevices, for sharing devices.
     */
    public void saveSharingDevices(List<DeviceVo> devices){
        EHome.getInstance().saveSharingDevices(devices);
    }
    /**
     * Same pass-through as saveDevices, for shared devices.
     */
    public void saveSharedDevices(List<DeviceVo> devices){
        EHome.getInstance().saveSharedDevices(devices);
    }

    /**
     * 登录
     * @param account
     * @param password
     * @param registerId
     * @param callback
     */
    public void ehome_login(Object tag, String account, String password,String registerId,
                              UserCallback callback){
        HttpApi.getInstance().loginCustomer(tag, account, password,registerId, EHome.getAPPID(), EHome.getSECRETKEY(), callback);
    }




    /**
     * 登录（MD5密码）
     * @param account 邮箱
     * @param password md5
     * @param registerId
     * @param callback 回调
     */
    public void ehome_loginMD5(Object tag, String account, String password,String registerId,
                                  UserCallback callback){
        HttpApi.getInstance().loginCustomerPlain(tag, account, password, registerId,  EHome.getAPPID(), EHome.getSECRETKEY(),  callback);
    }
    /** 邮箱登录
     * @param account 邮箱
     * @param password 密码
     * @param callback 回调
     *
     */
    public void loginWithEmail(Object tag, String account, String password,
                               UserCallback callback){
        HttpApi.getInstance().registerCustomer(tag, account, password,  EHome.getAPPID(), EHome.getSECRETKEY(),  callback);
    }

    /** 邮箱登录（MD5密码）
     * @param account 邮箱
     * @param password md5
     * @param callback 回调
     */
    public void loginWithEmailMD5(Object tag, String account, String password,
                                  UserCallback callback){
        HttpApi.getInstance().addCustomerPlain(tag, account, password,  EHome.getAPPID(), EHome.getSECRETKEY(),  callback);
    }
    /** 校验验证码
     *
     * @param account  邮箱
     * @param veryCode 验证码
     * @param callback 回调参数
     */
    public void checkVerifyCode(Object tag, String account, String veryCode,
                                  BaseCallback callback){
        HttpApi.getInstance().checkVerifyCode(tag, account, veryCode,  callback);
    }

    /**
     *
     * 发送验证码
     * @param tag
     * @param account
     * @param callback
     */
    public void sendVerifyCodeByEmail(Object tag,String account,BaseCallback callback){
        HttpApi.getInstance().sendVerifyCodeByEmail(tag,account,callback);
    }

    /**
     *  重置密码
     * @param tag
     * @param account
     * @param password
     * @param callback
     */
    public void  resetPasswordByEmail(Object tag,String account,String password,BaseCallback callback){
        HttpApi.getInstance().resetPasswordByEmail(tag,account,password,callback);
    }

    /**
     * 添加设备到默认房间
     * @param devId
     * @param name
     * @param homeId
     * @param roomId
     * @param callback
     */
    public void getStarted(Object tag, String devId, String name,int homeId, int  roomId,
                              BaseCallback callback){
        HttpApi.getInstance().addRoomDeviceByDefault(tag, devId, name, homeId,  roomId, EHome.getAPPID(), EHome.getSECRETKEY(),  callback);
    }

    /**
     * Without roomId and gatewayId, this goes to a different HttpApi call, addDeviceToDefaultRoom.
     */
    public void getStarted(Object tag, String devId, String name,
                              BaseCallback callback){
        HttpApi.getInstance().addDeviceToDefaultRoom(tag, devId, name,  EHome.getAPPID(), EHome.getSECRETKEY(),  callback);
    }

    /**
     * 修改密码
     * @param tag
     * @param oldPassword
     * @param newPassword
     * @param confirmPassword
     * @param callback
     */
    public void  changePassword(Object tag,String oldPassword,String newPassword,String confirmPassword,BaseCallback callback){
        HttpApi.getInstance().setPasswordByOldPassword(tag,oldPassword,newPassword,confirmPassword, EHome.getAPPID(), EHome.getSECRETKEY(),callback);
    }

    /**退出登录
     * @param callback
     */
    public void  logOut(Object tag,BaseCallback callback){
        HttpApi.getInstance().customerLogout(tag,EHome.getAPPID(), EHome.getSECRETKEY(),callback);
    }


//注册

    /**
     * 邮箱注册账号
     * @param email
     * @param password
     * @param callback
     */
    public void registerAccountWithEmail(Object tag,  String email, String password,
                                         UserCallback callback){
        HttpApi.getInstance().registerCustomerNotRegistered(tag, email, password,  EHome.getAPPID(), EHome.getSECRETKEY(),  callback);
    }

    /**修改昵称
     * @param nickName
     * @param callback
     */
    public void  modifyNickname(Object tag,String nickName,UserCallback callback){
        HttpApi.getInstance().modifyNickname(tag,nickName,callback);
    }


    /**
     * 获取验证码
     * @param email
     * @param callback
     */
    public void ehome_getpin(Object tag, String email, BaseCallback callback){
        HttpApi.getInstance().ehome_getpin(tag, email, callback);
    }

    /**
     * 设置新密码
     * @param account 手机号或邮箱号
     * @param password
     * @param callback
     */
    public void ehome_setNewPassword(Object tag, String account, String password,BaseCallback callback){
        HttpApi.getInstance().ehome_setNewPassword(tag, account, password,callback);
    }

    /**
     * 设置新密码（MD5）
     * @param account 手机号或邮箱号
     * @param password
     * @param callback
     */
    public void ehome_setNewPasswordMD5(Object tag, String account, String password,BaseCallback callback){
        HttpApi.getInstance().ehome_setNewPasswordMD5(tag, account, password,callback);
    }




    /**修改用户头像
     * @param portrait
     * @param callback
     */
    public void updateCustomerPortrait(Object tag,File portrait,UserCallback callback){
        HttpApi.getInstance().updateCustomerPortrait(tag,portrait,callback);
    }
    /**获取用户信息
     * @param callback
     */
    public void getCustomerInfo(Object tag,UserCallback callback){
        HttpApi.getInstance().getCustomerInfo(tag,callback);
    }

    /**
     * 配网的时候申请一次token，供本次配网使用
     * @param callback
     */
    public void  getNetToken(Object tag, BaseStringCallback callback){
        HttpApi.getInstance().applyConfigureToken(tag,EHome.getAPPID(), EHome.getSECRETKEY(),  callback);
    }





    /**
     * 获取家庭设备列表
     * @param homeId
     * @param callback
     */
    public void  getHomeDeviceList(Object tag, int  homeId
            , DevicesCallback callback){
        HttpApi.getInstance().getHomeDeviceList(tag, homeId,  EHome.getAPPID(), EHome.getSECRETKEY(),  callback);
    }


    /**获取我的设备
     *
     * @param callback
     */
    public void  getMyDevices(Object tag
            , DevicesCallback callback){
        HttpApi.getInstance().getMyDevices(tag,  EHome.getAPPID(), EHome.getSECRETKEY(),  callback);
    }

    /** 获取用户分享设备
     *
     * @param callback
     */
    public void querySharedDevices(Object tag, DevicesCallback callback){
        HttpApi.getInstance().getSharedDeviceList(tag,  EHome.getAPPID(), EHome.getSECRETKEY(),  callback);
    }

    /**
     * 获取房间设备列表
     * @param roomId
     * @param callback
     */
    public void  getRoomDeviceList(Object tag, int  roomId
            , DevicesCallback callback){
        HttpApi.getInstance().getRoomDeviceList(tag, roomId,  EHome.getAPPID(), EHome.getSECRETKEY(),  callback);
    }


    /** 删除分享给我的设备
     *
     * @param deviceId
     * @param callback
     */
    public void removeSharedDevice(Object tag, int deviceId,
                                   BaseCallback callback){
        // Removing a device shared to me goes through HttpApi.unbindDevice with only the device
        // id.
        HttpApi.getInstance().unbindDevice(tag, deviceId,  EHome.getAPPID(), EHome.getSECRETKEY(),  callback);
    }

    /**获取分享到其他用户的设备列表
     *
     * @param callback
     */
    public void  querySharingdDevices(Object tag
            , DevicesCallback callback){
        HttpApi.getInstance().getMySharingDeviceList(tag,  EHome.getAPPID(), EHome.getSECRETKEY(),  callback);
    }

    /**删除已分享的设备
     *
     * @param customerId
     * @param deviceId
     * @param callback
     */
    public void removeSharingdDevice(Object tag,int customerId, int deviceId,
                                     BaseCallback callback){
        // Ending a share needs both the device and the customer it was shared with.
        HttpApi.getInstance().unbindCustomerDevice(tag, customerId, deviceId,  EHome.getAPPID(), EHome.getSECRETKEY(),  callback);
    }

    /** 转移设备管理员
     *
     * @param homeId
     * @param memberId
     * @param callback
     */
    public void transferAdmin(Object tag, int homeId
            , int memberId, UserCallback callback){
        HttpApi.getInstance().transferAdmin(tag, homeId, memberId, callback);
    }

    /** 通过二维码分享设备
     *
     * @param masterId
     * @param deviceId 权限等级
     * @param generateTimeStamp
     * @param callback
     */
    public void addShareByQRCode(Object tag, int masterId, int deviceId,long generateTimeStamp,  BaseCallback callback) {
        HttpApi.getInstance().shareDeviceByApp(tag,masterId,deviceId,generateTimeStamp,EHome.getAPPID(), EHome.getSECRETKEY(),callback);
    }

    /** 获取当前电量信息
     *
     * @param deviceId
     * @param callback
     */
    public void getCurrentPowerInfo(Object tag,int deviceId,PowerInfoCallback callback) {
        HttpApi.getInstance().getCurrentPowerInfo(tag,deviceId,callback);
    }
    /** 获取电量历史信息
     *
     * @param deviceId
     * @param callback
     */
    public void getPowerInfoHistoryVOMap(Object tag,int deviceId,PowerInfoHistoryVOListCallback callback) {
        HttpApi.getInstance().getPowerInfoHistoryVOMap(tag,deviceId,callback);
    }

    /**获取电量信息
     *
     * @param deviceId
     * @param callback
     */
    public void getPowerInfoVO(Object tag,int deviceId,PowerInfoVOCallback callback) {
        HttpApi.getInstance().getPowerInfoVO(tag,deviceId,callback);
    }

    /**获取背景图片
     *
     * @param pictureType
     * @param callback
     */
    public void getBackGround(Object tag,int pictureType, Boolean vertical,PictureCallback callback) {
        HttpApi.getInstance().getBackGround(tag,pictureType,vertical,callback);
    }

    /** 获取告警信息
     *
     * @param deviceId
     */
    public void getAlertInfo(Object tag, int deviceId, AlertInfoCallback callback) {
        HttpApi.getInstance().getAlertInfo(tag,deviceId,callback);
    }

    /** 获取商城商品列表
     * @param callback
     */
    public void getMallGoodsVOList(Object tag, MallGoodsVOListCallback callback) {
        HttpApi.getInstance().getMallGoodsVOList(tag,callback);
    }

    /** 获取分类的全部产品
     *
     * @param callback
     */
    public void getAllProductWithSort(Object tag, ProductSortCallback callback) {
        HttpApi.getInstance().getAllProducts(tag,  EHome.getAPPID(), EHome.getSECRETKEY(),  callback);
    }

    /**
     * 根据扫描的条码获取产品信息
     * @param tag
     * @param qrCode
     * @param callback
     */
    public void getProductTypeByBarcode(Object tag, String qrCode,  ProductTypeCallback callback) {
        HttpApi.getInstance().getProductByScanId(tag,qrCode,  EHome.getAPPID(), EHome.getSECRETKEY(), callback);
    }


    /**
     * 增加反馈信息
     * @param content 反馈的内容
     * @param callback
     */
    public void addFeedback(Object tag,String content,File pic,BaseCallback callback) {
        HttpApi.getInstance().addFeedback(tag,content,pic,callback);
    }

    /**
     * 增加反馈信息
     * @param content 反馈的内容
     * @param feedbackType 反馈类型
     * @param callback
     */
    public void addFeedback(Object tag,String content,File pic,int feedbackType,BaseCallback callback) {
        HttpApi.getInstance().addFeedback(tag,content,pic,feedbackType,callback);
    }

    /**
     * 获取所有反馈信息
     * @param page
     * @param size
     * @param callback
     */
    public void getAllFeedBacks(Object tag,int page,int size, FeedbacksCallback callback) {
        HttpApi.getInstance().getFeedbackPage(tag,page,size,callback);
    }

    /**
     * 获取个人反馈信息
     * @param page
     * @param size
     * @param callback
     */
    public void getMyFeedBacks(Object tag, int page, int size, FeedbacksCallback callback) {
        HttpApi.getInstance().getMyFeedBacks(tag,page,size,callback);
    }

    //添加家庭\房间\成员\设备

    /**
     * 增加家庭
     * @param name
     * @param callback
     */
    public void homeAdd(Object tag,String name, HomeCallback callback) {
        HttpApi.getInstance().homeAdd(tag,name,callback);
    }

    /** 增加房间
     *
     * @param type
     * @param name
     * @param callback
     */
    public void addRoom(Object tag, int type, String name,int homeId,int defaultPictureId, RoomListCallback callback) {
        HttpApi.getInstance().addRoom(tag,type,name,homeId,defaultPictureId,callback);
    }

    /** 邀请家庭成员
     *
     * @param homeId
     * @param callback
     */
    public void inviteHomeMember(Object tag, int homeId ,String email, long generateTimeStamp, BaseCallback callback) {
        HttpApi.getInstance().inviteHomeMember(tag, homeId, email,generateTimeStamp,callback);
    }

    /**
     * 添加手动场景
     * @param sceneName 场景名称
     * @param homeId 产品类型
     * @param timerType
     * @param callback
     */
    public void addSceneManual(Object tag,String sceneName,int homeId,String timerType,BaseCallback callback){
        HttpApi.getInstance().addManualScene(tag,sceneName,homeId,timerType,EHome.getAPPID(), EHome.getSECRETKEY(),callback);
    }

    /**
     * 添加手动场景(带设备信息)
     * @param sceneName 场景名称
     * @param homeId 产品类型
     * @param timerType
     * @param deviceIds
     * @param dps
     * @param callback
     */
    public void addSceneManual(Object tag, String sceneName, int homeId,String timerType,int[] deviceIds
            , String[] dps, BaseCallback callback){

        HttpApi.getInstance().addManualSceneWithDevices(tag,sceneName,homeId,timerType,deviceIds,dps,EHome.getAPPID(), EHome.getSECRETKEY(),callback);
    }

    /**
     * 添加手动场景(带描述)
     * @param tag
     * @param sceneName
     * @param desc
     * @param homeId
     * @param finishTime
     * @param timerType
     * @param callback
     */
    public void addSceneManual(Object tag,String sceneName, String desc,int homeId,String finishTime,String timerType,BaseCallback callback){
        HttpApi.getInstance().addManualSceneWithDescription(tag,sceneName,desc,homeId,finishTime,timerType,EHome.getAPPID(), EHome.getSECRETKEY(),callback);
    }

    /**
     * 添加手动场景(带描述以及设备信息)
     * @param tag
     * @param sceneName
     * @param desc
     * @param homeId
     * @param timerType
     * @param deviceIds
     * @param dps
     * @param callback
     */
    public void addSceneManual(Object tag, String sceneName, String desc,int homeId,String timerType,int[] deviceIds
            , String[] dps, BaseCallback callback){
        HttpApi.getInstance().addManualSceneWithDescAndDevices(tag,sceneName,desc,homeId,timerType,deviceIds,dps,EHome.getAPPID(), EHome.getSECRETKEY(),callback);
    }

    /**
     * 添加场景
     * @param sceneName 场景名
     * @param homeId 场景产品类型
     * @param finishTime
     * @param timerType 添加的device信息
     */
    public void addScene(Object tag,String sceneName,int homeId,String finishTime,String timerType, BaseCallback callback) {
        HttpApi.getInstance().addTimedScene(tag,sceneName,homeId,finishTime,timerType,EHome.getAPPID(), EHome.getSECRETKEY(),callback);
    }

    /**
     * 添加场景
     * @param sceneName
     * @param homeId
     * @param finishTime
     * @param timerType
     * @param deviceIds
     * @param dps
     * @param callback
     */
    public void addScene(Object tag,String sceneName,int homeId,String finishTime,String timerType, int[] deviceIds
            , String[] dps, BaseCallback callback) {
        HttpApi.getInstance().addTimedSceneWithDevices(tag,sceneName,homeId,finishTime,timerType,deviceIds,dps,EHome.getAPPID(), EHome.getSECRETKEY(),callback);
    }

    /**
     * 添加场景
     * @param sceneName
     * @param desc
     * @param homeId
     * @param finishTime
     * @param timerType
     * @param callback
     */
    public void addScene(Object tag,String sceneName,String desc,int homeId,String finishTime,String timerType, BaseCallback callback) {
        HttpApi.getInstance().addTimedSceneWithDescription(tag,sceneName,desc,homeId,finishTime,timerType,EHome.getAPPID(), EHome.getSECRETKEY(),callback);
    }



    /**
     * 添加场景
     * @param sceneName
     * @param desc
     * @param homeId
     * @param finishTime
     * @param timerType
     * @param deviceIds
     * @param dps
     * @param callback
     */
    public void addScene(Object tag,String sceneName,String desc,int homeId,String finishTime,String timerType, int[] deviceIds
            , String[] dps, BaseCallback callback) {
        HttpApi.getInstance().addTimedSceneWithDescAndDevices(tag,sceneName,desc,homeId,finishTime,timerType,deviceIds,dps,EHome.getAPPID(), EHome.getSECRETKEY(),callback);
    }

    /**
     * 获取场景设备
     * @param sceneId
     * @param callback
     */
    public void getSceneDevices(Object tag, int sceneId,SceneDevicesVoCallback callback) {
        HttpApi.getInstance().getSceneDevices(tag,sceneId, EHome.getAPPID(), EHome.getSECRETKEY(),callback);
    }



    /**删除场景
     * @param sceneId
     * @param callback
     */
    public void deleteScene(Object tag, int sceneId,
                          BaseCallback callback){
        HttpApi.getInstance().deleteScene(tag,sceneId,EHome.getAPPID(), EHome.getSECRETKEY(),callback);
    }

    /**改变场景状态
     */
    public void updateSceneStatus(Object tag, int sceneId, boolean status, SceneCallback callback){
        HttpApi.getInstance().updateSceneStatus(tag,sceneId,status,EHome.getAPPID(), EHome.getSECRETKEY(),callback);
    }





    /** 改变定时任务状态
     * @param timerClockId
     * @param callback
     */
    public void updateTimerStatus(Object tag, int timerClockId, boolean status,
                                  BaseCallback callback){
        HttpApi.getInstance().editClockStatus(tag,timerClockId,status, EHome.getAPPID(), EHome.getSECRETKEY(), callback);
    }

    /** 获取定时任务列表
     *
     * @param deviceId
     * @param callback
     */
    public void getTimerList(Object tag, int deviceId
            , ClockCallback callback){
        HttpApi.getInstance().getTimerClockList(tag, deviceId,  EHome.getAPPID(), EHome.getSECRETKEY(),  callback);
    }

    /** 获取设备模式的定时任务
     *
     * @param deviceId
     * @param callback
     */
    public void getTimerClockWithDeviceModel(Object tag, int deviceId
            , ClockCallback callback){
        HttpApi.getInstance().getCountdownClockList(tag, deviceId,  EHome.getAPPID(), EHome.getSECRETKEY(),  callback);
    }

    /** 执行手动场景
     *
     * @param manualSceneId
     * @param callback
     */
    public void exeManualScene(Object tag, int manualSceneId,
                               BaseCallback callback){
        HttpApi.getInstance().exeManualScene(tag,manualSceneId,callback);
    }

    /** 修改房间名称
     *
     * @param roomId
     * @param newName
     * @param callback
     */
    public void changeRoomName(Object tag, int roomId, String newName,
                               BaseCallback callback){
        HttpApi.getInstance().changeRoomName(tag,roomId,newName,callback);
    }
    /** 修改房间背景
     *
     * @param roomId
     * @param pictureNumber 背景图的编号
     * @param callback
     */
    public void changeRoomBg(Object tag, int roomId, int pictureNumber,
                             BaseCallback callback){
        HttpApi.getInstance().changeRoomBg(tag,roomId,pictureNumber,callback);
    }

    /** 增加定时任务
     *
     * @param deviceId
     * @param timerType
     * @param finishDate
     * @param finishTime
     * @param dps
     * @param callback
     */
    public void addTimer(Object tag,  int deviceId,String timerType,String finishDate,
                         String finishTime,Map dps,BaseCallback callback){
        // The action is fixed to "timer" here. Use the overload that takes an action to send a
        // different one. The dps map is passed on unchanged, including null.
        HttpApi.getInstance().addTimerClock(tag,"timer",  deviceId,timerType,finishDate,
                finishTime,dps, EHome.getAPPID(), EHome.getSECRETKEY(), callback);
    }

    /** 增加定时任务
     *
     * @param deviceId
     * @param timerType
     * @param finishDate
     * @param finishTime
     * @param status   线路状态
     * @param callback
     */
    public void addTimer(Object tag, int  deviceId, String timerType, String finishDate,
                         String finishTime,boolean status,BaseCallback callback){
        // The single status fills both keys "1" and "2" with the same value, so they can never
        // differ through this overload. For example, status=true gives {"1":true, "2":true}. Use
        // the Map overload to set them separately.
        Map dps=new HashMap();
        dps.put("1",status);
        dps.put("2",status);
        HttpApi.getInstance().addTimerClock(tag,"timer",  deviceId,timerType,finishDate,
                finishTime,dps, EHome.getAPPID(), EHome.getSECRETKEY(), callback);
    }

    /**
     *  增加定时任务
     * @param tag
     * @param action
     * @param deviceId
     * @param timerType
     * @param finishDate
     * @param finishTime
     * @param dps
     * @param callback
     */
    public void addTimer(Object tag,String action,  int deviceId,String timerType,String finishDate,
                           String finishTime,Map dps,BaseCallback callback){
        // Same as the fixed-"timer" overload, except the action string comes from the caller.
        HttpApi.getInstance().addTimerClock(tag,action,  deviceId,timerType,finishDate,
                finishTime,dps, EHome.getAPPID(), EHome.getSECRETKEY(), callback);
    }

    /**
     * 增加定时任务
     * @param tag
     * @param action
     * @param deviceId
     * @param timerType
     * @param finishDate
     * @param finishTime
     * @param status
     * @param callback
     */
    public void addTimer(Object tag,String action, int  deviceId, String timerType, String finishDate,
                         String finishTime,boolean status,BaseCallback callback){
        // Same two-key map as the status overload without an action, e.g. status=false gives
        // {"1":false, "2":false}. Only the action string differs: here it comes from the caller
        // instead of being fixed to "timer".
        Map dps=new HashMap();
        dps.put("1",status);
        dps.put("2",status);
        HttpApi.getInstance().addTimerClock(tag,action,  deviceId,timerType,finishDate,
                finishTime,dps, EHome.getAPPID(), EHome.getSECRETKEY(), callback);
    }
    /** 删除房间
     *
     * @param roomId
     * @param callback
     */
    public void deleteRoom(Object tag, int roomId, BaseCallback callback){
        HttpApi.getInstance().deleteRoom(tag,roomId,callback);
    }

    /** 删除定时任务
     *
     * @param timerId
     * @param callback
     */
    public void removeTimer(Object tag, int timerId,
                            BaseCallback callback){
        // deleteClock takes the app id and secret key before timerId, unlike the other HttpApi
        // calls in this class. Keep this order if the call is changed.
        HttpApi.getInstance().deleteClock(tag, EHome.getAPPID(), EHome.getSECRETKEY(), timerId,callback);
    }

    /** 编辑timer
     * @param timerClockId
     * @param callback
     */
    public void editTimer(Object tag, int  timerClockId, String timerType, String finishDate,
                          String finishTime,Map dps,BaseCallback callback){
        // The action is fixed to "timer", like the matching addTimer overload. The dps map is
        // passed on without checks.
        HttpApi.getInstance().editClock(tag,"timer",  timerClockId,timerType,finishDate,
                finishTime,dps, EHome.getAPPID(), EHome.getSECRETKEY(), callback);
    }

    /**
     * 编辑timer
     * @param tag
     * @param timerClockId
     * @param timerType
     * @param finishDate
     * @param finishTime
     * @param status
     * @param callback
     */
    public void editTimer(Object tag, int timerClockId, String timerType, String finishDate,
                            String finishTime,boolean status,BaseCallback callback){
        // Both keys get the same status, as when a timer is added with a status. Use the Map
        // overload of editTimer to give them different values.
        Map mapIn=new HashMap();
        mapIn.put("1",status);
        mapIn.put("2",status);
        HttpApi.getInstance().editClock(tag,"timer",  timerClockId,timerType,finishDate,
                finishTime,mapIn, EHome.getAPPID(), EHome.getSECRETKEY(), callback);
    }

    /**
     * 编辑timer
     * @param tag
     * @param action
     * @param timerClockId
     * @param timerType
     * @param finishDate
     * @param finishTime
     * @param dps
     * @param callback
     */
    public void editTimer(Object tag, String action, int  timerClockId, String timerType, String finishDate,
                          String finishTime,Map dps,BaseCallback callback){
        // The caller picks the action. Everything else matches the fixed-"timer" editTimer.
        HttpApi.getInstance().editClock(tag,action,  timerClockId,timerType,finishDate,
                finishTime,dps, EHome.getAPPID(), EHome.getSECRETKEY(), callback);
    }


    /**
     * 编辑timer
     * @param tag
     * @param action
     * @param timerClockId
     * @param timerType
     * @param finishDate
     * @param finishTime
     * @param status
     * @param callback
     */
    public void editTimer(Object tag, String action, int timerClockId, String timerType, String finishDate,
                          String finishTime,boolean status,BaseCallback callback){
        // Same two-key map as the other status-based editTimer. The caller supplies the action
        // rather than the fixed "timer".
        Map mapIn=new HashMap();
        mapIn.put("1",status);
        mapIn.put("2",status);
        HttpApi.getInstance().editClock(tag,action,  timerClockId,timerType,finishDate,
                finishTime,mapIn, EHome.getAPPID(), EHome.getSECRETKEY(), callback);
    }

    /** 编辑场景
     * @param sceneId
     * @param newName
     * @param finishTime
     * @param timerType
     * @param callback
     */
    public void updateScene(Object tag, int sceneId, String newName
            , String finishTime, String timerType, BaseCallback callback) {
        HttpApi.getInstance().updateTimerScene(tag, sceneId, newName, finishTime, timerType, EHome.getAPPID(), EHome.getSECRETKEY(), callback);
    }

    /** 编辑手动场景
     * @param sceneId
     * @param newName
     * @param callback
     */
    public void updateSceneManual(Object tag,int sceneId, String newName, BaseCallback callback) {
        HttpApi.getInstance().updateManualScene(tag,sceneId,newName,EHome.getAPPID(), EHome.getSECRETKEY(),callback);
    }

    /**
     * 修改场景
     * @param tag
     * @param sceneId
     * @param name
     * @param desc
     * @param finishTime
     * @param timerType
     * @param callback
     */
    public void updateScene(Object tag, int sceneId, String name,String desc,String finishTime, String timerType, BaseCallback callback) {
        HttpApi.getInstance().updateTimerSceneWithDescription( tag, sceneId,name, desc,finishTime,timerType, EHome.getAPPID(), EHome.getSECRETKEY(),callback);
    }

    /**
     * 修改场景
     * @param tag
     * @param sceneId
     * @param name
     * @param desc
     * @param finishTime
     * @param timerType
     * @param deviceIds
     * @param dps
     * @param sceneDeviceIds
     * @param callback
     */
    public void updateScene(Object tag, int sceneId, String name,String desc,String finishTime, String timerType,
                            int[] deviceIds, String[] dps,int[] sceneDeviceIds,BaseCallback callback) {
        HttpApi.getInstance().updateTimerSceneWithDescAndDevices( tag, sceneId,name, desc,finishTime,timerType, deviceIds,dps,sceneDeviceIds,EHome.getAPPID(), EHome.getSECRETKEY(),callback);
    }

    /**
     * 修改场景
     * @param tag
     * @param sceneId
     * @param name
     * @param finishTime
     * @param timerType
     * @param deviceIds
     * @param dps
     * @param sceneDeviceIds
     * @param callback
     */
    public void updateScene(Object tag, int sceneId, String name,String finishTime,String timerType,
                            int[] deviceIds, String[] dps,int[] sceneDeviceIds,BaseCallback callback) {
        HttpApi.getInstance().updateTimerSceneWithDevices( tag, sceneId,name, finishTime,timerType, deviceIds,dps,sceneDeviceIds,EHome.getAPPID(), EHome.getSECRETKEY(),callback);
    }

    /**
     *
     * @param sceneId
     * @param name
     * @param deviceIds
     * @param dps
     * @param sceneDeviceIds
     * @param callback
     */
    public void updateSceneManual(Object tag, int sceneId, String name, int[] deviceIds, String[] dps,  int[] sceneDeviceIds, BaseCallback callback ){
        HttpApi.getInstance().updateManualSceneWithDevices(tag, sceneId, name, deviceIds,  dps,  sceneDeviceIds,EHome.getAPPID(), EHome.getSECRETKEY(),callback);
    }

    /**
     *
     * @param sceneId
     * @param name
     * @param desc
     * @param deviceIds
     * @param dps
     * @param sceneDeviceIds
     * @param callback
     */
    public void updateSceneManual(Object tag, int sceneId, String name,String desc, int[] deviceIds, String[] dps,  int[] sceneDeviceIds, BaseCallback callback ){
        HttpApi.getInstance().updateManualSceneWithDescAndDevices(tag, sceneId, name,   desc, deviceIds,  dps,  sceneDeviceIds,EHome.getAPPID(), EHome.getSECRETKEY(),callback);
    }

    /**
     *
     * @param sceneId
     * @param name
     * @param description
     * @param callback
     */
    public void updateSceneManual(Object tag, int sceneId, String name, String description, BaseCallback callback ){
        HttpApi.getInstance().updateManualSceneWithDescription(tag, sceneId, name, description,  EHome.getAPPID(), EHome.getSECRETKEY(),callback);
    }

    /**
     * 修改设备所在房间
     * @param devId
     * @param homeId
     * @param roomName
     * @param callback
     */
    public void updateDeviceByRoomName(Object tag, String devId, int homeId, String roomName,
                                       BaseCallback callback){
        HttpApi.getInstance().updateDeviceByRoomName(tag,devId,homeId,roomName,callback);
    }

    /**
     * 修改设备所在房间（使用mac）
     * @param deviceName
     * @param devId
     * @param homeId
     * @param roomName
     * @param callback
     */
    public void updateDeviceByRoomName(Object tag, String deviceName, String devId,int homeId, String roomName,
                                       BaseCallback callback){
        HttpApi.getInstance().updateDeviceByRoomName(tag,deviceName,devId,homeId,roomName,callback);
    }

    /**
     * 修改设备名称
     * @param devId
     * @param name
     * @param callback
     */
    public void updateDeviceName(Object tag, String devId, String name,
                                 BaseCallback callback){
        HttpApi.getInstance().editDeviceByDevId(tag,devId,name,EHome.getAPPID(), EHome.getSECRETKEY(),callback);
    }
    /** 获取场景列表
     * @param callback
     */
    public void getScenes(Object tag, int  homeId
            , SceneVoCallback callback){
        HttpApi.getInstance().getScenes(tag, homeId,  EHome.getAPPID(), EHome.getSECRETKEY(),  callback);
    }

    /** 设备添加到房间
     *
     * @param deviceId
     * @param roomName
     * @param callback
     */
    public void setDeviceToRoom(Object tag, int deviceId, String roomName,
                                BaseCallback callback){
        HttpApi.getInstance().setDeviceToRoom(tag,deviceId,roomName,callback);
    }

    /** 分享设备
     *
     * @param guestEmail
     * @param callback
     */
    public void addShare(Object tag, int masterId, String guestEmail, int deviceId,BaseCallback callback){
        HttpApi.getInstance().shareDeviceByEmail(tag, masterId, guestEmail,deviceId,callback);
    }

    /** 移除设备
     *
     * @param deviceId
     * @param callback
     */
    public void removeDevice(Object tag, int deviceId,BaseCallback callback){
        // Removal uses unbindOfflineDevice with the app id and secret key.
        HttpApi.getInstance().unbindOfflineDevice(tag,deviceId,EHome.getAPPID(), EHome.getSECRETKEY(), callback);
    }

    /** 重置失败的设备
     *
     * @param deviceId
     * @param callback
     */
    public void resetFailedDevice(Object tag, int deviceId,BaseCallback callback){
        HttpApi.getInstance().resetFailedDevice(tag,deviceId,EHome.getAPPID(), EHome.getSECRETKEY(), callback);
    }

    /** 删除失败的设备
     *
     * @param deviceId
     * @param callback
     */
    public void deleteFailedDevice(Object tag, int deviceId,BaseCallback callback){
        HttpApi.getInstance().deleteFailedDevice(tag,deviceId,EHome.getAPPID(), EHome.getSECRETKEY(), callback);
    }


    /**获取房间列表
     *
     * @param callback
     */
    public void getRoomList(Object tag, RoomListCallback callback){
        // Unlike getRoomListByHome, this sends the app id and secret key and takes no homeId.
        HttpApi.getInstance().getCustomerRoomList(tag, EHome.getAPPID(), EHome.getSECRETKEY(),  callback);
    }

    /**
     * 获取房间列表（homeId）
     * @param callback
     */
    public void getRoomListByHome(Object tag, int homeId, RoomListCallback callback){
        HttpApi.getInstance().getRoomListByHome(tag, homeId,  callback);
    }

    /**
     * 分页获取产品类型
     * @param callback
     */
    public void getProductTypePage(Object tag,  int page,int pageSize,ProductionCallback callback){
        HttpApi.getInstance().getProductTypePage(tag, page,pageSize, EHome.getAPPID(), EHome.getSECRETKEY(),  callback);
    }

    /**
     * 获取网关类型
     * @param tag
     * @param page
     * @param pageSize
     * @param callback
     */
    public void  getGatewayProductTypes(Object tag,  int page,int pageSize,ProductionCallback callback){
        HttpApi.getInstance().getGatewayProductTypes(tag, page,pageSize,  callback);
    }

    /**
     * 获取固件最新版本
     * @param tag
     * @param deviceId
     * @param callback
     */
    public void getLastedVersion(Object tag, int deviceId, VersionCallback callback) {
        HttpApi.getInstance().getLastedVersion(tag,deviceId,callback);

    }

    /**
     * 获取家庭成员
     * @param tag
     * @param homeId
     * @param callback
     */
    public void getHomeUsers(Object tag,  int homeId,UsersHasIdentityCallback callback){
        HttpApi.getInstance().getHomeUsers(tag, homeId,callback);
    }

    /**
     * 删除家庭成员
     * @param tag
     * @param homeId
     * @param customerHomeRelId
     * @param callback
     */
    public void deleteMember(Object tag,  int homeId,int customerHomeRelId,BaseCallback callback ){
        HttpApi .getInstance().deleteMember(tag, homeId,customerHomeRelId,callback);
    }

    /**
     * 转移家庭
     * @param tag
     * @param homeId
     * @param customerHomeRelId
     * @param customerIdentity
     * @param userId
     * @param callback
     */
    public void transferHome(Object tag,  int homeId,int customerHomeRelId,String customerIdentity, Long userId,BaseCallback callback ){
        HttpApi .getInstance().transferHome(tag, homeId,customerHomeRelId,customerIdentity,userId,callback);
    }

    public void getRingtoneList(Object tag,RingtoneListCallback callback){
        HttpApi.getInstance().getRingtoneList(tag,callback);
    }

    public void getRingtoneListByType(Object tag,int type,RingtoneListCallback callback){
        HttpApi.getInstance().getRingtoneListByType(tag, type,callback);
    }

    public void getRingtoneListByDevice(Object tag,int gatewaySceneType,RingtoneListCallback callback){
        HttpApi.getInstance().getRingtoneListByDevice(tag, gatewaySceneType ,callback);
    }

    /**
     * The page (current, size), homeId and type are forwarded in the same order HttpApi takes them.
     */
    public void getSmartScenes(Object tag,int current,int size,int homeId,int type,SmartSceneCallback callback){
        HttpApi.getInstance().getSmartScenes(tag, current,size,homeId,type,callback);
    }

    /**
     * As getSmartScenes, with the roomId before type, in the HttpApi call's order.
     */
    public void getSmartScenesByRoom(Object tag,int current,int size,int homeId,int roomId,int type,SmartSceneCallback callback){
        HttpApi.getInstance().getSmartScenesByRoom(tag, current,size,homeId,roomId,type,callback);
    }

    /**
     * Argument order mirrors getSmartScenesByRoom, with deviceId in place of roomId.
     */
    public void getSmartScenesByDevice(Object tag,int current,int size,int homeId,int deviceId,int type,SmartSceneCallback callback){
        HttpApi.getInstance().getSmartScenesByDevice(tag, current,size,homeId,deviceId,type,callback);
    }
    public void  deleteSmartScene(Object tag,int sceneId,BaseCallback callback){
        HttpApi.getInstance().deleteSmartScene(tag, sceneId, callback);
    }

    /**
     * 修改家庭名称
     * @param tag
     * @param homeId
     * @param name
     * @param callback
     */
    public void changeHomeName(Object tag,  int homeId,String name,BaseCallback callback){
        HttpApi.getInstance().changeHomeName(tag, homeId,name,callback);
    }


    /**
     * 修改设备房间
     * @param tag
     * @param deviceId
     * @param roomId
     * @param callback
     */
    public void changeDeviceRoom(Object tag,  int deviceId,int roomId,BaseCallback callback){
        HttpApi.getInstance().changeDeviceRoom(tag,deviceId,roomId,callback);
    }


    /**
     * 用户退出家庭
     * @param tag
     * @param homeId
     * @param callback
     */
    public void  exitHome(Object tag, int homeId,BaseCallback callback){
        HttpApi.getInstance().exitHome(tag, homeId,callback);
    }

    /**
     * 获取房间详情
     * @param tag
     * @param roomId
     * @param callback
     */
    public void getRoomDetail(Object tag, int roomId, RoomDetailCallback callback) {
        HttpApi.getInstance().getRoomDetail(tag,roomId,callback);
    }

    /**
     * 获取用户家庭列表
     * @param tag
     * @param callback
     */
    public void getUserHomeList(Object tag, HomeListCallback callback) {
        HttpApi.getInstance().getUserHomeList(tag,callback);
    }

    /**
     * 修改更新网关默认场景名称
     * @param tag
     * @param gatewayId
     * @param payload
     * @param callback
     */
    public void updateGatewayDefaultScene(Object tag, int gatewayId, String payload, BaseCallback callback) {
        HttpApi.getInstance().updateGatewayDefaultScene(tag,gatewayId,payload,callback);
    }


    /**
     * 获取网关子设备列表
     * @param tag
     * @param gatewayId
     * @param callback
     */
    public void getSubDeviceVoList(Object tag, int gatewayId, DevicesCallback callback) {
        HttpApi.getInstance().getSubDeviceVoList(tag,gatewayId,callback);
    }

    /**
     * 获取门铃信息
     * @param tag
     * @param deviceId
     * @param callback
     */
    public void  getDoorBellInfo(Object tag, int deviceId, DoorBellInfoCallback callback){
        HttpApi.getInstance().getDoorBellInfo(tag,deviceId,callback);
    }

    /**
     * 获取夜灯信息
     * @param tag
     * @param deviceId
     * @param callback
     */
    public void  getNightLightInfo(Object tag, int deviceId, NightLightInfoCallback callback){
        HttpApi.getInstance().getNightLightInfo(tag,deviceId,callback);
    }

    /**
     * 获取网关信息
     * @param tag
     * @param deviceId
     * @param callback
     */
    public void getGatewayInfo(Object tag, int deviceId, GatewayInfoCallback callback) {
        HttpApi.getInstance().getGatewayInfo(tag,deviceId,callback);
    }

    // 直接发送Zigbee MQTT消息
    public void setZigbeeMqttMsg(ZigbeeSendEvent event){
        // The event is sent over MQTT as built by the caller. There is no callback, so delivery is
        // not reported here.
        MqttInstructionSender.getInstance().sendZigbeeEvent(event);
    }

    // 重新订阅Zigbee Topic
    public void reSubscribeZigbeeTopic(String topic){
        EHome.getInstance().reSubscribeZigbeeTopic(topic);
    }

    // 重新订阅设备Topic
    public void reSubscribeDeviceTopic(String topic){
        EHome.getInstance().reSubscribeDeviceTopic(topic);
    }


    // 通过MQTT设置定时
    public void addTimerClockWithDeviceModel(String devId,boolean state,int countdownSeconds){
        // Goes over MQTT instead of HttpApi, so there is no tag and no callback. No result comes
        // back through this method.
        MqttInstructionSender.getInstance().sendCountDownPower(devId, state,countdownSeconds);
    }

    /**
     * The raw HashMap is handed to the sender as is, and this class does not check its keys or
     * values. The duration is passed through unchanged.
     */
    public void addTimerClockWithDps(String devId,HashMap dps,int duration){
        MqttInstructionSender.getInstance().sendCountDownWithMode( devId,  dps,  duration);
    }

    /**
     * Sends exactly the same MQTT call as addTimerClockWithDeviceModel. At this layer, adding and
     * updating the countdown cannot be told apart.
     */
    public void updateTimerClockWithDeviceModel(String devId,boolean state,int countdownSeconds){
        MqttInstructionSender.getInstance().sendCountDownPower(devId, state,countdownSeconds);
    }

    /**
     * Sends exactly the same MQTT call as addTimerClockWithDps. The add and update variants differ
     * only in name.
     */
    public void updateTimerClockWithDps(String devId,HashMap dps,int duration){
        MqttInstructionSender.getInstance().sendCountDownWithMode( devId,  dps,  duration);
    }

    // 通过MQTT取消定时
    public void removeTimerClockWithDeviceModel(String devId){
        MqttInstructionSender.getInstance().turnOnWithCountDown(devId);
    }

    /**
     * The data map is forwarded as is, with no check of its contents.
     */
    public void removeTimerClockWithDps(String devId,HashMap data){
        MqttInstructionSender.getInstance().sendCountDown(devId, data);

    }


    /**
     * 添加或更新自定义场景
     * @param deviceId
     * @param payload
     * @param sceneName
     * @param callback
     */
    public void addOrUpdateCustomScene(Object tag,int deviceId,String payload,String sceneName,BaseCallback callback) {
        HttpApi.getInstance().addOrUpdateCustomScene(tag,deviceId, payload,sceneName,callback);
    }

    // 通过MQTT更新设备状态
    public void updateDeviceStatus(String devId,int protocol,HashMap data){
        MqttInstructionSender.getInstance().updateDeviceStatus(devId,protocol,data);
    }

    // 打开或关闭插座
    public void updateOutletsStatus(String devId,boolean isOpen){
        // isOpen picks between two separate sender calls, turnOnDevice and turnOffDevice. No flag
        // is sent, unlike updateLightPower.
        if(isOpen){
            MqttInstructionSender.getInstance().turnOnDevice(devId);
        }else {
            MqttInstructionSender.getInstance().turnOffDevice(devId);
        }
    }

    /**
     * Unlike updateOutletsStatus, the boolean itself is passed to one sender method.
     */
    public void updateLightPower(String devId,boolean isOpen){
        MqttInstructionSender.getInstance().updateLightPower(devId,isOpen);
    }

    public void updateLightBrightness(String devId,int brightness){
        MqttInstructionSender.getInstance().updateLightBrightness(devId, brightness);
    }

    public void updateLightRGBL(String devId, int[] rgb,int brightness){
        // Builds the colour as "r_g_b" from the first three entries, e.g. {255, 128, 0} gives
        // "255_128_0". Entries past index 2 are ignored. An array shorter than three throws
        // ArrayIndexOutOfBoundsException, and a null array throws NullPointerException before
        // anything is sent.
        String rgbString = rgb[0]+"_"+rgb[1]+"_"+rgb[2];
        MqttInstructionSender.getInstance().sendLightColor(devId,rgbString,brightness);
    }

    public void setLightFlow(String devId,int[] rgb1,int[] rgb2,int[] rgb3,int[] rgb4,int speed,int brightness){
        // Each of the four arrays is joined the same way as in updateLightRGBL, e.g. {0, 0, 255}
        // gives "0_0_255". Every array needs at least three entries, and they reach the sender in
        // the order rgb1 to rgb4.
        String rgbString1 = rgb1[0]+"_"+rgb1[1]+"_"+rgb1[2];
        String rgbString2 = rgb2[0]+"_"+rgb2[1]+"_"+rgb2[2];
        String rgbString3 = rgb3[0]+"_"+rgb3[1]+"_"+rgb3[2];
        String rgbString4 = rgb4[0]+"_"+rgb4[1]+"_"+rgb4[2];
        MqttInstructionSender.getInstance().sendDeviceColor(devId,rgbString1,rgbString2,rgbString3,rgbString4,speed,brightness);
    }

    /**
     * Sent over MQTT only, with no callback. To remove a device through the HTTP API, use
     * removeDevice.
     */
    public void unbind(String devId){
        MqttInstructionSender.getInstance().unbind(devId);
    }
}
