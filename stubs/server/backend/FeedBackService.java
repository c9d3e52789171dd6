package backend;

import org.json.JSONObject;

/**
 * feedBackService: the feedback of the app's users, kept in State.feedbacks and shown on the console.
 */
final class FeedBackService {

    /** SaveFeedBack {patientMobile, patientEmail, feedBackContent, patientName, patientCard, source, version}. */
    static Object saveFeedBack(Call call) throws Exception {
        String content = call.arg("feedBackContent");
        if (content == null || content.trim().isEmpty()) {
            throw new ApiError("-1", "反馈内容不能为空");
        }
        JSONObject feedback = new JSONObject(call.args.toString()).put("time", System.currentTimeMillis());
        State.feedbacks.add(feedback);
        System.out.println("Feedback " + State.feedbacks.size() + ": " + feedback);
        return "感谢您的反馈";
    }
}
