/*
 * Rescales Android display density so that a fixed design size fills the screen. init backs up the
 * application's original density values, derives a scale from the shorter screen edge (WIDTH) or
 * the longer one (HEIGHT) divided by designSize, and writes the result into the application's
 * metrics. applyToContext and applyToResources copy those stored target values onto other metrics
 * objects, and restoreDensity writes the backups back. All three do nothing until init has stored
 * an application, so init must run first. The work is done through one shared instance from
 * getInstance.
 */
package com.welbenia.common.screenfit;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import androidx.annotation.NonNull;

/**
 * 屏幕自适应管理类
 */
public class ScreenFitManager {

    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly built
     * instance to another thread.
     */
    private static volatile ScreenFitManager instance;
    private Application application;
    private int originalDensityDpi;
    private float originalDensity;
    private float originalScaledDensity;
    private int targetDensityDpi;
    private float targetScaledDensity;
    private int screenWidth;
    private int screenHeight;
    private float designSize;
    private float scale;
    private Fit fit;
    /**
     * The user's font scaling relative to density, kept so that the rescaled text size grows in
     * step with the new density.
     */
    private float scaledDensityRatio = 0f;

    private ScreenFitManager() {

    }

    public static ScreenFitManager getInstance() {
        if (instance == null) {
            synchronized (ScreenFitManager.class) {
                if (instance == null) {
                    instance = new ScreenFitManager();
                }
            }
        }
        return instance;
    }

    public enum Fit {
        WIDTH,//宽度匹配
        HEIGHT//高度匹配
    }

    /**
     * Writes the target values into both the application's metrics and the given context's
     * metrics, because the two may be separate objects.
     */
    public void applyToContext(@NonNull Context context) {
        if (application != null) {
            DisplayMetrics displayMetrics = application.getResources().getDisplayMetrics();
            displayMetrics.density = scale;
            displayMetrics.densityDpi = targetDensityDpi;
            displayMetrics.scaledDensity = targetScaledDensity;
            DisplayMetrics context_dm = context.getResources().getDisplayMetrics();
            context_dm.density = scale;
            context_dm.densityDpi = targetDensityDpi;
            context_dm.scaledDensity = targetScaledDensity;
        }
    }

    public void applyToResources(@NonNull Resources resources) {
        if (application != null) {
            DisplayMetrics displayMetrics = resources.getDisplayMetrics();
            displayMetrics.density = scale;
            displayMetrics.densityDpi = targetDensityDpi;
            displayMetrics.scaledDensity = targetScaledDensity;
        }
    }

    /**
     * Puts back the values that init saved before it overwrote the application metrics, for
     * contexts that need the system density.
     */
    public void restoreDensity(@NonNull Context context) {
        if (application != null) {
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            dm.density = originalDensity;
            dm.densityDpi = originalDensityDpi;
            dm.scaledDensity = originalScaledDensity;
        }
    }

    public int getTargetDensityDpi() {
        return targetDensityDpi;
    }

    public int getScreenHeight() {
        return screenHeight;
    }

    public int getScreenWidth() {
        return screenWidth;
    }

    /**
     * The fields are assigned before the negative-size check, so a call that throws has still
     * stored them.
     */
    public void init(@NonNull Application application, Fit fit, float designSize) {
        this.application = application;
        this.fit = fit;
        this.designSize = designSize;
        if (designSize < 0) {
            throw new RuntimeException("whole数据必须大于0");
        }
        DisplayMetrics displayMetrics = application.getResources().getDisplayMetrics();
        screenHeight = displayMetrics.heightPixels;
        screenWidth = displayMetrics.widthPixels;
        float metricsDensity = displayMetrics.density;
        float metricsScaledDensity = displayMetrics.scaledDensity;
        // Example: density 2.75 and scaledDensity 3.025 give a ratio of 1.1.
        scaledDensityRatio = metricsScaledDensity / metricsDensity;
        //备份
        originalDensityDpi = displayMetrics.densityDpi;
        originalDensity = metricsDensity;
        originalScaledDensity = metricsScaledDensity;
        if (fit == Fit.WIDTH) {//以宽度为基准
            // Using the smaller edge keeps the result the same in portrait and landscape: on a
            // 1080x2340 screen with designSize 360, a is 1080 and scale is 3.0.
            int a = Math.min(screenWidth, screenHeight);//A点
            scale = a / designSize;//对应dpi的比例
            // 160 is Android's baseline dpi, so scale 3.0 gives 480; the cast truncates any
            // fraction.
            targetDensityDpi = (int) (scale * 160);
            targetScaledDensity = scaledDensityRatio * scale;
        } else {
            int a = Math.max(screenWidth, screenHeight);//A点
            scale = a / designSize;//对应dpi的比例
            targetDensityDpi = (int) (scale * 160);
            targetScaledDensity = scaledDensityRatio * scale;
        }
        // These writes change the application's own metrics in place, so anything that reads them
        // later sees the scaled values.
        displayMetrics.density = scale;
        displayMetrics.densityDpi = targetDensityDpi;
        displayMetrics.scaledDensity = targetScaledDensity;
    }
}
