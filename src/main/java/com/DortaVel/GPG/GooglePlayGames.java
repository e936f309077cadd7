/*
 * Bridges a Unity game to the Google Play Games, Google+ and AppState services, and reports every
 * outcome back with UnityPlayer.UnitySendMessage to the game object named at Init. Init must run
 * first: it stores a single shared Instance and then, on the UI thread, creates the GameHelper and
 * registers this object as its sign-in listener. Most static entry points check Instance and
 * helper, then post the matching instance method to the UI thread. The instance methods start
 * asynchronous API calls whose results arrive in callback objects or in onResult. A request made
 * while signed out can be stored in the AFTER_LOGIN fields; sign-in is then started, and
 * onSignInSucceeded or onSignInFailed acts on the stored request and clears the fields.
 */
package com.DortaVel.GPG;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.google.android.gms.appstate.AppStateManager;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.Games;
import com.google.android.gms.plus.People;
import com.google.android.gms.plus.Plus;
import com.google.android.gms.plus.PlusShare;
import com.google.android.gms.plus.model.people.Person;
import com.google.android.gms.plus.model.people.PersonBuffer;
import com.unity3d.player.UnityPlayer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GooglePlayGames implements ResultCallback<People.LoadPeopleResult>, GameHelper.GameHelperListener  
{
	/**
	 * Each value is the name of the method on the Unity object that receives a message, so it must
	 * match the script's method name exactly; onGotAchievements and onGotFriends send
	 * "GotAchievements" and "GotFriends", without the "On" prefix.
	 */
	public static final String 
		onCloudLoad = "OnCloudLoad",
		onCloudSave = "OnCloudSave",
		onCloudConflict = "OnCloudConflict",
		onConnected = "OnConnected",
		onConnectionFailed = "OnConnectionFailed",
		onRequestCompleted = "OnRequestCompleted",
		onDisconnected = "OnDisconnected",
		onGotAchievements = "GotAchievements",
		onGotFriends = "GotFriends",
		onShareDone = "OnShared";
	
	/**
	 * Request codes for startActivityForResult; the two derived codes work out to 72323 and 72324.
	 */
	public static final int
		REQUEST_CODE_RESOLVE_ERR = 9000,
		SHARE_REQUEST = 72322,
		ACHIEVEMENTS_REQUEST = SHARE_REQUEST + 1,
		LEADERBOARDS_REQUEST = SHARE_REQUEST +2;
	/**
	 * Replaced on every Init call; instance methods also read Instance.gameObject, so messages
	 * always go to the object of the latest Init.
	 */
	public static GooglePlayGames Instance = null;
	
	/**
	 * Both fields stay null when the constructor receives a null Activity.
	 */
	public Activity activity = null;
	public String gameObject = null;
	
	/**
	 * resolveConflictCloud sends this unchanged as the resolved version of slot 0, so it must hold
	 * the version of the conflict being resolved before ResolveConflictCloud runs.
	 */
	public String CloudResolveKey = "";
	
	/**
	 * Assigned later on the UI thread by Init's runnable, so it can still be null just after Init
	 * returns; in that window, entry points report a failure or do nothing.
	 */
	public GameHelper helper = null;
	
	// Action to perform once the pending sign-in completes
	int AFTER_LOGIN = AFTER_LOGIN_NONE;
	/**
	 * Arguments kept for the stored request; AFTER_LOGIN_INCREMENT also carries the friends list
	 * type for a stored GetFriends.
	 */
	String AFTER_LOGIN_LEADERBOARD = null;
	String AFTER_LOGIN_ACHIEVEMENT = null;
	byte[] AFTER_LOGIN_CLOUD_DATA = null;
	int AFTER_LOGIN_INCREMENT = 0;
	long AFTER_LOGIN_SCORE = 0;
	
	/**
	 * NONE (-2) means nothing is pending; GET_PROFILE_INFO (-1) is the value Login sets, and it
	 * turns a successful sign-in into an onConnected message.
	 */
	public static final int 
		AFTER_LOGIN_NONE = -2,
		AFTER_LOGIN_GET_PROFILE_INFO = -1,
		AFTER_LOGIN_SEND_SCORE = 0,
		AFTER_LOGIN_ACHIEVEMENT_UNLOCK = 1,
		AFTER_LOGIN_ACHIEVEMENT_INCREMENT = 2,
		AFTER_LOGIN_ACHIEVEMENT_REVEAL = 3,
		AFTER_LOGIN_SHOW_LEADERBOARDS_UI = 4,
		AFTER_LOGIN_SHOW_LEADERBOARD_UI = 5,
		AFTER_LOGIN_SHOW_ACHIEVEMENTS_UI = 6,
		AFTER_LOGIN_GET_FRIENDS_LIST = 7,
		AFTER_LOGIN_LOAD_CLOUD = 8,
		AFTER_LOGIN_SAVE_CLOUD = 9;
	
	
	
	/**
	 * With a null Activity nothing is stored, and Init's following runOnUiThread call then throws
	 * a NullPointerException.
	 */
	public GooglePlayGames(Activity a, String objectName)
	{
		if(a != null)
		{
			activity = a;
			gameObject = objectName;
		}
	}
	/**
	 * Runs on the calling thread, not the UI thread, and sends nothing to Unity; when not signed
	 * in the event is dropped, and exceptions are only logged under the "Unity" tag.
	 */
	public static void SubmitEvent(String ID, int Amount)
	{
		try
		{
			if(Instance != null && Instance.helper != null && Instance.helper.isSignedIn())
			{
				Games.Events.increment(Instance.helper.getApiClient(), ID, Amount);
			}
		}
		catch(Exception e)
		{
			Log.e("Unity", "SubmitEvent Exception\n" + e.getMessage());
		}
	}
	/**
	 * The constructor runs at once, but the helper is created only when the UI thread runs the
	 * posted runnable.
	 */
	public static void Init(Activity a, String object)
	{
		Instance = new GooglePlayGames(a, object);
		Instance.activity.runOnUiThread(new Runnable()
		{
			public void run()
			{

				// The three client flags are combined in one bitmask; Plus backs the profile,
				// friends and share calls, and AppState backs the cloud slot.
				Instance.helper = new GameHelper(Instance.activity, GameHelper.CLIENT_GAMES | GameHelper.CLIENT_PLUS | GameHelper.CLIENT_APPSTATE);
				// Passing this object as listener is what routes sign-in results to
				// onSignInSucceeded and onSignInFailed.
				Instance.helper.setup(Instance);						
			}
		});
	}
	
	public static boolean IsLoggedIn()
	{
		// Returns false, instead of throwing, before Init has finished.
		return Instance != null && Instance.helper != null? Instance.helper.isSignedIn() : false;
	}
	
	public static void Login()
	{
		if(Instance != null && Instance.helper != null)
		{
			Instance.activity.runOnUiThread(new Runnable()
			{
				public void run()
				{
					// Set before sign-in starts, so success leads to getProfileInformation and
					// failure leads to an onConnectionFailed message.
					Instance.AFTER_LOGIN = AFTER_LOGIN_GET_PROFILE_INFO;
					Instance.login();		
				}
			});			
		}
		else
		{
			if(Instance != null && Instance.gameObject != null && onConnectionFailed != null)
			{
				UnityPlayer.UnitySendMessage(Instance.gameObject, onConnectionFailed, "Instance or helper null");
			}
		}
	}
	
	/**
	 * Only starts sign-in; the outcome arrives later through the listener methods, and an
	 * exception here is only printed.
	 */
	public void login()
	{
		try
		{
			helper.beginUserInitiatedSignIn();
		}
		catch(Exception e)
		{
			System.out.println("Unity - " + e.getMessage());
		}
	}
	
	/**
	 * Sends a JSON object such as {"id":"…","name":"…","pic":"…"} to onConnected; if there is no
	 * current person, or if a getter or JSONObject.put throws, the reason goes to
	 * onConnectionFailed instead.
	 */
	void getProfileInformation() 
	{ 
	        try { 
	            Person currentPerson = Plus.PeopleApi
	                    .getCurrentPerson(helper.getApiClient());
	            if (currentPerson != null) { 
	                String personID = currentPerson.getId(); 	                	               
	                String personName = currentPerson.getDisplayName();
	                String personPhotoUrl = currentPerson.getImage().getUrl();
	                
	                JSONObject jo = new JSONObject();
	                jo.put("id", personID);
	                jo.put("name", personName);
	                jo.put("pic", personPhotoUrl);
	                
	                if(Instance.gameObject != null && onConnected != null)
	                {             	
	                	UnityPlayer.UnitySendMessage(Instance.gameObject, onConnected, jo.toString());
	                }
	            } 
	            else
	            {	
	            	if(Instance.gameObject != null && onConnectionFailed != null)
	            	{
	            		UnityPlayer.UnitySendMessage(Instance.gameObject, onConnectionFailed, "current person null");
	            	}
	            }
	        } 
	        catch (Exception e) 
	        { 
	        	if(Instance.gameObject != null && onConnectionFailed != null)
	        	{
	        		UnityPlayer.UnitySendMessage(Instance.gameObject, onConnectionFailed, e.getMessage());
	        	}
	            e.printStackTrace();
	        }
	    
	}
	
	public static void RevokePermissions()
	{
		// When Init has not completed, nothing happens and Unity gets no message.
		if(Instance != null && Instance.helper != null)
		{
			Instance.activity.runOnUiThread(new Runnable()
			{
				public void run()
				{
					Instance.revokePermissions();			
				}
			});					
		}
	}
	
	/**
	 * Clears the default account before revoking. Without this, the next sign-in would reuse the
	 * account without asking. The revoke result is ignored, so Unity is not notified. When not
	 * signed in there is nothing to revoke.
	 */
	void revokePermissions()
	{
		if(!helper.isSignedIn())
			return;
		Plus.AccountApi.clearDefaultAccount(helper.getApiClient());
		Plus.AccountApi.revokeAccessAndDisconnect(helper.getApiClient())
		        .setResultCallback(new ResultCallback<Status>() {
		 
		            @Override
		            public void onResult(Status status) {
		            }
		 
		        });
	}
	
	public static void Logout()
	{
		if(Instance != null && Instance.helper != null)
		{
			Instance.activity.runOnUiThread(new Runnable()
			{
				public void run()
				{
					Instance.logout();					
				}
			});			
		}
	}
	
	public void logout()
	{
		// onDisconnected is sent with an empty payload right after signOut is called, without
		// waiting for any result.
		helper.signOut();
		
		if(Instance.gameObject != null)
		{
			UnityPlayer.UnitySendMessage(Instance.gameObject, onDisconnected, "");
		}
	}
	
	/**
	 * For example, JSONResponse("board1", false) returns {"request":"board1","response":false}; a
	 * JSONException is only printed, so the text may lack a key.
	 */
	public static String JSONResponse(String request, boolean Success)
	{
		JSONObject jo = new JSONObject();
		try
		{
			jo.put("request", request);
			jo.put("response", Success);
		} catch (JSONException e)
		{
			e.printStackTrace();
		}
		
		return jo.toString();
	}
	
	/**
	 * The caller's request id goes into the AchievementCallback, or into CallbackHelper.SendError
	 * when Init has not completed, so the reply can be matched to this call.
	 */
	public static void UnlockAchievement(final String achievement, final long request)
	{
		if(Instance != null && Instance.helper != null)
		{
			Instance.activity.runOnUiThread(new Runnable()
			{
				public void run()
				{
					Instance.unlockAchievement(achievement, request);					
				}
			});			
		}
		else
		{
			if(Instance != null && Instance.gameObject != null)
				CallbackHelper.SendError(onRequestCompleted, request, achievement);
		}
	}
	
	void unlockAchievement(String achievement, long request)
	{
		// With a null id or no signed-in user, nothing is sent and no callback fires; no sign-in
		// is started for this request.
		if(achievement != null && helper.isSignedIn())
		{
			Games.Achievements.unlockImmediate(helper.getApiClient(), achievement).setResultCallback(new AchievementCallback(request));

		}
	}
	
	public static void IncrementAchievement(final String achievement,final int increment, final long request)
	{
		if(Instance != null && Instance.helper != null)
		{
			Instance.activity.runOnUiThread(new Runnable()
			{
				public void run()
				{
					Instance.incrementAchievement(achievement, increment, request);					
				}
			});			
		}
		else
		{
			if(Instance != null && Instance.gameObject != null)
				CallbackHelper.SendError(onRequestCompleted, request, achievement);
		}
	}
	
	void incrementAchievement(String achievement, int increment, long request)
	{		
		// Only a positive increment is sent; 0 or a negative value is dropped with no reply.
		if(achievement != null && increment > 0 && helper.isSignedIn())
		{
			Games.Achievements.incrementImmediate(helper.getApiClient(), achievement, increment).setResultCallback(new AchievementCallback(request));

		}
	}
	
	public static void SendScore(final String leaderboard, final long Score, final long request)
	{		
		if(Instance != null && Instance.helper != null)
		{
			Instance.activity.runOnUiThread(new Runnable()
			{
				public void run()
				{
					Instance.sendScore(leaderboard, Score, request);					
				}
			});			
		}
		else
		{
			if(Instance != null && Instance.gameObject != null)
				CallbackHelper.SendError(onRequestCompleted, request, leaderboard);
		}
	}
	
	void sendScore(String leaderboard, long Score, long request)
	{		
		// Only a score above 0 is submitted; a score of 0 is dropped with no reply, just like a
		// null leaderboard or a signed-out user.
		if(leaderboard != null && Score > 0 && helper.isSignedIn())
		{	
			Games.Leaderboards.submitScoreImmediate(helper.getApiClient(), leaderboard, Score).setResultCallback(new LeaderboardCallback(request));
		}
	}
	
	public static void ShowLeaderboardsUI()
	{
		if(Instance != null && Instance.helper != null)
		{
			Instance.activity.runOnUiThread(new Runnable()
			{
				public void run()
				{
					Instance.showLeaderboardsUI();		
				}
			});									
		}
	}
	
	public void showLeaderboardsUI()
	{
		try
		{
			if(helper.isSignedIn())
			{
				// The screen opens with GameHelper.RC_RESOLVE as its request code.
				activity.startActivityForResult(Games.Leaderboards.getAllLeaderboardsIntent(helper.getApiClient()), GameHelper.RC_RESOLVE);
			}
			else
			{
				// The request is stored and sign-in starts; on success onSignInSucceeded calls
				// this method again, and now the signed-in branch opens the screen.
				AFTER_LOGIN = AFTER_LOGIN_SHOW_LEADERBOARDS_UI;
				login();	
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
	public static void ShowLeaderboardUI(final String leaderboard)
	{
		if(Instance != null && Instance.helper != null)
		{
			Instance.activity.runOnUiThread(new Runnable()
			{
				public void run()
				{
					Instance.showLeaderboardUI(leaderboard);		
				}
			});	
		}
	}
	
	public void showLeaderboardUI(String leaderboard)
	{
		try
		{
			if(helper.isSignedIn())
			{
				activity.startActivityForResult(Games.Leaderboards.getLeaderboardIntent(helper.getApiClient(), leaderboard), GameHelper.RC_RESOLVE);
			}
			else
			{
				AFTER_LOGIN = AFTER_LOGIN_SHOW_LEADERBOARD_UI;
				// The id is kept so the later call can pass it on; a null id is not acted on after
				// sign-in.
				AFTER_LOGIN_LEADERBOARD = leaderboard;
				login();	
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
	public static void ShowAchievementsUI()
	{
		if(Instance != null && Instance.helper != null)
		{
			Instance.activity.runOnUiThread(new Runnable()
			{
				public void run()
				{
					Instance.showAchievementsUI();	
				}
			});	
		}
	}
	
	public void showAchievementsUI()
	{	
		try
		{
			if(helper.isSignedIn())
			{
				activity.startActivityForResult(Games.Achievements.getAchievementsIntent(helper.getApiClient()), GameHelper.RC_RESOLVE);
			}
			else
			{
				AFTER_LOGIN = AFTER_LOGIN_SHOW_ACHIEVEMENTS_UI;
				login();	
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
	public static void Share(final String message, final String url)
	{
		
		if(Instance != null && Instance.helper != null)
		{
			// Unlike the other entry points, this builds and starts the share intent on the
			// calling thread; the result returns to the activity under SHARE_REQUEST.
			Intent shareIntent = new PlusShare.Builder(Instance.activity)
			.setType("text/plain")
			.setText(message)
			.setContentUrl(Uri.parse(url))
			.getIntent();
			
			Instance.activity.startActivityForResult(shareIntent, SHARE_REQUEST);
			
		}
		else
		{
			if(Instance != null && Instance.gameObject != null)
				UnityPlayer.UnitySendMessage(Instance.gameObject, onRequestCompleted, JSONResponse(message, false));
		}
	}
	
	/**
	 * list is VISIBLE (0) or CONNECTED (1); getFriends loads the connected list for any value
	 * other than 0.
	 */
	public static void GetFriends(final int list)
	{
		if(Instance != null && Instance.helper != null)
		{
			Instance.activity.runOnUiThread(new Runnable()
			{
				public void run()
				{
					Instance.getFriends(list);	
				}
			});	
			
		}
		else
		{
			if(Instance != null && Instance.gameObject != null)
	    		UnityPlayer.UnitySendMessage(Instance.gameObject, onGotFriends, "{\"friends\":[]}"	);		
		}
	}
	
	public void getFriends(int list)
	{
		if(helper.isSignedIn())
		{
			// A fresh array is created for each request, so people from an earlier request are not
			// mixed in.
			ja = new JSONArray();
			if(list == VISIBLE)
			{
				loadAllVisible = true;
				// A null page token asks for the first page, and loadAllVisible tells onResult to
				// follow the following pages.
				Plus.PeopleApi.loadVisible(helper.getApiClient(), null).setResultCallback(this);
			}		
			else
			{
				loadAllVisible = false;
				Plus.PeopleApi.loadConnected(helper.getApiClient()).setResultCallback(this);
			}
		}
		else
		{
			AFTER_LOGIN = AFTER_LOGIN_GET_FRIENDS_LIST;
			// The list type is stored in AFTER_LOGIN_INCREMENT; after sign-in, only 0 or 1 is used
			// to run getFriends again.
			AFTER_LOGIN_INCREMENT = list;
			login();
		}
	}
	boolean loadAllVisible = false;
	public final int VISIBLE = 0, CONNECTED = 1;
	/**
	 * Collects people across all pages of one request; it is sent to Unity only once, at the end.
	 */
	JSONArray ja = new JSONArray();
	/**
	 * Turns each person into {"id","name","pic"} and appends it to ja; a person whose getter
	 * throws is skipped. When the status is not a success, nothing is sent to Unity.
	 */
	@Override
	public void onResult(People.LoadPeopleResult peopleData)
	{
	    if (peopleData.getStatus().isSuccess()) 
	    {
	        PersonBuffer personBuffer = peopleData.getPersonBuffer();	       

	        for (Person p : personBuffer)
	        {
	        	try
	        	{
	                String personID = p.getId(); 	                	               
	                String personName = p.getDisplayName();
	                String personPhotoUrl = p.getImage().getUrl();
	                
	                JSONObject thisJ = new JSONObject();
	                thisJ.put("id", personID);
	                thisJ.put("name", personName);
	                thisJ.put("pic", personPhotoUrl);	                
	                ja.put(thisJ);
	        	}
	        	catch(Exception e)
	        	{
	        		e.printStackTrace();
	        	}
	        }
	        // The buffer is closed after its entries are copied into JSON, which releases its
	        // data.
	        personBuffer.close();
	      
	        if(loadAllVisible)
	        {
	        	String npt = peopleData.getNextPageToken();

	        	// Keep loading visible people page by page until no token is left
	        	if(npt != null)
	        	{
	        		// This object is passed as the callback again, so the next page is appended to
	        		// the same ja and only the last page sends GotFriends.
	        		Plus.PeopleApi.loadVisible(helper.getApiClient(), npt).setResultCallback(this);	        		
	        	}
	        	else
	        	{
	        		JSONObject jo = new JSONObject();		        		
	        		
	           		try {
						jo.put("friends", ja);
					} catch (JSONException e) {
						e.printStackTrace();
					}            		
	        		            		
	           		if(Instance.gameObject != null)
	            		UnityPlayer.UnitySendMessage(gameObject, onGotFriends, jo.toString());
	        	}
	        }
	        else
	        {
        		// The connected list arrives in a single result, so it is sent as soon as it is
        		// read, for example {"friends":[{"id":…,"name":…,"pic":…}]}.
        		JSONObject jo = new JSONObject();		        		
        		
           		try {
					jo.put("friends", ja);
				} catch (JSONException e) {
					e.printStackTrace();
				}            		
        		            		
           		if(Instance.gameObject != null)
            		UnityPlayer.UnitySendMessage(gameObject, onGotFriends, jo.toString());
	        }
	    } 
	}
	
	public static void GetAchievements()
	{
		if(Instance != null && Instance.helper != null)
		{
			Instance.activity.runOnUiThread(new Runnable()
			{
				public void run()
				{
					Instance.getAchievements();		
				}
			});				
		}
		else
		{
			if(Instance != null && Instance.gameObject != null && onGotAchievements != null)
			{
	    		// An empty list, not an error, is sent when Init has not completed.
	    		UnityPlayer.UnitySendMessage(Instance.gameObject, onGotAchievements, "{\"achievements\":[]}");		
			}
		}
	}
	
	public void getAchievements()
	{
		if(helper.isSignedIn())
		{
			// forceReload is false, so the load may be answered from locally cached achievement
			// data.
			Games.Achievements.load(helper.getApiClient(), false).setResultCallback(new LoadAchievementCallback());
		}
		else if(Instance.gameObject != null && onGotAchievements != null)
		{
    		// When signed out, the reply is an empty list and no sign-in is started.
    		UnityPlayer.UnitySendMessage(Instance.gameObject, onGotAchievements, "{\"achievements\":[]}");
		}
	}
	
	public static void RevealAchievement(final String id, final long request)
	{
		if(Instance != null && Instance.helper != null)
		{
			Instance.activity.runOnUiThread(new Runnable()
			{
				public void run()
				{
					Instance.revealAchievement(id, request);		
				}
			});		
		}
		else
		{
			if(Instance != null && Instance.gameObject != null)
				CallbackHelper.SendError(onRequestCompleted, request, id);
		}
	}
	
	public void revealAchievement(String id, long request)
	{
		if(id != null && helper.isSignedIn())
		{
			Games.Achievements.revealImmediate(helper.getApiClient(), id).setResultCallback(new AchievementCallback(request));
		}
	}
	
	public static void LoadCloud()
	{
		if(Instance != null && Instance.helper != null)
		{
			Instance.activity.runOnUiThread(new Runnable()
			{
				public void run()
				{
					Instance.loadCloud();		
				}
			});							
		}
	}
	
	public void loadCloud()
	{
		if(helper.isSignedIn())
		{
			// Slot 0 is the only AppState key this class loads, updates or resolves.
			AppStateManager.load(helper.getApiClient(), 0).setResultCallback(new CloudLoadCallback());
		}
	}
	
	public static void SaveCloud(final String data)
	{
		if(Instance != null && Instance.helper != null)
		{
			Instance.activity.runOnUiThread(new Runnable()
			{
				public void run()
				{
					// The string is encoded with the platform's default charset before saving.
					Instance.saveCloud(data.getBytes());		
				}
			});					
		}
	}
	
	public void saveCloud(byte[] data)
	{
		if(helper.isSignedIn())
		{
			// The save goes through updateImmediate, and its result is handed to
			// CloudSaveCallback.
			AppStateManager.updateImmediate(helper.getApiClient(), 0, data).setResultCallback(new CloudSaveCallback());
		}
	}
	
	public static void ResolveConflictCloud(final String data)
	{
		if(Instance != null && Instance.helper != null)
		{
			Instance.activity.runOnUiThread(new Runnable()
			{
				public void run()
				{
					Instance.resolveConflictCloud(data.getBytes());		
				}
			});									
		}
	}

	public void resolveConflictCloud(byte[] data) 
	{
		if(helper.isSignedIn())
		{
			// The resolve result goes to the same CloudSaveCallback that save uses.
			AppStateManager.resolve(helper.getApiClient(), 0, CloudResolveKey, data).setResultCallback(new CloudSaveCallback());
		}
	}
	/**
	 * Reports the failure of the stored request on that request's own channel. For example, a
	 * stored cloud load gets "ERROR" on OnCloudLoad, and a stored friends request gets an empty
	 * list. Stored UI-screen requests send nothing.
	 */
	@Override
	public void onSignInFailed() 
	{
		
		if(AFTER_LOGIN == AFTER_LOGIN_GET_PROFILE_INFO)
		{
			if(Instance.gameObject != null && onConnectionFailed != null)
			{
				UnityPlayer.UnitySendMessage(Instance.gameObject, onConnectionFailed, "sign in failed");
			}
		}
		if(AFTER_LOGIN == AFTER_LOGIN_SEND_SCORE)
		{
			if(Instance.gameObject != null && onRequestCompleted != null && AFTER_LOGIN_LEADERBOARD != null)
			{				
				UnityPlayer.UnitySendMessage(Instance.gameObject, onRequestCompleted, JSONResponse(AFTER_LOGIN_LEADERBOARD, false));
			}
		}
		else if(AFTER_LOGIN == AFTER_LOGIN_ACHIEVEMENT_UNLOCK)
		{
			if(Instance.gameObject != null && onRequestCompleted != null && AFTER_LOGIN_ACHIEVEMENT != null)
			{			
				UnityPlayer.UnitySendMessage(Instance.gameObject, onRequestCompleted, JSONResponse(AFTER_LOGIN_ACHIEVEMENT, false));
			}
		}
		else if(AFTER_LOGIN == AFTER_LOGIN_ACHIEVEMENT_INCREMENT)
		{
			if(Instance.gameObject != null && onRequestCompleted != null && AFTER_LOGIN_ACHIEVEMENT != null)
			{				
				UnityPlayer.UnitySendMessage(Instance.gameObject, onRequestCompleted, JSONResponse(AFTER_LOGIN_ACHIEVEMENT, false));
			}
		}
		else if(AFTER_LOGIN == AFTER_LOGIN_ACHIEVEMENT_REVEAL)
		{
			if(Instance.gameObject != null && onRequestCompleted != null && AFTER_LOGIN_ACHIEVEMENT != null)
			{			
				UnityPlayer.UnitySendMessage(Instance.gameObject, onRequestCompleted, JSONResponse(AFTER_LOGIN_ACHIEVEMENT, false));
			}
		}
		else if(AFTER_LOGIN == AFTER_LOGIN_SHOW_LEADERBOARDS_UI)
		{
			
		}
		else if(AFTER_LOGIN == AFTER_LOGIN_SHOW_LEADERBOARD_UI)
		{
			
		}
		else if(AFTER_LOGIN == AFTER_LOGIN_SHOW_ACHIEVEMENTS_UI)
		{
			
		} 
		else if(AFTER_LOGIN == AFTER_LOGIN_GET_FRIENDS_LIST)
		{
			if(Instance.gameObject != null && onGotFriends != null)
    		{
    			UnityPlayer.UnitySendMessage(Instance.gameObject, onGotFriends, "{\"friends\":[]}");
    		}
			
		}	
		else if(AFTER_LOGIN == AFTER_LOGIN_LOAD_CLOUD)
		{
			if(Instance.gameObject != null && onCloudLoad != null)
			{
				UnityPlayer.UnitySendMessage(Instance.gameObject, onCloudLoad, "ERROR");
			}
		}
		else if(AFTER_LOGIN == AFTER_LOGIN_SAVE_CLOUD)
		{
			if(Instance.gameObject != null && onCloudSave != null)
			{
				UnityPlayer.UnitySendMessage(Instance.gameObject, onCloudSave, "false");
			}
		}		
		
		// Every stored field is cleared, so a later sign-in does not repeat a request that has
		// already failed.
		AFTER_LOGIN = AFTER_LOGIN_NONE; 
		AFTER_LOGIN_SCORE = 0;
		AFTER_LOGIN_INCREMENT = 0;
		AFTER_LOGIN_LEADERBOARD = null;
		AFTER_LOGIN_CLOUD_DATA = null;
		AFTER_LOGIN_ACHIEVEMENT = null;		
	}
	/**
	 * Runs the stored request; since the user is now signed in, each show, getFriends and
	 * loadCloud call takes its signed-in branch instead of storing itself again.
	 */
	@Override
	public void onSignInSucceeded() 
	{
		if(AFTER_LOGIN == AFTER_LOGIN_GET_PROFILE_INFO)
		{
			getProfileInformation();
		}
		else if(AFTER_LOGIN == AFTER_LOGIN_SEND_SCORE)
		{
			
		}
		else if(AFTER_LOGIN == AFTER_LOGIN_ACHIEVEMENT_UNLOCK)
		{
			
		}
		else if(AFTER_LOGIN == AFTER_LOGIN_ACHIEVEMENT_INCREMENT)
		{
			
		}
		else if(AFTER_LOGIN == AFTER_LOGIN_ACHIEVEMENT_REVEAL)
		{
			
		}		
		else if(AFTER_LOGIN == AFTER_LOGIN_SHOW_LEADERBOARDS_UI)
		{
			try{showLeaderboardsUI();}catch(Exception e){e.printStackTrace();}
		}
		else if(AFTER_LOGIN == AFTER_LOGIN_SHOW_LEADERBOARD_UI)
		{
			if(AFTER_LOGIN_LEADERBOARD != null)
				try{showLeaderboardUI(AFTER_LOGIN_LEADERBOARD);}catch(Exception e){e.printStackTrace();}
		}
		else if(AFTER_LOGIN == AFTER_LOGIN_SHOW_ACHIEVEMENTS_UI)
		{
			try{showAchievementsUI();}catch(Exception e){e.printStackTrace();}
		} 
		else if(AFTER_LOGIN == AFTER_LOGIN_GET_FRIENDS_LIST)
		{
			// The stored list type is used only when it is VISIBLE or CONNECTED; any other value
			// is dropped.
			if(AFTER_LOGIN_INCREMENT == VISIBLE || AFTER_LOGIN_INCREMENT == CONNECTED)
			{
				getFriends(AFTER_LOGIN_INCREMENT);
			}
			
		}		
		else if(AFTER_LOGIN == AFTER_LOGIN_LOAD_CLOUD)
		{
			loadCloud();
		}
		else if(AFTER_LOGIN == AFTER_LOGIN_SAVE_CLOUD)
		{
			if(AFTER_LOGIN_CLOUD_DATA != null)
			{
				saveCloud(AFTER_LOGIN_CLOUD_DATA);
			}			
		}
		
		// The stored state is cleared only after the stored request has run, so its arguments are
		// still set when it reads them.
		AFTER_LOGIN = AFTER_LOGIN_NONE; 
		AFTER_LOGIN_SCORE = 0;
		AFTER_LOGIN_INCREMENT = 0;
		AFTER_LOGIN_CLOUD_DATA = null;
		AFTER_LOGIN_LEADERBOARD = null;
		AFTER_LOGIN_ACHIEVEMENT = null;
	}

}
