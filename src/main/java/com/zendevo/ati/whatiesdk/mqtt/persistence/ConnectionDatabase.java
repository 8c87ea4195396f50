/*
 * Stores MQTT connection settings, topic subscriptions and three lists of devices in a local
 * SQLite file, connections.db, at schema version 1. A single writable handle is opened lazily on
 * first use by any public method and then reused. The three device tables share one column layout.
 * Each device table has its own upsert method, which first looks up the row by devId through a
 * matching query method and then either inserts or hands off to a matching update method.
 * Connection and subscription inserts write the new row id back onto the passed object and throw
 * PersistenceException on failure.
 */
package com.zendevo.ati.whatiesdk.mqtt.persistence;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.provider.BaseColumns;
import android.util.Log;

import com.zendevo.ati.whatiesdk.bean.DeviceVo;
import com.zendevo.ati.whatiesdk.mqtt.MqttConnection;
import com.zendevo.ati.whatiesdk.mqtt.model.Subscription;
import com.zendevo.ati.whatiesdk.util.LogUtil;

import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttMessage;

public class ConnectionDatabase extends SQLiteOpenHelper implements BaseColumns {
	/**
	 * Shared handle used by every method; it stays null until the first call or onCreate, so each
	 * method opens it on demand before touching it.
	 */
	private SQLiteDatabase database = null;

	public ConnectionDatabase(Context context) {
		super(context, "connections.db", null, 1);
	}

	/**
	 * Flattens a connection and its connect options into one connections row; the password char
	 * array becomes a String, or null when unset.
	 */
	private ContentValues toContentValues(MqttConnection connection) {

		MqttConnectOptions options = connection.getConnectOptions();
		MqttMessage will = options.getWillMessage();
		ContentValues values = new ContentValues();

		values.put("clientHandle", connection.getKey());
		values.put("host", connection.getHostName());
		values.put("port", connection.getPort());
		values.put("clientID", connection.getId());
		values.put("ssl", connection.getCleanSessionFlag());
		values.put("keepalive", options.getKeepAliveInterval());
		values.put("timeout", options.getConnectionTimeout());
		values.put("username", options.getUserName());
		values.put("topic", options.getWillDestination());
		char[] pass = options.getPassword();
		// Booleans go into INTEGER columns as 1 or 0.
		values.put("cleanSession",
				options.isCleanSession() ? 1 : 0);
		values.put("password", pass != null ? String.valueOf(pass) : null);
		// With no will message set, message falls back to null, qos to 0 and retained to 0; a will
		// payload is decoded with the platform default charset.
		values.put("message", will != null ? new String(will.getPayload()) : null);
		values.put("qos", will != null ? will.getQos() : 0);
		values.put("retained",
				will != null ? (will.isRetained() ? 1 : 0) : 0);

		return values;
	}
	/**
	 * Upserts into devices keyed by devId and returns -1 after inserting a new row, or the
	 * existing rowid after updating it. Example: the first call for devId A finds nothing, inserts
	 * and returns -1; a second call for A finds rowid 1, calls updateDevice and returns 1.
	 */
	public long saveDevice(DeviceVo deviceVo) throws PersistenceException {
        Log.d("Persistence","persistDevice: ");
		if(database == null){
			database = this.getWritableDatabase();
		}
		ContentValues values = new ContentValues();
		values.put("deviceId", deviceVo.getDevice().getId());
		values.put("devId",deviceVo.getDevice().getDevId());
		values.put("deviceName",deviceVo.getDevice().getName());
		values.put("deviceStatus",deviceVo.getDevice().getStatus());
		values.put("deviceIsHost",deviceVo.isHost()? 1:0);
		values.put("deviceProductName",deviceVo.getDevice().getProduct().getName());
		// Product and thumbnail are reached through chained getters, so a null anywhere along the
		// chain throws NullPointerException before anything is written.
		values.put("deviceThumb",deviceVo.getDevice().getProduct().getPictureThumb().getPath());
		long rc = getDeviceRowId(deviceVo.getDevice().getDevId());
		if(rc == -1) {
			// The insert result is not checked here, so this method does not report an insert
			// failure.
			database.insert("devices", null, values);
		}
		else {
			updateDevice(deviceVo);
		}

		return rc;
	}
	/**
	 * Same upsert as saveDevice, against sharingdevices, using querySharingDevice for the lookup
	 * and updateSharingDevice for the update.
	 */
	public long persistSharingDevice(DeviceVo deviceVo){
        Log.d("Persistence","persistSharingDevice: ");
		if(database == null){
			database = this.getWritableDatabase();
		}
		ContentValues values = new ContentValues();
		values.put("deviceId", deviceVo.getDevice().getId());
		values.put("devId",deviceVo.getDevice().getDevId());
		values.put("deviceName",deviceVo.getDevice().getName());
		values.put("deviceStatus",deviceVo.getDevice().getStatus());
		values.put("deviceIsHost",deviceVo.isHost()? 1:0);
		values.put("deviceProductName",deviceVo.getDevice().getProduct().getName());
		values.put("deviceThumb",deviceVo.getDevice().getProduct().getPictureThumb().getPath());
		long rc = querySharingDevice(deviceVo.getDevice().getDevId());
		if(rc == -1) {
			database.insert("sharingdevices", null, values);
		}
		else {
			updateSharingDevice(deviceVo);
		}

		return rc;
	}	
	/**
	 * Returns the rowid of the first sharingdevices row with this devId, or -1 when none matches;
	 * if duplicates exist, only the first is read.
	 */
	public long querySharingDevice(String devId){
        Log.d("Persistence","querySharingDevice: ");
    	if(database == null){
			database = this.getWritableDatabase();
		}
		long devRowId = -1;
		Cursor cursor = database.rawQuery("select rowid from sharingdevices where devId=?", new String[] {devId});
		if(cursor.moveToFirst()) {
			devRowId = cursor.getLong(cursor.getColumnIndexOrThrow(_ID));
		}
		// The cursor is closed whether or not a row was found.
		cursor.close();
		return devRowId;
	}
	public void deleteDevice(String devId){
        Log.d("Persistence","deleteDeviceBydevId: ");
		if(database == null) {
			database = this.getWritableDatabase();
		}

		database.delete("devices", "devId=?" , new String[] {devId});
	}
	public void deleteSharingDeviceByDevId(String devId){
        Log.d("Persistence","deleteSharingDeviceBydevId: ");
		if(database == null) {
			database = this.getWritableDatabase();
		}

		database.delete("sharingdevices", "devId=?" , new String[] {devId});
	}
	/**
	 * Lookup used by saveDevice: returns the first devices rowid for this devId, or -1.
	 */
	public long getDeviceRowId(String devId){
        Log.d("Persistence","queryDevice: ");
        if(database == null){
			database = this.getWritableDatabase();
			Log.d("Persistence","queryDevice:   db====null");
		}
		long devRowId = -1;
		Cursor cursor = database.rawQuery("select rowid from devices where devId=?", new String[] {devId});
		if(cursor.moveToFirst()) {
			devRowId = cursor.getLong(cursor.getColumnIndexOrThrow(_ID));
		}
		cursor.close();
		return devRowId;
	}				
	
	/**
	 * Overwrites every stored column of the devices rows whose numeric deviceId matches, passed as
	 * a string bind argument; the match is on deviceId, while getDeviceRowId looks rows up by
	 * devId.
	 */
	public void updateDevice(DeviceVo deviceVo){
        Log.d("Persistence","updateDevice: ");
		if(database == null) {
			database = this.getWritableDatabase();
		}
		ContentValues values = new ContentValues();
		values.put("deviceId", deviceVo.getDevice().getId());
		values.put("devId",deviceVo.getDevice().getDevId());
		values.put("deviceName",deviceVo.getDevice().getName());
		values.put("deviceStatus",deviceVo.getDevice().getStatus());
		values.put("deviceIsHost",deviceVo.isHost()? 1:0);
		values.put("deviceProductName",deviceVo.getDevice().getProduct().getName());
		values.put("deviceThumb",deviceVo.getDevice().getProduct().getPictureThumb().getPath());
		String whereClause = "deviceId=?";
		String whereArgs[] = {String.valueOf(deviceVo.getDevice().getId())};
		database.update("devices", values, whereClause, whereArgs);
		
	}
	/**
	 * Same column overwrite as updateDevice, on sharingdevices, matched by deviceId.
	 */
	public void updateSharingDevice(DeviceVo deviceVo){
        Log.d("Persistence","updateSharingDevice: ");
        if(database == null) {
			database = this.getWritableDatabase();
		}
		ContentValues values = new ContentValues();
		values.put("deviceId", deviceVo.getDevice().getId());
		values.put("devId",deviceVo.getDevice().getDevId());
		values.put("deviceName",deviceVo.getDevice().getName());
		values.put("deviceStatus",deviceVo.getDevice().getStatus());
		values.put("deviceIsHost",deviceVo.isHost()? 1:0);
		values.put("deviceProductName",deviceVo.getDevice().getProduct().getName());
		values.put("deviceThumb",deviceVo.getDevice().getProduct().getPictureThumb().getPath());
		String whereClause = "deviceId=?";
		String whereArgs[] = {String.valueOf(deviceVo.getDevice().getId())};
		database.update("sharingdevices", values, whereClause, whereArgs);

	}
	/**
	 * Same upsert as saveDevice for shareddevices: returns -1 after an insert, or the existing
	 * rowid after an update.
	 */
	public long persistSharedDevice(DeviceVo deviceVo){
        Log.d("Persistence","persistSharedDevice: ");
		if(database == null){
			database = this.getWritableDatabase();
		}
		ContentValues values = new ContentValues();
		values.put("deviceId", deviceVo.getDevice().getId());
		values.put("devId",deviceVo.getDevice().getDevId());
		values.put("deviceName",deviceVo.getDevice().getName());
		values.put("deviceStatus",deviceVo.getDevice().getStatus());
		values.put("deviceIsHost",deviceVo.isHost()? 1:0);
		values.put("deviceProductName",deviceVo.getDevice().getProduct().getName());
		values.put("deviceThumb",deviceVo.getDevice().getProduct().getPictureThumb().getPath());
		long rc = querySharedDevice(deviceVo.getDevice().getDevId());
		if(rc == -1) {
			database.insert("shareddevices", null, values);
		}
		else {
			updateSharedDevice(deviceVo);
		}

		return rc;
	}

	public void deleteSharedDeviceByDevId(String devId){
        Log.d("Persistence","deleteSharedDeviceBydevId: ");
		if(database == null) {
			database = this.getWritableDatabase();
		}

		database.delete("shareddevices", "devId=?" , new String[] {devId});
	}
	/**
	 * The row of a shared device, which TCP links as well as the own ones.
	 */
	public long getDeviceTcpRowId(String devId) throws PersistenceException {
		return querySharedDevice(devId);
	}
	/**
	 * Returns the rowid of the first shareddevices row with this devId, or -1; getDeviceTcpRowId
	 * returns exactly this.
	 */
	public long querySharedDevice(String devId){
        Log.d("Persistence","querySharedDevice: ");
        if(database == null){
			database = this.getWritableDatabase();
			Log.d("Persistence","querySharedDevice:     db==============null");
		}
		long devRowId = -1;
		Cursor cursor = database.rawQuery("select rowid from shareddevices where devId=?", new String[] {devId});
		if(cursor.moveToFirst()) {
			devRowId = cursor.getLong(cursor.getColumnIndexOrThrow(_ID));
		}
		cursor.close();
		return devRowId;
	}
	/**
	 * Same column overwrite as updateDevice, on shareddevices, matched by deviceId.
	 */
	public void updateSharedDevice(DeviceVo deviceVo){
        Log.d("Persistence","updateSharedDevice: ");
		if(database == null) {
			database = this.getWritableDatabase();
		}
		ContentValues values = new ContentValues();
		values.put("deviceId", deviceVo.getDevice().getId());
		values.put("devId",deviceVo.getDevice().getDevId());
		values.put("deviceName",deviceVo.getDevice().getName());
		values.put("deviceStatus",deviceVo.getDevice().getStatus());
		values.put("deviceIsHost",deviceVo.isHost()? 1:0);
		values.put("deviceProductName",deviceVo.getDevice().getProduct().getName());
		values.put("deviceThumb",deviceVo.getDevice().getProduct().getPictureThumb().getPath());
		String whereClause = "deviceId=?";
		String whereArgs[] = {String.valueOf(deviceVo.getDevice().getId())};
		database.update("shareddevices", values, whereClause, whereArgs);

	}

	/**
	 * Inserts a new connections row on each call without checking for an existing handle. On
	 * success, the new rowid becomes the connection's persistence id. When SQLiteDatabase.insert
	 * reports -1, the method throws PersistenceException naming the client handle.
	 */
	public void persistConnection(MqttConnection connection) throws PersistenceException {
        Log.d("Persistence","persistConnection: ");
		if(database == null) {
			database = this.getWritableDatabase();
		}
		ContentValues values = toContentValues(connection);
		long rowid = database.insert("connections", null, values);
		if(rowid != -1) {
		     connection.setPersistenceId(rowid);
		}
		else {
			throw new PersistenceException("Failed to persist connection: " + connection.getKey());
		}
	}
	
	/**
	 * Inserts one subscription row and stores the new rowid on the subscription through setId;
	 * deleteSubscription later uses that id as its key. A failed insert throws instead.
	 */
	public long persistSubscription (Subscription subscription) throws PersistenceException {
        Log.d("Persistence","persistSubscription: ");
		if(database == null) {
			database = this.getWritableDatabase();
		}
		ContentValues values = new ContentValues();
		values.put("clientHandle", subscription.getClientHandle());
		values.put("topic", subscription.getTopic());
		values.put("notify", subscription.isNotify() ? 1 : 0);
		values.put("qos", subscription.getQos());
		long rc = database.insert("subscriptions", null, values);
		if(rc == -1 ){
			throw new PersistenceException("Failed to persist subscription: " + subscription.toString());
		} else {
			subscription.setId(rc);
		}
		return rc;
	}
	
	/**
	 * Looks up by topic alone, ignoring clientHandle, and returns the first matching rowid or -1.
	 */
	public long querySubscription(Subscription subscription ){
        Log.d("Persistence","querySubscription: ");
		if(database == null) {
			database = this.getWritableDatabase();
		}
		long subRowId = -1;
		Cursor cursor = database.rawQuery("select rowid from subscriptions where topic=?", new String[] {subscription.getTopic()});
		if(cursor.moveToFirst()) {
			subRowId = cursor.getLong(cursor.getColumnIndexOrThrow(_ID));
		}
		cursor.close();
		return subRowId;
	}
	
	public void deleteSubscription(Subscription subscription) {
		
		LogUtil.log("Persistence", "Deleting Subscription: " + subscription.toString());
		if(database == null) {
			database = this.getWritableDatabase();
		}
		// Deletes by _id, so the subscription must carry the row id assigned in
		// persistSubscription.
		database.delete("subscriptions", _ID + "=?", new String[] {String.valueOf(subscription.getId())});
	}
	
	/**
	 * The deleteAll methods pass a null where clause, which removes every row of one table and
	 * keeps its schema.
	 */
	public void deleteAllConnections() {
        Log.d("Persistence","deleteAllConnection: ");
		if(database == null) {
			database = this.getWritableDatabase();
		}
		database.delete("connections", null, null);
	}
	
	public void deleteAllSubscriptions() {
        Log.d("Persistence","deleteAllSubscription: ");
		if(database == null) {
			database = this.getWritableDatabase();
		}
		database.delete("subscriptions", null, null);
	}
	
	public void deleteAllDevices() {
        Log.d("Persistence","deleteAllDevices: ");
		if(database == null) {
			database = this.getWritableDatabase();
		}
		database.delete("devices", null, null);
	}
	public void deleteAllSharedDevices() {
        Log.d("Persistence","deleteAllSharedDevices: ");
		if(database == null) {
			database = this.getWritableDatabase();
		}
		database.delete("shareddevices", null, null);
	}
	public void deleteAllSharingDevices() {
        Log.d("Persistence","deleteAllSharingDevices: ");
		if(database == null) {
			database = this.getWritableDatabase();
		}
		database.delete("sharingdevices", null, null);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE connections ("
				+ "_id INTEGER PRIMARY KEY,"
				+ "clientHandle TEXT,"
				+ "host TEXT,"
				+ "clientID TEXT,"
				+ "port INTEGER,"
				+ "ssl INTEGER,"
				+ "timeout INTEGER,"
				+ "keepalive INTEGER,"
				+ "username TEXT,"
				+ "password TEXT,"
				+ "cleanSession INTEGER,"
				+ "topic TEXT,"
				+ "message TEXT,"
				+ "qos INTEGER,"
				+ "retained INTEGER"
				+ ");");
		
		db.execSQL("CREATE TABLE subscriptions ("
				+ "_id INTEGER PRIMARY KEY,"
				+ "clientHandle TEXT,"
				+ "host TEXT,"
				+ "topic TEXT,"
				+ "notify INTEGER,"
				+ "qos INTEGER"
				+ ");");
		// The device tables have identical columns, so the same ContentValues layout fits each;
		// devId carries no unique constraint, so only the lookup before insert in the upsert
		// methods guards against duplicates.
		db.execSQL("CREATE TABLE devices ("
				+ "_id INTEGER PRIMARY KEY,"
				+ "devId TEXT,"
				+ "deviceName TEXT,"
				+ "deviceThumb TEXT,"
				+ "deviceId INTEGER,"
				+ "deviceVersion TEXT,"
				+ "deviceStatus TEXT,"
				+ "deviceProductName TEXT,"
				+ "deviceIsHost INTEGER"
				+ ");");
		db.execSQL("CREATE TABLE shareddevices ("
				+ "_id INTEGER PRIMARY KEY,"
				+ "devId TEXT,"
				+ "deviceName TEXT,"
				+ "deviceThumb TEXT,"
				+ "deviceId INTEGER,"
				+ "deviceVersion TEXT,"
				+ "deviceStatus TEXT,"
				+ "deviceProductName TEXT,"
				+ "deviceIsHost INTEGER"
				+ ");");
		db.execSQL("CREATE TABLE sharingdevices ("
				+ "_id INTEGER PRIMARY KEY,"
				+ "devId TEXT,"
				+ "deviceName TEXT,"
				+ "deviceThumb TEXT,"
				+ "deviceId INTEGER,"
				+ "deviceVersion TEXT,"
				+ "deviceStatus TEXT,"
				+ "deviceProductName TEXT,"
				+ "deviceIsHost INTEGER"
				+ ");");
		// onCreate runs inside getWritableDatabase, so the field already holds the same handle
		// that the call then returns.
		database = db;
	}

	@Override	
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		db.execSQL("DROP TABLE IF EXISTS connections");
		db.execSQL("DROP TABLE IF EXISTS subscriptions");
		db.execSQL("DROP TABLE IF EXISTS devices");
		db.execSQL("DROP TABLE IF EXISTS shareddevices");
		db.execSQL("DROP TABLE IF EXISTS sharingdevices");
			
		onCreate(db);
	}

	@Override
	public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		onUpgrade(db, oldVersion, newVersion);
	}

}
