/*
 * Keeps a bounded list of user actions, oldest first, in the inherited batches list for
 * harvesting. It skips long actions and logs any failure instead of throwing.
 */
package com.networkbench.agent.impl.data.action;

import com.networkbench.agent.impl.data.b.ArrayBatch;
import com.networkbench.agent.impl.harvest.Harvest;
import com.networkbench.agent.impl.logging.LogUtil;

import app.text2.StringHelper;

public class ActionBuffer extends ArrayBatch {
   public ActionBuffer() {
      this.label = StringHelper.combine("", "");
      this.arrayName = StringHelper.combine("", "");
   }

   public void addUserAction(UserAction value) {
      try {
         // Actions whose getDuration is 18000 or more are dropped, not stored.
         if (value.getDuration() >= 18000L) {
            return;
         }

         if (this.batches.size() >= Harvest.getInstance().getConfiguration().getUserActions()) {
            this.batches.remove(0);
         }

         this.batches.add(value);
      } catch (Throwable e) {
         LogUtil.exception(StringHelper.combine("", "") + e);
      }

   }
}
