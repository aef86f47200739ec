/*
 * Stand-in for the ffmpeg library that VideoConvert's ConvertTask calls, which can't be had here:
 * it runs the given ffmpeg command with the machine's ffmpeg (Debian's) and waits until it ends,
 * so the converted file is really written.
 */
package com.common.videomakingeightmb;

import java.io.IOException;

public class videomakingcallingclass {

	public static void videomakingfunc(String[] command) {
		try {
			Process ffmpeg = new ProcessBuilder(command)
					.redirectOutput(ProcessBuilder.Redirect.INHERIT)
					.redirectError(ProcessBuilder.Redirect.INHERIT)
					.start();
			ffmpeg.getOutputStream().close();
			ffmpeg.waitFor();
		} catch (IOException e) {
			throw new RuntimeException(e);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}
}
