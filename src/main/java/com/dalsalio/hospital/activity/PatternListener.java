package com.dalsalio.hospital.activity;

/**
 * 手势密码输入监听：NinePointLineView 画完一个手势时收到所连的点序号（0 到 8 组成的字符串）
 */
public interface PatternListener {
	void onPatternComplete(String pattern);
}
