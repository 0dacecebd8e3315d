/* Stand-in for the Baidu native ad SDK's error codes (see BaiduNative). */
package com.baidu.mobad.feeds;

public enum NativeErrorCode {
	LOAD_AD_FAILED
}
