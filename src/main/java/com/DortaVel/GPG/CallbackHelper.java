/*
 * Builds JSON replies for Google Play Games results and delivers them by UnitySendMessage to the
 * Unity object named in GooglePlayGames.Instance.gameObject. Replies carry requestNumber, result
 * and requestID. SendMessage drops any reply that lacks one of these keys, while SendError builds
 * its own failure reply and skips that check. Achievement and leaderboard replies copy request,
 * success and ID from their callback. Cloud-load replies use fixed values, add the loaded local
 * data as text, and are sent only when the load succeeded.
 */
package com.DortaVel.GPG;

import com.unity3d.player.UnityPlayer;

import org.json.JSONException;
import org.json.JSONObject;

public class CallbackHelper {

    public static void SendMessage(String method, String response)
    {
        // Nothing is sent, and no error is raised, if the instance or its gameObject is missing,
        // an argument is null or the reply fails CheckMessage.
        if(GooglePlayGames.Instance != null)
            if(GooglePlayGames.Instance.gameObject != null)
                if(method != null && response!= null)
                    if(CheckMessage(response))
                        UnityPlayer.UnitySendMessage(GooglePlayGames.Instance.gameObject, method, response);
    }
    public static void SendError(String method, long request_number, String ID)
    {
        if(GooglePlayGames.Instance != null)
            if(GooglePlayGames.Instance.gameObject != null)
                if(method != null)
                    UnityPlayer.UnitySendMessage(GooglePlayGames.Instance.gameObject, method, CreateErrorResponse(request_number, ID));
    }
    /**
     * True only for text that parses as a JSON object holding requestNumber, result and requestID;
     * a parse error is printed and counts as false.
     */
    static boolean CheckMessage(String message)
    {
        try
        {
            JSONObject jo = new JSONObject(message);
            return jo.has("requestNumber") && jo.has("result") && jo.has("requestID");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }
    /**
     * Example: request_number 5 with a null ID gives requestNumber 5, result false, an empty data
     * entry and requestID set to the text "null".
     */
    public static String CreateErrorResponse(long request_number, String ID)
    {
        JSONObject jo = new JSONObject();

        if(ID == null) ID = "null";

        try {
            jo.put("requestNumber", request_number);
            jo.put("result", false);
            jo.put("data", new byte[0]);
            jo.put("requestID", ID);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jo.toString();
    }
    /**
     * If a put throws, the partial object is still returned, and SendMessage then drops it for
     * lacking a key.
     */
    public static String CreateResponse(AchievementCallback data)
    {
        JSONObject jo = new JSONObject();
        try{
            jo.put("requestNumber", data.request);
            jo.put("result", data.success);
            jo.put("requestID", data.ID);
        }catch (JSONException e){
            e.printStackTrace();
        }

        return jo.toString();
    }
    public static void CreateAndSendResponse(AchievementCallback data, String method)
    {
        String response = CreateResponse(data);

        SendMessage(method, response);
    }
    public static String CreateResponse(LeaderboardCallback data)
    {
        JSONObject jo = new JSONObject();
        try{
            jo.put("requestNumber", data.request);
            jo.put("result", data.success);
            jo.put("requestID", data.ID);
        }catch (JSONException e){
            e.printStackTrace();
        }

        return jo.toString();
    }
    public static void CreateAndSendResponse(LeaderboardCallback data, String method)
    {
        String response = CreateResponse(data);

        SendMessage(method, response);
    }
    /**
     * CloudLoadCallback has no request number or ID, so fixed values fill those keys; new String
     * decodes the local bytes with the platform default charset.
     */
    public static String CreateResponse(CloudLoadCallback data)
    {
        JSONObject jo = new JSONObject();
        try{
            jo.put("requestNumber", 0);
            jo.put("result", data.success);
            jo.put("requestID", "-");
            jo.put("data", new String(data.local));
        }catch (JSONException e){
            e.printStackTrace();
        }

        return jo.toString();
    }
    public static void CreateAndSendResponse(CloudLoadCallback data, String method)
    {
        // A failed load sends nothing to Unity.
        if(data.success) {
            String response = CreateResponse(data);

            SendMessage(method, response);
        }
    }
}
