/*
 * Callback that receives a JSON result together with a type string.
 */
package com.welbevan.yoruba.apis;

import org.json.JSONObject;

public interface OnResult {
    void onResult(JSONObject result, String type);
}
