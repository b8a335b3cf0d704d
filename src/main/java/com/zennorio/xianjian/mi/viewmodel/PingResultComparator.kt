/*
 * Orders node results by ascending ping: 30 versus 50 gives -20, so 30 sorts first; nulls tie.
 */
package com.zennorio.xianjian.mi.viewmodel

import com.zennorio.xianjian.mi.bean.NodeResultItem

import java.util.Comparator

class PingResultComparator : Comparator<NodeResultItem?>{
    override fun compare(o1: NodeResultItem?, o2: NodeResultItem?): Int {
        if(o1 == null || o2 == null){
            return 0;
        }
        return o1.pingResult - o2.pingResult;
    }
}
