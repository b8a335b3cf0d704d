/*
 * Listens to the device's default gyroscope and rotation vector sensors and forwards each reading
 * to a ZennoRioBridge as an event code plus three integer axes. init takes the Application held in
 * WLCGStartService.application, looks up both sensors and calls start. start and stop register and
 * unregister the single listener built in the constructor. Until init has found that Application,
 * start and stop do nothing.
 */
package app.support;

import android.app.Application;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import cloud.brironor.bridge.ZennoRioBridge;

import com.obrevo.service.WLCGStartService;

public class SensorReporter {
    private ZennoRioBridge callback;
    private SensorManager sensorManager;
    private Sensor gyroscope;
    private Sensor rotationVector; // 旋转矢量传感器

    public SensorEventListener sensorListener;

    public SensorReporter(ZennoRioBridge callback) {
        this.callback = callback;
        // Each axis is multiplied by 100000 and cast to int, which truncates toward zero: a
        // gyroscope x of 0.0123456 becomes 1234. Java's float-to-int cast clamps values beyond the
        // int range.
        sensorListener = new SensorEventListener() {
            @Override
            public void onSensorChanged(SensorEvent sensorEvent) {
                if (sensorEvent.sensor.getType() == Sensor.TYPE_GYROSCOPE) {
                    float x = sensorEvent.values[0];
                    float y = sensorEvent.values[1];
                    float z = sensorEvent.values[2];
                    x *= 100000; y *= 100000; z *= 100000;
                    // Gyroscope readings go out with event code 12289 and rotation vector readings
                    // with 12290; other sensor types are ignored.
                    dispatch(12289, (int) x, (int) y, (int) z);

                } else if (sensorEvent.sensor.getType() == Sensor.TYPE_ROTATION_VECTOR) {
                    float x = sensorEvent.values[0];
                    float y = sensorEvent.values[1];
                    float z = sensorEvent.values[2];
                    x *= 100000; y *= 100000; z *= 100000;
                    dispatch(12290, (int) x, (int) y, (int) z);
                }
            }

            @Override
            public void onAccuracyChanged(Sensor sensor, int i) {
            }
        };
    }

    public void start() {
        if (sensorManager != null) {
            // Both sensors share one listener at SENSOR_DELAY_GAME; onSensorChanged tells them
            // apart by sensor type.
            sensorManager.registerListener(sensorListener, gyroscope, SensorManager.SENSOR_DELAY_GAME);
            sensorManager.registerListener(sensorListener, rotationVector, SensorManager.SENSOR_DELAY_GAME);
        }
    }

    public void stop() {
        if (sensorManager != null && sensorListener != null) {
            // Unregisters the listener from every sensor it was registered for.
            sensorManager.unregisterListener(sensorListener);
        }
    }

    public void init() {
        Application context = WLCGStartService.application;
        if (context != null) {
            sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
            gyroscope = sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE);    // 陀螺仪传感器(角速度传感器)
            rotationVector = sensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR);   // 旋转矢量
            // init already calls start, so a caller of init does not need to call start
            // separately.
            start();
        }
    }

    public void dispatch(int event, int x, int y, int z) {
        if (callback != null) {
            // Readings are dropped when the constructor received a null callback.
            callback.setViewport(event, x, y, z);
        }
    }

}
