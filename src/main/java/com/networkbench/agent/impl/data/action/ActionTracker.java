/*
 * Turns UI interactions into named user actions and timed traces, keeping all progress in static
 * fields. The record methods first report the interaction to Harvest. When user actions are
 * enabled, they then set currentActionName and actionData and schedule an AsyncAction as
 * pendingAction. finishActionTrace later schedules that action again with the current time and, if
 * it is a TimedAction, hands a UserAction carrying the collected extra params to
 * AsyncActionManager. recordActionWithStart and endAction instead track a start/end pair through
 * actionQueue, which harvestPendingAction drains into the harvest data.
 */
package com.networkbench.agent.impl.data.action;

import android.content.Context;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.NBSAppAgent;
import com.networkbench.agent.impl.asyncaction.ActionScheduler;
import com.networkbench.agent.impl.asyncaction.AsyncAction;
import com.networkbench.agent.impl.asyncaction.TimedAction;
import com.networkbench.agent.impl.asyncaction.queue.AsyncActionManager;
import com.networkbench.agent.impl.crash.CrashInfo;
import com.networkbench.agent.impl.data.pages.DefaultPageRecord;
import com.networkbench.agent.impl.data.pages.PageRecord;
import com.networkbench.agent.impl.data.type.SlowStartState;
import com.networkbench.agent.impl.data.type.UnitType;
import com.networkbench.agent.impl.floatbtnmanager.FloatViewFinder;
import com.networkbench.agent.impl.harvest.Harvest;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.networkbench.agent.impl.log.AgentLogger;
import com.networkbench.agent.impl.logging.LogUtil;
import com.networkbench.agent.impl.log.LoggerFactory;
import com.networkbench.agent.impl.util.AgentConfig;
import com.networkbench.agent.impl.util.AgentLog;
import com.networkbench.agent.impl.util.StringUtils;

import java.lang.reflect.Method;
import java.util.Map;
import java.util.concurrent.ConcurrentLinkedQueue;

import app.text2.StringHelper;

public class ActionTracker {
   /**
    * Set by startActionTrace; finishActionTrace returns early while it is still null, so finishing
    * before any start does nothing.
    */
   public static ActionScheduler scheduler;
   /**
    * Cached from the class of the first non-MenuItem item passed to createViewFromItem and reused
    * for later items; a failed lookup leaves it null, so the next call retries.
    */
   private static Method viewIdMethod;
   private static final String logTag;
   private static final String classPrefix;
   private static final String resourcePrefix;
   private static final String typePrefix;
   private static final AgentLogger logger;
   public static String pagePrefix;
   /**
    * Non-empty while an action is open: putExtraParam only stores while it is non-empty, and
    * finishActionTrace and endAction reset it to an empty string.
    */
   public static String currentActionName;
   public static PageRecord actionData;
   private static Context appContext;
   private static AsyncAction pendingAction;
   public static boolean inAction;
   /**
    * recordActionWithStart only offers when the queue is empty, so it adds at most one waiting
    * action until harvestPendingAction removes it.
    */
   public static ConcurrentLinkedQueue<UserAction> actionQueue;
   /**
    * Params collected for the open action; finishActionTrace moves them into the next UserAction
    * it builds and then clears them.
    */
   private static Map<String, String> extraParams;

   public static String getCurrentActionName() {
      return currentActionName;
   }

   public static String getViewIdentifier(View view) {
      if (view == null) {
         return null;
      } else {
         int id = view.getId();
         // The id is rendered in hex, so id 0x7f0a0012 gives 7f0a0012 and View.NO_ID (-1) gives
         // ffffffff; if the view has a tag, it is appended after a separator.
         String idString = StringHelper.combine("", "") + Integer.toHexString(id);
         Object tag = view.getTag();
         return tag != null ? idString + StringHelper.combine("", "") + tag.toString() : idString;
      }
   }

   /**
    * Resolves a name in order: the explicit name tag if its text is non-empty, else the resource
    * entry name, else the class path. A null view throws.
    */
   public static String getViewActionName(View view) {
      if (view == null) {
         throw new NullPointerException(StringHelper.combine("", ""));
      } else {
         String name;
         if (getViewTagObject(view) != null && !TextUtils.isEmpty(getViewTagObject(view).toString())) {
            name = getViewTagObject(view) == null ? null : getViewTagObject(view).toString();
         } else {
            name = getResourceName(view);
         }

         if (TextUtils.isEmpty(name)) {
            name = getViewClassPath(view);
         }

         logger.info(StringHelper.combine("", "") + view.getId() + StringHelper.combine("", "") + name);
         return name;
      }
   }

   /**
    * Builds the path recursively from the outermost ViewGroup down, so a Button in a LinearLayout
    * in a FrameLayout yields FrameLayout, LinearLayout, Button joined by the separator; recursion
    * stops at the first parent that is not a ViewGroup.
    */
   public static String getViewClassPath(View view) {
      if (view == null) {
         return "";
      } else {
         String name = view.getClass().getSimpleName();
         return view.getParent() != null && view.getParent() instanceof ViewGroup ? getViewClassPath((ViewGroup)view.getParent()) + StringHelper.combine("", "") + name : name;
      }
   }

   public static String getViewTagPath(View view) {
      if (view == null) {
         return null;
      } else {
         String path = (String)view.getTag(214748366);
         return path == null && view.getParent() != null && view.getParent() instanceof ViewGroup ? getViewTagPath((ViewGroup)view.getParent()) : path;
      }
   }

   public static String getViewText(View view) {
      return view != null && view instanceof TextView ? ((TextView)view).getText().toString() : "";
   }

   private static String getViewDescription(View view) {
      if (view == null) {
         return null;
      } else {
         // Content description wins over TextView text, and both are cut to 50 characters. Empty
         // text counts as missing because truncateText returns null for it.
         String content = truncateText(view.getContentDescription());
         return content == null && view instanceof TextView ? truncateText(((TextView)view).getText()) : content;
      }
   }

   private static String getResourceName(View view) {
      String fallback = null;
      if (view == null) {
         return null;
      } else {
         // -1 is View.NO_ID, for which null is returned. Otherwise the hex id is kept as a
         // fallback for when there is no context or the resource lookup throws.
         if (view.getId() != -1) {
            fallback = StringHelper.combine("", "") + Integer.toHexString(view.getId());
            if (AgentConfig.getInstance().getContext() != null) {
               try {
                  fallback = AgentConfig.getInstance().getContext().getResources().getResourceEntryName(view.getId());
               } catch (Throwable e) {
                  logger.error(StringHelper.combine("", ""));
               }
            }
         }

         return fallback;
      }
   }

   private static View getTargetView(View view) {
      if (getViewTagObject(view) != null) {
         return view;
      } else {
         View found = FloatViewFinder.findFloatView(view);
         return null != found ? found : view;
      }
   }

   private static String getViewKey(View view) {
      String key = getViewTagPath(view);
      return !TextUtils.isEmpty(key) ? key : pagePrefix;
   }

   /**
    * Returns null for null or empty input and keeps at most the first 50 characters, so an
    * 80-character label becomes its first 50.
    */
   private static String truncateText(CharSequence raw) {
      String text = null;
      if (raw != null && raw.length() > 0) {
         text = raw.toString();
         if (text.length() > 50) {
            text = text.substring(0, 50);
         }
      }

      return text;
   }

   public static void harvestPendingAction() {
      // Moves at most one queued action per call.
      if (actionQueue.size() > 0) {
         UserAction action = actionQueue.poll();
         Harvest.getInstance().getHarvestData().getNbsEventActions().addUserAction(action);
      }

   }

   private static void startActionTrace() {
      scheduler = ActionScheduler.getInstance();
      // The trace unit is named after currentActionName and tied to actionData's uuid, so callers
      // set both first. If action details are disabled, the previous record's uuid is reused.
      NBSTraceUnit traceUnit = new NBSTraceUnit();
      traceUnit.metricName = currentActionName;
      traceUnit.unitType = UnitType.ACTION;
      traceUnit.shouldPushPop = true;
      final AsyncAction action = new AsyncAction(traceUnit, actionData.getUuid());
      pendingAction = action;
      scheduler.schedule(action);
   }

   public static String getLayoutText(View view) {
      if (view == null) {
         return null;
      } else if (!(view instanceof LinearLayout)) {
         return null;
      } else {
         LinearLayout layout = (LinearLayout)view;
         View child = null;
         String text = null;

         // Only direct children are checked; the first with a description or text wins, and null
         // is returned when none has one.
         for(int i = 0; i < layout.getChildCount(); ++i) {
            child = layout.getChildAt(i);
            text = getViewDescription(child);
            if (text != null) {
               return text;
            }
         }

         return text;
      }
   }

   public static void finishActionTrace() {
      LogUtil.warn(StringHelper.combine("", ""));
      if (!AgentConfig.getInstance().isUserActionEnabled()) {
         return;
      }

      // The scheduler is copied to a local so the null check and the schedule call use the same
      // instance.
      ActionScheduler localScheduler = scheduler;
      if (localScheduler == null) {
         return;
      }
      AsyncAction localTrace = pendingAction;
      if (localTrace == null) {
         logger.debug(StringHelper.combine("", ""));
         return;
      }
      // Schedules the pending action again with the current time as its end. pendingAction is then
      // read again, and only a TimedAction becomes a UserAction.
      localScheduler.schedule(localTrace, System.currentTimeMillis());
      localTrace = pendingAction;
      if (!(localTrace instanceof TimedAction)) {
         logger.debug(StringHelper.combine("", ""));
         return;
      }

      final UserAction userAction = new UserAction(localTrace, currentActionName);
      userAction.extraParams.putAll(extraParams);
      // Params are moved into this action and cleared so the next action starts empty; this
      // happens even when the name is blank and the action is not passed on.
      extraParams.clear();
      if (!StringUtils.isBlank(currentActionName)) {
         AgentLog.info(logTag, StringHelper.combine("", ""));
         AsyncActionManager.INSTANCE.addAction(userAction);
      } else {
         AgentLog.info(logTag, StringHelper.combine("", ""));
      }

      currentActionName = "";
   }

   private static String getActionName(View view, SlowStartState.ListenerActionType actionType) {
      // Order: typePrefix plus the action type for a null view, else the view's own description,
      // else a child's text in a LinearLayout, else the resource name with resourcePrefix, else
      // the class simple name with classPrefix.
      if (view == null) {
         return typePrefix + actionType.toString();
      } else {
         String name = getViewDescription(view);
         if (name == null) {
            name = getLayoutText(view);
         }

         if (name == null) {
            String resource = getResourceName(view);
            if (resource == null) {
               name = classPrefix + view.getClass().getSimpleName();
            } else {
               name = resourcePrefix + resource;
            }
         }

         return name;
      }
   }

   public static View createViewFromItem(Object item) {
      // Builds a bare View that only carries the item's id for naming. It needs appContext,
      // captured once at class load, and returns null without it or when no id string is found.
      View view = null;
      if (item != null && appContext != null) {
         String viewId = null;
         if (item instanceof MenuItem) {
            // MenuItem ids come from toString; other items are read through the cached reflective
            // method, and any reflection failure yields a null id.
            viewId = item.toString();
         } else {
            try {
               if (viewIdMethod == null) {
                  viewIdMethod = item.getClass().getMethod(StringHelper.combine("", ""));
               }

               if (viewIdMethod != null) {
                  CharSequence seq = (CharSequence)viewIdMethod.invoke(item);
                  viewId = seq != null ? seq.toString() : null;
               }
            } catch (Throwable e) {
               viewId = null;
            }
         }

         if (viewId == null) {
            return null;
         }

         view = new View(appContext);
         NBSAppAgent.setViewId(view, viewId);
      }

      return view;
   }

   public static void recordAction(final SlowStartState.ListenerActionType actionType, final String actionDetail, final boolean isActive) {
      if (isActive) {
         // The interaction is reported to Harvest even when user actions are disabled; only the
         // naming and tracing below depend on that setting.
         Harvest.addActionAndInteraction(StringHelper.combine("", "") + actionType.name(), actionDetail, actionDetail);
         if (!AgentConfig.getInstance().isUserActionEnabled()) {
            return;
         }
         currentActionName = pagePrefix + StringHelper.combine("", "") + actionDetail;
         setActionData(actionType.name(), currentActionName, actionDetail, -1);
         startActionTrace();
      }
   }

   public static void recordViewAction(SlowStartState.ListenerActionType actionType, View view, boolean isActive, int position) {
      LogUtil.warn(StringHelper.combine("", ""));
      if (isActive) {
         Harvest.addActionAndInteraction(StringHelper.combine("", "") + actionType.name(), getActionName(view, actionType), getViewIdentifier(view));
         if (!AgentConfig.getInstance().isUserActionEnabled()) {
            return;
         }
         String actionName = null;

         try {
            if (view != null) {
               // actionName stays null when the view is null or name resolution throws, and string
               // concatenation then writes it as the text null.
               actionName = getViewActionName(getTargetView(view));
            }
         } catch (Throwable ignored) {
         }

         currentActionName = getViewKey(view) + StringHelper.combine("", "") + actionName;
         setActionData(actionType.name(), currentActionName, getViewText(view), position);
         startActionTrace();
      }
   }

   public static void recordActionWithStart(SlowStartState.ListenerActionType actionType, String actionName, boolean isActive, int position, long startTime) {
      // inAction is set even when isActive is false, and only endAction clears it.
      inAction = true;
      if (isActive) {
         Harvest.addActionAndInteraction(StringHelper.combine("", "") + actionType.name(), actionName, actionName);
         if (!AgentConfig.getInstance().isUserActionEnabled()) {
            return;
         }
         currentActionName = actionName;
         setActionData(actionType.name(), currentActionName, actionName, position);
         // A new UserAction with end time -1 is queued only when nothing is waiting, so a second
         // start before harvesting is not queued.
         if (actionQueue.isEmpty()) {
            UserAction action = new UserAction(startTime, -1L, actionName, true);
            actionQueue.offer(action);
         }
      }
   }

   public static void endAction(long startTime, long endTime, String actionName) {
      if (!AgentConfig.getInstance().isUserActionEnabled()) {
         return;
      }
      UserAction head = actionQueue.peek();
      // Only a head matching both start time and name gets the end time; otherwise a UserAction is
      // constructed with both times and is not queued here.
      if (head != null && head.getStartTime() == startTime && head.actionName.equals(actionName)) {
         head.setEndTime(endTime);
      } else {
         new UserAction(startTime, endTime, actionName, true);
      }

      currentActionName = "";
      inAction = false;
   }

   public static void setActionData(String type, String name, String text, int position) {
      // With action details disabled, actionData keeps its previous record, initially the
      // DefaultPageRecord from class initialization.
      if (!AgentConfig.getInstance().isActionDetailEnabled()) {
         return;
      }
      AgentLog.info(logTag, StringHelper.combine("", "") + type + StringHelper.combine("", "") + name + StringHelper.combine("", "") + text + StringHelper.combine("", "") + position);
      actionData = new PageRecord(type, name, text, position);
   }

   public static void recordViewActionDefault(SlowStartState.ListenerActionType actionType, View view, boolean isActive) {
      recordViewAction(actionType, view, isActive, -1);
   }

   public static void putExtraParam(String key, String value) {
      if (!TextUtils.isEmpty(currentActionName)) {
         extraParams.put(key, value);
      }

   }

   // Explicit action name stored on the view under a dedicated tag key
   private static Object getViewTagObject(View view) {
      if (view == null) {
         return null;
      }
      return view.getTag(214748364);
   }

   static {
      logTag = StringHelper.combine("", "");
      classPrefix = StringHelper.combine("", "");
      resourcePrefix = StringHelper.combine("", "");
      typePrefix = StringHelper.combine("", "");
      logger = LoggerFactory.getLogger();
      pagePrefix = "";
      currentActionName = "";
      actionData = new DefaultPageRecord();
      // Captured once; if the context is null at class load, createViewFromItem returns null from
      // then on.
      appContext = AgentConfig.getInstance().getContext();
      pendingAction = null;
      inAction = false;
      actionQueue = new ConcurrentLinkedQueue<>();
      extraParams = new CrashInfo.ParamMap();
   }
}
