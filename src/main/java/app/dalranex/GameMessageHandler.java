/*
 * Turns messages posted for the streaming client into GameListener callbacks, choosing the
 * callback by msg.what and unpacking arg1, arg2, obj or the data Bundle as each case needs.
 * Messages run on the thread whose Looper the handler was bound to, and what values with no case
 * are ignored.
 */
package app.dalranex;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.obrevo.mobile.game.GameListener;
import com.obrevo.mobile.utils.StringUtils;
import com.obrevo.mobile.view.MyLog;

public final class GameMessageHandler extends Handler {

    /**
     * Static, so every handler shares it; each new handler resets it to false, and case 8 then
     * reports at most one error until another handler is built.
     */
    public static boolean gameErrorReported;
    public GameListener listener;

    public GameMessageHandler(GameListener gameListener) {
        // The no-argument Handler constructor binds to the calling thread's Looper, so the handler
        // must be built on a thread that has one.
        super();
        listener = gameListener;
        gameErrorReported = false;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // Only case 8 checks listener for null; the other cases throw NullPointerException if
            // it is null.
            case 0: {
                String info2 = (String) msg.obj;
                listener.startGameInfo(msg.arg1, info2);
                break;
            }
            case 8:{
                if (listener != null && !gameErrorReported) {
                    gameErrorReported = true;
                    String info = (String)msg.obj;
                    listener.startGameError(msg.arg1, info);
                }
                break;
            }
            case 19:
                listener.startGameScreen();
                break;
            case 23:
                listener.showConfigView();
                break;
            case 24:
                listener.showGameStatisticsData(msg.obj.toString());
                break;
            case 26: {
                String codDes = "";
                String codecDes = (String) msg.obj;
                // hevc is tested first, so an obj of "decoder video/avc" gives "H264", and a
                // string naming neither type sends an empty string.
                if (codecDes.contains("video/hevc")) {
                    codDes = "H265";
                }
                else if (codecDes.contains("video/avc")) {
                    codDes = "H264";
                }
                listener.videoCodecError(codDes);
                break;
            }
            case 27:
                listener.onGameData((byte[])msg.obj);

                break;
            case 28:
                // obj must read "left,right": "120,80" calls OnGamePadVibration(arg2, 120, 80),
                // "5," splits into one part and is dropped, and a non-numeric part throws
                // NumberFormatException out of handleMessage.
                if (StringUtils.isNotEmpty(msg.obj.toString())) {
                    String linearMotor = msg.obj.toString();
                    String[] vibration = linearMotor.split(",");
                    if (vibration.length == 2) {
                        int left = Integer.parseInt(vibration[0]);
                        int right = Integer.parseInt(vibration[1]);
                        listener.OnGamePadVibration(msg.arg2, left, right);
                    }
                }
                break;
            case 29: {
                listener.onCursorData(msg.arg1, msg.obj.toString(), msg.arg2);
                break;
            }
            case 30: {
                listener.onCursorPos(msg.arg1, msg.arg2);
                break;
            }
            case 32:
                Bundle bundle = msg.getData();
                if (bundle != null) {
                    MyLog.d("GameHandler", "bundle:" + bundle.toString());

                    // A Bundle without a "key" entry yields a null key, which is passed on
                    // together with the payload.
                    String key = bundle.getString("key");
                    listener.onGameDataWithKey(key, (byte[]) msg.obj);
                }
                break;
        }
    }
}
