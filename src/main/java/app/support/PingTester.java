/*
 * Measures TCP connect latency to server lines and reports the fastest line per group, plus a
 * bandwidth figure, as JSON. startTest parses and filters the lines, then groups them by
 * provide_nodeId_lineId_type into lineGroups. startPings starts one GroupTask thread per group,
 * and each group sends a PingTask per line to the pool. Each PingTask stores its average on the
 * entity and calls the synchronized addResult. When every group has reported all of its lines,
 * that last call picks the winners, measures bandwidth on the same thread, calls the listener, and
 * clears the shared state.
 */
package app.support;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.obrevo.entities.NodesResult;
import com.obrevo.entities.ServerLineEntity;
import com.obrevo.entities.ServerLineResult;
import com.obrevo.game.callback.ResutCallBackListener;
import com.obrevo.mobile.utils.StringUtils;
import com.obrevo.mobile.view.MyLog;
import com.obrevo.service.WLCGStartService;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class PingTester {
    private static volatile PingTester instance;
    /**
     * Set before the pings start and cleared after the final report. It is not cleared on the
     * error paths in startTest and startPings.
     */
    public boolean running = false;
    /**
     * Created anew by each startTest and shut down by addResult after all results are in.
     */
    private ThreadPoolExecutor executor;
    private ResutCallBackListener listener;
    /**
     * Lines to ping, keyed by provide_nodeId_lineId_type. Read by addResult to decide when every
     * line has reported.
     */
    private Map<String, List<ServerLineEntity>> lineGroups;
    /**
     * Finished pings under the same keys. Guarded by addResult's lock and emptied after each
     * completed run.
     */
    private Map<String, List<ServerLineEntity>> resultGroups;
    private long startTime = 0;

    private PingTester() {
    }

    public static PingTester getInstance() {
        if (instance == null) {
            synchronized (PingTester.class) {
                if (instance == null) {
                    instance = new PingTester();
                }
            }
        }
        return instance;
    }

    /**
     * Returns the first 16 hex characters of the MD5 of the address, or "" if hashing failed.
     */
    private String md5Prefix(String line) {
        String md5 = Md5Sign.md5Hex(line);
        if (StringUtils.isNotEmpty(md5)) {
            return md5.substring(0, 16);
        }
        return "";
    }

    /**
     * Runs on many pool threads. synchronized keeps resultGroups consistent and makes sure the
     * completion block runs once, on whichever thread adds the final result.
     */
    private synchronized void addResult(String groupKey, ServerLineEntity entity) {
        if (resultGroups == null)
            resultGroups = new HashMap<String, List<ServerLineEntity>>();
        if (resultGroups.containsKey(groupKey)) {
            List<ServerLineEntity> group = resultGroups.get(groupKey);
            group.add(entity);
        } else {
            List<ServerLineEntity> group = new ArrayList<ServerLineEntity>();
            group.add(entity);
            // The key is rebuilt from the entity's fields with the same formula startTest used, so
            // it equals groupKey.
            resultGroups.put(entity.getProvide() + "_" + entity.getNodeId() + "_" + entity.getLineId() + "_"
                    + entity.getType(), group);
        }

        // Finished only when both maps have the same number of groups and each group has as many
        // results as lines. Otherwise it returns early and waits for more calls.
        if (resultGroups.size() == lineGroups.size()) {
            for (Map.Entry<String, List<ServerLineEntity>> entry : lineGroups.entrySet()) {
                List<ServerLineEntity> list = resultGroups.get(entry.getKey());
                if (list.size() != entry.getValue().size()) {
                    return;
                }
            }
            if (executor != null) {
                executor.shutdown();
            }
            Log.v("WLCGPingUtils", "测速结果 耗时 ---->>>" + (System.currentTimeMillis() - startTime));

            List<ServerLineEntity> list = new ArrayList<>();
            for (Map.Entry<String, List<ServerLineEntity>> entry : lineGroups.entrySet()) {
                for (int i = 0; i < entry.getValue().size(); i++) {
                    ServerLineEntity entityLine = entry.getValue().get(i);
                    // 添加md5编码
                    entityLine.setLineAddr(md5Prefix(entityLine.getLineAddr()));
                    list.add(entityLine);
                }
            }
            if (list.size() > 0) {
                // Published only when at least one line exists. Otherwise the previous serverLines
                // value stays in place.
                WLCGStartService.getInstance().serverLines = list;
            }

            ServerLineEntity entiey = null;
            List<ServerLineResult> serverList = new ArrayList<ServerLineResult>();
            boolean isTimeOut = true;
            for (Map.Entry<String, List<ServerLineEntity>> entry : resultGroups.entrySet()) {
                if (entry.getValue() != null && entry.getValue().size() > 0) {
                    // The search starts at the first line's result. A later line replaces it only
                    // if its value is neither -1 nor 0 and is smaller. For example, results [8000,
                    // 45, 30] pick position 2.
                    int min = entry.getValue().get(0).getPingResult();
                    int position = 0;
                    for (int i = 0; i < entry.getValue().size(); i++) {
                        ServerLineEntity result = entry.getValue().get(i);
                        if (result != null) {
                            int tagertmin = result.getPingResult();
                            // isTimeOut stays true only if no line in any group has a result below
                            // the configured connect timeout.
                            if (isTimeOut && tagertmin < WLCGStartService.timeOut) {
                                MyLog.v("WLCGPingUtils", result.getNodeName() + "节点不超过" + WLCGStartService.timeOut + "ms");
                                isTimeOut = false;
                            }
                            if (tagertmin != -1 && tagertmin != 0 && tagertmin < min) {
                                min = entry.getValue().get(i).getPingResult();
                                position = i;
                            }
                        }
                    }
                    ServerLineResult model = new ServerLineResult();
                    model.setLineId(entry.getValue().get(position).getLineId());
                    model.setNodeId(entry.getValue().get(position).getNodeId());
                    model.setPingResult(entry.getValue().get(position).getPingResult());
                    model.setProvide(entry.getValue().get(position).getProvide());
                    model.setType(entry.getValue().get(position).getType());
                    model.setNodeName(entry.getValue().get(position).getNodeName());
                    model.setNodeAlias(entry.getValue().get(position).getNodeAlias());
                    serverList.add(model);
                    if (entiey == null) {
                        entiey = entry.getValue().get(position);
                    } else {
                        if (entiey.getPingResult() > entry.getValue().get(position).getPingResult()) {
                            entiey = entry.getValue().get(position);
                        }
                    }
                }
            }
            // Error 6017 means every line was at or above the timeout. Otherwise the blocking
            // bandwidth test runs on this pool thread before the success callback.
            if (isTimeOut) {
                listener.error(6017, "所有可用节点测速失败");
            } else {
                // Runs synchronously inside the lock, so any other addResult callers wait until
                // the download finishes.
                double bandWidth = ApiClient.getInstance().getBandwidth(WLCGStartService.broadbandUrl, WLCGStartService.pingMaxDownloadData, WLCGStartService.timeOut, WLCGStartService.bandwidthTime);
                Log.e("bandWidth--->", "" + bandWidth);
                NodesResult nodesResult = new NodesResult();
                nodesResult.setBandwidth(bandWidth);
                nodesResult.setNodeResult(serverList);
                String result = JSON.toJSONString(nodesResult);
                listener.succes(result);
            }
            // The maps are cleared after reporting so the next startTest begins empty. This
            // happens only on this completion path.
            lineGroups.clear();
            resultGroups.clear();
            running = false;
        }
    }

    private void startPings() {
        // Error 6018 when filtering left no lines. running stays false in that case.
        if (lineGroups.isEmpty()) {
            listener.error(6018, "没有可用测速节点");
            return;
        }
        running = true;
        for (Map.Entry<String, List<ServerLineEntity>> entry : lineGroups.entrySet()) {
            // One raw thread per group. Each thread only sends its lines to the pool and then
            // exits.
            new Thread(new GroupTask(entry.getKey(), entry.getValue())).start();
        }
    }

    /**
     * The listener is called on background threads, not the main thread. Parse or runtime failures
     * call error(-1, param) with the raw input.
     */
    public void startTest(String param, ResutCallBackListener call_back) {
        startTime = System.currentTimeMillis();
        listener = call_back;
        // Up to 10 core threads, then 10 queued tasks, then threads grow to 200. Beyond 200
        // running plus 10 queued, execute throws RejectedExecutionException under the default
        // policy.
        executor = new ThreadPoolExecutor(10, 200, 5, TimeUnit.SECONDS, new LinkedBlockingDeque<>(10));
        try {
            List<ServerLineEntity> items = JSON.parseArray(param, ServerLineEntity.class);
            if (items == null) {
                call_back.error(-1, "error");
                return;
            }
            if (lineGroups == null) {
                lineGroups = new HashMap<String, List<ServerLineEntity>>();
            } else if (lineGroups.size() > 0) {
                lineGroups.clear();
            }
            for (int i = 0; i < items.size(); i++) {
                ServerLineEntity temp = items.get(i);
                // Lines are excluded if they are null, have an empty address or have a negative
                // port. Port 0 passes here but is never pinged in PingTask, so it gets the 8000
                // fallback.
                if (temp == null || StringUtils.isEmpty(temp.getLineAddr()) || temp.getLinePort() < 0) {
                    MyLog.v("WLCGPingUtils", "exclude entity：" + (temp != null ? temp.toString() : ""));
                } else if (!StringUtils.isNotEmpty(WLCGStartService.defaultPingResult)
                        || WLCGStartService.defaultPingResult.equals("-1") || temp.getTag().contains(WLCGStartService.defaultPingResult)) {
                    // A line is grouped when defaultPingResult is empty or "-1", or when its tag
                    // contains defaultPingResult. Lines with the same key share one group.
                    String key = temp.getProvide() + "_" + temp.getNodeId() + "_" + temp.getLineId() + "_" + temp.getType();
                    if (lineGroups.containsKey(key)) {
                        List<ServerLineEntity> group = lineGroups.get(key);
                        group.add(temp);
                    } else {
                        List<ServerLineEntity> group = new ArrayList<ServerLineEntity>();
                        group.add(temp);
                        lineGroups.put(temp.getProvide() + "_" + temp.getNodeId() + "_" + temp.getLineId() + "_" + temp.getType(), group);
                    }
                }
            }
            startPings();
        } catch (Exception e) {
            e.printStackTrace();
            call_back.error(-1, param);
        }
    }

    /**
     * Sends each line of one group to the shared executor, or to a new thread if none exists.
     */
    public class GroupTask implements Runnable {
        private String groupKey;
        private List<ServerLineEntity> entities;

        public GroupTask(String key, List<ServerLineEntity> list) {
            this.groupKey = key;
            this.entities = list;
        }

        @Override
        public void run() {
            if (entities != null && entities.size() > 0) {
                for (int i = 0; i < entities.size(); i++) {
                    if (executor != null) {
                        executor.execute(new PingTask(groupKey, entities.get(i)));
                    } else {
                        new Thread(new PingTask(groupKey, entities.get(i))).start();
                    }
                }
            }
        }
    }

    /**
     * Pings one line up to WLCGStartService.pingNum times, stores the average in ms, then reports
     * through addResult.
     */
    public class PingTask implements Runnable {
        private ServerLineEntity entity;
        private String groupKey;

        public PingTask(String key, ServerLineEntity item) {
            this.entity = item;
            this.groupKey = key;
        }

        @Override
        public void run() {
            int pingNum = 0;
            long pingTimeOut = 0;
            long startTime = System.currentTimeMillis();
            // Only lines with an address and a port above 0 are pinged. Others leave pingTimeOut
            // at 0.
            if (StringUtils.isNotEmpty(entity.getLineAddr()) && entity.getLinePort() > 0) {
                for (int i = 0; i < WLCGStartService.pingNum; i++) {
                    pingNum++;
                    try {
                        // A 150 ms pause before each attempt, so it adds 150 ms per ping to each
                        // task's running time.
                        Thread.sleep(150);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    Socket socket = null;
                    SocketAddress sockaddr = null;
                    long startTime1 = 0L;
                    long timeOut1 = 0L;
                    try {
                        socket = new Socket();
                        socket.setTcpNoDelay(true);
                        startTime1 = System.currentTimeMillis();
                        sockaddr = new InetSocketAddress(entity.getLineAddr(), entity.getLinePort());
                        // Measures the time for one TCP handshake, bounded by
                        // WLCGStartService.timeOut ms. No data is sent.
                        socket.connect(sockaddr, WLCGStartService.timeOut);
                        timeOut1 = System.currentTimeMillis() - startTime1;
                        pingTimeOut += timeOut1;
                        socket.close();
                        socket = null;
                    } catch (IOException e) {
                        e.printStackTrace();
                        if (socket != null) {
                            try {
                                socket.close();
                            } catch (IOException ignored) {
                            }
                        }
                        // A failed attempt counts as the full timeout and ends the loop. For
                        // example, 40 ms then a failure with a 2000 ms timeout gives (40+2000)/2 =
                        // 1020.
                        timeOut1 = WLCGStartService.timeOut;
                        pingTimeOut += timeOut1;
                        break;
                    }
                }
            }
            // The average divides by the attempts actually made, truncated to int. For example,
            // 40, 50 and 60 ms give 150/3 = 50. A total of 0, meaning no attempts or all under 1
            // ms, gives 8000.
            if (pingTimeOut > 0) {
                entity.setPingResult((int) ((float) (pingTimeOut * 1.0 / pingNum)));
            } else {
                // 无耗时记录，按超时处理
                entity.setPingResult(8000);
            }
            addResult(groupKey, entity);
        }
    }
}
