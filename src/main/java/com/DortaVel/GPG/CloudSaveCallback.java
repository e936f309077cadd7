/*
 * Reports a cloud save's outcome to Unity's onCloudSave handler as the text "true" or "false".
 */
package com.DortaVel.GPG;

import com.google.android.gms.appstate.AppStateManager;
import com.google.android.gms.common.api.ResultCallback;
import com.unity3d.player.UnityPlayer;

public class CloudSaveCallback implements ResultCallback<AppStateManager.StateResult>{

    @Override
    public void onResult(AppStateManager.StateResult result) {
        // If any of the shared state is missing, the result is dropped and Unity receives no
        // message.
        if(GooglePlayGames.Instance == null || GooglePlayGames.Instance.helper == null || GooglePlayGames.Instance.gameObject == null)
            return;

        if(result.getStatus().isSuccess()) {
            UnityPlayer.UnitySendMessage(GooglePlayGames.Instance.gameObject, GooglePlayGames.onCloudSave, "true");
        }
        else {
            UnityPlayer.UnitySendMessage(GooglePlayGames.Instance.gameObject, GooglePlayGames.onCloudSave, "false");
        }
    }
}
