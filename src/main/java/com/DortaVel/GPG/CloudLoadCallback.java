/*
 * Handles the result of an AppStateManager load. Without a conflict, the local data is stored and
 * forwarded through CallbackHelper, which sends it only on success. With a conflict, the resolved
 * version is stored on the shared GooglePlayGames instance, and both copies go to Unity as JSON
 * with local and server text so that one can be chosen. The package-private fields hold the latest
 * result for CallbackHelper to read.
 */
package com.DortaVel.GPG;

import com.google.android.gms.appstate.AppStateManager;
import com.google.android.gms.common.api.ResultCallback;
import com.unity3d.player.UnityPlayer;

import org.json.JSONException;
import org.json.JSONObject;

public class CloudLoadCallback implements ResultCallback<AppStateManager.StateResult>{

    boolean success = false;
    byte[] local = new byte[0];
    byte[] server = new byte[0];

    @Override
    public void onResult(AppStateManager.StateResult result) {
        // Both branches send to the shared instance's gameObject, so the result is ignored when no
        // instance exists.
        if(GooglePlayGames.Instance == null)
            return;

        AppStateManager.StateConflictResult conf = result.getConflictResult();
        success = result.getStatus().isSuccess();
        if(conf == null) {
            local = result.getLoadedResult().getLocalData();
            CallbackHelper.CreateAndSendResponse(this, GooglePlayGames.onCloudLoad);
        }
        else {
            local = conf.getLocalData();
            server = conf.getServerData();
            // AppStateManager needs this version to resolve the conflict, so it is kept on the
            // shared instance.
            GooglePlayGames.Instance.CloudResolveKey = conf.getResolvedVersion();
            UnityPlayer.UnitySendMessage(GooglePlayGames.Instance.gameObject, GooglePlayGames.onCloudConflict, CreateConflictJSON(conf));
        }
    }
    String CreateConflictJSON(AppStateManager.StateConflictResult res)
    {
        JSONObject jo = new JSONObject();
        try {
            jo.put("local", new String(res.getLocalData()));
            jo.put("server", new String(res.getServerData()));
        }
        catch(JSONException e){
            e.printStackTrace();
        }
        return jo.toString();
    }
}
