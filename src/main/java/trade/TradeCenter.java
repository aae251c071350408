/*
 * Builds K-line requests and keeps the shared chart data in AppConfig current as bars and ticks
 * arrive. buildStaff fills a KLineRequest from SettingsStore and its arguments and then hands it
 * to NativeBridge. applyIndicators copies the request's two indicator sets into AppConfig,
 * creating them first if they are missing. handleEngine and handleTick either replace the latest
 * entry or append a new one, depending on its time. placeOrder and sendRequest pass layout values
 * to NativeBridge while holding the singleton's lock.
 */
package trade;

import anger.helpful.frequently.carry.TremendousEnough;

import quote.kline.KLineBar;

import quote.indicator.IndicatorData;

import quote.request.KLineRequest;

import app.log2.LogUtil;

import app.settings.SettingsStore;

import app.text2.StringHelper;

import bridge.NativeBridge;

import config.AppConfig;

import ui.metrics.LayoutMetrics;

public class TradeCenter {
    /**
     * Created on the first getInstance call. placeOrder and sendRequest lock on it, so getInstance
     * must have run before them.
     */
    public static TradeCenter instance;
    public boolean enabled=false;
    public static TradeCenter getInstance(){
        if(instance==null)
            instance=new TradeCenter();
        return instance;

    }
    public KLineRequest newStaff(int codeID,int nNum,int startTime,int fromHead){
      return   buildStaff(codeID,nNum,startTime,fromHead);
    }
    /**
     * Makes sure both shared indicator objects exist even for a null request, then copies only the
     * indicator sets the request carries.
     */
    public void applyIndicators(KLineRequest staff){
        if(AppConfig.getInstance().superIndicator==null){
            AppConfig.getInstance().superIndicator=new IndicatorData();
        }
        if(AppConfig.getInstance().secondIndicator==null){
            AppConfig.getInstance().secondIndicator=new IndicatorData();
        }
        if(staff!=null)
        {
            if(staff.superIndic!=null)
                AppConfig.getInstance().superIndicator.copyFrom(staff.superIndic);
            if(staff.secondIndic!=null)
                AppConfig.getInstance().secondIndicator.copyFrom(staff.secondIndic);
        }
    }

    /**
     * Each request gets fresh indicator objects. uKLineType records the type that was active at
     * build time, so notifyIndicators ignores results for a request once a different type has
     * become active.
     */
    public final KLineRequest buildStaff(int ucode, int nNumber, int startTime, int uFromHead){
        KLineRequest staff=new KLineRequest();
        staff.superIndic=new IndicatorData();
        staff.secondIndic=new IndicatorData();
        staff.superName=SettingsStore.getInstance().getHost();
        staff.secondName=SettingsStore.getInstance().getUrl();
        staff.uCodeID=ucode;
        staff.nNum=nNumber;
        staff.uStartTime=startTime;
        staff.uFromHead=uFromHead;
        staff.uKLineType=SettingsStore.getInstance().getActiveType().getValue();
        NativeBridge.getInstance().setDate(staff);
        return staff;
    }
    /**
     * Fills right from easing. width 0 and height -400 are fixed and do not depend on the
     * arguments.
     */
    public void placeOrder(int top,int left,int bottom,int easing){
        synchronized (instance) {
            LayoutMetrics size=new LayoutMetrics();
            size.left=left;size.top=top;size.right=easing;size.bottom=bottom;
            size.width=0;size.height=-400;
            LogUtil.error(StringHelper.combine("","")+size.bottom+StringHelper.combine("","")+easing);
            NativeBridge.getInstance().applyConfig(size);
        }

    }
    public void sendRequest(int clear,int view, int rid,int show){
        synchronized (instance) {

            // Only view, clear, rid and show vary; the other applyLayout arguments are constants.
            NativeBridge.getInstance().applyLayout(view,clear,0,rid,0,1,show,0,1);
        }

    }
    /**
     * accomplish is true when a bar was appended and false when the last bar was replaced. The
     * shared indicators must already exist, which applyIndicators ensures.
     */
    public final void notifyIndicators(boolean accomplish, KLineRequest staff){
        if(staff.uKLineType==SettingsStore.getInstance().getActiveType().getValue())
        {
            AppConfig.getInstance().superIndicator.mergeFrom(accomplish,staff.superIndic);
            AppConfig.getInstance().secondIndicator.mergeFrom(accomplish,staff.secondIndic);
        }


    }
    /**
     * Returns 1 only when a newer bar is appended. If the last bar is at time 600, an incoming bar
     * at 600 replaces it and returns 0, one at 660 is appended and returns 1, and one at 540 is
     * ignored. A null bar or an empty history also returns 0 and changes nothing.
     */
    public int handleEngine(KLineBar engine, KLineRequest staff) {
        if(engine!=null)
        {
            KLineBar lastEngine=AppConfig.getInstance().getLastBar();

            if(lastEngine!=null&&engine!=null&&lastEngine.priceTime==engine.priceTime)
            {
                AppConfig.getInstance().replaceLastBar(engine);
                notifyIndicators(false,staff);
            }
            else if(lastEngine!=null&&lastEngine.priceTime<engine.priceTime) {
                AppConfig.getInstance().addBar(engine);
                notifyIndicators(true,staff);
                return 1;
            }
        }
        return 0;
    }

    public int handleTick(TremendousEnough tick) {
        // Integer division by 60 groups ticks into buckets. With lastTickTime 1200, a tick at 1250
        // gives 0 and updates the current tick, while a tick at 1260 gives 1, is appended and
        // becomes the new reference. An earlier tick gives a value of 0 or less and only updates.
        long minute= (tick.mTime- AppConfig.getInstance().lastTickTime)/60;
        int dif=(int)minute;
        if(dif>0){
            AppConfig.getInstance().addTick(tick);
            AppConfig.getInstance().lastTickTime=tick.mTime;
        }else{

            AppConfig.getInstance().updateTick(tick);
        }
        return 0;
    }
}
