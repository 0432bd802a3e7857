package com.unity3d.player;

import android.app.Activity;

/**
 * Stand-in for Unity's player activity, the game's screen: a plain Activity. Unity itself is not
 * part of this project.
 */
public class UnityPlayerActivity extends Activity {
}
