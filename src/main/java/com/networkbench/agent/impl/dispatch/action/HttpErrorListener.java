/*
 * Consumer for HTTP_ERROR events that turns each event into an HttpErrorScene stored in Harvest.
 * When Harvest filters, it removes the stored scenes whose URL is ignored, whose status is
 * correctable, or whose status code is invalid.
 */
package com.networkbench.agent.impl.dispatch.action;

import com.networkbench.agent.impl.data.HttpErrorList;
import com.networkbench.agent.impl.data.HttpErrorScene;
import com.networkbench.agent.impl.dispatch.Event2;
import com.networkbench.agent.impl.dispatch.EventKind;
import com.networkbench.agent.impl.event.transaction.HttpTransaction;
import com.networkbench.agent.impl.harvest.Harvest;
import com.networkbench.agent.impl.log.AgentLog;
import com.networkbench.agent.impl.util.ElapsedTimeUtil;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Error 收集器
 *
 *
 */
public class HttpErrorListener extends BaseActionConsumer {

    public HttpErrorListener() {
        super(EventKind.HTTP_ERROR);
    }

    /**
     * Add network error
     */
    @Override
    public void onEvent(Event2 event) {
        // The event is cast to HttpTransaction, so only events of that type may carry the
        // HTTP_ERROR kind, and any other type throws ClassCastException.
        Harvest.addHttpErrorForScene(new HttpErrorScene((HttpTransaction) event));
    }

    @Override
    public void onHarvestFilter() {
        //过滤Harvest中累积的错误数据
        HttpErrorList errorList = Harvest.getInstance().getHarvestData().getHttpErrors();
        if (null == errorList)
            return;
        // Matching scenes are gathered first and removed after the loop, so the error collection
        // is not changed while it is being iterated.
        Collection<HttpErrorScene> errorScenes = new ArrayList<HttpErrorScene>();
        for (HttpErrorScene scene : errorList.getErrors()) {
            if (ElapsedTimeUtil.isIgnoredUrl(scene.getUrl())
                    || ElapsedTimeUtil.isStatusCorrectable(scene.getStatusCode(), scene.getUrl())) {
                errorScenes.add(scene);
            }
            if (!ElapsedTimeUtil.isValidStatusCode(scene.getStatusCode())) {
                AgentLog.warn(f9.a_2.a("", "") + scene.toString());
                errorScenes.add(scene);
            }
        }

        for (HttpErrorScene errorScene : errorScenes) {
            errorList.removeError(errorScene);
        }
    }
}
