/*
 * Gives Entity subclasses one parseResult that turns a JSONObject into an instance of the runtime
 * subclass through JSONUtil.
 */
package com.jalmeza.android.parent.bean;

import com.jalmeza.android.parent.utils.GLogger;
import com.jalmeza.android.parent.utils.JSONUtil;

import org.json.JSONObject;

public class BaseBean extends Entity {

	@Override
	public Entity parseResult(JSONObject jsonObject) {
		if (jsonObject == null) {
			GLogger.eSuper(getClass().getSimpleName() + " parseResult  jsonobject is null ");
			// A null input gets a bare Entity, not an instance of the subclass.
			return new Entity();
		}
		GLogger.eSuper("className", getClass().getSimpleName());
		// getClass() is the runtime class, so a LessonPlan parses into a LessonPlan with no
		// override of its own.
		return JSONUtil.parseObject(jsonObject.toString(), getClass());
	}
	
}
