/*
 * Nothing is asserted; the run only prints. ShadowLog.stream is set before the launch, so every
 * Log line prints in order between the reply lines, including the stub SDK's and each script
 * pushed to the engine. Blank lines are skipped, and without -Dcommands Paths.get gets null and
 * the run fails.
 */
package org.cocos2dx.javascript;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The start: Android (Robolectric) launches AppActivity, then this does the engine's part and sends
 * each line of the file named by -Dcommands to the bridge, printing each reply.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void run() throws Exception {
        ShadowLog.stream = System.out;
        Robolectric.buildActivity(AppActivity.class).setup();
        for (String line : Files.readAllLines(Paths.get(System.getProperty("commands")))) {
            if (!line.trim().isEmpty()) {
                System.out.println("reply: " + NativeBridge.jsToNative(line));
            }
        }
    }
}
