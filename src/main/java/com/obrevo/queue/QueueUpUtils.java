/*
 * Polls a remote queue for a token and reports progress as EventBus MessageEvents. startQueue
 * stores the token in SharedPreferences and schedules pollRunnable after
 * WLCGStartService.pingInterval. The runnable reads the token back and calls pollQueue, which
 * queries userModel. Response code 4000 reschedules the next poll; code 200 and every other
 * outcome stop polling and post status "1" or "3". requestQueue cancels any pending poll and asks
 * the model to remove the entry for a key. All methods share prefs, pollHandler and pollRunnable;
 * the static application context must be set before construction.
 */
package com.obrevo.queue;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;

import com.obrevo.entities.MessageEvent;
import com.obrevo.game.callback.ResutCallBackListener;
import com.obrevo.model.WLCGUserModelImpl;
import com.obrevo.service.WLCGStartService;
import com.obrevo.utils.WLCGCallbackResult;

import app.callback.SdkCallbackApi;

import org.greenrobot.eventbus.EventBus;

import org.json.JSONException;
import org.json.JSONObject;

public class QueueUpUtils {
    /**
     * The "wlcg_sdk_setting" preferences hold TOKEN (the key being polled) and SDKMSG (saved when
     * the queue reports ready).
     */
    private SharedPreferences prefs;
    private String token;
    private Context context;
    /**
     * Created with the no-arg Handler, so it posts to the Looper of the constructing thread; that
     * thread must have a Looper.
     */
    private Handler pollHandler;
    private Handler callbackHandler;
    private ResutCallBackListener callback;
    private SdkCallbackApi userModel;

    public QueueUpUtils() {
        initialize();

    }

    /**
     * context.getSharedPreferences throws a NullPointerException if WLCGStartService.application
     * is still null at this point.
     */
    public void initialize() {
        context = WLCGStartService.application;
        prefs = context.getSharedPreferences("wlcg_sdk_setting", context.MODE_PRIVATE);
        pollHandler = new Handler();
        userModel = new WLCGUserModelImpl(context);

    }

    public void startQueue(String token) {
        this.token = token;
        // commit() writes synchronously, so the runnable's later read sees this token.
        prefs.edit().putString("TOKEN", token).commit();

        // pollQueue forwards errors to this callback, but both methods do nothing, so failures
        // surface only through the EventBus event.
        callback = new ResutCallBackListener() {
            @Override
            public void error(int code, String err) {

            }

            @Override
            public void succes(String data) {

            }
        };
        // The first query happens one pingInterval later, not immediately.
        schedulePoll();
    }

    /**
     * 轮询判断当前是否游戏就绪
     */
    private void schedulePoll() {

        if (pollHandler == null)
            pollHandler = new Handler();
        pollHandler.postDelayed(pollRunnable, WLCGStartService.pingInterval);

    }


    public void requestQueue(String sdkKey) {
        // Cancelling up front stops a queued poll from starting after removal begins. The
        // callbacks cancel again because a poll already in flight can reschedule (code 4000)
        // before the removal result arrives.
        pollHandler.removeCallbacks(pollRunnable);
        userModel.removeWithResult(sdkKey, new WLCGCallbackResult() {

            @Override
            public void onSuccess(String message) {
                pollHandler.removeCallbacks(pollRunnable);
                try {
                    final JSONObject obj = new JSONObject(message);
                    // Parse errors here are only printed; the callback posts no event.
                    int code = obj.getInt("code");

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String errString, int resultCode) {
                pollHandler.removeCallbacks(pollRunnable);
            }
        });
    }

    private Runnable pollRunnable = new Runnable() {
        @Override
        public void run() {
          // The token is read from prefs, with the field as the default, so the value last
          // committed by startQueue or pollQueue is what gets polled.
          String  tokenTmp  = prefs.getString("TOKEN", token);
            pollQueue( tokenTmp,callback);
        }
    };

    /**
     * 用于开启定时轮询，获取当前排队位置
     */
    public void pollQueue(String key, ResutCallBackListener back) {
        // The key is stored on every poll so the next run of pollRunnable queries the same key.
        prefs.edit().putString("TOKEN", key).commit();
        userModel.queryByKey(key, new ResutCallBackListener() {
            @Override
            public void error(int code, String err) {
                // back is dereferenced here, so a null listener throws NullPointerException on the
                // error path.
                back.error(code, err);
                pollHandler.removeCallbacks(pollRunnable);//停止

                MessageEvent messageEvent = new MessageEvent();
                messageEvent.setQueueStatus("3");
                messageEvent.setMessage("请求接口异常,请重试！");
                EventBus.getDefault().post(messageEvent);
            }




            @Override
            public void succes(String data) {
                try {
                    final JSONObject dataJson = new JSONObject(data);
                    int code = dataJson.getInt("code");
                    // Code 200 means ready: stop polling, keep sdkMsg under SDKMSG, and post a
                    // sticky status "1" event that subscribers registering later still receive.
                    if (code==200) {
                        pollHandler.removeCallbacks(pollRunnable);
                        final String dataStr = dataJson.getString("data");
                        final JSONObject obj = new JSONObject(dataStr);
                        String gameId = obj.getString("sdkMsg");
                        prefs.edit().putString("SDKMSG", gameId).commit();
                        MessageEvent messageEvent = new MessageEvent();
                        messageEvent.setQueueStatus("1");
                        EventBus.getDefault().postSticky(messageEvent);
                    }else if(code==4000){
                        // The next poll is scheduled before parsing, so a JSONException in this
                        // branch leaves polling running.
                        pollHandler.postDelayed(pollRunnable, WLCGStartService.pingInterval);
                        final String dataStr = dataJson.getString("data");
                        final JSONObject obj = new JSONObject(dataStr);
                        final String sinNo = obj.getString("seatNo");//座位号
                        final String queuingSize = obj.getString("queuingSize");//排队人数
                        final String queueStatus = obj.getString("queueStatus");//排队状态，3：排队超时
                        // A non-numeric queueStatus throws NumberFormatException, which the
                        // JSONException catch below does not handle.
                        int queueStatusInt = Integer.parseInt(queueStatus);
                        if (queueStatusInt == 3) {
                            // Status 3 cancels the poll scheduled above and posts a timeout event.
                            // The position event below still follows, so subscribers see two
                            // status-3 events.
                            pollHandler.removeCallbacks(pollRunnable);//停止
                            MessageEvent messageEvent = new MessageEvent();
                            messageEvent.setMessage("用户排队超时");
                            messageEvent.setQueueStatus(queueStatus);
                            EventBus.getDefault().post(messageEvent);
                        }
                        MessageEvent messageEvent = new MessageEvent();
                        messageEvent.setSeatNo(sinNo);
                        messageEvent.setQueuingSize(queuingSize);
                        messageEvent.setQueueStatus(queueStatus);
                        EventBus.getDefault().post(messageEvent);

                    }else if(code==5102||code==5101) {
                        // Codes 5101 and 5102 both stop polling and post the server's msg with
                        // status "3"; both branches do the same thing.
                        String msg = dataJson.get("msg").toString();
                        pollHandler.removeCallbacks(pollRunnable);//停止
                        MessageEvent messageEvent = new MessageEvent();
                        if(code==5102) {
                            messageEvent.setMessage(msg);
                            messageEvent.setQueueStatus("3");
                            EventBus.getDefault().post(messageEvent);
                        }else{
                            messageEvent.setMessage(msg);
                            messageEvent.setQueueStatus("3");
                            EventBus.getDefault().post(messageEvent);
                        }
                    } else {
                        // Any other code is terminal too: stop polling and post the server's msg
                        // as status "3".
                        String msg = dataJson.get("msg").toString();
                        pollHandler.removeCallbacks(pollRunnable);//停止

                        MessageEvent messageEvent = new MessageEvent();
                        messageEvent.setQueueStatus("3");
                        messageEvent.setMessage(msg);
                        EventBus.getDefault().post(messageEvent);

                    }
                } catch (JSONException e) {
                    // A malformed response is only printed and no event is posted. Outside the
                    // 4000 branch nothing is rescheduled, so polling ends silently.
                    e.printStackTrace();
                }

            }
        });
    }

}
