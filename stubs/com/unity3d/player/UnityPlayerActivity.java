// Stand-in for Unity's UnityPlayerActivity, the activity that hosts the game's view.
package com.unity3d.player;

import android.app.Activity;

public class UnityPlayerActivity extends Activity
{
}
