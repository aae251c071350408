/*
 * Singleton that sends collected plugin data through a Harvester, either on a schedule or once on
 * demand. setHarvester must be called before any send, because both send paths dereference
 * harvester. Each send calls sendPluginData and calls sendPluginInSP only when that returns true;
 * failures are logged and swallowed.
 */
package com.networkbench.agent.impl.plugin;

import com.networkbench.agent.impl.floatbtnmanager.TaskExecutor;
import com.networkbench.agent.impl.harvest.Harvest;
import com.networkbench.agent.impl.harvest.Harvester;
import com.networkbench.agent.impl.log.AgentLog;
import com.networkbench.agent.impl.util.Scheduler;

public class PluginDataSender implements Runnable {
    /**
     * The constructor is private, so this is the only instance; onFinished returns it.
     */
    public static PluginDataSender INSTANCE = new PluginDataSender();
    public Harvester harvester;
    public int intervalSeconds = 60;

    private Scheduler scheduler = new Scheduler();

    private PluginDataSender() {

    }

    public void setIntervalSeconds(int interval){
        AgentLog.e(f9.a_2.a("", "")+interval);
        // Zero or negative input falls back to 60. For example, 0 gives 60 and 30 gives 30.
        if (interval <= 0){
            intervalSeconds =60;
        }else{
            intervalSeconds = interval;
        }
    }

    public void getPlugins() {

        // While the scheduler reports running, the call returns early, so repeated calls neither
        // clear data nor schedule twice.
        if (isRunning()) {
            AgentLog.e(f9.a_2.a("", ""));
            return;
        }

        // Plugin data is cleared before scheduling, so later sends carry only data collected after
        // this call.
        Harvest.getInstance().getHarvestData().getPluginData().reset();

        AgentLog.e(f9.a_2.a("", "") + intervalSeconds);

        scheduler.schedule(this, intervalSeconds, 0);
    }

    /**
     * Stops both the scheduler and the shared TaskExecutor; a later getPlugins can schedule again
     * once isRunning is false.
     */
    public void start() {
        scheduler.stop();
        TaskExecutor.getInstance().stop();
    }


    @Override
    public void run() {
        // The lock serializes scheduled runs with one another; the one-off task in getAttributes
        // does not take it.
        synchronized (this){
        AgentLog.e(f9.a_2.a("", ""));

        try {

            boolean flag = harvester.sendPluginData();
            if (flag) {
                harvester.sendPluginInSP();
            } else {
                AgentLog.e(f9.a_2.a("", ""));
            }

        } catch (Throwable e) {
            e.printStackTrace();
            AgentLog.error(f9.a_2.a("", "") + e.getMessage());
        }
        }
    }



    public void setHarvester(Harvester harvester) {
        this.harvester = harvester;
    }


    public static PluginDataSender onFinished() {
        return INSTANCE;
    }

    public boolean isRunning() {
        return scheduler.isRunning();
    }

    /**
     * Hands a single send to the scheduler's execute, with the same order as run(): sendPluginData
     * first, then sendPluginInSP only on success.
     */
    public void getAttributes() {
        scheduler.execute(new Runnable() {

            @Override
            public void run() {
                try {

                    AgentLog.e(f9.a_2.a("", ""));
                    boolean flag = harvester.sendPluginData();
                    if (flag) {
                        harvester.sendPluginInSP();
                    } else {
                        AgentLog.e(f9.a_2.a("", ""));
                    }
                } catch (Throwable e) {
                    AgentLog.error(f9.a_2.a("", "") + e.getMessage());
                }

            }
        });
    }

}
