/*
 * Builds an explicit-component intent for a settings screen, picking the component by ROM version,
 * and checks permission with the inherited app-op query. A first component is set, then replaced
 * whenever RomUtils.getRomVersion() is not 3.1. Because getRomVersion returns 4 when it cannot
 * read a value, the replacement also applies then. A SecurityException or
 * ActivityNotFoundException switches to another component on the same intent. Any other exception
 * is logged and yields null.
 */
package com.networkbench.agent.impl.floatbtnmanager.permission;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;

import app.text2.StringHelper;

public class ComponentPermission extends FloatPermission {
    public ComponentPermission(Activity activity) {
        super(activity);
    }

    @Override
    public Intent buildIntent() {
        Intent intent = new Intent();
        try {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(new ComponentName(StringHelper.combine("", ""),
                    StringHelper.combine("", "")));

            // Exact double comparison: parsed text such as 3.10 equals 3.1 and keeps the first
            // component, while 3.11 takes the replacement.
            if(RomUtils.getRomVersion() != 3.1) {
                intent.setComponent(
                        new ComponentName(
                                StringHelper.combine("",""),
                                StringHelper.combine("",""))
                );
            }
        }catch (SecurityException e){
            // Both specific catches keep the existing intent object and only reset its flags and
            // component.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(
                    new ComponentName(
                            StringHelper.combine("", ""),
                            StringHelper.combine("", ""))
            );
        }catch (ActivityNotFoundException cnf){
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(
                    new ComponentName(
                            StringHelper.combine("",""),
                            StringHelper.combine("",""))
            );
        } catch (Exception e) {
            LOG.log(StringHelper.combine("","") + e.getMessage());
            // Callers receive null here and must check for it before starting the intent.
            intent = null;
        }
        return intent;
    }

    @Override
    public boolean hasPermission() {
        return isOpAllowed(24);
    }
}
