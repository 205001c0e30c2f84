/*
 * Asks the server for the newest app version through the remote GetNewVersions call. It hands the
 * caller's Handler and tag to ServerWebService.invoke and expects a VersionEntity reply.
 */
package com.tm.xyy.aps.service.version;

import android.os.Handler;

import com.google.gson.reflect.TypeToken;
import com.tm.xyy.aps.entity.VersionEntity;
import com.tm.xyy.aps.entity.query.QueryById;
import com.tm.xyy.aps.service.ServerWebService;

public class VersionServiceImpl implements VersionService {

	@Override
	public void getNewVersion(Handler handler, int handlerTag,
			QueryById versionQueryById) {
		ServerWebService.invoke(handler, handlerTag, "GetNewVersions",
				new TypeToken<VersionEntity>() {
				}, versionQueryById);
	}

}
