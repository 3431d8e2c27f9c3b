/*
 * Serializable callback that receives either a response string or a URL and an id.
 */
package com.tortavan.waimai.app.net;

import java.io.Serializable;

public interface ThreadCallBack  extends Serializable{

    void onCallbackFromThread(String response);
    void onCallbackFromThread(String url, int id);

}
