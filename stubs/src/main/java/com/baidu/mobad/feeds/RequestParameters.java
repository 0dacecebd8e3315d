/* Stand-in for the Baidu native ad SDK's request settings (see BaiduNative); the stand-in serves no downloads, so the policy is not kept. */
package com.baidu.mobad.feeds;

public class RequestParameters {
	public static class Builder {
		public Builder downloadAppConfirmPolicy(int policy) {
			return this;
		}

		public RequestParameters build() {
			return new RequestParameters();
		}
	}
}
