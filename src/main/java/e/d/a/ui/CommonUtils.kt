/*
 * Reads the app's package info and converts time units. The package lookups fall back to an empty
 * name or to version 0 when the lookup throws.
 */
package e.d.a.ui

import android.content.Context
import android.content.pm.PackageManager

//获取app的包名
fun getAppPackageName(context:Context):String?{
    val packageManager = context.packageManager
    var packageName = ""
    try {
        packageName = packageManager.getPackageInfo(context.packageName, 0).packageName
    } catch (e:PackageManager.NameNotFoundException) {
        e.printStackTrace()
    }
    return packageName
}

//获取app 版本号
fun getVersionCode(context: Context): Int {
    val packageManager = context.packageManager
    var versionCode = 0
    try {
        versionCode = packageManager.getPackageInfo(context.packageName, 0).versionCode
    } catch (e: PackageManager.NameNotFoundException) {
        e.printStackTrace()
    }
    return versionCode
}

//毫秒转化为秒
fun msToSeconds(ms:Long):Long{
    // Integer division truncates, so 1999 ms gives 1.
    return ms/1000
}

//将分转化为毫秒
fun minutesToMillis(minute:Long):Long{
    return minute*60*1000
}

//将分转化为秒
fun minutesToSeconds(minute:Long):Long{
    return minute*60
}

//秒转为毫秒
fun secondsToMillis(seconds:Long):Long{
    return seconds*1000
}

//返回起始值和最大值之间的随机数值
fun randomInt(start:Int,end:Int):Int{
    // Math.random is in [0,1), so the result runs from start to end-1; randomInt(5, 10) gives 5 to
    // 9.
    return (Math.random()*(end-start)).toInt()+start
}
