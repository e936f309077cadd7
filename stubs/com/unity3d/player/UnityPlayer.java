// Stand-in for Unity's UnityPlayer: the game that receives the plug-in's messages is not here.
package com.unity3d.player;

import java.util.ArrayList;
import java.util.List;

public class UnityPlayer
{
	/**
	 * Every message sent, in order, as {gameObject, method, message}: what the game would have
	 * received.
	 */
	public static final List<String[]> messages = new ArrayList<String[]>();

	public static void UnitySendMessage(String gameObject, String method, String message)
	{
		System.out.println("Unity <- " + gameObject + " " + method + " " + message);
		messages.add(new String[] { gameObject, method, message });
	}
}
