package com.dalsalio.zsyybz.util;

import java.io.Closeable;
import java.io.IOException;

/**
 * Closes streams in finally blocks; a null stream or a failing close is ignored.
 */
public final class StreamUtils {

	public static void close(Closeable stream) {
		if (stream != null) {
			try {
				stream.close();
			} catch (IOException e) {
			}
		}
	}

	public static void closeQuietly(Closeable stream) {
		close(stream);
	}
}
