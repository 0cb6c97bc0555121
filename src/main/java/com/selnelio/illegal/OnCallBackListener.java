/*
 * A single-method callback that receives a string result, such as the deep link url from
 * DeepLinkReceiver.
 */
package com.selnelio.illegal;

public interface OnCallBackListener {
    void onCallBack(String result);
}
