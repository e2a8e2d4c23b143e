/*
 * Single-method callback receiving a result of some Result subtype.
 */
package com.ralreno.migurun.interfaces;

import com.ralreno.migurun.bean.Result;

public interface MiGuCallback<T extends Result> {
	// 回调操作结果
	void operationResult(T result);
}
