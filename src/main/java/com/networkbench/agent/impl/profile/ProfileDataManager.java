/*
 * Keeps at most one pending profile record and uploads profile data through the harvest
 * connection. setProfileData validates a name and a parameter map and stores a ProfileData in a
 * static field. saveProfile serializes that record with asJsonObject, passes it and the current
 * time to ProfileStore.save, and then clears it. flush first replays every stored entry through
 * sendStoredData and then calls the inherited tryHarvest, and isNothingToSend reports whether a
 * record is pending.
 */
package com.networkbench.agent.impl.profile;

import android.text.TextUtils;

import app.text2.StringHelper;
import com.networkbench.agent.impl.harvest.ConfigurationName;
import com.networkbench.agent.impl.harvest.Harvest;
import com.networkbench.agent.impl.harvest.HarvestResponse;
import com.networkbench.agent.impl.harvest.request.HarvestRequestType;
import com.networkbench.agent.impl.store.ProfileStore;
import com.networkbench.agent.impl.log.AgentLog;
import com.networkbench.agent.impl.util.AgentConfig;
import com.networkbench.agent.impl.util.AgentUtils;
import com.networkbench.agent.impl.util.Base64Util;
import com.networkbench.com.google.gson.JsonObject;
import com.networkbench.com.google.gson.JsonPrimitive;

import java.util.Map;

public final class ProfileDataManager extends HarvestUploader {
	private static ProfileDataManager instance = null;
	
	/**
	 * Static, so the whole process has one pending record; each valid setProfileData call replaces
	 * it and clearAll nulls it.
	 */
	private static ProfileData profileData;
	
	private ProfileDataManager() {
		context = AgentConfig.getInstance().getContext();
		// Without a context, description and storeType stay unset and setProfileData rejects every
		// call.
		if (context == null) {
			return;
		}
		description = StringHelper.combine("", "");
		storeType = HarvestRequestType.STORE;
	}
	
	@Override
	public JsonObject asJsonObject() {
		JsonObject result = new JsonObject();
		// When no record is pending the result is an empty object.
		if (profileData == null) {
			return result;
		}
		result.add(StringHelper.combine("", ""), new JsonPrimitive(profileData.getName()));
		result.add(StringHelper.combine("", ""), new JsonPrimitive(profileData.getCategory()));
		result.add(StringHelper.combine("", ""), new JsonPrimitive(profileData.getTime()));
		result.add(StringHelper.combine("", ""), new JsonPrimitive(profileData.getSource()));
		result.add(StringHelper.combine("", ""), new JsonPrimitive(profileData.getTarget()));
		Map<String, Object> params = profileData.getParams();
		// The params map is converted through AgentUtils.toJsonElement rather than added as a
		// primitive.
		result.add(StringHelper.combine("", ""), AgentUtils.toJsonElement(params));
		return result;
	}
	
	@Override
	public void flush() {

		// Stored entries are replayed before the inherited tryHarvest runs.
		sendStoredData();
		 tryHarvest();
	}

	@Override
	public synchronized void clearAll() {
		profileData = null;
	}
	
	public void sendStoredData() {
		
		ProfileStore store = new ProfileStore(AgentConfig.getInstance().getContext(), ConfigurationName.PROFILE_DATA_STORE_PATH);
		Map<String, ?> all = store.loadAll();
		if(all.size()>0){
			AgentLog.debug(StringHelper.combine("", ""));
			for (String key : all.keySet()) {
				// Stored values are Base64 text and are decoded before sending.
				String val = Base64Util.decode((String) all.get(key));
				// "[[]]" is four characters long, so only values of five characters or more are
				// sent and shorter ones are skipped.
				if(!TextUtils.isEmpty(val)&&val.length()>"[[]]".length()){
				HarvestResponse status = Harvest.getInstance().getHarvestConnection().getResponse(val, storeType);
				if (status.isOK()) {
					// The key is Base64-decoded before removal, in the same way as the value.
					store.remove(Base64Util.decode(key));
				} else {
					int statusCode = status.getErrorCode().statusCode;
					// A status of -1, 460 or 462 drops the entry without retrying it. Any other
					// failure ends the loop and leaves this entry and the later ones for the next
					// flush.
					if ((-1 == statusCode)
							|| (460 == statusCode)
							|| (462 == statusCode)) {
						store.remove(Base64Util.decode(key));
					}else{
						break;
					}
				}
				}
			}
		}
		
	}

	public void saveProfile() {
		if(profileData!=null){
			// The record is serialized before clearAll, so the saved copy holds the data that was
			// just set.
			String jsonDatas = asJsonObject().toString();
			long currenttime = System.currentTimeMillis();
			new ProfileStore(AgentConfig.getInstance().getContext(), ConfigurationName.PROFILE_DATA_STORE_PATH).save(jsonDatas,
					currenttime);
			clearAll();
		}
	}
	
	public static ProfileDataManager getInstance() {
		if (instance == null) {
			instance = new ProfileDataManager();
		}
		return instance;
	}

	/**
	 * The whole record is rejected, with a log line through LOG and through AgentLog when logging
	 * is on, if the name is empty or any params key or value fails AgentUtils validation. A null
	 * params map passes these checks.
	 */
	public synchronized void setProfileData(String name,String category,Long time,String source,String target,Map<String, Object> params) {
		if (context == null) {
			return;
		}
			
			if (TextUtils.isEmpty(name)) {
				LOG.e(StringHelper.combine("", ""));
				if (AgentConfig.getInstance().isLogEnabled()) {
					AgentLog.print(StringHelper.combine("", ""));
				}
				return;
			}
			
			if (params != null) {
				for (String key : params.keySet()) {
					if (!AgentUtils.isValidKey(key)) {
						LOG.e(StringHelper.combine("", ""));
						if (AgentConfig.getInstance().isLogEnabled()) {
							AgentLog.print(StringHelper.combine("", ""));
						}
						return;
					}
				}

				for (Object value : params.values()) {
					if (!AgentUtils.isValidValue(value)) {
						LOG.e(StringHelper.combine("", ""));
						if (AgentConfig.getInstance().isLogEnabled()) {
							AgentLog.print(StringHelper.combine("", ""));
						}
						return;
					}
				}
			}
			// category, time, source and target are stored without any checks.
			profileData = new ProfileData(name,category,time,source,target,params);
	}

	@Override
	public boolean isNothingToSend() {
		return profileData == null;
	}
	
}
