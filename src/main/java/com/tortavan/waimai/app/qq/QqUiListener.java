/*
 * Base Tencent SDK listener for QQ login. It toasts on cancel, error and a null reply, ignores a
 * reply with no keys, and passes any other reply to handleResult, which subclasses override.
 */
package com.tortavan.waimai.app.qq;

import android.widget.Toast;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

class QqUiListener implements IUiListener {

	private QqLoginManager manager;

	protected void handleResult(JSONObject response) {}

    @Override
    public void onCancel() {
	LoginStateReset.reset();
	Toast.makeText(manager.context, "登录取消", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onComplete(Object response) {
	if (response == null) {
	    Toast.makeText(manager.context, "登录失败", Toast.LENGTH_SHORT)
		    .show();
	    return;
	} else {
	    // The cast assumes the SDK passes a JSONObject. An empty object is dropped without a
	    // toast.
	    JSONObject jsonResponse = (JSONObject) response;
	    // 空结果不处理
	    if (jsonResponse != null && jsonResponse.length() == 0) {
		return;
	    }
	    handleResult((JSONObject) response);
	}
    }

    @Override
    public void onError(UiError e) {
	LoginStateReset.reset();
	Toast.makeText(manager.context, "登录失败", Toast.LENGTH_SHORT).show();
    }

	QqUiListener(QqLoginManager m) {
		manager = m;
	}
}
