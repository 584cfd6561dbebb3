/*
 * Stores analytics events in a local database and uploads them in batches. Events are saved
 * through BuryingPointDBOperation. reportEvents reloads every stored row into the shared static
 * events list, serializes it with gson under an "events" key and sends it. When the server reports
 * success, the rows that were sent are deleted and a DeleteBuryingPointEvent is posted.
 * saveAndScheduleReport stores one event and starts a report 500 ms later.
 */
package com.drarerix.voice.util;

import android.os.Handler;
import android.util.Log;

import com.drarerix.voice.GlobalApplication;
import com.drarerix.voice.api.AppServices;
import com.drarerix.voice.db.buryingpoint.BuryingPointDBOperation;
import com.drarerix.voice.db.buryingpoint.BuryingPointEntity;
import com.drarerix.voice.event.DeleteBuryingPointEvent;
import com.drarerix.voice.manage.AppConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import aldevel.appbase.net.ResponseData;
import aldevel.appbase.util.DeviceInfo;

/**
 * 埋点工具类
 */
public class BuryingPointUtils {

    /**
     * Holds the snapshot loaded by the latest reloadEvents call; deleteCachedEvents deletes rows
     * by the ids currently held here.
     */
    public static List<BuryingPointEntity> events = new ArrayList<>();

    public static void save(BuryingPointEntity entity) {
        BuryingPointDBOperation.insert(entity);
    }

    public static void saveOrUpdate(String eventId, BuryingPointEntity entity) {
        try {
            Log.i("埋点倒计时",entity.getEventCode());
            if(entity==null){
                return;
            }
            if(eventId==null){
                return;
            }
            // An unknown eventId inserts the whole entity; a known one keeps the stored row and
            // only refreshes its time (epoch seconds cast to int) and its count, taken from the
            // new entity's eventNum.
            BuryingPointEntity buryingPointEntity = BuryingPointDBOperation.queryById(eventId);
            if(buryingPointEntity==null){
                BuryingPointDBOperation.insert(entity);
            }else{
                long now = System.currentTimeMillis() / 1000;
                int time = (int) now;
                updateEventNum(eventId,time,entity.getEventNum());
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public static void saveAndScheduleReport(BuryingPointEntity entity) {
        save(entity);

        // The no-argument Handler binds to the calling thread's Looper, so this must be called on
        // a thread that has one, such as the main thread.
        new Handler().postDelayed(() -> scheduleReport(), 500L);
    }

    private static void scheduleReport() {
        reportEvents();
    }

    public static void deleteCachedEvents() {
        if (events == null) return;
        for(int i = 0;i<events.size();i++){
            BuryingPointDBOperation.delete(events.get(i).getEventId());
        }
    }

    public static void updateEventNum(String eventId,int time,int eventNum){
        BuryingPointDBOperation.update(eventId,time,eventNum);
    }

    public static void reloadEvents() {
        events.clear();
        events = BuryingPointDBOperation.getAllList();
    }

    public static void reportEvents() {
        Log.i("埋点倒计时","eventRecord");
        // Without consent nothing is read or sent, and stored events stay in the database for a
        // later report.
        if (!AppConfig.isAgreed()) {
            return;
        }
        reloadEvents();
        if (CollectionUtils.isEmpty(events)) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("events", events);

        String jsonStr = AppServices.gson2.toJson(map);
        // Copies the batch so that the callback deletes exactly the rows in this request, even if
        // a later reloadEvents replaces events before the response arrives.
        final List<BuryingPointEntity> sent = new ArrayList<>(events);
        AppServices.fileApi.recordEvent(jsonStr, data -> {
            onReportResult(data, sent);
        });
    }

    private static void onReportResult(ResponseData data, List<BuryingPointEntity> sent) {
        // Only the rows that went out in this request are deleted, and only on success; otherwise
        // they stay stored and are sent again with the next report.
        if(data.success()) {
            for(int i = 0;i<sent.size();i++){
                BuryingPointDBOperation.delete(sent.get(i).getEventId());
            }

            AppServices.eventBus.post(new DeleteBuryingPointEvent());
        }
    }

    public static BuryingPointEntity createBaseEntity(){
        // If a device-info call throws, the partly filled entity is still returned; null comes
        // back only if construction itself fails.
        BuryingPointEntity buryingPointEntity=null;
        try {

            buryingPointEntity = new BuryingPointEntity();
            long now = System.currentTimeMillis() / 1000;
            int time = (int) now;
            buryingPointEntity.setEventTime(time);
            buryingPointEntity.setEventNum(1);
            buryingPointEntity.setTargetId("");
            if(!"".equals(DeviceInfo.getImei())){
                buryingPointEntity.setImei(DeviceInfo.getImei());
            }else {
                buryingPointEntity.setImei(""); //imei
            }
            buryingPointEntity.setOaid(OaidUtils.getOaid());//oaid
            buryingPointEntity.setAndroidId(DeviceInfo.getAndroidId(GlobalApplication.getGlobalContext())); //android_id
            buryingPointEntity.setExtend(""); //扩展字段
            buryingPointEntity.setDeviceId(DeviceInfo.getDeviceId());
        }catch (Exception e){
            e.printStackTrace();
        }
        return buryingPointEntity;
    }
}
