package com.tm.xyy.aps.service.version;

import android.os.Handler;

import com.tm.xyy.aps.entity.query.QueryById;

/**
 * The result reaches handler under handlerTag; VersionUpdateManager passes
 * GET_APPVERSION_CODE_RESULT.
 */
public interface VersionService {
	/**
	 * 获取最新app版本
	 * 
	 * @param handler
	 * @param handlerTag
	 * @param versionQueryById
	 */
	void getNewVersion(Handler handler, int handlerTag,
			QueryById versionQueryById);

}
