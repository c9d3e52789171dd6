/*
 * Toggles a notice body between its first 120 characters and the full text kept in the clicked
 * view's tag. The button label changes to match.
 */
package com.dalsalio.zsyybz.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalsalio.jxzyyy.R;

final class NoticeToggleListener implements android.view.View.OnClickListener {
	final NoticeAdapter adapter;

	NoticeToggleListener(NoticeAdapter noticeadapter) {
		adapter = noticeadapter;
	}

	@Override
	public final void onClick(View view) {
		String content = (String) view.getTag();
		LinearLayout ll= (LinearLayout) ((View) view.getParent()).findViewById(R.id.ll_notice);
		TextView tv_notice_content = (TextView)ll.findViewById(R.id.tv_notice_content);
		TextView tv_more = (TextView)ll.findViewById(R.id.tv_more);
		
		String notice= tv_notice_content.getText().toString();
		if (!TextUtils.isEmpty(notice)) {
			// The clipped body is exactly 120 characters, so the first click expands. A
			// 300-character notice shown as 120 becomes 300 with 收起<<, and a second click clips it
			// back with 展开>>.
			if(notice.length() >120){
				tv_notice_content.setText(content.substring(0,120));
				tv_more.setText("展开>>");
			}else{
				tv_notice_content.setText(content);
				tv_more.setText("收起<<");
			}
		}
	}
}
