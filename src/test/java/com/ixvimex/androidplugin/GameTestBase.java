/*
 * Gives each test a freshly reset AndroidPlugin, a running GameServer and a started game activity,
 * in that order. serve() lets a test point the server at a temporary folder of its own files. The
 * gameserver.root property is cleared afterwards so the next test gets the default folder.
 * startNext and nothingStarted reuse GameExample's stepping of the main looper.
 */
package com.ixvimex.androidplugin;

import android.app.Activity;

import com.unity3d.player.UnityPlayerActivity;

import gameserver.GameServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** The game's side of each test: a fresh plug-in, the game's activity and the servers' stand-in. */
public abstract class GameTestBase {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    protected UnityPlayerActivity game;
    protected AndroidPlugin plugin;

    @Before
    public void startGame() throws Exception {
        resetPlugin();
        GameServer.start();
        game = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
    }

    /** AndroidPlugin keeps one instance; a test's game starts with a fresh one. */
    protected void resetPlugin() throws Exception {
        // The single instance lives in a private static field. Setting it to null makes Instance()
        // build a new plug-in with none of the previous test's state.
        Field instance = AndroidPlugin.class.getDeclaredField("_instance");
        instance.setAccessible(true);
        instance.set(null, null);
        plugin = AndroidPlugin.Instance();
    }

    @After
    public void restoreServer() {
        System.clearProperty("gameserver.root");
    }

    /** Serves another folder holding these files, given as host/path and content pairs. */
    protected void serve(String... pathsAndContents) throws Exception {
        File root = folder.newFolder();
        // Arguments are read in pairs, so an odd count throws on the missing content. For example,
        // ("a/b.txt", "x") writes root/a/b.txt containing x. With no arguments the folder stays
        // empty.
        for (int i = 0; i < pathsAndContents.length; i += 2) {
            File file = new File(root, pathsAndContents[i]);
            // The first part of each path is a host name, so its directory has to be created
            // before the file.
            file.getParentFile().mkdirs();
            Files.write(file.toPath(), pathsAndContents[i + 1].getBytes(StandardCharsets.UTF_8));
        }
        // The property is set only after all the files are written, so the server never sees a
        // half-filled folder.
        System.setProperty("gameserver.root", root.getPath());
    }

    protected static Activity startNext() {
        return GameExample.startNext();
    }

    protected static boolean nothingStarted() {
        GameExample.settle();
        // peek leaves the intent queued, unlike get, so a check that fails still leaves the queue
        // as it was.
        return Shadows.shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() == null;
    }
}
