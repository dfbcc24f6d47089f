/*
 * Wraps an OkHttp response body so that reading its source reports progress to a listener, while
 * length and type come from the wrapped body. The counting source is created on the first source()
 * call and reused, so its totals accumulate across reads.
 */
package com.gartenix.openapi.net;

import java.io.File;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;

/**
 * 带下载进度的 ResponseBody：读取时把已读字节数报告给 ProgressListener
 */
public class ProgressResponseBody extends ResponseBody {

	public interface ProgressListener {
		void onStart();

		void onPreExecute(long contentLength);

		/** totalBytes 已读字节，remainingBytes 剩余字节，progress 百分比 */
		void update(long totalBytes, long remainingBytes, int progress);

		void onSuccess(File file);

		void onFailure();
	}

	private final ResponseBody body;
	private final ProgressListener listener;
	private BufferedSource source;

	public ProgressResponseBody(ResponseBody body, ProgressListener listener) {
		this.body = body;
		this.listener = listener;
	}

	@Override
	public MediaType contentType() {
		return body.contentType();
	}

	@Override
	public long contentLength() {
		return body.contentLength();
	}

	@Override
	public BufferedSource source() {
		if (source == null) {
			source = Okio.buffer(new ForwardingSource(body.source()) {
				long total;
				int lastProgress = -1;

				@Override
				public long read(Buffer sink, long byteCount) throws IOException {
					long read = super.read(sink, byteCount);
					long length = contentLength();
					total += read != -1 ? read : 0;
					// Whole percent of the known length: 50 of 200 bytes gives 25; with an unknown
					// length progress stays 0 and remaining bytes are reported as 0.
					int progress = length > 0 ? (int) (total * 100 / length) : 0;
					// With a known length update fires only when the percent changes; with an
					// unknown length every successful read is reported, and the end-of-stream read
					// never is.
					if (read != -1 && (progress != lastProgress || length <= 0)) {
						lastProgress = progress;
						listener.update(total, length > 0 ? length - total : 0, progress);
					}
					return read;
				}
			});
		}
		return source;
	}
}
