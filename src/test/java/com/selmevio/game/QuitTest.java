/*
 * Runs Main in a child process with this test's class path and drives it with xdotool on the real
 * display, so Window.cleanup and System.exit(0) are what end it. The finally's destroyForcibly
 * ends the child whatever the outcome.
 */
package com.selmevio.game;

import static org.junit.jupiter.api.Assertions.*;

import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;

/** The start command's main class in its own process, clicked with xdotool as a player would. */
class QuitTest {

	@Test
	void quitterFadesOutClosesTheWindowAndEndsTheProcess() throws Exception {
		Process game = new ProcessBuilder("java", "-cp", System.getProperty("java.class.path"), Main.class.getName()).inheritIO().start();
		try {
			// --sync waits until a window with this title exists; the first id found is used.
			String id = xdotool("search", "--sync", "--name", "HEALTH CARD, PLEASE !").trim().split("\n")[0];
			Thread.sleep(3500);
			xdotool("mousemove", "--window", id, "530", "540");
			Thread.sleep(300);
			xdotool("mousedown", "1");
			Thread.sleep(200);
			xdotool("mouseup", "1");
			// Still running 3 s after the click, then ended within 20 s more with exit code 0.
			assertFalse(game.waitFor(3, TimeUnit.SECONDS), "the sound fades out first");
			assertTrue(game.waitFor(20, TimeUnit.SECONDS), "the process ends");
			assertEquals(0, game.exitValue());
		} finally {
			game.destroyForcibly();
		}
	}

	private static String xdotool(String... args) throws Exception {
		String[] cmd = new String[args.length + 1];
		cmd[0] = "xdotool";
		System.arraycopy(args, 0, cmd, 1, args.length);
		Process p = new ProcessBuilder(cmd).start();
		// Standard output is read fully before waiting; the exit code is not checked.
		String out = new String(p.getInputStream().readAllBytes());
		p.waitFor();
		return out;
	}
}
